/*
 * Shows one device's details, fetched by its id, and lets the owner edit its name, install
 * location, alarm threshold and push switches. onCreate binds the views, sets up two empty lists
 * and posts the details request. The reply fills `data`, and refresh() paints the screen from it,
 * enabling edits only when owner equals 1. Each edit posts a single field, together with the
 * device id, to the same update endpoint and shows the outcome as a toast. The push switches post
 * on every toggle, and undoIfUnsaved flips a switch back when the change isn't saved.
 */
package com.zalnenex.smoke.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.adapter.DetailWarnAdapter;
import com.zalnenex.smoke.adapter.OtherPushAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.DeviceDetailModel;
import com.zalnenex.smoke.model.WarnModel;
import com.zalnenex.smoke.model.response.DeviceDetailResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.widget.WaitView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceDetailActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.loc)
    EditText loc;
    @BindView(R.id.group)
    TextView group;
    @BindView(R.id.judge)
    TextView judge;
    @BindView(R.id.warn)
    EditText warn;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.warn_title)
    TextView warn_title;
    @BindView(R.id.warn_bg)
    View warn_bg;
    @BindView(R.id.warn_rv)
    RecyclerView warn_rv;
    /**
     * Starts with null data; refresh() feeds it the warning list with one empty leading row.
     */
    DetailWarnAdapter warnAdapter;

    @BindView(R.id.push_bg)
    View push_bg;
    @BindView(R.id.my_push_txt)
    TextView my_push_txt;
    @BindView(R.id.my_push_line)
    View my_push_line;
    @BindView(R.id.other_push_txt)
    TextView other_push_txt;
    @BindView(R.id.other_push_line)
    View other_push_line;
    @BindView(R.id.my_bg)
    View my_bg;
    @BindView(R.id.app_switch)
    Switch app_switch;
    @BindView(R.id.msg_switch)
    Switch msg_switch;
    @BindView(R.id.other_bg)
    View other_bg;
    @BindView(R.id.other_rv)
    RecyclerView other_rv;
    /**
     * Holds the one-entry list that refresh() builds for owners; for non-owners its data is never
     * set.
     */
    OtherPushAdapter pushAdapter;

    @BindView(R.id.loc_save_btn)
    TextView loc_save_btn;
    @BindView(R.id.warn_save_btn)
    TextView warn_save_btn;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.waitView)
    WaitView waitView;

    /**
     * Read from the intent extra "id", or 0 when the extra is absent. Every request sends it as
     * the string equipmentId.
     */
    int id;
    /**
     * Null until /app/getEquipmentDetails succeeds. refresh() reads it, and copy() does nothing
     * while it is null.
     */
    DeviceDetailModel data;

    @OnClick(R.id.his_btn)
    void his_btn(){
    }

    @OnClick(R.id.copy)
    void copy(){
        // Until the details reply arrives there is no device number to copy, so the tap is
        // ignored.
        if(data==null){
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The first argument is only the clip's label; the copied text is the device number.
        ClipData clip = ClipData.newPlainText("simple text", data.getTheDeviceNumber());
        clipboard.setPrimaryClip(clip);
        GlobalFunc.showToast("设备编号已复制");
    }

    @OnClick(R.id.loc_save_btn)
    void loc_save_btn(){
        // The keyboard closes before validation, so it also closes when the input is rejected.
        hideKeyboard();
        // Trimmed, so input made only of spaces counts as empty, and the stored location has no
        // outer spaces.
        final String txt = loc.getText().toString().trim();
        if(txt.length()==0){
            GlobalFunc.showToast("安装位置不能为空");
            return;
        }

        // Stays shown until the reply; both branches of the callback hide it again.
        waitView.setVisibility(View.VISIBLE);

        Map<String,String> map=new HashMap<>();
        map.put("equipmentId",""+id);
        map.put("theInstallationLocation",txt);

        HttpUtil.post("/app/updateEquipmentInformation", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isOK, String res) {
                waitView.setVisibility(View.GONE);
                // isOK false means the request itself failed, and res holds the text to show. isOK
                // true still needs the body's own isOK to tell success from a refusal.
                if(isOK){
                    // A refusal carries its reason in data.msg.
                    ResponseModel<Map<String,Object>> response = GlobalFunc.json2Bean(res,new TypeToken<ResponseModel<Map<String,Object>>>(){});
                    GlobalFunc.showToast(response.isOK()?"修改成功":response.getData().get("msg").toString());
                }else{
                    GlobalFunc.showToast(res);
                }
            }
        });
    }

    @OnClick(R.id.warn_save_btn)
    void warn_save_btn(){
        hideKeyboard();

        String txt = warn.getText().toString().trim();
        if(txt.length()==0){
            GlobalFunc.showToast("报警阈值不能为空");
            return;
        }
        try {
            // One message covers both text that Integer.parseInt can't read and values of 0 or
            // less. For example, "12" passes, while "0", "-3", "1.5", "abc" and numbers beyond int
            // range all fail.
            int c = Integer.parseInt(txt);
            if(c<=0){
                // Thrown only to reach the shared catch below.
                throw new Exception();
            }
        }catch (Exception e){
            GlobalFunc.showToast("请输入大于0的整数");
            return;
        }

        waitView.setVisibility(View.VISIBLE);

        Map<String,String> map=new HashMap<>();
        map.put("equipmentId",""+id);
        // The trimmed text is sent rather than the parsed int, so "007" goes out as "007".
        map.put("warnValue",txt);

        HttpUtil.post("/app/updateEquipmentInformation", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isOK, String res) {
                waitView.setVisibility(View.GONE);
                if(isOK){
                    // A refusal carries its reason in data.msg.
                    ResponseModel<Map<String,Object>> response = GlobalFunc.json2Bean(res,new TypeToken<ResponseModel<Map<String,Object>>>(){});
                    GlobalFunc.showToast(response.isOK()?"修改成功":response.getData().get("msg").toString());
                }else{
                    GlobalFunc.showToast(res);
                }
            }
        });
    }

    /**
     * Tab handler that shows the owner's own switch panel and marks its tab. other_push_bg is its
     * mirror image, so the two must change together.
     */
    @OnClick(R.id.my_push_bg)
    void my_push_bg(){
        my_bg.setVisibility(View.VISIBLE);
        other_bg.setVisibility(View.GONE);

        my_push_line.setVisibility(View.VISIBLE);
        my_push_txt.setTextColor(GlobalFunc.getColor(R.color.theme));

        other_push_line.setVisibility(View.INVISIBLE);
        // A fixed color for the unselected tab; the selected tab takes the theme color.
        other_push_txt.setTextColor(0xff333333);
    }

    @OnClick(R.id.other_push_bg)
    void other_push_bg(){
        my_bg.setVisibility(View.GONE);
        other_bg.setVisibility(View.VISIBLE);

        my_push_line.setVisibility(View.INVISIBLE);
        my_push_txt.setTextColor(0xff333333);

        other_push_line.setVisibility(View.VISIBLE);
        other_push_txt.setTextColor(GlobalFunc.getColor(R.color.theme));
    }

    /**
     * Also bound to taps on the content background. It does nothing when no view has focus,
     * because there is then no window token to close the keyboard from.
     */
    @OnClick(R.id.content_bg)
    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick(R.id.left_bg)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // A missing extra gives 0, and that is still posted as equipmentId "0".
        id=getIntent().getIntExtra("id",0);

        // The keyboard mode keeps the keyboard closed on entry and resizes the window when it
        // opens.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        title.setText("设备详情");
        left_icon.setImageResource(R.mipmap.back);

        // Both adapters start with null data, so the lists exist before the details reply;
        // refresh() fills them later.
        warnAdapter = new DetailWarnAdapter(this,null);
        warn_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        warn_rv.setLayoutManager(new LinearLayoutManager(this));
        warn_rv.setAdapter(warnAdapter);

        pushAdapter = new OtherPushAdapter(this,null);
        other_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        other_rv.setLayoutManager(new LinearLayoutManager(this));
        other_rv.setAdapter(pushAdapter);

        ActivityUtil.getInstance().addActivity(this);

        Map<String,String> param=new HashMap<>();
        param.put("equipmentId",""+id);

        // The details arrive asynchronously. Until then data stays null, and copy() ignores taps.
        HttpUtil.post("/app/getEquipmentDetails", param, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isOK, String res) {
                waitView.setVisibility(View.GONE);
                if(isOK){
                    ResponseModel<DeviceDetailResModel> response = GlobalFunc.json2Bean(res,new TypeToken<ResponseModel<DeviceDetailResModel>>(){});
                    if(response.isOK()){
                        // The payload is nested: the response's data holds a model whose own data
                        // is the device.
                        data=response.getData().getData();
                        refresh();
                    }else{
                        // On a refusal, the reason sits in getMsg() of that nested model.
                        GlobalFunc.showToast(response.getData().getMsg());
                    }
                }else{
                    GlobalFunc.showToast(res);
                }
            }
        });

    }

    /**
     * Called only after data is set from a successful details reply, so data is non-null here.
     */
    void refresh() {
        name.setText(data.getName());
        // A null or 0 state reads as offline; any other value reads as online.
        if(data.getState()==null||data.getState()==0){
            state.setText("离线");
            state.setTextColor(0xff959595);
            state.setBackground(GlobalFunc.getDrawable(R.drawable.state_bg2));
        }else{
            state.setText("在线");
            state.setTextColor(0xff0abecc);
            state.setBackground(GlobalFunc.getDrawable(R.drawable.state_bg1));
        }

        etName.setText(data.getDeviceName());
        number.setText("设备编号：" + data.getTheDeviceNumber());
        time.setText("首次上电时间：" + data.getTime());
        loc.setText(data.getTheInstallationLocation());
        group.setText("当前分组：" + data.getGroupName());
        judge.setText("厂家建议报警阈值：" + data.getJudgeValue());
        warn.setText(data.getWarnValue());
        unit.setText(data.getUnit());

        if(data.getWarnList()!=null
                &&data.getWarnList().size()>0){
            warn_title.setVisibility(View.VISIBLE);
            warn_bg.setVisibility(View.VISIBLE);
            // Inserts an empty WarnModel at position 0 of the model's own list, so the adapter
            // gets one more row than there are warnings; for example, 3 warnings give 4 rows. The
            // list inside data is changed in place.
            data.getWarnList().add(0,new WarnModel());
            warnAdapter.setNewData(data.getWarnList());
        }else{
            warn_title.setVisibility(View.GONE);
            warn_bg.setVisibility(View.GONE);
        }

        // owner must be exactly 1. A null owner or any other value gets the read-only layout in
        // the else branch.
        if(data.getOwner()!=null&&data.getOwner()==1){
            //主人权限
            loc.setEnabled(true);
            warn.setEnabled(true);
            loc_save_btn.setVisibility(View.VISIBLE);
            warn_save_btn.setVisibility(View.VISIBLE);

            push_bg.setVisibility(View.VISIBLE);

            // Builds a one-entry list of maps holding name, type 2, the key zhankai set to "0",
            // and the share list under "list". An empty list stands in for a null share list, so
            // the entry never carries null.
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String,Object> item;

            item = new HashMap<>();
            item.put("name","短信通知");
            item.put("type",2);
            item.put("zhankai","0");
            if(data.getShareList()!=null){
                item.put("list",data.getShareList());
            }else{
                item.put("list",new ArrayList<>());
            }
            list.add(item);

            pushAdapter.setNewData(list);

            // The checked state is set before the listeners are attached, so loading the saved
            // flags posts nothing.
            app_switch.setChecked(data.getAppPushFlag()==1);
            msg_switch.setChecked(data.getMsgPushFlag()==1);

            // Each toggle posts appFlag "1" or "0" right away.
            app_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Map<String,String> map=new HashMap<>();
                    map.put("equipmentId",""+id);
                    map.put("appFlag",isChecked?"1":"0");

                    // Kept so that undoIfUnsaved can reattach this same listener after it reverts
                    // the switch.
                    CompoundButton.OnCheckedChangeListener listener = this;
                    HttpUtil.post("/app/updateEquipmentInformation", map, new HttpUtil.HttpCallBack() {
                        @Override
                        public void onFinish(boolean isOK, String res) {
                            undoIfUnsaved(buttonView, listener, isChecked, isOK, res);
                        }
                    });
                }
            });

            msg_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Map<String,String> map=new HashMap<>();
                    map.put("equipmentId",""+id);
                    map.put("msgFlag",isChecked?"1":"0");

                    // Kept for the same reason as in the app switch: undoIfUnsaved reattaches it
                    // after a revert.
                    CompoundButton.OnCheckedChangeListener listener = this;
                    HttpUtil.post("/app/updateEquipmentInformation", map, new HttpUtil.HttpCallBack() {
                        @Override
                        public void onFinish(boolean isOK, String res) {
                            undoIfUnsaved(buttonView, listener, isChecked, isOK, res);
                        }
                    });
                }
            });
        }else{
            //非主人权限
            loc.setEnabled(false);
            warn.setEnabled(false);
            // INVISIBLE rather than GONE, so the buttons still take up their space in the layout.
            loc_save_btn.setVisibility(View.INVISIBLE);
            warn_save_btn.setVisibility(View.INVISIBLE);

            // Non-owners see no push panel, and their switches get no listeners.
            push_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Answers a push switch's update. When the update fails or is refused, the reason is shown and
     * the switch goes back, with its listener off so nothing is posted again.
     */
    void undoIfUnsaved(CompoundButton button, CompoundButton.OnCheckedChangeListener listener, boolean isChecked, boolean isOK, String res){
        // Success needs both the transport flag and the body's isOK. In every other case, res
        // becomes the text shown.
        if(isOK){
            ResponseModel<Map<String,Object>> response = GlobalFunc.json2Bean(res,new TypeToken<ResponseModel<Map<String,Object>>>(){});
            if(response.isOK()){
                return;
            }
            res=response.getData().get("msg").toString();
        }
        GlobalFunc.showToast(res);
        // Without removing the listener first, the revert would fire onCheckedChanged and post the
        // opposite value again.
        button.setOnCheckedChangeListener(null);
        button.setChecked(!isChecked);
        button.setOnCheckedChangeListener(listener);
    }

    @OnClick(R.id.name_btn)
    public void onViewClicked() {
        // The name isn't trimmed, so a name made only of spaces passes this check and is sent as
        // typed.
        if(etName.length()==0){
            GlobalFunc.showToast("名称不能为空");
            return;
        }

        Map<String,String> map=new HashMap<>();
        map.put("equipmentId",""+id);
        map.put("equipmentName",etName.getText().toString());

        HttpUtil.post("/app/updateEquipmentInformation", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isOK, String res) {
                waitView.setVisibility(View.GONE);
                if(isOK){
                    // A refusal carries its reason in data.msg.
                    ResponseModel<Map<String,Object>> response = GlobalFunc.json2Bean(res,new TypeToken<ResponseModel<Map<String,Object>>>(){});
                    GlobalFunc.showToast(response.isOK()?"修改成功":response.getData().get("msg").toString());
                }else{
                    GlobalFunc.showToast(res);
                }
            }
        });
    }
}
