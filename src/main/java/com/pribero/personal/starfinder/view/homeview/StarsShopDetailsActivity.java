/*
 * Shows one product's detail page. It reads a request bean from the launching intent and fetches
 * the goods details on an IO thread, then fills the price, sales, store and comment views on the
 * main thread. The response is kept in storeDetails and reused by the comment labels, the lazily
 * loaded web description, store navigation and the purchase dialog. Cart, buy and specification
 * clicks send users without stored user info to login; otherwise they open a CartDialog with a
 * mode number that depends on the control. The dialog reports back through the two selection
 * callbacks, which record whether a spec was chosen and build the purchase request handed to the
 * order screen.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.net.http.SslError;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.DragScrollDetailsLayout;
import com.pribero.personal.starfinder.customerview.RatingBar;
import com.pribero.personal.starfinder.customerview.TagsLayout;
import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.DefaultFilterSubscriber;
import com.pribero.personal.starfinder.data.entry.GoodsDetailsRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.PurchaseRquest;
import com.pribero.personal.starfinder.data.entry.RequestShopDetailBean;
import com.pribero.personal.starfinder.data.entry.SelectedGoodsInfo;
import com.pribero.personal.starfinder.data.entry.StoreDetailsResponse;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.AllCommentsActivity;
import com.pribero.personal.starfinder.view.BaseActivity;
import com.pribero.personal.starfinder.view.IndexActivity;
import com.pribero.personal.starfinder.view.LoginActivity;
import com.pribero.personal.starfinder.view.homeview.cart.dialog.CartDialog;
import com.pribero.personal.starfinder.view.homeview.cart.dialog.CartSelectionListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements CartSelectionListener by passing itself as the listener to every CartDialog it
 * creates.
 */
public class StarsShopDetailsActivity extends BaseActivity implements CartSelectionListener {

	@BindView(R.id.search_bar)
	ImageView searchBar;
	@BindView(R.id.bottom_container)
	FrameLayout bottom_container;
	@BindView(R.id.choose_specification)
	LinearLayout choose_specification;
	@BindView(R.id.mDragScrollDetailsLayout)
	DragScrollDetailsLayout mDragScrollDetailsLayout;
	@BindView(R.id.oneScrollView)
	ScrollView oneScrollView;
	@BindView(R.id.twoScrollView)
	ScrollView twoScrollView;
	@BindView(R.id.iv_details_iml)
	ImageView ivDetailsIml;
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.iv_top)
	ImageView ivTop;
	@BindView(R.id.real_price)
	TextView realPrice;
	@BindView(R.id.sales_volume)
	TextView salesVolume;
	@BindView(R.id.goods_name)
	TextView goodsName;
	@BindView(R.id.goods_description)
	TextView goodsDescription;
	@BindView(R.id.from_where)
	TextView fromWhere;
	@BindView(R.id.store_class)
	ImageView storeClass;
	@BindView(R.id.rate_of_comments)
	TextView rateOfComments;
	@BindView(R.id.rb)
	RatingBar rb;
	@BindView(R.id.comments_num)
	TextView commentsNum;
	@BindView(R.id.label_layout)
	TagsLayout labelLayout;
	@BindView(R.id.all_comments)
	RelativeLayout allComments;
	@BindView(R.id.go_to_store)
	RelativeLayout go_to_store;
	@BindView(R.id.no_comments)
	TextView no_comments;
	@BindView(R.id.spot_goods_buy)
	TextView spotGoodsBuy;
	@BindView(R.id.spot_goods_mark)
	ImageView spot_goods_mark;
	@BindView(R.id.buy_now)
	TextView buyNow;
	@BindView(R.id.ll_to_cart)
	LinearLayout llToCart;
	@BindView(R.id.fl_to_cart)
	FrameLayout flToCart;
	@BindView(R.id.iv)
	TextView iv;
	@BindView(R.id.to_cart)
	FrameLayout to_cart;
	@BindView(R.id.spot_buy)
	LinearLayout spotBuy;
	@BindView(R.id.normal_buy)
	LinearLayout normalBuy;
	@BindView(R.id.tv_add_shopCart)
	TextView tvAddShopCart;
	@BindView(R.id.tv_pay_buy)
	TextView tvPayBuy;
	@BindView(R.id.tv_moddle)
	TextView tvModdle;
	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.selected_specification)
	TextView selectedSpecification;

	/**
	 * Taken from the intent in initView. Its shop token, apply id, store id and spec id form the
	 * details request, and its token and store id are reused for comments and purchases.
	 */
	private RequestShopDetailBean detailBean;
	/**
	 * Set after the first load so that later slides to the lower page do not reload the
	 * description.
	 */
	private boolean webLoaded;

	/**
	 * Most recently created dialog. The add-to-cart branch with a chosen spec calls it directly,
	 * so that branch depends on a dialog having been created earlier.
	 */
	private CartDialog purchaseDialog;
	/**
	 * Written only by onSelectionConfirmed. While it is false, cart and buy clicks open the dialog
	 * instead of acting at once.
	 */
	private boolean specChosen;
	private PurchaseRquest purchaseRequest;
	/**
	 * Null until a details request succeeds. The click handlers and the slide listener read it
	 * without a check.
	 */
	private StoreDetailsResponse storeDetails;

	@Override
	public int generateContentLayoutId() {
		return R.layout.activity_stars_shop_details;
	}

	@Override
	public void requestData() {

		// The request runs on the IO scheduler and its result is delivered on the main thread.
		// Adding it to compositeSubscription ties it to the activity's subscription set.
		compositeSubscription.add(DataManager.getInstance()
				.getGoodsDetails(new GoodsDetailsRequest(detailBean.getShoptoken(), detailBean.getApply_id(), detailBean.getStore_id(), detailBean
						.getSpec_id()))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DefaultFilterSubscriber() {
					@Override
					public void onStart() {
						startLoading();
					}

					@Override
					public void onNext(Object o) {
						// The subscriber is untyped, so the result is cast. Status 200 is the only
						// path that fills the views; any other status shows the empty state.
						StoreDetailsResponse details = (StoreDetailsResponse) o;
						if (details.getStatus() == 200) {
							Glide.with(StarsShopDetailsActivity.this).load(details.getGoodsinfo().getProduct().getOriginimage()).apply(CommonUtils.GlideImg()).into(ivDetailsIml);
							if (details != null) {
								storeDetails = details;
								//根据库存显示普通购买或现货购买
								int stockInventory = details.getGoodsinfo().getProduct().getStock_inventory();
								if (stockInventory == 0) {
									normalBuy.setVisibility(View.VISIBLE);
								} else {
									spotBuy.setVisibility(View.VISIBLE);
								}
								spot_goods_mark.setVisibility(stockInventory == 0 ? View.GONE : View.VISIBLE);

								realPrice.setText(details.getGoodsinfo().getProduct().getGoods_price() + "");
								salesVolume.setText(details.getGoodsinfo().getProduct().getSalenum() + "");
								goodsName.setText(details.getGoodsinfo().getProduct().getTitle());
								goodsDescription.setText(details.getGoodsinfo().getProduct().getBrief());
								fromWhere.setText(details.getStoreinfo().getName());
								Glide.with(StarsShopDetailsActivity.this).load(details.getStoreinfo().getStar_img()).into(storeClass);
								// A star rating of 0 is treated as "no comments". The percent text
								// is blanked, the all-comments entry and label layout are hidden,
								// and the no-comments text is shown, while the rating bar is still
								// set to 0.
								float comment_star = details.getGoodsinfo().getComment_star();
								rateOfComments.setText(comment_star == 0 ? "" : details.getGoodsinfo().getComment_percent() + "");
								if (comment_star == 0) {
									allComments.setVisibility(View.GONE);
									no_comments.setVisibility(View.VISIBLE);
									labelLayout.setVisibility(View.GONE);
								}
								rb.setStar(comment_star);
								commentsNum.setText(details.getGoodsinfo().getComment_total_count() + ")");
								// Must run after storeDetails is assigned above, because
								// loadCommentLabels reads the field, not the local variable.
								loadCommentLabels();
							}
							stopLoading();
						} else {
							AppManager.showToast("");
							showEmpty();
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						AppManager.showToast("");
						showEmpty();
					}
				}));
	}

	/**
	 * Rebuilds the label chips from the stored response. Clearing the layout first keeps a refresh
	 * from duplicating chips. Each chip reads name, two spaces, then count; for example, a label
	 * with sum 12 ends in "  12".
	 */
	private void loadCommentLabels() {

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		labelLayout.removeAllViews();
		List<StoreDetailsResponse.GoodsinfoBean.CommentLabelBean> comment_label = storeDetails.getGoodsinfo().getComment_label();
		for (int i = 0; i < comment_label.size(); i++) {
			TextView tv = new TextView(this);
			tv.setText(comment_label.get(i).getComment_name() + "  " + comment_label.get(i).getComment_sum());
			tv.setTextColor(getResources().getColor(R.color.color_333333));
			tv.setPadding(getResources().getDimensionPixelSize(R.dimen.m14dp), getResources().getDimensionPixelSize(R.dimen.m7dp), getResources()
					.getDimensionPixelSize(R.dimen.m14dp), getResources().getDimensionPixelSize(R.dimen.m7dp));
			// getDimension already returns pixels, so the size is applied in pixel units to avoid
			// scaling it twice.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.m12sp));
			tv.setBackgroundResource(R.drawable.bg_labe_text);
			labelLayout.addView(tv, lp);
		}
	}

	@Override
	public void initView() {
		tvModdle.setText("");
		// Must be read before requestData runs, since the request is built from this bean.
		detailBean = (RequestShopDetailBean) CommonUtils.getSkipSerializable(this, "DetailBean");
		// In the upper state, the listener scrolls the first page to the top and hides the
		// back-to-top button. In any other state, it configures and loads the web view on first
		// use and shows the button.
		mDragScrollDetailsLayout.setOnSlideDetailsListener(state -> {
			if (state == DragScrollDetailsLayout.SlideState.UPSTAIRS) {
				oneScrollView.smoothScrollTo(0, 0);
				ivTop.setVisibility(View.GONE);
			} else {
				if (!webLoaded) {
					//设置WebView支持JavaScript脚本
					webView.getSettings().setJavaScriptEnabled(true);
					webView.setWebViewClient(new WebViewClient() {
						@Override
						public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
							// Cancelling makes the web view stop loading any page whose
							// certificate fails.
							handler.cancel();
						}
					});
					WebSettings webSettings = webView.getSettings();
					webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
					//设置是否允许访问文件数据
					webSettings.setAllowFileAccess(true);
					webSettings.setSupportZoom(false);
					webSettings.setBuiltInZoomControls(true);
					//设定支持viewport
					webSettings.setUseWideViewPort(true);
					//设置webview支持多窗口
					webSettings.setSupportMultipleWindows(true);
					// 无缩放按钮
					webSettings.setDisplayZoomControls(false);
					//设置启用缓存
					webSettings.setAppCacheEnabled(true);
					// Requires the details to have arrived already, because the URL comes from
					// storeDetails.
					webView.loadUrl(storeDetails.getGoodsinfo().getDetails().getShopabout());
					webLoaded = true;
				}
				ivTop.setVisibility(View.VISIBLE);
			}
		});
		// Stops the parent drag layout from taking this gesture so the web view can scroll on its
		// own. Returning false still lets the web view handle the event.
		webView.setOnTouchListener((v, event) -> {
			webView.requestDisallowInterceptTouchEvent(true);
			return false;
		});

	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh repeats the same details request.
		requestData();
	}

	@OnClick({R.id.iv_left, R.id.iv_top, R.id.all_comments, R.id.go_to_store, R.id.tv_add_shopCart, R.id.spot_goods_buy, R.id.buy_now,
					R.id.choose_specification, R.id.fl_to_cart, R.id.ll_to_cart, R.id.to_cart, R.id.tv_pay_buy})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.iv_top:
				// Resets all three scroll positions (the drag layout, the first page and the web
				// view) so the page returns fully to the top.
				mDragScrollDetailsLayout.scrollToTop();
				oneScrollView.smoothScrollTo(0, 0);
				webView.scrollTo(0, 0);
				ivTop.setVisibility(View.GONE);
				break;
			case R.id.all_comments:
				CommonUtils.skipString(this, AllCommentsActivity.class, "shoptkoen", detailBean.getShoptoken());
				break;
			case R.id.go_to_store:
				CommonUtils.skipString(this, ShopDetailsActivity.class, MainFragment.STORE_SHOP_ID_EXTRA, storeDetails.getStoreinfo().getStore_id());
				break;
			case R.id.fl_to_cart:
			case R.id.to_cart:
				CommonUtils.skipInteger(this, IndexActivity.class, "TO_WHICH_PAGE", 0, true);
				break;
			case R.id.ll_to_cart:
			case R.id.tv_add_shopCart:
				// A user counts as logged in only when stored user info is non-empty; the same
				// check guards every purchase-related click.
				if (TextUtils.isEmpty(PrefsHelper.getUserInfo())) {
					CommonUtils.skip(this, LoginActivity.class);
					return;
				}
				// These clicks pass dialog mode 1. The buy clicks pass mode 2, spot buy passes
				// mode 2 with showDialog(1), and specification passes mode 3.
				if (!specChosen) {
					purchaseDialog = new CartDialog(StarsShopDetailsActivity.this, storeDetails, StarsShopDetailsActivity.this,
							1);
					purchaseDialog.showDialog(0);
				} else {
					purchaseDialog.addToCart();
				}
				break;
			case R.id.spot_goods_buy:
				if (TextUtils.isEmpty(PrefsHelper.getUserInfo())) {
					CommonUtils.skip(this, LoginActivity.class);
					return;
				}
				purchaseDialog = new CartDialog(StarsShopDetailsActivity.this, storeDetails,
						StarsShopDetailsActivity.this,
						2);
				purchaseDialog.showDialog(1);
				break;
			case R.id.buy_now:
			case R.id.tv_pay_buy:
				if (TextUtils.isEmpty(PrefsHelper.getUserInfo())) {
					CommonUtils.skip(this, LoginActivity.class);
					return;
				}
				if (!specChosen) {
					purchaseDialog = new CartDialog(StarsShopDetailsActivity.this, storeDetails, StarsShopDetailsActivity.this,
							2);
					purchaseDialog.showDialog(0);
				} else {
					// Once a spec has been confirmed, buying skips the dialog and sends the
					// request built in onGoodsSelected to the order screen.
					CommonUtils.skipSerializable(this, FirmOrderActivity.class, "purchaseRquest", purchaseRequest);
				}
				break;
			case R.id.choose_specification:
				if (TextUtils.isEmpty(PrefsHelper.getUserInfo())) {
					CommonUtils.skip(this, LoginActivity.class);
					return;
				}
				purchaseDialog = new CartDialog(StarsShopDetailsActivity.this, storeDetails, StarsShopDetailsActivity.this,
						3);
				purchaseDialog.showDialog(0);
				break;
		}
	}

	@Override
	public final void onGoodsSelected(SelectedGoodsInfo selectedGoodsInfo) {
		// Selections without a spec id are ignored, so the price, label and previous
		// purchaseRequest stay as they were.
		if (selectedGoodsInfo == null || selectedGoodsInfo.getSpec_id() == null) {
			return;
		}
		realPrice.setText(selectedGoodsInfo.getPrice() + "");
		selectedSpecification.setText(selectedGoodsInfo.getTitle() + "" + selectedGoodsInfo.getPurchaseNum());
		// Parses the stored login info to get the user token; the click paths check for this info
		// before any dialog opens.
		LoginResponse loginInfo = JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
		ArrayList<PurchaseRquest.GoodsinfoBean> goodsinfo = new ArrayList<>();
		goodsinfo.add(new PurchaseRquest.GoodsinfoBean(selectedGoodsInfo.getShoptoken(),
				selectedGoodsInfo.getSpec_id(), selectedGoodsInfo.getApply_id(), selectedGoodsInfo.getPurchaseNum()));
		// Builds a request with exactly one goods entry, using the store id from detailBean rather
		// than from the selection and 1 as the final argument.
		purchaseRequest = new PurchaseRquest(loginInfo.getUsertoken(), this.detailBean.getStore_id(), goodsinfo, 1);
	}

	@Override
	public final void onSelectionConfirmed(boolean isSpecChosen) {
		// Only records the flag; the purchase data itself is set by onGoodsSelected.
		this.specChosen = isSpecChosen;
	}

}
