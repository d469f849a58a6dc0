/*
 * Builds the dialog from R.layout.dialog_wifi, and touching outside does not close it. Sure checks
 * the trimmed name; when the name is non-empty, it dismisses the dialog and hands the name and
 * password to the callback.
 */
package com.zalnenex.smoke.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;

/**
 * Asks for the Wi-Fi network a device should join: the name, prefilled with the given SSID, and
 * the password.
 */
public class WifiDialog extends Dialog {
    private DialogCallBack callBack;
    EditText name_et;
    EditText pwd_et;

    public WifiDialog(Context context, String ssid) {
        super(context);
        setContentView(R.layout.dialog_wifi);
        setCanceledOnTouchOutside(false);
        name_et = findViewById(R.id.wifi_name);
        pwd_et = findViewById(R.id.wifi_pwd);
        name_et.setText(ssid);
        findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure_btn).setOnClickListener(v -> sure());
    }

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    void sure() {
        String name = name_et.getText().toString().trim();
        if (name.length() == 0) {
            GlobalFunc.showToast("请输入WiFi名称");
            return;
        }
        dismiss();
        // Only the name is trimmed, and the password goes through exactly as typed. The callback
        // must already be set, because it is called without a null check.
        callBack.onSure(name, pwd_et.getText().toString());
    }

    public interface DialogCallBack {
        void onSure(String wifiName, String wifiPwd);
    }
}
