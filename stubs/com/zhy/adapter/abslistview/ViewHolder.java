/*
 * Small replacement of the zhy ListView/GridView adapter library, written for this project from
 * the app's call sites: a row holder kept as the row view's tag, so a recycled row keeps its
 * looked-up views. Its setters are those of the RecyclerView library's holder.
 */
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder extends com.zhy.adapter.recyclerview.base.ViewHolder {
    private final int mLayoutId;

    public ViewHolder(Context context, View itemView, int layoutId) {
        super(context, itemView);
        mLayoutId = layoutId;
        itemView.setTag(this);
    }

    /** The holder of convertView when it was made from this layout, else a new row. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder
                && ((ViewHolder) convertView.getTag()).mLayoutId == layoutId) {
            return (ViewHolder) convertView.getTag();
        }
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView, layoutId);
    }
}
