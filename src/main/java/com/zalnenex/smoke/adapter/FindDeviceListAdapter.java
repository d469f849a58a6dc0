/*
 * Lists discovered devices, showing each DeviceInfo's deviceName and mac in two text views. The
 * row layout is supplied by the caller and must contain tv_code and tv_ip.
 */
package com.zalnenex.smoke.adapter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;

import java.util.List;

public class FindDeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    public FindDeviceListAdapter(int layoutResId, List<DeviceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        helper.setText(R.id.tv_code,item.deviceName)
                .setText(R.id.tv_ip,item.mac);
    }
}
