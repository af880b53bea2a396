/*
 * Loads the user's shopping cart and shows it as one child cart page per store in a ViewPager,
 * with a tab for each store that shows its logo, name and item count. A successful response builds
 * the child fragments, the adapter and the tabs, and then installs a page listener that moves the
 * highlight between tabs. The highlighted tab's views are kept in the selectedStoreName,
 * selectedStoreIcon and selectedMask fields, which both bindTabView and that listener read and
 * replace. Child pages report removed items and emptied stores back through callbacks, and these
 * edit storeList in place and redraw the tabs. Data is reloaded on each resume after the first and
 * after a login result.
 */
package com.pribero.personal.starfinder.view.messageview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.ShopCartPageAdapter;
import com.pribero.personal.starfinder.customerview.BaseFragment;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.ShopCartListBean;
import com.pribero.personal.starfinder.data.entry.ShopCartRequest;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.LoginActivity;
import com.pribero.personal.starfinder.view.personalview.presenter.PayPresenter;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车
 */
public class MessageFragment extends BaseFragment implements NewShopCartFragment.OnCartChangeListener, PayPresenter.PayView {

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_moddle)
    TextView tvModdle;
    @BindView(R.id.search_bar)
    ImageView searchBar;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.content_container)
    FrameLayout contentContainer;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.no_data_page)
    LinearLayout no_data_page;
    /**
     * Child pages keyed by their page index, in the same order as storeList; onStoreEmpty removes
     * entries from both at the same position.
     */
    private SparseArray<NewShopCartFragment> fragments = new SparseArray<>();
    private ShopCartPageAdapter pageAdapter;
    Dialog dialog;

    private String TAG = getClass().getSimpleName();
    private LoginResponse loginResponse;
    private List<ShopCartListBean.StoreInfoBean> storeList;
    private PayPresenter presenter;
    /**
     * Starts true, so the first onResume skips loadData and only clears this flag.
     */
    private boolean skipNextResumeLoad = true;
    TextView selectedStoreName;
    //选中店铺的logo
    RoundedImageView selectedStoreIcon;
    FrameLayout selectedMask;
    /**
     * Last page picked in onPageSelected; it is restored after each reload and on resume, so the
     * user stays on the same store.
     */
    int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    /**
     * Walks the stores by index and fills the tab with the same index. A tab that has no custom
     * view yet gets a newly inflated one, and an existing one is rebound in place. Indexes with no
     * tab are skipped.
     */
    private void refreshTabs(List<ShopCartListBean.StoreInfoBean> storeInfo) {
        for (int i = 0; i < storeInfo.size(); i++) {
            //设置TabLayout自定义视图
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View customView = tabAt.getCustomView();
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.tab_title, null);
                // Tabs created by setupWithViewPager have no custom view, so the first pass after
                // a setup attaches the inflated layout.
                if (customView == null) {
                    tabAt.setCustomView(inflate);
                    bindTabView(storeInfo, i, inflate);
                } else {
                    bindTabView(storeInfo, i, customView);
                }

            }
        }
    }

    /**
     * The current page's tab is drawn selected and its views become the selected references that
     * onPageSelected later un-highlights; every other tab gets the masked, unselected look.
     */
    private void bindTabView(List<ShopCartListBean.StoreInfoBean> storeInfo, int i, View customView) {
        RoundedImageView store_icon = (RoundedImageView) customView.findViewById(R.id.store_icon);
        TextView store_name = (TextView) customView.findViewById(R.id.store_name);
        TextView order_sum = (TextView) customView.findViewById(R.id.order_sum);
        //遮盖，用来实现选中和没选中的视图
        FrameLayout mask = (FrameLayout) customView.findViewById(R.id.fl_masking);
        // cart_number is a String and is shown as is; onItemsRemoved keeps it up to date.
        order_sum.setText(storeInfo.get(i).cart_number);
        Glide.with(activity).load(storeInfo.get(i).store_thumbimage).apply(CommonUtils.GlideImg()).into(store_icon);
        store_name.setText(storeInfo.get(i).store_name);
        // Compares against the pager's current item, so loadData must set the current page before
        // it calls refreshTabs.
        if (i == vp.getCurrentItem()) {
            store_icon.setBorderColor(activity.getResources().getColor(R.color.colorff593e));
            store_name.setTextColor(activity.getResources().getColor(R.color.colorff593e));
            mask.setVisibility(View.GONE);
            selectedStoreName = store_name;
            selectedStoreIcon = store_icon;
            selectedMask = mask;
        } else {
            store_icon.setBorderColor(Color.TRANSPARENT);
            store_name.setTextColor(activity.getResources().getColor(R.color.color_333333));
            mask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when a child page's store has no items left. Example: stores A, B, C with B empty at
     * position 1 leaves storeList as [A, C]; the tabs are removed, rebuilt from the adapter and
     * then bound again.
     */
    @Override
    public void onStoreEmpty(int position) {
        storeList.remove(position);
        fragments.removeAt(position);
        // setupWithViewPager repopulates the tabs without custom views, so refreshTabs has to
        // inflate and bind them again.
        tabLayout.removeAllTabs();
        pageAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(vp);
        refreshTabs(storeList);
        if (storeList.size() == 0) {
            no_data_page.setVisibility(View.VISIBLE);
        } else {
            no_data_page.setVisibility(View.GONE);
        }
        // SparseArray.removeAt does not renumber keys; in the example the keys left are 0 and 2,
        // but valueAt walks by index, so A gets position 0 and C gets 1, matching their new places
        // in storeList.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.valueAt(i).setPosition(i);
        }
    }

    /**
     * Lowers the store's item count by removeCount and redraws the tabs. Example: cart_number "5"
     * with removeCount 2 becomes "3". A cart_number that isn't numeric makes Integer.valueOf throw
     * NumberFormatException.
     */
    @Override
    public void onItemsRemoved(int position, int removeCount) {
        ShopCartListBean.StoreInfoBean storeInfoBean = storeList.get(position);
        int sumBefore = Integer.valueOf(storeInfoBean.cart_number);
        int sumAfter = sumBefore - removeCount;
        storeInfoBean.cart_number = sumAfter + "";
        refreshTabs(storeList);
    }

    @Override
    protected void loadData() {
        // With stored user info, the id and login token are put on the request, and a parsed id of
        // null returns before any request is made. Without stored info, the request is sent with
        // neither field set.
        String userInfo = PrefsHelper.getUserInfo();
        ShopCartRequest request = new ShopCartRequest();
        if (!TextUtils.isEmpty(userInfo)) {
            loginResponse = JsonUtils.fromJson(userInfo, LoginResponse.class);
            if (loginResponse.getId() == null) {
                return;
            }
            request.setUserid(loginResponse.getId());
            request.setLogintoken(loginResponse.getLogintoken());
        }
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // where the views are changed.
        subscriptions.add(DataManager.getInstance().getShopCartList(request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<ShopCartListBean>() {
                    public void onError(Throwable e) {
                        showEmpty();
                    }

                    public void onNext(ShopCartListBean bean) {
                        // Status 200 with a store list builds the pages, 202 asks the user to log
                        // in again, and any other response shows the empty state.
                        if (bean.status == 200 && bean.store_info != null) {
                            List<ShopCartListBean.StoreInfoBean> storeInfo = bean.store_info;
                            storeList = storeInfo;
                            no_data_page.setVisibility(storeInfo.size() == 0 ? View.VISIBLE : View.GONE);
                            // Cleared first so that pages from an earlier load are not mixed with
                            // the new list.
                            fragments.clear();
                            for (int i = 0; i < storeInfo.size(); i++) {
                                // Each page is given its own index and the whole store list.
                                NewShopCartFragment shopCartFragment = NewShopCartFragment.newInstance(i, (Serializable) storeInfo);
                                shopCartFragment.setListener(MessageFragment.this);
                                fragments.put(i, shopCartFragment);
                            }
                            //设置页的适配器
                            pageAdapter = new ShopCartPageAdapter(getChildFragmentManager(), fragments);
                            vp.setAdapter(pageAdapter);
                            // Restored before the tabs are bound, so bindTabView highlights the
                            // page the user was on.
                            vp.setCurrentItem(currentPage);
                            //设置页面缓存
                            vp.setOffscreenPageLimit(0);
                            // Creates the tabs from the adapter; this has to come before
                            // refreshTabs, which only fills tabs that already exist.
                            tabLayout.setupWithViewPager(vp);
                            refreshTabs(storeInfo);
                            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    TabLayout.Tab tabAt = tabLayout.getTabAt(position);
                                    if (tabAt != null) {
                                        View customView = tabAt.getCustomView();
                                        if (customView != null) {
                                            TextView store_name = (TextView) customView.findViewById(R.id.store_name);
                                            RoundedImageView store_icon = (RoundedImageView) customView.findViewById(R.id.store_icon);
                                            FrameLayout fl_masking = (FrameLayout) customView.findViewById(R.id.fl_masking);
                                            if (selectedStoreName != null) {
                                                selectedStoreName.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                                            }
                                            if (selectedStoreIcon != null) {
                                                selectedStoreIcon.setBorderColor(Color.TRANSPARENT);
                                            }
                                            if (selectedMask != null) {
                                                selectedMask.setVisibility(View.VISIBLE);
                                            }

                                            store_name.setTextColor(getActivity().getResources().getColor(R.color.colorff593e));
                                            store_icon.setBorderColor(getActivity().getResources().getColor(R.color.colorff593e));
                                            fl_masking.setVisibility(View.GONE);
                                            selectedStoreName = store_name;
                                            selectedStoreIcon = store_icon;
                                            selectedMask = fl_masking;
                                        }
                                    }
                                    // Recorded even when the tab has no custom view, so the
                                    // restored page follows the pager and not the highlight.
                                    currentPage = position;
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        } else if (bean.status == 202) {
                            // The dialog is kept in a field so its click listener can dismiss it:
                            // confirm also opens LoginActivity, and cancel only closes it.
                            dialog = CommonUtils.createDelectAddressDialog(getContext(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {

                                                case R.id.btn_sure:
                                                    dialog.dismiss();
                                                    CommonUtils.skip(getActivity(), LoginActivity.class);
                                                    break;
                                                case R.id.btn_cancel:
                                                    dialog.dismiss();
                                                    break;
                                            }

                                        }
                                    }, "登录异常,请重新登录");
                            dialog.show();

                        } else {
                            showEmpty();
                        }

                        // Reached after every branch of onNext, the 202 dialog included.
                        dismissLoading();
                    }
                }));
    }

    @Override
    public void onPrepare() {
        // Hides the left header button, attaches this fragment to the pay presenter and sets the
        // title. With no stored user info it opens the login screen.
        left.setVisibility(View.GONE);
        String userInfo = PrefsHelper.getUserInfo();
        presenter = new PayPresenter(getActivity());
        presenter.attachView(this);
        tvModdle.setText("购物车");
        setUserVisibleHint(true);
        if (TextUtils.isEmpty(userInfo)) {
            // 跳转登录
            CommonUtils.skip(getActivity(), LoginActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPrepare may not have created the presenter, so it is checked before detaching.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart on every resume after the first one.
        if (!skipNextResumeLoad)
            loadData();
        else
            skipNextResumeLoad = false;
       // Moves the pager back to the last selected store.
       vp.setCurrentItem(currentPage);
    }

    @Override
    public void onLoginResult(Intent data) {
        loadData();
    }
}
