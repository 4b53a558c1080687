// Stand-in for the NetEase IM SDK (not served): receives events the IM stand-in sends.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
