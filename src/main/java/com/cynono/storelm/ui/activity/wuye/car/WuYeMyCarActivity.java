/*
 * Lists the user's cars, loaded from HttpHelperUser.getmycar into a PullListView through
 * CustomAdapter, and shows the zhanwei placeholder instead when the list is empty. onCreate styles
 * the status bar, binds the views and runs initData, which wires the adapter to the shared
 * carListEntityList and starts the first load. Each row has a delete icon that opens a
 * confirmation dialog; confirming calls del_mycar, which removes the row locally only after the
 * server call succeeds. tv_ok opens WuYeAddMyCarActivity, and onRestart reloads the list only
 * while the static is_restart flag is set, which a successful load resets.
 */
package com.cynono.storelm.ui.activity.wuye.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public class WuYeMyCarActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    /**
     * This is static so code outside this instance can request a reload; onRestart reads it and
     * requestGetmycar clears it after a successful load.
     */
    public static boolean is_restart = false;
    public static boolean shuaxin = false;
    /**
     * The adapter holds this same list object, so it must be changed in place with clear, addAll
     * and remove rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<CarListEntity> carListEntityList = new ArrayList<>();
    CustomAdapter customAdapter;


  /**
   * 获取Activity页面布局id方法
   */
  protected int getLayoutId() {
    return R.layout.activity_wuye_baoxiu;
  }

  /**
   * 初始化View的方法
   */
  protected void initView() {

  }

  /**
   * 初始化Data方法
   */
  protected void initData() {
    // The adapter must exist before requestGetmycar runs, because its success callback calls
    // notifyDataSetChanged on it.
    customAdapter = new CustomAdapter(carListEntityList);
    hy_listview.setAdapter(customAdapter);
    requestGetmycar(WuYeMyCarActivity.this);
    // Removing the divider drawable and then setting a height of 16 leaves 16-pixel empty gaps
    // between rows with no line drawn.
    hy_listview.setDivider(null);
    hy_listview.setDividerHeight(16);
    hy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id){

              }
    });
  }



  @Override
  protected void onDestroy() {
    super.onDestroy();

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which comes further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //内容延伸到状态栏下，状态栏白底深色图标
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // These flags let the content extend under the status bar while keeping the layout
            // size stable when the bar's visibility changes.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 23) {
                // The white bar colour is only set from API 23, the level where the
                // light-status-bar flag below switches the icons to dark so they stay visible on
                // white.
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            // The light flag is ORed into the current value so that the two layout flags set above
            // are kept.
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
    setContentView(R.layout.activity_wuye_mycar);
    // Binding must happen before initData, which uses hy_listview and, through requestGetmycar,
    // zhanwei.
    ButterKnife.bind(this);
    //初始化试图并且初始化数据
    initView();
    initData();
      AllUtil.getStatusBarHeight(title,WuYeMyCarActivity.this);
  }

  @OnClick({R.id.tv_ok,R.id.back_title})
  public void onViewClicked(View view) {
    // One handler serves both bound ids and branches on the clicked view's id.
    switch (view.getId()) {
      case R.id.back_title:
          finish();
        break;
      case R.id.tv_ok:
        // The list is not refreshed when returning from this screen unless is_restart is true at
        // that point, as checked in onRestart.
        startActivity(new Intent(WuYeMyCarActivity.this,WuYeAddMyCarActivity.class));
        break;
    }
  }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Without the flag, coming back to this screen keeps the list exactly as it was.
        if(is_restart){
            requestGetmycar(WuYeMyCarActivity.this);
        }
    }

    /**
     * Reads rows straight from the list it was given, so the activity's changes show after
     * notifyDataSetChanged.
     */
    class CustomAdapter extends BaseAdapter {
        private List<CarListEntity> data;
        public CustomAdapter(List<CarListEntity> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, but its child views are looked up again on every
            // call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_wy_mycar, parent, false);
            }
            TextView text_carname  =  (TextView) convertView.findViewById(R.id.xiaoqu_title);
            TextView wy_qu  =  (TextView) convertView.findViewById(R.id.wy_qu);
            ImageView mycar_del   = (ImageView) convertView.findViewById(R.id.mycar_del);
            // Both branches are needed because a recycled row keeps the visibility of the car it
            // showed before; for example, a row that showed the default car would keep its badge
            // for a non-default car without the GONE branch.
            if(data.get(position).is_default == 1){
                wy_qu.setVisibility(View.VISIBLE);
                Tools.setBgCircleBox(wy_qu,3,0.5f, R.color.tv_ok, R.color.car_list);
            }else{
                wy_qu.setVisibility(View.GONE);
            }
                text_carname.setText(data.get(position).car_number);
            // A new listener is set on every call so the captured position and car_id match the
            // car now shown in the row, not the one the recycled view showed before.
            mycar_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title argument is an empty string, so the dialog shows only the message.
                    initToStoreDialog("","是否删除该车辆",data.get(position).car_id,position);
                }
            });
            return convertView;
        }
    }

    private Dialog dialogs;
    /**
     * Each call builds and shows a new dialog and overwrites the dialogs field. The confirm
     * handler closes the dialog before starting the delete request, so the list screen is visible
     * while it runs.
     */
    public void initToStoreDialog(String dialog_title1,String dialog_tv_msg1,final String car_id,final int position){
        View view = View.inflate(this, R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = (RelativeLayout)view.findViewById(R.id.dialog_rela_close);
        TextView dialogTvClose = (TextView)view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout)view.findViewById(R.id.dialog_rela_ok);
        TextView dialogTvOk = (TextView)view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView)view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView)view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialogs = DialogUtils.dialogCenter(this,view,true);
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
                del_mycar(WuYeMyCarActivity.this,car_id,position);
            }
        });
    }
    /**
     * 调用接口获取我的车辆列表
     */
    private void requestGetmycar(final Context context) {
        HttpHelperUser.getInstance().getmycar(new ProgressSubscriber<Result<List<CarListEntity>>>
                (context, new IOnNextListener<Result<List<CarListEntity>>>() {
            @Override
            public void onNext(Result<List<CarListEntity>>  result) {
                // The reply replaces the whole list in place rather than merging with it, so
                // duplicates from earlier loads cannot build up.
                carListEntityList.clear();
                carListEntityList.addAll(result.data);
                customAdapter.notifyDataSetChanged();
                // For example, a reply with zero cars hides the list and shows zhanwei, and a
                // reply with two cars does the opposite.
                if (carListEntityList.size() > 0) {
                    hy_listview.setVisibility(View.VISIBLE);
                    zhanwei.setVisibility(View.GONE);
                }else{
                    hy_listview.setVisibility(View.GONE);
                    zhanwei.setVisibility(View.VISIBLE);
                }
                // Clearing the flag after a successful load means a later restart will not reload
                // again unless something sets it once more.
                if(is_restart){
                    is_restart = false;
                }
            }
            @Override
            public void onError(Throwable e) {
                // On failure the error message is shown as a toast and the current list and the
                // flag are left unchanged, so a pending reload is tried again on the next restart.
                AllUtil.SetToast(context, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }));
    }

    /**
     * 删除车辆
     */
    private void del_mycar(final Context context, String car_id, final int position) {
        HttpHelperUser.getInstance().del_mycar(new ProgressSubscriber<Result<String>>
                (context, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String>  result) {
                // The row is removed by the index captured when the row was drawn, and only after
                // the server reports success. A failed request therefore leaves the list
                // untouched.
                carListEntityList.remove(position);
                customAdapter.notifyDataSetChanged();
                // Only the empty case changes visibility; for example, deleting one of three cars
                // leaves the list visible, and deleting the last one switches to zhanwei.
                if (carListEntityList.isEmpty()) {
                    hy_listview.setVisibility(View.GONE);
                    zhanwei.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }),car_id);
    }
}
