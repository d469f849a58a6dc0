/*
 * Shows a list of popular questions in a web page. onCreate binds the views, styles the system
 * bars, loads a bundled HTML page into a bridge-enabled web view and posts to
 * /app/topQuestionsList. The callback rewrites the img tags in each problem's HTML content and
 * passes the whole list to the page as JSON through the JS bridge. onDestroy stops and destroys
 * the web view before the activity itself is torn down.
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
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.ProblemModel;
import com.zalnenex.smoke.model.response.ProblemResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineFunc2Activity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.webView)
    BridgeWebView webView;

    /**
     * Bound to the left_bg view by the binding class and closes this screen.
     */
    @OnClick(R.id.left_bg)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_func2);

        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        ActivityUtil.getInstance().addActivity(this);

        title.setText("热门问题");
        left_icon.setImageResource(R.mipmap.back);

        WebSettings webSettings = webView.getSettings();
        // Pages are fetched fresh rather than from the web cache, and DOM storage is on so page
        // scripts can use local and session storage.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        // Messages the page sends without naming a registered handler go to this default handler.
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());

        //滚动条不自动隐藏
        if (webView.getX5WebViewExtension() != null){
            // getX5WebViewExtension() can return null, so the scroll-bar setting is applied only
            // when the extension exists.
            webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }

        // The page comes from the app's assets, and the question data reaches it later through the
        // bridge rather than in the URL.
        webView.loadUrl("file:///android_asset/html/problem.html");

        // The request carries no parameters, but an empty map is still passed to HttpUtil.post.
        Map<String, String> params = new HashMap<>();
        HttpUtil.post("/app/topQuestionsList", params, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isSuccess, String responseStr) {
                if (isSuccess) {
                    // The TypeToken keeps the generic type so the data field is parsed as a
                    // ProblemResModel.
                    ResponseModel<ProblemResModel> resM = GlobalFunc.json2Bean(responseStr,new TypeToken<ResponseModel<ProblemResModel>>(){});
                    if (resM.isOK()) {
                        ProblemResModel resModel = resM.getData();

                        // A null or empty list sends nothing to the page.
                        if (resModel.getProblemsList() != null && resModel.getProblemsList().size() > 0) {
                            for (ProblemModel model : resModel.getProblemsList()) {
                                String content = model.getContent();

                                // The lazy match ends each tag at its own first '>', so "<img
                                // a><img b>" yields two tags, not one that spans both.
                                Pattern p = Pattern.compile("<img.*?>", Pattern.CASE_INSENSITIVE);
                                Matcher m = p.matcher(content);
                                Map<String, String> map = new HashMap<>();
                                // Matching runs over the untouched content string, so rewritten
                                // tags are collected in the map and applied only after the scan.
                                while (m.find()) {
                                    String img = m.group();
                                    String resImg = "";
                                    // The opening quote is optional but the closing one is
                                    // required, and for style="" the group is empty, which selects
                                    // the branch below.
                                    Matcher m2 = Pattern.compile("style=\"?(.*?)\"").matcher(img);
                                    if (m2.find()) {
                                        String style = m2.group(1);
                                        if (style.length() == 0) {
                                            // Example: <img style="" src="x.png"> becomes <img
                                            // style="max-width:100%;" src="x.png">.
                                            resImg = img.replace("style=\"\"", "style=\"max-width:100%;\"");
                                        } else {
                                            // An existing style is kept with the width rule in
                                            // front: style="width:50px" becomes
                                            // style="max-width:100%;width:50px". The rule goes in
                                            // at the matched position only.
                                            resImg = img.substring(0, m2.start(1)) + "max-width:100%;" + img.substring(m2.start(1));
                                        }
                                    } else {
                                        // With no style attribute, one is added right after the
                                        // tag name: <img src="/upload/a.png"> becomes <img
                                        // style="max-width:100%;"  src="/upload/a.png">.
                                        resImg = img.replace("<img", "<img style=\"max-width:100%;\" ");
                                    }
                                    // Runs on the already styled tag, so the style change and the
                                    // src change end up in one replacement value.
                                    Matcher m3 = Pattern.compile("src=\"?(.*?)\"").matcher(resImg);
                                    if (m3.find()) {
                                        String src = m3.group(1);
                                        // Only paths that begin with /upload become absolute, by
                                        // putting a fixed server origin in front; full URLs and
                                        // other paths stay as they are.
                                        if (src.startsWith("/upload")) {
                                            resImg = resImg.replace(src, "http://203.0.113.10" + src);
                                        }
                                    }
                                    // Keyed by the original tag text, so identical tags in one
                                    // content share an entry.
                                    map.put(img, resImg);
                                }

                                // String.replace swaps every occurrence of a key, so a tag that
                                // appears several times is rewritten everywhere from its one
                                // entry.
                                for (String key : map.keySet()) {
                                    String value = map.get(key);
                                    content = content.replace(key, value);
                                }

                                // Writes the rewritten HTML back into the model, so the list
                                // serialised below carries the changes.
                                model.setContent(content);
                            }

                            // The whole list goes to the page's receiveMsgFromApp handler as one
                            // JSON array, with no response callback.
                            webView.callHandler("receiveMsgFromApp", new Gson().toJson(resModel.getProblemsList()), null);
                        }
                    } else {
                        // A response that parses but is not OK shows the message carried in its
                        // data.
                        GlobalFunc.showToast(resM.getData().getMsg());
                    }
                } else {
                    GlobalFunc.showToast(responseStr);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The web view is stopped and destroyed before super.onDestroy(), and the null check
        // covers a view that was never bound.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }

        super.onDestroy();
    }
}
