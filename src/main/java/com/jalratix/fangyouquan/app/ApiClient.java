package com.jalratix.fangyouquan.app;

/**
 * The older screens' way to their service interfaces: the same Retrofit as app.fyq.ApiClient.
 */
public final class ApiClient {
    private ApiClient() {
    }

    public static <T> T create(Class<T> service) {
        return app.fyq.ApiClient.Companion.createService(service);
    }

    public static <T> T getService(Class<T> service) {
        return create(service);
    }
}
