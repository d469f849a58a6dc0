/*
 * Runs a quiz for one category. onCreate reads the category id and an optional question type from
 * the intent and posts them to /app/getListOfExercises. A non-empty result becomes one
 * TopicDetailFragment per question, shown in a NoScrollViewPager. Moving between questions goes
 * through ChangeTopicEvent on EventBus: the handler stores the new position, retitles the bar from
 * that question's type, and pages the pager. list, fragments and position are state shared by the
 * network callback and the event handler.
 */
package com.zalnenex.smoke.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.event.ChangeTopicEvent;
import com.zalnenex.smoke.fragment.TopicDetailFragment;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.TopicDetailModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.model.response.TopicDetailResModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends AppCompatActivity {
    @OnClick(R.id.left_bg)
    void back(){
        finish();
    }

    @BindView(R.id.pager)
    NoScrollViewPager pager;

    @BindView(R.id.nav_bar)
    LinearLayout nav_bar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;
    /**
     * Index of the question being shown; it starts at 0 and is changed only by onChangeTopicEvent.
     */
    int position;

    /**
     * Needs list to be loaded. Type 0 maps to 图文题, 1 to 单选题, and any other value to 多选题; for
     * example, type 2 gives 答题-多选题.
     */
    void refreshTitle(){
        TopicDetailModel model=list.get(position);
        title.setText("答题-"+
                (model.getType()==0?"图文题":
                (model.getType()==1?"单选题":"多选题")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        title.setText("答题");
        // 初始化沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.trans)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.topic_tab)
                .navigationBarDarkIcon(true)
                .init();
        // The bar is made transparent, with a white title and icon, to match the transparent
        // status bar set just above.
        nav_bar.setBackgroundColor(GlobalFunc.getColor(R.color.trans));
        title.setTextColor(GlobalFunc.getColor(R.color.white));
        left_icon.setImageDrawable(GlobalFunc.getDrawable(R.mipmap.back,R.color.white));

        ActivityUtil.getInstance().addActivity(this);

        Map<String,String> map=new HashMap<>();
        // A missing id is sent as "0".
        map.put("classifiCationId",""+getIntent().getIntExtra("id",0));
        // -1 means no type filter, so the type key is sent only when the caller passed 0 or above,
        // as TopicType2Activity does with 0 to 2.
        int type=getIntent().getIntExtra("type",-1);
        if(type>-1) {
            map.put("type", "" + type);
        }

        HttpUtil.post("/app/getListOfExercises", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String result) {
                if(success){
                    ResponseModel<TopicDetailResModel> response = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<TopicDetailResModel>>() {});
                    if(response.isOK()){
                        // A null or empty list shows a toast and leaves the pager without an
                        // adapter.
                        if(response.getData().getDataList()!=null&&response.getData().getDataList().size()>0) {
                            list = response.getData().getDataList();

                            // 刷新标题栏
                            refreshTitle();

                            // Each fragment gets its question, the total count and its own index;
                            // for example, the third of five questions gets (model, 5, 2).
                            for (int i = 0; i < list.size(); i++) {
                                TopicDetailModel model = list.get(i);
                                TopicDetailFragment fragment = new TopicDetailFragment(model,list.size(),i);
                                fragments.add(fragment);
                            }

                            // 配置viewpager
                            pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                                // The fragments are all built up front, and getItem only returns
                                // them from the list. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps
                                // only the visible question resumed.
                                @Override
                                public Fragment getItem(int i) {
                                    return fragments.get(i);
                                }

                                @Override
                                public int getCount() {
                                    return fragments.size();
                                }
                            });
                        }
                        else
                        {
                            GlobalFunc.showToast("暂无试题");
                        }
                    }
                    else
                    {
                        GlobalFunc.showToast(response.getData().getMsg());
                    }
                }else {
                    GlobalFunc.showToast(result);
                }
            }
        });

        // Paired with the unregister in onDestroy, so the default bus does not keep holding this
        // activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so the title and pager can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTopicEvent(ChangeTopicEvent event) {
        position = event.getPosition();

        // 刷新标题栏
        refreshTitle();

        // true animates the page change.
        pager.setCurrentItem(position,true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Questions from the last successful load; null until then.
     */
    List<TopicDetailModel> list;
    /**
     * One fragment per question, in the same order as list.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
}
