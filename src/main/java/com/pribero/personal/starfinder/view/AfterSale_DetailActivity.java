/*
 * Shows the details of one after-sale request for an order. initView reads the order number
 * through CommonUtils under the key order_no. requestData fetches the detail with that number and,
 * on status 200, keeps the invoice number, fills the screen in showRefundDetail and builds
 * refundGoods in buildRefundList. The type field decides which status panel and texts are shown.
 * The click handler passes refundGoods to the appeal, reapply and logistics-number screens, and
 * passes a tracking link built from invoiceNo to the logistics info screen. A refresh repeats the
 * same request.
 */
package com.pribero.personal.starfinder.view;

import android.app.Activity;
import android.view.View;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 售后商品详情
 */
public class AfterSale_DetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView    ivLeft;
    @BindView(R.id.tv_moddle)
    TextView     tvModdle;
    //退款内容添加View
    @BindView(R.id.ll_aftersaledetail_addView)
    LinearLayout llAftersaledetailAddView;
    //退款方式
    @BindView(R.id.tv_gray_method)
    TextView     tvGrayMethod;
    //售后状态
    @BindView(R.id.tv_gray_state)
    TextView     tvGrayState;
    //退款详细说明
    @BindView(R.id.tv_gray_shuoming)
    TextView     tvGrayShuoming;
    //退款价格
    @BindView(R.id.tv_gray_price)
    TextView     tvGrayPrice;
    //申请编号
    @BindView(R.id.tv_gray_number)
    TextView     tvGrayNumber;
    //申请时间
    @BindView(R.id.tv_gray_time)
    TextView     tvGrayTime;
    //退款图标
    @BindView(R.id.iv_refund_imageView)
    ImageView    ivRefundImageView;

    @BindView(R.id.iv_shengqingzhong)
    ImageView   iv_shengqingzhong;
    //退款状态标题
    @BindView(R.id.tv_refund_title)
    TextView     tvRefundTitle;
    //退款状态描述
    @BindView(R.id.tv_refund_desc)
    TextView     tvRefundDesc;
    //退款时间
    @BindView(R.id.tv_refund_time)
    TextView     tvRefundTime;

    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.rl_refund)
    RelativeLayout rl_refund;
    @BindView(R.id.ll_sj_jujue)
    LinearLayout    ll_sj_jujue;

    @BindView(R.id.tv_state_title)
    TextView     tvStateTitle;
    @BindView(R.id.tv_state_desc)
    TextView     tvStateDesc;
    @BindView(R.id.tv_state_time)
    TextView     tvStateTime;
    //物流单号
    @BindView(R.id.ll_logistics_number)
    LinearLayout llLogisticsNumber;

    @BindView(R.id.tv_wuliu_number)
    TextView    tvWuliuNumber;
    //申诉
    @BindView(R.id.tv_observation)
    TextView    tvObservation;
    @BindView(R.id.tv_anew)
    TextView    tvAnew;

    //查看物流
    @BindView(R.id.rl_wuliu_number)
    RelativeLayout rlWuliuNumber;

    /**
     * The key for the detail request. It must be set in initView before requestData sends it.
     */
    private String orderNo;

    /**
     * Taken from every successful response and used only to build the tracking link. It stays null
     * until the first success.
     */
    private String invoiceNo;

    /**
     * Rebuilt on every successful response. This same list is handed to three of the screens
     * opened from onViewClicked.
     */
    private List<TuiKuanShoHouBean> refundGoods = new ArrayList<>();
    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_aftersaledetail;
    }

    @Override
    public void initView() {
        orderNo = (String) com.scwang.smartrefresh.header.flyrefresh.CommonUtils.getSkipSerializable(this, "order_no");
        StarsApplication.getInstance().addActivity(this);
        tvModdle.setText("");

    }

    /**
     * Set from refund_type in showRefundDetail. It is shown as the status title only when type is
     * "1".
     */
    private String stateText;

    @Override
    public void requestData() {

        AfterSaleRequest afterSaleRequest = new AfterSaleRequest();
        afterSaleRequest.setOrder_no(orderNo);
        compositeSubscription.add(DataManager.getInstance().getAfterSaleListDetail(afterSaleRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultFilterSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        showEmpty();
                        AppManager.showToast("");
                    }

                    @Override
                    public void onStart() {
                        startLoading();
                    }

                    @Override
                    public void onNext(Object data) {
                        AfterSaleDetailBean afterSaleDetailBean = (AfterSaleDetailBean) data;
                        // For any status other than 200, the content already shown is left
                        // unchanged.
                        if(afterSaleDetailBean.status == 200){
                            AfterSaleDetailBean.DatasBean datasBean = afterSaleDetailBean.datas;
                            // The invoice number is saved before rendering so that the logistics
                            // click can use it once a response has arrived.
                            invoiceNo = datasBean.invoice_no;
                            showRefundDetail(datasBean);
                            buildRefundList(datasBean);
                        }
                    }
                }));

    }

    /**
     * A refresh repeats the same request by order number. showRefundDetail and buildRefundList
     * clear their old content, so rows are replaced, not added twice.
     */
    @Override
    public void onRefresh() {
        requestData();
    }

    public final void showRefundDetail(AfterSaleDetailBean.DatasBean datasBean) {

        // Old rows are removed first, because each response adds one item_tuikuan_shouhou row for
        // every refund_info entry.
        llAftersaledetailAddView.removeAllViews();
        for (int i = 0; i < datasBean.refund_info.size(); i++) {
            View goodView = View.inflate(this,R.layout.item_tuikuan_shouhou,null);

            ImageView ivGoods = goodView.findViewById(R.id.iv_sh_imageView);//商品图片
            TextView tvTitle = goodView.findViewById(R.id.tv_sh_title);//商品标题
            TextView tvSpec = goodView.findViewById(R.id.tv_sh_spec);//商品规格
            TextView tvNumber = goodView.findViewById(R.id.tv_sh_number);//商品数量
            TextView tvPrice = goodView.findViewById(R.id.tv_sh_price);//商品价格

            Glide.with((Activity) this).load(datasBean.refund_info.get(i).goods_image).apply(com.scwang.smartrefresh.header.flyrefresh.CommonUtils
                    .GlideImg()).into(ivGoods);
            tvTitle.setText(datasBean.refund_info.get(i).goods_name);
            // Concatenating with "" turns each value into text for setText. A null field would
            // show as "null".
            tvPrice.setText(""+datasBean.refund_info.get(i).goods_price);
            tvNumber.setText(""+datasBean.refund_info.get(i).refund_num);
            tvSpec.setText(""+datasBean.refund_info.get(i).specification);

            llAftersaledetailAddView.addView(goodView);//添加view
        }

        // Calling equals on the constant means a null pay_type falls into the else branch.
        if("tenpay".equals(datasBean.pay_type)){
            tvGrayMethod.setText("");
        }else {
            tvGrayMethod.setText("");
        }

        // refund_type "1" is one case; every other value, including null, goes to the else branch.
        // The same test chooses the icon inside case "1" below.
        if("1".equals(datasBean.refund_type)){
            tvGrayState.setText("");
            stateText = "\u5df2\u53d1\u9001\u9000\u6b3e\u7533\u8bf7";
        }else {
            tvGrayState.setText("");
            stateText = "\u5df2\u53d1\u9001\u9000\u8d27\u9000\u6b3e\u7533\u8bf7";
        }


        tvGrayPrice.setText(""+datasBean.goods_amount);
        tvGrayNumber.setText(datasBean.refund_sn);
        tvGrayTime.setText(datasBean.create_time);
        tvGrayShuoming.setText(datasBean.reason);
        // Types "1", "4", "5" and "7" show rl_refund and fill tvStateTitle, tvStateDesc and
        // tvStateTime. Types "2", "3" and "6" show llRefund with a result icon and fill
        // tvRefundTitle, tvRefundDesc and tvRefundTime. Any other value leaves every panel as it
        // was.
        switch (datasBean.type){
            case "1": //显示申请中的信息
                rl_refund.setVisibility(View.VISIBLE);
                iv_shengqingzhong.setVisibility(View.VISIBLE);
                //添加图标
                if("1".equals(datasBean.refund_type)){
                    ivRefundImageView.setImageResource(R.drawable.picbza);
                }else{
                    ivRefundImageView.setImageResource(R.drawable.picbztkth);
                }
                tvStateTitle.setText(stateText);
                // The description shows create_time formatted with TimeUtils, while the time line
                // shows deal_time as it came from the server.
                tvStateDesc.setText(TimeUtils.formatTime(datasBean.create_time));
                tvStateTime.setText(datasBean.deal_time);
                break;
            case "2": //显示退款成功页面
                llRefund.setVisibility(View.VISIBLE);
                ivRefundImageView.setImageResource(R.drawable.iconyes);
                tvRefundTitle.setText("\u5df2\u9000\u6b3e\u5230\u60a8\u7684\u8d26\u6237\u4e2d");
                tvRefundDesc.setText("\u5546\u5bb6\u540c\u610f\u4e86\u60a8\u7684\u7533\u8bf7\uff0c\u8bf7\u6ce8\u610f\u60a8\u7684\u8d26\u6237\u6536\u652f");
                tvRefundTime.setText(datasBean.deal_time);
                break;

            case "3": //审核不通过
                llRefund.setVisibility(View.VISIBLE);
                ivRefundImageView.setImageResource(R.drawable.icon_weitongguo);
                tvRefundTitle.setText("\u672a\u7ecf\u5e73\u53f0\u5ba1\u6838\u901a\u8fc7");
                tvRefundDesc.setText("\u60a8\u63d0\u4f9b\u7684\u4fe1\u606f\u4e0d\u8db3\uff0c\u65e0\u6cd5\u901a\u8fc7\u7533\u8bf7");
                tvRefundTime.setText(datasBean.deal_time);
                break;
            case "4": //提交申请时候显示商家拒绝
                rl_refund.setVisibility(View.VISIBLE);
                ll_sj_jujue.setVisibility(View.VISIBLE);
                //造成拒绝原因 在此展示
                tvStateTitle.setText("\u5546\u5bb6\u62d2\u7edd\u4e86\u60a8\u7684\u9000\u6b3e\u7533\u8bf7");
                tvStateDesc.setText(datasBean.seller_comment);
                tvStateTime.setText(datasBean.deal_time);
                break;
            case "5": //提交申请时候显示物流
                rl_refund.setVisibility(View.VISIBLE);
                llLogisticsNumber.setVisibility(View.VISIBLE);//显示物流
                tvStateTitle.setText("\u5df2\u540c\u610f\u7533\u8bf7\uff0c\u8bf7\u628a\u5546\u54c1\u7269\u6d41\u81f3\u5546\u5bb6");
                tvStateDesc.setText("");
                tvStateTime.setText(datasBean.deal_time);
                break;

            case "6": //平台审核中
                llRefund.setVisibility(View.VISIBLE);
                ivRefundImageView.setImageResource(R.drawable.icon_chulizhong);
                tvRefundTitle.setText("\u5df2\u7533\u8bf7\u5e73\u53f0\u4ecb\u5165\uff0c\u5904\u7406\u4e2d");
                tvRefundDesc.setText("3-5\u4e2a\u5de5\u4f5c\u65e5\u5185\u663e\u793a\u5904\u7406\u7ed3\u679c");
                tvRefundTime.setText(datasBean.deal_time);
                break;
            case "7": //提交申请时候显示等待商家审核
                rl_refund.setVisibility(View.VISIBLE);
                rlWuliuNumber.setVisibility(View.VISIBLE);

                // This is the same invoice number that is appended to the tracking link when
                // rlWuliuNumber is clicked.
                tvWuliuNumber.setText(""+datasBean.invoice_no);
                tvStateTitle.setText("\u7b49\u5f85\u5546\u5bb6\u5904\u7406\u4e2d");
                tvStateDesc.setText("3\u5929\u4e4b\u540e\u5546\u5bb6\u672a\u56de\u590d\uff0c\u7cfb\u7edf\u5c06\u81ea\u52a8\u5904\u7406\u9000\u6b3e");
                tvStateTime.setText(datasBean.deal_time);
                break;

            default:
                break;
        }

        // The loading state ends here, so it ends only on a status 200 response, after every field
        // has been filled.
        stopLoading();
    }


    /**
     * Turns each refund_info entry into a TuiKuanShoHouBean. The item's own image, name,
     * specification, specification id, refund count and price are copied into it. order_no,
     * goods_amount (stored as text in allPrice) and order_state belong to the whole order and are
     * copied onto every entry, so two items both carry the same allPrice.
     */
    public final void buildRefundList(AfterSaleDetailBean.DatasBean datasBean) {

        // The list is cleared first, so a second response replaces the entries instead of adding
        // them again.
        refundGoods.clear();
        for (int i = 0; i < datasBean.refund_info.size(); i++) {
            TuiKuanShoHouBean data = new TuiKuanShoHouBean();
            data.orderno = datasBean.order_no;
            data.thumbimage = datasBean.refund_info.get(i).goods_image;
            data.goodsname = datasBean.refund_info.get(i).goods_name;
            data.specification = datasBean.refund_info.get(i).specification;
            data.specificationid = datasBean.refund_info.get(i).specification_id;
            data.number = datasBean.refund_info.get(i).refund_num;
            data.price = datasBean.refund_info.get(i).goods_price;
            data.allPrice = datasBean.goods_amount+"";
            data.orderstate = datasBean.order_state;
            refundGoods.add(data);
        }
    }

    //申诉 （申诉说明）  整理当前处理商品跳转到新界面
    //提交物流 (inputLogisticsNumber)
    //再次申请 （重新申请）
    //查看物流
    @OnClick({R.id.tv_observation, R.id.tv_anew,R.id.rl_wuliu_number, R.id.ll_logistics_number , R.id.iv_left})
    public void onViewClicked(View view) {
        // The cast to ArrayList works because refundGoods is always the ArrayList created at its
        // declaration. The appeal, reapply and logistics-number screens all receive the same list
        // under the key selectList.
        switch (view.getId()) {
            case R.id.tv_observation://申诉
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializableList(this, AllegeActivity.class, "selectList", (ArrayList<? extends Serializable>) refundGoods, false);
                break;
            case R.id.tv_anew: //再次申请
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializableList(this, AfterSaleActivity.class, "selectList", (ArrayList<? extends Serializable>) refundGoods, false);
                break;
            case R.id.rl_wuliu_number://快递物流
                // The tracking link is built by appending invoiceNo to a fixed query string and is
                // passed under the key logisticsInfo.
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipString(this, LogisticsInfoActivity.class, "logisticsInfo", "https://m.kuaidi100.com/result.jsp?nu="+invoiceNo);
                break;
            case R.id.ll_logistics_number:
                com.scwang.smartrefresh.header.flyrefresh.CommonUtils.skipSerializableList(this, LogisticsNumberActivity.class, "selectList", (ArrayList<? extends Serializable>) refundGoods, false);
                break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
