/*
 * Order search entry screen. Saved history words appear as tappable tags in a flow layout. A
 * keyword comes from the keyboard's search action, the search button or a tapped tag, and gotoDes
 * records it in UserManager history and opens OrderSearchDesActivity with it. The delete icon
 * empties the shown list and saves the empty list back.
 */
package com.cynono.storelm.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView   ivBack;
    @BindView(R.id.et_search)
    EditText    etSearch;
    @BindView(R.id.tv_search)
    TextView    tvSearch;
    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    @BindView(R.id.ll_search)
    LinearLayout  ll_search;
    @BindView(R.id.iv_del)
    ImageView     ivDel;
    private TagAdapter<String> adapter;
    /**
     * Backing list handed to the tag adapter; after changing it, notifyDataChanged is called so
     * the tags redraw.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        initListener();
        initRv();
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a search, and the text is passed on
                // unchecked, so an empty field is searched and saved as an empty word.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String strContent = etSearch.getText().toString();
                    gotoDes(strContent);
                }
                // Returning false leaves the event unconsumed, so the default editor-action
                // handling still runs.
                return false;
            }
        });
    }

    private void initRv() {
        List<String> lTemps = UserManager.getUserManager().getHistroys1();
        // A null history leaves the list, and so the tag view, empty.
        if (lTemps != null) {
            list.addAll(lTemps);
        }
        // Each tag view is inflated fresh; the final string is captured so a tap searches exactly
        // that word.
        adapter = new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, final String string) {
                View viewItem = Tools.inflate(context, R.layout.item_home_search);
                TextView tv = (TextView) viewItem.findViewById(R.id.tv);
                Tools.setBgCircle(tv, 27, R.color.huise);
                tv.setText(string);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoDes(string);
                    }
                });
                return viewItem;
            }

        };
        tfl.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishes through finishAfterTransition so any shared-element return transition
                // can play.
                finishAfterTransition();
                break;
            case R.id.tv_search: //搜索
                // Hides the keyboard before leaving, because this screen finishes right after
                // starting the result screen.
                showKeyboard(false);
                String strContent = etSearch.getText().toString();
                gotoDes(strContent);
                break;
            case R.id.iv_del:
                list.clear();
                adapter.notifyDataChanged();
                // Saving the now-empty list replaces the stored history.
                UserManager.getUserManager().saveHistroys1(list);
                break;
        }
    }

    /**
     * Records the word before leaving, then finishes so that back from the result screen does not
     * return here.
     */
    private void gotoDes(String strContent) {
        UserManager.getUserManager().addHistoryWord_Order(strContent);
        Intent intent = new Intent(context, OrderSearchDesActivity.class);
        intent.putExtra("keyword", strContent);
        startActivity(intent);
        finish();
    }

}
