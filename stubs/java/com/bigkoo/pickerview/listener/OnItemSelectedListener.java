// Stand-in replacement for the Android-PickerView library's OnItemSelectedListener, written for this app.
package com.bigkoo.pickerview.listener;

/**
 * Told the index of the item a wheel settles on after the user turns it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
