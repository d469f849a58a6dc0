/*
 * Shows the user's devices as a grouped list loaded from the server, with a bottom bar that
 * switches the list into selection modes for moving devices to a group, sharing them or unbinding
 * them. refresh() posts the list type and flattens the response into data, where each group header
 * section is followed by its device sections, and hands that list to the adapter. chooseAll and
 * the two adapter callbacks keep the header flags, device flags and the selected-count label
 * consistent. btn2Click and the picker then join the chosen device ids into one comma-separated
 * string and post it. The state field is shared by all button handlers; btn1Click from any
 * non-zero state returns to state 0 and is also called after each successful request, and EventBus
 * events make other instances reload.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.adapter.MyDeviceAdapter;
import com.zalnenex.smoke.event.ChangeGroupEvent;
import com.zalnenex.smoke.event.ChangeShareEvent;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.DeviceModel;
import com.zalnenex.smoke.model.MyDeviceModel;
import com.zalnenex.smoke.model.MyDeviceSection;
import com.zalnenex.smoke.model.MyGroupModel;
import com.zalnenex.smoke.model.response.MyDeviceResModel;
import com.zalnenex.smoke.model.response.MyGroupResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.widget.ShareDeviceDialog;
import com.zalnenex.smoke.widget.UnbindDialog;
import com.zalnenex.smoke.widget.WaitView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDeviceFragment extends Fragment {

    int type;//0=拥有的设备，1=分享的设备
    int state;//显示状态：0=默认，1=设置分组时选择，2=分享时选择，3=解绑时选择
    /**
     * Built in init and given its labels by getGroup; the selected option index is used directly
     * on groupList, so the labels must stay in groupList order.
     */
    OptionsPickerView groupPicker;

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.bottom_bg)
    View bottom_bg;
    @BindView(R.id.bottom_btn1)
    TextView bottom_btn1;
    @BindView(R.id.bottom_btn2)
    TextView bottom_btn2;
    @BindView(R.id.bottom_btn3)
    TextView bottom_btn3;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.bottom_choose)
    View bottom_choose;
    @BindView(R.id.bottom_choose_icon)
    ImageView bottom_choose_icon;
    @BindView(R.id.bottom_choose_num)
    TextView bottom_choose_num;
    @BindView(R.id.waitView)
    WaitView waitView;

    @OnClick(R.id.bottom_choose_all)
    void chooseAll() {
        if (data == null || data.size() == 0)
            return;
        Integer i = (Integer) bottom_choose_icon.getTag();
        // A null tag, before any mode was entered, counts as not all chosen, so the first tap
        // selects everything.
        boolean choose = i == null || i != 1;
        int num = 0;
        for (MyDeviceSection section : data) {
            section.setChoose(choose);
            if (!section.isHeader())
                num++;
        }
        bottom_choose_num.setText("已选中：" + (choose ? num : 0) + "条");
        if (choose) {
            bottom_choose_icon.setImageResource(R.mipmap.choose);
            bottom_choose_icon.setTag(1);
        }
        else {
            bottom_choose_icon.setImageResource(R.mipmap.not_choose);
            bottom_choose_icon.setTag(0);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bottom_btn1)
    void btn1Click() {
        if (state == 0) {
            if (data == null || data.size() == 0)
                return;
            // refresh() replaces data with new section objects, so pull-to-refresh is switched off
            // while a selection is being made and back on when leaving.
            swipeToLoadLayout.setEnableRefresh(false);
            bottom_choose.setVisibility(View.VISIBLE);
            bottom_choose_num.setVisibility(View.VISIBLE);
            bottom_btn1.setText("取消");
            bottom_btn1.setBackgroundColor(0xffb4b4b4);
            bottom_btn2.setText("解绑");
            bottom_btn2.setBackgroundColor(GlobalFunc.getColor(R.color.red));
            bottom_btn3.setVisibility(View.GONE);
            bottom_choose_num.setText("已选中：" + 0 + "条");
            bottom_choose_icon.setImageResource(R.mipmap.not_choose);
            bottom_choose_icon.setTag(0);
            for (MyDeviceSection section : data) {
                section.setShowChoose(true);
                section.setChoose(false);
            }
            adapter.notifyDataSetChanged();
            state = 3;
        }
        else {
            // data is non-null here: a non-zero state is only entered with data present, and
            // refresh only ever assigns a new list.
            swipeToLoadLayout.setEnableRefresh(true);
            bottom_choose.setVisibility(View.GONE);
            bottom_choose_num.setVisibility(View.INVISIBLE);
            bottom_btn1.setText("解绑");
            bottom_btn1.setBackgroundColor(GlobalFunc.getColor(R.color.red));
            bottom_btn2.setText("编辑");
            bottom_btn2.setBackgroundColor(GlobalFunc.getColor(R.color.theme));
            bottom_btn3.setVisibility(View.VISIBLE);
            bottom_choose_num.setText("已选中：" + 0 + "条");
            bottom_choose_icon.setImageResource(R.mipmap.not_choose);
            bottom_choose_icon.setTag(0);
            for (MyDeviceSection section : data) {
                section.setShowChoose(false);
                section.setChoose(false);
            }
            adapter.notifyDataSetChanged();
            state = 0;
        }
    }

    @OnClick(R.id.bottom_btn2)
    void btn2Click() {
        if (state == 0) {
            if (data == null || data.size() == 0)
                return;
            swipeToLoadLayout.setEnableRefresh(false);
            bottom_choose.setVisibility(View.VISIBLE);
            bottom_choose_num.setVisibility(View.VISIBLE);
            bottom_btn1.setText("取消");
            bottom_btn1.setBackgroundColor(0xffb4b4b4);
            bottom_btn2.setText("选择分组");
            bottom_btn2.setBackgroundColor(GlobalFunc.getColor(R.color.theme));
            bottom_btn3.setVisibility(View.GONE);
            bottom_choose_num.setText("已选中：" + 0 + "条");
            bottom_choose_icon.setImageResource(R.mipmap.not_choose);
            bottom_choose_icon.setTag(0);
            for (MyDeviceSection section : data) {
                section.setShowChoose(true);
                section.setChoose(false);
            }
            adapter.notifyDataSetChanged();
            state = 1;
        }
        else if (state == 1) {
            //选择分组
            if (groupList == null || groupList.size() == 0)
                return;
            groupPicker.show();
        }
        else if (state == 2) {
            //分享
            StringBuffer buffer = new StringBuffer();
            // Headers are skipped because their object is a Map, not a DeviceModel, so the cast
            // only suits device sections. Chosen devices with ids 7 and 12 give num 2 and ids
            // "7,12".
            int num = 0;
            for (MyDeviceSection section : data) {
                if (!section.isHeader() && section.isChoose()) {
                    num++;
                    if (buffer.length() > 0)
                        buffer.append(",");
                    buffer.append("" + ((DeviceModel)section.getObject()).getId());
                }
            }
            // With nothing chosen, no dialog opens and nothing is posted.
            if (num > 0) {
                String ids = buffer.toString();
                ShareDeviceDialog dialog = new ShareDeviceDialog(getActivity(), num);
                dialog.setCallBack(new ShareDeviceDialog.DialogCallBack() {
                    @Override
                    public void onSure(String phones) {
                        waitView.setVisibility(View.VISIBLE);
                        Map<String, String> param = new HashMap<>();
                        param.put("phones", phones);
                        param.put("ids", ids);
                        HttpUtil.post("/app/shareDevice", param, new HttpUtil.HttpCallBack() {
                            @Override
                            public void onFinish(boolean success, String result) {
                                // The wait view is hidden before parsing, so it clears on every
                                // outcome.
                                waitView.setVisibility(View.GONE);
                                if (success) {
                                    ResponseModel<Map<String, Object>> resp = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<Map<String, Object>>>(){});
                                    if (resp.isOK()) {
                                        // The event makes shared-list instances reload; this list
                                        // itself only leaves share mode, because sharing does not
                                        // change its own contents.
                                        EventBus.getDefault().post(new ChangeShareEvent());
                                        btn1Click();
                                        GlobalFunc.showToast("分享成功");
                                    }
                                    else {
                                        // On a rejected request the message is read from the "msg"
                                        // key of the data map.
                                        GlobalFunc.showToast(resp.getData().get("msg").toString());
                                    }
                                }
                                else
                                    GlobalFunc.showToast(result);
                            }
                        });
                    }
                });
                dialog.show();
            }
        }
        else if (state == 3) {
            //解绑
            StringBuffer buffer = new StringBuffer();
            int num = 0;
            for (MyDeviceSection section : data) {
                if (!section.isHeader() && section.isChoose()) {
                    num++;
                    if (buffer.length() > 0)
                        buffer.append(",");
                    buffer.append("" + ((DeviceModel)section.getObject()).getId());
                }
            }
            if (num > 0) {
                String ids = buffer.toString();
                UnbindDialog dialog = new UnbindDialog(getActivity(), "解绑确认",
                        "      解除设备绑定后，设备列表中将无法看到该设备，不会接收到该设备的报警信息，同时无法看到该设备已经产生的历史报警记录（数据依然保留）。\n" +
                                "      解除绑定该设备的同时，也将从所有收到该设备分享的用户设备列表中删除该设备分享。");
                dialog.setCallBack(new UnbindDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        waitView.setVisibility(View.VISIBLE);
                        Map<String, String> param = new HashMap<>();
                        param.put("ids", ids);
                        HttpUtil.post("/app/unbound", param, new HttpUtil.HttpCallBack() {
                            @Override
                            public void onFinish(boolean success, String result) {
                                // Unlike sharing, a successful unbind leaves the wait view
                                // showing; the refresh() response hides it.
                                if (success) {
                                    ResponseModel<Map<String, Object>> resp = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<Map<String, Object>>>(){});
                                    if (resp.isOK()) {
                                        EventBus.getDefault().post(new ChangeShareEvent());
                                        // Leaving the mode first clears the flags on the current
                                        // list; refresh() then replaces the list, which no longer
                                        // holds the unbound devices.
                                        btn1Click();
                                        refresh();
                                        GlobalFunc.showToast("解绑成功");
                                    }
                                    else {
                                        waitView.setVisibility(View.GONE);
                                        GlobalFunc.showToast(resp.getData().get("msg").toString());
                                    }
                                }
                                else {
                                    waitView.setVisibility(View.GONE);
                                    GlobalFunc.showToast(result);
                                }
                            }
                        });
                    }
                });
                dialog.show();
            }
        }
    }

    @OnClick(R.id.bottom_btn3)
    void btn3Click() {
        if (state == 0) {
            if (data == null || data.size() == 0)
                return;
            swipeToLoadLayout.setEnableRefresh(false);
            bottom_choose.setVisibility(View.VISIBLE);
            bottom_choose_num.setVisibility(View.VISIBLE);
            bottom_btn1.setText("取消");
            bottom_btn1.setBackgroundColor(0xffb4b4b4);
            bottom_btn2.setText("分享");
            bottom_btn2.setBackgroundColor(GlobalFunc.getColor(R.color.theme));
            bottom_btn3.setVisibility(View.GONE);
            bottom_choose_num.setText("已选中：" + 0 + "条");
            bottom_choose_icon.setImageResource(R.mipmap.not_choose);
            bottom_choose_icon.setTag(0);
            for (MyDeviceSection section : data) {
                section.setShowChoose(true);
                section.setChoose(false);
            }
            adapter.notifyDataSetChanged();
            state = 2;
        }
    }

    /**
     * Flat list in server order: a header whose object is a Map with id and name, then that
     * group's DeviceModel sections until the next header. The choose callbacks depend on this
     * ordering.
     */
    List<MyDeviceSection> data;
    MyDeviceAdapter adapter;
    /**
     * Order matches the picker labels; the last entry is the default group with id 0.
     */
    List<MyGroupModel> groupList;

    /**
     * type picks which list is loaded; it is sent to the server as the "type" parameter. It goes
     * in the arguments, which onCreateView reads, so a fragment that the system restores gets it
     * back.
     */
    public MyDeviceFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public MyDeviceFragment() {
    }

    /**
     * Cached so that onCreateView returns the same view and binding, init and EventBus
     * registration happen once per instance.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Arguments must have been set by the one-argument constructor; getArguments() returns
            // null on an instance that never had any, which would throw here.
            type = getArguments().getInt("type");
            view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_device, null);
            ButterKnife.bind(this, view);
            init();
        }
        return view;
    }

    void init() {
        // Only the owned-devices list (type 0) shows the bottom action bar.
        if (type == 0)
            bottom_bg.setVisibility(View.VISIBLE);
        // Starts with no data; the first refresh() supplies the list.
        adapter = new MyDeviceAdapter(getContext(), null);
        adapter.setHeaderChooseCallback(new MyDeviceAdapter.HeaderChooseCallback() {
            @Override
            public void onFinish(MyDeviceSection section) {
                // Scans from the tapped header to the next header, copying the header's flag onto
                // each device in between. For [H1, d1, d2, H2, d3], choosing H1 chooses d1 and d2
                // and stops at H2.
                boolean start = false;
                for (MyDeviceSection s : data) {
                    if (s.equals(section))
                        start = true;
                    else if (!start)
                        continue;
                    else if (s.isHeader())
                        break;
                    else
                        s.setChoose(section.isChoose());
                }
                adapter.notifyDataSetChanged();
                // num counts chosen devices for the label; num1 counts all chosen sections,
                // headers included, so the all-chosen icon shows only when every section is
                // chosen.
                int num = 0;
                int num1 = 0;
                for (MyDeviceSection s : data) {
                    if (s.isChoose()) {
                        num1++;
                        if (!s.isHeader())
                            num++;
                    }
                }
                bottom_choose_num.setText("已选中：" + num + "条");
                if (num1 == data.size()) {
                    bottom_choose_icon.setImageResource(R.mipmap.choose);
                    bottom_choose_icon.setTag(1);
                }
                else {
                    bottom_choose_icon.setImageResource(R.mipmap.not_choose);
                    bottom_choose_icon.setTag(0);
                }
            }
        });
        adapter.setItemChooseCallback(new MyDeviceAdapter.ItemChooseCallback() {
            @Override
            public void onFinish(MyDeviceSection section) {
                // Recomputes every header from its devices: a header is chosen only if its group
                // has at least one device and all are chosen. With H1 over d1 chosen and d2 not,
                // num1 1 and num2 2 leave H1 unchosen.
                MyDeviceSection header = null;
                int num1 = 0;
                int num2 = 0;
                for (MyDeviceSection s : data) {
                    if (s.isHeader()) {
                        if (header != null) {
                            header.setChoose(num1 > 0 && num2 == num1);
                        }
                        header = s;
                        s.setChoose(false);
                        num1 = 0;
                        num2 = 0;
                    }
                    else {
                        num2++;
                        if (s.isChoose()) {
                            num1++;
                        }
                    }
                }
                // The last group has no following header to close it, so it is settled after the
                // loop.
                if (header != null) {
                    header.setChoose(num1 > 0 && num2 == num1);
                }
                adapter.notifyDataSetChanged();
                int num = 0;
                int num3 = 0;
                for (MyDeviceSection s : data) {
                    if (s.isChoose()) {
                        num3++;
                        if (!s.isHeader())
                            num++;
                    }
                }
                bottom_choose_num.setText("已选中：" + num + "条");
                if (num3 == data.size()) {
                    bottom_choose_icon.setImageResource(R.mipmap.choose);
                    bottom_choose_icon.setTag(1);
                }
                else {
                    bottom_choose_icon.setImageResource(R.mipmap.not_choose);
                    bottom_choose_icon.setTag(0);
                }
            }
        });
        list_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list_view.setLayoutManager(new LinearLayoutManager(getContext()));
        list_view.setAdapter(adapter);
        // Load-more is off because each response holds the whole list.
        swipeToLoadLayout.setEnableLoadMore(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Triggers the refresh listener, so the first load of the list starts here.
        swipeToLoadLayout.autoRefresh();
        groupPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //选择分组
                StringBuffer buffer = new StringBuffer();
                for (MyDeviceSection section : data) {
                    if (!section.isHeader() && section.isChoose()) {
                        if (buffer.length() > 0)
                            buffer.append(",");
                        buffer.append("" + ((DeviceModel)section.getObject()).getId());
                    }
                }
                if (buffer.length() > 0) {
                    MyGroupModel model = groupList.get(options1);
                    waitView.setVisibility(View.VISIBLE);
                    Map<String, String> param = new HashMap<>();
                    param.put("groupId", "" + model.getId());
                    param.put("ids", buffer.toString());
                    HttpUtil.post("/app/changeDeviceGroup", param, new HttpUtil.HttpCallBack() {
                        @Override
                        public void onFinish(boolean success, String result) {
                            if (success) {
                                ResponseModel<Map<String, Object>> resp = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<Map<String, Object>>>(){});
                                // On success there is no toast: the mode is left and the list
                                // reloaded, and the wait view stays up until that reload answers.
                                if (resp.isOK()) {
                                    btn1Click();
                                    refresh();
                                }
                                else {
                                    waitView.setVisibility(View.GONE);
                                    GlobalFunc.showToast(resp.getData().get("msg").toString());
                                }
                            }
                            else {
                                waitView.setVisibility(View.GONE);
                                GlobalFunc.showToast(result);
                            }
                        }
                    });
                }
            }
        })
                .setTitleText("选择分组")
                .setCancelColor(0xff666666)
                .setSubmitColor(0xff0abecc)
                .build();
        // Loads the picker labels; until this answers, the group picker is not opened.
        getGroup();
        // Registered in init, which runs once per instance, and unregistered in onDestroy, so each
        // instance is registered once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeShareEvent(ChangeShareEvent msg) {
        // Only the shared-devices list (type 1) reloads when sharing changes; the owned list's
        // contents do not depend on it.
        if (type == 1) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeGroupEvent(ChangeGroupEvent msg) {
        // Group changes matter only to the owned list, which shows groups and holds the picker.
        if (type == 0) {
            // leave any selection mode before reloading
            if (state != 0)
                btn1Click();
            refresh();
            getGroup();
        }
    }

    void getGroup() {
        // A failed or rejected response keeps the previous groupList, since the field is only
        // reassigned on success.
        HttpUtil.post("/app/getUserGroup", new HashMap<>(), new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String result) {
                if (success) {
                    ResponseModel<MyGroupResModel> resp = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<MyGroupResModel>>(){});
                    if (resp.isOK()) {
                        groupList = resp.getData().getDataList();
                    }
                }
                if (groupList == null)
                    groupList = new ArrayList<>();
                // The default group, id 0, is appended after the server's groups, unless the
                // earlier list kept above has it already. The picker therefore always has at least
                // one entry, and its labels follow groupList order.
                if (groupList.isEmpty() || groupList.get(groupList.size() - 1).getId() != 0) {
                    MyGroupModel group = new MyGroupModel();
                    group.setId(0);
                    group.setName("默认分组");
                    groupList.add(group);
                }
                // Labels are built in groupList order so a picker index maps straight back to a
                // group.
                List<String> list = new ArrayList<>();
                for (MyGroupModel m: groupList) {
                    list.add(m.getName());
                }
                groupPicker.setPicker(list);
            }
        });
    }

    void refresh() {
        // type selects the owned or shared list on the server.
        Map<String, String> param = new HashMap<>();
        param.put("type", "" + type);
        HttpUtil.post("/app/getMyEquipmentList", param, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String result) {
                // Hidden on every outcome; this is what ends the wait started by an unbind or
                // group change.
                waitView.setVisibility(View.GONE);
                if (success) {
                    ResponseModel<MyDeviceResModel> resp = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<MyDeviceResModel>>(){});
                    if (resp.isOK()) {
                        // A group with no devices still yields its header: two groups, the first
                        // with 2 devices and the second with none, give [H1, d, d, H2], and the
                        // empty-list image stays hidden.
                        data = new ArrayList<>();
                        if (resp.getData().getDataList() != null && resp.getData().getDataList().size() > 0) {
                            ivNull.setVisibility(View.GONE);
                            for (MyDeviceModel model: resp.getData().getDataList()) {
                                MyDeviceSection section = new MyDeviceSection();
                                section.setHeader(true);
                                Map<String, Object> groupInfo = new HashMap<>();
                                groupInfo.put("id", model.getId());
                                groupInfo.put("name", model.getName());
                                section.setObject(groupInfo);
                                data.add(section);
                                List<DeviceModel> list = model.getEquipmentList();
                                if (list != null && list.size() > 0) {
                                    for (DeviceModel m: list) {
                                        MyDeviceSection section1 = new MyDeviceSection();
                                        section1.setObject(m);
                                        data.add(section1);
                                    }
                                }
                            }
                        }
                        else
                            ivNull.setVisibility(View.VISIBLE);
                        // The adapter and the handlers here both work on this same list, so flags
                        // set in one are seen by the other.
                        adapter.setNewData(data);
                    }
                    else
                        GlobalFunc.showToast(resp.getData().getMsg());
                }
                else
                    GlobalFunc.showToast(result);
                // Stops the refresh indicator on every outcome, whether it was started by
                // autoRefresh or by a pull.
                swipeToLoadLayout.finishRefresh();
            }
        });
    }
}
