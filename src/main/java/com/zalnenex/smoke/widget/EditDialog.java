/*
 * Shows a titled dialog with one text field prefilled from the constructor, using the
 * dialog_add_group layout. Confirming passes the trimmed, non-empty text to the callback and
 * closes the dialog; cancel just closes it.
 */
package com.zalnenex.smoke.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.xxf.roundcomponent.XXFCompatEditText;

public class EditDialog extends Dialog {
    private DialogCallBack callBack;

    @BindView(R.id.title)
    TextView title_tv;
    @BindView(R.id.group_et)
    XXFCompatEditText content_ed;

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * content_ed is bound in the constructor, so this works on any constructed instance.
     */
    public void setCanEdit(boolean canEdit) {
        content_ed.setEnabled(canEdit);
    }


    @OnClick(R.id.cancel_btn)
    void back() {
        dismiss();
    }

    @OnClick(R.id.sure_btn)
    void sure() {
        String value = content_ed.getText().toString().trim();
        // Empty or whitespace-only input shows a toast and leaves the dialog open.
        if (value.length() == 0) {
            GlobalFunc.showToast("内容不能为空");
            return;
        }

        // The dialog closes before the callback runs, and callBack must already be set.
        dismiss();
        callBack.onSure(value);
    }

    public EditDialog(Context context, String title, String content) {
        super(context);
        setContentView(R.layout.dialog_add_group);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        title_tv.setText(title);
        content_ed.setText(content);
    }

    public interface DialogCallBack {
        void onSure(String value);
    }

}
