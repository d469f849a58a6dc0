/*
 * Shows one of two raw text resources with a matching title, chosen by the "type" intent extra. A
 * value of 2 gives the privacy policy; any other value, including a missing extra that defaults to
 * 1, gives the user agreement. onCreate inflates and binds the views, styles the system bars,
 * registers with ActivityUtil, then reads the resource through getString into the content view.
 * Tapping left_bg finishes the screen.
 */
package com.zalnenex.smoke.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.util.ActivityUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseActivity extends AppCompatActivity {
    @BindView(R.id.left_icon) ImageView left_icon;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.content) TextView content;

    @OnClick(R.id.left_bg)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        // Registered so ActivityUtil.finishAllActivity, which LoginActivity calls when it is
        // created, can close this screen too.
        ActivityUtil.getInstance().addActivity(this);

        left_icon.setImageResource(R.mipmap.back);
        InputStream is;
        // LoginActivity sends 2 for license2 and 1 for license1; with the default of 1, an intent
        // without the extra also shows the agreement.
        if(getIntent().getIntExtra("type",1)==2){
            title.setText("隐私政策");
            is=this.getResources().openRawResource(R.raw.yinsi);
        }else {
            title.setText("用户协议");
            is=this.getResources().openRawResource(R.raw.xieyi);
        }
        // The whole file is read synchronously during onCreate, and getString closes the stream
        // before returning.
        content.setText(getString(is));
    }

    /**
     * Reads the whole stream as UTF-8. readLine() drops line endings, so "\n" is added back after
     * every line, including the last. An empty resource gives "", and any read error also gives ""
     * instead of throwing. The stream is closed either way.
     */
    String getString(InputStream inputStream) {
        try (inputStream) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream,"utf-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
