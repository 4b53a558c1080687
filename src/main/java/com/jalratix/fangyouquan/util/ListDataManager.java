package com.jalratix.fangyouquan.util;

import com.jalratix.fangyouquan.entity.response.EstateRuleJson;
import com.jalratix.fangyouquan.entity.response.PaymentParameterJson;
import com.jalratix.fangyouquan.entity.response.PaymentSubmenuJson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of a business list with server tabs (menu type / sub type): the tabs, the chosen tab,
 * the page, and the estate rule filter; getRequest() is the list request they make (PageIndex,
 * PageSize, the tab's Parameters, RuleId).
 */
public class ListDataManager {
    private static final int PAGE_SIZE = 10;
    private final String menuType;
    private final String subType;
    private List<PaymentSubmenuJson> menus;
    private int tabPosition;
    private int pageIndex = 1;
    private EstateRuleJson estateRule;

    public ListDataManager(String menuType, String subType) {
        this.menuType = menuType;
        this.subType = subType;
    }

    public boolean hasMenus() {
        return menus != null;
    }

    public void setMenus(List<PaymentSubmenuJson> menus) {
        this.menus = menus;
    }

    public List<PaymentSubmenuJson> getMenus() {
        return menus;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /** A new tab starts again at page 1. */
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
        pageIndex = 1;
    }

    public void nextPage() {
        pageIndex++;
    }

    /** A refresh starts again at page 1. */
    public void firstPage() {
        pageIndex = 1;
    }

    /** A later page that failed is asked for again by the next load. */
    public void previousPage() {
        pageIndex--;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** The chosen tab's type. */
    public String getCurrentStatus() {
        return menus == null || menus.isEmpty() ? null : menus.get(tabPosition).getType();
    }

    public EstateRuleJson getEstateRule() {
        return estateRule;
    }

    /** A new filter starts again at page 1. */
    public void setEstateRule(EstateRuleJson estateRule) {
        this.estateRule = estateRule;
        pageIndex = 1;
    }

    public boolean isLastPage(int rows) {
        return pageIndex * PAGE_SIZE >= rows;
    }

    public String getTips(int rows) {
        return "共" + rows + "条";
    }

    public Map<String, Object> getRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("PageIndex", pageIndex);
        request.put("PageSize", PAGE_SIZE);
        if (menus != null && !menus.isEmpty() && menus.get(tabPosition).getParameters() != null) {
            for (PaymentParameterJson parameter : menus.get(tabPosition).getParameters()) {
                request.put(parameter.getKey(), parameter.getValue());
            }
        }
        if (estateRule != null) {
            request.put("RuleId", estateRule.getRuleId());
        }
        return request;
    }
}
