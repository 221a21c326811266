/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.ui.rvlist.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A RecyclerView in a SwipeRefreshLayout, with an empty view shown over it while the adapter has
 * no items. RefreshUtil drives the refresh and the load-more.
 */
public class JRecyclerView extends FrameLayout {

    public interface OnScrollsListener {
        void OnScrollUp();

        void OnScrollDown();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyLayout;
    private RecyclerView.Adapter adapter;

    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmpty();
        }
    };

    public JRecyclerView(Context context) {
        this(context, null);
    }

    public JRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(swipeRefreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        emptyLayout = new FrameLayout(context);
        emptyLayout.setVisibility(GONE);
        addView(emptyLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** For RefreshUtil, which drives the list. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(emptyObserver);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(emptyObserver);
        updateEmpty();
    }

    /** Shown in place of the list while the adapter has no items. */
    public void setEmptyView(View view) {
        emptyLayout.removeAllViews();
        emptyLayout.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        updateEmpty();
    }

    private void updateEmpty() {
        boolean empty = adapter != null && adapter.getItemCount() == 0 && emptyLayout.getChildCount() > 0;
        emptyLayout.setVisibility(empty ? VISIBLE : GONE);
    }

    public void setGridLayout(int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    /** To the top at once, without the scroll animation. */
    public void scrollToTop_two() {
        recyclerView.scrollToPosition(0);
    }

    /** OnScrollUp while the content moves up (the finger goes up), OnScrollDown the other way. */
    public void OnScrollsListener(final OnScrollsListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    listener.OnScrollUp();
                } else if (dy < 0) {
                    listener.OnScrollDown();
                }
            }
        });
    }
}
