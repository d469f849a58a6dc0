/*
 * Splash screen that styles the bars, registers itself with ActivityUtil, and then immediately
 * forwards to MipushActivity. It finishes at once, so it does not stay in the back stack.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.util.ActivityUtil;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 初始化沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.trans)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        ActivityUtil.getInstance().addActivity(this);

        startActivity(new Intent(this, MipushActivity.class));
        // Passing 0, 0 removes the transition animation, so the hop to the next screen is not
        // visible.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Back is ignored while the splash is shown.
     */
    @Override
    public void onBackPressed() {
    }
}
