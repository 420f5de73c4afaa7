/*
 * Two position-based callbacks: a click together with its view, and a "more" action.
 */
package cn.com.elterix.homes.listener;

import android.view.View;

public interface OnItemActionListener {
    void OnItemClick(int position, View view);

    void OnItemMore(int position);

}
