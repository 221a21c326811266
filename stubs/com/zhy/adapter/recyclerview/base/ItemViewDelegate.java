/*
 * Small replacement of the zhy RecyclerView adapter library, written for this project from the
 * app's call sites: one kind of row of a MultiItemTypeAdapter.
 */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    /** The layout this kind of row is inflated from. */
    int getItemViewLayoutId();

    /** Whether the item at this position is shown as this kind of row. */
    boolean isForViewType(T item, int position);

    /** Fills the row's views from the item. */
    void convert(ViewHolder holder, T t, int position);
}
