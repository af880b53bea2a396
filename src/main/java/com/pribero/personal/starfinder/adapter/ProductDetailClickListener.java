/*
 * Opens the shop detail screen for a tapped order product. It builds a RequestShopDetailBean from
 * the product's shop token, apply id and specification id plus the adapter's storeId, and hands it
 * to CommonUtils.skipSerializable under the key DetailBean.
 */
package com.pribero.personal.starfinder.adapter;

import android.view.View;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.data.entry.OrderDetialsResponse;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.view.homeview.StarsShopDetailsActivity;

final class ProductDetailClickListener implements View.OnClickListener {

    private MyOrederDetailAdapter adapter;
    private OrderDetialsResponse.OrderGoodsBean.ProductBean product;

    ProductDetailClickListener(MyOrederDetailAdapter adapter, OrderDetialsResponse.OrderGoodsBean.ProductBean productBean) {
        this.adapter = adapter;
        this.product = productBean;
    }

    @Override
    public final void onClick(View v) {
        RequestShopDetailBean detailBean = new RequestShopDetailBean();
        detailBean.setShoptoken(product.getShoptoken());
        detailBean.setApply_id(product.getApply_id());
        // storeId is the same for every product in the adapter, while the other fields come from
        // the tapped product.
        detailBean.setStore_id(adapter.storeId);
        detailBean.setSpec_id(product.getSpecificationid());
        CommonUtils.skipSerializable(adapter.context, StarsShopDetailsActivity.class,"DetailBean",detailBean);
    }
}
