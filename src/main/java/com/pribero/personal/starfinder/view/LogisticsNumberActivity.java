/*
 * Reuses AllegeActivity's form to enter the tracking number of a returned parcel. It changes only
 * the layout, the title and the request that is sent.
 */
package com.pribero.personal.starfinder.view;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.AfterSaleRequest;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;

import rx.Observable;

/**
 * 填写退货物流单号，售后商品由 "selectList" 传入；提交方式同申诉
 */
public class LogisticsNumberActivity extends AllegeActivity {

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_logistics_number;
    }

    @Override
    int titleId() {
        return R.string.aftersale_logistics_title;
    }

    @Override
    Observable<BaseResponseInfo> send(AfterSaleRequest request, String content) {
        // The typed text becomes the request's logistic number before the request goes to
        // getLogistics.
        request.setLogistic_no(content);
        return DataManager.getInstance().getLogistics(request);
    }
}
