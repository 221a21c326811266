/*
 * Binds the daily sign-in strip to a RecyclerView. Each entry of list becomes a cell whose reward
 * text, text colour and background all switch on is_sign == 1. Its day label reads 今天 at position
 * total_days - 1 of signEntity. Clicks go to an optional listener with the holder's current
 * adapter position.
 */
package com.cynono.storelm.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynono.storelm.R;
import com.cynono.storelm.entity.mine.Mine_signEntity;
import com.cynono.storelm.entity.mine.Mine_signListEntity;

import java.util.List;

/**
 * 每日签到: one cell per day of the cycle with its reward; a signed day reads 已签, today's day
 * label reads 今天 (day total_days, one-based).
 */
public class MineSignInAdapter extends RecyclerView.Adapter<MineSignInAdapter.ViewHolder> {

    private List<Mine_signListEntity> list;
    private Context context;
    private Mine_signEntity signEntity;

    private OnItemClickListener mOnItemClickListener;

    public MineSignInAdapter(List<Mine_signListEntity> list, Context context, Mine_signEntity signEntity) {
        this.list = list;
        this.context = context;
        this.signEntity = signEntity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_sign_in, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Mine_signListEntity day = list.get(position);
        boolean signed = day.is_sign == 1;
        // Signed cells read 已签 in white on title_bg; unsigned ones show the reward with a plus,
        // e.g. reward 5 gives "+5", in title_bg on the lighter title_bg_10. All three properties
        // are set on every bind so a recycled cell never keeps the other state.
        holder.sign_in_reward.setText(signed ? "已签" : "+" + day.reward);
        holder.sign_in_reward.setTextColor(context.getResources().getColor(signed ? R.color.white : R.color.title_bg));
        holder.ll_sign_in_btn.setBackgroundResource(signed ? R.color.title_bg : R.color.title_bg_10);
        // total_days is one-based: with total_days 1 the first cell reads 今天 and the rest show
        // their own time text.
        holder.sign_in_day.setText(position == signEntity.total_days - 1 ? "今天" : day.time);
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
        public RelativeLayout ll_sign_in_btn;
        public TextView sign_in_reward;
        public TextView sign_in_day;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_sign_in_btn = itemView.findViewById(R.id.ll_sign_in_btn);
            sign_in_reward = itemView.findViewById(R.id.sign_in_reward);
            sign_in_day = itemView.findViewById(R.id.sign_in_day);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
