/*
 * Shows devices grouped into sections, with a header layout for each group and a normal layout for
 * each device row. When a section item's show-choose flag is set, its header or row shows a choose
 * icon that reflects its chosen flag. Tapping the header root or the row's icon flips that flag in
 * the model and then calls the matching callback. The listeners change only the model, not the
 * icon, so any redraw has to happen from the callback. Device rows otherwise match the plain
 * device list.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.activity.DeviceDetailActivity;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.DeviceModel;
import com.zalnenex.smoke.model.MyDeviceSection;

import java.util.List;
import java.util.Map;

/*
* 分组设备adapter（分组头与设备项均可选中）
*/
public class MyDeviceAdapter extends BaseSectionQuickAdapter<MyDeviceSection, BaseViewHolder> {

    Context context;
    /**
     * Optional. When it is null, header taps still flip the chosen flag but nothing else happens.
     */
    HeaderChooseCallback headerChooseCallback;
    ItemChooseCallback itemChooseCallback;

    public void setHeaderChooseCallback(HeaderChooseCallback headerChooseCallback) {
        this.headerChooseCallback = headerChooseCallback;
    }

    public void setItemChooseCallback(ItemChooseCallback itemChooseCallback) {
        this.itemChooseCallback = itemChooseCallback;
    }

    public MyDeviceAdapter(Context context, List<MyDeviceSection> data) {
        // The header layout goes to super, and device rows get their own layout through
        // setNormalLayout.
        super(R.layout.adapter_my_device_header, data);
        setNormalLayout(R.layout.adapter_my_device);
        this.context = context;
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MyDeviceSection item) {
        // A header's object must be a Map that holds the group name under "name". Any other object
        // type fails the cast.
        helper.setText(R.id.title, (String) ((Map) item.getObject()).get("name"));
        ImageView choose_icon = helper.getView(R.id.choose_icon);
        if (item.isShowChoose()) {
            choose_icon.setVisibility(View.VISIBLE);
            if (item.isChoose()) {
                choose_icon.setImageResource(R.mipmap.choose);
            } else {
                choose_icon.setImageResource(R.mipmap.not_choose);
            }
        } else {
            choose_icon.setVisibility(View.GONE);
        }
        LinearLayout root_view = helper.getView(R.id.root_view);
        root_view.setTag(item);
        // The whole header row is clickable even when the choose icon is hidden, so taps flip the
        // chosen flag outside selection mode too.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDeviceSection model = (MyDeviceSection) v.getTag();
                // The icon keeps its old image until this item is bound again.
                model.setChoose(!model.isChoose());
                if (headerChooseCallback != null) {
                    headerChooseCallback.onFinish(model);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDeviceSection item) {
        // Non-header sections must carry a DeviceModel, or this cast throws.
        DeviceModel model = (DeviceModel) item.getObject();

        ImageView choose_icon = helper.getView(R.id.choose_icon);
        View space = helper.getView(R.id.space);
        if (item.isShowChoose()) {
            choose_icon.setVisibility(View.VISIBLE);
            // The spacer view takes the icon's place whenever the icon is hidden.
            space.setVisibility(View.GONE);
            if (item.isChoose()) {
                choose_icon.setImageResource(R.mipmap.choose);
            } else {
                choose_icon.setImageResource(R.mipmap.not_choose);
            }
        } else {
            choose_icon.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        }
        // Unlike the header, only the icon toggles a device row. The details button is the other
        // clickable part of the row.
        choose_icon.setTag(item);
        choose_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDeviceSection myDeviceSection = (MyDeviceSection) v.getTag();
                myDeviceSection.setChoose(!myDeviceSection.isChoose());
                if (itemChooseCallback != null) {
                    itemChooseCallback.onFinish(myDeviceSection);
                }
            }
        });

        ImageView cover = helper.getView(R.id.cover);
        GlobalFunc.loadImage(context, model.getImages(), cover);

        helper.setText(R.id.name, model.getName());

        TextView state = helper.getView(R.id.state);
        // A null state counts as offline, the same as 0.
        if (model.getState() == null || model.getState() == 0) {
            state.setText("离线");
            state.setTextColor(0xFF959595);
            state.setBackground(GlobalFunc.getDrawable(R.drawable.state_bg2));
        } else {
            state.setText("在线");
            state.setTextColor(0xFF0ABECC);
            state.setBackground(GlobalFunc.getDrawable(R.drawable.state_bg1));
        }

        TextView tag = helper.getView(R.id.tag);
        if (model.getTag() != null && model.getTag().length() > 0) {
            tag.setText(model.getTag());
            tag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tag's space so rows line up whether or not a tag exists.
            tag.setVisibility(View.INVISIBLE);
        }

        TextView location = helper.getView(R.id.location);
        if (model.getTheInstallationLocation() != null && model.getTheInstallationLocation().length() > 0) {
            location.setText("安装位置：" + model.getTheInstallationLocation());
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.INVISIBLE);
        }

        TextView detail_btn = helper.getView(R.id.detail_btn);
        detail_btn.setTag(model);
        detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceModel model = (DeviceModel) v.getTag();
                Intent intent = new Intent(context, DeviceDetailActivity.class);
                intent.putExtra("id", model.getId());
                context.startActivity(intent);
            }
        });

        LinearLayout root_view = helper.getView(R.id.root_view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root_view.getLayoutParams();
        // The data size counts header sections too, and margins are set only here. So if the list
        // ends with a header, no device row gets the bottom margin.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            params.setMargins(0, 0, 0, GlobalFunc.dip2px(15));
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        root_view.setLayoutParams(params);
    }

    /**
     * Called after a header's chosen flag has been flipped. It receives that header section.
     */
    public interface HeaderChooseCallback {
        void onFinish(MyDeviceSection item);
    }

    /**
     * Called after a device row's chosen flag has been flipped. It receives that row's section
     * item.
     */
    public interface ItemChooseCallback {
        void onFinish(MyDeviceSection item);
    }
}
