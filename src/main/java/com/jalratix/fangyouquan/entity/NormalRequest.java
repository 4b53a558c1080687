package com.jalratix.fangyouquan.entity;

/**
 * Body of the older screens' requests: the request data travels as vJsonData.
 */
public class NormalRequest<T> {
    private AuthObject vAuthObj = new AuthObject();
    private T vJsonData;

    public AuthObject getvAuthObj() {
        return vAuthObj;
    }

    public T getvJsonData() {
        return vJsonData;
    }

    public void setvJsonData(T vJsonData) {
        this.vJsonData = vJsonData;
    }
}
