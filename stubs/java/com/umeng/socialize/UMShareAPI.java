package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng sign-in and share service (not served). A run sets the profile the
 * platform signs in with; with none the platform app counts as not installed.
 */
public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();
    private static Map<String, String> profile;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Sets the signed-in profile (keys openid, name, profile_image_url), or null for no platform app.
     */
    public static void setProfile(Map<String, String> signedIn) {
        profile = signedIn;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return profile != null;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data = new HashMap<>(profile);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 2, data));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
