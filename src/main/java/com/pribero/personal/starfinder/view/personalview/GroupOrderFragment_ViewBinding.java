/*
 * Connects GroupOrderFragment's three annotated view fields to the views of an inflated layout and
 * clears them again. The constructor looks each view up by id and type and fails at once if one is
 * missing or has another type. unbind sets the fields back to null and may run only once per
 * binding.
 */
package com.pribero.personal.starfinder.view.personalview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pribero.personal.starfinder.R;

public class GroupOrderFragment_ViewBinding implements Unbinder {
    private GroupOrderFragment target;

    @UiThread
    public GroupOrderFragment_ViewBinding(GroupOrderFragment target, View source) {
        this.target = target;

        target.rcyGroupOrder = Utils.findRequiredViewAsType(source, R.id.rcy_group_order, "field 'rcyGroupOrder'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noDataPage = Utils.findRequiredViewAsType(source, R.id.no_data_page, "field 'noDataPage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupOrderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes a second unbind call throw instead of clearing the
        // fields twice.
        this.target = null;

        target.rcyGroupOrder = null;
        target.refreshLayout = null;
        target.noDataPage = null;
    }
}
