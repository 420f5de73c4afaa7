// Stand-in replacement for the Android-AlertView library's OnDismissListener, written for this app.
package com.bigkoo.alertview;

/** o is the dismissed alert. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
