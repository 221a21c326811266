/*
 * Shows the saved search history as tappable tags and passes a chosen search word to the results
 * screen. initData sets up the keyboard search action and copies the stored history from
 * UserManager into list, which the TagAdapter draws inside tfl. Each way of searching goes through
 * gotoDes: pressing search on the keyboard, tapping tv_search, or tapping a tag. gotoDes records
 * the word and opens HomeSearchDesActivity. Tapping iv_del empties the history both on screen and
 * in storage.
 */
package com.cynono.storelm.ui.activity.home;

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

public class HomeSearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Backing list for the tag adapter. It is filled once from the stored history and later
     * cleared in place, so the adapter keeps pointing at the same object.
     */
    private List<String> list = new ArrayList<>();
    private TagAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String strContent = etSearch.getText().toString();
                    gotoDes(strContent);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after gotoDes.
                return false;
            }
        });
    }

    private void initRv() {
        // This is null when nothing has been saved, which is why the copy below is guarded.
        List<String> lTemps = UserManager.getUserManager().getHistroys();
        if (lTemps != null) {
            list.addAll(lTemps);
        }
        adapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, final String item) {
                View view = Tools.inflate(context, R.layout.item_home_search);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                Tools.setBgCircle(tv, 27, R.color.huise);
                tv.setText(item);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoDes(item);
                    }
                });

                return view;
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
                finishAfterTransition();
                break;
            case R.id.tv_search:
                showKeyboard(false);
                String strContent = etSearch.getText().toString();
                gotoDes(strContent);
                break;
            case R.id.iv_del:
                // Clearing the shared list, refreshing the tag layout, then saving the empty list
                // keeps the screen and the stored history in step.
                list.clear();
                adapter.notifyDataChanged();
                UserManager.getUserManager().saveHistroys(list);
                break;
        }
    }

    private void gotoDes(String strContent) {
        // The word is saved to history and then forwarded unchanged as the "keyword" extra, which
        // HomeSearchDesActivity reads in its initData.
        UserManager.getUserManager().addHistoryWord(strContent);
        Intent intent = new Intent(context, HomeSearchDesActivity.class);
        intent.putExtra("keyword", strContent);
        startActivity(intent);
        // Finishing here means pressing back on the results screen skips this search screen.
        finish();
    }
}
