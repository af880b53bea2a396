/*
 * Gives the app one shared entry point to the remote API. A single DataManager holds an ApiService
 * made by ApiService.Creator.newService(). Each request method passes its argument, if any, to the
 * ApiService method of the same name (vertifyAuthCode goes to verifyCode) and returns that
 * Observable untouched. No mapping, caching, threading or error handling happens here, so callers
 * pick schedulers, subscribe and handle failures themselves. Obtain the object through
 * getInstance, since the constructor is private.
 */
package com.pribero.personal.starfinder.data;

import com.pribero.personal.starfinder.data.entry.AddAddressRequest;
import com.pribero.personal.starfinder.data.entry.AfterSaleDetailBean;
import com.pribero.personal.starfinder.data.entry.AfterSaleListBean;
import com.pribero.personal.starfinder.data.entry.AfterSaleRequest;
import com.pribero.personal.starfinder.data.entry.AllCommentsResponse;
import com.pribero.personal.starfinder.data.entry.AllGroupListResponse;
import com.pribero.personal.starfinder.data.entry.BaseResponseInfo;
import com.pribero.personal.starfinder.data.entry.CollectBean;
import com.pribero.personal.starfinder.data.entry.ComfireOrderInfoResponse;
import com.pribero.personal.starfinder.data.entry.CommentRquest;
import com.pribero.personal.starfinder.data.entry.CommiteOrderResponse;
import com.pribero.personal.starfinder.data.entry.CompleteUserAdress;
import com.pribero.personal.starfinder.data.entry.CouponRequestBean;
import com.pribero.personal.starfinder.data.entry.CouponResponse;
import com.pribero.personal.starfinder.data.entry.DefaultReuest;
import com.pribero.personal.starfinder.data.entry.FeedBackRequest;
import com.pribero.personal.starfinder.data.entry.GoodsDetailsRequest;
import com.pribero.personal.starfinder.data.entry.GroupListRequest;
import com.pribero.personal.starfinder.data.entry.GroupListResponse;
import com.pribero.personal.starfinder.data.entry.GroupOrderResponse;
import com.pribero.personal.starfinder.data.entry.ImproveOrderRequest;
import com.pribero.personal.starfinder.data.entry.IndexStoresInfoResponse;
import com.pribero.personal.starfinder.data.entry.InvoiceInfoBean;
import com.pribero.personal.starfinder.data.entry.JoinCartRequest;
import com.pribero.personal.starfinder.data.entry.JoinGroupRequest;
import com.pribero.personal.starfinder.data.entry.LoginRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.data.entry.MoreListBean;
import com.pribero.personal.starfinder.data.entry.OrderDetialsResponse;
import com.pribero.personal.starfinder.data.entry.OrderOperationResponse;
import com.pribero.personal.starfinder.data.entry.OrderParams;
import com.pribero.personal.starfinder.data.entry.OrderRequest;
import com.pribero.personal.starfinder.data.entry.OrderResponse;
import com.pribero.personal.starfinder.data.entry.OrderTagsResponse;
import com.pribero.personal.starfinder.data.entry.PayRequest;
import com.pribero.personal.starfinder.data.entry.PurchaseRquest;
import com.pribero.personal.starfinder.data.entry.ResultListEntry;
import com.pribero.personal.starfinder.data.entry.ShopCartDelectRequest;
import com.pribero.personal.starfinder.data.entry.ShopCartListBean;
import com.pribero.personal.starfinder.data.entry.ShopCartRequest;
import com.pribero.personal.starfinder.data.entry.ShopDetailBean;
import com.pribero.personal.starfinder.data.entry.ShopDetailRequest;
import com.pribero.personal.starfinder.data.entry.SortsTags;
import com.pribero.personal.starfinder.data.entry.StarsListBean;
import com.pribero.personal.starfinder.data.entry.StarsShopRequest;
import com.pribero.personal.starfinder.data.entry.StoreDetailsResponse;
import com.pribero.personal.starfinder.data.entry.StoreListResponse;
import com.pribero.personal.starfinder.data.entry.StorePositionRequest;
import com.pribero.personal.starfinder.data.entry.TagsResponse;
import com.pribero.personal.starfinder.data.entry.TeamBuyDetails;
import com.pribero.personal.starfinder.data.entry.UpGradeRquest;
import com.pribero.personal.starfinder.data.entry.UploadProfileResponse;
import com.pribero.personal.starfinder.data.entry.UploadRequest;
import com.pribero.personal.starfinder.data.remote.ApiService;

import java.util.List;

import rx.Observable;

import stars.weiying.com.download.entry.UpgradeResponse;

public class DataManager<T> {
	/**
	 * Static, yet assigned in the private constructor; that constructor runs only when
	 * SingletonHolder builds INSTANCE, so the field is set once and stays null until the first
	 * getInstance call.
	 */
	private static ApiService apiService;

	/**
	 * The first call triggers initialization of SingletonHolder and so builds INSTANCE; the JVM
	 * runs class initialization once even when several threads arrive here together, and later
	 * calls just read the field.
	 */
	public static DataManager getInstance() {
		return SingletonHolder.INSTANCE;
	}


	static class SingletonHolder {
		/**
		 * Built during the holder's class initialization, so an exception from
		 * ApiService.Creator.newService() surfaces as ExceptionInInitializerError on the first
		 * getInstance call, and later calls then fail with NoClassDefFoundError.
		 */
		private static final DataManager INSTANCE = new DataManager();

		/**
		 * The holder is never instantiated; only its static field is used.
		 */
		private SingletonHolder() {
		}
	}

	private DataManager() {
		// Runs once; every request method below shares this service instance.
		apiService = ApiService.Creator.newService();
	}

	/**
	 * Nothing is caught or transformed here; the Observable comes back exactly as the service
	 * built it, which holds for every method below.
	 */
	public Observable<BaseResponseInfo<LoginResponse>> postLogin(LoginRequest request) {
		return apiService.postLogin(request);
	}

	/**
	 * Takes the same StorePositionRequest as getStoresPosition and getSearchResult, but the list
	 * items are parsed as StoreListResponse.DatasBean inside the BaseResponseInfo envelope.
	 */
	public Observable<BaseResponseInfo<List<StoreListResponse.DatasBean>>> getStoresPositionList(StorePositionRequest requestBean) {
		return apiService.getStoresPositionList(requestBean);
	}

	/**
	 * Yields IndexStoresInfoResponse.DatasBean items, the element type whose star level and grade
	 * StarMarkerFactory reads when drawing store markers.
	 */
	public Observable<BaseResponseInfo<List<IndexStoresInfoResponse.DatasBean>>> getStoresPosition(StorePositionRequest requestBean) {
		return apiService.getStoresPosition(requestBean);
	}

	/**
	 * Takes a ShopCartRequest rather than a LoginRequest, yet returns a LoginResponse in the same
	 * envelope as postLogin.
	 */
	public Observable<BaseResponseInfo<LoginResponse>> getWechatOppid(ShopCartRequest requestBean) {
		return apiService.getWechatOppid(requestBean);
	}

	/**
	 * Unlike the two store-position calls, the result is a ResultListEntry with no
	 * BaseResponseInfo envelope.
	 */
	public Observable<ResultListEntry> getSearchResult(StorePositionRequest request) {
		return apiService.getSearchResult(request);
	}

	/**
	 * Parameterless overload; getSorts(PayRequest) further down shares the name but returns
	 * SortsTags instead of TagsResponse.
	 */
	public Observable<TagsResponse> getSorts() {
		return apiService.getSorts();
	}

	public Observable<MoreListBean> getMoreList(StarsShopRequest request) {
		return apiService.getMoreList(request);
	}

	public Observable<StarsListBean> getStarsList(StarsShopRequest request) {
		return apiService.getStarsList(request);
	}

	public Observable<ShopDetailBean> getShopDetails(ShopDetailRequest request) {
		return apiService.getShopDetails(request);
	}

	/**
	 * Raw BaseResponseInfo, so no payload type is declared, as with the other raw BaseResponseInfo
	 * results below.
	 */
	public Observable<BaseResponseInfo> getProtocol() {
		return apiService.getProtocol();
	}

	/**
	 * This and the next two code requests take the bare phone number string with no request
	 * object, and differ only in the service method called.
	 */
	public Observable<BaseResponseInfo> getUpdateCode(String phoneNum) {
		return apiService.getUpdateCode(phoneNum);
	}

	public Observable<BaseResponseInfo> getAuthCode(String phoneNum) {
		return apiService.getAuthCode(phoneNum);
	}

	public Observable<BaseResponseInfo> getReAuthCode(String phoneNum) {
		return apiService.getReAuthCode(phoneNum);
	}

	/**
	 * The name differs from its target: this forwards to ApiService.verifyCode.
	 */
	public Observable<BaseResponseInfo> vertifyAuthCode(LoginRequest request) {
		return apiService.verifyCode(request);
	}

	public Observable<ShopCartListBean> getShopCartList(ShopCartRequest request) {
		return apiService.getShopCartList(request);
	}

	public Observable<BaseResponseInfo> binding_phone(LoginRequest request) {
		return apiService.binding_phone(request);
	}

	/**
	 * Shares OrderRequest with getGroupOrderList; the plain list comes back as OrderResponse and
	 * the group list as GroupOrderResponse.
	 */
	public Observable<OrderResponse> getOrderList(OrderRequest request) {
		return apiService.getOrderList(request);
	}

	/**
	 * Plain and group order details both come back as OrderDetialsResponse, each from its own
	 * service method taking OrderParams.
	 */
	public Observable<OrderDetialsResponse> orderDetails(OrderParams request) {
		return apiService.orderDetails(request);
	}

	/**
	 * Cancel and confirm, like their group counterparts and both repay calls, take OrderParams and
	 * yield OrderOperationResponse.
	 */
	public Observable<OrderOperationResponse> cancelOrder(OrderParams request) {
		return apiService.cancelOrder(request);
	}

	public Observable<OrderOperationResponse> confirmOrder(OrderParams request) {
		return apiService.confirmOrder(request);
	}

	public Observable<BaseResponseInfo> registerPwd(LoginRequest request) {
		return apiService.registerPwd(request);
	}

	public Observable<UploadProfileResponse> uploadProfile(UploadRequest request) {
		return apiService.uploadProfile(request);
	}

	public Observable<UploadProfileResponse> uploadNickName(UploadRequest request) {
		return apiService.uploadNickName(request);
	}

	/**
	 * Takes a LoginRequest yet returns UploadProfileResponse, the same type as the two profile
	 * uploads above.
	 */
	public Observable<UploadProfileResponse> resetPhoneNum(LoginRequest request) {
		return apiService.resetPhoneNum(request);
	}

	public Observable<BaseResponseInfo> updatePwd(LoginRequest request) {
		return apiService.updatePwd(request);
	}

	public Observable<GroupOrderResponse> getGroupOrderList(OrderRequest request) {
		return apiService.getGroupOrderList(request);
	}

	public Observable<OrderDetialsResponse> groupOrderDetails(OrderParams params) {
		return apiService.groupOrderDetails(params);
	}

	public Observable<OrderOperationResponse> confirmGroupOrder(OrderParams params) {
		return apiService.confirmGroupOrder(params);
	}

	public Observable<OrderOperationResponse> deleteGroupOrder(OrderParams params) {
		return apiService.deleteGroupOrder(params);
	}

	public Observable<OrderOperationResponse> rePay(OrderParams params) {
		return apiService.rePay(params);
	}

	public Observable<OrderOperationResponse> groupRepay(OrderParams params) {
		return apiService.groupRepay(params);
	}

	/**
	 * The result is a bare LoginResponse, not wrapped in BaseResponseInfo as postLogin's is.
	 */
	public Observable<LoginResponse> getOrderNum(OrderParams params) {
		return apiService.getOrderNum(params);
	}

	public Observable<BaseResponseInfo> updateOrderState(OrderParams params) {
		return apiService.updateOrderState(params);
	}

	public Observable<BaseResponseInfo> updateGroupOrderState(OrderParams params) {
		return apiService.updateGroupOrderState(params);
	}

	public Observable<BaseResponseInfo> commitComments(CommentRquest rquest) {
		return apiService.commitComments(rquest);
	}

	/**
	 * Comments are queried with a JoinCartRequest, the same request type joinToCart sends.
	 */
	public Observable<AllCommentsResponse> getAllComments(JoinCartRequest request) {
		return apiService.getAllComments(request);
	}

	public Observable<OrderTagsResponse> getCommentsTags() {
		return apiService.getCommentsTags();
	}

	public Observable<CouponResponse> getCoupon(CouponRequestBean request) {
		return apiService.getCoupon(request);
	}

	public Observable<StoreDetailsResponse> getGoodsDetails(GoodsDetailsRequest request) {
		return apiService.getGoodsDetails(request);
	}

	/**
	 * Joining a team returns CommiteOrderResponse, the same type that commitOrder returns.
	 */
	public Observable<CommiteOrderResponse> joinTeam(JoinGroupRequest request) {
		return apiService.joinTeam(request);
	}

	/**
	 * getGroupList, getALlGroupList, teamBuyDetails and getGroupDetails all take GroupListRequest;
	 * each returns a different response type.
	 */
	public Observable<GroupListResponse> getGroupList(GroupListRequest request) {
		return apiService.getGroupList(request);
	}

	public Observable<AllGroupListResponse> getALlGroupList(GroupListRequest request) {
		return apiService.getALlGroupList(request);
	}

	public Observable<TeamBuyDetails> teamBuyDetails(GroupListRequest request) {
		return apiService.teamBuyDetails(request);
	}

	/**
	 * The WeChat and Alipay calls, plain and group alike, share PayRequest and
	 * OrderOperationResponse; only the service endpoint differs.
	 */
	public Observable<OrderOperationResponse> wxpayForGroup(PayRequest request) {
		return apiService.wxpayForGroup(request);
	}

	public Observable<OrderOperationResponse> wxpay(PayRequest request) {
		return apiService.wxpay(request);
	}

	/**
	 * Group details come back as StoreDetailsResponse, the same type as getGoodsDetails.
	 */
	public Observable<StoreDetailsResponse> getGroupDetails(GroupListRequest groupListRequest) {
		return apiService.getGroupDetails(groupListRequest);
	}

	public Observable<OrderOperationResponse> alipayForGroup(PayRequest request) {
		return apiService.alipayForGroup(request);
	}

	public Observable<OrderOperationResponse> alipay(PayRequest request) {
		return apiService.alipay(request);
	}

	/**
	 * Brand sorts and getSorts(PayRequest) both take a PayRequest and both yield SortsTags.
	 */
	public Observable<SortsTags> getBrandSorts(PayRequest request) {
		return apiService.getBrandSorts(request);
	}

	public Observable<SortsTags> getSorts(PayRequest request) {
		return apiService.getSorts(request);
	}

	public Observable<BaseResponseInfo> getAbout() {
		return apiService.getAbout();
	}

	/**
	 * Complaint and feedback share FeedBackRequest and the raw envelope.
	 */
	public Observable<BaseResponseInfo> addComplaint(FeedBackRequest request) {
		return apiService.addComplaint(request);
	}

	public Observable<BaseResponseInfo> addFeedBack(FeedBackRequest request) {
		return apiService.addFeedBack(request);
	}

	public Observable<ComfireOrderInfoResponse> getOrderInfo(PurchaseRquest request) {
		return apiService.getOrderInfo(request);
	}

	public Observable<BaseResponseInfo> getAddAddress(AddAddressRequest request) {
		return apiService.getAddAddress(request);
	}

	/**
	 * Removing a collected item reuses AddAddressRequest, the request type getAddAddress sends.
	 */
	public Observable<BaseResponseInfo> cancelCollect(AddAddressRequest request) {
		return apiService.cancelCollect(request);
	}

	/**
	 * getCollect, getAddress and getDelectAddress take a bare id string rather than a request
	 * object.
	 */
	public Observable<CollectBean> getCollect(String uid) {
		return apiService.getCollect(uid);
	}

	/**
	 * Address items are typed as ComfireOrderInfoResponse.AddressBean, nested in the response type
	 * that getOrderInfo returns.
	 */
	public Observable<BaseResponseInfo<List<ComfireOrderInfoResponse.AddressBean>>> getAddress(String uid) {
		return apiService.getAddress(uid);
	}

	public Observable<CommiteOrderResponse> commitOrder(ImproveOrderRequest request) {
		return apiService.commitOrder(request);
	}

	public Observable<CompleteUserAdress> getUserCompleteAdress(JoinGroupRequest request) {
		return apiService.getUserCompleteAdress(request);
	}

	public Observable<BaseResponseInfo> joinToCart(JoinCartRequest request) {
		return apiService.joinToCart(request);
	}

	public Observable<BaseResponseInfo> getDefault(DefaultReuest request) {
		return apiService.getDefault(request);
	}

	/**
	 * Like getCollect and getAddress, takes a bare string, here the address id.
	 */
	public Observable<BaseResponseInfo> getDelectAddress(String addressId) {
		return apiService.getDelectAddress(addressId);
	}

	/**
	 * The after-sale list, logistics, detail, submit and getAllege calls all take
	 * AfterSaleRequest; only list and detail have typed results.
	 */
	public Observable<AfterSaleListBean> getAfterSaleList(AfterSaleRequest request) {
		return apiService.getAfterSaleList(request);
	}

	public Observable<BaseResponseInfo> getLogistics(AfterSaleRequest request) {
		return apiService.getLogistics(request);
	}

	public Observable<AfterSaleDetailBean> getAfterSaleListDetail(AfterSaleRequest request) {
		return apiService.getAfterSaleListDetail(request);
	}

	public Observable<BaseResponseInfo> submitAfterSale(AfterSaleRequest request) {
		return apiService.submitAfterSale(request);
	}

	public Observable<BaseResponseInfo> getStoresCollect(StarsShopRequest request) {
		return apiService.getStoresCollect(request);
	}

	public Observable<BaseResponseInfo> centerOfService() {
		return apiService.centerOfService();
	}

	public Observable<BaseResponseInfo> getAllege(AfterSaleRequest request) {
		return apiService.getAllege(request);
	}

	public Observable<BaseResponseInfo> getDelectShopCart(ShopCartDelectRequest request) {
		return apiService.getDelectShopCart(request);
	}

	public Observable<BaseResponseInfo> giveInvoice(InvoiceInfoBean invoiceInfoBean) {
		return apiService.giveInvoice(invoiceInfoBean);
	}

	/**
	 * UpgradeResponse is imported from the download module's entry package, unlike the other
	 * response types, which come from this app's data.entry package.
	 */
	public Observable<UpgradeResponse> checkNewestVersion(UpGradeRquest request) {
		return apiService.checkNewestVersion(request);
	}

	/**
	 * Shares CommentRquest with commitComments; only the target endpoint differs.
	 */
	public Observable<BaseResponseInfo> commitGroupComments(CommentRquest rquest) {
		return apiService.commitGroupComments(rquest);
	}
}
