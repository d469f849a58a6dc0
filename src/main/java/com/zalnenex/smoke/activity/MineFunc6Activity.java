/*
 * A one-entry screen: the test row opens FindDevice2Activity and the back area finishes it. Fields
 * and both click handlers are attached by ButterKnife in onCreate.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.util.ActivityUtil;

/**
 * The other-identity screen (其他身份) for users with the testing role: its entry opens device
 * discovery to test devices.
 */
public class MineFunc6Activity extends AppCompatActivity {

    /**
     * All three bound fields stay null until ButterKnife.bind runs.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.test_bg)
    View test_bg;

    @OnClick(R.id.left_bg)
    void back() {
        finish();
    }

    @OnClick(R.id.test_bg)
    void test() {
        // This does not finish the screen, which stays on the back stack.
        startActivity(new Intent(this, FindDevice2Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_func6);
        // Must follow setContentView and come before any use of title or left_icon.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();

        ActivityUtil.getInstance().addActivity(this);

        title.setText("其他身份");
        left_icon.setImageResource(R.mipmap.back);
    }
}
