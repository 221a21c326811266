/*
 * Binds each CityEntity of the hot-city grid to one item_hot_city cell, whose only filled view is
 * the area-name text.
 */
package com.cynono.storelm.adapter;

import android.content.Context;

import com.cynono.storelm.R;
import com.cynono.storelm.model.CityEntity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 热门城市: the grid of hot cities, by name.
 */
public class HotCityListAdapter extends CommonAdapter<CityEntity> {

    public HotCityListAdapter(Context context, List<CityEntity> hotCityList) {
        // Each cell is inflated from item_hot_city.
        super(context, R.layout.item_hot_city, hotCityList);
    }

    @Override
    protected void convert(ViewHolder holder, CityEntity cityEntity, int position) {
        // CommonAdapter calls this for each cell it shows; position goes unused because only the
        // name is drawn.
        holder.setText(R.id.hot_city_tv, cityEntity.getArea_name());
    }
}
