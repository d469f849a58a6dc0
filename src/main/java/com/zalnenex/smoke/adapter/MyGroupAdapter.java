/*
 * Lists the user's groups with their name and device count. In selection mode, a choose icon shows
 * each group's chosen flag. This adapter sets no click listeners. The last row gets a 15 dp bottom
 * margin, and the margin is reset on other rows because views are recycled.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.MyGroupModel;

import java.util.List;

/*
* 我的分组adapter
*/
public class MyGroupAdapter extends BaseQuickAdapter<MyGroupModel, BaseViewHolder> {

    Context context;

    public MyGroupAdapter(Context context, List<MyGroupModel> data) {
        super(R.layout.adapter_my_group, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupModel item) {
        helper.setText(R.id.name, item.getName());
        // The count is appended to a device-count label; for example, a count of 3 shows the label
        // followed by 3.
        helper.setText(R.id.num, "设备数：" + item.getCnt());

        ImageView icon = helper.getView(R.id.icon);
        if (item.isShowChoose()) {
            icon.setVisibility(View.VISIBLE);
            if (item.isChoose()) {
                icon.setImageResource(R.mipmap.choose);
            } else {
                icon.setImageResource(R.mipmap.not_choose);
            }
        } else {
            // GONE rather than INVISIBLE, so the row gives up the icon's space outside selection
            // mode.
            icon.setVisibility(View.GONE);
        }

        LinearLayout root_view = helper.getView(R.id.root_view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root_view.getLayoutParams();
        // For example, with 3 groups only position 2 gets the extra bottom margin.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            params.setMargins(0, 0, 0, GlobalFunc.dip2px(15));
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        root_view.setLayoutParams(params);
    }
}
