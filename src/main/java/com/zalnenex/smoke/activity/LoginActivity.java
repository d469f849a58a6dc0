/*
 * Login screen offering phone and password login, WeChat authorization through the Umeng share
 * API, and a fixed guest login, each gated on the agreement checkbox cb. Every path shows waitView
 * and posts to a server endpoint through HttpUtil. It parses the reply into
 * ResponseModel<LoginResModel>; on success it stores the token in GlobalVar and replaces itself
 * with MainActivity, and on failure it hides waitView and toasts a message. The WeChat path can
 * chain into BindPhoneDialog and then ChangePwdDialog when the server returns no token. Creating
 * this screen finishes every activity registered with ActivityUtil and posts a LogoutEvent.
 */
package com.zalnenex.smoke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.event.LogoutEvent;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.global.GlobalVar;
import com.zalnenex.smoke.model.response.LoginResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.widget.BindPhoneDialog;
import com.zalnenex.smoke.widget.ChangePwdDialog;
import com.zalnenex.smoke.widget.WaitView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xxf.roundcomponent.XXFCompatEditText;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.waitView) WaitView waitView;
    @BindView(R.id.login_name) XXFCompatEditText login_name;
    @BindView(R.id.login_pwd) XXFCompatEditText login_pwd;
    @BindView(R.id.cb) CheckBox cb;

    @OnClick({R.id.forget_pwd, R.id.register})
    void register(View v) {
        // One handler serves both links; the type extra tells RegisterActivity its mode, 2 for
        // forget_pwd and 1 for register.
        int type;
        if (v.getId() == R.id.forget_pwd) {
            type = 2;
        } else {
            type = 1;
        }

        Intent i = new Intent(this, RegisterActivity.class);
        i.putExtra("type", type);
        startActivity(i);
    }

    @OnClick({R.id.license1,R.id.license2})
    void license(View v){
        // license2 sends 2, which LicenseActivity shows as the privacy policy; license1 sends 1,
        // the user agreement.
        int type;
        if (v.getId() == R.id.license2) {
            type = 2;
        } else {
            type = 1;
        }

        Intent i = new Intent(this, LicenseActivity.class);
        i.putExtra("type", type);
        startActivity(i);
    }

    @OnClick(R.id.login)
    void login() {
        // The keyboard is hidden before validation, so it closes even when a field check fails.
        hideKeyboard();
        // Both inputs are trimmed, so a phone of only spaces counts as empty and shows the phone
        // prompt.
        String name = login_name.getText().toString().trim();
        String pwd = login_pwd.getText().toString().trim();
        if (name.length() == 0) {
            GlobalFunc.showToast("请输入手机号");
        } else if (pwd.length() == 0) {
            GlobalFunc.showToast("请输入密码");
        } else {
            // The checkbox is checked only after both fields pass; if it is unticked, the
            // read-agreement toast shows and no request is sent.
            if (cb.isChecked()) {
                waitView.setVisibility(View.VISIBLE);
                Map<String, String> map = new HashMap<>();
                map.put("phone", name);
                map.put("password", pwd);
                map.put("pushId", GlobalVar.getInstance().getPushId());
                HttpUtil.post("/user/login", map, new HttpUtil.HttpCallBack() {
                    @Override
                    public void onFinish(boolean isSuc, String res) {
                        if (isSuc) {
                            ResponseModel<LoginResModel> lrm = GlobalFunc.json2Bean(res, new TypeToken<ResponseModel<LoginResModel>>() {
                            });
                            // On success the token, the typed phone and the logged-in flag are
                            // stored before MainActivity starts; waitView stays visible because
                            // this activity finishes.
                            if (lrm.isOK()) {
                                GlobalVar.getInstance().setToken(lrm.getData().getToken());
                                GlobalVar.getInstance().setLoginName(name);
                                GlobalVar.getInstance().setLogin(true);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            } else {
                                // A reply that parsed but is not OK shows the message carried in
                                // its data object.
                                waitView.setVisibility(View.GONE);
                                GlobalFunc.showToast(lrm.getData().getMsg());
                            }
                        } else {
                            // When the request itself fails, res is shown directly as the toast
                            // text.
                            waitView.setVisibility(View.GONE);
                            GlobalFunc.showToast(res);
                        }
                    }
                });
            } else {
                GlobalFunc.showToast("请阅读《用户协议》及《隐私政策》");
            }
        }
    }

    @OnClick(R.id.wx_login)
    void wxLogin() {
        if (cb.isChecked()) {
            hideKeyboard();
            waitView.setVisibility(View.VISIBLE);
            UMShareAPI api = UMShareAPI.get(this);
            // If WeChat is not installed, the wait view shown just above is hidden again and
            // nothing is requested.
            if(api.isInstall(this, SHARE_MEDIA.WEIXIN)){
                UMAuthListener listener = new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                        // Only the openid from the profile map is sent, with type "1". The map
                        // itself stays captured for the later binding request, which reads
                        // profile_image_url and name from it.
                        Map<String, String> m = new HashMap<>();
                        m.put("threeUserId", map.get("openid"));
                        m.put("type", "1");
                        m.put("pushId", GlobalVar.getInstance().getPushId());
                        HttpUtil.post("/app/threeLogin", m, new HttpUtil.HttpCallBack() {
                            @Override
                            public void onFinish(boolean isSuc, String res) {
                                if (isSuc) {
                                    ResponseModel<LoginResModel> lrm = GlobalFunc.json2Bean(res, new TypeToken<ResponseModel<LoginResModel>>() {
                                    });
                                    if (lrm.isOK()) {

                                        // An OK reply with a null or empty token means this WeChat
                                        // account has no phone bound yet, so the user must bind
                                        // one through BindPhoneDialog.
                                        if (lrm.getData().getToken() == null || lrm.getData().getToken().length() <= 0) {
                                            waitView.setVisibility(View.GONE);
                                            BindPhoneDialog dialog = new BindPhoneDialog(LoginActivity.this);
                                            dialog.setCallBack(new BindPhoneDialog.DialogCallBack() {
                                                @Override
                                                public void onSure(String phone, String code) {
                                                    waitView.setVisibility(View.VISIBLE);
                                                    // This map shadows the outer one; it combines the
                                                    // dialog's phone and code, threeId from the first
                                                    // reply, and the avatar and name from the WeChat
                                                    // profile.
                                                    Map<String, String> m = new HashMap<>();
                                                    m.put("phone", phone);
                                                    m.put("threeUserId", lrm.getData().getThreeId() + "");
                                                    m.put("code", code);
                                                    m.put("pushId", GlobalVar.getInstance().getPushId());
                                                    m.put("avatar", map.get("profile_image_url"));
                                                    m.put("nickName", map.get("name"));
                                                    HttpUtil.post("/app/binding", m, new HttpUtil.HttpCallBack() {
                                                        @Override
                                                        public void onFinish(boolean isSuc, String res) {
                                                            // The wait view is hidden on every outcome of the
                                                            // bind request, since the dialog or a new screen
                                                            // follows either way.
                                                            waitView.setVisibility(View.GONE);
                                                            if (isSuc) {
                                                                ResponseModel<LoginResModel> lrm1 = GlobalFunc.json2Bean(res, new TypeToken<ResponseModel<LoginResModel>>() {
                                                                });
                                                                if (lrm1.isOK()) {
                                                                    // The dialog is dismissed only on an OK bind; on
                                                                    // either failure branch it is shown again so the
                                                                    // user can retry.
                                                                    dialog.dismiss();
                                                                    // A threeState of 1 asks the user through
                                                                    // ChangePwdDialog. Type 0 opens RegisterActivity in
                                                                    // mode 2 without finishing this screen; any other
                                                                    // type logs in with the token from the bind reply. A
                                                                    // null threeState takes the direct-login branch.
                                                                    if(lrm1.getData().getThreeState()!=null&&lrm1.getData().getThreeState()==1){
                                                                        ChangePwdDialog pdialog = new ChangePwdDialog(LoginActivity.this);
                                                                        pdialog.setCallBack(new ChangePwdDialog.DialogCallBack() {
                                                                            @Override
                                                                            public void onFinish(int type) {
                                                                                if(type==0) {
                                                                                    Intent i = new Intent(LoginActivity.this, RegisterActivity.class);
                                                                                    i.putExtra("type", 2);
                                                                                    startActivity(i);
                                                                                }else{
                                                                                    GlobalVar.getInstance().setToken(lrm1.getData().getToken());
                                                                                    GlobalVar.getInstance().setLogin(true);
                                                                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                                                                    finish();
                                                                                }
                                                                            }
                                                                        });
                                                                        pdialog.show();
                                                                    }else{
                                                                        // As in the other WeChat branches, loginName is not
                                                                        // stored, so the phone prefill in onCreate does not
                                                                        // change.
                                                                        GlobalVar.getInstance().setToken(lrm1.getData().getToken());
                                                                        GlobalVar.getInstance().setLogin(true);
                                                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                                                        finish();
                                                                    }
                                                                } else {
                                                                    GlobalFunc.showToast(lrm1.getData().getMsg());
                                                                    dialog.show();
                                                                }
                                                            } else {
                                                                GlobalFunc.showToast(res);
                                                                dialog.show();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            dialog.show();
                                        } else {
                                            // A token in the first reply means the account is
                                            // already bound, so the user is logged straight in.
                                            GlobalVar.getInstance().setToken(lrm.getData().getToken());
                                            GlobalVar.getInstance().setLogin(true);
                                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                            finish();
                                        }
                                    } else {
                                        waitView.setVisibility(View.GONE);
                                        GlobalFunc.showToast(lrm.getData().getMsg());
                                    }
                                } else {
                                    waitView.setVisibility(View.GONE);
                                    GlobalFunc.showToast(res);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        waitView.setVisibility(View.GONE);
                        // Only the text after the 错误信息 marker is kept; adding 4 skips the marker's
                        // four characters, so "x错误信息abc" becomes "abc".
                        String err = throwable.getMessage();
                        if (err.contains("错误信息")) {
                            err = err.substring(err.indexOf("错误信息") + 4);
                        }
                        GlobalFunc.showToast("授权登录失败：" + err);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        waitView.setVisibility(View.GONE);
                        GlobalFunc.showToast("您取消了授权登录");
                    }
                };
                // Starts WeChat authorization; the outcome arrives in one of the listener's
                // callbacks.
                api.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, listener);
            }else {
                waitView.setVisibility(View.GONE);
                GlobalFunc.showToast("您未安装微信客户端");
            }
        } else {
            GlobalFunc.showToast("请阅读《用户协议》及《隐私政策》");
        }
    }

    @OnClick(R.id.wx_login_youke)
    void youke() {
        if (cb.isChecked()) {
            hideKeyboard();
            waitView.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            // Guest login uses fixed credentials and an empty pushId against /user/agentLogin.
            map.put("phone", "youke001");
            map.put("password", "123456");
            map.put("pushId", "");
            HttpUtil.post("/user/agentLogin", map, new HttpUtil.HttpCallBack() {
                @Override
                public void onFinish(boolean isSuc, String res) {
                    if (isSuc) {
                        ResponseModel<LoginResModel> lrm = GlobalFunc.json2Bean(res, new TypeToken<ResponseModel<LoginResModel>>() {
                        });
                        if (lrm.isOK()) {
                            // Only the token is stored here; unlike phone login, neither loginName
                            // nor the login flag is set.
                            GlobalVar.getInstance().setToken(lrm.getData().getToken());
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            waitView.setVisibility(View.GONE);
                            GlobalFunc.showToast(lrm.getData().getMsg());
                        }
                    } else {
                        waitView.setVisibility(View.GONE);
                        GlobalFunc.showToast(res);
                    }
                }
            });
        } else {
            GlobalFunc.showToast("请阅读《用户协议》及《隐私政策》");
        }
    }

    @OnClick(R.id.bottom_bg)
    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.trans)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        // Prefills the phone saved by the last successful password login.
        login_name.setText(GlobalVar.getInstance().getLoginName());

        // Every activity registered in ActivityUtil is finished and LogoutEvent is broadcast. This
        // screen never registers itself, so it survives the call.
        ActivityUtil.getInstance().finishAllActivity();
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        long nowTime = new Date().getTime();
        // Two presses within 2000 ms exit the process. For example, presses at 10000 and 11500
        // differ by 1500 and exit, while presses at 10000 and 12500 only show the hint again and
        // reset the timer.
        if (nowTime - exitTime < 2000) {
            super.onBackPressed();
            this.finish();
            System.exit(0);
        } else {
            exitTime = nowTime;
            GlobalFunc.showToast("再按一次退出程序");
        }
    }
}
