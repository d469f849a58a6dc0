/*
 * Dialog that collects a reason and a free-text note. The reason comes from a fixed three-item
 * options picker: tapping the reason label hides this dialog and opens the picker, and a selection
 * writes the chosen entry into the label. Closing the picker shows the dialog again. Confirming
 * reads the label and the trimmed note and hands both to the registered DialogCallBack.
 */
package com.zalnenex.smoke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.xxf.roundcomponent.XXFCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class HandleWarnDialog extends Dialog {
    @BindView(R.id.reason)
    TextView reason_tv;
    @BindView(R.id.content_et)
    XXFCompatEditText content_et;

    /**
     * Picker entries. The label starts at index 0 and is only ever set from this list, so sure()
     * always reports one of these strings.
     */
    List<String> src = new ArrayList<>();
    OptionsPickerView reasonPicker;
    private DialogCallBack callBack;

    public interface DialogCallBack{
        void onSure(String reason, String content);
    }

    public HandleWarnDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_handle_warn);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        src.add("原因1");
        src.add("原因2");
        src.add("原因3");

        reasonPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                reason_tv.setText(src.get(options1));
            }
        }).setTitleText("选择报警原因").setCancelColor(0xff666666).setSubmitColor(0xff0abecc).build();
        reasonPicker.setPicker(src);
        // The dialog is hidden while the picker is open; bring it back afterwards
        reasonPicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                show();
            }
        });


        reason_tv.setText(src.get(0));
    }

    public void setCallBack(DialogCallBack callBack){
        this.callBack = callBack;
    }

    @OnClick(R.id.reason)
    void reason(){
        hide();
        reasonPicker.show();
    }

    @OnClick(R.id.cancel_btn)
    void back(){
        dismiss();
    }

    @OnClick(R.id.sure_btn)
    void sure(){
        String reason = reason_tv.getText().toString();
        String content = content_et.getText().toString().trim();
        // An empty or whitespace-only note keeps the dialog open and shows a toast. The reason
        // needs no check because it is never empty.
        if (content.length() == 0){
            GlobalFunc.showToast("内容不能为空");
            return;
        }
        // callBack is used without a null check, so setCallBack must be called before the user can
        // confirm.
        dismiss();
        callBack.onSure(reason, content);
    }
}
