// Stand-in replacement for the Android-AlertView library's OnItemClickListener, written for this app.
package com.bigkoo.alertview;

/** o is the AlertView; position is the button index, or AlertView.CANCELPOSITION for cancel. */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
