// Stand-in replacement for the TopRightMenu library's TopRightMenu, written for this app.
// A PopupWindow holding a vertical list of the menu's entries, built in code.
package com.zaaach.toprightmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down menu: each entry is a row (icon shown only with showIcon(true)); a tap on a row
 * closes the menu and hands the row's position to the OnMenuItemClickListener. With
 * dimBackground(true) the activity's window is dimmed while the menu shows.
 */
public class TopRightMenu {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    private final Activity activity;
    private final LinearLayout content;
    private final PopupWindow popupWindow;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    private int animationStyle;
    private OnMenuItemClickListener listener;

    public TopRightMenu(Activity activity) {
        this.activity = activity;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    public TopRightMenu setHeight(int height) {
        popupWindow.setHeight(height);
        return this;
    }

    public TopRightMenu setWidth(int width) {
        popupWindow.setWidth(width);
        return this;
    }

    public TopRightMenu showIcon(boolean show) {
        showIcon = show;
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        dimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        needAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> items) {
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (MenuItem item : items) {
            final int position = content.getChildCount();
            TextView row = new TextView(activity);
            row.setText(item.getText());
            row.setTextColor(Color.BLACK);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            // showIcon is read here, as each row is built, so it only affects rows added after it
            // is set; the library applies it when the popup is built.
            if (showIcon && item.getIcon() != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
                row.setCompoundDrawablePadding(padding);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onMenuItemClick(position);
                    }
                }
            });
            content.addView(row);
        }
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        if (!popupWindow.isShowing()) {
            // With style 0, no animation style is set here; the library falls back to its own
            // default animation when none is given.
            if (needAnimationStyle && animationStyle != 0) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            popupWindow.showAsDropDown(anchor, xoff, yoff);
            if (dimBackground) {
                // The dim takes effect at once and is undone by the dismiss listener; the library
                // animates the background alpha instead.
                setAlpha(0.75f);
            }
        }
        return this;
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
