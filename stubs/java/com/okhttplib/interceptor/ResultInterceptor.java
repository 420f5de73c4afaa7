// Stand-in replacement for the okhttplib library's ResultInterceptor, written for this app.
package com.okhttplib.interceptor;

import com.okhttplib.HttpInfo;

/** Runs on every successful HttpInfo before it is delivered; returns the info to deliver. */
public interface ResultInterceptor {
    HttpInfo intercept(HttpInfo info) throws Exception;
}
