package com.core.lib_common;

import com.core.lib_common.data.UserBiz;
import com.core.utils.SpUtils;
import com.google.gson.Gson;

/**
 * The signed-in user's stored settings, kept through SpUtils. Callers use both instance and
 * getInstance().
 */
public class SettingManager {

    public static final SettingManager instance = new SettingManager();

    private static final String KEY_USER_BIZ = "user_biz";

    private final Gson gson = new Gson();

    public static SettingManager getInstance() {
        return instance;
    }

    /**
     * Null while nobody is signed in.
     */
    public UserBiz.Info getUserBiz() {
        return gson.fromJson(SpUtils.INSTANCE.getString(KEY_USER_BIZ), UserBiz.Info.class);
    }

    public void saveUserBiz(UserBiz.Info info) {
        SpUtils.INSTANCE.putString(KEY_USER_BIZ, gson.toJson(info));
    }

    public void loginOut() {
        SpUtils.INSTANCE.putString(KEY_USER_BIZ, null);
    }
}
