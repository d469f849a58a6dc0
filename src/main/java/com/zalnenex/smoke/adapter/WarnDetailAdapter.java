/*
 * Shows a WarnModel list as a table where the first item acts as the header row, rendered bold
 * with fixed column titles. Each later item shows its time, its value with unit and its handling
 * result. The divider under the last row is hidden.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.WarnModel;

import java.util.List;

public class WarnDetailAdapter extends BaseQuickAdapter<WarnModel, BaseViewHolder> {

    Context context;


    public WarnDetailAdapter(Context context, List<WarnModel> data) {
        super(R.layout.adapter_warn_detail, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, WarnModel model) {
        TextView time = baseViewHolder.getView(R.id.time);
        TextView value = baseViewHolder.getView(R.id.value);
        TextView method = baseViewHolder.getView(R.id.method);

        // The match uses equals against the first item rather than the position. Any item equal to
        // the first also renders as the header, and the first item's own fields are never shown.
        if (getData().get(0).equals(model)) {
            time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            value.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            method.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            time.setTextColor(0xFF333333);
            value.setTextColor(0xFF333333);
            method.setTextColor(0xFF333333);
            time.setText("报警时间");
            value.setText("最大超标值");
            method.setText("处理结果");
        } else {
            time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            value.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            method.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            time.setTextColor(0xFF4D4D4D);
            time.setText(model.getCreateTime());
            value.setTextColor(0xFF4D4D4D);
            value.setText(model.getAlarmValue() + model.getUnit());
            // A method of 1 shows the ignored label. Every other value shows the handled label in
            // the theme color.
            if (model.getMethod() == 1) {
                method.setTextColor(0xFF999999);
                method.setText("忽略");
            } else {
                method.setTextColor(GlobalFunc.getColor(R.color.theme));
                method.setText("已处理");
            }
        }

        // Uses the same equals test against the last item. With a single item, that item is both
        // the header and the last row, so it has no divider.
        if (getData().get(getData().size() - 1).equals(model)) {
            baseViewHolder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
