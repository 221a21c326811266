/*
 * Binds each StoreQEntity's title into a grid item and reports taps to an optional listener,
 * passing the item's position at the time of the tap.
 */
package com.cynono.storelm.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynono.storelm.R;
import com.cynono.storelm.entity.StoreQEntity;

import java.util.List;

/**
 * 热门商圈: one tag per area, by its title.
 */
public class HotGridQAdapter extends RecyclerView.Adapter<HotGridQAdapter.ViewHolder> {

    private List<StoreQEntity> list;
    private Context context;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public HotGridQAdapter(List<StoreQEntity> list, Context context) {
        // Because the caller's list is kept, any later change to it needs a notify call on this
        // adapter before the grid shows it.
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.hotarea_grid_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.hot_area_item_name.setText(list.get(position).title);
        // The listener is read at click time, so setting it after binding still works.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the item's current position, not the one at bind time;
                // it can be -1 if the item was removed before the tap.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count always follows the shared list's current size.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView hot_area_item_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder and reused on every bind.
            hot_area_item_name = itemView.findViewById(R.id.hot_area_item_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
