// Stand-in replacement for the okhttplib library's ProgressCallback, written for this app.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

/** Upload/download progress and completion, both delivered on the main thread. */
public abstract class ProgressCallback {
    public void onProgressMain(int percent, long bytesWritten, long totalBytes, boolean done) {
    }

    public void onResponseMain(String filePath, HttpInfo info) {
    }
}
