/*
 * Shows refund progress for the order passed in the serializable "orderEntity" extra. It displays
 * the paid amount, the order sn, a status label chosen by is_back, and timeline lines with their
 * times. onCreate sets the window flags, sets the layout directly and binds the views. It then
 * calls initData, which reads the entity and fills the views. Both the confirm button and the back
 * title just finish the screen.
 */
package com.cynono.storelm.ui.activity.order;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.OrderEntity;
import com.cynono.storelm.utils.AllUtil;

public class OrderTkjdActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_price)
    TextView  tvPrice;
    @BindView(R.id.tv_no)
    TextView     tvNo;
    @BindView(R.id.tv_status)
    TextView     tvStatus;
    @BindView(R.id.tv_je)
    TextView     tvJe;
    @BindView(R.id.tv_zt)
    TextView     tvZt;
    @BindView(R.id.tv_ok)
    TextView     tvOk;
    @BindView(R.id.tv_content1)
    TextView     tvContent1;
    @BindView(R.id.tv_content2)
    TextView     tvContent2;
    @BindView(R.id.tv_content3)
    TextView     tvContent3;
    @BindView(R.id.tv_zt_text)
    TextView     tv_zt_text;
    @BindView(R.id.iv_status3)
    ImageView    ivStatus3;
    @BindView(R.id.v_line)
    View         vLine;
    /**
     * Indexed by is_back - 1: 1 gives "审核中", 2 gives "已通过" and 3 gives "未通过". Any other is_back
     * value is outside the array and throws ArrayIndexOutOfBoundsException.
     */
    private String[]    strStatuss = {"审核中", "已通过", "未通过"};
    private OrderEntity orderEntity;
    @BindView(R.id.tv_content4)
    TextView tv_content4;

    protected int getLayoutId() {
        return R.layout.activity_order_tkjd;
    }

    protected void initView() {
    }


    protected void initData() {
        // Requires the intent to carry an extras bundle; the entity may still be null, which
        // initOrderData checks.
        orderEntity = (OrderEntity) getIntent().getExtras().getSerializable("orderEntity");
        initOrderData();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//布局延伸到状态栏下
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            //设置状态栏字体颜色
            View decor = this.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_order_tkjd);
        ButterKnife.bind(this);
        // Runs after binding because initOrderData writes into the bound views.
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick({R.id.tv_ok, R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                finish();
                break;
            case R.id.back_title:
                finish();
                break;
        }
    }

    private void initOrderData() {
        // With no entity, every view keeps its layout defaults.
        if (orderEntity != null) {
            tvPrice.setText("￥" + orderEntity.amount_pay);
            tvNo.setText(orderEntity.sn);
            tvStatus.setText(strStatuss[orderEntity.is_back - 1]);
            tvJe.setText("￥" + orderEntity.amount_pay);
            // Copies the label chosen above so that both status fields always match.
            tvZt.setText(tvStatus.getText().toString());
            tvContent1.setText("预计 1~7 个工作日内退款到账\n" + Const.isEmpty(orderEntity.back_time_text));
            tvContent2.setText("状态：" + tvStatus.getText().toString() + "\n" + Const.isEmpty(orderEntity.back_check_time_text));
            // Only the approved state (is_back 2) marks the third step as reached by setting its
            // icon, line colour and text colour.
            if (orderEntity.is_back == 2) {
                ivStatus3.setImageResource(R.mipmap.choose_yes2);
                vLine.setBackgroundResource(R.color.title_bg);
                tvContent3.setTextColor(getResources().getColor(R.color.text_gray_1F1613));
            }
            tv_zt_text.setText(strStatuss[orderEntity.is_back - 1]);
            //退款中和退款不通过不开自动退款到账
            if(strStatuss[orderEntity.is_back - 1].equals("审核中")||strStatuss[orderEntity.is_back - 1].equals("未通过")){
                tv_content4.setVisibility(View.GONE);
            }
        }
    }
}
