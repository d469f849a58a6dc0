/*
 * Shows a fixed help page on keeping the app receiving messages while in the background. onCreate
 * inflates the layout, binds views through ButterKnife, styles the status and navigation bars, and
 * registers the activity with the ActivityUtil singleton. It then sets the back icon and title and
 * renders a hard-coded HTML string in the WebView. Tapping left_bg, bound to back(), is the only
 * interaction and finishes the activity.
 */
package com.zalnenex.smoke.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.util.ActivityUtil;

public class MineFunc7Activity extends AppCompatActivity {

    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_txt)
    TextView rightTxt;

    @BindView(R.id.left_bg)
    RelativeLayout leftBg;
    @BindView(R.id.right_bg)
    RelativeLayout rightBg;
    @BindView(R.id.nav_bar)
    LinearLayout navBar;

    @BindView(R.id.wb)
    WebView wb;



    /**
     * Tapping left_bg reaches this method through the debounced listener that the generated
     * binding attaches.
     */
    @OnClick(R.id.left_bg)
    void back() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_func7);
        // This must come after setContentView, because binding looks up each id in the inflated
        // layout and throws if a required view is missing. Every use of a bound field below
        // depends on this call.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);
        // left_icon is null until bind runs, so this line must stay below it.
        left_icon.setImageResource(R.mipmap.back);
        title.setText("后台收消息权限设置");



        // The HTML fragment has an intro paragraph and three sections with bold headings. The
        // empty <strong></strong> pairs render as nothing, and each <br /> splits a paragraph into
        // two lines.
        String content = "<p>\n" +
                "\tAndroid 系统由于省电设置和后台进程限制,会导致安防保 APP 在后台被关闭导致收不到消息或者延迟。如果您遇到了相关问题,可参照如下方法设置。\n" +
                "</p>\n" +
                "<p>\n" +
                "\t<br />\n" +
                "</p>\n" +
                "<p>\n" +
                "\t<strong></strong><strong>省电模式</strong>\n" +
                "</p>\n" +
                "<p>\n" +
                "\t由于系统的省电设置,会让安防保进入冻结状态。为保证安防保在后台收消息不受影响,请把安防保在后台设置成【无限制】或者【休眠始终保持网络连接】。<br />\n" +
                "手机管家—&gt;电池—&gt;耗电排行—&gt;找到并点击安防保—&gt;点击应用启动管理—&gt;关闭自动管理安防保并打开各允许开关。\n" +
                "</p>\n" +
                "<p>\n" +
                "\t<strong>后台保护设置</strong><strong></strong>\n" +
                "</p>\n" +
                "<p>\n" +
                "\t将安防保加入后台保护名单,可以在一定程度上帮助安防保在后台持续运行<br />\n" +
                "手机管家—&gt;应用自启动管理—&gt;关闭自动管理安防保并打开各允许开关。\n" +
                "</p>\n" +
                "<p>\n" +
                "\t<strong>电池优化</strong><strong></strong>\n" +
                "</p>\n" +
                "<p>\n" +
                "\t在省电模式下,会导致安防保在后台的时候收消息受限制。使用安防保的时候尽量使电量处于相对充足的状态,并且【关闭省电模式】。\n" +
                "</p>";
        // A null base URL with explicit "text/html" and "utf-8" makes the WebView decode the
        // string as UTF-8 so the Chinese text renders. The &gt; entities show as ">" separators.
        wb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

    }


}
