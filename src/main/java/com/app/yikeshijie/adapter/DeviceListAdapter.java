/*
 * Lists the devices found through the Lelink SDK's browse API, one row per LelinkServiceInfo,
 * showing only each device's name, with no click targets registered.
 */
package com.app.yikeshijie.adapter;

import com.app.yikeshijie.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class DeviceListAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

    public DeviceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item) {
        helper.setText(R.id.title, item.getName());
    }
}
