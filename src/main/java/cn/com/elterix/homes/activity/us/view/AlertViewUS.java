/*
 * Builds a settings sheet in code inside a plain Dialog and hands taps back through one
 * OnItemClickListener. The constructor stacks the title, message, one row per entry of others and
 * the cancel button; row() makes each setting row and wires its tap. A row tap leaves the sheet
 * open and writes the shared flag field before calling the listener, so the listener reads flag
 * for the new state. show, dismiss and isShowing all go through the same dialog.
 */
package cn.com.elterix.homes.activity.us.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elterix.homes.bean.USMoreBean;

import com.bigkoo.alertview.OnItemClickListener;

/**
 * The US "More" sheet: one row per setting (title, description and a check box showing the
 * device's current state), then cancel. Tapping a row flips its box, keeps the new state in flag
 * and calls the listener with the row's position; cancel closes the sheet and calls it with -1.
 */
public class AlertViewUS {
    /**
     * ActionSheet moves the window to the bottom of the screen; Alert keeps the dialog's default
     * placement.
     */
    public enum Style {
        ActionSheet, Alert
    }

    /** The new state of the row tapped last. */
    public boolean flag;

    /**
     * Owns every view the constructor builds. setCancelable, show, isShowing and dismiss only pass
     * through to it.
     */
    private final Dialog dialog;

    public AlertViewUS(String title, String msg, USMoreBean cancel, USMoreBean[] destructive, USMoreBean[] others,
                       Context context, Style style, final OnItemClickListener listener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels: at density 2.0 this is 32px around the sheet, and each row gets half of
        // it (16px) above and below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        if (title != null) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(tv);
        }
        if (msg != null) {
            TextView tv = new TextView(context);
            tv.setText(msg);
            root.addView(tv);
        }
        // Row positions are indexes into others, starting at 0. A null others adds no rows.
        for (int i = 0; others != null && i < others.length; i++) {
            root.addView(row(context, others[i], i, listener, padding));
        }
        // Cancel closes the sheet before calling the listener. Its position of -1 can't clash with
        // a row, whose position is never below 0.
        if (cancel != null) {
            Button b = new Button(context);
            b.setText(cancel.getTitle());
            b.setAllCaps(false);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onItemClick(AlertViewUS.this, -1);
                }
            });
            root.addView(b);
        }
        dialog.setContentView(root);
        // Setting the gravity needs the window, so the null check skips it when there is no
        // window.
        if (style == Style.ActionSheet && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private View row(Context context, USMoreBean item, final int position, final OnItemClickListener listener, int padding) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, padding / 2, 0, padding / 2);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleTv = new TextView(context);
        titleTv.setText(item.getTitle());
        titleTv.setTextColor(Color.BLACK);
        TextView descriptionTv = new TextView(context);
        descriptionTv.setText(item.getDescription());
        texts.addView(titleTv);
        texts.addView(descriptionTv);
        // A width of 0 with weight 1 gives the text column all the width left over, which pushes
        // the check box to the right edge.
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final CheckBox box = new CheckBox(context);
        // The starting state comes from the bean, asked with the row's position, so others must be
        // in the order the bean's settings are numbered.
        box.setChecked(item.getBean().isUsMoreOn(position));
        // A box that can't be clicked doesn't take the touch, so the tap reaches the row's
        // listener below. That listener is the only place the box toggles and flag is set.
        box.setClickable(false);
        row.addView(box);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle first, then read, so flag holds the state after the tap, not before it.
                box.toggle();
                flag = box.isChecked();
                listener.onItemClick(AlertViewUS.this, position);
            }
        });
        return row;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        // The isShowing checks let show and dismiss be called again without error.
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
