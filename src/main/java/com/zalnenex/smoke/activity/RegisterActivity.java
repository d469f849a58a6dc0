/*
 * Serves two flows on one screen, chosen by the "type" intent extra: type 1 registers a new
 * account, with the license checkbox shown and required, and any other value resets a forgotten
 * password. Both flows first request an SMS code through getCode, which starts a 180-second
 * countdown on the get_code button. The send time is kept in GlobalVar, so onCreate can resume the
 * countdown when the screen is opened again. register validates the fields and posts to the
 * endpoint for the current type. On success it either stores the login token and opens
 * MainActivity or just closes.
 */
package com.zalnenex.smoke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.MyApplication;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.global.GlobalVar;
import com.zalnenex.smoke.model.response.LoginResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.widget.WaitView;
import com.xxf.roundcomponent.XXFCompatEditText;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.waitView)
    WaitView waitView;
    @BindView(R.id.login_name)
    XXFCompatEditText login_name;
    @BindView(R.id.login_code)
    XXFCompatEditText login_code;
    @BindView(R.id.login_pwd)
    XXFCompatEditText login_pwd;
    @BindView(R.id.login_pwd2)
    XXFCompatEditText login_pwd2;
    @BindView(R.id.license_bg)
    View license_bg;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.login_btn)
    TextView login_btn;
    @BindView(R.id.cb)
    CheckBox cb;

    /**
     * Single-thread scheduler that ticks the countdown; it is null whenever no countdown is
     * running.
     */
    ScheduledExecutorService scheduledThreadPool;
    /**
     * Seconds left before another code may be requested; getCode does nothing while this is above
     * zero.
     */
    long timeCnt;

    //隐藏键盘
    @OnClick(R.id.login_bg)
    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //注册
    @OnClick(R.id.login_btn)
    void register() {
        hideKeyboard();
        final String name = login_name.getText().toString().trim();
        String code = login_code.getText().toString().trim();
        String pwd = login_pwd.getText().toString().trim();
        String pwd2 = login_pwd2.getText().toString().trim();
        if (name.length() == 0) {
            GlobalFunc.showToast("请输入手机号");
            return;
        }
        if (code.length() == 0) {
            GlobalFunc.showToast("请输入验证码");
            return;
        }
        if (pwd.length() == 0) {
            GlobalFunc.showToast("请输入密码");
            return;
        }
        // Only the first password is checked for emptiness; a blank confirmation fails here as a
        // mismatch.
        if (!pwd.equals(pwd2)) {
            GlobalFunc.showToast("密码输入不一致");
            return;
        }
        // The wait overlay is shown before the type check, so each early return after this point
        // hides it again.
        waitView.setVisibility(View.VISIBLE);
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("phone", name);
        nameValuePairs.put("code", code);
        nameValuePairs.put("password", pwd);
        String apiName;
        if (type == 1) {
            // Agreement is required only when registering, since the password reset shows no
            // checkbox.
            if (!cb.isChecked()) {
                waitView.setVisibility(View.GONE);
                GlobalFunc.showToast("请阅读《用户协议》及《隐私政策》");
                return;
            }
            // The push id is sent only with a registration.
            nameValuePairs.put("pushId", GlobalVar.getInstance().getPushId());
            //注册
            apiName = "/user/registered";
        } else {
            //修改密码
            apiName = "/user/forgetPassword";
        }
        // Every outcome hides the wait overlay except success, which leaves it up while this
        // activity finishes.
        HttpUtil.post(apiName, nameValuePairs, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String result) {
                if (success) {
                    if (type == 1) {
                        ResponseModel<LoginResModel> responseModel = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<LoginResModel>>() {
                        });
                        if (responseModel.isOK()) {
                            // Token, name and login flag are saved before MainActivity is started.
                            GlobalVar.getInstance().setToken(responseModel.getData().getToken());
                            GlobalVar.getInstance().setLoginName(name);
                            GlobalVar.getInstance().setLogin(true);
                            startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                            finish();

                        } else {
                            waitView.setVisibility(View.GONE);
                            GlobalFunc.showToast(responseModel.getData().getMsg());
                        }
                    } else {
                        // The reset reply's data is read as a plain map, so its error text comes
                        // from the "msg" key.
                        ResponseModel<Map<String, Object>> responseModel = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<Map<String, Object>>>() {
                        });
                        if (responseModel.isOK()) {
                            GlobalFunc.showToast("密码修改成功");
                            finish();

                        } else {
                            waitView.setVisibility(View.GONE);
                            GlobalFunc.showToast(responseModel.getData().get("msg").toString());
                        }
                    }
                } else {
                    waitView.setVisibility(View.GONE);
                    GlobalFunc.showToast(result);
                }
            }
        });
    }

    //获取验证码
    @OnClick(R.id.get_code)
    void getCode() {
        // Blocks requests during the countdown, including one restored by onCreate for a reopened
        // screen.
        if (timeCnt > 0) {
            return;
        }
        String name = login_name.getText().toString().trim();
        if (name.length() == 0) {
            GlobalFunc.showToast("请输入手机号");
            return;
        }
        waitView.setVisibility(View.VISIBLE);
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("phone", name);
        // Sends the screen's type along, so the code request matches the current flow.
        nameValuePairs.put("type", "" + type);
        HttpUtil.post("/user/sendCode", nameValuePairs, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String result) {
                waitView.setVisibility(View.GONE);
                if (success) {
                    ResponseModel<Map<String, Object>> responseModel = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<Map<String, Object>>>() {
                    });
                    if (responseModel.isOK()) {
                        // Recording the send time lets onCreate recompute the remaining seconds if
                        // this screen is closed and reopened within three minutes.
                        GlobalVar.getInstance().setGetCodeTime(new Date().getTime());
                        timeCnt = 180;
                        startTimer();

                    } else {
                        GlobalFunc.showToast(responseModel.getData().get("msg").toString());
                    }
                } else {
                    GlobalFunc.showToast(result);
                }
            }
        });

    }

    //返回
    @OnClick(R.id.register)
    void back() {
        finish();
    }

    //用户协议，隐私政策
    @OnClick({R.id.license1, R.id.license2})
    void license(View v) {
        // license1 opens LicenseActivity with type 1 and license2 with type 2; the binding passes
        // in the clicked view, so its id tells them apart.
        int type = 1;
        if (v.getId() == R.id.license2) {
            type = 2;
        }
        Intent intent = new Intent(this, LicenseActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 1 for registration and any other value for the password reset; read once in onCreate, where
     * it defaults to 1.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.trans)
                .statusBarDarkFont(false).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .init();
        type = getIntent().getIntExtra("type", 1);
        // For the password reset, the layout's own button text and license area are left as they
        // are.
        if (type == 1) {
            //注册
            login_btn.setText("注册");
            license_bg.setVisibility(View.VISIBLE);
        }
        ActivityUtil.getInstance().addActivity(this);
        // Remaining seconds since the last recorded send. For example, a code sent 60000 ms ago
        // gives (180000 - 60000) / 1000 = 120. After more than three minutes the value is zero or
        // negative, and no timer starts.
        timeCnt = (180000 - (new Date().getTime() - GlobalVar.getInstance().getGetCodeTime())) / 1000;
        if (timeCnt > 0) {
            startTimer();
        }
    }

    //启动定时器
    void startTimer() {
        // Stopping first keeps only one scheduler ticking, so a restart never decrements timeCnt
        // twice per second.
        stopTimer();
        get_code.setText(timeCnt + "s");
        // The grey background marks the button as unavailable while counting.
        get_code.setBackgroundColor(0xffc5c5c5);
        scheduledThreadPool = Executors.newScheduledThreadPool(1);
        // The first tick comes after one second and then every second, so the full count is shown
        // first.
        scheduledThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the main thread, so each tick is posted to the main
                // looper, which changes timeCnt and updates the button.
                Handler mainThread = new Handler(MyApplication.getContext().getMainLooper());
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, from 180 the label reads 179s after one second. At 0 the
                        // text and theme colour come back and the scheduler stops.
                        timeCnt--;
                        if (timeCnt > 0) {
                            get_code.setText(timeCnt + "s");
                        } else {
                            get_code.setText("获取");
                            get_code.setBackgroundColor(GlobalFunc.getColor(R.color.theme));
                            stopTimer();
                        }
                    }
                });
            }
        }, 1, 1, TimeUnit.SECONDS);

    }

    //停止定时器
    void stopTimer() {
        // When no timer was ever started the pool is null and the resulting exception is
        // swallowed, so stopTimer can be called at any time.
        try {
            scheduledThreadPool.shutdownNow();
        } catch (Exception e) {
        } finally {
            scheduledThreadPool = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticking before the activity's views go away.
        stopTimer();
        super.onDestroy();
    }
}
