package com.core.lib_common;

import com.amap.api.location.AMapLocation;
import com.core.lib_common.data.CityData;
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
    private static final String KEY_CITY = "save_city";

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

    /**
     * The city picked on the home screen, or null before any.
     */
    public CityData getSaveCity() {
        return gson.fromJson(SpUtils.INSTANCE.getString(KEY_CITY), CityData.class);
    }

    public void saveCity(CityData cityData) {
        SpUtils.INSTANCE.putString(KEY_CITY, gson.toJson(cityData));
    }

    /**
     * The last location fix, the one LocationHelper saves too.
     */
    public AMapLocation getCurrentLocation() {
        return SpUtils.INSTANCE.getParcelableObject(AMapLocation.class);
    }

    public void setLocation(AMapLocation location) {
        SpUtils.INSTANCE.putParcelableObject(location);
    }
}
