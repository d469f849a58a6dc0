/*
 * Binds each ProductModel into an adapter_product row with a cover image loaded through
 * GlobalFunc.loadImage, the title, and the price behind a currency sign. Only the last row gets a
 * 15dp bottom margin.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.ProductModel;

import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<ProductModel,BaseViewHolder> {
    Context context;

    public ProductListAdapter(Context context, List<ProductModel> data) {
        super(R.layout.adapter_product,data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductModel model) {
        ImageView cover = baseViewHolder.getView(R.id.cover);
        GlobalFunc.loadImage(context, model.getImage(),cover);
        baseViewHolder.setText(R.id.name, model.getTitle());
        baseViewHolder.setText(R.id.price, "¥" + model.getPrice());

        LinearLayout rootView = baseViewHolder.getView(R.id.root_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        // getAdapterPosition is compared with the data size, so with 4 items only position 3 gets
        // the margin. The else branch clears it because recycled rows keep their earlier layout
        // params.
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            layoutParams.setMargins(0, 0, 0, GlobalFunc.dip2px(15));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        rootView.setLayoutParams(layoutParams);
    }
}
