/*
 * Shows a dialog where the user enters a phone number and a verification code, asks the server at
 * "/user/sendCode" to send a code, and passes the entered pair to a DialogCallBack. A 180-second
 * cooldown is shared across dialog instances through the send time stored in GlobalVar. The
 * constructor recomputes the remaining seconds from that time and resumes the countdown.
 * startTimer runs a one-second tick that is posted to the main looper, and stopTimer and dismiss
 * shut it down. The lock flag blocks repeat requests, cancel and confirm while a request is
 * pending.
 */
package com.zalnenex.smoke.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.zalnenex.smoke.MyApplication;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.global.GlobalVar;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.HttpUtil;
import com.xxf.roundcomponent.XXFCompatEditText;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BindPhoneDialog extends Dialog {
    private DialogCallBack callBack;
    /**
     * True only while a send-code request is in flight; getCode, back and sure all return early
     * while it is set.
     */
    boolean lock;
    /**
     * Seconds left in the cooldown; any positive value makes getCode ignore taps.
     */
    long timeCnt;
    /**
     * Null when no countdown is running; startTimer replaces it each time.
     */
    ScheduledExecutorService scheduledThreadPool;
    @BindView(R.id.login_name)
    XXFCompatEditText login_name;
    @BindView(R.id.login_code)
    XXFCompatEditText login_code;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.waitView)
    ImageView waitView;

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    @OnClick(R.id.get_code)
    void getCode() {
        // Ignores the tap during a cooldown or while an earlier request is still pending.
        if (timeCnt > 0 || lock) {
            return;
        }

        String phone = login_name.getText().toString().trim();

        if (phone.length() == 0) {
            GlobalFunc.showToast("请输入手机号");
            return;
        }

        // The inputs stay disabled and the spinner stays visible until onFinish restores them.
        lock = true;
        login_name.setEnabled(false);
        login_code.setEnabled(false);
        waitView.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "3");
        HttpUtil.post("/user/sendCode", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean hasNetWork, String responseStr) {
                if (hasNetWork) {
                    ResponseModel<Map<String, Object>> response = GlobalFunc.json2Bean(responseStr, new TypeToken<ResponseModel<Map<String, Object>>>(){});
                    if (response.isOK()) {
                        // Stores the send time so a later dialog can resume the countdown; 180
                        // seconds matches the 3*60*1000 ms used in the constructor.
                        GlobalVar.getInstance().setGetCodeTime(new Date().getTime());
                        timeCnt = 180;
                        startTimer();
                    } else {
                        // On a server-side failure, the message is read from the "msg" entry of
                        // the response data.
                        GlobalFunc.showToast(response.getData().get("msg").toString());
                    }
                } else {
                    // Without a network, responseStr itself is shown as the message.
                    GlobalFunc.showToast(responseStr);
                }

                // Runs for every outcome, so the dialog is unlocked whether the request succeeded
                // or failed.
                waitView.setVisibility(View.GONE);

                lock = false;

                login_name.setEnabled(true);
                login_code.setEnabled(true);
            }
        });
    }

    @OnClick(R.id.cancel_btn)
    void back() {
        if (lock) {
            return;
        }
        dismiss();
    }

    @OnClick(R.id.sure_btn)
    void sure() {
        if (lock) {
            return;
        }
        String phone = login_name.getText().toString().trim();
        String code = login_code.getText().toString().trim();
        if (phone.length() == 0) {
            GlobalFunc.showToast("请输入手机号");
            return;
        }
        if (code.length() == 0) {
            GlobalFunc.showToast("请输入验证码");
            return;
        }
        // hide is not the overridden dismiss, so stopTimer is not called and the countdown keeps
        // running.
        hide();
        // setCallBack must be called before the user confirms, because callBack is used without a
        // null check.
        callBack.onSure(phone, code);
    }

    public BindPhoneDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_bind);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        Glide.with(context).load(R.mipmap.load).into(waitView);

        // Example: a code sent 60,000 ms ago gives (180000 - 60000) / 1000 = 120 seconds left. A
        // send more than three minutes old gives a negative count, and no timer starts.
        long last = new Date().getTime() - GlobalVar.getInstance().getGetCodeTime();
        timeCnt = (3*60*1000 - last) / 1000;

        if (timeCnt > 0) {
            startTimer();
        }
    }

    void startTimer() {
        // Stops any previous executor so that only one tick source decrements timeCnt.
        stopTimer();
        get_code.setText(timeCnt + "s");
        get_code.setBackgroundColor(0xffc5c5c5);

        scheduledThreadPool = Executors.newScheduledThreadPool(1);

        // The first tick comes one second after the start, then one every second after that.
        scheduledThreadPool.scheduleAtFixedRate(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The tick runs on the pool thread, so timeCnt and
                                                        // the views are changed only inside the posted
                                                        // main-thread runnable.
                                                        new Handler(MyApplication.getContext().getMainLooper()).post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Starting from 180, the label reads "179s" after
                                                                // the first second. When the count reaches 0, the
                                                                // executor stops and the label text and theme colour
                                                                // come back.
                                                                timeCnt--;
                                                                if (timeCnt > 0) {
                                                                    get_code.setText(timeCnt + "s");
                                                                } else {
                                                                    stopTimer();
                                                                    get_code.setText("获取");
                                                                    get_code.setBackgroundColor(GlobalFunc.getColor(R.color.theme));
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                , 1, 1, TimeUnit.SECONDS);//每隔一秒使用handler发送一条消息，通知定时器工作
    }


    void stopTimer() {
        try {
            // If no executor exists yet, the resulting exception is swallowed, and finally clears
            // the field in every case.
            scheduledThreadPool.shutdownNow();
        } catch (Exception e) {

        } finally {
            scheduledThreadPool = null;
        }
    }

    @Override
    public void dismiss() {
        // Stops the executor so it does not keep posting ticks after the dialog closes.
        stopTimer();
        super.dismiss();
    }

    /**
     * onSure receives the trimmed, non-empty phone and code.
     */
    public interface DialogCallBack {
        void onSure(String phone, String code);
    }

}
