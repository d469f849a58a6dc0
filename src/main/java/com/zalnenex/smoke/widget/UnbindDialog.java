/*
 * Confirmation dialog that shows a caller-supplied title and message. Confirming dismisses it and
 * calls DialogCallBack.onSure, while cancelling only dismisses it, with no callback.
 */
package com.zalnenex.smoke.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenex.smoke.R;

public class UnbindDialog extends Dialog {
    @BindView(R.id.title)
    TextView title_tv;
    @BindView(R.id.content)
    TextView content_tv;

    private DialogCallBack callBack;

    public interface DialogCallBack{
        void onSure();
    }

    public void setCallBack(DialogCallBack callBack){
        this.callBack = callBack;
    }

    @OnClick(R.id.cancel_btn)
    void back(){
        dismiss();
    }

    @OnClick(R.id.sure_btn)
    void sure(){
        // Dismisses before notifying. callBack must have been set through setCallBack, or this
        // throws.
        dismiss();
        callBack.onSure();
    }

    public UnbindDialog(Context context, String title, String content) {
        super(context);
        setContentView(R.layout.dialog_unbind);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        // The views exist only after ButterKnife.bind, so the text is set after binding.
        title_tv.setText(title);
        content_tv.setText(content);
    }
}
