/*
 * Shows the details of one store. initView wires the clicks, reads the store id from the intent
 * and starts the loading state. requestData fetches the details and fills in the labels, rating,
 * collect icon and three lists. The click handlers then act on that loaded data. The fetched
 * ShopDetailsBean.DatasBean is kept in shopDetail, and the list, collect, navigation, phone and
 * wechat handlers all read it. Network calls subscribe on the io scheduler, deliver on the main
 * thread, and are each added to compositeSubscription. Two dialogs are built on demand: one shows
 * the wechat code with a copy button, and the other offers the installed map apps for navigation.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.ShopMallAdapter;
import com.pribero.personal.starfinder.adapter.ShopServiceAdapter;
import com.pribero.personal.starfinder.adapter.TitleInfoAdapter;
import com.pribero.personal.starfinder.customerview.RatingBar;
import com.pribero.personal.starfinder.customerview.RecyclerViewDecoration;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.ShopDetailBean;
import com.pribero.personal.starfinder.data.entry.ShopDetailRequest;
import com.pribero.personal.starfinder.data.entry.StarsShopRequest;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.FileUtils;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.BaseActivity;
import com.pribero.personal.starfinder.view.LoginActivity;

import java.util.List;
import com.bumptech.glide.Glide;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rb)
    RatingBar ratingBar;
    @BindView(R.id.tv_service_desc)
    TextView tvServiceDesc;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_recyclerView)
    RecyclerView titleRecyclerView;
    @BindView(R.id.shop_mall_recyclerView)
    RecyclerView shopMallRecyclerView;
    @BindView(R.id.shop_service_recyclerView)
    RecyclerView shopServiceRecyclerView;
    @BindView(R.id.rl_shopList)
    RelativeLayout rlShopList;
    /*店名 店编号 营业时间 电话 地址 微信*/
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_dd_address)
    TextView tv_dd_address;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.blanket)
    View blanket;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.iv_navigation)
    ImageView iv_navigation;
    @BindView(R.id.call_phone)
    ImageView callPhone;
    @BindView(R.id.add_wechat)
    ImageView add_wechat;
    @BindView(R.id.iv_star_imageView)
    ImageView ivStarImageView;
    ShopDetailBean.DatasBean shopDetail;
    /**
     * Both dialogs are rebuilt on every click. Keeping them in fields lets their listeners dismiss
     * whichever instance is current.
     */
    private Dialog wechatDialog,navigationDialog;
    /**
     * Read from the launching intent under MainFragment.STORE_SHOP_ID_EXTRA and sent unchanged in
     * every detail request; it is null if the extra is absent.
     */
    private String storeId;
    Dialog loadingDialog;
    private LoginResponse loginResponse;
    // 计划任务
    Handler handler = new Handler();

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_shop_details;
    }

    @Override
    public void initView() {
        rlShopList.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        iv_navigation.setOnClickListener(this);
        callPhone.setOnClickListener(this);
        add_wechat.setOnClickListener(this);
        rlMessage.setOnClickListener(this);

        storeId = getIntent().getStringExtra(MainFragment.STORE_SHOP_ID_EXTRA);

        // On success the loading state ends through stopLoading 500 ms after binding; the error
        // and bad-status paths call showEmpty instead.
        startLoading();


    }



    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id with no case below does nothing.
        switch (view.getId()) {
            case R.id.rl_shopList://点击品类几种展示
                // Passes the whole loaded shopDetail, under the key "store_info", to the helper
                // that opens NewBrandListActivity.
                CommonUtils.skipSerializable(ShopDetailsActivity.this, NewBrandListActivity.class, "store_info", shopDetail, false);
                break;
            case R.id.ll_collect://点击收藏
                String userInfo = PrefsHelper.getUserInfo();
                // A null or empty stored user string counts as logged out and opens the login
                // screen; no request is made.
                if (TextUtils.isEmpty(userInfo)) {//没有登录，进入登录页
                    CommonUtils.skip(ShopDetailsActivity.this, LoginActivity.class);
                } else {//已经登录，进行收藏
                    String store_id = shopDetail.store_id;
                    // The stored user is parsed again here, as the user may have logged in since
                    // requestData. shopDetail is assigned only after a successful detail response.
                    loginResponse = JsonUtils.fromJson(userInfo, LoginResponse.class);
                    // The loading dialog is dismissed in both onError and onNext, whichever one
                    // ends the call.
                    loadingDialog = CommonUtils.createLogingDialog(this);
                    loadingDialog.show();
                    StarsShopRequest starsShopRequest = new StarsShopRequest();
                    starsShopRequest.setUid(loginResponse.getId());
                    starsShopRequest.setStore_id(store_id);
                    // Whether this call collected or uncollected the store is read from
                    // is_collection in the reply, not from the icon currently shown.
                    compositeSubscription.add(DataManager.getInstance().getStoresCollect(starsShopRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                AppManager.showToast("收藏失败，请重新收藏");
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onNext(BaseResponseInfo response) {
                                // A status other than 200 gets the failure toast and leaves the
                                // icon unchanged.
                                if (response.getStatus() == 200) {
                                    // "1" shows R.drawable.empty, which is the same mapping
                                    // requestData applies to the detail's is_collection, so the
                                    // icon means the same thing on load and after toggling.
                                    if("1".equals(response.getIs_collection())){
                                        ivCollect.setImageResource(R.drawable.empty);
                                        AppManager.showToast("收藏店铺成功");
                                    }else{
                                        ivCollect.setImageResource(R.drawable.filled);
                                        AppManager.showToast("取消收藏店铺成功");
                                    }
                                } else {
                                    AppManager.showToast("收藏失败，请重新收藏");
                                }
                                loadingDialog.dismiss();
                            }
                        }));
                }

                break;
            case R.id.iv_navigation://点击导航
                boolean baiDu = CommonUtils.isInstallByRead("com.baidu.BaiduMap"); //百度
                boolean gaoDe = CommonUtils.isInstallByRead("com.autonavi.minimap"); //高德

                // All four install combinations are covered: both installed gives type 1, only
                // gaoDe gives type 2, only baiDu gives type 3, and neither shows a toast with no
                // dialog.
                if (true == baiDu && true == gaoDe) {
                    showNavigationDialog(1);
                } else if(false == baiDu && false == gaoDe) {
                    //两个客户端都没安装
                    AppManager.showToast("请您安装高德或百度地图");
                } else if(true == gaoDe && false == baiDu) {
                    showNavigationDialog(2);
                } else if(false == gaoDe && true == baiDu) {
                    showNavigationDialog(3);
                }
                break;
            case R.id.call_phone://拨打电话
                FileUtils.callPhone(ShopDetailsActivity.this,shopDetail.tel);
                break;
            case R.id.add_wechat://点击添加微信
                // One listener serves both controls in the wechat dialog and tells them apart by
                // id. It reads wechatDialog at click time, so it dismisses whichever dialog the
                // field holds then.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.close_dialog:
                                wechatDialog.dismiss();
                                break;
                            case R.id.copy_wechat:
                                //获取剪贴板管理器：
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(shopDetail.wechat); // 设置粘贴板内容
                                AppManager.showToast("已复制到粘贴板！");
                                wechatDialog.dismiss();
                                break;
                        }
                    }
                };
                String wechatCode = shopDetail.wechat;
                // A new dialog is created on each click and replaces the field; wechatCode is read
                // from shopDetail at this moment.
                wechatDialog = new Dialog(this, R.style.BoDialog);
                wechatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Inflated with no parent, so the layout's root gets its size from the dialog it
                // is set into.
                View inflate = LayoutInflater.from(ShopDetailsActivity.this).inflate(R.layout.add_wechat, null, false);
                ImageView close_dialog = inflate.findViewById(R.id.close_dialog);
                TextView tv_wechat_code = inflate.findViewById(R.id.tv_wechat_code);
                TextView copy_wechat = inflate.findViewById(R.id.copy_wechat);
                close_dialog.setOnClickListener(listener);
                copy_wechat.setOnClickListener(listener);
                tv_wechat_code.setText(wechatCode);
                wechatDialog.setContentView(inflate);
                Window dialogWindow = wechatDialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // The attributes are read after setGravity and written back without changes; only
                // the gravity and the animation style alter this window.
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                //设置显示动画
                dialogWindow.setWindowAnimations(R.style.centWindowAnim);
                dialogWindow.setAttributes(params);
                wechatDialog.show();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }
    @Override
    public void onRefresh() {
        requestData();
    }
    @Override
    public void requestData() {
       // The user token is added only when stored user info exists, otherwise the request goes
       // without it. This also refreshes loginResponse.
       String userInfo = PrefsHelper.getUserInfo();
        ShopDetailRequest shopDetailRequest = new ShopDetailRequest();
        if(!TextUtils.isEmpty(userInfo)) {
            loginResponse = JsonUtils.fromJson(userInfo, LoginResponse.class);
            shopDetailRequest.setUsertoken(loginResponse.getUsertoken());
        }
        shopDetailRequest.setStoreid(storeId);

        // Delivered on the main thread because onNext writes to views.
        compositeSubscription.add(DataManager.getInstance().getShopDetails(shopDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<ShopDetailBean>() {

                    @Override
                    public void onError(Throwable e) {
                        showEmpty();
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(ShopDetailBean shopDetailBean) {
                        // The reply needs both status 200 and non-null datas; any other reply goes
                        // to showEmpty, like a failed call.
                        if (shopDetailBean.status == 200 && shopDetailBean.datas != null) {
                            //获取数据成功
                            shopDetail = shopDetailBean.datas;
                            tvServiceDesc.setText(shopDetail.label);
                            tvName.setText(shopDetail.name);
                            Glide.with((Activity) ShopDetailsActivity.this).load(shopDetail.star_img)
                                    .into(ivStarImageView);
                            // The bar is made unclickable before its value is set, so it only
                            // displays the grade. grade arrives as a string and is parsed to a
                            // float.
                            ratingBar.setClickable(false);
                            ratingBar.setStar(Float.parseFloat(shopDetail.grade));
                            tvAddress.setText("店铺全称：" + shopDetail.name);
                            tv_dd_address.setText("地址：" + shopDetail.address);
                            // Replaces the full name set just above with name_brief, so tvName
                            // ends up showing the short name while tvAddress shows the full one.
                            tvName.setText(shopDetail.name_brief);
                            tv_percent.setText(shopDetail.percent + "好评");
                            tvNumber.setText("店铺编号：" + shopDetail.store_number);
                            tvTime.setText("营业时间：" + shopDetail.business_hours);
                            /*获取收藏结果*/
                            ivCollect.setImageResource(shopDetailBean.is_collection.equals("1")?R.drawable.empty:R.drawable.filled);
                            //以下是对多个recyclerView 的展示，包括广告图、店铺优惠、店铺服务
                            if (shopDetailBean.datas.store_img.size() > 0) {
                                // Each list is bound only when it is non-empty; an empty list
                                // leaves its RecyclerView with its earlier adapter, or with none
                                // on the first load.
                                List<ShopDetailBean.DatasBean.StoreImgBean> list = shopDetailBean.datas.store_img;
                                titleRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                // The item spacing is the m10dp dimension in pixels, and
                                // setHasEdge(true) is set on the decoration before it is attached.
                                RecyclerViewDecoration decoration = new RecyclerViewDecoration(getResources().getDimensionPixelSize(R.dimen.m10dp));
                                decoration.setHasEdge(true);
                                titleRecyclerView.addItemDecoration(decoration);
                                TitleInfoAdapter adapter = new TitleInfoAdapter(ShopDetailsActivity.this, list);
                                titleRecyclerView.setAdapter(adapter);
                            }
                            if (shopDetailBean.datas.store_apply.size()>0) {
                                List<ShopDetailBean.DatasBean.StoreApplyBean> store_apply = shopDetailBean.datas.store_apply;
                                shopMallRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                                // Unlike the other two adapters, this one also receives the
                                // store's store_id alongside its rows.
                                ShopMallAdapter adapter = new ShopMallAdapter(ShopDetailsActivity.this, store_apply, shopDetail.store_id);
                                shopMallRecyclerView.setAdapter(adapter);
                                // With nested scrolling off, this vertical list moves with its
                                // scrolling parent instead of scrolling on its own.
                                shopMallRecyclerView.setNestedScrollingEnabled(false);
                            }
                            if(shopDetailBean.datas.store_service.size()>0){
                                List<ShopDetailBean.DatasBean.StoreServiceBean> store_service = shopDetailBean.datas.store_service;
                                shopServiceRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                ShopServiceAdapter adapter = new ShopServiceAdapter(ShopDetailsActivity.this, store_service);
                                shopServiceRecyclerView.setAdapter(adapter);
                            }
                            // Runs on the main thread after 500 ms, and only after a successful
                            // bind. It hides the blanket view that covered the content and ends
                            // the loading state.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    blanket.setVisibility(View.GONE);
                                    stopLoading();
                                }
                            }, 500);
                        }else{
                            showEmpty();
                        }
                    }
                }));
    }

    /**
     * 控件显示
     * @param type  1 两个都存在 2、只有高德 3、只有百度
     */
    private void showNavigationDialog(final int type){
        // One listener handles both map choices and cancel. Each branch dismisses
        // navigationDialog, and a map choice first starts that app with the store's coordinates.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_gaode:
                        //高德导航
                        StringBuffer gaoDeUri = new StringBuffer("androidamap://navi?sourceApplication=yitu8_driver")
                                .append("&lat=").append(shopDetail.lat)
                                .append("&lon=").append(shopDetail.lng)
                                .append("&dev=1")
                                .append("&style=0");
                        // The URI carries shopDetail.lat and shopDetail.lng as separate lat and
                        // lon parameters, plus the fixed parameters above. setPackage sends the
                        // intent only to the checked package.
                        Intent gaoDeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gaoDeUri.toString()));
                        gaoDeIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        gaoDeIntent.setPackage("com.autonavi.minimap");
                        startActivity(gaoDeIntent);
                        navigationDialog.dismiss();
                        break;
                    case R.id.tv_baidu:
                        //百度导航
                        StringBuffer baiDuUri = new StringBuffer("baidumap://map/navi?location=").append(shopDetail.lat)
                                .append(",").append(shopDetail.lng)
                                .append("&type=TIME");
                        // This URI joins the coordinates into one location value, for example lat
                        // 30.1 and lng 120.2 become location=30.1,120.2, followed by type=TIME,
                        // and setPackage limits it to that package.
                        Intent baiDuIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(baiDuUri.toString()));
                        baiDuIntent.setPackage("com.baidu.BaiduMap");
                        startActivity(baiDuIntent);
                        navigationDialog.dismiss();
                        break;
                    case R.id.tv_cancelr:
                        navigationDialog.dismiss();
                        break;
                }
            }
        };

        // Built again on every call, so the listener above always dismisses the dialog created
        // here.
        navigationDialog = new Dialog(this, R.style.BoDialog);
        navigationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(ShopDetailsActivity.this).inflate(R.layout.dialog_navigation, null, false);
        TextView tv_gaode = inflate.findViewById(R.id.tv_gaode);
        TextView tv_baidu = inflate.findViewById(R.id.tv_baidu);
        TextView tv_cancelr = inflate.findViewById(R.id.tv_cancelr);


        // For example, type 2 shows the gaode row and hides the baidu row. A type outside 1 to 3
        // leaves both rows as the layout sets them.
        if(type == 1){
            tv_gaode.setVisibility(View.VISIBLE);
            tv_baidu.setVisibility(View.VISIBLE);
        }else if(type == 2){
            tv_gaode.setVisibility(View.VISIBLE);
            tv_baidu.setVisibility(View.GONE);
        }else if(type == 3){
            tv_gaode.setVisibility(View.GONE);
            tv_baidu.setVisibility(View.VISIBLE);
        }
        tv_gaode.setOnClickListener(listener);
        tv_baidu.setOnClickListener(listener);
        tv_cancelr.setOnClickListener(listener);
        navigationDialog.setContentView(inflate);
        Window dialogWindow = navigationDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // x is 0, and y is set to the display height in pixels as the window's vertical offset.
        params.x = 0;//设置x坐标
        params.y = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();//设置y坐标
        //设置显示动画
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        // setAttributes runs before width and height are changed; those two reach the window
        // afterwards through onWindowAttributesChanged, which receives the same params object.
        dialogWindow.setAttributes(params);
        //设置dialog宽窗口宽度充满全屏
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置dialog的高窗口高度为包裹内容
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        navigationDialog.onWindowAttributesChanged(params);
        navigationDialog.show();


    }

}
