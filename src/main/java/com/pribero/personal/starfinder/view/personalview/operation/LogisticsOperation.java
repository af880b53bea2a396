/*
 * Opens the logistics page directly, without a server request, and reports nothing to the
 * listener.
 */
package com.pribero.personal.starfinder.view.personalview.operation;

import android.app.Activity;

import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.view.LogisticsInfoActivity;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

/**
 * Opens the tracking page: a tracking URL as given, a bare tracking number on the courier query
 * page the after-sale screens use.
 */
public class LogisticsOperation extends OrderOperation {

    public LogisticsOperation(Activity activity, ActionListener listener) {
        super(activity, listener);
    }

    @Override
    protected void perform(OrderParams params) {
        String url = params.getLogisticUrl();
        // Only a value starting with http is used as a full address. Any other value is treated as
        // a tracking number and appended to the query page's address.
        if (url == null || !url.startsWith("http")) {
            url = "https://m.kuaidi100.com/result.jsp?nu=" + url;
        }
        CommonUtils.skipString(activity, LogisticsInfoActivity.class, "logisticsInfo", url);
    }
}
