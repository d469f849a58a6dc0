/*
 * Binds TopicListModel names into adapter_topic_list rows and hides the divider line under the
 * last row only.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.model.TopicListModel;

import java.util.List;

public class TopicListAdapter extends BaseQuickAdapter<TopicListModel,BaseViewHolder> {
    Context context;

    public TopicListAdapter(Context context, List<TopicListModel> data) {
        super(R.layout.adapter_topic_list,data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, TopicListModel model) {

        baseViewHolder.setText(R.id.name, model.getName());

        // Both branches are needed because recycled views keep the visibility set by their
        // previous bind. With 3 items, only position 2 loses its line.
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            baseViewHolder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
