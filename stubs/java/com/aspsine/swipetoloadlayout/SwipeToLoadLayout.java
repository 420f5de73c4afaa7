/*
 * Stand-in replacement for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout): a
 * pull-to-refresh layout around one scrolling child, whose load-more is started by the caller.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/** Pull down to refresh (as SwipeRefreshLayout); setLoadingMore(true) asks the listener for more. */
public class SwipeToLoadLayout extends SwipeRefreshLayout {

    private OnLoadMoreListener onLoadMoreListener;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
