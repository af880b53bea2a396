/*
 * Wires NewShopCartFragment to its layout: the constructor looks up each required view in source
 * and stores it in the fragment's field. Four of these views, the select-all text and icon, delete
 * and pay, get a DebouncingOnClickListener that forwards the click to onViewClicked. unbind
 * reverses this by clearing every field and listener, and it may run only once.
 */
package com.pribero.personal.starfinder.view.messageview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;

public class NewShopCartFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the fragment; set to null there to mark the bindings as cleared.
     */
    private NewShopCartFragment target;
    /**
     * Kept separately from the fragment's fields so unbind can still remove the click listener
     * after those fields are nulled.
     */
    private View isAllSelectedView;
    private View tvDeleteView;
    private View selectAllView;
    private View tvShopPayView;

    @UiThread
    public NewShopCartFragment_ViewBinding(final NewShopCartFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or has a different
        // view type, so the layout must contain every one of these ids.
        target.rcyGoodsList = Utils.findRequiredViewAsType(source, R.id.rcy_goods_list, "field 'rcyGoodsList'", RecyclerView.class);
        target.noDataPage = Utils.findRequiredViewAsType(source, R.id.no_data_page, "field 'noDataPage'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.is_all_selected, "field 'is_all_selected' and method 'onViewClicked'");
        target.is_all_selected = Utils.castView(view, R.id.is_all_selected, "field 'is_all_selected'", ImageView.class);
        isAllSelectedView = view;
        // Each clickable view gets its own listener, and all four route to the same onViewClicked,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'onViewClicked'");
        target.select_all = Utils.castView(view, R.id.select_all, "field 'select_all'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.allPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'allPrice'", TextView.class);
        target.allNumber = Utils.findRequiredViewAsType(source, R.id.tv_alllNumber, "field 'allNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shop_pay, "field 'tvShopPay' and method 'onViewClicked'");
        target.tvShopPay = Utils.castView(view, R.id.tv_shop_pay, "field 'tvShopPay'", TextView.class);
        tvShopPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewShopCartFragment target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyGoodsList = null;
        target.noDataPage = null;
        target.is_all_selected = null;
        target.tvDelete = null;
        target.select_all = null;
        target.allPrice = null;
        target.allNumber = null;
        target.tvShopPay = null;

        // The listeners are detached before the stored views are released, so those views no
        // longer hold a reference back to the fragment.
        isAllSelectedView.setOnClickListener(null);
        isAllSelectedView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        tvShopPayView.setOnClickListener(null);
        tvShopPayView = null;
    }
}
