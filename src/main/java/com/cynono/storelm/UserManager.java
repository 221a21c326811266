package com.cynono.storelm;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.gclibrary.SpUtils;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.ui.activity.LoginActivity;

/**
 * Keeps the logged-in user: the entity is stored as JSON in SpUtils beside the user id and token.
 */
public class UserManager {
    private static final String KEY_USER = "user_entity";
    private static final UserManager userManager = new UserManager();

    public static UserManager getUserManager() {
        return userManager;
    }

    public void saveUserEntity(UserEntity userEntity) {
        SpUtils.getInstance().putString(KEY_USER, JSON.toJSONString(userEntity));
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
