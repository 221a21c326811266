/*
 * Builds the account page: a profile header with balances and invite code, an order-status grid
 * with badge counts, a shortcut grid, a settings list, a cart badge, and a daily sign-in strip
 * with a reminder switch. initData fills the static entry lists once. onResume sends five
 * independent requests, and each callback writes into shared fields (userEntity, mine_amount, the
 * entry lists, mine_signEntity, is_signin) and refreshes the bound views. The sign-in flow depends
 * on that order: mine_signEntity must already be stored by requestGetSign_in when the sign-in
 * button is pressed. A successful sign-in flips today's cell, raises the local balance and reloads
 * the strip. The on_init flag lets code set the reminder switch without its listener sending a
 * request.
 */
package com.cynono.storelm.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseFragment;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.gclibrary.view.NoScrollListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.CartEntity;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.CommonTypeEntity;
import com.cynono.storelm.entity.StoreApplyEntity;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.entity.mine.Mine_SignSuccessEntity;
import com.cynono.storelm.entity.mine.Mine_signEntity;
import com.cynono.storelm.entity.mine.Mine_signListEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.WebActivity;
import com.cynono.storelm.ui.activity.WebsYQActivity;
import com.cynono.storelm.ui.activity.mine.MineAboutActivity;
import com.cynono.storelm.ui.activity.mine.MineAddrActivity;
import com.cynono.storelm.ui.activity.mine.MineCalendarActivity;
import com.cynono.storelm.ui.activity.mine.MineCenterSetActivity;
import com.cynono.storelm.ui.activity.mine.MineCollectActivity;
import com.cynono.storelm.ui.activity.mine.MineCollectSeeActivity;
import com.cynono.storelm.ui.activity.mine.MineCommentActivity;
import com.cynono.storelm.ui.activity.mine.MineCzActivity;
import com.cynono.storelm.ui.activity.mine.MineDjqActivity;
import com.cynono.storelm.ui.activity.mine.MineHYActivity;
import com.cynono.storelm.ui.activity.mine.MineInviteActivity;
import com.cynono.storelm.ui.activity.mine.MineJianYiListActivity;
import com.cynono.storelm.ui.activity.mine.MineMoneyActivity;
import com.cynono.storelm.ui.activity.mine.MineMsgActivity;
import com.cynono.storelm.ui.activity.mine.MineOrderActivity;
import com.cynono.storelm.ui.activity.mine.MineRealActivity;
import com.cynono.storelm.ui.activity.mine.MineRealResultActivity;
import com.cynono.storelm.ui.activity.mine.MineSjrzActivity;
import com.cynono.storelm.ui.activity.mine.MineStoreAddActivity;
import com.cynono.storelm.ui.activity.mine.MineUserActivity;
import com.cynono.storelm.ui.activity.mine.MineUserCodeActivity;
import com.cynono.storelm.ui.activity.mine.MineZfPwdActivty;
import com.cynono.storelm.ui.activity.wuye.WuYeBXActivity;
import com.cynono.storelm.ui.activity.wuye.WuYePayActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.CodeZxingUtils;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.MineSignInAdapter;
import com.cynono.storelm.view.NonScrollGridView;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.tv_djq)
    TextView tvDjq;
    @BindView(R.id.tv_ye)
    TextView tvYe;
    @BindView(R.id.tv_zkjj)
    TextView tvZkjj;
    @BindView(R.id.gv_order)
    GridView gvOrder;
    @BindView(R.id.lv)
    NoScrollListView lv;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    /**
     * Kept as a field because requestGetOrderNum writes new counts into lOrder and then calls
     * notifyDataSetChanged on this adapter.
     */
    private CommonAdapter<CommonTypeEntity> orderAdapter;
    private CommonAdapter<CommonTypeEntity> adapter;
    /**
     * Six order-status entries in a fixed order. requestGetOrderNum assigns counts by index 0 to
     * 5, so reordering here needs the same change there.
     */
    private List<CommonTypeEntity> lOrder = new ArrayList<>();
    /**
     * Backs the mine_user shortcut grid, whose click switch picks a target by position rather than
     * by label.
     */
    private List<CommonTypeEntity> lOrder1 = new ArrayList<>();
    /**
     * Backs the lv settings list, whose click switch picks a target by the entry's label text.
     */
    private List<CommonTypeEntity> list = new ArrayList<>();
    /**
     * Profile last read from UserManager by initUserData. It stays null until a stored user
     * exists, so the code dialog and user-code clicks check it and do nothing while it is null.
     */
    private UserEntity userEntity;
    /**
     * While true, the reminder switch listener ignores changes. Code sets it around its own
     * setChecked calls so that restoring server state or reverting a cancelled change sends no
     * request and opens no dialog.
     */
    public boolean on_init=false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Gives the invite-code block, the order grid and the cart badge rounded backgrounds with
        // radius 8 in their own colors.
        Tools.setBgCircle(llCode, 8, R.color.text_red_FBEAE4);
        Tools.setBgCircle(gvOrder, 8, R.color.view_bg);
        Tools.setBgCircle(tvCount, 8, R.color.text_red_FF4B4B);
        // By the time this fires, the switch already shows the new state. Turning it on sends the
        // request at once. Turning it off first asks for confirmation. The request callbacks or
        // the cancel branch then keep or revert that state.
        notice_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skipped while on_init is true, which is how programmatic setChecked calls avoid
                // looping back into requests.
                if (!on_init) {
                    if (isChecked) {
                        requestSetSign_in(isChecked);
                    } else {
                        AllUtil.ShowAllDialog(getActivity(), "关闭后可能会忘记签到,\n错过更多奖励~", "", "否", "是", new AllUtil.All_DiaLog_Center() {
                            @Override
                            public void onSure_btn() {
                                // Confirmed: sends the request with false. The switch stays off
                                // unless the request fails.
                                requestSetSign_in(isChecked);
                            }

                            @Override
                            public void onClose_btn() {
                                // Cancelled: the switch goes back to its previous state under
                                // on_init, so this revert does not reach the listener's logic a
                                // second time.
                                on_init=true;
                                notice_switch.setChecked(!isChecked);
                                on_init=false;
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shows a centered two-button dialog with the given title and message. The close button only
     * dismisses it, and the confirm button logs the user out through UserManager.
     */
    public void initToStoreDialog(final String dialog_title1, final String dialog_tv_msg1, final boolean check_url) {
        View view = View.inflate(context, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialog = DialogUtils.dialogCenter(context, view, true);
        Tools.showDialog(dialog);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getUserManager().loginOut(getActivity());
            }
        });
    }

    @Override
    protected void initData() {
        initGvOrder();
        initGvOrders();
        initLv();
    }

    private void initGvOrder() {
        // The count field starts at 0 for every entry and is filled in later by
        // requestGetOrderNum.
        lOrder.add(new CommonTypeEntity(0, "待付款", R.mipmap.daizhifu));
        lOrder.add(new CommonTypeEntity(0, "待配送", R.mipmap.peisong));
        lOrder.add(new CommonTypeEntity(0, "待收货", R.mipmap.daishouhuo));
        lOrder.add(new CommonTypeEntity(0, "待使用", R.mipmap.daishiyong));
        lOrder.add(new CommonTypeEntity(0, "待评价", R.mipmap.daipingjia));
        lOrder.add(new CommonTypeEntity(0, "退款/售后", R.mipmap.tuikuan));
        gvOrder.setFocusable(false);
        orderAdapter = new CommonAdapter<CommonTypeEntity>(context, R.layout.item_mine_order, lOrder) {
            @Override
            protected void convert(ViewHolder holder, CommonTypeEntity commonTypeEntity, final int position) {
                Tools.setBgCircle(holder.getView(R.id.tv_count), 8, R.color.text_red_FF4B4B);
                holder.setText(R.id.tv, commonTypeEntity.name);
                holder.setImageResource(R.id.iv, commonTypeEntity.icon);
                holder.setText(R.id.tv_count, commonTypeEntity.count + "");
                // The badge shows only for a positive count. For example, count 3 shows "3", and
                // count 0 hides the badge.
                holder.setVisible(R.id.tv_count, commonTypeEntity.count > 0);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The grid position is passed as the order screen's type, so the first
                        // entry sends 0 and the last sends 5. The all-orders button also sends
                        // type 0.
                        bundle.putInt("type", position);
                        launch(MineOrderActivity.class, bundle);
                    }
                });
            }
        };
        gvOrder.setAdapter(orderAdapter);
    }

    private void initGvOrders() {
        lOrder1.add(new CommonTypeEntity(0, "邀请有礼", R.mipmap.yaoqing));
        lOrder1.add(new CommonTypeEntity(0, "好友列表", R.mipmap.haoyou));
        lOrder1.add(new CommonTypeEntity(0, "亲情账号", R.mipmap.family_img));
        lOrder1.add(new CommonTypeEntity(0, "我要投诉", R.mipmap.mine_kefu));
        lOrder1.add(new CommonTypeEntity(0, "建议有奖", R.mipmap.jianyiyoujiang));
        lOrder1.add(new CommonTypeEntity(0, "在线客服", R.mipmap.zaixiankefu));
        mine_user.setFocusable(false);
        // kept apart from orderAdapter so order counts still refresh the order grid
        CommonAdapter<CommonTypeEntity> centerAdapter = new CommonAdapter<CommonTypeEntity>(context, R.layout.item_mine_center, lOrder1) {
            @Override
            protected void convert(ViewHolder holder, CommonTypeEntity commonTypeEntity, final int position) {
                Tools.setBgCircle(holder.getView(R.id.tv_count), 8, R.color.text_red_FF4B4B);
                holder.setText(R.id.tv, commonTypeEntity.name);
                holder.setImageResource(R.id.iv, commonTypeEntity.icon);
                holder.setText(R.id.tv_count, commonTypeEntity.count + "");
                holder.setVisible(R.id.tv_count, commonTypeEntity.count > 0);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Positions 0 to 5 match, in order, the six entries added to lOrder1
                        // above.
                        switch (position) {
                            case 0:
                                // The invite entry needs yq_yrl, which initUserData copies from
                                // the profile. Until the profile arrives, or while the link is
                                // empty, the tap does nothing.
                                if (!TextUtils.isEmpty(yq_yrl)) {
                                    Intent intents = new Intent(getActivity(), WebsYQActivity.class);
                                    intents.putExtra("WEB_URL", yq_yrl);
                                    intents.putExtra("title", "邀请有礼");
                                    startActivity(intents);
                                }
                                break;
                            case 1:
                                launch(MineHYActivity.class);
                                break;
                            case 2:
                                launch(MineStoreAddActivity.class);
                                break;
                            case 3:
                                // The complaint entry opens the comment screen with type 2 and an
                                // empty store id.
                                Intent jubao = new Intent(getActivity(), MineCommentActivity.class);
                                jubao.putExtra("type", 2);
                                jubao.putExtra("store_id", "");
                                startActivity(jubao);
                                break;
                            case 4:
                                launch(MineJianYiListActivity.class);
                                break;
                            case 5:
                                // The online-service entry opens a fixed web page in WebActivity
                                // with its own title.
                                Intent intents = new Intent(getActivity(), WebActivity.class);
                                intents.putExtra("WEB_URL", "https://h5.helpdesk.example/kefu.html");
                                intents.putExtra("title", "在线客服");
                                startActivity(intents);
                                break;
                            case 6:
                                break;
                            case 7:
                                launch(WuYePayActivity.class);
                                break;
                            case 8:
                                launch(WuYeBXActivity.class);
                                break;
                        }
                    }
                });
            }
        };
        mine_user.setAdapter(centerAdapter);
    }

    private void initLv() {
        // Labels here must match the case labels in the click switch exactly. Matching is by text,
        // so reordering these entries does not change where a tap goes.
        list.add(new CommonTypeEntity(0, "邀请有礼", R.mipmap.mine_yqyl));
        list.add(new CommonTypeEntity(0, "收货地址", R.mipmap.mine_shdz));
        list.add(new CommonTypeEntity(0, "支付密码", R.mipmap.mine_zfpwd));
        list.add(new CommonTypeEntity(0, "实名认证", R.mipmap.mine_gywm));
        list.add(new CommonTypeEntity(0, "商家入驻", R.mipmap.mine_gywm));
        list.add(new CommonTypeEntity(0, "关于我们", R.mipmap.mine_gywm));
        list.add(new CommonTypeEntity(0, "用户协议", R.mipmap.mine_gywm));
        list.add(new CommonTypeEntity(0, "隐私条款", R.mipmap.mine_gywm));
        lv.setFocusable(false);
        adapter = new CommonAdapter<CommonTypeEntity>(context, R.layout.item_mine, list) {
            @Override
            protected void convert(ViewHolder holder, final CommonTypeEntity commonTypeEntity, final int position) {
                Tools.setBgCircle(holder.getView(R.id.ll_bg), 8, R.color.view_bg);
                holder.setImageResource(R.id.iv, commonTypeEntity.icon);
                holder.setText(R.id.tv, commonTypeEntity.name);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // String switch on the label. A label with no matching case falls through
                        // to default and the tap does nothing.
                        switch (commonTypeEntity.name) {
                            case "关于我们":
                                launch(MineAboutActivity.class);
                                break;
                            case "商家端APP下载":
                                Tools.openBrowser(context, "https://h5.mallapp.example/download.html");
                                break;
                            case "收货地址":
                                launch(MineAddrActivity.class);
                                break;
                            case "支付密码":
                                // The payment-password screen is not opened directly. The server
                                // is asked first, and its message becomes the screen's type.
                                requestCheckPayPwd();
                                break;
                            case "实名认证":
                                // Whether the real-name screen or its result screen opens depends
                                // on the server reply in requestIndexKyc.
                                requestIndexKyc();
                                break;
                            case "商家入驻":
                                // Whether the store application form or its result screen opens
                                // depends on the reply in requestGetApplyStore.
                                requestGetApplyStore();
                                break;
                            case "邀请有礼":
                                launch(MineInviteActivity.class);
                                break;
                            case "财务明细":
                                launch(MineMoneyActivity.class);
                                break;
                            case "用户协议":
                                // The web pages receive only a URL in the bundle. Unlike the
                                // online-service entry, no title is passed.
                                bundle.putString("WEB_URL", "https://h5.mallapp.example/agreement_h51.html");
                                launch(WebActivity.class, bundle);
                                break;
                            case "隐私条款":
                                bundle.putString("WEB_URL", "https://h5.mallapp.example/privacy_h5_android.html");
                                launch(WebActivity.class, bundle);
                                break;
                            case "官方客服":
                            default:
                                break;
                        }
                    }
                });
            }
        };
        lv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this page refetches user info, order counts, cart totals, the sign-in
        // days and the unread state, so balances and badges reflect changes made elsewhere.
        requestGetUserInfo();
        requestGetOrderNum();
        requestGetCarts();
        requestGetSign_in();
        requestGetMsgReadStatus();
    }

    /**
     * Rebuilt by requestGetSign_in on each successful load from that response. flipTargetItem
     * casts its view holders to MineSignInAdapter.ViewHolder.
     */
    MineSignInAdapter adapters;
    @BindView(R.id.everday_sign_in_list)
    RecyclerView everday_sign_in_list;
    /**
     * Last sign-in data from the server. requesttoMine_Sign reads its total_days, so it must be
     * set before a sign-in succeeds.
     */
    Mine_signEntity mine_signEntity;

    /**
     * Attaches the current adapters to the strip with a horizontal LinearLayoutManager. adapters
     * must already be assigned, which requestGetSign_in does just before calling this. Each call
     * also installs a fresh layout manager.
     */
    public void Init_Goods_List(List<Mine_signListEntity> list, Context mContext) {
        everday_sign_in_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        everday_sign_in_list.setAdapter(adapters);
        adapters.setOnItemClickListener(new MineSignInAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
            }
        });
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from BaseFragment and is used as the ButterKnife target, so every
        // @BindView field resolves against this layout.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, so view access after this point finds
        // null.
        unbinder.unbind();
    }

    /**
     * A view reaches the switch below only if its id is listed in this annotation. The switch
     * itself matches on the R.id constants.
     */
    @OnClick({2131690767, 2131689879, 2131690065, 2131690771, 2131689782, 2131690775, 2131690772, 2131690770,
            2131690777, 2131690768, 2131689865, 2131690119, 2131690392, 2131690776, 2131690110, 2131690113})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_collect:
                Intent collect = new Intent(getActivity(), MineCollectActivity.class);
                // The collect and browse-history screens both open with an extra type: 0 here and
                // 1 for ll_see.
                collect.putExtra("type", 0);
                startActivity(collect);
                break;
            case R.id.ll_zkjj:
                // The balance row and this row open the same money screen, with type 1 for the
                // balance and type 2 for this row.
                bundle.putInt("type", 2);
                launch(MineMoneyActivity.class, bundle);
                break;
            case R.id.iv_msg:
                launch(MineMsgActivity.class);
                break;
            case R.id.ll_code:
                initCodeDialog();
                break;
            case R.id.now_signin://立即签到、明日再来
                // is_signin comes from today's entry in the last sign-in load. When it is already
                // set, a toast replaces the request, so one tap cannot sign in twice.
                if (is_signin) {
                    AllUtil.SetToast(getActivity(), "今天已经签到了哦~", 0);
                } else {
                    requesttoMine_Sign();
                }

                break;
            case R.id.iv_head:
                Intent intent = new Intent(context, MineUserActivity.class);
                startActivity(intent);
                break;
            case R.id.user_code:
                // Needs the loaded profile. Its phone, nickname, avatar and invite code are passed
                // to the user-code screen. Before the first profile load, the tap does nothing.
                if (userEntity != null) {
                    bundle.putString("Phone_num", userEntity.phone);
                    bundle.putString("User_name", userEntity.nickname);
                    bundle.putString("User_head_img_path", userEntity.avatar);
                    bundle.putString("User_code", userEntity.inv_code);
                    launch(MineUserCodeActivity.class, bundle);
                }
                break;
            case R.id.iv_set:
                launch(MineCenterSetActivity.class);
                break;
            case R.id.ll_ye:
                bundle.putInt("type", 1);
                launch(MineMoneyActivity.class, bundle);
                break;
            case R.id.tv_cz:
                launch(MineCzActivity.class);
                break;
            case R.id.ll_djq:
                launch(MineDjqActivity.class);
                break;
            case R.id.ll_see:
                Intent oldsee = new Intent(getActivity(), MineCollectSeeActivity.class);
                oldsee.putExtra("type", 1);
                startActivity(oldsee);
                break;
            case R.id.sign_in_btn://赚钱日历
                launch(MineCalendarActivity.class);
                break;
            case R.id.ll_all_order://全部订单
                bundle.putInt("type", 0);
                launch(MineOrderActivity.class, bundle);
                break;
        }
    }

    /**
     * Shows the invite code as text, a 520x161 barcode and a 400x400 QR image, all built from
     * userEntity.inv_code. Nothing happens until the profile is loaded.
     */
    private void initCodeDialog() {
        if (userEntity != null) {
            View view = View.inflate(context, R.layout.dialog_code, null);
            ImageView ivDClose = (ImageView) view.findViewById(R.id.iv_d_close);
            ImageView ivDTxm = (ImageView) view.findViewById(R.id.iv_d_txm);
            TextView tvDNo = (TextView) view.findViewById(R.id.tv_d_no);
            ImageView ivDEwm = (ImageView) view.findViewById(R.id.iv_d_ewm);
            tvDNo.setText(userEntity.inv_code);
            ivDTxm.setImageBitmap(CodeZxingUtils.createBarcode(userEntity.inv_code, 520, 161));
            // The last argument is the logo for the QR image; null means none is drawn.
            ivDEwm.setImageBitmap(CodeUtils.createImage(userEntity.inv_code, 400, 400, null));
            Dialog dialog = DialogUtils.dialogCenter(context, view, true);
            Tools.showDialog(dialog);
            ivDClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(dialog);
                }
            });
        }
    }

    private void initUserData() {
        // Raised before any setChecked below, so restoring the switch from the profile does not
        // send a reminder request.
        on_init=true;
        userEntity = UserManager.getUserManager().getUserEntity();
        if (userEntity != null) {
            // The invite link used by the shortcut grid's first entry is copied here.
            yq_yrl = userEntity.invite_url;
            // The displayed reward balance starts from the server's gold value and is later raised
            // locally by applySignReward.
            mine_amount=userEntity.gold;
            GlideUtil.loadCircle(getActivity(), userEntity.avatar, ivHead);
            tvName.setText(userEntity.nickname);
            tvTel.setText(Const.hideMiddle(userEntity.phone));
            tvNo.setText("No:" + userEntity.inv_code);
            tvCollect.setText(userEntity.no_store_coll + "");
            tvSee.setText(userEntity.no_brow + "");
            tvDjq.setText(userEntity.no_coupon + "");
//============浮点型转换=======================================================
            String ye = String.format(Locale.getDefault(), "%.2f", userEntity.amount);
            String zkjj = String.format(Locale.getDefault(), "%.2f", mine_amount);
            tvYe.setText("\uffe5" + ye);
            tvZkjj.setText("\uffe5" + zkjj);
            // The gold value is also published in a static field on Const for other screens to
            // read.
            Const.USER_ZK_MONEY = userEntity.gold;
            // is_sign equal to 1 means the reminder is on. Any other value is treated as off.
            if (userEntity.is_sign == 1) {
                is_signin_notice = true;
                notice_switch.setChecked(true);
            } else {
                is_signin_notice = false;
                notice_switch.setChecked(false);
            }
            on_init=false;
        }
    }

    /**
     * Displayed reward balance, kept apart from userEntity so that a sign-in reward can be added
     * without refetching the profile.
     */
    float mine_amount=0;
    String yq_yrl = "";
    /**
     * The latest invite code, copied from each profile response.
     */
    public String inv_code = "";

    /********
     * 获取个人信息
     *********/
    private void requestGetUserInfo() {
        // The response is saved into UserManager first because initUserData reads the profile back
        // from there. Errors are ignored, so the header keeps its previous values.
        HttpHelperUser.getInstance().getUserInfo(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<UserEntity>>() {
            @Override
            public void onNext(Result<UserEntity> result) {
                UserManager.getUserManager().saveUserEntity(result.data);
                inv_code = result.data.inv_code;
                initUserData();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), SpUtils.getInstance().getUserID());
    }

    /**
     * Decides between the real-name form and its result screen. A null data field opens the form.
     * Any non-null data opens the result screen with type 0 and a fixed status of 2.
     */
    private void requestIndexKyc() {
        HttpHelperUser.getInstance().indexKyc(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                if (result.data == null) {
                    launch(MineRealActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putInt("status", 2);
                    launch(MineRealResultActivity.class, bundle);
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    private boolean is_signin = false;

    /**
     * Decides between the store application form and its result screen. Null data opens the form.
     * Otherwise the result screen gets type 1 and the status from the server.
     */
    private void requestGetApplyStore() {
        HttpHelperUser.getInstance().getApplyStore(new ProgressSubscriber<>(context, new IOnNextListener<Result<StoreApplyEntity>>() {
            @Override
            public void onNext(Result<StoreApplyEntity> result) {
                if (result.data == null) {
                    launch(MineSjrzActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("status", result.data.status);
                    launch(MineRealResultActivity.class, bundle);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /*******
     * 获取订单数
     ********/
    private void requestGetOrderNum() {
        // Copies six server counters into the grid entries by index: no1, no3, no9, no4, no5 and
        // no7 go to entries 0 to 5 in that order. This relies on lOrder already holding its six
        // entries, since get() throws on a missing index.
        HttpHelperUser.getInstance().getOrderNum(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<CommonEntity>>() {
            @Override
            public void onNext(Result<CommonEntity> result) {
                lOrder.get(0).count = result.data.no1;
                lOrder.get(1).count = result.data.no3;
                lOrder.get(2).count = result.data.no9;
                lOrder.get(3).count = result.data.no4;
                lOrder.get(4).count = result.data.no5;
                lOrder.get(5).count = result.data.no7;
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), 1);
    }

    /**
     * Mirrors the reminder switch. It is set from the profile and updated by each setMine_Sign
     * result.
     */
    private boolean is_signin_notice = false;

    /*******
     * 获取未读消息状态
     *********/
    private void requestGetMsgReadStatus() {
        // A value above zero selects the unread icon. Zero or less selects the plain icon.
        HttpHelperUser.getInstance().getMsgReadStatus(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<Integer>>() {
            @Override
            public void onNext(Result<Integer> result) {
                ivMsg.setImageResource(result.data > 0 ? R.mipmap.home_msg_yes : R.mipmap.home_msg_no);
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /*******
     * 验证支付密码
     ********/
    private void requestCheckPayPwd() {
        // The reply's msg, not its data, is passed as the string type of the payment-password
        // screen.
        HttpHelperUser.getInstance().checkPayPwd(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                Bundle bundle = new Bundle();
                bundle.putString("type", result.msg);
                launch(MineZfPwdActivty.class, bundle);
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * Sums the count of every item across all cart groups. For example, groups holding 2 and 1,
     * plus a group holding 3, give 6, and the badge shows "6". A total of 0 hides the badge with
     * GONE.
     */
    public void requestGetCarts() {
        HttpHelperUser.getInstance().getCarts(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> result) {
                // Reset on each response so that repeated onResume calls do not add to the
                // previous total.
                cartCount = 0;
                for (int i = 0; i < result.data.size(); i++) {
                    CommonEntity commonEntity = result.data.get(i);
                    for (CartEntity cartEntity : commonEntity.cart_list) {
                        cartCount = cartCount + cartEntity.count;
                    }
                }
                tvCount.setText(cartCount + "");
                tvCount.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), null);
    }

    @BindView(R.id.ll_all_order)
    TextView llAllOrder;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_ye)
    LinearLayout llYe;
    @BindView(R.id.ll_djq)
    LinearLayout llDjq;
    @BindView(R.id.ll_zkjj)
    LinearLayout llZkjj;
    @BindView(R.id.ll_see)
    LinearLayout llSee;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_cz)
    TextView tvCz;
    @BindView(R.id.mine_user)
    NonScrollGridView mine_user;
    /**
     * Total item count from the last cart response, shown on tvCount.
     */
    private int cartCount;
    /**
     * Shared list handed to each new MineSignInAdapter. It is cleared and refilled on every
     * sign-in load.
     */
    private List<Mine_signListEntity> lTypeQ = new ArrayList<>();

    /**
     * Sends the new reminder setting. On failure the switch goes back to the opposite of is_open
     * and the server message is shown as a toast.
     */
    private void requestSetSign_in(final boolean is_open) {//关闭和开启签到提醒
        HttpHelperUser.getInstance().setMine_Sign(new ProgressSubscriber<>(context, true, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // On success the switch already shows is_open, so setChecked with the same value
                // changes nothing and fires no listener.
                if (is_open) {
                    is_signin_notice = is_open;
                    notice_switch.setChecked(is_open);
                } else {
                    is_signin_notice = is_open;
                    notice_switch.setChecked(is_open);
                }
            }

            @Override
            public void onError(Throwable e) {
                // on_init brackets the revert so the change back does not send another request or
                // open the confirm dialog.
                on_init = true;
                if (is_open) {
                    is_signin_notice = false;
                    notice_switch.setChecked(false);
                } else {
                    is_signin_notice = true;
                    notice_switch.setChecked(true);
                }
                on_init = false;
                AllUtil.SetToast(getActivity(), e.getMessage() + "", 0);
            }
        }));
    }

    @BindView(R.id.now_signin)
    RelativeLayout now_signin;
    @BindView(R.id.sign_in_line)
    LinearLayout sign_in_line;
    @BindView(R.id.now_signin_tv)
    TextView now_signin_tv;
    @BindView(R.id.signin_num)
    TextView signin_num;
    @BindView(R.id.notice_switch)
    Switch notice_switch;
    /**
     * The server signs in for today and returns the reward and the day count. Those values drive
     * the flip animation on today's cell.
     */
    private void requesttoMine_Sign() {//签到
        HttpHelperUser.getInstance().toMine_Sign(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<Mine_SignSuccessEntity>>() {
            @Override
            public void onNext(Result<Mine_SignSuccessEntity> result) {
                // Today's cell is at index total_days - 1. For example, total_days 3 flips adapter
                // position 2.
                flipTargetItem(mine_signEntity.total_days-1,result.data.reward,result.data.number);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(getActivity(), e.getMessage() + "", 0);
            }
        }));
    }

    /**
     * Loads the sign-in strip. It rebuilds the adapter, shows or hides the strip, and sets the
     * button to signed or not signed from today's entry. On error the strip is hidden.
     */
    final void requestGetSign_in() {//获取签到信息
        HttpHelperUser.getInstance().getMine_Sign(new ProgressSubscriber<>(getActivity(), false, new IOnNextListener<Result<Mine_signEntity>>() {
            @Override
            public void onNext(Result<Mine_signEntity> result) {
                AllUtil.GetLog(1, "Mine_signEntity", "" + result.data);
                lTypeQ.clear();
                lTypeQ.addAll(result.data.days);
                mine_signEntity=result.data;
                // A new adapter is built for each response, holding both the shared day list and
                // the full response.
                adapters = new MineSignInAdapter(lTypeQ, getActivity(),result.data);
                Init_Goods_List(lTypeQ, getActivity());

                // With no days, the strip is hidden and the method returns before the button state
                // is touched, so is_signin keeps its previous value.
                if (result.data.days.size() <= 0) {//判断顶部显示开启或者关闭
                    sign_in_line.setVisibility(View.GONE);
                    return;
                } else {
                    sign_in_line.setVisibility(View.VISIBLE);
                }
                // Today's entry is days.get(total_days - 1). With total_days 5 it reads
                // days.get(4). is_sign equal to 1 shows the come-tomorrow label and background and
                // sets is_signin.
                if (result.data.days.get(result.data.total_days - 1).is_sign == 1) {//判断是否签到了
                    now_signin_tv.setText("明日再来");
                    now_signin.setBackgroundResource(R.mipmap.now_sign_in_no);
                    is_signin = true;
                } else {
                    now_signin_tv.setText("立即签到");
                    now_signin.setBackgroundResource(R.mipmap.now_sign_in);
                    is_signin = false;
                }
                // Shows the server's number field in the counter text.
                signin_num.setText(result.data.number + "");
                // Scrolls the horizontal strip so today's cell is brought into view.
                everday_sign_in_list.smoothScrollToPosition(result.data.total_days - 1);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "Mine_signEntity", "" + e.getMessage());
                sign_in_line.setVisibility(View.GONE);
            }
        }));
    }
    /**
     * Flips today's sign-in cell twice. Each flip is a 200 ms half-turn out to edge-on followed by
     * a 200 ms half-turn back, about 800 ms in all. The balance update, the reward dialog and the
     * reload of sign-in data run when the second flip reaches edge-on. When the cell has no bound
     * view holder, the list is scrolled toward it and those steps run without the flip.
     */
    private void flipTargetItem(int postion,float money,String day) {
        // 1. 获取目标ViewHolder
        RecyclerView.ViewHolder viewHolder = everday_sign_in_list.findViewHolderForAdapterPosition(postion);
        if (viewHolder != null) {
            RelativeLayout container = ((MineSignInAdapter.ViewHolder) viewHolder).ll_sign_in_btn;
            // The camera distance scales with screen density. For example, density 3 at 480 dpi
            // gives 20 * 3 * 480 = 28800. A larger distance keeps the rotationY flip from looking
            // stretched by perspective.
            container.setCameraDistance(20 * container.getResources().getDisplayMetrics().density
                    * container.getResources().getDisplayMetrics().densityDpi);

            // 2. 定义固定播放顺序的动画
            ObjectAnimator flipOut = ObjectAnimator.ofFloat(container, "rotationY", 0f, 90f);
            flipOut.setDuration(200);

            // Starting at -90 makes the card come back from the opposite edge instead of reversing
            // the first half-turn.
            ObjectAnimator flipIn = ObjectAnimator.ofFloat(container, "rotationY", -90f, 0f);
            flipIn.setDuration(200);

            // 3. 使用AnimatorListener链式触发
            flipOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipIn.start(); // 第一段结束触发第二段
                }
            });

            flipIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A delay of 0 posts the second flip to the next pass of the view's message
                    // queue, after the first flip's end callback has returned.
                    container.postDelayed(() -> {
                        ObjectAnimator flipBackOut = ObjectAnimator.ofFloat(container, "rotationY", 0f, 90f);
                        flipBackOut.setDuration(200);
                        ObjectAnimator flipBackIn = ObjectAnimator.ofFloat(container, "rotationY", -90f, 0f);
                        flipBackIn.setDuration(200);

                        flipBackOut.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                flipBackIn.start();
                                // The second half-turn and the reward update start together, so
                                // the balance text and dialog change while the card turns back.
                                applySignReward(money, day);
                            }
                        });
                        flipBackOut.start();
                    }, 0); // 停留延迟
                }
            });

            // 4. 启动第一段动画
            flipOut.start();
        } else {
            // Without a bound cell, the list is only scrolled toward today's position and the
            // reward is applied at once.
            everday_sign_in_list.smoothScrollToPosition(postion);
            applySignReward(money, day);
        }
    }

    /**
     * Adds the reward to the displayed balance, shows the reward dialog with the amount and day
     * text, then reloads the sign-in data. The reload rebuilds the strip and switches the button
     * to its signed state.
     */
    private void applySignReward(float money, String day) {
        // The addition is local. For example, 12.50 plus 0.30 shows "12.80", because %.2f rounds
        // any float remainder. The server value replaces it on the next profile load.
        mine_amount=mine_amount+money;
        //============浮点型转换=======================================================
        String zkjj = String.format(Locale.getDefault(), "%.2f", mine_amount);
        tvZkjj.setText("\uffe5" + zkjj);
        AllUtil.ShowSignDialog(context, money + "", day);
        // The reload resets is_signin from the server, so further taps show the already-signed
        // toast.
        requestGetSign_in();
    }
}
