/*
 * Dialog for entering up to five mobile numbers, shown next to a count passed in by the caller.
 * Two input rows start counted as visible, and add() reveals rows three to five one at a time
 * through their bg containers. Confirming validates each non-empty field, joins the valid numbers
 * with commas in field order and delivers the result to DialogCallBack.onSure.
 */
package com.zalnenex.smoke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.xxf.roundcomponent.XXFCompatEditText;

public class ShareDeviceDialog extends Dialog {
    @BindView(R.id.phone1)
    XXFCompatEditText phone1;
    @BindView(R.id.phone2)
    XXFCompatEditText phone2;
    @BindView(R.id.phone3)
    XXFCompatEditText phone3;
    @BindView(R.id.phone4)
    XXFCompatEditText phone4;
    @BindView(R.id.phone5)
    XXFCompatEditText phone5;
    @BindView(R.id.bg3)
    View bg3;
    @BindView(R.id.bg4)
    View bg4;
    @BindView(R.id.bg5)
    View bg5;
    @BindView(R.id.d_num)
    TextView d_num;

    /**
     * Number of phone rows currently revealed, from 2 up to a cap of 5. add() is the only place it
     * changes.
     */
    int showCnt = 2;
    private DialogCallBack callBack;

    public interface DialogCallBack{
        void onSure(String phones);
    }

    public ShareDeviceDialog(Context context, int num) {
        super(context);
        setContentView(R.layout.dialog_share_device);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        d_num.setText(num + "个");
    }

    public void setCallBack(DialogCallBack callBack){
        this.callBack = callBack;
    }

    @OnClick(R.id.add)
    void add(){
        if (showCnt == 5){
            GlobalFunc.showToast("最多可添加5个手机号");
            return;
        }
        showCnt ++;
        // The checks are cumulative, so each call makes every row up to showCnt visible. For
        // example, going from 3 to 4 sets both bg3 and bg4 visible. Rows are never hidden again.
        if (showCnt > 2){
            bg3.setVisibility(View.VISIBLE);
        }
        if (showCnt > 3){
            bg4.setVisibility(View.VISIBLE);
        }
        if (showCnt > 4){
            bg5.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.cancel_btn)
    void back(){
        dismiss();
    }

    @OnClick(R.id.sure_btn)
    void sure(){
        // Every field is read whether or not its row has been revealed. Empty fields are skipped,
        // and a comma is added only when the buffer already holds a number. So phone1 = A, phone2
        // empty and phone3 = B yield "A,B", with no leading or trailing comma.
        StringBuffer stringBuffer = new StringBuffer();
        String p1 = phone1.getText().toString().trim();
        if (p1.length() > 0){
            // The first invalid number stops the method with a toast and leaves the dialog open,
            // so nothing is sent.
            if (!GlobalFunc.isMobile(p1)){
                GlobalFunc.showToast("手机号码不正确");
                return;
            }
            if (stringBuffer.length() > 0){
                stringBuffer.append(",");
            }
            stringBuffer.append(p1);
        }
        String p2 = phone2.getText().toString().trim();
        if (p2.length() > 0){
            if (!GlobalFunc.isMobile(p2)){
                GlobalFunc.showToast("手机号码不正确");
                return;
            }
            if (stringBuffer.length() > 0){
                stringBuffer.append(",");
            }
            stringBuffer.append(p2);
        }
        String p3 = phone3.getText().toString().trim();
        if (p3.length() > 0){
            if (!GlobalFunc.isMobile(p3)){
                GlobalFunc.showToast("手机号码不正确");
                return;
            }
            if (stringBuffer.length() > 0){
                stringBuffer.append(",");
            }
            stringBuffer.append(p3);
        }
        String p4 = phone4.getText().toString().trim();
        if (p4.length() > 0){
            if (!GlobalFunc.isMobile(p4)){
                GlobalFunc.showToast("手机号码不正确");
                return;
            }
            if (stringBuffer.length() > 0){
                stringBuffer.append(",");
            }
            stringBuffer.append(p4);
        }
        String p5 = phone5.getText().toString().trim();
        if (p5.length() > 0){
            if (!GlobalFunc.isMobile(p5)){
                GlobalFunc.showToast("手机号码不正确");
                return;
            }
            if (stringBuffer.length() > 0){
                stringBuffer.append(",");
            }
            stringBuffer.append(p5);
        }
        // If every field is empty, the callback receives an empty string. callBack must have been
        // set beforehand.
        dismiss();
        callBack.onSure(stringBuffer.toString());
    }
}
