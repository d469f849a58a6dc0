/*
 * Shows the list of safety-knowledge categories. After binding views and styling the bars, it
 * creates an empty TopicListAdapter and posts to /app/safetyKnowledgeClassificationList. On
 * success the returned list goes to the adapter and is also kept in data, so the item click can
 * look up the tapped category. A click opens TopicTypeActivity with that category's id and name.
 * Request and server errors appear as a toast.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.adapter.TopicListAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.TopicListModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.model.response.TopicListResModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;

import java.util.HashMap;
import java.util.List;

public class TopicActivity extends AppCompatActivity {
    @OnClick(R.id.left_bg)
    void back(){
        finish();
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;

    @BindView(R.id.list_view)
    RecyclerView list_view;
    TopicListAdapter adapter;

    /**
     * Last list from the server, null until a successful load; the adapter is given this same
     * list, so adapter positions index it directly.
     */
    List<TopicListModel> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        title.setText("安全知识");
        left_icon.setImageResource(R.mipmap.back);
        ActivityUtil.getInstance().addActivity(this);
        
        // 初始化沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();


        // 初始化列表
        adapter = new TopicListAdapter(this,null);
        // A position from the adapter maps straight into data, since both hold the same list; for
        // example, tapping row 2 opens data.get(2).
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                TopicListModel topic=data.get(position);
                Intent intent=new Intent(TopicActivity.this,TopicTypeActivity.class);
                intent.putExtra("id", topic.getId());
                intent.putExtra("title", topic.getName());
                startActivity(intent);
            }
        });
        // OVER_SCROLL_NEVER removes the edge glow when the list is pulled past its ends.
        list_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setAdapter(adapter);

        // 加载数据
        HttpUtil.post("/app/safetyKnowledgeClassificationList", new HashMap<>(), new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String result) {
                // When success is false, result is shown as-is in a toast; when true, it is parsed
                // as a JSON envelope.
                if(success){
                    ResponseModel<TopicListResModel> response = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<TopicListResModel>>() {});
                    if(response.isOK()){
                        data=response.getData().getDataList();
                        adapter.setNewData(data);
                    }
                    else
                    {
                        // A non-OK envelope carries its error text in the data part, which is
                        // shown to the user.
                        GlobalFunc.showToast(response.getData().getMsg());
                    }
                }else {
                    GlobalFunc.showToast(result);
                }
            }
        });
    }
}
