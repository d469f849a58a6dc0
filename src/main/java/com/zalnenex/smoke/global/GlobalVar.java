/*
 * Wraps one private preferences file named "smoke". Each getter reads it afresh and each setter
 * writes a single key with apply, so values persist across restarts and this object caches
 * nothing. Access goes through the eager singleton from getInstance, and the application context
 * must exist before any call.
 */
package com.zalnenex.smoke.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenex.smoke.MyApplication;

/**
 * App-wide values, kept in SharedPreferences so they survive a restart.
 */
public class GlobalVar {
    private static final GlobalVar instance = new GlobalVar();

    public static GlobalVar getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences("smoke", Context.MODE_PRIVATE);
    }

    /**
     * The backend's address; a setting, so a run can point the app at another server.
     */
    public String getServer() {
        // This default applies only while no server has been saved.
        return sp().getString("server", "http://203.0.113.10");
    }

    public void setServer(String server) {
        // apply saves in the background, yet a getter called right after already sees the new
        // value.
        sp().edit().putString("server", server).apply();
    }

    public String getPushId() {
        // An unset push id reads as null, while an unset token or login name reads as an empty
        // string.
        return sp().getString("pushId", null);
    }

    public void setPushId(String pushId) {
        sp().edit().putString("pushId", pushId).apply();
    }

    public String getToken() {
        return sp().getString("token", "");
    }

    public void setToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public String getLoginName() {
        return sp().getString("loginName", "");
    }

    public void setLoginName(String loginName) {
        sp().edit().putString("loginName", loginName).apply();
    }

    public boolean isLogin() {
        return sp().getBoolean("login", false);
    }

    public void setLogin(boolean login) {
        sp().edit().putBoolean("login", login).apply();
    }

    public long getGetCodeTime() {
        return sp().getLong("getCodeTime", 0);
    }

    public void setGetCodeTime(long getCodeTime) {
        sp().edit().putLong("getCodeTime", getCodeTime).apply();
    }

    public int getScreenHeight() {
        return sp().getInt("screenHeight", 0);
    }

    public void setScreenHeight(int screenHeight) {
        sp().edit().putInt("screenHeight", screenHeight).apply();
    }

    public boolean isFirst() {
        // True until setFirst(false) has been stored.
        return sp().getBoolean("first", true);
    }

    public void setFirst(boolean first) {
        sp().edit().putBoolean("first", first).apply();
    }
}
