/*
 * Shows one news article by id in a BridgeWebView. onCreate sets up the header and web settings,
 * then posts the "id" extra to /app/getNewsDetails. When the response parses as OK, its content
 * string goes through getHtml and is loaded into the view. getHtml runs fliterImg and then
 * fliterVideo, which cap media width and prefix /upload paths with a fixed server origin, and then
 * wraps the result in a page with a viewport meta tag. onDestroy stops and destroys the web view.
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
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsDetailActivity extends AppCompatActivity {

  @BindView(R.id.left_icon)
  ImageView left_icon;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.webView)
  BridgeWebView webView;

  @OnClick(R.id.left_bg)
  void back() { finish(); }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_news_detail);

    ButterKnife.bind(this);
    ActivityUtil.getInstance().addActivity(this);
    ImmersionBar.with(this)
      .fitsSystemWindows(true)
      .statusBarColor(R.color.white)
      .statusBarDarkFont(true)
      .navigationBarColor(R.color.white)
      .navigationBarDarkIcon(true).init();
    title.setText("资讯详情");

    left_icon.setImageResource(R.mipmap.back);

    WebSettings settings = webView.getSettings();
    // LOAD_NO_CACHE makes each load go to the network instead of the cache. DOM storage turns on
    // localStorage and sessionStorage for page scripts.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setDomStorageEnabled(true);
    // DefaultHandler answers bridge messages that arrive without a registered handler name.
    webView.setDefaultHandler(new DefaultHandler());
    webView.setWebChromeClient(new WebChromeClient());
    // The extension can be null, so it is checked before the scrollbar setting is changed.
    if (webView.getX5WebViewExtension() != null) {
      webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
    }

    Map<String, String> params = new HashMap<>();
    // A missing extra becomes "0", and the int is turned into a string because params only holds
    // strings.
    params.put("id", (getIntent().getIntExtra("id", 0)) + "");

    HttpUtil.post("/app/getNewsDetails", params, new HttpUtil.HttpCallBack() {
      @Override
      public void onFinish(boolean isOk, String data) {
        if (isOk) {
          // The TypeToken keeps the generic type, so data parses as a Map whose "content" value is
          // read below.
          ResponseModel<Map<String, Object>> res = GlobalFunc.json2Bean(data, new TypeToken<ResponseModel<Map<String, Object>>>(){});
          if (res.isOK()) {
            String content = (String)res.getData().get("content");
            // getHtml returns "" for null or empty content, so an article without content loads a
            // blank page.
            webView.loadDataWithBaseURL("www.baidu.com", getHtml(content), "text/html", "utf-8", null);
          }
        }
      }
    });
  }

  /**
   * Finds each img tag, from "<img" up to the first '>', builds a rewritten copy and records
   * original to copy in replaceMap. The replacements are done after the scan so the matcher's
   * input stays unchanged. Example: <img src="/upload/a.png"> has no style, so it gains
   * style="max-width:100%;" and its src gets the server origin prepended. Identical tags share one
   * map entry.
   */
  String fliterImg(String input) {
    String imgRegex = "<img.*?>";
    Pattern pat = Pattern.compile(imgRegex, Pattern.CASE_INSENSITIVE);
    Matcher mat = pat.matcher(input);
    Map<String, String> replaceMap = new HashMap<>();
    while (mat.find()) {
      String imgTag = mat.group();
      String newTag = imgTag;
      // The opening quote is optional, and group 1 is the lazy text up to the next double quote.
      Pattern style = Pattern.compile("style=\"?(.*?)\"");
      Matcher styleM = style.matcher(imgTag);
      if (styleM.find()) {
        String styleVal = styleM.group(1);
        // Replacing an empty string with String.replace would insert text between every character,
        // so the whole empty attribute is replaced instead.
        if (styleVal.length() == 0) {
          newTag = imgTag.replace("style=\"\"", "style=\"max-width:100%;\"");
        } else {
          // Example: style="width:50px" becomes style="max-width:100%;width:50px".
          newTag = imgTag.replace(styleVal, "max-width:100%;" + styleVal);
        }
      } else {
        newTag = imgTag.replace("<img", "<img style=\"max-width:100%;\" ");
      }
      // Runs on newTag, after the style edit, so the src value found is the text that will
      // actually be edited.
      Pattern pat2 = Pattern.compile("src=\"?(.*?)\"");
      Matcher mat2 = pat2.matcher(newTag);
      if (mat2.find()) {
        String src = mat2.group(1);
        // Only paths starting with /upload are prefixed, and absolute URLs and other paths stay as
        // written.
        if (src.startsWith("/upload")) {
          newTag = newTag.replace(src, "http://203.0.113.10" + src);
        }
      }
      replaceMap.put(imgTag, newTag);
    }

    // Each key is a whole original tag, so one replace rewrites every identical occurrence in the
    // content.
    for (String key : replaceMap.keySet()) {
      input = input.replace(key, replaceMap.get(key));
    }

    return input;
  }

  /**
   * Applies the same style and src rewrite as fliterImg to opening video tags, and also prefixes a
   * poster path under /upload. Closing tags start with "</" and are not matched.
   */
  String fliterVideo(String input) {
    String videoRegex = "<video.*?>";
    Pattern pat = Pattern.compile(videoRegex, Pattern.CASE_INSENSITIVE);
    Matcher mat = pat.matcher(input);
    Map<String, String> replaceMap = new HashMap<>();
    while (mat.find()) {
      String videoTag = mat.group();
      String newTag = videoTag;
      Pattern style = Pattern.compile("style=\"?(.*?)\"");
      Matcher styleM = style.matcher(videoTag);
      if (styleM.find()) {
        String styleVal = styleM.group(1);
        if (styleVal.length() == 0) {
          newTag = videoTag.replace("style=\"\"", "style=\"max-width:100%;\"");
        } else {
          newTag = videoTag.replace(styleVal, "max-width:100%;" + styleVal);
        }
      } else {
        newTag = videoTag.replace("<video", "<video style=\"max-width:100%;\" ");
      }
      Pattern pat2 = Pattern.compile("src=\"?(.*?)\"");
      Matcher mat2 = pat2.matcher(newTag);
      if (mat2.find()) {
        String src = mat2.group(1);
        if (src.startsWith("/upload")) {
          newTag = newTag.replace(src, "http://203.0.113.10" + src);
        }
      }
      // The poster is searched after the src rewrite. A poster equal to src was already prefixed
      // by that replace, so it no longer starts with /upload and is left alone.
      Pattern pat3 = Pattern.compile("poster=\"?(.*?)\"");
      Matcher mat3 = pat3.matcher(newTag);
      if (mat3.find()) {
        String posterStr = mat3.group(1);
        if (posterStr.startsWith("/upload")) {
          newTag = newTag.replace(posterStr, "http://203.0.113.10" + posterStr);
        }
      }
      replaceMap.put(videoTag, newTag);
    }

    for (String key : replaceMap.keySet()) {
      input = input.replace(key, replaceMap.get(key));
    }

    return input;
  }

  /**
   * Images are rewritten before video. The zero body margin together with width=device-width lets
   * max-width:100% span the screen.
   */
  String getHtml(String inputText) {
    if (inputText != null && inputText.length() > 0) {
      inputText = fliterVideo(fliterImg(inputText));
      String htmlHead = "<html><head><meta name=\"viewport\" http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8; " +
        "initial-scale=1.0; width=device-width;\" /></head><body style='margin:0px'>";
      String htmlEnd = "</body></html>";
      return htmlHead + inputText + htmlEnd;
    }
    return "";
  }

  @Override
  protected void onDestroy() {
    // webView is null if binding never ran. Destroying it before super.onDestroy releases its
    // resources while the view still exists.
    if (webView != null) {
      webView.stopLoading();
      webView.destroy();
    }
    super.onDestroy();
  }
}
