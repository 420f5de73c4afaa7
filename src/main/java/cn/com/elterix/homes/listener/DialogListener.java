/*
 * Callback that receives a clicked view, an item string and its position.
 */
package cn.com.elterix.homes.listener;

import android.view.View;

public interface DialogListener {
	public void onItemClick(View v, String item, int position);
}
