/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.ui.rvlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.ScrUtils;

/**
 * Drives a JRecyclerView's paging: pull-to-refresh calls onRefresh, scrolling to the last item
 * calls onLoad (once, until the request ends), completeRefreshAndLoad ends both indicators.
 */
public class RefreshUtil {

    private final Context context;
    private final JRecyclerView jrv;
    private final SwipeRefreshLayout swipe;
    private IOnRefreshListener listener;
    private boolean loadEnabled = true;
    private boolean loading;

    public RefreshUtil(Context context, JRecyclerView jrv) {
        this.context = context;
        this.jrv = jrv;
        this.swipe = jrv.getSwipeRefreshLayout();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        jrv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (dy <= 0 || !loadEnabled || loading || swipe.isRefreshing() || listener == null
                        || !(lm instanceof LinearLayoutManager)) {
                    return;
                }
                if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                    loading = true;
                    listener.onLoad();
                }
            }
        });
    }

    public void setOnRefreshListener(IOnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows the refresh indicator and loads the list again from the start. */
    public void showRcListRefresh2() {
        swipe.setRefreshing(true);
        refresh();
    }

    private void refresh() {
        loading = false;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void completeRefreshAndLoad() {
        swipe.setRefreshing(false);
        loading = false;
    }

    public void enableLoad(boolean enable) {
        loadEnabled = enable;
    }

    public void enableRefresh(boolean enable) {
        swipe.setEnabled(enable);
    }

    /** A line of the colour, heightDp high, under each item. */
    public void setHDivider(int heightDp, int colorRes) {
        final int height = ScrUtils.dpToPx(context, heightDp);
        final Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(colorRes));
        jrv.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
                }
            }
        });
    }
}
