/*
 * Shows the stored user's profile header and order-count badges, and sends taps on the page's rows
 * to other screens. The user record is read as JSON through PrefsHelper whenever it is needed.
 * That is why updateAvatar, updateUserName, updateTiedPhone and updateOrderCounts each accept null
 * and fall back to blanks or hidden badges. handleUserInfoUpdate refreshes all or one of those
 * parts depending on an UPDATE_USERINFO extra, and initData reuses it with UPDATE_All. onResume
 * asks DataManager for fresh order counts on an IO thread and applies the reply on the main
 * thread, while onViewClicked opens LoginActivity whenever no user record is stored.
 */
package com.pribero.personal.starfinder.view.personalview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.customerview.BaseFragment;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.AfterSaleListActivity;
import com.pribero.personal.starfinder.view.CenterOfServiceActivity;
import com.pribero.personal.starfinder.view.GroupBuyOrderActivity;
import com.pribero.personal.starfinder.view.LoginActivity;
import com.pribero.personal.starfinder.view.OrderActivity;
import com.pribero.personal.starfinder.view.UpdatePersonalInfoActivity;
import com.pribero.personal.starfinder.view.homeview.AddressActivity;
import com.pribero.personal.starfinder.view.homeview.CollectActivity;
import com.pribero.personal.starfinder.view.homeview.MoreSettingActivity;
import com.pribero.personal.starfinder.view.personalview.presenter.PayPresenter;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalFragment extends BaseFragment implements PayPresenter.PayView {


    /**
     * The companion binding class fills these fields from fragment_personal. The twelve clickable
     * ones also forward taps to onViewClicked.
     */
    @BindView(R.id.content_container) FrameLayout contentContainer;
    @BindView(R.id.user_name) TextView userName;
    @BindView(R.id.title_info_imageView) RoundedImageView titleInfoImageView;
    @BindView(R.id.rl_personal_address) RelativeLayout rlPersonalAddress;
    @BindView(R.id.tied_phone_num) TextView tiedPhoneNum;
    @BindView(R.id.no_charged_yet) LinearLayout noChargedYet;
    @BindView(R.id.no_shippment) LinearLayout noShippment;
    @BindView(R.id.non_recive) LinearLayout nonRecive;
    @BindView(R.id.remain_to_be_evaluated) LinearLayout remainToBeEvaluated;
    @BindView(R.id.after_sale) LinearLayout afterSale;
    @BindView(R.id.check_all_order) RelativeLayout checkAllOrder;
    @BindView(R.id.center_of_service) RelativeLayout center_of_service;
    /**
     * Badges for the five order counts, in this order: wait_paid, pending_delivery,
     * goods_received, wait_evaluated and customer_service (see updateOrderCounts).
     */
    @BindView(R.id.sum1) TextView sum1;
    @BindView(R.id.sum2) TextView sum2;
    @BindView(R.id.sum3) TextView sum3;
    @BindView(R.id.sum4) TextView sum4;
    @BindView(R.id.sum5) TextView sum5;
    @BindView(R.id.textView) TextView textView;
    @BindView(R.id.my_group_buy) RelativeLayout myGroupBuy;
    @BindView(R.id.rL_setting) RelativeLayout rLSetting;
    @BindView(R.id.rl_collect) RelativeLayout rl_collect;


    /**
     * Created in onPrepare and detached in onDestroy. It stays null if onPrepare never ran, which
     * is why onDestroy checks it.
     */
    private PayPresenter presenter;


    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal;
    }

    /**
     * loading data
     */
    @Override
    protected final void loadData() {
        // Delegates to initData, so the first load fills every part of the header from the stored
        // user.
        initData();
    }

    /** Shows everything of the stored user (or the defaults when none is stored). */
    private void initData() {
        // An intent carrying UPDATE_All goes through the same dispatcher that external updates
        // use, so the first load and a full refresh share one path.
        handleUserInfoUpdate(new Intent().putExtra("UPDATE_USERINFO", "UPDATE_All"));
    }

    /**
     * Fills the avatar, name and phone from the stored user, or opens LoginActivity when nothing
     * is stored. The order badges are left to updateOrderCounts via initData and onResume. The
     * presenter is created and attached to this view in both branches.
     */
    @Override
    public final void onPrepare() {
        setUserVisibleHint(true);
        String personInfo = PrefsHelper.getUserInfo();
        if (TextUtils.isEmpty(personInfo)) {
            CommonUtils.skip(getActivity(), LoginActivity.class);
        } else {
            LoginResponse userInfo = JsonUtils.fromJson(personInfo, LoginResponse.class);
            updateAvatar(userInfo);
            updateUserName(userInfo);
            updateTiedPhone(userInfo);
        }

        // Attaching here pairs with detachView in onDestroy, so the presenter holds this view only
        // for the fragment's lifetime.
        presenter = new PayPresenter(getActivity());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers destruction when onPrepare has not run and no presenter exists.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * UPDATE_All refreshes the avatar, name, phone and badges, while UPDATE_PROFILE,
     * UPDATE_USER_NAME and UPDATE_PHONE each refresh one part. A missing extra returns at once.
     * Any other value parses the user but changes no view.
     */
    @Override
    public final void handleUserInfoUpdate(Intent intent) {

        if (intent.getStringExtra("UPDATE_USERINFO") == null) {
            return;
        }

        // Parsed once before the switch. Each update helper treats a null result as no stored
        // user.
        LoginResponse userInfo = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);

        switch (intent.getStringExtra("UPDATE_USERINFO")) {
            case "UPDATE_All":
                updateAvatar(userInfo);
                updateUserName(userInfo);
                updateTiedPhone(userInfo);
                updateOrderCounts(userInfo);
                break;
            case "UPDATE_PROFILE":
                updateAvatar(userInfo);
                break;
            case "UPDATE_USER_NAME":
                updateUserName(userInfo);
                break;
            case "UPDATE_PHONE":
                updateTiedPhone(userInfo);
                break;
        }
    }

    /**
     * With no user, the default profile drawable is shown. With a user, Glide loads the photo URL
     * into the rounded image only when the URL is non-empty; otherwise the image is left as it
     * was.
     */
    private void updateAvatar(LoginResponse userInfo) {
        if (userInfo == null) {
            titleInfoImageView.setImageResource(R.drawable.defulat_profile);
            return;
        }

        if (!TextUtils.isEmpty(userInfo.getUserphoto())) {
            Glide.with(getActivity())
                    .load(userInfo.getUserphoto())
                    .apply(CommonUtils.GlideImg())
                    .into(titleInfoImageView);

        }
    }

    /**
     * Blanks the name when no user is stored, so an earlier user's name is not left on screen.
     */
    private void updateUserName(LoginResponse userInfo) {
        if (userInfo == null) {
            userName.setText("");
            return;
        }

        userName.setText(userInfo.getUsername());
    }


    private void updateTiedPhone(LoginResponse userInfo) {
        // 已经绑定手机号码
        if (userInfo == null) {
            tiedPhoneNum.setText("");
            return;
        }
        // tied_to_ohone is a format pattern, and the phone number is inserted into it.
        tiedPhoneNum.setText(String.format(getString(R.string.tied_to_ohone), userInfo.getPhone()));
    }

    /**
     * Each badge is shown only for a non-zero count, and its text then follows its visibility: a
     * visible badge reads the count and a hidden one reads "0". For example, wait_paid 3 and
     * pending_delivery 0 give sum1 visible reading "3" and sum2 gone reading "0". A null argument
     * hides all five badges and leaves their text unchanged.
     */
    private void updateOrderCounts(LoginResponse userInfo) {
        if (userInfo == null) {
            sum1.setVisibility(View.GONE);
            sum2.setVisibility(View.GONE);
            sum3.setVisibility(View.GONE);
            sum4.setVisibility(View.GONE);
            sum5.setVisibility(View.GONE);
        } else {
            sum1.setVisibility(userInfo.getWait_paid() == 0 ? View.GONE : View.VISIBLE);
            sum2.setVisibility(userInfo.getPending_delivery() == 0 ? View.GONE : View.VISIBLE);
            sum3.setVisibility(userInfo.getGoods_received() == 0 ? View.GONE : View.VISIBLE);
            sum4.setVisibility(userInfo.getWait_evaluated() == 0 ? View.GONE : View.VISIBLE);
            sum5.setVisibility(userInfo.getCustomer_service() == 0 ? View.GONE : View.VISIBLE);

            // The text depends on the visibility set just above, so these lines must run after the
            // setVisibility calls.
            sum1.setText(String.valueOf(sum1.getVisibility() == View.VISIBLE ? userInfo.getWait_paid() : 0));
            sum2.setText(String.valueOf(sum2.getVisibility() == View.VISIBLE ? userInfo.getPending_delivery() : 0));
            sum3.setText(String.valueOf(sum3.getVisibility() == View.VISIBLE ? userInfo.getGoods_received() : 0));
            sum4.setText(String.valueOf(sum4.getVisibility() == View.VISIBLE ? userInfo.getWait_evaluated() : 0));
            sum5.setText(String.valueOf(sum5.getVisibility() == View.VISIBLE ? userInfo.getCustomer_service() : 0));
        }
    }

    /**
     * Fetches the counts again on every resume, so the badges refresh each time the page returns
     * to the foreground. The request carries the stored user's token when one exists; with no
     * stored user, OrderParams is sent without a token.
     */
    @Override
    public void onResume() {
        super.onResume();

        OrderParams op = new OrderParams();
        LoginResponse userInfo = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        if (userInfo != null) {
            op.setUsertoken(userInfo.getUsertoken());
        }

        // Added to the subscriptions held by BaseFragment. The request runs on the IO scheduler
        // and onNext runs on the main thread, where view updates must happen.
        subscriptions.add(DataManager.getInstance()
                .getOrderNum(op)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<LoginResponse>() {
                    @Override
                    public void onNext(LoginResponse res) {
                        //成功
                        if (res.getStatus() == 200) {
                            updateOrderCounts(res);
                        } else {
                            updateOrderCounts(null);
                        }
                    }
                })
        );
    }


    /**
     * All twelve clickable rows share this handler. With no stored user, every tap opens
     * LoginActivity instead of the row's target.
     */
    @OnClick({R.id.title_info_imageView, R.id.check_all_order, R.id.my_group_buy, R.id.rl_collect, R.id.rl_personal_address, R.id.center_of_service, R.id.rL_setting, R.id.no_charged_yet, R.id.no_shippment, R.id.non_recive, R.id.remain_to_be_evaluated, R.id.after_sale})
    public void onViewClicked(View view) {

        if (TextUtils.isEmpty(PrefsHelper.getUserInfo())) {
            CommonUtils.skip(getActivity(), LoginActivity.class);
        } else {
            switch (view.getId()) {
                case R.id.title_info_imageView: //编辑资料
                    CommonUtils.skip(getActivity(), UpdatePersonalInfoActivity.class);
                    break;
                case R.id.check_all_order: //查看全部订单
                    // OrderActivity opens on the order state passed under payStateKey: 0 here, and
                    // 1 to 4 for the four order rows below, in layout order.
                    CommonUtils.skipInteger(getActivity(), OrderActivity.class, PayConstants.payStateKey, 0);
                    break;
                case R.id.my_group_buy://我的团购
                    CommonUtils.skip(getActivity(), GroupBuyOrderActivity.class);
                    break;
                case R.id.rl_collect://收藏
                    CommonUtils.skip(getActivity(), CollectActivity.class);
                    break;
                case R.id.rl_personal_address://地址管理
                    CommonUtils.skip(getActivity(), AddressActivity.class);
                    break;
                case R.id.center_of_service://服务中心
                    CommonUtils.skip(getActivity(), CenterOfServiceActivity.class);
                    break;
                case R.id.rL_setting://更多设置
                    CommonUtils.skip(getActivity(), MoreSettingActivity.class);
                    break;
                case R.id.no_charged_yet:
                    CommonUtils.skipInteger(getActivity(), OrderActivity.class, PayConstants.payStateKey, 1);
                    break;
                case R.id.no_shippment:
                    CommonUtils.skipInteger(getActivity(), OrderActivity.class, PayConstants.payStateKey, 2);
                    break;
                case R.id.non_recive:
                    CommonUtils.skipInteger(getActivity(), OrderActivity.class, PayConstants.payStateKey, 3);
                    break;
                case R.id.remain_to_be_evaluated:
                    CommonUtils.skipInteger(getActivity(), OrderActivity.class, PayConstants.payStateKey, 4);
                    break;
                case R.id.after_sale:
                    // The after-sale row opens its own list screen rather than an OrderActivity
                    // state.
                    CommonUtils.skip(getActivity(), AfterSaleListActivity.class);
                    break;
            }
        }

    }


}
