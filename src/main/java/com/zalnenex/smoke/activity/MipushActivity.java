/*
 * Opens a splash screen as a subclass of Umeng's notification-click activity. It records the
 * screen height in GlobalVar, and on a first run shows LicenseDialog before going further.
 * Agreeing clears the first-run flag and calls jump. Declining finishes the activity and exits the
 * process. jump waits 500 ms on a one-thread scheduler, then posts to the main looper to open
 * MainActivity or LoginActivity depending on login state. onMessage logs the extras of a pushed
 * message and shows its "body" text in the tv view. The back key is ignored throughout.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.MyApplication;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalVar;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.widget.LicenseDialog;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MipushActivity extends UmengNotifyClickActivity {
    private static final String TAG = "MfrMessageActivity";

    /**
     * A single thread, used only for the 500 ms delay before navigating. jump() shuts it down once
     * the delay is scheduled, and the scheduled run still happens.
     */
    ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(1);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.trans)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);


        // The height is read in pixels from the default display and stored for other screens to
        // use.
        Display display = getWindowManager().getDefaultDisplay();
        GlobalVar.getInstance().setScreenHeight(display.getHeight());

        // Later launches skip the dialog because setFirst(false) runs only after the user agrees.
        if (GlobalVar.getInstance().isFirst()) {
            LicenseDialog dialog = new LicenseDialog(this);
            dialog.setCallBack(new LicenseDialog.DialogCallBack() {
                @Override
                public void onFinish(boolean isAgree) {
                    if (isAgree) {
                        GlobalVar.getInstance().setFirst(false);
                        jump();
                    } else {
                        finish();
                        // finish alone would leave the process running; exit(0) ends it after a
                        // refusal.
                        System.exit(0);
                    }
                }
            });
            dialog.show();
        } else {
            jump();
        }



    }

    void jump() {
        scheduledThreadPool.schedule(new Runnable() {
            @Override
            public void run() {
                // The delayed task runs on the scheduler's own thread, so it hands the activity
                // start to the main looper.
                Handler mainHandler = new Handler(MyApplication.getContext().getMainLooper());
                mainHandler.post(() -> {
                    Intent intent;
                    // Login state is read when the delay expires, not when jump is called.
                    if (GlobalVar.getInstance().isLogin()) {
                        intent = new Intent(MipushActivity.this, MainActivity.class);
                    } else {
                        intent = new Intent(MipushActivity.this, LoginActivity.class);
                    }
                    startActivity(intent);
                    finish();
                });
            }
        }, 500, TimeUnit.MILLISECONDS);
        // After shutdown the executor accepts no new tasks, so jump works only once per instance;
        // a second schedule call would throw RejectedExecutionException.
        scheduledThreadPool.shutdown();
    }

    /**
     * The empty body stops the back key from leaving the splash screen or the license dialog.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public void onMessage(Intent intent) {
        // The superclass call lets Umeng do its own handling before the extras are read.
        super.onMessage(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Log.d(TAG, "bundle: " + bundle);
        }
        // 获取自定义消息内容
        String body = intent.getStringExtra("body");
        Log.d(TAG, "body: " + body);
        if (!TextUtils.isEmpty(body)) {
            // runOnUiThread posts the update when called from another thread and runs it at once
            // on the main thread. An empty or null body leaves the text unchanged.
            runOnUiThread(() -> ((TextView) findViewById(R.id.tv)).setText(body));
        }
    }
}
