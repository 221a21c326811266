/*
 * Small replacement of the lljjcoder city picker, written for this project from the app's call
 * sites: a dialog of three wheels, province, city and district, over the app's own data file
 * assets/citypicker.json (provinces, each with its cities, each with its districts). It opens on
 * the names the CityConfig gives and hands the choice to the listener when OK is pressed.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private static final String DATA_FILE = "citypicker.json";

    private Context mContext;
    private List<ProvinceBean> mProvinces;
    private CityConfig mConfig;
    private OnCityItemClickListener mListener;

    /** Reads the province, city and district data through the context's assets. */
    public void init(Context context) {
        mContext = context;
        // The regions come from the app's own assets file, where the library ships its own region
        // data; a missing or malformed file ends in IllegalStateException here.
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            mProvinces = parse(new JSONArray(out.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read assets/" + DATA_FILE, e);
        }
    }

    private static List<ProvinceBean> parse(JSONArray provinces) throws JSONException {
        List<ProvinceBean> result = new ArrayList<>();
        for (int p = 0; p < provinces.length(); p++) {
            JSONObject province = provinces.getJSONObject(p);
            JSONArray cities = province.getJSONArray("cities");
            List<CityBean> cityList = new ArrayList<>();
            for (int c = 0; c < cities.length(); c++) {
                JSONObject city = cities.getJSONObject(c);
                JSONArray districts = city.getJSONArray("districts");
                List<DistrictBean> districtList = new ArrayList<>();
                for (int d = 0; d < districts.length(); d++) {
                    districtList.add(new DistrictBean(districts.getString(d)));
                }
                cityList.add(new CityBean(city.getString("name"), districtList));
            }
            result.add(new ProvinceBean(province.getString("name"), cityList));
        }
        return result;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final NumberPicker provincePicker = new NumberPicker(mContext);
        final NumberPicker cityPicker = new NumberPicker(mContext);
        final NumberPicker districtPicker = new NumberPicker(mContext);
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        int p = indexOf(names(mProvinces), mConfig == null ? null : mConfig.getProvince());
        fill(provincePicker, names(mProvinces), p);
        List<CityBean> cities = mProvinces.get(p).getCityList();
        int c = indexOf(names(cities), mConfig == null ? null : mConfig.getCity());
        fill(cityPicker, names(cities), c);
        List<DistrictBean> districts = cities.get(c).getDistrictList();
        fill(districtPicker, names(districts), indexOf(names(districts), mConfig == null ? null : mConfig.getDistrict()));

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<CityBean> cities = mProvinces.get(newVal).getCityList();
                fill(cityPicker, names(cities), 0);
                fill(districtPicker, names(cities.get(0).getDistrictList()), 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                CityBean city = mProvinces.get(provincePicker.getValue()).getCityList().get(newVal);
                fill(districtPicker, names(city.getDistrictList()), 0);
            }
        });

        // The wheels sit in a plain AlertDialog of NumberPickers with Cancel and OK, where the
        // library shows its own wheel popup; none of that popup's styling applies, and cancelling
        // tells the listener nothing.
        new AlertDialog.Builder(mContext)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProvinceBean province = mProvinces.get(provincePicker.getValue());
                        CityBean city = province.getCityList().get(cityPicker.getValue());
                        DistrictBean district = city.getDistrictList().get(districtPicker.getValue());
                        if (mListener != null) {
                            mListener.onSelected(province, city, district);
                        }
                    }
                })
                .show();
    }

    private static List<String> names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object bean : beans) {
            names.add(bean instanceof ProvinceBean ? ((ProvinceBean) bean).getName()
                    : bean instanceof CityBean ? ((CityBean) bean).getName()
                    : ((DistrictBean) bean).getName());
        }
        return names;
    }

    /** The position of name in names, or 0 when it is not there. */
    private static int indexOf(List<String> names, String name) {
        return Math.max(0, names.indexOf(name));
    }

    private static void fill(NumberPicker picker, List<String> names, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(selected);
    }
}
