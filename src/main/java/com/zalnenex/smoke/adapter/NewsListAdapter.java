/*
 * Shows each news item's cover image and creation time. The last row gets an extra 15 dp bottom
 * margin, and other rows have it reset to zero because row views are recycled.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.NewsModel;

import java.util.List;

/*
* 资讯列表adapter
*/
public class NewsListAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> {

    Context context;

    public NewsListAdapter(Context context, List<NewsModel> data) {
        super(R.layout.adapter_news, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel item) {
        ImageView cover = helper.getView(R.id.cover);
        GlobalFunc.loadImage(context, item.getCover(), cover);

        // The time string is shown exactly as the model provides it; no formatting happens here.
        helper.setText(R.id.time, item.getCreateTime());

        LinearLayout root_view = helper.getView(R.id.root_view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root_view.getLayoutParams();
        // For example, with ten items only position 9 matches.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            params.setMargins(0, 0, 0, GlobalFunc.dip2px(15));
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        root_view.setLayoutParams(params);
    }
}
