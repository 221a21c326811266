/*
 * Binds a sign-in calendar to a RecyclerView. Each entry of list becomes one cell showing its time
 * text, with a check mark when is_sign is 1. The date is coloured title_bg at position total_days
 * - 1 of calendarEntity. Clicks go to an optional listener with the holder's current adapter
 * position.
 */
package com.cynono.storelm.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.storelm.R;
import com.cynono.storelm.entity.mine.Mine_signList_CalendarEntity;
import com.cynono.storelm.entity.mine.Mine_sign_CalendarEntity;

import java.util.List;

/**
 * 签到日历: one cell per day with its date; a signed day shows the check mark, today (day
 * total_days, one-based) has its date in the main colour.
 */
public class MineCaLenDarSignInAdapter extends RecyclerView.Adapter<MineCaLenDarSignInAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied, so changes the caller makes show only after a notify call.
     */
    private List<Mine_signList_CalendarEntity> list;
    private Context context;
    private Mine_sign_CalendarEntity calendarEntity;

    private OnItemClickListener mOnItemClickListener;

    public MineCaLenDarSignInAdapter(List<Mine_signList_CalendarEntity> list, Context context,
                                     Mine_sign_CalendarEntity calendarEntity) {
        this.list = list;
        this.context = context;
        this.calendarEntity = calendarEntity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_calendar_sign_in, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Mine_signList_CalendarEntity day = list.get(position);
        // The else branch clears the image because a recycled holder may still carry the mark from
        // a signed day.
        if (day.is_sign == 1) {
            holder.get_sign_today.setImageResource(R.mipmap.result_check);
        } else {
            holder.get_sign_today.setImageDrawable(null);
        }
        holder.sign_in_day.setText(day.time);
        // total_days is one-based, so with total_days 3 the third cell, position 2, gets title_bg.
        // Every other cell is reset to gray so a recycled holder loses the highlight; with
        // total_days 0 no cell matches.
        holder.sign_in_day.setTextColor(context.getResources().getColor(
                position == calendarEntity.total_days - 1 ? R.color.title_bg : R.color.text_gray_1F1613));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Read at click time, so the index follows moves made after binding; it is
                // NO_POSITION (-1) while the holder is being removed.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView get_sign_today;
        public TextView sign_in_day;

        public ViewHolder(View itemView) {
            super(itemView);
            get_sign_today = itemView.findViewById(R.id.get_sign_today);
            sign_in_day = itemView.findViewById(R.id.sign_in_day);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
