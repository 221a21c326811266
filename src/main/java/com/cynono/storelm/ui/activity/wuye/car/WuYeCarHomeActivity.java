/*
 * Shows a resident's cars and parking spaces on the property parking home screen. onCreate sets up
 * a transparent status bar, binds the views and reads the title and store id from the intent. It
 * then requests the car list, and once that arrives it requests the user's parking spaces. The
 * cars go into a horizontal RecyclerView and the spaces into a vertical one. Tapping a car opens a
 * dialog that makes it the default car and reloads both lists, and onRestart reloads them as well.
 * A disabled SeekBar follows the horizontal list's scroll position, and click handlers open the
 * add-car, record, rental and payment screens with intent extras.
 */
package com.cynono.storelm.ui.activity.wuye.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CarListEntity;
import com.cynono.storelm.entity.UserCarLocationEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.wuye.WuYeZLJLActivity;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 物业车位管理首页
 */

public class WuYeCarHomeActivity extends FragmentActivity {
    CarListEntity carListEntity;
    /**
     * Horizontal list of the user's cars, filled by MyTopViewAdapter from carListEntityList once
     * the car request succeeds.
     */
    @BindView(R.id.store_top_view)
    RecyclerView store_top_view;
    /**
     * Vertical list of parking spaces, filled by MyTopViewAdapters from usercarlocation after the
     * car list has loaded.
     */
    @BindView(R.id.user_car_location)
    RecyclerView user_car_location;
    /**
     * my_carlist and nocar are shown one at a time: requestGetInvites makes my_carlist visible
     * when the car list is non-empty and nocar visible when it is empty.
     */
    @BindView(R.id.my_carlist)
    RelativeLayout my_carlist;
    @BindView(R.id.nocar)
    RelativeLayout nocar;
    /**
     * Scroll indicator for store_top_view. init_carnum_view disables it so the user cannot drag
     * it, and requestGetInvites hides it when there are fewer than three cars.
     */
    @BindView(R.id.seebar)
    AppCompatSeekBar seebar;
    @BindView(R.id.car_number_value)
    TextView car_number_value;
    @BindView(R.id.car_loaction_value)
    TextView car_loaction_value;
    @BindView(R.id.car_money_type_value)
    TextView car_money_type_value;
    @BindView(R.id.car_money_one_value)
    TextView car_money_one_value;
    @BindView(R.id.car_nowmoney_value)
    TextView car_nowmoney_value;
    @BindView(R.id.car_loaction)
    TextView car_loaction;
    @BindView(R.id.car_money_one)
    TextView car_money_one;

    /**
     * Passed to AllUtil.getStatusBarHeight in onCreate, after binding, because the window is laid
     * out under the status bar.
     */
    @BindView(R.id.title)
    LinearLayout title;

    @BindView(R.id.wy_car_home_title)
    TextView wy_car_home_title;

    @BindView(R.id.carnum_1)
    RelativeLayout carnum_1;
    @BindView(R.id.carnum_2)
    RelativeLayout carnum_2;
    @BindView(R.id.carnum_3)
    RelativeLayout carnum_3;

    @BindView(R.id.carnum_tv_1)
    TextView carnum_tv_1;
    @BindView(R.id.carnum_tv_2)
    TextView carnum_tv_2;
    @BindView(R.id.carnum_tv_3)
    TextView carnum_tv_3;
    @BindView(R.id.money_des)
    LinearLayout money_des;

    @BindView(R.id.mycar_money)
    RelativeLayout mycar_money;

    /**
     * Both flags start false and are read only by the guard in onScrolled, where
     * updateSeekBarProgress runs only while both are false.
     */
    private boolean isUserDragging = false;
    private boolean isRecyclerViewScrolling = false;


    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    protected int getLayoutId() {
        return R.layout.activity_wy_carhome;
    }

    /**
     * Filled in initView from the "store_id" extra; getStringExtra returns null when the extra is
     * absent, which replaces this empty default.
     */
    String wuye_id = "";
    /**
     * Must run after ButterKnife.bind, because it writes to the bound title view.
     */
    protected void initView() {
        wy_car_home_title.setText(getIntent().getStringExtra("wy_cartitle"));
        wuye_id = getIntent().getStringExtra("store_id");

    }

    /**
     * Only starts the request chain: cars first, then parking spaces from the car callback. The
     * adapters are attached in those callbacks.
     */
    protected void initData() {
        //请求数据
        requestGetInvites(this);
    }

    //填充分类
    List<CarListEntity> carListEntityList = new ArrayList<>();
    /**
     * requestWindowFeature has to come before setContentView, or Android throws. ButterKnife.bind
     * has to come after setContentView, or the bound fields stay null, and initView relies on
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // The stable and fullscreen layout flags let the content extend under the status bar,
            // which is then made transparent on API 23 and up.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            //修改状态栏颜色，黑色字体icon
            int option = decorView.getSystemUiVisibility();
            // OR-ing into the current visibility keeps the two layout flags set above and adds
            // dark status bar icons.
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_wy_carhome);
        ButterKnife.bind(this);

        initView();
        initData();
        AllUtil.getStatusBarHeight(title,WuYeCarHomeActivity.this);

        // Sets the layout managers and the scroll listener. The adapters are assigned later, when
        // the responses arrive.
        init_carnum_view();
    }

    /**
     * Binds each car's car_number to two text views and passes taps to the listener by adapter
     * position. The click lambda reads mClickListener at tap time, so requestGetInvites sets the
     * listener right after attaching the adapter.
     */
    public static class  MyTopViewAdapter  extends RecyclerView.Adapter<MyTopViewAdapter.MyViewHolder>{

        List<CarListEntity> items;
        int mSelectedPosition = -1;
        private Context context;

        /**
         * Keeps the caller's list by reference, so what the adapter reports follows later changes
         * to carListEntityList.
         */
        public MyTopViewAdapter(List<CarListEntity> items, Context context) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_num_home, viewGroup, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


            holder.tv.setText(items.get(position).car_number);

            holder.carnum_tv.setText(items.get(position).car_number);


            // The position captured at bind time is the index handed to the listener, and
            // requestGetInvites uses it to look up car_id in carListEntityList.
            holder.itemView.setOnClickListener(v -> mClickListener.onItemClick(position));



        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tv,carnum_tv;
            public RelativeLayout store_top_back;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                // These ids are looked up inside the item view only, so they resolve to the item
                // layout's views even though the activity layout has views with the same names.
                tv = (TextView) itemView.findViewById(R.id.carnum_tv_1);
                carnum_tv = (TextView) itemView.findViewById(R.id.carnum_tv);
                store_top_back = (RelativeLayout) itemView.findViewById(R.id.carnum_1);
            }
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.mClickListener = itemClickListener;
        }

        private ItemClickListener mClickListener;

        public interface ItemClickListener {
            void onItemClick(int position);
        }
    }

    /**
     * Each space row shows one of two panels chosen by type: 1 shows the user_month panel and any
     * other value shows user_chanquan. The action button's label comes from pay_status, and its
     * click handler branches on that label text.
     */
    public static class  MyTopViewAdapters  extends RecyclerView.Adapter<MyTopViewAdapters.MyViewHolders>{

        List<UserCarLocationEntity> items;
        private Context context;
        private Activity activity;

        public MyTopViewAdapters(List<UserCarLocationEntity> items, Context context, Activity activity) {
            this.items = items;
            this.context = context;
            this.activity = activity;
        }

        @NonNull
        @Override
        public MyViewHolders onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_location, viewGroup, false);
            return new MyViewHolders(view);
        }

        @SuppressLint("ResourceAsColor")
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onBindViewHolder(@NonNull MyViewHolders holder, int position) {

            // type 1 fills the monthly panel with type text, monthly price, time, debt and
            // position, and hides the other panel.
            if(items.get(position).type==1){
                holder.user_month.setVisibility(View.VISIBLE);
                holder.user_chanquan.setVisibility(View.GONE);
                holder.car_month_type.setText(items.get(position).type_text);
                holder.car_user_money.setText(items.get(position).price+"元/月");
                holder.car_money_time.setText(items.get(position).new_time);
                // The debt is formatted to two decimals, so 12.5 shows as "￥12.50". The other
                // panel concatenates the raw number, so the same debt would show as "￥12.5".
                holder.car_nowmoney.setText("￥"+String.format("%.2f",items.get(position).debt_money));
                holder.car_month_location.setText(items.get(position).position);

                // pay_status 1 labels the button "去缴费" and 2 labels it "去预存". Any other value
                // leaves the text unchanged.
                switch (items.get(position).pay_status){
                    case 1:
                        holder.to_user_month.setText("去缴费");
                        break;
                    case 2:
                        holder.to_user_month.setText("去预存");
                        break;
                }
                holder.to_user_month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches open WuYePayCarInfoActivity with this space's user_park_id
                        // and pay_type "0". They differ only in View_type: "0" for the pay label
                        // and "1" otherwise.
                        if(holder.to_user_month.getText().toString().equals("去缴费")){
                            Intent topayinfo =new Intent(context, WuYePayCarInfoActivity.class);
                            topayinfo.putExtra("id",items.get(position).user_park_id);
                            topayinfo.putExtra("pay_type","0");
                            topayinfo.putExtra("View_type","0");
                            context.startActivity(topayinfo);
                        }else {
                            Intent topayinfo =new Intent(context, WuYePayCarInfoActivity.class);
                            topayinfo.putExtra("id",items.get(position).user_park_id);
                            topayinfo.putExtra("pay_type","0");
                            topayinfo.putExtra("View_type","1");
                            context.startActivity(topayinfo);
                        }

                    }
                });
            }else {
                holder.user_month.setVisibility(View.GONE);
                holder.user_chanquan.setVisibility(View.VISIBLE);

                // This panel shows hire_time in the location field and car_number in the number
                // field.
                holder.car_loaction_value.setText(items.get(position).hire_time);
                holder.car_money_type_value.setText(items.get(position).type_text);
                holder.car_number_value.setText(items.get(position).car_number);
                holder.car_money_one_value.setText(items.get(position).price+"元/月");
                holder.car_nowmoney_value.setText("￥"+items.get(position).debt_money);

                // pay_status 3 labels the button "去缴费" and 4 labels it "去续租". Other values leave
                // the text unchanged.
                switch (items.get(position).pay_status){
                    case 3:
                        holder.to_money.setText("去缴费");
                        break;
                    case 4:
                        holder.to_money.setText("去续租");
                        break;
                }
                holder.to_money.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(holder.to_money.getText().toString().equals("去缴费")){
                            // Only a positive debt opens payment. A debt of zero or less shows the
                            // "无需缴费" toast instead.
                            if(items.get(position).debt_money>0){
                                // Passes car_id as user_park_id, pay_type "1", View_type "0" and
                                // month_num 0, with every other extra empty. The scene transition
                                // is built from the Activity the adapter holds.
                                Intent topay_money =new Intent(context, WuYePayCarMoneyActivity.class);
                                topay_money.putExtra("money","");
                                topay_money.putExtra("pay_type","1");
                                topay_money.putExtra("house","");
                                topay_money.putExtra("date","");
                                topay_money.putExtra("price", "");
                                topay_money.putExtra("car_id", items.get(position).user_park_id);
                                topay_money.putExtra("area","");
                                topay_money.putExtra("car_num","");
                                topay_money.putExtra("sn","");
                                topay_money.putExtra("month_num",0);
                                topay_money.putExtra("house_id","");
                                topay_money.putExtra("View_type","0");
                                context.startActivity(topay_money, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
                            }else {
                                AllUtil.SetToast(context,"无需缴费",0);
                            }
                        }else {
                            // Renewal opens WuYeCarZLActivity with type "2" and this space's
                            // user_park_id. The zuchewei button uses type "1" and "-1" instead.
                            Intent tocarzl =new Intent(context,WuYeCarZLActivity.class);
                            tocarzl.putExtra("type","2");
                            tocarzl.putExtra("user_park_id",items.get(position).user_park_id);
                            context.startActivity(tocarzl);
                        }

                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.mClickListener = itemClickListener;
        }

        private ItemClickListener mClickListener;

        public interface ItemClickListener {
            void onItemClick(int position);
        }

        /**
         * Both panels' views are looked up once per holder, because onBindViewHolder may show
         * either panel on a recycled row.
         */
        public class MyViewHolders extends RecyclerView.ViewHolder {
            public TextView car_month_type,car_user_money,car_money_time,car_nowmoney,car_month_location;
            public LinearLayout user_month;
            public TextView to_user_month;
            public TextView car_loaction_value,car_money_type_value,car_number_value,car_money_one_value;
            public TextView car_nowmoney_value,to_money;
            public LinearLayout user_chanquan;

            public MyViewHolders(@NonNull View itemView) {
                super(itemView);
                car_month_type = (TextView) itemView.findViewById(R.id.car_month_type);
                car_user_money = (TextView) itemView.findViewById(R.id.car_user_money);
                car_money_time = (TextView) itemView.findViewById(R.id.car_money_time);
                car_nowmoney = (TextView) itemView.findViewById(R.id.car_nowmoney);
                car_month_location = (TextView) itemView.findViewById(R.id.car_month_location);
                user_month = (LinearLayout) itemView.findViewById(R.id.user_month);
                to_user_month = (TextView) itemView.findViewById(R.id.to_user_month);
                car_loaction_value = (TextView) itemView.findViewById(R.id.car_loaction_value);
                car_money_type_value = (TextView) itemView.findViewById(R.id.car_money_type_value);
                car_number_value = (TextView) itemView.findViewById(R.id.car_number_value);
                car_money_one_value = (TextView) itemView.findViewById(R.id.car_money_one_value);
                car_nowmoney_value = (TextView) itemView.findViewById(R.id.car_nowmoney_value);
                to_money = (TextView) itemView.findViewById(R.id.to_money);
                user_chanquan = (LinearLayout) itemView.findViewById(R.id.user_chanquan);
            }
        }


    }



    /**
     * Every successful response replaces these with new adapter instances instead of notifying the
     * existing ones.
     */
    MyTopViewAdapter myTopViewAdapter;
    MyTopViewAdapters myTopViewAdapters;

    /**
     * Cars scroll horizontally and spaces vertically; each list's adapter is attached later by its
     * request callback.
     */
    public void init_carnum_view(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        store_top_view.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        user_car_location.setLayoutManager(layoutManager1);

        store_top_view.setHorizontalScrollBarEnabled(true);
        store_top_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取当前滚动位置
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Index-based progress, for example 10 items with the third index first visible
                // gives 3 * 100 / 10 = 30. When the guard below passes, updateSeekBarProgress
                // replaces this value and the max with pixel values.
                int scrollX = layoutManager.findFirstVisibleItemPosition() * 100 /layoutManager.getItemCount();

                seebar.setProgress(scrollX);



                // 更新 SeekBar 进度
                if (!isUserDragging && !isRecyclerViewScrolling) {
                    updateSeekBarProgress();
                }
            }
        });

        // Disabled so the bar only shows position and cannot be dragged.
        seebar.setEnabled(false);
    }


    /**
     * Progress in pixels: range is content width minus visible width. For example, content 1500 px
     * in a 1000 px view gives a max of 500, and an offset of 250 puts the thumb halfway. When
     * everything fits, the range is zero or less and the bar is left unchanged.
     */
    private void updateSeekBarProgress() {
        int totalScrollRange = store_top_view.computeHorizontalScrollRange() - store_top_view.getWidth();
        if (totalScrollRange > 0) {
            int currentScroll = store_top_view.computeHorizontalScrollOffset();
            seebar.setMax(totalScrollRange);
            seebar.setProgress(currentScroll);
        }
    }



    /**
     * One handler for all the bound ids. tv_ok, mycar_add and mycar_add_img all open
     * WuYeMyCarActivity.
     */
    @OnClick({R.id.tv_ok,R.id.back_title,R.id.baoxiujilu,R.id.mycar_add,R.id.mycar_add_img,R.id.zuchewei,R.id.wy_home_addcar,R.id.to_money})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_ok:
                startActivity(new Intent(this,WuYeMyCarActivity.class));
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.baoxiujilu:
                startActivity(new Intent(this,WuYeCarJFJLActivity.class));
                break;
            case R.id.mycar_add:
                startActivity(new Intent(this,WuYeMyCarActivity.class));
                break;
            case R.id.mycar_add_img:
                startActivity(new Intent(this,WuYeMyCarActivity.class));
                break;
            // Opens the rental screen with type "1" and user_park_id "-1", unlike the renewal path
            // in MyTopViewAdapters, which passes type "2" and a real id.
            case R.id.zuchewei:
                Intent tocarzl =new Intent(this,WuYeCarZLActivity.class);
                tocarzl.putExtra("type","1");
                tocarzl.putExtra("user_park_id","-1");
                startActivity(tocarzl);
                break;

            case R.id.wy_home_addcar:
                startActivity(new Intent(this, WuYeZLJLActivity.class));
                break;
            case R.id.to_money:
                // When is_money_type is true, opens the info screen by selec_carid. Otherwise
                // opens the payment screen from the pay_* fields, sending pay_position as "date"
                // and pay_month as "area".
                if(is_money_type){
                    Intent topayinfo =new Intent(this, WuYePayCarInfoActivity.class);
                    topayinfo.putExtra("id",selec_carid);
                    startActivity(topayinfo);
                }else {
                    Intent topay_money =new Intent(this, WuYePayCarMoneyActivity.class);
                    topay_money.putExtra("money",pay_allmoney);
                    topay_money.putExtra("pay_type","1");
                    topay_money.putExtra("house","");
                    topay_money.putExtra("date",pay_position);
                    topay_money.putExtra("price", "");
                    topay_money.putExtra("car_id", pay_carid);
                    topay_money.putExtra("area",pay_month);
                    topay_money.putExtra("car_num",pay_carnum);
                    topay_money.putExtra("sn","");
                    topay_money.putExtra("month_num",0);
                    topay_money.putExtra("house_id","");
                    topay_money.putExtra("View_type","0");

                    startActivity(topay_money, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                }
                break;
        }
    }
    public int to_index = 0;

    /**
     * Starts false, so the to_money button takes the payment-screen branch unless this is set.
     */
    boolean is_money_type = false;

    String selec_carid = "";
    private String pay_carid = "";
    private String pay_carnum = "";
    private String pay_allmoney = "";
    private String pay_position = "";
    private String pay_month = "";
    /**
     * Backs MyTopViewAdapters and is cleared and refilled on each response.
     */
    List<UserCarLocationEntity> usercarlocation = new ArrayList<>();




    /**
     * Fetches the user's parking spaces. In this code it is called from the car-list success
     * callback, so spaces always load after cars and again after each car reload. Errors show the
     * exception message as a toast.
     */
    final void getusercarlocation(Context context) {
        HttpHelperUser.getInstance().getusercarlocation(new ProgressSubscriber<>(context, new IOnNextListener<Result<List<UserCarLocationEntity>>>() {

            @Override
            public void onNext(Result<List<UserCarLocationEntity>> result) {
                AllUtil.GetLog(1, "用户车位", String.valueOf(result.data));
                usercarlocation.clear();
                usercarlocation.addAll(result.data);

                // The activity is passed as both Context and Activity so the adapter can start
                // screens with a scene transition.
                myTopViewAdapters = new MyTopViewAdapters(usercarlocation, WuYeCarHomeActivity.this, WuYeCarHomeActivity.this);
                user_car_location.setAdapter(myTopViewAdapters);
            }
            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context, e.getMessage(), 0);
            }
        }));
    }


    /**
     * Fetches the user's cars with a progress subscriber. Runs from initData, from onRestart and
     * after a default-car change succeeds, and on success chains the parking-space request.
     */
    private void requestGetInvites(Context context) {
        HttpHelperUser.getInstance().getmycar(new ProgressSubscriber<>(context, new IOnNextListener<Result<List<CarListEntity>>>() {

            @Override
            public void onNext(Result<List<CarListEntity>> result) {
                AllUtil.GetLog(1, "carnum", String.valueOf(result.data));
                // Clearing and refilling keeps the same list instance, which the item click
                // listener indexes later.
                carListEntityList.clear();
                carListEntityList.addAll(result.data);
                if(carListEntityList.size()>0){
                    nocar.setVisibility(View.GONE);
                    my_carlist.setVisibility(View.VISIBLE);
                }else {
                    nocar.setVisibility(View.VISIBLE);
                    my_carlist.setVisibility(View.GONE);
                }

                // Fewer than three cars hides the indicator bar.
                if(carListEntityList.size()<3){
                    seebar.setVisibility(View.GONE);
                }
                myTopViewAdapter = new MyTopViewAdapter(carListEntityList, WuYeCarHomeActivity.this);
                store_top_view.setAdapter(myTopViewAdapter);
                // The listener is set right after the adapter is attached. A tap asks whether to
                // make that car the default, passing its car_id.
                myTopViewAdapter.setClickListener(new MyTopViewAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        initToStoreDialog("", "是否设为默认车辆", carListEntityList.get(position).car_id, position);
                    }
                });
                // Sets the max to the car count, matching the index-based progress computed in
                // onScrolled.
                seebar.setMax(carListEntityList.size());
                getusercarlocation(context);
            }
            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context, e.getMessage(), 0);
            }
        }));
    }







    /**
     * Inflates dialog_center_wuye and sets its title and message. Cancel only dismisses. OK
     * dismisses, calls setcardefault with id, and on success reloads via requestGetInvites, which
     * refreshes both lists. Failures show a toast.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, String id, int position) {
        View view = View.inflate(this, R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 =(TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView)view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);

        // Stored in the dialogs field so both button listeners dismiss this same instance; each
        // call replaces it.
        dialogs = DialogUtils.dialogCenter(WuYeCarHomeActivity.this, view, true);
        Tools.showDialog(dialogs);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs);
            }

        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tools.dimssDialog(dialogs);
                HttpHelperUser.getInstance().setcardefault(new ProgressSubscriber<>(WuYeCarHomeActivity.this, new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        requestGetInvites(WuYeCarHomeActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.SetToast(WuYeCarHomeActivity.this, e.getMessage(), 0);
                    }
                }),id);
            }
        });
    }



    private Dialog dialogs;
    /**
     * Runs when the activity comes back after being stopped, for example returning from the
     * screens opened here. onCreate does not run again then, so the lists are reloaded here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestGetInvites(this);

    }

















}
