package com.zalnenex.smoke.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link through the Umeng share board (WeChat friends or moments) and tells the
 * caller when a platform has been chosen and whether the share went through.
 */
public class ShareUtil {

    public interface ShareCallBack {
        /** A platform was chosen on the board and the share has started. */
        void onAfterChoose();

        /** The share ended: true when it was sent, false when it failed or was cancelled. */
        void onFinish(boolean isSuc);
    }

    public static void shareUrl(Activity activity, String title, String text, String url, String imageUrl, ShareCallBack cb) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        if (imageUrl != null && imageUrl.length() > 0) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        cb.onAfterChoose();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        cb.onFinish(true);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        cb.onFinish(false);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        cb.onFinish(false);
                    }
                })
                .open();
    }
}
