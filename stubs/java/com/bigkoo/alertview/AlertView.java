// Stand-in replacement for the Android-AlertView library's AlertView, written for this app.
// A plain Dialog holding a vertical LinearLayout built in code.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Buttons, top to bottom: others (positions 0..n-1), destructive (positions n..n+d-1), then
 * cancel (CANCELPOSITION). Each click dismisses the dialog and calls the OnItemClickListener
 * with this AlertView.
 */
public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private final Dialog dialog;
    private final LinearLayout root;
    private final LinearLayout extContainer;
    private final int padding;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this(title, msg, cancel, destructive, others, context, style, listener, 0, 0, 0, 0, 0);
    }

    /** textSize (sp) applies to the message and all buttons. */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener, int textSize) {
        this(title, msg, cancel, destructive, others, context, style, listener, 0, textSize, textSize, textSize, 0);
    }

    /** Sizes in sp: title, other/destructive buttons, cancel button, message. */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener,
                     int titleSize, int buttonSize, int cancelSize, int msgSize) {
        this(title, msg, cancel, destructive, others, context, style, listener, titleSize, buttonSize, cancelSize, msgSize, 0);
    }

    /** As the 12-argument form, plus msgColorRes: a colour resource id for the message text (0 = default). */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener,
                     int titleSize, int buttonSize, int cancelSize, int msgSize, int msgColorRes) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        if (title != null) {
            TextView tv = text(context, title, titleSize);
            tv.setGravity(Gravity.CENTER);
            root.addView(tv);
        }
        if (msg != null) {
            TextView tv = text(context, msg, msgSize);
            tv.setGravity(Gravity.CENTER);
            if (msgColorRes != 0) {
                tv.setTextColor(context.getResources().getColor(msgColorRes));
            }
            root.addView(tv);
        }
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(extContainer);

        int position = 0;
        if (others != null) {
            for (String s : others) {
                root.addView(button(context, s, buttonSize, position++, listener, Color.BLACK));
            }
        }
        if (destructive != null) {
            for (String s : destructive) {
                root.addView(button(context, s, buttonSize, position++, listener, Color.RED));
            }
        }
        if (cancel != null) {
            root.addView(button(context, cancel, cancelSize, CANCELPOSITION, listener, Color.BLACK));
        }

        dialog.setContentView(root);
        if (style == Style.ActionSheet && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private static TextView text(Context context, String s, int size) {
        TextView tv = new TextView(context);
        tv.setText(s);
        if (size > 0) {
            tv.setTextSize(size);
        }
        return tv;
    }

    private Button button(Context context, String s, int size, final int position,
                          final OnItemClickListener listener, int color) {
        Button b = new Button(context);
        b.setText(s);
        b.setAllCaps(false);
        b.setTextColor(color);
        if (size > 0) {
            b.setTextSize(size);
        }
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        return b;
    }

    /** Adds a custom view below the message, above the buttons. */
    public AlertView addExtView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        extContainer.addView(view);
        return this;
    }

    /** Extra space (px) below the content, e.g. to clear the soft keyboard. */
    public void setMarginBottom(int marginBottom) {
        root.setPadding(padding, padding, padding, padding + marginBottom);
    }

    /** Kept for callers; this dialog has no custom animations. */
    public AlertView setHasOutAnim(boolean hasOutAnim) {
        return this;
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

    /** Closes at once; this dialog has no closing animation to skip. */
    public void dismissImmediately() {
        dismiss();
    }
}
