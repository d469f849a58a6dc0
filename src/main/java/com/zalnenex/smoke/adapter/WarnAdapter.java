/*
 * Binds alarm records into adapter_warn_center cards showing the message, alarm time, safe limit,
 * current value, location, and a running time computed from the creation and handling times.
 * Unhandled records show a percentage of the limit and a handle button whose clicks go to the
 * HandleCallback. Handled records show their result and a level icon instead. The detail link
 * opens WarnDetailActivity for the record's warnId, and the last card gets a bottom margin.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.activity.WarnDetailActivity;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.WarnModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WarnAdapter extends BaseQuickAdapter<WarnModel,BaseViewHolder> {

    Context context;

    /**
     * Lets the screen that owns the list decide what handling a record means. The adapter only
     * passes the clicked model on.
     */
    public interface HandleCallback{
        void onClick(WarnModel warnModel);
    }

    private HandleCallback handleCallback;

    /**
     * Set this before any handle button can be clicked, because the click listener calls it
     * directly.
     */
    public void setHandleCallback(HandleCallback handleCallback) {
        this.handleCallback = handleCallback;
    }

    public WarnAdapter(Context context, List<WarnModel> data) {
        super(R.layout.adapter_warn_center,data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, WarnModel model) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // When the handling time is missing or cannot be parsed, the current time is used, so an
        // open alarm's timer runs up to now.
        long methodTime = 0;
        try {
            methodTime = format.parse(model.getMethodTime()).getTime();
        } catch (Exception e) {
            methodTime = new Date().getTime();
        }
        long createTime = 0;
        // If the creation time fails to parse, createTime stays 0.
        try {
            createTime = format.parse(model.getCreateTime()).getTime();
        } catch (Exception e) {
        }
        // The seconds are split into hours, minutes and seconds, and zero parts are left out. For
        // example, 3725 s gives 1 hour, 2 minutes and 5 seconds, while 3600 s gives only the hour
        // part.
        long dao = (methodTime - createTime) / 1000;
        long h = (dao / 3600);
        long jian = dao - h * 3600;
        long m = jian / 60;
        long s = jian - m * 60;
        String jishi = "";
        if (h > 0) {
            jishi += h + "小时";
        }
        if (m > 0) {
            jishi += m + "分";
        }
        if (s > 0) {
            jishi += s + "秒";
        }
        // A span under one second, or a negative span, leaves every part at 0 or below, so the
        // zero-seconds label is used instead.
        if (jishi.length() == 0) {
            jishi = "0秒";
        }

        baseViewHolder.setText(R.id.name, model.getMessage());
        baseViewHolder.setText(R.id.time, "报警时间：" + model.getCreateTime());
        baseViewHolder.setText(R.id.max_value, "最大安全值：" + model.getJudge() + model.getUnit());
        baseViewHolder.setText(R.id.jishi, "报警计时：" + jishi);
        baseViewHolder.setText(R.id.location, "设备位置：" + model.getTheInstallationLocation());
        TextView currentValue = baseViewHolder.getView(R.id.current_value);
        currentValue.setText("当前值：" + model.getAlarmValue() + model.getUnit());
        // State 3 gets the red color here and the over-limit branches below. Every other state,
        // including null, gets the warning color.
        if (model.getState() != null && model.getState() == 3) {
            currentValue.setTextColor(GlobalFunc.getColor(R.color.red));
        } else {
            currentValue.setTextColor(0xFFF28715);
        }

        ImageView levelIcon = baseViewHolder.getView(R.id.level_icon);
        TextView levelDes = baseViewHolder.getView(R.id.level_des);
        TextView levelValue = baseViewHolder.getView(R.id.level_value);
        TextView handle = baseViewHolder.getView(R.id.handle);
        // The tags carry the bound model, so each listener reads the row's current record after
        // recycling.
        handle.setTag(model);
        handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WarnModel model = (WarnModel) view.getTag();
                handleCallback.onClick(model);
            }
        });

        TextView detail = baseViewHolder.getView(R.id.detail);
        detail.setTag(model);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WarnModel model = (WarnModel) view.getTag();
                Intent intent = new Intent(context, WarnDetailActivity.class);
                intent.putExtra("id", model.getWarnId());
                context.startActivity(intent);
            }
        });
        // A non-null, nonzero method means the alarm was dealt with. A method of 1 is shown as
        // ignored and any other value as handled.
        if (model.getMethod() != null && model.getMethod() != 0) {
            TextView res = baseViewHolder.getView(R.id.res);
            if (model.getMethod() == 1) {
                res.setText("忽略");
                res.setTextColor(0xFF999999);
            } else {
                res.setText("已处理");
                res.setTextColor(0xFF0ABECC);
            }

            baseViewHolder.getView(R.id.res_bg).setVisibility(View.VISIBLE);
            handle.setVisibility(View.GONE);
            levelDes.setVisibility(View.GONE);
            levelValue.setVisibility(View.GONE);
            levelIcon.setVisibility(View.VISIBLE);
            if (model.getState() != null && model.getState() == 3) {
                levelIcon.setImageResource(R.mipmap.baojing);
            } else {
                levelIcon.setImageResource(R.mipmap.yujing);
            }
        } else {
            // This branch undoes every visibility the handled branch sets, because cards are
            // recycled between both kinds.
            baseViewHolder.getView(R.id.res_bg).setVisibility(View.INVISIBLE);
            handle.setVisibility(View.VISIBLE);
            levelDes.setVisibility(View.VISIBLE);
            levelValue.setVisibility(View.VISIBLE);
            levelIcon.setVisibility(View.INVISIBLE);
            if (model.getState() != null && model.getState() == 3) {
                try {
                    // Shows the percentage over the limit: an alarm of 150 with a judge of 100
                    // gives 50. If the expression throws, the difference times 100 is shown
                    // without dividing.
                    levelValue.setText((model.getAlarmValue() - model.getJudge()) * 100 / model.getJudge() + "%");
                } catch (Exception e) {
                    levelValue.setText((model.getAlarmValue() - model.getJudge()) * 100 + "%");
                }
                levelDes.setText("超标");
                levelValue.setTextColor(GlobalFunc.getColor(R.color.red));
            } else {
                try {
                    // Shows the percentage of the limit reached: an alarm of 80 with a judge of
                    // 100 gives 80. The fallback is the same, without dividing.
                    levelValue.setText(model.getAlarmValue() * 100 / model.getJudge() + "%");
                } catch (Exception e) {
                    levelValue.setText(model.getAlarmValue() * 100 + "%");
                }
                levelDes.setText("预警");
                levelValue.setTextColor(0xFFF28715);
            }
        }

        LinearLayout rootView = baseViewHolder.getView(R.id.root_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        // Only the last card gets the 15dp bottom margin. The others are reset because recycled
        // cards keep their old params.
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            layoutParams.setMargins(0, 0, 0, GlobalFunc.dip2px(15));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        rootView.setLayoutParams(layoutParams);
    }
}
