/*
 * Shows order lists as a tabbed pager and offers a popup filter that passes a chosen order type
 * and date range to a result screen. initData reads the mode and starting page from the arguments.
 * intFragment then builds one OrderShopFragment per tab title and wires the pager to both tab
 * strips. Tapping the filter row builds a popup whose option grid and date buttons write into
 * shared fields (order_type, keyword, start_time, end_time); confirming sends them to
 * OrderPickDesActivity and clears them. The date buttons open a bottom dialog whose DatePicker
 * keeps separate year, month and day strings for the start and the end.
 */
package com.cynono.storelm.ui.fragment;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gclibrary.base.BaseFragment;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.adapter.BaseViewPagerAdatper;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.PagerSlidingTabStrip;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.CommonTypeEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.order.OrderPickDesActivity;
import com.cynono.storelm.ui.activity.order.OrderSearchActivity;
import com.cynono.storelm.ui.fragment.order.OrderShopFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the pager listener itself so that page events can be forwarded to the
 * PagerSlidingTabStrip, which moves its indicator from them.
 */
public class OrderFragment extends BaseFragment implements ViewPager.OnPageChangeListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tabs1)
    TabLayout tabs1;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp)
    ViewPager vp;
    Unbinder unbinder;
    @BindView(R.id.to_search)
    LinearLayout to_search;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Mode read from the arguments. 1 shows the back button and a title and builds six tabs. Any
     * other value, including the 0 left when reading fails, shows the top search and filter bar
     * with five tabs.
     */
    private int type;
    /**
     * Index of the tab shown first; it has to fall within the five or six pages built by
     * intFragment.
     */
    private int position;
    public static int fragmentindex = 0;
    private PopupWindow pChoose;
    /**
     * Rows of the filter grid: one title row followed by three option rows, rebuilt by
     * refreshData; ContentItem relies on the options sitting at positions 1 to 3.
     */
    private List<CommonTypeEntity> lChoose = new ArrayList<>();
    private MultiItemTypeAdapter<CommonTypeEntity> chooseAdapter;
    private DatePicker datePicker;
    @BindView(R.id.sx_img)
    ImageView sx_img;
    @BindView(R.id.sx_tv)
    TextView sx_tv;
    /**
     * keyword and order_type are filter state written by the option cells and sent as extras by
     * the confirm button; an empty string means no filter.
     */
    String keyword="";
    private List<CommonEntity> commonEntities =new ArrayList<>();
    /**
     * Filled by the date dialog's confirm button as year-month-day text and cleared after each
     * send or reset.
     */
    private String start_time="";
    private String end_time="";
    private String order_type="";
    /**
     * Date parts are kept as strings, separately for the start and end pickers, so choosing one
     * date does not overwrite the other; months are stored 1-based.
     */
    String year_str="";
    String  month_str="";
    String day_str="";
    String year_str_end="";
    String  month_str_end="";
    String day_str_end="";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
    }

    @Override
    protected void initData() {
        try{
            // Any exception, such as missing arguments, leaves type and position at 0, so the
            // fragment falls back to the non-1 mode on the first tab.
            type = getArguments().getInt("type");
            position = getArguments().getInt("position");
        }catch (Exception e){
            e.printStackTrace();
        }
        sx_img.setBackgroundResource(R.mipmap.order_type);
        ivBack.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        llTop.setVisibility(type !=1 ? View.VISIBLE : View.GONE);
        if (type == 1) {
            baseTitle.setTvLeft("超市订单");
            baseTitle.setTitleBgColorRes(R.color.bg);
        }
        intFragment();
        // Must run after intFragment, because the pager has no adapter before that call.
        vp.setCurrentItem(position);
    }
    private void intFragment() {
        if (type == 1) {
            titles.add("待付款");
            titles.add("待配送");
            titles.add("待收货");
        } else {
            titles.add("  全部  ");
            titles.add(" 待付款 ");
        }
        titles.add(" 待使用 ");
        titles.add(" 待评价 ");
        titles.add("退款/售后");

        // Each child gets its tab index as "type" and the parent mode as "parentType". The same
        // index names a different title in the two modes, so only the pair identifies the tab.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putInt("parentType", type);
            OrderShopFragment orderShopFragment = new OrderShopFragment();
            orderShopFragment.setArguments(bundle);
            fragments.add(orderShopFragment);
        }
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(baseViewPagerAdatper);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setTextSize(ScrUtils.dpToPx(context,15),ScrUtils.dpToPx(context,15));
        if(type==1){
            tabs.setShouldExpand(false);
        }
        // Registers this fragment as the pager listener; its callbacks below forward each event to
        // the tab strip.
        vp.setOnPageChangeListener(this);
        // The limit equals the page count (5 or 6), so every page stays alive and switching tabs
        // never destroys a child's view.
        vp.setOffscreenPageLimit(fragments.size());
        tabs.setViewPager(vp, titles);
        tabs.setCheckedTextColor(R.color.text_gray_1F1613);
        tabs.setUnCheckedTextColor(R.color.text_gray_big);
        tabs.setDividerPadding(0);
        tabs.setIndicatorColor(getResources().getColor(R.color.title_bg));
        tabs.setIndicatorHeight(ScrUtils.dpToPx(context,5));
        // The indicator margin is applied only when type is exactly 0, not for other non-1 values.
        if(type==0){
            tabs.setIndicatorMarginLeft(ScrUtils.dpToPx(context,20));
        }
        tabs.setUnderlineHeight(0); //设置tab底部线高
        tabs1.setupWithViewPager(vp);
    }

    /**
     * Forwards scroll progress so the custom strip can slide its indicator between tabs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position,positionOffset,positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabs.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({ R.id.to_search,R.id.ll_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A new popup and option list are built on every tap. The icon and text switch to the
            // highlighted style, and the popup's dismiss listener switches them back.
            case R.id.ll_choose:
                initChooseDialog();
                sx_img.setBackgroundResource(R.mipmap.order_type_picker);
                sx_tv.setTextColor(getResources().getColor(R.color.title_bg));
                break;

            case R.id.to_search:
                Intent intent=new Intent(context, OrderSearchActivity.class);
                // Shared-element transition under the name "search". A view in the started screen
                // must carry the same transition name for the bar to animate across.
                ActivityOptions options=ActivityOptions.makeSceneTransitionAnimation(getActivity(),to_search,"search");
                startActivity(intent,options.toBundle());
                break;
        }
    }

    /**
     * Draws and handles the selectable option cells, the entities whose type is above 0.
     */
    public class ContentItem implements ItemViewDelegate<CommonTypeEntity> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_store_choose_content;
        }

        @Override
        public boolean isForViewType(CommonTypeEntity commonTypeEntity, int position) {
            return commonTypeEntity.type > 0;
        }

        @Override
        public void convert(ViewHolder holder, final CommonTypeEntity commonTypeEntity, final int position) {
            holder.setText(R.id.tv, commonTypeEntity.name);
            // Selected cells get an outlined box in the title colour; unselected cells get a plain
            // filled background.
            if (commonTypeEntity.isSelect) {
                Tools.setBgCircleBox(holder.getView(R.id.tv), 8, 0.5f, R.color.title_bg, R.color.title_bg_10);
            } else {
                Tools.setBgCircle(holder.getView(R.id.tv), 8, R.color.bg);
            }
            holder.setTextColorRes(R.id.tv, commonTypeEntity.isSelect ? R.color.title_bg : R.color.text_gray_1F1613);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the adapter position captured at bind time. With the list built
                    // by refreshData, 1 means all (empty order_type), 2 sends "3" and 3 sends "4".
                    // For example, tapping the second option (position 2) sets order_type to "3".
                    switch ( position){
                        case 1:
                            order_type="";
                            keyword="全部订单";

                            break;
                        case 2:
                            order_type="3";
                            keyword="线上订单";

                            break;
                        case 3:
                            order_type="4";
                            keyword="线下订单";

                            break;
                    }
                    // Tapping an already selected cell clears the filter just set, discarding the
                    // values from the switch above. Otherwise every cell with the same type is
                    // unselected first, which allows one choice per group.
                    if (commonTypeEntity.isSelect) {
                        commonTypeEntity.isSelect = false;
                        order_type="";
                        keyword="";
                    } else {
                        for (CommonTypeEntity temp : lChoose) {
                            if (commonTypeEntity.type == temp.type) {
                                temp.isSelect = false;
                            }
                        }
                        commonTypeEntity.isSelect = true;
                    }
                    // A full refresh redraws all cells so the previous selection loses its
                    // highlight.
                    chooseAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Renders the heading rows (entity type 0) as plain text, with no click handling.
     */
    public class TitleItem implements ItemViewDelegate<CommonTypeEntity> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_store_choose_title;
        }

        @Override
        public boolean isForViewType(CommonTypeEntity commonTypeEntity, int position) {
            return commonTypeEntity.type == 0;
        }

        @Override
        public void convert(ViewHolder holder, CommonTypeEntity commonTypeEntity, int position) {
            holder.setText(R.id.tv, commonTypeEntity.name);
        }
    }


    /**
     * Builds a fresh popup each time it is called, so the listeners below capture this popup's own
     * date labels.
     */
    private void initChooseDialog() {
        View view = Tools.inflate(context, R.layout.dialog_store_choose);
        RecyclerView rvD = (RecyclerView) view.findViewById(R.id.rv_d);
        initRvChoose(rvD);
        TextView tvDOk1 = (TextView) view.findViewById(R.id.tv_d_ok1);
        TextView tvDOk2 = (TextView) view.findViewById(R.id.tv_d_ok2);
        final TextView  tv_start= (TextView) view.findViewById(R.id.tv_start);
        final TextView  tv_end= (TextView) view.findViewById(R.id.tv_end);
        Tools.setBgCircleBox(tvDOk1, 25, 0.5f, R.color.text_gray_big, R.color.white);
        Tools.setBgCircle(tvDOk2, 25, R.color.title_bg);
        Tools.setBgCircle(tv_start, 8, R.color.text_gray_F5F5F5);
        Tools.setBgCircle(tv_end, 8, R.color.text_gray_F5F5F5);
        // The popup is anchored to the top bar; pChoose is kept so the confirm button can dismiss
        // it.
        pChoose = DialogUtils.popueWindows(view, llTop);
        pChoose.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sx_img.setBackgroundResource(R.mipmap.order_type);
                sx_tv.setTextColor(getResources().getColor(R.color.text_gray_1F1613));
            }
        });
        tvDOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset rebuilds the options with nothing selected and clears all filter fields
                // and both date labels; the popup stays open.
                refreshData();
                start_time="";
                 end_time="";
                 order_type="";
                keyword="";
                tv_start.setText("选择开始日期");
                tv_end.setText("选择结束日期");

            }
        });
        tvDOk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After launching the result screen the fields are cleared, so the next popup
                // starts with no filter.
                pChoose.dismiss();

                Intent intent=new Intent(context,OrderPickDesActivity.class);
                intent.putExtra("keyword",keyword);
                intent.putExtra("start_time",start_time);
                intent.putExtra("end_time",end_time);
                intent.putExtra("order_type",order_type);
                startActivity(intent);
                start_time="";
                end_time="";
                order_type="";
                keyword="";
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDateDialog(true,tv_start);
            }
        });
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDateDialog(false,tv_end);
            }
        });

        // Clears any filter left from a popup closed without confirming. refreshData needs
        // chooseAdapter, which initRvChoose set above, so these lines must stay after that call.
        start_time="";
        end_time="";
        order_type="";
        keyword="";
        refreshData();
    }

    private void initRvChoose(RecyclerView rvD) {
        // Uses three spans per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows take all three spans and form their own row; each option takes one
                // span, so the three options share the next row.
                return lChoose.get(position).type == 0 ? 3 : 1;
            }
        });
        rvD.setLayoutManager(gridLayoutManager);
        chooseAdapter = new MultiItemTypeAdapter<CommonTypeEntity>(context, lChoose);
        chooseAdapter.addItemViewDelegate(new TitleItem());
        chooseAdapter.addItemViewDelegate(new ContentItem());
        rvD.setAdapter(chooseAdapter);
    }

    /**
     * Rebuilds the rows in the fixed order that ContentItem's switch expects: the heading at 0,
     * then the three options at 1 to 3, all unselected.
     */
    private void refreshData() {
        lChoose.clear();
        lChoose.add(new CommonTypeEntity(0, "订单类型", 0));
        lChoose.add(new CommonTypeEntity(1, "全部", 0));
        lChoose.add(new CommonTypeEntity(1, "线上订单", 0));
        lChoose.add(new CommonTypeEntity(1, "线下订单", 0));

        // chooseAdapter must already exist, which holds only after initRvChoose has run.
        chooseAdapter.notifyDataSetChanged();
    }

    /**
     * 请求类型列表
     */
    private void requestGetTypeList() {
        // On success, replaces the contents of commonEntities with the returned list. Errors are
        // ignored and the previous list is kept.
        HttpHelperUser.getInstance().getTypeList(new ProgressSubscriber<Result<List<CommonEntity>>>(context, false, new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> result) {
                commonEntities.clear();
                commonEntities.addAll(result.data);
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * set up the {@link DatePicker} spinners to fill the parent.
     */
    private void setupFullWidthSpinners() {

        // Requires datePicker to be assigned first, as initDateDialog does before calling this.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        datePicker.setLayoutParams(params);

        List<NumberPicker> npL = findNumberPickers(datePicker);
        // Only a layout with exactly three spinners is reshaped; with any other count the picker
        // keeps its own layout. The shared parent gets weightSum 3 and each spinner weight 1 with
        // width 0, so each takes a third of the width.
        if (npL.size() == 3) {
            NumberPicker np = null;
            ((LinearLayout) npL.get(0).getParent()).setWeightSum(3);
            for (int i = 0; i < npL.size(); ++i) {
                np = npL.get(i);
                LinearLayout.LayoutParams npParams =
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                npParams.weight = 1;
                // Margins are raw pixels, not dp, so the spacing varies with screen density.
                npParams.setMargins(58, 0,58, 0);//设置四周边跟的间距以及控件的宽高,
                np.setLayoutParams(npParams);
                np.setWrapSelectorWheel(true);
            }
        }
    }

    /**
     * find by recursive search all number pickers in a view (if view is viewgroup)
     *
     * @param viewGroup The root
     * @return list of number pickers
     */
    private List<NumberPicker> findNumberPickers(ViewGroup viewGroup){
        // Depth-first search that returns pickers in layout order and does not look inside a
        // NumberPicker once found.
        List<NumberPicker> npL = new ArrayList<NumberPicker>();
        View child = null;
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            child = viewGroup.getChildAt(i);
            if (child instanceof NumberPicker) {
                npL.add((NumberPicker)child);
            } else if (child instanceof ViewGroup) {
                npL.addAll(findNumberPickers((ViewGroup)child));
            }
        }

        return npL;
    }

    /**
     * 去掉DatePicker中各NumberPicker的分割线.
     */
    public void dateinit() {
        // Assumes datePicker is set and its first child is a ViewGroup. Any failure, such as a
        // null picker or a cast error, is printed and the dividers are left unchanged.
        try {
            ViewGroup pickers = (ViewGroup) datePicker.getChildAt(0);

            List<NumberPicker> pvs = new ArrayList<>();
            traverseViews(pickers, pvs);

            for(NumberPicker picker : pvs){

                picker.setDividerDrawable(null);//去掉上下的老的分割线
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same search as findNumberPickers, but appends into the caller's list instead of returning a
     * new one.
     */
    private void traverseViews(ViewGroup pickers, List<NumberPicker> pvs) {
        // 获得view中的所有子view
        int childCounts = pickers.getChildCount();
        for (int j = 0; j < childCounts; j++) {
            View childView = pickers.getChildAt(j);
            // 是NumberPicker则直接加入列表
            if (childView instanceof NumberPicker) {
                pvs.add((NumberPicker) childView);
            }
            // 否则如果是ViewGroup，则递归调用
            else if (childView instanceof ViewGroup) {
                traverseViews((ViewGroup) childView, pvs);
            }
        }
    }

    /**
     * Each call inflates a new dialog and replaces the datePicker field, so the helpers above act
     * on the most recently opened picker.
     */
    private void initDateDialog(final boolean is_start, final TextView textView) {
        View view = View.inflate(context, R.layout.dialog_store_datepicker, null);
        datePicker = (DatePicker) view.findViewById(R.id.datepick);
        setupFullWidthSpinners();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added for the stored string and subtracted again for
        // DatePicker.init, which also expects 0-based months.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Seeds the strings with today's date, so confirming without moving the spinners still
        // yields a complete date.
        if(is_start){
            year_str=year+"";
            month_str=month+"";
            day_str=day+"";
        }else {
            year_str_end=year+"";
            month_str_end=month+"";
            day_str_end=day+"";
        }
        // monthOfYear arrives 0-based, so each change stores it plus 1; only the start or the end
        // strings are touched, depending on which button opened the dialog.
        datePicker.init(year,month-1,day,new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int  monthOfYear,int dayOfMonth) {
                if(is_start){
                    year_str=year+"";
                    month_str=(monthOfYear+1)+"";
                    day_str=dayOfMonth+"";
                }else {
                     year_str_end=year+"";
                   month_str_end=(monthOfYear+1)+"";
                    day_str_end=dayOfMonth+"";
                }

            }
        });
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        final Dialog dialog = DialogUtils.dialogBottom(context, view, true);
        Tools.showDialog(dialog);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(is_start){
                    // No zero padding is added, so month 3 and day 7 produce text ending in
                    // "-3-7".
                    start_time=year_str+"-"+month_str+"-"+day_str;
                    textView.setText(start_time);
                }else {
                    end_time=year_str_end+"-"+month_str_end+"-"+day_str_end;
                    textView.setText(end_time);
                }
                Tools.dimssDialog(dialog);


            }
        });
        // Close leaves start_time or end_time and the label unchanged. The strings updated while
        // scrolling stay as they are until the next open reseeds them.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });

    }
}
