/*
 * Shows one handbook entry. onCreate posts the intent's id to /app/treasureBookDetails, keeps the
 * returned BookModel in data and renders it as HTML in the web view. data stays null until that
 * request succeeds, so the collect and forward handlers return early before then. Collecting posts
 * the id and redraws the collect icon and label from the server's isCollection flag. Sharing goes
 * through the permissions dispatcher, which calls share() once storage access is granted, and a
 * successful share reports a forward. getHtml passes content through fliterImg and then
 * fliterVideo before wrapping it with the title and the counts.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.global.GlobalVar;
import com.zalnenex.smoke.model.BookModel;
import com.zalnenex.smoke.model.response.BookDetailResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.util.ShareUtil;
import com.zalnenex.smoke.widget.WaitView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookDetailActivity extends AppCompatActivity {
    @BindView(R.id.waitView)
    WaitView waitView;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.left_icon)
    ImageView left_icon;

    @BindView(R.id.webView)
    BridgeWebView webView;

    @BindView(R.id.collect_name)
    TextView collect_name;

    @BindView(R.id.collect_icon)
    ImageView collect_icon;

    /**
     * Null until the details request succeeds; collect and zhuanfa check it, and share is reached
     * only through zhuanfa.
     */
    BookModel data;

    @OnClick(R.id.left_bg)
    void back() {
        finish();
    }

    @OnClick(R.id.collect_bg)
    void collect() {
        // The guest check runs before the data check, so guests get the toast even while the entry
        // is still loading.
        if (!GlobalVar.getInstance().isLogin()) {
            //游客模式
            GlobalFunc.showToast("游客模式无法添加收藏");
            return;
        }
        if (data == null) return;
        // The spinner is hidden again in the callback on every outcome.
        waitView.setVisibility(View.VISIBLE);
        Map<String, String> param = new HashMap<>();
        param.put("id", data.getId() + "");
        HttpUtil.post("/app/treasureBookCollection", param, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isSuc, String result) {
                waitView.setVisibility(View.GONE);
                if (isSuc) {
                    ResponseModel<Map<String, Object>> res = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<Map<String, Object>>>() {
                    });
                    if (res.isOK()) {
                        // The new state comes from the server's isCollection value rather than
                        // being flipped locally, so the icon matches what the server stored.
                        data.setCollection((Boolean) res.getData().get("isCollection"));
                        if(data.getCollection()) {
                            collect_icon.setImageResource(R.mipmap.collect1);
                            collect_name.setText("取消收藏");
                        }else {
                            collect_icon.setImageResource(R.mipmap.collect);
                            collect_name.setText("点击收藏");
                        }
                    } else {
                        // On a non-OK reply the message is read from the "msg" key inside data.
                        GlobalFunc.showToast(res.getData().get("msg").toString());
                    }
                } else {
                    // When isSuc is false, result is shown directly as the toast text.
                    GlobalFunc.showToast(result);
                }
            }
        });
    }

    @OnClick(R.id.zhuanfa_bg)
    void zhuanfa() {
        if (data == null) return;
        // share() runs at once if both storage permissions are already held; otherwise it runs
        // later from onRequestPermissionsResult.
        BookDetailActivityPermissionsDispatcher.shareWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result must be forwarded here, or a share waiting on the permission prompt would
        // never start.
        BookDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void share() {
        // The link and image come from the intent's id and pic extras, not from data, and the id
        // falls back to 0 if it is missing. The title is used as both the share title and the
        // description.
        ShareUtil.shareUrl(this,data.getTitle(),data.getTitle(),"http://203.0.113.10/seeBaoshu/"+getIntent().getIntExtra("id",0),GlobalFunc.getImageUrl(getIntent().getStringExtra("pic")),new ShareUtil.ShareCallBack(){
            @Override
            public void onAfterChoose() {
                waitView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(boolean isSuc) {
                waitView.setVisibility(View.GONE);
                if(isSuc){
                    // Only a finished share is counted; the callback is null, so the outcome of
                    // that request is ignored.
                    Map<String,String> param=new HashMap<>();
                    param.put("bookId",""+data.getId());
                    HttpUtil.post("/app/addForwardsNumber",param,null);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to finish the share flow it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        title.setText("急救宝典");
        left_icon.setImageResource(R.mipmap.back);
        ActivityUtil.getInstance().addActivity(this);

        //设置不用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());
        // The X5 extension can be null, so it is checked before use.
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        Map<String, String> param = new HashMap<>();
        param.put("id", "" + getIntent().getIntExtra("id", 0));
        HttpUtil.post("/app/treasureBookDetails", param, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isSuc, String result) {
                // The spinner is hidden on every outcome, but failed or non-OK replies show no
                // message and leave the page blank.
                waitView.setVisibility(View.GONE);
                if (isSuc) {
                    ResponseModel<BookDetailResModel> res = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<BookDetailResModel>>() {
                    });
                    if (res.isOK()) {
                        // The entry is nested twice: the response's data, then that object's own
                        // data.
                        data = res.getData().getData();

                        // Only the collected look is set here; an uncollected entry keeps the icon
                        // and label from the layout.
                        if(data.getCollection()) {
                            collect_icon.setImageResource(R.mipmap.collect1);
                            collect_name.setText("取消收藏");
                        }
                        // getHtml returns "" for empty content, in which case an empty page is
                        // loaded.
                        webView.loadDataWithBaseURL("www.baidu.com", getHtml(), "text/html", "utf-8", null);
                    }
                }
            }
        });
    }

    // Limits each <img> to the page width and turns relative upload paths into absolute URLs
    String fliterImg(String h) {
        // The lazy .*? ends each match at the first >, so every match is one opening img tag.
        Pattern pattern = Pattern.compile("<img.*?>", Pattern.CASE_INSENSITIVE);
        Matcher m_image = pattern.matcher(h);
        Map<String, String> map = new HashMap<>();
        while (m_image.find()) {
            String img = m_image.group();
            String newImg;
            // The opening quote is optional, and group 1 is the text up to the next quote. For
            // example, style="width:50%" gives width:50%, which becomes max-width:100%;width:50%.
            Matcher m = Pattern.compile("style=\"?(.*?)\"").matcher(img);
            if (m.find()) {
                String s = m.group(1);
                // An empty value cannot be the replace target, because replacing "" inserts text
                // between every character, so the whole empty attribute is swapped instead.
                if (s.length() == 0) newImg = img.replace("style=\"\"", "style=\"max-width:100%;\"");
                else newImg = img.replace(s, "max-width:100%;" + s);
            } else {
                // With no style attribute, one is inserted straight after <img.
                newImg = img.replace("<img", "<img style=\"max-width:100%;\" ");
            }
            // src is read from the already styled tag, so both edits build on each other.
            m = Pattern.compile("src=\"?(.*?)\"").matcher(newImg);
            if (m.find()) {
                String s = m.group(1);
                if (s.startsWith("/upload")) newImg = newImg.replace(s, "http://203.0.113.10" + s);
            }
            // The map is keyed by the original tag text, so repeated identical tags are stored
            // once. Replacement waits until the matcher has finished scanning h.
            map.put(img, newImg);
        }
        for (String key : map.keySet()) {
            // Each original tag text is replaced everywhere it occurs in h.
            h = h.replace(key, map.get(key));
        }
        return h;
    }

    // Limits each <video> to the page width and turns relative upload paths of src and poster into absolute URLs
    String fliterVideo(String h) {
        // Uses the same steps as fliterImg for opening video tags, with poster handled like src.
        Pattern pattern = Pattern.compile("<video.*?>", Pattern.CASE_INSENSITIVE);
        Matcher m_video = pattern.matcher(h);
        Map<String, String> map = new HashMap<>();
        while (m_video.find()) {
            String video = m_video.group();
            String newVideo;
            Matcher m = Pattern.compile("style=\"?(.*?)\"").matcher(video);
            if (m.find()) {
                String s = m.group(1);
                if (s.length() == 0) newVideo = video.replace("style=\"\"", "style=\"max-width:100%;\"");
                else newVideo = video.replace(s, "max-width:100%;" + s);
            } else {
                newVideo = video.replace("<video", "<video style=\"max-width:100%;\" ");
            }
            m = Pattern.compile("src=\"?(.*?)\"").matcher(newVideo);
            if (m.find()) {
                String s = m.group(1);
                if (s.startsWith("/upload")) newVideo = newVideo.replace(s, "http://203.0.113.10" + s);
            }
            // The poster image gets the same /upload-to-absolute rewrite as src.
            m = Pattern.compile("poster=\"?(.*?)\"").matcher(newVideo);
            if (m.find()) {
                String s = m.group(1);
                if (s.startsWith("/upload")) newVideo = newVideo.replace(s, "http://203.0.113.10" + s);
            }
            map.put(video, newVideo);
        }
        for (String key : map.keySet()) {
            h = h.replace(key, map.get(key));
        }
        return h;
    }

    /**
     * Returns "" when content is null or empty; otherwise returns a full page.
     */
    String getHtml() {
        String content = data.getContent();
        if (content != null && content.length() > 0) {
            content = fliterImg(content);
            content = fliterVideo(content);
            StringBuilder html = new StringBuilder();
            html.append("<html><head>");
            html.append("<meta name=\"viewport\" http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8; initial-scale=1.0; width=device-width;\" />");
            html.append("</head><body>");
            String title = data.getTitle();
            // The title is HTML-escaped, and a null title is printed as the text null. The content
            // below is appended as raw HTML.
            html.append("<h3>").append(title == null ? "null" : TextUtils.htmlEncode(title)).append("</h3>");
            // A grey row spread across the full width, showing the view count on the left and the
            // forward count on the right.
            html.append("<div style='display:flex;justify-content:space-between;align-items:center;width:100%;font-size:12px;color:#7d7d7d;'><span>浏览量：").append(data.getViewsNumber()).append("</span> <span>转发量：").append(data.getForwardsNumber()).append("</span></div>");
            html.append(content);
            html.append("</body></html>");
            return html.toString();
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped and the web view destroyed before the activity itself is torn
            // down.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
