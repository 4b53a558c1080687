/*
 * Carries the one authorization code that WeChat returned, as the body of a bind request.
 */
package com.jalratix.fangyouquan.entity.request;

public class WxBindRequest {


    /**
     * 微信返回的授权码
     */
    private String WeiXinCode;

    public String getWeiXinCode() {
        return WeiXinCode;
    }

    public void setWeiXinCode(String weiXinCode) {
        WeiXinCode = weiXinCode;
    }
}
