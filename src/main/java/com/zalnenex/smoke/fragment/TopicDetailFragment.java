/*
 * Shows one quiz question as a page: its number, text, optional picture and a list of options the
 * user can tick. The question model and position come from the fragment arguments, and init()
 * fills every view from them once the layout is bound. Tapping an option changes the shared option
 * models in place, and the adapter redraws from that same list. The pre and next buttons only post
 * a ChangeTopicEvent with the wanted index. The look button reveals the answer text and the answer
 * marks that init() already prepared.
 */
package com.zalnenex.smoke.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.adapter.TopicOptionAdapter;
import com.zalnenex.smoke.event.ChangeTopicEvent;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.TopicDetailModel;
import com.zalnenex.smoke.model.TopicOptionModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 题目详情
 */

public class TopicDetailFragment extends Fragment {
    /**
     * Cached root view: onCreateView inflates and binds only on the first call and returns this
     * same view on later calls, so the ticked state survives view re-creation.
     */
    View view;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.pre)
    TextView pre;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.jiexi)
    TextView jiexi;

    /**
     * Holds the option list that the adapter displays, so adapter positions are indexes into
     * data.getOptionList().
     */
    TopicDetailModel data;
    TopicOptionAdapter adapter;
    int totalNum;
    int currentIndex;

    /**
     * currentIndex is zero-based and totalNum is the question count; index 0 of 5 is shown as "第
     * 1/5 题目". All three go in the arguments, which onCreateView reads, so a fragment that the
     * system restores gets them back.
     */
    public TopicDetailFragment(TopicDetailModel data, int totalNum, int currentIndex) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putInt("totalNum", totalNum);
        args.putInt("currentIndex", currentIndex);
        setArguments(args);
    }

    /**
     * Fragments are re-created through a no-argument constructor; the values then come from the
     * saved arguments Bundle instead.
     */
    public TopicDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            data = (TopicDetailModel) getArguments().getSerializable("data");
            totalNum = getArguments().getInt("totalNum");
            currentIndex = getArguments().getInt("currentIndex");
            // Inflated without a parent; the returned view is attached by the fragment host.
            view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_topic_detail, null);
            ButterKnife.bind(this, view);
            init();
        }
        return view;
    }

    void init() {
        adapter = new TopicOptionAdapter(getContext(), null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position maps straight into the model list because init() passes this same list
                // to setNewData.
                TopicOptionModel item = data.getOptionList().get(position);
                // Tapping a chosen option clears it; for any type other than 1, several options
                // can stay chosen.
                item.setChoose(!item.isChoose());

                // Type 1 allows only one chosen option: deselect the others
                if (item.isChoose() && data.getType() == 1) {
                    for (TopicOptionModel item2 : data.getOptionList()) {
                        if (!item2.equals(item))
                            item2.setChoose(false);
                    }
                }

                // A full refresh is needed because the loop above may have cleared rows other than
                // the tapped one.
                TopicDetailFragment.this.adapter.notifyDataSetChanged();
            }
        });
        list_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list_view.setLayoutManager(new LinearLayoutManager(getContext()));
        list_view.setAdapter(adapter);
        // For currentIndex 2 and totalNum 10 this reads "第 3/10 题目".
        num.setText("第 " + (currentIndex + 1) + "/" + totalNum + " 题目");
        content.setText(data.getContent());

        // With totalNum 1, index 0 hits this first branch, and next is hidden as there is no
        // other question.
        if (currentIndex == 0) {
            pre.setVisibility(View.INVISIBLE);
            next.setVisibility(totalNum > 1 ? View.VISIBLE : View.INVISIBLE);
        } else if (currentIndex == totalNum - 1) {
            pre.setVisibility(View.VISIBLE);
            next.setVisibility(View.INVISIBLE);
        } else {
            pre.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
        }

        // Joins the letters of every option with isAnswer 1, using optionsSort - 1 as the index
        // into SORT_NUM; options with sorts 1 and 3 give entries 0 and 2 joined by "、".
        StringBuffer rightAnswer = new StringBuffer();
        if (data.getOptionList() != null) {
            for (TopicOptionModel item : data.getOptionList()) {
                if (item.getIsAnswer() == 1) {
                    if (rightAnswer.length() > 0) {
                        rightAnswer.append("、");
                    }
                    rightAnswer.append(TopicOptionAdapter.SORT_NUM[item.getOptionsSort() - 1]);
                }
            }
        }
        // The text is set here but stays hidden until look() makes jiexi visible.
        jiexi.setText("【正确答案】" + rightAnswer.toString()+ "\n【解析】" + data.getAnalytical());

        adapter.setNewData(data.getOptionList());
        // Only type 0 loads a picture, and only when the image path is non-empty; otherwise pic
        // keeps its visibility from the layout.
        if (data.getType() == 0) {
            //图文题目
            if (data.getImage() != null && data.getImage().length() > 0) {
                pic.setVisibility(View.VISIBLE);
                GlobalFunc.loadImage(getContext(), data.getImage(), pic);
            }
        }
    }



    @OnClick(R.id.next)
    void next() {
        // The fragment does not change page itself; whoever receives ChangeTopicEvent switches to
        // the given index.
        EventBus.getDefault().post(new ChangeTopicEvent(currentIndex + 1));
    }

    @OnClick(R.id.pre)
    void pre() {
        EventBus.getDefault().post(new ChangeTopicEvent(currentIndex - 1));
    }

    /**
     * Reveals the prepared explanation and makes the adapter redraw every row in answer mode.
     */
    @OnClick(R.id.look)
    void look(){
        jiexi.setVisibility(View.VISIBLE);
        adapter.setShowAnswer(true);
        adapter.notifyDataSetChanged();

    }
}
