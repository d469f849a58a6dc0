/*
 * In onCreate, sets the toolbar title from the "title" extra, enables DOM storage on the web
 * view's settings, installs a default chrome client and loads the "url" extra. onDestroy tears the
 * web view down before the activity itself is destroyed.
 */
package com.zalnenex.smoke.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.util.ActivityUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

/**
 * Shows the web page of the "url" extra under the "title" extra.
 */
public class WebActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.webView)
    BridgeWebView webView;

    @OnClick(R.id.left_bg)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // Bound before any field is used; title and webView are null until then.
        ButterKnife.bind(this);
        ActivityUtil.getInstance().addActivity(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).init();
        title.setText(getIntent().getStringExtra("title"));
        left_icon.setImageResource(R.mipmap.back);

        WebSettings settings = webView.getSettings();
        // Pages that use localStorage or sessionStorage need DOM storage turned on.
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped before destroy, and both run before super.onDestroy; the null
            // check skips teardown when the field was never set.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
