/*
 * Shows the user's device groups in a pull-to-refresh list and lets them add groups or delete a
 * selection. The state field switches the bottom bar between normal mode, where the second button
 * adds a group, and edit mode, where rows can be ticked and that button deletes them. refresh
 * fetches the list from /app/getUserGroup and replaces data; add and delete both post a
 * ChangeGroupEvent on EventBus and then call refresh. The tag on bottom_choose_icon records
 * whether every row is ticked, and the item click handler, chooseAll and btn1Click each keep it in
 * step with the per-row choose flags.
 */
package com.zalnenex.smoke.activity;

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
import com.zalnenex.smoke.adapter.MyGroupAdapter;
import com.zalnenex.smoke.event.ChangeGroupEvent;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.MyGroupModel;
import com.zalnenex.smoke.model.response.MyGroupResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.widget.EditDialog;
import com.zalnenex.smoke.widget.UnbindDialog;
import com.zalnenex.smoke.widget.WaitView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupActivity extends AppCompatActivity {

    @BindView(R.id.waitView)
    WaitView waitView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.iv_null)
    ImageView ivNull;

    @BindView(R.id.bottom_choose)
    View bottom_choose;
    @BindView(R.id.bottom_choose_icon)
    ImageView bottom_choose_icon;      //选择按钮
    @BindView(R.id.bottom_choose_num)
    TextView bottom_choose_num;       //选中个数

    @BindView(R.id.bottom_btn1)
    TextView bottom_btn1;     //编辑按钮
    @BindView(R.id.bottom_btn2)
    TextView bottom_btn2;     //添加、删除按钮

    MyGroupAdapter adapter;

    // 0 -- normal; 1 -- edit
    int state = 0;

    /**
     * Set only by refresh from the server reply and null until the first reply arrives, which is
     * why chooseAll and btn1Click check it. The same list is given to the adapter, so flag changes
     * on its models show after notifyDataSetChanged.
     */
    List<MyGroupModel> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);
        title.setText("设备分组管理");
        left_icon.setImageResource(R.mipmap.back);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);

        // refresh sends no paging parameters, so load-more is turned off and only pull-to-refresh
        // is used.
        swipeToLoadLayout.setEnableLoadMore(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Starts empty; rows appear when refresh calls setNewData.
        adapter = new MyGroupAdapter(this, null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps do nothing in normal mode; in edit mode they toggle the row's choose flag.
                if (state == 1) {
                    MyGroupModel model = data.get(position);
                    model.setChoose(!model.isChoose());

                    GroupActivity.this.adapter.notifyDataSetChanged();

                    // Recounts ticked rows on every tap so the icon and counter stay correct. For
                    // example, with 3 groups, ticking the last unticked one gives 3 == size, so
                    // the icon switches to chosen and its tag to 1.
                    int chosenCount = 0;
                    for (MyGroupModel model1 : data) {
                        if (model1.isChoose()) {
                            chosenCount++;
                        }
                    }

                    if (chosenCount == data.size()) {
                        bottom_choose_icon.setImageResource(R.mipmap.choose);
                        bottom_choose_icon.setTag(1);
                    } else {
                        bottom_choose_icon.setImageResource(R.mipmap.not_choose);
                        bottom_choose_icon.setTag(0);
                    }

                    bottom_choose_num.setText("已选中：" + chosenCount + "条");
                }
            }
        });

        list_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setAdapter(adapter);

        // autoRefresh fires the refresh listener, so the first load goes through refresh just as a
        // pull does.
        swipeToLoadLayout.autoRefresh();
    }

    /**
     * Reloads all groups. The callback hides the wait overlay and ends with finishRefresh so the
     * pull spinner stops, which lets add and delete rely on it to clear their overlay.
     */
    void refresh() {
        HttpUtil.post("/app/getUserGroup", new HashMap<>(), new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isSuccess, String res) {

                waitView.setVisibility(View.GONE);

                if (isSuccess) {
                    ResponseModel<MyGroupResModel> response = GlobalFunc.json2Bean(res, new TypeToken<ResponseModel<MyGroupResModel>>() {
                    });
                    if (response.isOK()) {

                        // The empty-state image follows the size of the reply list and is also
                        // shown on a transport failure.
                        if (response.getData().getDataList().size() > 0) {
                            ivNull.setVisibility(View.GONE);
                        } else {
                            ivNull.setVisibility(View.VISIBLE);
                        }

                        // Refresh is disabled in edit mode, so data is normally swapped only in
                        // normal mode; the delete path leaves edit mode through btn1Click before
                        // calling refresh.
                        data = response.getData().getDataList();
                        adapter.setNewData(data);

                    } else {
                        GlobalFunc.showToast(response.getData().getMsg());
                    }
                } else {
                    ivNull.setVisibility(View.VISIBLE);
                    GlobalFunc.showToast(res);
                }

                swipeToLoadLayout.finishRefresh();
            }
        });
    }

    @OnClick(R.id.left_icon)
    void back() {
        finish();
    }

    // 选择所有
    @OnClick(R.id.bottom_choose)
    void chooseAll() {
        if (data == null || data.size() == 0) return;

        // The tag is null until edit mode sets it. Null or 0 means not all rows are ticked, so the
        // tap ticks every row, while 1 clears them all.
        Integer choose = (Integer) bottom_choose_icon.getTag();
        boolean is_choose = choose != null && choose == 1 ? false : true;

        for (MyGroupModel model : data) {
            model.setChoose(is_choose);
        }

        if (is_choose) {
            bottom_choose_icon.setImageResource(R.mipmap.choose);
            bottom_choose_icon.setTag(1);
        } else {
            bottom_choose_icon.setImageResource(R.mipmap.not_choose);
            bottom_choose_icon.setTag(0);
        }

        // For example, with 4 groups and the tag at 0, all four are ticked and the counter reads
        // 4; tapping again clears them and it reads 0.
        bottom_choose_num.setText("已选中：" + (is_choose ? data.size() : 0) + "条");
        adapter.notifyDataSetChanged();
    }

    // 编辑按钮
    @OnClick(R.id.bottom_btn1)
    void btn1Click() {
        if (state == 0) {
            if (data == null || data.size() == 0) return;

            // Pull-to-refresh is blocked in edit mode so data cannot be replaced under the user's
            // selection.
            swipeToLoadLayout.setEnableRefresh(false);
            bottom_choose.setVisibility(View.VISIBLE);
            bottom_choose_num.setVisibility(View.VISIBLE);

            bottom_btn1.setText("取消");
            bottom_btn1.setBackgroundColor(0xffb4b4b4);

            bottom_btn2.setText("删除");
            bottom_btn2.setBackgroundColor(GlobalFunc.getColor(R.color.red));

            bottom_choose_num.setText("已选中：0条");

            bottom_choose_icon.setImageResource(R.mipmap.not_choose);
            bottom_choose_icon.setTag(0);

            // Every row shows its checkbox and starts unticked, matching the 0 count and
            // not-chosen icon set above.
            for (MyGroupModel model : data) {
                model.setShowChoose(true);
                model.setChoose(false);
            }
            adapter.notifyDataSetChanged();

            state = 1;
        } else {
            // Leaving edit mode restores the normal bar, hides the checkboxes and clears every
            // choose flag, so a later edit session starts fresh.
            swipeToLoadLayout.setEnableRefresh(true);
            bottom_choose.setVisibility(View.GONE);
            bottom_choose_num.setVisibility(View.INVISIBLE);

            bottom_btn1.setText("编辑");
            bottom_btn1.setBackgroundColor(GlobalFunc.getColor(R.color.theme));

            bottom_btn2.setText("添加");
            bottom_btn2.setBackgroundColor(GlobalFunc.getColor(R.color.theme));

            bottom_choose_num.setText("已选中：0条");

            bottom_choose_icon.setImageResource(R.mipmap.not_choose);
            bottom_choose_icon.setTag(0);

            for (MyGroupModel model : data) {
                model.setShowChoose(false);
                model.setChoose(false);
            }
            adapter.notifyDataSetChanged();

            state = 0;
        }
    }

    // 添加、删除按钮
    @OnClick(R.id.bottom_btn2)
    void btn2Click() {
        // In normal mode the button adds a group; in edit mode it deletes the ticked ones.
        if (state == 0) {
            // 添加
            EditDialog dialog = new EditDialog(GroupActivity.this, "添加新分组", "");
            dialog.setCallBack(new EditDialog.DialogCallBack() {
                @Override
                public void onSure(String text) {
                    // On success the overlay stays up until refresh's callback hides it; the error
                    // branches hide it directly.
                    waitView.setVisibility(View.VISIBLE);
                    Map<String, String> params = new HashMap<>();
                    params.put("name", text);
                    HttpUtil.post("/app/addUserGroup", params, new HttpUtil.HttpCallBack() {
                        @Override
                        public void onFinish(boolean isSuccess, String res) {
                            if (isSuccess) {
                                ResponseModel<Map<String, Object>> response = GlobalFunc.json2Bean(res, new TypeToken<ResponseModel<Map<String, Object>>>() {
                                });
                                if (response.isOK()) {
                                    // The event is posted for any EventBus subscribers before the
                                    // list here is reloaded.
                                    EventBus.getDefault().post(new ChangeGroupEvent());
                                    refresh();
                                    GlobalFunc.showToast("添加成功");
                                } else {
                                    waitView.setVisibility(View.GONE);
                                    GlobalFunc.showToast(response.getData().get("msg").toString());
                                }
                            } else {
                                waitView.setVisibility(View.GONE);
                                GlobalFunc.showToast(res);
                            }
                        }
                    });
                }
            });
            dialog.show();
        } else {
            // 删除
            StringBuffer sb = new StringBuffer();
            int chosenCount = 0;
            for (MyGroupModel model : data) {
                if (model.isChoose()) {
                    chosenCount++;
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(model.getId() + "");
                }
            }

            // With nothing ticked the tap does nothing and shows no message.
            if (chosenCount > 0) {
                String ids = sb.toString();
                UnbindDialog dialog = new UnbindDialog(GroupActivity.this, "提示", "是否删除选中分组？");
                dialog.setCallBack(new UnbindDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        waitView.setVisibility(View.VISIBLE);
                        Map<String, String> params = new HashMap<>();
                        params.put("ids", ids);
                        HttpUtil.post("/app/delUserGroup", params, new HttpUtil.HttpCallBack() {
                            @Override
                            public void onFinish(boolean isSuccess, String res) {
                                if (isSuccess) {
                                    ResponseModel<Map<String, Object>> response = GlobalFunc.json2Bean(res, new TypeToken<ResponseModel<Map<String, Object>>>() {
                                    });
                                    if (response.isOK()) {
                                        EventBus.getDefault().post(new ChangeGroupEvent());
                                        // btn1Click runs while state is still 1, so it leaves edit
                                        // mode and clears the flags on the old list before refresh
                                        // replaces it.
                                        btn1Click();
                                        refresh();
                                        GlobalFunc.showToast("删除成功");
                                    } else {
                                        waitView.setVisibility(View.GONE);
                                        GlobalFunc.showToast(response.getData().get("msg").toString());
                                    }
                                } else {
                                    waitView.setVisibility(View.GONE);
                                    GlobalFunc.showToast(res);
                                }
                            }
                        });
                    }
                });
                dialog.show();
            }
        }
    }
}
