/*
 * Binds one device list row: cover image, name, an online or offline badge, an optional tag, an
 * optional install location, and a details button that opens DeviceDetailActivity with the device
 * id. Only the last row gets a 15 dp bottom margin, and every other row has it reset to zero
 * because views are recycled.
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
import com.zalnenex.smoke.activity.DeviceDetailActivity;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.DeviceModel;

import java.util.List;

/*
* 我的设备adapter
*/
public class DeviceAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {

    Context context;

    public DeviceAdapter(Context context, List<DeviceModel> data) {
        super(R.layout.adapter_my_device, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceModel item) {
        ImageView cover = helper.getView(R.id.cover);
        GlobalFunc.loadImage(context, item.getImages(), cover);

        helper.setText(R.id.name, item.getName());

        TextView state = helper.getView(R.id.state);
        // A null state counts as offline, the same as 0. Any other value shows online with the
        // other badge background.
        if (item.getState() == null || item.getState() == 0) {
            state.setText("离线");
            state.setTextColor(0xFF959595);
            state.setBackground(GlobalFunc.getDrawable(R.drawable.state_bg2));
        } else {
            state.setText("在线");
            state.setTextColor(0xFF0ABECC);
            state.setBackground(GlobalFunc.getDrawable(R.drawable.state_bg1));
        }

        TextView tag = helper.getView(R.id.tag);
        // A null or empty tag hides the view with INVISIBLE rather than GONE, so the row keeps the
        // same height and alignment.
        if (item.getTag() != null && item.getTag().length() > 0) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(item.getTag());
        } else {
            tag.setVisibility(View.INVISIBLE);
        }

        TextView location = helper.getView(R.id.location);
        // The location follows the same rule as the tag and is prefixed with an install-location
        // label when present.
        if (item.getTheInstallationLocation() != null && item.getTheInstallationLocation().length() > 0) {
            location.setVisibility(View.VISIBLE);
            location.setText("安装位置：" + item.getTheInstallationLocation());
        } else {
            location.setVisibility(View.INVISIBLE);
        }

        TextView detail_btn = helper.getView(R.id.detail_btn);
        // The device is stored on the button's tag, and the listener reads it from there when
        // clicked.
        detail_btn.setTag(item);
        detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceModel model = (DeviceModel) v.getTag();
                Intent intent = new Intent(context, DeviceDetailActivity.class);
                intent.putExtra("id", model.getId());
                context.startActivity(intent);
            }
        });

        LinearLayout root_view = helper.getView(R.id.root_view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root_view.getLayoutParams();
        // For example, with 5 devices only position 4 gets the extra bottom margin.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            params.setMargins(0, 0, 0, GlobalFunc.dip2px(15));
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        root_view.setLayoutParams(params);
    }
}
