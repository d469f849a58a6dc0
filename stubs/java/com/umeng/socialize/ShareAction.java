package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share service (not served). open() shows a share board with one row per
 * platform; tapping a row starts the share and reports its outcome, which a run sets (shared, or
 * cancelled in the platform app).
 */
public class ShareAction {
    private static boolean shares = true;
    private static UMWeb last;

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** Sets whether the platform app completes the share (true) or the user cancels it there. */
    public static void setShares(boolean completes) {
        shares = completes;
    }

    /** The last link handed to a platform, or null. */
    public static UMWeb lastShared() {
        return last;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        Dialog board = new Dialog(activity);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (SHARE_MEDIA platform : platforms) {
            TextView row = new TextView(activity);
            row.setText(platform == SHARE_MEDIA.WEIXIN ? "微信" : "朋友圈");
            row.setPadding(40, 30, 40, 30);
            row.setOnClickListener(v -> {
                board.dismiss();
                share(platform);
            });
            rows.addView(row);
        }
        board.setContentView(rows);
        board.show();
    }

    private void share(SHARE_MEDIA platform) {
        if (listener != null) {
            listener.onStart(platform);
        }
        boolean completed = shares;
        if (completed) {
            last = web;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (completed) {
                listener.onResult(platform);
            } else {
                listener.onCancel(platform);
            }
        });
    }
}
