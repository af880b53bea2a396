/*
 * Shows one store's shopping cart as a page. setArguments picks the store id out of a serialized
 * store list, and onActivityCreated fetches that store's cart on an IO thread. showOrderInfos then
 * fills a ShopCartAdapter, or shows the empty page, on the main thread. updateTotals keeps
 * totalPrice and totalCount as running sums, which are zeroed on every resume and after a
 * successful delete. The delete and pay buttons first check the adapter for any selected product;
 * delete confirms in a dialog, posts the selected cart ids and reloads, while pay packs the
 * selected products into a purchase request for the order screen.
 */
package com.pribero.personal.starfinder.view.messageview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.flyrefresh.UiUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.adapter.ShopCartAdapter;
import com.pribero.personal.starfinder.customerview.BaseFragment;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.PurchaseRquest;
import com.pribero.personal.starfinder.data.entry.ShopCartDelectRequest;
import com.pribero.personal.starfinder.data.entry.ShopCartListBean;
import com.pribero.personal.starfinder.data.entry.ShopCartRequest;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.FileUtils;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.homeview.FirmOrderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewShopCartFragment extends BaseFragment {
    /**
     * Running sums changed only through updateTotals (or zeroed directly next to a call to it), so
     * the two labels always show these values.
     */
    double totalPrice;
    /**
     * Built on the first successful load in showOrderInfos and reused afterwards; stays null until
     * then, which is why every reader checks it.
     */
    ShopCartAdapter adapter;
    @BindView(R.id.rcy_goods_list)
    RecyclerView rcyGoodsList;
    @BindView(R.id.tv_allPrice)
    TextView allPrice;
    @BindView(R.id.tv_alllNumber)
    TextView allNumber;
    @BindView(R.id.select_all)
    TextView select_all;
    @BindView(R.id.no_data_page)
    LinearLayout noDataPage;
    private List<ShopCartListBean.StoreInfoBean> storeInfoList;
    /**
     * Mirrors the select-all control; setAllSelected is the only place it changes, together with
     * its text and icon.
     */
    private boolean allSelected = true;
    int totalCount;
    @BindView(R.id.tv_shop_pay)
    TextView tvShopPay;
    @BindView(R.id.is_all_selected)
    ImageView is_all_selected;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    Dialog loadingDialog;
    Dialog deleteDialog;
    /**
     * Set once in setArguments and used for every cart load, delete reload and purchase request.
     */
    String storeId;
    /**
     * Index of this page's store in the store list; passed back in every listener callback.
     */
    int position;
    private String LOG_TAG = this.getClass().getSimpleName();
    OnCartChangeListener listener;

    /**
     * The storeInfo argument must be a List of StoreInfoBean with an entry at position, because
     * setArguments casts it and indexes it straight away.
     */
    public static NewShopCartFragment newInstance(int position, Serializable storeInfo) {

        NewShopCartFragment fragment = new NewShopCartFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("store_info", storeInfo);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Collects the cart_id of every selected product across all orders, sends them in one delete
     * request and, on status 200, reloads the cart and clears the totals.
     */
    private void deleteSelected() {
        final ArrayList<String> list = new ArrayList<>();
        if (adapter != null) {
            List<ShopCartListBean.OrderInfoBean> orderInfos = adapter.getOrderInfos();
            for (int i = 0; i < orderInfos.size(); i++) {
                ShopCartListBean.OrderInfoBean orderInfoBean = orderInfos.get(i);
                for (int j = 0; j < orderInfoBean.products.size(); j++) {
                    ShopCartListBean.OrderInfoBean.ProductsBean productsBean = orderInfoBean.products.get(j);
                    if (productsBean.isSelected()) {
                        list.add(productsBean.cart_id);
                    }
                }

            }
        }
        ShopCartDelectRequest request = new ShopCartDelectRequest();
        // The tokens are only copied when user info is stored; otherwise the request goes out
        // without them.
        if (!TextUtils.isEmpty(PrefsHelper.getUserInfo())) {
            LoginResponse bean = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
            request.setLogintoken(bean.getLogintoken());
            request.setUsertoken(bean.getUsertoken());
        }
        request.delete_applygoods_id = list;
        subscriptions.add(DataManager.getInstance().getDelectShopCart(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<BaseResponseInfo>() {
                    @Override
                    public void onStart() {
                        // The loading dialog is created here, on subscription, so onError and
                        // onNext can always dismiss it.
                        loadingDialog = UiUtils.createLogingDialog(getActivity());
                        loadingDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.showToast("");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseResponseInfo bean) {
                        if (bean.getStatus() == 200) {
                            AppManager.showToast("");
                            deleteDialog = null;
                            loadShopCart(storeId);
                            // onItemsRemoved receives totalCount before it is zeroed below, i.e.
                            // the selected quantity held at the time of the delete.
                            if (listener != null) {

                                // remove the items
                                listener.onItemsRemoved(position, totalCount);

                                // reset the cart price and total count
                                totalPrice = 0;
                                totalCount = 0;
                                updateTotals(true, 0, 0);
                            }
                        } else {
                            AppManager.showToast("");
                        }
                        loadingDialog.dismiss();
                    }
                }));
        // Runs right after subscribing, so the confirmation dialog closes without waiting for the
        // server's answer.
        deleteDialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_cat_new;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onPrepare() {
        // A RecyclerView lays out nothing without a layout manager, so this must be in place
        // before showOrderInfos attaches the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyGoodsList.setLayoutManager(layoutManager);

    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Fetches the cart for store_id. A status of 200 fills the list; any other status, or an
     * error, shows the empty page instead.
     */
    private void loadShopCart(String store_id) {
        ShopCartRequest request = new ShopCartRequest();
        if (!TextUtils.isEmpty(PrefsHelper.getUserInfo())) {
            LoginResponse response = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
            request.setLogintoken(response.getLogintoken());
            request.setUserid(response.getId());
        }
        request.setStore_id(store_id);
        subscriptions.add(DataManager.getInstance().getShopCartList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultFilterSubscriber<ShopCartListBean>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showEmpty();
                    }

                    @Override
                    public void onNext(ShopCartListBean bean) {
                        if (bean.status == 200) {
                            showOrderInfos(bean.order_info);
                        } else {
                            showEmpty();
                        }
                        dismissLoading();
                        // hasLoadedData is inherited from BaseFragment and is set only after a
                        // response, never on error.
                        hasLoadedData = true;
                    }
                }));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadShopCart(storeId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the goods are cleared too, so the list matches the zeroed totals
        if (adapter != null) adapter.selectAll(false);
        totalPrice = 0;
        totalCount = 0;
        updateTotals(true, 0, 0);

        setAllSelected(true);
    }

    /**
     * A null list leaves the screen unchanged. An empty list both tells the listener and shows the
     * no-data page. A non-empty list replaces the adapter's contents in place.
     */
    private void showOrderInfos(List orderInfos) {
        if (orderInfos != null) {

            if (orderInfos.size() == 0 && listener != null) {
                listener.onStoreEmpty(position);
            }

            noDataPage.setVisibility(orderInfos.size() == 0 ? View.VISIBLE : View.GONE);
            // a page whose view was recreated (pager detach / attach) has a new, empty list view
            if (adapter == null || rcyGoodsList.getAdapter() == null) {
                adapter = new ShopCartAdapter(getActivity(), orderInfos, this);
                rcyGoodsList.setAdapter(adapter);
            } else {
                // Clearing before setOrderInfos makes the new list replace the old one rather than
                // add to it.
                adapter.clear();
                adapter.setOrderInfos(orderInfos);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @OnClick({R.id.select_all, R.id.is_all_selected, R.id.tv_delete, R.id.tv_shop_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all:
            case R.id.is_all_selected:
                if (this.adapter != null) {

                    // The flag is flipped first, so the value passed to selectAll on the next line
                    // is the negation of the new flag. For example, with allSelected true it
                    // becomes false, and selectAll receives true.
                    setAllSelected(!allSelected);
                    this.adapter.selectAll(!allSelected);
                }
                break;
            case R.id.tv_delete:
                handleAction(0);
                break;
            case R.id.tv_shop_pay:
                handleAction(1);
                break;
        }
    }

    /**
     * methodId 0 is delete and 1 is pay. Nothing happens unless at least one product is selected.
     */
    private void handleAction(int methodId) {
        boolean hasSelected = false;

        if (adapter != null) {
            List<ShopCartListBean.OrderInfoBean> orderInfos = adapter.getOrderInfos();
            for (int i = 0; i < orderInfos.size(); i++) {
                ShopCartListBean.OrderInfoBean orderInfoBean = orderInfos.get(i);
                for (int j = 0; j < orderInfoBean.products.size(); j++) {
                    if (orderInfoBean.products.get(j).isSelected()) {
                        hasSelected = true;
                        // This break leaves only the current order's product loop; the outer loop
                        // keeps running, but the flag stays true.
                        break;
                    }
                }
            }
        }

        if (hasSelected) {
            if (methodId == 0) {

                // The dialog's own buttons decide: cancel only closes it, while sure runs
                // deleteSelected, which closes it after sending the request.
                deleteDialog = UiUtils.createDelectAddressDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_cancel:
                                deleteDialog.dismiss();
                                break;
                            case R.id.btn_sure:
                                deleteSelected();
                        }
                    }
                }, "");
                deleteDialog.show();
            } else if (methodId == 1) {
                LoginResponse bean = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
                ArrayList<PurchaseRquest.GoodsinfoBean> goodsinfo = new ArrayList<>();
                if (this.adapter != null) {
                    List<ShopCartListBean.OrderInfoBean> orderInfos = adapter.getOrderInfos();
                    for (int i = 0; i < orderInfos.size(); i++) {
                        ShopCartListBean.OrderInfoBean orderInfoBean = orderInfos.get(i);
                        for (int j = 0; j < orderInfoBean.products.size(); j++) {
                            ShopCartListBean.OrderInfoBean.ProductsBean productsBean = orderInfoBean.products.get(j);
                            if (productsBean.isSelected()) {
                                // Each selected product contributes its shoptoken, spec_id,
                                // apply_id and number; unselected ones are left out of the order.
                                goodsinfo.add(new PurchaseRquest.GoodsinfoBean(productsBean.shoptoken, productsBean.spec_id, productsBean.apply_id, productsBean.number));
                            }
                        }

                    }
                }
                // The request is handed to FirmOrderActivity as a Serializable extra named
                // purchaseRquest.
                PurchaseRquest purchaseRquest = new PurchaseRquest(bean.getUsertoken(), storeId, goodsinfo, 2);
                UiUtils.skipSerializable(getActivity(), FirmOrderActivity.class, "purchaseRquest", purchaseRquest);
            }
        }
    }

    public void setListener(OnCartChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen hosting the store pages; both calls carry the page position so it
     * can update that page's entry.
     */
    public interface OnCartChangeListener {
        void onStoreEmpty(int position);

        void onItemsRemoved(int position, int removeCount);
    }

    /**
     * Keeps allSelected, the label text and the icon in step. onResume calls it with true after
     * clearing every selection.
     */
    public void setAllSelected(boolean isSelect) {
        select_all.setText(isSelect ? "" : "");

        allSelected = isSelect;
        is_all_selected.setImageResource(allSelected ? R.drawable.unselect_icon : R.drawable.select_icon);
    }

    /**
     * Adds or subtracts amount and count, rounds the price through FileUtils.round with 2, and
     * refreshes both labels. For example, a total of 10.50 for 3 items, called with false, 3.25
     * and 1, becomes 7.25 for 2 items.
     */
    public void updateTotals(boolean increment, double amount, int count) {
        if (increment) {
            totalPrice += amount;
            totalCount += count;
        } else {
            totalPrice -= amount;
            totalCount -= count;
        }

        totalPrice = FileUtils.round(2, totalPrice);
        allPrice.setText(totalPrice + "");
        // total_num1 is a format string that takes the item count as an integer.
        allNumber.setText(String.format(getString(R.string.total_num1), totalCount));
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        storeInfoList = (List<ShopCartListBean.StoreInfoBean>) args.getSerializable("store_info");
        position = args.getInt("position", -1);
        // Needs a position that indexes storeInfoList, so the arguments must carry both keys set
        // by newInstance.
        ShopCartListBean.StoreInfoBean storeInfoBean = storeInfoList.get(position);
        storeId = storeInfoBean.store_id;
    }
}
