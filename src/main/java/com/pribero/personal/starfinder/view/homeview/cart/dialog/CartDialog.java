/*
 * Shows a bottom-sheet dialog for choosing a goods specification and quantity, then adds the
 * choice to the cart, opens an order screen to buy at once, or just closes. showDialog must run
 * first, because it creates the dialog, finds every view field and calls buildSpecButtons. The tag
 * click handlers it installs fill the shared selection state: chosen spec, count and limits. The
 * plus and minus buttons adjust the count within those limits. Submit hands the state to
 * handleSubmit, which reports it to the CartSelectionListener and branches on the constructor's
 * from value.
 */
package com.pribero.personal.starfinder.view.homeview.cart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.TagsLayout;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.JoinCartRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.PurchaseRquest;
import com.pribero.personal.starfinder.data.entry.SelectedGoodsInfo;
import com.pribero.personal.starfinder.data.entry.StoreDetailsResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.LoginActivity;
import com.pribero.personal.starfinder.view.SpotGoodsPayActivity;
import com.pribero.personal.starfinder.view.homeview.FirmOrderActivity;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class CartDialog {
    private final CartSelectionListener listener;
    private final StoreDetailsResponse mStoreDetails;
    private final Context context;
    private Dialog mDialog;

    private ImageView mGoodsIcon;
    private TextView mTvPrice;
    private TextView mTvTitle;
    private TextView mSubTitle;
    private TextView mCurrentNum;
    private TagsLayout mTagsLayout;

    /**
     * Spec of the tag last tapped; addToCart refuses to send a request while this is still null.
     */
    private StoreDetailsResponse.GoodsinfoBean.SpecificationsBean mSpecification;

    /**
     * Created empty in the constructor and filled field by field on each tag click; handleSubmit
     * copies the current count into it before passing it on.
     */
    private SelectedGoodsInfo mSelGoods;

    /**
     * Upper bound for the plus button, taken from the tapped spec: stock_inventory when priceType
     * is 1, otherwise inventory.
     */
    private int mMaxNum;

    /**
     * True when the tapped spec has nothing available, which blocks the plus button and blanks the
     * count.
     */
    private boolean mIsMaxNum;

    /**
     * Starts at 1 and is clamped whenever a spec is tapped, so it can drop to 0 for a spec with
     * nothing available.
     */
    private int mNumPurchase = 1;

    /**
     * Tag currently drawn as selected, so the next click can restore its normal look.
     */
    private TextView mCurrentSelTextView;

    /**
     * Only ever set to true, on a tag click; until then the count buttons and buy-directly path
     * show a toast instead of acting.
     */
    private boolean mIsSelGoods;

    /**
     * Chooses the submit branch in handleSubmit: 1 adds to cart, 2 buys directly, 3 only closes.
     */
    private int mFrom;

    private PurchaseRquest mPurchaseRquest;

    public CartDialog(CartSelectionListener listener, StoreDetailsResponse storeDetails, Context context, int from) {
        mFrom = from;
        this.listener = listener;
        mStoreDetails = storeDetails;
        this.context = context;
        mSelGoods = new SelectedGoodsInfo();
    }

    /**
     * Needs mTagsLayout, so it is only valid after showDialog has looked up the views. With
     * priceType 1, specs whose stock_inventory is 0 get no tag at all.
     */
    private void buildSpecButtons(final int priceType) {
        ViewGroup.LayoutParams params = new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);

        // Clears earlier tags so calling showDialog again does not add duplicates.
        mTagsLayout.removeAllViews();

        // Any missing level leaves the layout empty and no spec selectable.
        if (mStoreDetails == null ||
                mStoreDetails.getGoodsinfo() == null || mStoreDetails.getGoodsinfo().getSpecifications() == null)
            return;
        final List<StoreDetailsResponse.GoodsinfoBean.SpecificationsBean>
                specLst = mStoreDetails.getGoodsinfo().getSpecifications();

        if (specLst != null) {
            for (int i = 0; i < specLst.size(); i++) {
                if (priceType == 1 && specLst.get(i).getStock_inventory() == 0)
                    continue;
                final TextView tv = new TextView(context);
                tv.setText(specLst.get(i).getSpec_name());
                tv.setTextColor(context.getResources().getColor(R.color.bg_text));
                tv.setPadding(context.getResources().getDimensionPixelSize(R.dimen.m14dp),
                        context.getResources().getDimensionPixelSize(R.dimen.m7dp),
                        context.getResources().getDimensionPixelSize(R.dimen.m14dp),
                        context.getResources().getDimensionPixelSize(R.dimen.m7dp));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.m12sp));
                tv.setBackgroundResource(R.drawable.bg_dialog_labe_text);
                // The loop variable is copied into a final local so each click handler reads its
                // own spec.
                final int index = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (mCurrentSelTextView != null) {
                            mCurrentSelTextView.setBackgroundResource(R.drawable.bg_dialog_labe_text);
                            mCurrentSelTextView.setTextColor(context.getResources().getColor(R.color.bg_text));
                        }

                        tv.setBackgroundResource(R.drawable.bg_dialog_labe_black_text);
                        tv.setTextColor(Color.WHITE);

                        mCurrentSelTextView = tv;
                        // Available amount depends on priceType; e.g. priceType 1 with inventory 8
                        // and stock_inventory 3 uses 3 both as the displayed amount and as
                        // mMaxNum.
                        int num = specLst.get(index).getInventory();
                        int stocknum = specLst.get(index).getStock_inventory();
                        mSubTitle.setText("" + (priceType == 1 ? stocknum : num));
                        int realnum = priceType == 1 ? stocknum : num;
                        mIsMaxNum = realnum == 0;
                        mMaxNum = priceType != 1 ? num : stocknum;
                        // Keeps the count inside 1..realnum when possible: count 5 on a spec with
                        // 3 becomes 3, count 0 carried over from an empty spec becomes 1 on a spec
                        // with 4, and any spec with 0 forces the count to 0.
                        if (realnum == 0) {
                            mNumPurchase = realnum;
                        } else if (mNumPurchase == 0) {
                            mNumPurchase = 1;
                        } else if (mNumPurchase > realnum) {
                            mNumPurchase = realnum;
                        }
                        mCurrentNum.setText(mIsMaxNum ? "" : "" + mNumPurchase);
                        mTvPrice.setText("" + specLst.get(index).getGoods_price());
                        mSpecification = specLst.get(index);
                        mSelGoods.setPrice(specLst.get(index).getGoods_price());
                        mSelGoods.setPurchaseNum(mNumPurchase);
                        mSelGoods.setShoptoken(mStoreDetails.getGoodsinfo().getDetails().getShoptoken());
                        mSelGoods.setSpec_id(specLst.get(index).getSpec_id());
                        mSelGoods.setTitle(specLst.get(index).getSpec_name());
                        mSelGoods.setApply_id(specLst.get(index).getApply_id());
                        mIsSelGoods = true;
                    }
                });
                mTagsLayout.addView(tv, params);
            }

        }
    }

    /**
     * Reads the saved user info: if it cannot be parsed into a LoginResponse the login screen
     * opens, if no spec was tapped a toast is shown, otherwise the cart request is sent.
     */
    public final void addToCart() {
        LoginResponse response = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
        if (response == null) {
            CommonUtils.skip(context, LoginActivity.class);
        } else if (mSpecification == null) {
            AppManager.showToast("");
        } else {
            // The request combines the store's shop token and id, the user's tokens, the selected
            // spec's fields and the current count. It runs on the io scheduler and delivers
            // results on the main thread.
            DataManager.getInstance().joinToCart(new JoinCartRequest(mStoreDetails.getGoodsinfo().getDetails().getShoptoken(), response.getUsertoken(), response.getLogintoken(),
                    mSelGoods.getSpec_id(), mSelGoods.getTitle(), mSelGoods.getApply_id(),mSpecification.getApply_goods_id(), mNumPurchase, mSelGoods.getPrice(), mStoreDetails.getStoreinfo().getStore_id()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new DefaultFilterSubscriber() {
                        @Override
                        public final void onError(Throwable e) {
                            super.onError(e);
                            AppManager.showLongToast("");
                        }

                        @Override
                        public final void onNext(Object myResponse) {
                            // Status 200 counts as success and 202 sends the user to the login
                            // screen; any other status only shows a toast.
                            BaseResponseInfo baseResponse = (BaseResponseInfo) myResponse;
                            if (baseResponse.getStatus() == 200) {
                                AppManager.showLongToast("");
                            } else if (baseResponse.getStatus() == 202) {
                                CommonUtils.skip(context, LoginActivity.class);
                                AppManager.showLongToast("");
                            } else {
                                AppManager.showLongToast("");
                            }
                        }
                    });
        }
    }

    /**
     * Builds and shows the dialog, then fills it. priceType is passed on to the spec tags and to
     * handleSubmit.
     */
    public final void showDialog(final int priceType) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // All four controls share this listener and are told apart by view id.
                switch (v.getId()) {
                    case R.id.close_dialog:
                        mDialog.dismiss();
                        break;
                    case R.id.reduce_num:
                        if (!mIsSelGoods) {
                            AppManager.showToast("");
                        } else {
                            // Minus stops at 1, so the count never goes below 1 through this
                            // button.
                            if (mNumPurchase <= 1) return;
                            mNumPurchase--;
                            mCurrentNum.setText("" + mNumPurchase);
                        }
                        break;
                    case R.id.add_num:
                        if (!mIsSelGoods) {
                            AppManager.showToast("");
                        } else if (mIsMaxNum || mNumPurchase >= mMaxNum) {
                            AppManager.showToast("");
                        } else {
                            mNumPurchase++;
                            mCurrentNum.setText("" + mNumPurchase);
                        }
                        break;
                    case R.id.tv_bottom_submit:
                        handleSubmit(mFrom, priceType);
                        break;
                }
            }
        };


        Dialog dialog = new Dialog(context, R.style.BoDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = LayoutInflater.from(context).inflate(R.layout.dialog_bootom_cart,
                null, false);

        TextView tvSubmit = mainView.findViewById(R.id.tv_bottom_submit);
        ImageView addNum = mainView.findViewById(R.id.add_num);
        ImageView reduceNum = mainView.findViewById(R.id.reduce_num);
        ImageView closeDialog = mainView.findViewById(R.id.close_dialog);


        tvSubmit.setOnClickListener(onClickListener);
        addNum.setOnClickListener(onClickListener);
        reduceNum.setOnClickListener(onClickListener);
        closeDialog.setOnClickListener(onClickListener);

        dialog.setContentView(mainView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // The window is placed at x 0 with its y offset set to the display height, and the slide
        // animation style is applied.
        lp.y = window.getWindowManager().getDefaultDisplay().getHeight();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(lp);
        // Width and height are changed after setAttributes, so they take effect only through the
        // onWindowAttributesChanged call that follows.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        mDialog = dialog;
        mDialog.show();


        // Views are looked up from the shown dialog; the other methods use these fields and assume
        // showDialog has set them.
        mTagsLayout = mDialog.findViewById(R.id.dialog_label_layout);
        mGoodsIcon = mDialog.findViewById(R.id.goods_icon);
        mTvPrice = mDialog.findViewById(R.id.tv_price);
        mTvTitle = mDialog.findViewById(R.id.tv_title);
        mSubTitle = mDialog.findViewById(R.id.sub_title);
        mCurrentNum = mDialog.findViewById(R.id.current_num);
        if (mStoreDetails != null) {
            // Before any tag is tapped, the product's own price, title and inventory are shown.
            StoreDetailsResponse.GoodsinfoBean.ProductBean goodsinfo = mStoreDetails.getGoodsinfo().getProduct();
            List<StoreDetailsResponse.GoodsinfoBean.SpecificationsBean> specifications = mStoreDetails.getGoodsinfo().getSpecifications();
            Glide.with(context).load(goodsinfo.getThumbimage()).apply(CommonUtils.GlideImg()).into(mGoodsIcon);
            mTvPrice.setText("" + goodsinfo.getGoods_price());
            mTvTitle.setText(goodsinfo.getTitle());
            mSubTitle.setText("" + goodsinfo.getInventory());
            // The count is shown only when the first specification has a nonzero inventory; that
            // check uses inventory even when priceType is 1.
            mCurrentNum.setText(specifications == null || specifications.isEmpty() || specifications.get(0).getInventory() == 0 ? "" : "" + mNumPurchase);
        }
        buildSpecButtons(priceType);
    }

    /**
     * Reports the selection to the listener and dismisses the dialog before branching, so every
     * path closes it. The listener is called even when no spec was chosen, with the flag telling
     * it so.
     */
    public final void handleSubmit(int from, int priceType) {
        mSelGoods.setPurchaseNum(mNumPurchase);
        listener.onGoodsSelected(mSelGoods);
        listener.onSelectionConfirmed(mIsSelGoods);
        mDialog.dismiss();
        switch (from) {

            // add to cart
            case 1:
                addToCart();
                break;
            // buy directly
            case 2:
                // Buying directly checks in order for saved user info, a chosen spec, and user
                // info that parses; each failure stops with a redirect or toast.
                if (TextUtils.isEmpty(PrefsHelper.getUserInfo())) {
                    CommonUtils.skip(context, LoginActivity.class);
                    return;
                }
                if (!mIsSelGoods) {
                    AppManager.showToast("");
                    return;
                }
                LoginResponse response = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
                if (response == null) {
                    CommonUtils.skip(context, LoginActivity.class);
                    return;
                }
                // The purchase holds the single selected item; priceType 0 opens FirmOrderActivity
                // and any other value opens SpotGoodsPayActivity, passing the request as a
                // serializable extra.
                ArrayList<PurchaseRquest.GoodsinfoBean> purchaseList = new ArrayList<>();
                PurchaseRquest.GoodsinfoBean goods = new PurchaseRquest.GoodsinfoBean(mSelGoods.getShoptoken(),
                        mSelGoods.getSpec_id(), mSelGoods.getApply_id(), mSelGoods.getPurchaseNum());
                purchaseList.add(goods);
                mPurchaseRquest = new PurchaseRquest(response.getUsertoken(), mStoreDetails.getStoreinfo().getStore_id(), purchaseList, 1);
                CommonUtils.skipSerializable(context, priceType == 0 ? FirmOrderActivity.class : SpotGoodsPayActivity.class, "purchaseRquest", mPurchaseRquest);
                break;

            case 3:
                mDialog.dismiss();
                break;
            default:
                break;
        }


    }
}
