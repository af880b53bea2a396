/*
 * Turns an integer order state into a status label, and sets up a pair of action buttons for that
 * state. Both methods switch on the same codes 1 to 8 and use the string constants below. The
 * status label and the button labels are picked independently of each other. The spot-goods holder
 * calls both methods with one state after it has remapped its codes.
 */
package com.pribero.personal.starfinder.adapter.holder;

import android.view.View;
import android.widget.TextView;

/**
 * Maps order state codes to status text and available action labels.
 */
public final class OrderStateHelper {

    /**
     * Status labels, one per state code. statusCompleted is never returned by statusText;
     * applyStatusViews uses it only as left-button text.
     */
    private static final String statusUnpaid = "待付款";
    private static final String statusToShip = "待发货";
    private static final String statusToReceive = "待收货";
    private static final String statusToReview = "待评价";
    private static final String statusCancelled = "已取消";
    private static final String statusToPickup = "待取货";
    private static final String statusPickedUp = "已取货";
    private static final String statusCompleted = "已完成";
    private static final String statusReviewed = "已评价";

    /**
     * These labels are used only as button text. Some states use status constants as button text
     * instead; for example, state 4 shows statusCompleted and statusToReview.
     */
    private static final String payLabel = "去付款";
    private static final String deleteLabel = "删除订单";
    private static final String remindShipLabel = "提醒发货";
    private static final String viewLogisticsLabel = "查看物流";
    private static final String confirmReceiveLabel = "确认收货";
    private static final String confirmPickupLabel = "确认取货";

    /**
     * Codes 1 to 8 map to fixed status labels (8: reviewed). Any other code returns null.
     */
    public static String statusText(int state) {
        switch (state) {
            case 1:
                return statusUnpaid;
            case 2:
                return statusToShip;
            case 3:
                return statusToReceive;
            case 4:
                return statusToReview;
            case 5:
                return statusCancelled;
            case 6:
                return statusToPickup;
            case 7:
                return statusPickedUp;
            case 8:
                return statusReviewed;
            default:
                return null;
        }
    }

    /**
     * btnLeft and btnRight must not be null. States 2, 5 and 6 hide the left button with GONE and
     * set only the right button's text, so the left button keeps its old text. A code outside 1 to
     * 8 changes neither visibility nor text, so both views keep what an earlier call gave them.
     * Example: state 7 shows both buttons, with statusPickedUp on the left and statusToReview on
     * the right.
     */
    public static void applyStatusViews(TextView btnLeft, TextView btnRight, int state) {
        switch (state) {
            case 1:
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                btnLeft.setText(deleteLabel);
                btnRight.setText(payLabel);
                break;
            case 2:
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(remindShipLabel);
                break;
            case 3:
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                btnLeft.setText(viewLogisticsLabel);
                btnRight.setText(confirmReceiveLabel);
                break;
            case 4:
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                btnLeft.setText(statusCompleted);
                btnRight.setText(statusToReview);
                break;
            case 5:
                btnLeft.setVisibility(View.GONE);
                btnRight.setText(statusCancelled);
                btnRight.setVisibility(View.VISIBLE);
                break;
            case 6:
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(confirmPickupLabel);
                break;
            case 7:
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(statusToReview);
                btnLeft.setText(statusPickedUp);
                break;
            case 8:
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                btnLeft.setText(statusCompleted);
                btnRight.setText(statusReviewed);
                break;
            default:
                break;
        }
    }
}
