/*
 * Generic body of an older list request, serialized by its field names; J is the payload type and
 * S the filter type, and callers fill it through setvJsonData, getvSearchFields().add and
 * setvPageAttribute before sending.
 */
package com.jalratix.fangyouquan.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of an older list request: the caller (vAuthObj), the data (vJsonData), the filters
 * (vSearchFields) and the page (vPageAttribute).
 */
public class ListRequest<J, S> {
    /**
     * Built together with the request, so the employee id is read when this request object is
     * created.
     */
    private AuthObject vAuthObj = new AuthObject();
    private J vJsonData;
    private SearchFields<S> vSearchFields = new SearchFields<>();
    private PageAttribute vPageAttribute;

    public AuthObject getvAuthObj() {
        return vAuthObj;
    }

    public void setvJsonData(J vJsonData) {
        this.vJsonData = vJsonData;
    }

    public SearchFields<S> getvSearchFields() {
        return vSearchFields;
    }

    public void setvPageAttribute(PageAttribute vPageAttribute) {
        this.vPageAttribute = vPageAttribute;
    }

    public static class SearchFields<S> {
        private List<S> Fields = new ArrayList<>();

        public void add(S field) {
            Fields.add(field);
        }

        public List<S> getFields() {
            return Fields;
        }
    }
}
