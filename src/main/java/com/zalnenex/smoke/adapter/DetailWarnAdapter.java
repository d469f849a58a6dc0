/*
 * Renders alarm records as a table in which the first element of the list is not shown as data. It
 * becomes the bold header row with fixed column titles. Every other row shows the time, the value
 * with its unit, the handling result, and an underlined details link that opens WarnDetailActivity
 * with that warning's id. The divider line is hidden under the row that equals the last element.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.activity.WarnDetailActivity;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.WarnModel;

import java.util.List;

/*
* 告警记录adapter（第一项作为表头）
*/
public class DetailWarnAdapter extends BaseQuickAdapter<WarnModel, BaseViewHolder> {

    Context context;

    public DetailWarnAdapter(Context context, List<WarnModel> data) {
        super(R.layout.adapter_detail_warn, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WarnModel item) {
        TextView time = helper.getView(R.id.time);
        TextView value = helper.getView(R.id.value);
        TextView method = helper.getView(R.id.method);
        TextView detailBtn = helper.getView(R.id.detail_btn);
        // The header is picked by equality with element 0, not by position, so callers must put an
        // extra item at index 0 whose fields are never displayed.
        if (getData().get(0).equals(item)) {
            time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            value.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            method.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            detailBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            time.setTextColor(0xFF333333);
            value.setTextColor(0xFF333333);
            method.setTextColor(0xFF333333);
            time.setText("报警时间");
            value.setText("最大超标值");
            method.setText("处理结果");
            detailBtn.setText(new SpanUtils().append("操作").create());
            // Clearing the tag and listener matters because holders are recycled. Without it, a
            // header reusing a data row's view would still open that row's details.
            detailBtn.setTag(null);
            detailBtn.setOnClickListener(null);
        } else {
            // Every style the header branch changes is set again here, so a recycled header view
            // does not leave bold or dark text on a data row.
            time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            value.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            method.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            detailBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            time.setTextColor(0xFF4D4D4D);
            time.setText(item.getCreateTime());
            value.setTextColor(0xFF4D4D4D);
            // The value and unit are joined with no separator; for example, 12 with unit "%" shows
            // as "12%".
            value.setText(item.getAlarmValue() + item.getUnit());
            // A method of 1 is shown as ignored in grey. Any other value is shown as handled in
            // the theme colour.
            if (item.getMethod() == 1) {
                method.setTextColor(0xFF999999);
                method.setText("忽略");
            } else {
                method.setTextColor(GlobalFunc.getColor(R.color.theme));
                method.setText("已处理");
            }
            detailBtn.setText(new SpanUtils().append("详情").setUnderline().create());
            // The warning travels on the tag, so the click reads the model of the row as it was
            // last bound.
            detailBtn.setTag(item);
            detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WarnModel warnModel = (WarnModel) v.getTag();
                    Intent intent = new Intent(context, WarnDetailActivity.class);
                    intent.putExtra("id", warnModel.getWarnId());
                    context.startActivity(intent);
                }
            });
        }
        // The last row is also found by equality, and its divider is hidden so no line sits below
        // the table.
        if (getData().get(getData().size() - 1).equals(item)) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
