/*
 * Fills the home screen's device category cells. Each cell shows the category name and either a
 * fixed more icon or an image loaded from the item's url.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.HomeDeviceModel;

import java.util.List;

/*
* 首页设备adapter
*/
public class HomeDeviceAdapter extends BaseQuickAdapter<HomeDeviceModel, BaseViewHolder> {

    Context context;

    public HomeDeviceAdapter(Context context, List<HomeDeviceModel> data) {
        super(R.layout.adapter_home_device, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDeviceModel item) {
        helper.setText(R.id.name, item.getCategoryName());

        ImageView icon = helper.getView(R.id.icon);
        // The more flag decides the icon. The more entry uses a bundled mipmap, so its url is
        // never read.
        if (item.isMore()) {
            icon.setImageResource(R.mipmap.home_more);
        } else {
            GlobalFunc.loadImage(context, item.getUrl(), icon);
        }
    }
}
