// Stand-in replacement for the okhttplib library's ExceptionInterceptor, written for this app.
package com.okhttplib.interceptor;

import com.okhttplib.HttpInfo;

/** Runs on every failed HttpInfo before it is delivered; returns the info to deliver. */
public interface ExceptionInterceptor {
    HttpInfo intercept(HttpInfo info) throws Exception;
}
