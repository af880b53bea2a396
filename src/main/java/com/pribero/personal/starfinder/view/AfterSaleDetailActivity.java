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
import com.pribero.personal.starfinder.data.entry.AfterSaleRequest;
import com.pribero.personal.starfinder.util.AppManager;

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

    private String orderNo;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    public void initView() {
        StarsApplication.getInstance().addActivity(this);
        tvModdle.setText("");
        orderNo = (String) com.scwang.smartrefresh.header.flyrefresh.a_2.getSkipSerializable(this, "order_no");
    }

    @Override
    public void requestData() {
        AfterSaleRequest afterSaleRequest = new AfterSaleRequest();
        afterSaleRequest.setOrder_no(orderNo);
        compositeSubscription.add(DataManager.getInstance().getAfterSaleListDetail(afterSaleRequest)
            .subscribeOn(rx.g.a_2.b())
            .observeOn(rx.android.b.a_2.a())
            .subscribe(new DefaultFilterSubscriber() {
                @Override
                public void onStart() {
                    startLoading();
                }
                @Override
                public void onError(Throwable e) {
                    showEmpty();
                    AppManager.showToast("");
                }
                @Override
                public void onNext(Object o) {
                }
            }));
    }

    @OnClick({R.id.iv_left,R.id.tv_observation, R.id.tv_anew, R.id.rl_wuliu_number ,R.id.ll_logistics_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_logistics_number:
                //具体退货物流信息
                com.scwang.smartrefresh.header.flyrefresh.a_2.skipSerializable(this, LogisticsNumberActivity.class,"refundInfoBean", null);
                break;
            case R.id.rl_wuliu_number:
                //实时物流信息
                String order_no=null;
                com.scwang.smartrefresh.header.flyrefresh.a_2.skipString(this, LogisticsInfoActivity.class,"logisticsInfo", "https://m.kuaidi100.com/result.jsp?nu=" + order_no);

                break;
            case R.id.tv_observation:
                //申诉
                com.scwang.smartrefresh.header.flyrefresh.a_2.skipSerializable(this, AllegeActivity.class,"refundInfoBean", null);
                break;
        }
    }

}
