/*
 * Asks users for new safety-development requests and posts them to /app/submitNewProposal,
 * following the same flow as MineFunc4Activity. submit() rejects empty trimmed text and shows the
 * wait view during the request. On an OK response it thanks the user and closes the screen;
 * otherwise it toasts the server's msg or the failure text. onCreate inflates the same layout as
 * MineFunc4Activity and sets its own title and input hint.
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

public class MineFunc5Activity extends AppCompatActivity {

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
        // Trimming means whitespace-only input is treated as empty and sends no request.
        final String mContent = content.getText().toString().trim();
        if(mContent.length() == 0){
            GlobalFunc.showToast("意见不能为空");
            return;
        }

        // The wait view stays visible until the callback runs, and the callback hides it on every
        // path.
        waitView.setVisibility(View.VISIBLE);
        Map<String,String> params = new HashMap<>();
        params.put("content",mContent);
        HttpUtil.post("/app/submitNewProposal", params, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isSuccess, String responseStr) {
                waitView.setVisibility(View.GONE);
                if(isSuccess){
                    // The data is read as a map so a rejected request can report its "msg" value.
                    ResponseModel<Map<String,Object>> resObj = GlobalFunc.json2Bean(responseStr,new TypeToken<ResponseModel<Map<String,Object>>>(){});
                    if(resObj.isOK()){
                        GlobalFunc.showToast("感谢您的反馈");
                        // The screen is finished only on success, so the text survives a
                        // server-side error.
                        finish();
                    }else{
                        GlobalFunc.showToast(resObj.getData().get("msg").toString());
                    }
                }else{
                    GlobalFunc.showToast(responseStr);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_mine_func4, so MineFunc5Activity_ViewBinding looks up the same view ids
        // as MineFunc4Activity's binding.
        setContentView(R.layout.activity_mine_func4);

        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();

        ActivityUtil.getInstance().addActivity(this);

        title.setText("新安防开发");
        left_icon.setImageResource(R.mipmap.back);
        // The hint asks users to describe safety hazards from work or daily life and any security
        // needs they want developed or customised.
        content.setHint("请您提出您工作，生活中的安全隐患，以及需要开发或定制的安全需求。我们将一如既往为客户提供最快最有效的响应。");
    }
}
