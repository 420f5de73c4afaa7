// Stand-in replacement for the Android-PickerView library's ArrayWheelAdapter, written for this app.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * The items of a wheel, shown as their text.
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    /** maxLength: the widest item's length, which the wheel does not need to draw plain text. */
    public ArrayWheelAdapter(List<T> items, int maxLength) {
        this(items);
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
