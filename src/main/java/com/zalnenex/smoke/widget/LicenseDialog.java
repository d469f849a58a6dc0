/*
 * Consent dialog that shows agreement text with two tappable document titles and reports the
 * user's choice. The constructor builds the styled text, where each title span opens
 * LicenseActivity with a "type" extra of 1 or 2. The two buttons dismiss the dialog and pass false
 * or true to DialogCallBack.onFinish. Outside taps and the back key are both ignored, so within
 * this class a button press is the only user input that closes it.
 */
package com.zalnenex.smoke.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.activity.LicenseActivity;
import com.zalnenex.smoke.global.GlobalFunc;

public class LicenseDialog extends Dialog {
    @BindView(R.id.content)
    TextView content;

    private DialogCallBack callBack;

    public interface DialogCallBack {
        void onFinish(boolean agree);
    }

    /**
     * Left empty so the back key cannot dismiss the dialog without a choice being reported.
     */
    @Override
    public void onBackPressed() {
    }

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    @OnClick(R.id.cancel_btn)
    void refuse() {
        dismiss();
        callBack.onFinish(false);
    }

    @OnClick(R.id.sure_btn)
    void agree() {
        dismiss();
        callBack.onFinish(true);
    }

    public LicenseDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_license);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        try {
            // Starts the activity through the constructor's context. updateDrawState drops the
            // underline and paints the title in the theme colour.
            ClickableSpan protocolClick1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), LicenseActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(GlobalFunc.getColor(R.color.theme));
                }
            };

            ClickableSpan protocolClick2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), LicenseActivity.class);
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(GlobalFunc.getColor(R.color.theme));
                }
            };

            // Each setForegroundColor or setClickSpan call styles the segment appended just before
            // it. The two titles therefore get only the click spans, and their colour comes from
            // updateDrawState.
            SpannableStringBuilder spannableString = new SpanUtils()
                    .append("我们非常重视您的个人信息和隐私保护，" +
                            "为了更好的保障您的权益，在使用产品前请认真阅读")
                    .setForegroundColor(0xff666666)
                    .append("《用户协议》")
                    .setClickSpan(protocolClick1)
                    .append("和")
                    .setForegroundColor(0xff666666)
                    .append("《隐私政策》")
                    .setClickSpan(protocolClick2)
                    .append("的全部内容，同意并接受全部条款后即可开始使用我们的产品和服务。")
                    .setForegroundColor(0xff666666)
                    .create();
            content.setText(spannableString);
            // LinkMovementMethod routes taps on the text to the ClickableSpans. The transparent
            // highlight hides the press background.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setHighlightColor(Color.TRANSPARENT);

        } catch (Exception e) {
        }
    }
}
