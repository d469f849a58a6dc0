/*
 * Lists shared users with one switch per row, and each switch toggles a push flag chosen by type:
 * 1 means the app push flag and any other value the message push flag. Flipping a switch changes
 * the model at once and posts the change to /app/updateEquipmentPush. The callback keeps the
 * change on an OK response; otherwise it reverts the flag, shows a message and rebinds.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.PushModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.HttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushAdapter extends BaseQuickAdapter<PushModel,BaseViewHolder> {
    Context context;
    /**
     * Fixed for the adapter's life, and also sent as the type parameter of each update.
     */
    int type;


    public PushAdapter(Context context, List<PushModel> data, int type) {
        super(R.layout.adapter_push,data);
        this.context = context;
        this.type = type;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, PushModel model) {
        baseViewHolder.setText(R.id.name, model.getNickName());
        Switch switchBtn = baseViewHolder.getView(R.id.switch_btn);
        // The tag holds the model bound last, so the listener acts on the row's current item even
        // after recycling.
        switchBtn.setTag(model);
        // Clearing the listener before setChecked stops the bind itself from firing a change and
        // posting an update.
        switchBtn.setOnCheckedChangeListener(null);
        if (type == 1) {
            switchBtn.setChecked(model.getAppPushFlag() == 1);
        } else {
            switchBtn.setChecked(model.getMsgPushFlag() == 1);
        }
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PushModel model = (PushModel) compoundButton.getTag();
                if (type == 1) {
                    model.setAppPushFlag(b ? 1 : 0);
                } else {
                    model.setMsgPushFlag(b ? 1 : 0);
                }

                // The local flag is already changed at this point. When the update fails or is
                // refused, onFinish sets it back and binds the rows again, which resets the switch
                // without posting.
                Map<String,String> params = new HashMap<>();
                params.put("shareId", "" + model.getId());
                params.put("flag", b ? "1" : "0");
                params.put("type", "" + type);
                HttpUtil.post("/app/updateEquipmentPush", params, new HttpUtil.HttpCallBack() {
                    @Override
                    public void onFinish(boolean result, String data) {
                        if (result) {
                            ResponseModel<Map<String, Object>> response = GlobalFunc.json2Bean(data, new TypeToken<ResponseModel<Map<String, Object>>>() {});
                            if (response.isOK()) {
                                return;
                            }
                            // When the reply parsed but was not OK, data is replaced with the
                            // server's msg text so the toast shows it. On a failed request, data
                            // is shown as given.
                            data = response.getData().get("msg").toString();
                        }
                        // Reverting sets the flag to the opposite of b, which is the value it held
                        // before the toggle.
                        if (type == 1) {
                            model.setAppPushFlag(b ? 0 : 1);
                        } else {
                            model.setMsgPushFlag(b ? 0 : 1);
                        }
                        GlobalFunc.showToast(data);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
