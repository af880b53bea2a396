/*
 * Shows the after-sale detail for one order and lets the user go on to logistics, appeal or
 * reapply screens. initView reads the order number passed to the screen. requestData fetches the
 * detail on an IO thread and delivers it on the main thread. showDetail fills the header views and
 * reveals the one status panel that matches the record's type. showDetail also caches the invoice
 * number and a list of per-item refund beans, which onViewClicked later hands to the next screen,
 * so what those clicks pass on depends on the fetch having completed.
 */
package com.pribero.personal.starfinder.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.StarsApplication;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.AfterSaleDetailBean;
import com.pribero.personal.starfinder.data.entry.AfterSaleRequest;
import com.pribero.personal.starfinder.data.entry.TuiKuanShoHouBean;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.TimeUtils;

import java.util.ArrayList;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 售后详情
 */
public class AfterSaleDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.activity_container)
    FrameLayout activityContainer;
    @BindView(R.id.tv_putinfo_time)
    TextView tv_putinfo_time;
    @BindView(R.id.tv_yes_time)
    TextView tv_yes_time;
    @BindView(R.id.iv_after_sale_imageView)
    ImageView ivAfterSaleImageView;
    @BindView(R.id.tv_after_sale_title)
    TextView tvAfterSaleTitle;
    @BindView(R.id.tv_after_sale_spec)
    TextView tvAfterSaleSpec;
    @BindView(R.id.tv_after_sale_number)
    TextView tvAfterSaleNumber;
    @BindView(R.id.tv_after_sale_price)
    TextView tvAfterSalePrice;
    @BindView(R.id.tv_after_sale_state)
    TextView tvAfterSaleState;
    @BindView(R.id.tv_after_sale_shuoming)
    TextView tvAfterSaleShuoming;
    @BindView(R.id.tv_after_sale_gray_price)
    TextView tvAfterSaleGrayPrice;
    @BindView(R.id.tv_after_sale_gray_number)
    TextView tvAfterSaleGrayNumber;
    @BindView(R.id.tv_after_sale_gray_time)
    TextView tvAfterSaleGrayTime;
    @BindView(R.id.tv_after_sale_method)
    TextView tvAfterSaleMethod;
    @BindView(R.id.tv_observation)
    TextView tvObservation;
    @BindView(R.id.tv_anew)
    TextView tvAnew;
    @BindView(R.id.ll_jujue)
    RelativeLayout llJujue;
    @BindView(R.id.ll_refund)
    LinearLayout ll_refund;
    @BindView(R.id.ll_putinfo)
    LinearLayout ll_putinfo;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    @BindView(R.id.tv_r_title)
    TextView tv_r_title;
    @BindView(R.id.tv_r_desc)
    TextView tv_r_desc;
    @BindView(R.id.ll_logistics_number)
    LinearLayout ll_logistics_number;
    @BindView(R.id.ll_tongyi_tuihuo)
    RelativeLayout ll_tongyi_tuihuo;
    @BindView(R.id.rl_wuliu_number)
    RelativeLayout rl_wuliu_number;
    @BindView(R.id.tv_wuliu_number)
    TextView tv_wuliu_number;
    @BindView(R.id.tv_jujue_time)
    TextView tv_jujue_time;
    @BindView(R.id.tv_jujue_liyou)
    TextView tv_jujue_liyou;
    @BindView(R.id.tv_shengqing_desc)
    TextView tv_shengqing_desc;
    @BindView(R.id.tv_tuihuo_desc)
    TextView tv_tuihuo_desc;
    @BindView(R.id.tv_tongyi_time)
    TextView tv_tongyi_time;
    @BindView(R.id.tv_chulizhong_title)
    TextView tv_chulizhong_title;

    /**
     * Order number read in initView and sent with each detail request; it is null if the launching
     * screen passed none.
     */
    private String orderNo;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    public void initView() {
        StarsApplication.getInstance().addActivity(this);
        tvModdle.setText("");
        // Reads the order number passed under the key order_no; the cast requires the stored value
        // to be a String or null.
        orderNo = (String) com.scwang.smartrefresh.header.flyrefresh.CommonUtils.getSkipSerializable(this, "order_no");
    }

    /**
     * The subscription is added to compositeSubscription so it is tracked with the activity's
     * other subscriptions.
     */
    @Override
    public void requestData() {
        AfterSaleRequest afterSaleRequest = new AfterSaleRequest();
        afterSaleRequest.setOrder_no(orderNo);
        compositeSubscription.add(DataManager.getInstance().getAfterSaleListDetail(afterSaleRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultFilterSubscriber() {
                @Override
                public void onStart() {
                    startLoading();
                }
                // On failure the screen switches to the empty state instead of showing partial
                // data.
                @Override
                public void onError(Throwable e) {
                    showEmpty();
                    AppManager.showToast("");
                }
                @Override
                public void onNext(Object o) {
                    AfterSaleDetailBean afterSaleDetailBean = (AfterSaleDetailBean) o;
                    if (afterSaleDetailBean.status == 200) {
                        showDetail(afterSaleDetailBean.datas);
                    }
                    stopLoading();
                }
            }));
    }

    /**
     * Filled by showDetail. Before the detail arrives, invoiceNo is null and refundGoods is empty,
     * and clicks pass those values on as they are.
     */
    private String invoiceNo;
    private ArrayList<TuiKuanShoHouBean> refundGoods = new ArrayList<>();

    /**
     * Rebuilds refundGoods from scratch on each call, so a repeated fetch does not append
     * duplicates. Each refund entry becomes one TuiKuanShoHouBean that copies its own item fields
     * and repeats the order-level number, total and state. For example, two refunded items in an
     * order with goods_amount 59.9 give two beans, both with allPrice "59.9".
     */
    private void showDetail(AfterSaleDetailBean.DatasBean datasBean) {
        invoiceNo = datasBean.invoice_no;
        refundGoods.clear();
        for (AfterSaleDetailBean.DatasBean.RefundInfoBean info : datasBean.refund_info) {
            TuiKuanShoHouBean data = new TuiKuanShoHouBean();
            data.orderno = datasBean.order_no;
            data.thumbimage = info.goods_image;
            data.goodsname = info.goods_name;
            data.specification = info.specification;
            data.specificationid = info.specification_id;
            data.number = info.refund_num;
            data.price = info.goods_price;
            data.allPrice = datasBean.goods_amount + "";
            data.orderstate = datasBean.order_state;
            refundGoods.add(data);
        }
        // The header shows only the first refund entry, so refund_info must hold at least one
        // element for get(0) to succeed.
        AfterSaleDetailBean.DatasBean.RefundInfoBean goods = datasBean.refund_info.get(0);
        com.bumptech.glide.Glide.with(this).load(goods.goods_image).apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils.GlideImg()).into(ivAfterSaleImageView);
        tvAfterSaleTitle.setText(goods.goods_name);
        tvAfterSaleSpec.setText(goods.specification);
        // The count comes from the order's goods_num, not from the first item's refund_num; a
        // value of 2 renders as ×2.
        tvAfterSaleNumber.setText("×" + datasBean.goods_num);
        tvAfterSalePrice.setText("￥" + goods.goods_price);
        // Only the exact value tenpay selects the WeChat label; any other or null pay_type falls
        // back to the Alipay label.
        tvAfterSaleMethod.setText("tenpay".equals(datasBean.pay_type) ? R.string.wxpay : R.string.alipay);
        // A refund_type of "1" means refund only; any other value, including null, shows refund
        // and return.
        tvAfterSaleState.setText("1".equals(datasBean.refund_type) ? R.string.aftersale_refund_only : R.string.aftersale_refund_return);
        tvAfterSaleGrayPrice.setText("￥" + datasBean.goods_amount);
        tvAfterSaleGrayNumber.setText(datasBean.refund_sn);
        tvAfterSaleGrayTime.setText(datasBean.create_time);
        tvAfterSaleShuoming.setText(datasBean.reason);
        // Switching on a String requires type to be non-null. Each call makes only one status
        // panel visible and hides none. Panels that don't match keep the visibility the layout
        // gave them, so an unlisted type reveals no panel.
        switch (datasBean.type) {
            case "1": //申请中
                ll_putinfo.setVisibility(View.VISIBLE);
                // Copies the label set from refund_type above, so this case relies on
                // tvAfterSaleState being filled first.
                tv_chulizhong_title.setText(tvAfterSaleState.getText());
                tv_shengqing_desc.setText(datasBean.reason);
                tv_putinfo_time.setText(TimeUtils.formatTime(datasBean.create_time));
                break;
            case "2": //退款成功
            case "3": //审核不通过
            case "6": //平台审核中
                ll_refund.setVisibility(View.VISIBLE);
                // Three statuses share one panel, and nested checks pick the icon and title. Type
                // "2" gives the success icon and refunded title, and "3" gives the not-passed
                // pair. Type "6" falls through both checks to the processing icon and
                // platform-review title.
                iv_state.setImageResource("2".equals(datasBean.type) ? R.drawable.iconyes : "3".equals(datasBean.type) ? R.drawable.icon_weitongguo : R.drawable.icon_chulizhong);
                tv_r_title.setText("2".equals(datasBean.type) ? R.string.aftersale_refunded : "3".equals(datasBean.type) ? R.string.aftersale_not_passed : R.string.aftersale_platform);
                tv_yes_time.setText(datasBean.deal_time);
                break;
            case "4": //商家拒绝
                llJujue.setVisibility(View.VISIBLE);
                tv_jujue_liyou.setText(datasBean.seller_comment);
                tv_jujue_time.setText(datasBean.deal_time);
                break;
            case "5": //商家同意退货，填写物流单号
                ll_tongyi_tuihuo.setVisibility(View.VISIBLE);
                tv_tuihuo_desc.setText(R.string.aftersale_send_back);
                tv_tongyi_time.setText(datasBean.deal_time);
                break;
            case "7": //等待商家处理
                rl_wuliu_number.setVisibility(View.VISIBLE);
                // Shows the same invoice_no that was cached in invoiceNo; tapping this row opens
                // live tracking for it.
                tv_wuliu_number.setText(datasBean.invoice_no);
                break;
            default:
                break;
        }
    }

    /**
     * The generated binding wires the same five ids to this method, and the switch dispatches on
     * view id.
     */
    @OnClick({R.id.iv_left,R.id.tv_observation, R.id.tv_anew, R.id.rl_wuliu_number ,R.id.ll_logistics_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Passes every refunded item, not just the first, under the key selectList.
            case R.id.ll_logistics_number:
                //具体退货物流信息
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializableList(this, LogisticsNumberActivity.class,"selectList", refundGoods, false);
                break;
            // Opens a tracking page whose address ends with the cached invoice number.
            case R.id.rl_wuliu_number:
                //实时物流信息
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipString(this, LogisticsInfoActivity.class,"logisticsInfo", "https://m.kuaidi100.com/result.jsp?nu=" + invoiceNo);

                break;
            case R.id.tv_observation:
                //申诉
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializableList(this, AllegeActivity.class,"selectList", refundGoods, false);
                break;
            case R.id.tv_anew:
                //再次申请
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializableList(this, AfterSaleActivity.class,"selectList", refundGoods, false);
                break;
        }
    }

}
