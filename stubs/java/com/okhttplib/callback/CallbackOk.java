// Stand-in replacement for the okhttplib library's CallbackOk, written for this app.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.io.IOException;

/** Receives the finished request on the main thread. */
public interface CallbackOk {
    void onResponse(HttpInfo info) throws IOException;
}
