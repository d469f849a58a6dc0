/*
 * Binds each DeviceModel into an adapter_device row showing its name, owner, location, message,
 * end time and image, with a state indicator colored by the state value. The last step in convert
 * gives only the last row a bottom margin, so the list ends with a gap.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.DeviceModel;

import java.util.List;

public class OutDateAdapter extends BaseQuickAdapter<DeviceModel,BaseViewHolder> {

    Context context;

    public OutDateAdapter(Context context, List<DeviceModel> data) {
        super(R.layout.adapter_device,data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceModel model) {
        baseViewHolder.setText(R.id.name, model.getName());
        baseViewHolder.setText(R.id.user, "所属人：" + model.getUserName());
        // A null location shows as an empty value after the label instead of the text null.
        baseViewHolder.setText(R.id.location, "位置：" + (model.getTheInstallationLocation() != null ? model.getTheInstallationLocation() : ""));
        View round = baseViewHolder.getView(R.id.round);
        TextView des = baseViewHolder.getView(R.id.des);
        des.setText(model.getMessage());
        TextView time = baseViewHolder.getView(R.id.time);
        time.setText("到期时间：" + model.getEndTime());
        ImageView icon = baseViewHolder.getView(R.id.icon);
        GlobalFunc.loadImage(context, model.getImages(), icon);
        // A null state and a state of 0 both take the second color. Any other value takes the
        // first.
        if (model.getState() != null && model.getState() != 0) {
            round.setBackgroundColor(0xFF22AD38);
        } else {
            round.setBackgroundColor(0xFFE2E2E2);
        }

        LinearLayout rootView = baseViewHolder.getView(R.id.root_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        // Rows are recycled, so the else branch must reset a margin that an earlier last-row bind
        // may have set.
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            layoutParams.setMargins(0, 0, 0, GlobalFunc.dip2px(15));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        rootView.setLayoutParams(layoutParams);
    }
}
