/*
 * Edits up to five rows, each a pair of fields, stored as one string such as "a：b；c：d" with
 * full-width colon and semicolon separators. The constructor splits an existing string into the
 * rows in order. sure removes the separators from each field, joins rows whose fields are both
 * non-empty, and passes the result to the callback.
 */
package com.zalnenex.smoke.widget;

import android.app.Dialog;
import android.content.Context;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenex.smoke.R;
import com.xxf.roundcomponent.XXFCompatEditText;

import java.util.List;

public class CustomPhoneDialog extends Dialog {
    private DialogCallBack callBack;

    /**
     * contents and content2s are parallel lists: index i holds the left and right field of row i,
     * and sure relies on them having the same size.
     */
    @BindViews({
            R.id.content,
            R.id.content_1,
            R.id.content_2,
            R.id.content_3,
            R.id.content_4
    })
    List<XXFCompatEditText> contents;

    @BindViews({
            R.id.content2,
            R.id.content2_1,
            R.id.content2_2,
            R.id.content2_3,
            R.id.content2_4
    })
    List<XXFCompatEditText> content2s;

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }


    @OnClick(R.id.cancel_btn)
    void back() {
        dismiss();
    }

    @OnClick(R.id.sure_btn)
    void sure() {
        StringBuffer sb = new StringBuffer();

        for (int i=0; i<contents.size(); i++) {
            XXFCompatEditText content = contents.get(i);
            XXFCompatEditText content2 = content2s.get(i);

            // Stripping the separator characters keeps the joined string splittable by the
            // constructor.
            String v1 = content.getText().toString().trim().replace("：", "").replace("；", "");
            String v2 = content2.getText().toString().trim().replace("：", "").replace("；", "");

            // A row with either side empty is dropped; for example, rows ("a","1"), ("","2"),
            // ("b","3") give "a：1；b：3".
            if (v1.length() > 0 && v2.length() > 0) {
                if (sb.length() > 0) {
                    sb.append("；");
                }
                sb.append(v1 + "：" + v2);
            }
        }

        dismiss();
        // The value can be an empty string when no row is complete.
        callBack.onSure(sb.toString());
    }

    public CustomPhoneDialog(Context context, String value) {
        super(context);
        setContentView(R.layout.dialog_custom_phone);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        if (value != null && value.length() > 0) {
            // Segments fill rows by position, so the value is expected to hold at most five
            // segments, each containing "：".
            String arr[] = value.split("；");
            for (int i=0; i<arr.length; i++) {
                String valueArr[] = arr[i].split("：");
                XXFCompatEditText content = contents.get(i);
                XXFCompatEditText content2 = content2s.get(i);

                content.setText(valueArr[0]);
                content2.setText(valueArr[1]);
            }
        }

    }

    public interface DialogCallBack {
        void onSure(String value);
    }

}
