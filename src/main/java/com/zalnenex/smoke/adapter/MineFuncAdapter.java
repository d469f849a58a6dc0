/*
 * Fills each function entry on the mine page with an icon and a name taken straight from the
 * model. This adapter sets no click handling.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.model.MineFuncModel;

import java.util.List;

/*
* 我的-功能adapter
*/
public class MineFuncAdapter extends BaseQuickAdapter<MineFuncModel, BaseViewHolder> {

    Context context;

    public MineFuncAdapter(Context context, List<MineFuncModel> data) {
        super(R.layout.adapter_mine_func, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineFuncModel item) {
        ImageView icon = helper.getView(R.id.icon);
        // getIcon must return a drawable resource id, because the value goes to setImageResource.
        icon.setImageResource(item.getIcon());

        helper.setText(R.id.name, item.getName());
    }
}
