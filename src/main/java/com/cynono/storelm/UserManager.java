package com.cynono.storelm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.gclibrary.SpUtils;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the logged-in user: the entity is stored as JSON in SpUtils beside the user id and token;
 * and the search histories (goods and stores; orders), newest first.
 */
public class UserManager {
    private static final String KEY_USER = "user_entity";
    private static final String KEY_HISTORY = "search_history";
    private static final String KEY_HISTORY_ORDER = "search_history_order";
    // 搜索历史最多保留的条数
    private static final int HISTORY_MAX = 10;
    private static final UserManager userManager = new UserManager();

    public static UserManager getUserManager() {
        return userManager;
    }

    public void saveUserEntity(UserEntity userEntity) {
        SpUtils.getInstance().putString(KEY_USER, JSON.toJSONString(userEntity));
    }

    /**
     * The saved user, or null when none is saved.
     */
    public UserEntity getUserEntity() {
        String json = SpUtils.getInstance().getString(KEY_USER);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserEntity.class);
    }

    public List<String> getHistroys() {
        return getHistory(KEY_HISTORY);
    }

    public void saveHistroys(List<String> list) {
        saveHistory(KEY_HISTORY, list);
    }

    public void addHistoryWord(String word) {
        addHistory(KEY_HISTORY, word);
    }

    public List<String> getHistroys1() {
        return getHistory(KEY_HISTORY_ORDER);
    }

    public void saveHistroys1(List<String> list) {
        saveHistory(KEY_HISTORY_ORDER, list);
    }

    public void addHistoryWord_Order(String word) {
        addHistory(KEY_HISTORY_ORDER, word);
    }

    private List<String> getHistory(String key) {
        String json = SpUtils.getInstance().getString(key);
        return TextUtils.isEmpty(json) ? new ArrayList<String>() : JSON.parseArray(json, String.class);
    }

    private void saveHistory(String key, List<String> list) {
        SpUtils.getInstance().putString(key, JSON.toJSONString(list));
    }

    /**
     * The word goes first; an earlier search for it is dropped and only the newest HISTORY_MAX
     * stay. An empty word is not kept.
     */
    private void addHistory(String key, String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        List<String> list = getHistory(key);
        list.remove(word);
        list.add(0, word);
        saveHistory(key, list.size() > HISTORY_MAX ? list.subList(0, HISTORY_MAX) : list);
    }

    /**
     * Forgets the user (id, token, account and the saved entity) and opens the login screen as the
     * only screen left.
     */
    public void loginOut(Context context) {
        SpUtils.getInstance().clear();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
