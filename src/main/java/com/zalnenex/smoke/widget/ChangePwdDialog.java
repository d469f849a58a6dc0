/*
 * Shows a prompt with the initial password and two choices, continue logging in or change the
 * password, reusing the dialog_unbind layout with its texts replaced in the constructor. Both
 * buttons dismiss the dialog and report a code to the callback: 1 for continue and 0 for change.
 */
package com.zalnenex.smoke.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenex.smoke.R;

public class ChangePwdDialog extends Dialog {
    private DialogCallBack callBack;

    @BindView(R.id.title)
    TextView title_tv;
    @BindView(R.id.content)
    TextView content_tv;
    @BindView(R.id.cancel_btn)
    TextView cancel_btn;
    @BindView(R.id.sure_btn)
    TextView sure_btn;

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }


    @OnClick(R.id.cancel_btn)
    void back() {
        dismiss();
        // The dialog is dismissed before the callback runs, and callBack must already be set.
        callBack.onFinish(1);
    }

    @OnClick(R.id.sure_btn)
    void sure() {
        dismiss();
        callBack.onFinish(0);
    }

    public ChangePwdDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_unbind);
        ButterKnife.bind(this);
        // Taps outside the dialog do not close it, so the user has to press one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        title_tv.setText("提示");
        content_tv.setText("您的初始密码是：000000，请及时修改密码");
        cancel_btn.setText("继续登录");
        sure_btn.setText("修改密码");
    }

    public interface DialogCallBack {
        void onFinish(int switchType);
    }

}
