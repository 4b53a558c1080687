package com.jalratix.fangyouquan.entity;

/**
 * Body of the older screens' requests: the request data travels as vJsonData.
 */
public class NormalRequest<T> {
    private T vJsonData;

    public T getvJsonData() {
        return vJsonData;
    }

    public void setvJsonData(T vJsonData) {
        this.vJsonData = vJsonData;
    }
}
