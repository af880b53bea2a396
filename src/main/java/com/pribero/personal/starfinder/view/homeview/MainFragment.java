/*
 * Shows an AMap map centred on one location fix, loads nearby stores from the server for that fix
 * and draws them as markers. Clicking a marker opens a bottom panel with that store's name,
 * rating, banners and labels. onMapReady sets up the location client and map, then starts location
 * at once or after the permission callback. onLocationChanged requests the stores, replaces the
 * stores list and rebuilds the markers; each marker's click position indexes back into that same
 * list. selectedIndex, stores and the panel views are shared by the marker callback, the banner
 * click listener and onViewClicked, and panelListener is told each time the panel is shown or
 * hidden.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.jalredor.viewpager.LoopViewPagerContainer;
import com.jalredor.viewpager.model.BannerInfo;
import com.jalredor.viewpager.item.ItemClickListener;
import com.jalredor.viewpager.item.ItemViewBuilder;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.StarsApplication;
import com.pribero.personal.starfinder.customerview.RatingBar;
import com.pribero.personal.starfinder.customerview.TagsLayout;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.IndexStoresInfoResponse;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.data.entry.StorePositionRequest;
import com.pribero.personal.starfinder.marker.PoiMarkerManager;
import com.pribero.personal.starfinder.marker.StarMarkerFactory;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.FileUtils;
import com.pribero.personal.starfinder.view.FightGroupsActivity;
import com.pribero.personal.starfinder.view.SearchActivity;
import com.pribero.personal.starfinder.view.StoreListActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图页面
 */
public class MainFragment extends FragmentBase implements
        AMapLocationListener,
        PoiMarkerManager.MarkerClickListener {
    /**
     * Intent extra key under which the go-to-store button passes the selected store's id to
     * ShopDetailsActivity.
     */
    public static String STORE_SHOP_ID_EXTRA = "store_shop_id";//商家id

    @BindView(R.id.btn_location)
    ImageView btnLocation;
    @BindView(R.id.btn_zoom_large)
    ImageView btnZoomLarge;
    @BindView(R.id.btn_zoom_small)
    ImageView btnZoomSmall;
    @BindView(R.id.btn_show_list)
    ImageView btnShowList;
    @BindView(R.id.map_controll)
    RelativeLayout mapControll;
    @BindView(R.id.pick_up)
    ImageView pickUp;
    @BindView(R.id.rb)
    RatingBar serviceStars;
    @BindView(R.id.go_to_store)
    ImageView goToStore;
    @BindView(R.id.label_layout)
    TagsLayout labelLayout;
    @BindView(R.id.vp_container)
    LoopViewPagerContainer vpContainer;
    @BindView(R.id.contentPanel)
    LinearLayout contentPanel;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.content_container)
    FrameLayout contentContainer;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.comments_num)
    TextView commentsNum;
    @BindView(R.id.ll_search)
    EditText ll_search;
    @BindView(R.id.iv_group_buy)
    ImageView ivGroupBuy;
    /**
     * Rebuilt on each successful store response that holds at least one store; it reports marker
     * clicks back to onMarkerClick.
     */
    StarMarkerFactory storeMarkers;//地图上的标注工厂

    String logTag = this.getClass().getSimpleName();

    /**
     * Refreshed from aMap in zoomMap and replaced through setCameraPosition.
     */
    private CameraPosition cameraPosition;//地图的位置状态
    /**
     * Zoom used for the camera move after a location fix; zoomMap overwrites it with the map's
     * current zoom before stepping it by one.
     */
    private float zoomLevel = 15.0F;//地图缩放级别
    private LatLng lastTarget;//地图最后一个位置
    /**
     * Set at the end of onMarkerClick and read when a banner is clicked; stays -1 until a marker
     * has been clicked.
     */
    private int selectedIndex = -1;//选择的商家在商家列表中的索引

    /**
     * Replaced wholesale by each successful store response; marker positions index into this list,
     * so it has to be the same list that was handed to StarMarkerFactory.
     */
    ArrayList<IndexStoresInfoResponse.DatasBean> stores = new ArrayList<>();//服务器返回的商家列表数据

    private AMapLocationClient locationClient;//地图定位客户端
    private AMapLocationClientOption locationOption;//地图定位参数
    private MyLocationStyle locationStyle;//地图定位样式

    /**
     * Filled in only after the result for request code 100 arrives, and used when request code 0
     * is granted.
     */
    private File cacheDir; //文件目录
    /**
     * Called without a null check in hideStorePanel and onMarkerClick, so setPanelListener has to
     * run before either of them.
     */
    private BottomPanelListener panelListener;

    private boolean panelDismissed;

    //底部信息面板的透明度动画
    private void fadeBottomPanel(float fromAlpha, float toAlpha) {
        // Runs a 500 ms alpha animation on the panel; fill-after keeps the end alpha once it
        // finishes, so a fade to 0 leaves the panel transparent until the next fade to 1.
        Animation fade = new AlphaAnimation(fromAlpha, toAlpha);
        fade.setDuration(500L);
        fade.setFillAfter(true);
        rlBottom.setAnimation(fade);
        rlBottom.startAnimation(fade);
    }

    //设置底部面板上的标签
    private void showLabels(final List<IndexStoresInfoResponse.DatasBean.LabelBean> labels) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Old labels are removed first so a second store's tags are not appended to the first
        // store's.
        labelLayout.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText(labels.get(i).getName());
            tv.setTextColor(getActivity().getResources().getColor(R.color.tags));
            tv.setPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.m14dp),
                    getActivity().getResources().getDimensionPixelSize(R.dimen.m7dp),
                    getActivity().getResources().getDimensionPixelSize(R.dimen.m14dp),
                    getActivity().getResources().getDimensionPixelSize(R.dimen.m7dp));
            // getDimension already returns pixels, so the size is applied in PX units to avoid
            // scaling it a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.m12sp));
            tv.setBackgroundResource(R.drawable.corner_bg_gray_90);
            labelLayout.addView(tv, lp);
        }
    }

    public interface BottomPanelListener {
        void onPanelVisibilityChanged(boolean hidden);
    }

    public MainFragment() {
    }

    //隐藏底部面板
    private void hideStorePanel(boolean isFade) {
        // Fading is optional: the list button hides the panel without it, while pick-up,
        // go-to-store and banner clicks fade it out.
        if (isFade) {
            fadeBottomPanel(1f, 0f);
        }
        rlBottom.setVisibility(View.GONE);
        vpContainer.setVisibility(View.GONE);
        goToStore.setVisibility(View.GONE);

        // Tells the listener the panel is now hidden, the counterpart of the false sent from
        // onMarkerClick.
        panelListener.onPanelVisibilityChanged(true);
    }

    //地图放大或缩小
    private void zoomMap(int type) {
        //在地图缩放时，更新目前地图状态
        cameraPosition = aMap.getCameraPosition();
        // Reads the live zoom and centre rather than the stored zoomLevel, so zooms made by hand
        // are kept; for example at zoom 15.0 the zoom-in button animates to 16.0 around the same
        // centre and leaves zoomLevel at 16.0.
        zoomLevel = cameraPosition.zoom;
        lastTarget = cameraPosition.target;

        // Type 0 zooms in and any other value zooms out; the pre-increment or pre-decrement means
        // the new level is both stored and used.
        if (type == 0) {//zoom in
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lastTarget, ++zoomLevel));

        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lastTarget, --zoomLevel));
        }
    }

    //设置底部面板上的轮播图
    private void showBanners(final List<IndexStoresInfoResponse.DatasBean.BannerBean> banners) {
        ArrayList<BannerInfo> imgs = new ArrayList<>();

        // Banner URLs are copied in order, so a pager position equals the index into the store's
        // banner list that the click handler reads.
        for (int i = 0; i < banners.size(); i++) {
            imgs.add(new BannerInfo(banners.get(i).getImgurl()));
        }

        // A store with no banners still gets one page with an empty URL, so the pager is never
        // given an empty list; clicks on that page do nothing because of the isEmpty check below.
        if (imgs.size() == 0) {
            imgs.add(new BannerInfo(""));
        }

        vpContainer.setOnLoadItemViewListener(new ItemViewBuilder() {

            @Override
            public void onLoadItemView(View view, Object item) {
                Object bannerItemEntity = ((BannerInfo) item).url;
                ImageView imageView = view.findViewById(R.id.id_item_circle_image_view_child);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (bannerItemEntity != null) {
                    Glide.with(getActivity()).load(bannerItemEntity.toString())
                            .apply(CommonUtils.GlideLargeImg())
                            .into(imageView);
                }
            }

        });

        vpContainer.setOnBannerItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, ArrayList<BannerInfo> imgs) {
                // Only pages with a URL open the brand list; selectedIndex is read at click time,
                // so it refers to the store whose marker was clicked last.
                if (!TextUtils.isEmpty((String) imgs.get(position).url)) {
                    RequestShopDetailBean detail = new RequestShopDetailBean();
                    detail.setStore_id(stores.get(selectedIndex).getStore_id());
                    detail.setApply_id(stores.get(selectedIndex).getBanner().get(position).getApply_id());
                    CommonUtils.skipSerializable(getActivity(), BrandListActivity.class, "DetailBean", detail);
                    hideStorePanel(true);
                }
            }
        });
        vpContainer.setLoopData(imgs);
    }

    //开始地图定位
    private void startLocation() {
        // 启动定位
        if (locationClient != null) {
            // Does nothing if the client has not yet been built in onMapReady or has already been
            // destroyed in onDestroy.
            locationClient.startLocation();
        }
    }

    @Override
    CameraPosition getCameraPosition() {
        return this.cameraPosition;
    }

    @Override
    public void onMarkerClick(int position) {
        // Shows the panel for one store; position is that store's index in stores, the list the
        // markers were built from.
        rlBottom.setVisibility(View.VISIBLE);
        vpContainer.setVisibility(View.VISIBLE);
        goToStore.setVisibility(View.VISIBLE);
        // The store id is kept on the button's tag and is read back as a String when the button is
        // clicked.
        goToStore.setTag(stores.get(position).getStore_id());
        fadeBottomPanel(0f, 1f);
        panelDismissed = false;
        IndexStoresInfoResponse.DatasBean info = stores.get(position);

        storeName.setText(info.getName());
        float mark = info.getGrade();

        // The rating bar only displays the store's grade here, so touches are turned off before
        // the stars are set.
        serviceStars.setClickable(false);
        serviceStars.setStar(mark);
        commentsNum.setText(info.getPercent() + "");

        Glide.with(getActivity())
                .load(info.getStar_img())
                .into(ivClass);

        showBanners(stores.get(position).getBanner());
        showLabels(stores.get(position).getLabel());

        panelListener.onPanelVisibilityChanged(false);

        // Assigned after the banners are set up; the banner click listener reads it only on a
        // click, by which time it holds this position.
        selectedIndex = position;
    }

    @Override
    void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public void setPanelListener(BottomPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    /**
     * The location client is built before location is requested, so a later grant in
     * onRequestPermissionsResult finds it ready for startLocation.
     */
    @Override
    void onMapReady() {
        //设置团购图标
        Glide.with(this)
                .load(R.drawable.group_buy)
                .into(ivGroupBuy);

        //地图定位
        locationClient = new AMapLocationClient(StarsApplication.getAppContext());
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        // 设置开启wifi主动扫描
        locationOption.setWifiActiveScan(true);
        //设置不允许模拟位置
        locationOption.setMockEnable(false);
        //设置单次定位
        locationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        aMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏地图的缩放控制

        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        locationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的颜色：透明。
        locationStyle.radiusFillColor(Color.TRANSPARENT);//设置定位蓝点精度范围的圆形填充颜色：透明。
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);// 显示定位层
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏默认定位按钮

        // When checkLocationPermission returns true, the permission is requested with code 100 and
        // location starts from onRequestPermissionsResult if it is granted; otherwise location
        // starts at once.
        if (CommonUtils.checkLocationPermission(getActivity())) {
            requestPermissions(new String[]{CommonUtils.getPermissionString(100)}, 100);
        } else {
            // 启动定位
            startLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除未执行的定位样式恢复
        handler.removeCallbacksAndMessages(null);
        // 销毁定位客户端
        if (locationClient != null) {
            // Stopping, destroying and then nulling the client makes any later startLocation call
            // a no-op.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }

        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        //解析定位结果
        if (null != loc && loc.getErrorCode() == 0) {   //定位成功
            double longitude = loc.getLongitude();
            double latitude = loc.getLatitude();

            // The store request runs on an io thread and delivers on the main thread, and its
            // subscription goes into subscriptions; the camera move further down does not wait for
            // it.
            LatLng markerLoc = new LatLng(latitude, longitude);
            //设置自定义商家图标
            subscriptions.add(DataManager.getInstance().getStoresPosition(new StorePositionRequest(longitude, latitude))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultFilterSubscriber() {

                        @Override
                        public void onError(Throwable e) {
                            Log.e(logTag, "onError: " + e.getMessage());
                            AppManager.showToast("");
                        }

                        @Override
                        public void onNext(Object obj) {
                            BaseResponseInfo info = (BaseResponseInfo) obj;
                            // Status is compared with HTTP 200; any other status shows the
                            // server's message and leaves the map alone.
                            if (info.getStatus() == HttpURLConnection.HTTP_OK) {
                                // This replaces the list that onMarkerClick indexes into, even
                                // when the response holds no stores.
                                stores = (ArrayList<IndexStoresInfoResponse.DatasBean>) info.getData();

                                // get stores loc
                                List<PoiItem> poiItems = new ArrayList<PoiItem>();

                                for (int i = 0; i < ((List<IndexStoresInfoResponse.DatasBean>) info.getData()).size(); i++) {
                                    IndexStoresInfoResponse.DatasBean store = ((List<IndexStoresInfoResponse.DatasBean>) info.getData()).get(i);
                                    LatLonPoint point = new LatLonPoint(store.getLat(), store.getLng());
                                    // Each store becomes a PoiItem with its id, its lat/lng point,
                                    // its star value as a string title and its short name, in the
                                    // same order as the store list.
                                    PoiItem item = new PoiItem(store.getStore_id(), point, String.valueOf(store.getStar()), store.getName_brief());
                                    poiItems.add(item);
                                }

                                // Markers are cleared and rebuilt only when at least one store
                                // came back; an empty result leaves the current markers on the
                                // map.
                                if (poiItems.size() > 0) {
                                    aMap.clear();
                                    // add markers to map
                                    storeMarkers = new StarMarkerFactory(aMap, poiItems, getActivity(), (List<IndexStoresInfoResponse.DatasBean>) info.getData());
                                    storeMarkers.removeFromMap();
                                    storeMarkers.addToMap();
                                    // Marker clicks come back to onMarkerClick with the store's
                                    // index.
                                    storeMarkers.setMarkerClickListener(MainFragment.this);
                                }
                            } else {
                                AppManager.showToast(info.getMessage());
                            }
                        }
                    }));

            // 更新地图状态
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerLoc, zoomLevel));
            //停止定位
            locationClient.stopLocation();

        } else {
            //定位失败
            String locEx = "";

            if (loc != null) {
                // The log text is the error code followed by ": " and the error info; for a null
                // result it stays empty.
                locEx += loc.getErrorCode();
                locEx = locEx + ": " + loc.getErrorInfo();
            }
            Log.e(logTag, "onLocationChanged: " + locEx);
            // For a null result or any non-zero error code the user sees the location-permission
            // message.
            AppManager.showToast(R.string.location_permission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Request code 0: a granted permission creates the directory held in cacheDir.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted
                    FileUtils.createDir(cacheDir);
                } else {
                    AppManager.showLongToast("您已拒绝应用访问文件夹！这可能会导致一些设置功能无法使用");
                }
                break;
            }
            case 100: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    AppManager.showLongToast("您已拒绝应用的定位权限！这导致了地图无法定位到您的位置，请在设置中打开此应用的定位权限");
                }
                // Runs whether or not location was granted, so cacheDir is set once the location
                // prompt has been answered.
                cacheDir = FileUtils.getCacheDir(getActivity());
                break;
            }
            default:
                break;
        }
    }

    @OnClick({R.id.btn_location, R.id.btn_zoom_large, R.id.btn_zoom_small, R.id.btn_show_list, R.id.iv_group_buy, R.id.ll_search, R.id.pick_up, R.id.go_to_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_location:
                // Switches the style to LOCATION_TYPE_LOCATE and schedules message 0 after 1500
                // ms, when handler switches it back to the type set in onMapReady.
                aMap.setMyLocationStyle(locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE));
                handler.sendEmptyMessageDelayed(0, 1500);
                break;
            case R.id.btn_zoom_large:
                zoomMap(0);
                break;
            case R.id.btn_zoom_small:
                zoomMap(1);
                break;
            case R.id.btn_show_list:
                CommonUtils.skip(getActivity(), StoreListActivity.class);
                // Leaving for the store list hides the panel without a fade.
                hideStorePanel(false);
                break;
            case R.id.iv_group_buy:
                CommonUtils.skip(getActivity(), FightGroupsActivity.class);
                break;
            case R.id.ll_search:
                CommonUtils.skip(getActivity(), SearchActivity.class);
                break;
            case R.id.pick_up:
                // Pick-up and go-to-store act only while the panel is visible.
                if (rlBottom.getVisibility() == View.VISIBLE) {
                    hideStorePanel(true);
                }
                break;
            case R.id.go_to_store:
                if (rlBottom.getVisibility() == View.VISIBLE) {
                    // The tag holds the store id set in onMarkerClick for the store now shown.
                    CommonUtils.skipString(getActivity(), ShopDetailsActivity.class, STORE_SHOP_ID_EXTRA, (String) view.getTag());
                    hideStorePanel(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles any message by resetting the location style to the type set in onMapReady; onDestroy
     * clears its pending messages so it does not run after the map is destroyed.
     */
    private Handler handler = new Handler() {//UI handler
        @Override
        public void handleMessage(Message msg) {
            aMap.setMyLocationStyle(locationStyle.myLocationType(5));
        }
    };
}
