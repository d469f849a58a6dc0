/*
 * Binds answer options into adapter_topic_option rows, labels each one with a letter from
 * SORT_NUM, and styles it by whether it is chosen. The isShowAnswer flag switches chosen rows
 * between a plain selected look and a right-or-wrong look based on getIsAnswer.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.TopicOptionModel;

import java.util.List;

public class TopicOptionAdapter extends BaseQuickAdapter<TopicOptionModel,BaseViewHolder> {
    Context context;

    /**
     * The index is getOptionsSort() - 1, so sort 1 gives A and sort 26 gives Z. A sort outside 1
     * to 26 throws.
     */
    public static final String[] SORT_NUM = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z" };
    boolean isShowAnswer;

    /**
     * Only stores the flag. Rows show the change when they are next bound, so the caller must
     * refresh the list.
     */
    public void setShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }

    public TopicOptionAdapter(Context context, List<TopicOptionModel> data) {
        super(R.layout.adapter_topic_option,data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, TopicOptionModel model) {
        baseViewHolder.setText(R.id.sort, SORT_NUM[model.getOptionsSort() - 1] + ".");
        baseViewHolder.setText(R.id.name, model.getContent());

        ImageView icon = baseViewHolder.getView(R.id.icon);
        View rootView = baseViewHolder.getView(R.id.root_view);
        if (model.isChoose()) {
            icon.setVisibility(View.VISIBLE);
            if (isShowAnswer) {
                // A chosen option with isAnswer 1 keeps the selected background and the plain
                // tick. Any other value gets the third background and a tick tinted with the red
                // color resource.
                if (model.getIsAnswer() == 1) {
                    rootView.setBackground(GlobalFunc.getDrawable(R.drawable.topic_option_bg2));
                    icon.setImageResource(R.mipmap.topic_gou);
                } else {
                    rootView.setBackground(GlobalFunc.getDrawable(R.drawable.topic_option_bg3));
                    icon.setImageDrawable(GlobalFunc.getDrawable(R.mipmap.topic_gou, R.color.red));
                }
            } else {
                rootView.setBackground(GlobalFunc.getDrawable(R.drawable.topic_option_bg2));
                icon.setImageResource(R.mipmap.topic_gou);
            }
        } else {
            icon.setVisibility(View.INVISIBLE);
            rootView.setBackground(GlobalFunc.getDrawable(R.drawable.topic_option_bg1));
        }
    }
}
