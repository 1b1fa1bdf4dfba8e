package com.xuexiang.xupdate.proxy;

import java.util.Map;

/** Stand-in for XUpdate's network interface, reduced to what the update check needs: GET the update JSON. */
public interface IUpdateHttpService {
    /** Fetches url with params as query parameters and reports the body or the failure, on any thread. */
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }
}
