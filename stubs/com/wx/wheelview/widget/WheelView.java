/*
 * Small replacement of the wx WheelView library, written for this project from the app's call
 * sites: a list three rows high whose middle row is the selection. Scrolling settles on the row
 * nearest the middle; tapping a row selects it. The Holo skin draws a line above and below the
 * middle row.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {
    /** Rows shown; the blank rows above the first item and below the last are half of the rest. */
    private static final int WHEEL_SIZE = 3;
    /**
     * The wheel always shows three rows here, unlike the library, whose setWheelSize changes the
     * number of rows.
     */
    private static final int PADDING_ROWS = WHEEL_SIZE / 2;
    /**
     * These colours are fixed here, while the library's WheelViewStyle lets the caller set the
     * text colours.
     */
    private static final int SELECTED_COLOR = 0xFF1F1613;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int HOLO_LINE_COLOR = 0xFF83CDE6;

    /**
     * Only Holo is defined here, while the library's Skin also offers Common and None.
     */
    public enum Skin {
        Holo
    }

    /**
     * Holds only the two text sizes, while the library's style also carries colours, such as the
     * background and text colours.
     */
    public static class WheelViewStyle {
        /** Text sizes in sp. */
        public int textSize = 16;
        public int selectedTextSize = 16;
    }

    private final int mItemHeight;
    private final Paint mLinePaint = new Paint();
    private ArrayWheelAdapter<T> mWheelAdapter;
    private Skin mSkin;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mCurrentPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        mLinePaint.setColor(HOLO_LINE_COLOR);
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    View first = getChildAt(0);
                    int top = getFirstVisiblePosition();
                    select(first.getBottom() < mItemHeight / 2 ? top + 1 : top);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int item = position - PADDING_ROWS;
                if (item >= 0 && item < mWheelAdapter.getCount()) {
                    select(item);
                }
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        setAdapter(new RowAdapter());
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    /** Gives the wheel its items and selects the first. */
    public void setWheelData(List<T> list) {
        mWheelAdapter.setData(list);
        select(0);
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public T getSelectionItem() {
        return mWheelAdapter.getItem(mCurrentPosition);
    }

    /** Puts the item in the middle row and marks it selected. */
    private void select(int item) {
        mCurrentPosition = Math.max(0, Math.min(mWheelAdapter.getCount() - 1, item));
        setSelectionFromTop(mCurrentPosition, 0);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            float top = mItemHeight * PADDING_ROWS;
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
        }
    }

    /** The items with blank rows around them, each one row high, the selected one larger. */
    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mWheelAdapter.getCount() + 2 * PADDING_ROWS;
        }

        @Override
        public Object getItem(int position) {
            return getItemViewType(position) == 0 ? mWheelAdapter.getItem(position - PADDING_ROWS) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - PADDING_ROWS;
            return item >= 0 && item < mWheelAdapter.getCount() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = position - PADDING_ROWS;
            View row;
            if (getItemViewType(position) == 1) {
                row = convertView != null ? convertView : new View(getContext());
            } else {
                row = mWheelAdapter.getView(item, convertView, parent);
                if (row instanceof TextView) {
                    boolean selected = item == mCurrentPosition;
                    ((TextView) row).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            selected ? mStyle.selectedTextSize : mStyle.textSize);
                    ((TextView) row).setTextColor(selected ? SELECTED_COLOR : TEXT_COLOR);
                }
            }
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            return row;
        }
    }
}
