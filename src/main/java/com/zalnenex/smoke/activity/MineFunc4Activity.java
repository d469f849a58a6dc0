/*
 * Collects free-text feedback and posts it to /app/submitProposal. submit() trims the input,
 * rejects empty text with a toast, and shows the wait view while the request runs. The callback
 * hides the wait view; on an OK response it thanks the user and closes the screen, and otherwise
 * it shows the server's msg or the failure text. onCreate binds the views, styles the system bars
 * and sets the title.
 */
package com.zalnenex.smoke.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.widget.WaitView;
import com.xxf.roundcomponent.XXFCompatEditText;

import java.util.HashMap;
import java.util.Map;

public class MineFunc4Activity extends AppCompatActivity {

    @BindView(R.id.waitView)
    WaitView waitView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.content)
    XXFCompatEditText content;

    @OnClick(R.id.left_bg)
    void back(){
        finish();
    }

    @OnClick(R.id.submit)
    void submit(){
        // The text is trimmed first, so input of only spaces counts as empty and is rejected
        // before any request.
        final String mContent = content.getText().toString().trim();
        if(mContent.length() == 0){
            GlobalFunc.showToast("意见不能为空");
            return;
        }

        // Shown before the request and hidden first thing in the callback, whatever the outcome.
        waitView.setVisibility(View.VISIBLE);
        Map<String,String> params = new HashMap<>();
        params.put("content",mContent);
        HttpUtil.post("/app/submitProposal", params, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isSuccess, String responseStr) {
                waitView.setVisibility(View.GONE);
                if(isSuccess){
                    // The data is parsed as a plain map so the error branch can read its "msg"
                    // entry.
                    ResponseModel<Map<String,Object>> resObj = GlobalFunc.json2Bean(responseStr,new TypeToken<ResponseModel<Map<String,Object>>>(){});
                    if(resObj.isOK()){
                        GlobalFunc.showToast("感谢您的反馈");
                        // The screen closes only after the server accepts the feedback; on an
                        // error the typed text stays for another try.
                        finish();
                    }else{
                        GlobalFunc.showToast(resObj.getData().get("msg").toString());
                    }
                }else{
                    // On transport failure, responseStr itself is shown as the toast text.
                    GlobalFunc.showToast(responseStr);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_func4);

        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();

        // Registers this activity with the shared ActivityUtil instance.
        ActivityUtil.getInstance().addActivity(this);

        title.setText("软件反馈");
        left_icon.setImageResource(R.mipmap.back);
    }
}
