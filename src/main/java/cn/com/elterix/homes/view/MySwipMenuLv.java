/*
 * Adds swipe handling on top of ListView's own touch handling, so a mostly sideways drag acts on
 * the row where the touch began. ACTION_DOWN records the start point and row. A move past twice
 * the touch slop, wider than it is tall, closes any open menu, then opens that row's menu only if
 * the drag went left, and cancels the list's own gesture. At most one menu is open, held in
 * openMenu until closeMenu hides it.
 */
package cn.com.elterix.homes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows each hold a menu (a view hidden until then): swiping a row to the left shows
 * its menu, swiping right or touching another row hides it, and a tap on the menu tells the
 * listener the row.
 */
public class MySwipMenuLv extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    private int menuId;
    private OnMenuItemClickListener listener;
    private View openMenu;
    private float downX, downY;
    private int downPosition;
    /**
     * Touch slop in pixels from the system; a swipe must pass twice this.
     */
    private final int slop;

    public MySwipMenuLv(Context context) {
        this(context, null);
    }

    public MySwipMenuLv(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** menuId: the id of the menu view in each row. */
    public void setMenu(int menuId, OnMenuItemClickListener listener) {
        this.menuId = menuId;
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Example: with slop 8, a move of dx -20, dy 5 opens the menu, while dx -12 stays
                // with the list. A press outside any row gives INVALID_POSITION and never swipes.
                if (Math.abs(dx) > slop * 2 && Math.abs(dx) > Math.abs(event.getY() - downY) && downPosition != INVALID_POSITION) {
                    closeMenu();
                    if (dx < 0) {
                        openMenu(downPosition);
                    }
                    // A cancel copy of the event ends the list's pressed row and scroll tracking;
                    // returning true keeps this move from the list itself.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void openMenu(final int position) {
        // Children exist only for visible rows, so the adapter position is shifted by the first
        // visible one; a row off screen gives null.
        View row = getChildAt(position - getFirstVisiblePosition());
        // menuId stays 0 until setMenu is called.
        if (row == null || menuId == 0) {
            return;
        }
        openMenu = row.findViewById(menuId);
        openMenu.setVisibility(VISIBLE);
        openMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before reporting the position captured when the menu opened.
                closeMenu();
                if (listener != null) {
                    listener.onMenuItemClick(position);
                }
            }
        });
    }

    public void closeMenu() {
        if (openMenu != null) {
            openMenu.setVisibility(GONE);
            openMenu = null;
        }
    }
}
