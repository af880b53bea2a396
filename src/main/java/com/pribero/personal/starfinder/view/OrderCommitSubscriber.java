/*
 * Receives the result of the order commit that SpotGoodsPayActivity starts from its confirm
 * button. On status 200 it writes the returned order numbers and the chosen payMethod into the
 * activity's orderInfo, then opens ConfirmSpotGoodsActivity with it under the key "COMMIT". Any
 * other status shows the server message. The error path and both status paths dismiss the
 * activity's loadingDialog, so the activity must create that dialog before it subscribes.
 */
package com.pribero.personal.starfinder.view;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.CommiteOrderResponse;
import com.pribero.personal.starfinder.util.AppManager;

final class OrderCommitSubscriber extends DefaultFilterSubscriber<CommiteOrderResponse> {

        private SpotGoodsPayActivity activity;

        OrderCommitSubscriber(SpotGoodsPayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            AppManager.showToast("");
            activity.loadingDialog.dismiss();
        }

        @Override
        public void onNext(CommiteOrderResponse commiteOrderResponse) {
            if (commiteOrderResponse.getStatus() == 200) {
                activity.orderInfo.setOrderNo(commiteOrderResponse.getOrderNo());
                activity.orderInfo.setNo(commiteOrderResponse.getNo());
                activity.orderInfo.setWayOfPayment(activity.payMethod);
                CommonUtils.skipSerializable(activity, ConfirmSpotGoodsActivity.class, "COMMIT", activity.orderInfo, true);
            } else {
                AppManager.showToast(commiteOrderResponse.getMessage());
            }
           activity.loadingDialog.dismiss();
        }
    }
