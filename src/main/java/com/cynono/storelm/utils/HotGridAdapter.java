/*
 * Adapter for a grid of hot goods, where each cell shows the logo, the current price and a
 * struck-through original price, both prefixed with ￥. It keeps the caller's list rather than
 * copying it, so the caller must call a notify method after changing that list. Clicks are
 * forwarded to an optional OnItemClickListener along with the position at bind time.
 */
package com.cynono.storelm.utils;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gclibrary.util.SpannableStringUtils;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.HotGoodsEntity;

import java.util.ArrayList;
import java.util.List;

public class HotGridAdapter extends RecyclerView.Adapter<HotGridAdapter.ViewHolder> {

  private List<HotGoodsEntity> list = new ArrayList<>();
  private Context context;

  private OnItemClickListener mOnItemClickListener;

  public HotGridAdapter(List<HotGoodsEntity> list, Context context) {
    // Replaces the default empty list with the caller's own list reference.
    this.list = list;
    this.context = context;
  }

  @Override
  public HotGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.hotgoods_grid_item_layout, parent, false);
    return new ViewHolder(v);
  }

  @Override public void onBindViewHolder(HotGridAdapter.ViewHolder holder,
      final int position) {

    holder.tv_old_price_list.setText("￥"+new SpannableStringUtils(context, String.valueOf(list.get(position).oprice))
        .setDelLine(true, 0, String.valueOf(list.get(position).oprice).length())
        .getSpannableString());
    // OR-ing keeps the view's other paint flags while adding strike-through across the whole text,
    // ￥ included.
    holder.tv_old_price_list.setPaintFlags(holder.tv_old_price_list.getPaintFlags()
        | Paint.STRIKE_THRU_TEXT_FLAG);
    // The current price is shown in hot_goods_item_name.
    holder.hot_goods_item_name.setText("￥"+list.get(position).price);
    Const.loadImage(list.get(position).logo, holder.hot_goods_item_img,
        R.mipmap.shop_default);
    // A click handler is attached only if a listener was set before this row was bound; rows bound
    // earlier get none until they are bound again.
    if (mOnItemClickListener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Reports the position captured when the row was bound.
          mOnItemClickListener.onItemClick(v, position);
        }
      });
    }
  }

  public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  @Override public int getItemCount() {
    return list.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout goods_item;
    public ImageView hot_goods_item_img;
    public TextView hot_goods_item_name;
    public TextView tv_old_price_list;

    public ViewHolder(View itemView) {
      super(itemView);
      goods_item = itemView.findViewById(R.id.goods_item);
      hot_goods_item_img = itemView.findViewById(R.id.hot_goods_item_img);
      hot_goods_item_name = itemView.findViewById(R.id.hot_goods_item_name);
      tv_old_price_list = itemView.findViewById(R.id.tv_old_price_list);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }
}
