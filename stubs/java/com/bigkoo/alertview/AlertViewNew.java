// Stand-in replacement for the AlertView library's AlertViewNew (a sheet of SystemMode items, the
// app's variant of that library), written for this app from its callers.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A sheet of items, top to bottom: others (positions 0..n-1), destructive (n..), then cancel
 * (AlertView.CANCELPOSITION). The current choice is shown bold with a tick. A tap calls the
 * OnItemClickListener with this sheet; cancel also closes it.
 */
public class AlertViewNew {
    public enum Style {
        ActionSheet, Alert
    }

    private final Dialog dialog;
    private final ArrayList<SystemMode> mDatas = new ArrayList<>();

    public AlertViewNew(String title, String msg, SystemMode cancel, SystemMode[] destructive, SystemMode[] others,
                        Context context, Style style, OnItemClickListener listener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        if (title != null) {
            root.addView(text(context, title));
        }
        if (msg != null) {
            root.addView(text(context, msg));
        }
        if (others != null) {
            mDatas.addAll(Arrays.asList(others));
        }
        int position = 0;
        for (SystemMode item : mDatas) {
            root.addView(button(context, item, position++, listener, Color.BLACK));
        }
        if (destructive != null) {
            for (SystemMode item : destructive) {
                root.addView(button(context, item, position++, listener, Color.RED));
            }
        }
        if (cancel != null) {
            root.addView(button(context, cancel, AlertView.CANCELPOSITION, listener, Color.BLACK));
        }
        dialog.setContentView(root);
        if (style == Style.ActionSheet && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private static TextView text(Context context, String s) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private Button button(Context context, SystemMode item, final int position, final OnItemClickListener listener, int color) {
        Button b = new Button(context);
        b.setText(item.isSelected() ? item.getName() + " \u2713" : item.getName());
        b.setAllCaps(false);
        b.setTextColor(color);
        if (item.isSelected()) {
            b.setTypeface(Typeface.DEFAULT_BOLD);
        }
        b.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == AlertView.CANCELPOSITION) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onItemClick(AlertViewNew.this, position);
                }
            }
        });
        return b;
    }

    /** The "others" items, in order: a tapped item's position indexes this list. */
    public ArrayList<SystemMode> getmDatas() {
        return mDatas;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
