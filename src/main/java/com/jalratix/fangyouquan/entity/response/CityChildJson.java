/*
 * Describes one city: its name, code, district, web domain, API and web service URLs, payment API,
 * a CityLYX value and a list of extra key/value infos.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class CityChildJson {

    /**
     * CityName
     */
    private String CityName;
    /**
     * CityWebDomainName
     */
    private String CityWebDomainName;
    /**
     * CityCode
     */
    private String CityCode;
    /**
     * CityLYX
     */
    private String CityLYX;
    /**
     * CityWebApiUrl
     */
    private String CityWebApiUrl;
    /**
     * CityWebservieUrl
     */
    private String CityWebservieUrl;
    /**
     * District
     */
    private String District;
    /**
     * OtherInfos
     */
    private List<CityOtherInfoJson> OtherInfos;


    /**
     * 支付的接口
     */
    private String PayMentApi;

    /**
     * Only PayMentApi has a setter; every other field can be written only through reflection.
     */
    public String getCityCode() {
        return CityCode;
    }

    public String getCityLYX() {
        return CityLYX;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCityWebApiUrl() {
        return CityWebApiUrl;
    }

    public String getCityWebDomainName() {
        return CityWebDomainName;
    }

    public String getCityWebservieUrl() {
        return CityWebservieUrl;
    }

    public String getDistrict() {
        return District;
    }

    /**
     * Returns the extra info list as held, null when absent; each entry pairs a Key with a Value.
     */
    public List<CityOtherInfoJson> getOtherInfos() {
        return OtherInfos;
    }

    /**
     * Returns whatever was last set or filled in, possibly null.
     */
    public String getPayMentApi() {
        return PayMentApi;
    }

    public void setPayMentApi(String payMentApi) {
        PayMentApi = payMentApi;
    }
}
