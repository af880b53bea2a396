/*
 * Declares the app's HTTP API as a Retrofit interface and builds the client that implements it.
 * Each method maps a relative path either to a GET with query parameters or to a POST whose @Body
 * object is written as JSON. Each method returns an RxJava Observable that sends nothing until it
 * is subscribed, and every subscription issues a fresh call. Creator.newService wires an
 * OkHttpClient with two interceptors, a Gson converter from GsonBuild and the RxJava call adapter,
 * then resolves every path against a base URL from HOST or a system property. Callers pick the
 * threads, as RemoteDataSource does with io and the main thread.
 */
package com.pribero.personal.starfinder.data.remote;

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
import com.pribero.personal.starfinder.data.gson.GsonBuild;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import stars.weiying.com.download.entry.UpgradeResponse;

/**
 * Paths have no leading slash, so Retrofit appends them after the base URL's last segment: a base
 * ending in /Personal/ plus Stores/get_label yields .../Personal/Stores/get_label. A leading slash
 * would instead replace the whole path after the host.
 */
public interface ApiService {
    /**
     * 推荐分区标签
     */
    @POST("Stores/get_label")
    Observable<TagsResponse> getSorts();

    /**
     * getStarsList and getMoreList post the same StarsShopRequest type to different paths and
     * parse different beans; getStoresCollect reuses that body type too.
     */
    @POST("Stores/star_mall")
    Observable<StarsListBean> getStarsList(@Body StarsShopRequest request);

    @POST("Stores/store_info")
    Observable<ShopDetailBean> getShopDetails(@Body ShopDetailRequest request);

    @POST("Product/details")
    Observable<StoreDetailsResponse> getGoodsDetails(@Body GoodsDetailsRequest request);

    @POST("Stores/star_mall_more")
    Observable<MoreListBean> getMoreList(@Body StarsShopRequest request);

    @POST("Stores/collection")
    Observable<BaseResponseInfo> getStoresCollect(@Body StarsShopRequest request);

    @POST("Cart/get_cart")
    Observable<ShopCartListBean> getShopCartList(@Body ShopCartRequest request);

    @POST("Cart/delete_cart")
    Observable<BaseResponseInfo> getDelectShopCart(@Body ShopCartDelectRequest request);

    @POST("Product/add_cart")
    Observable<BaseResponseInfo> joinToCart(@Body JoinCartRequest request);

    /**
     * The phone value is URL-encoded into the query string as phone=. Retrofit drops a query
     * parameter whose value is null, so a null phone sends the request with no parameter at all.
     */
    @GET("User/get_code")
    Observable<BaseResponseInfo> getAuthCode(@Query("phone")String phone);

    @GET("User/retrieve_one")
    Observable<BaseResponseInfo> getReAuthCode(@Query("phone")String phone);

    /**
     * Retrofit passes the full parameterized type BaseResponseInfo<LoginResponse> to the Gson
     * converter, so any field typed by the parameter is parsed as LoginResponse.
     */
    @POST("User/login")
    Observable<BaseResponseInfo<LoginResponse>> postLogin(@Body LoginRequest request);

    /**
     * Posts a ShopCartRequest body and expects the same wrapped LoginResponse as postLogin.
     */
    @POST("User/auth_weixin")
    Observable<BaseResponseInfo<LoginResponse>> getWechatOppid(@Body ShopCartRequest request);

    @POST("User/set_pwd")
    Observable<BaseResponseInfo> registerPwd(@Body LoginRequest request);

    @POST("User/verify_code")
    Observable<BaseResponseInfo> verifyCode(@Body LoginRequest request);

    @POST("User/retrieve_two")
    Observable<BaseResponseInfo> updatePwd(@Body LoginRequest request);

    @POST("Center/verify_code")
    Observable<UploadProfileResponse> thirdLoginTiePhone(@Body LoginRequest request);

    @POST("Center/binding_phone")
    Observable<BaseResponseInfo> binding_phone(@Body LoginRequest request);

    /**
     * A GET carrying uid as a query parameter; the nested List type reaches Gson intact, so each
     * element is built as ComfireOrderInfoResponse.AddressBean.
     */
    @GET("Address/user_address_list")
    Observable<BaseResponseInfo<List<ComfireOrderInfoResponse.AddressBean>>> getAddress(@Query("uid") String uid);

    @POST("Address/add_address")
    Observable<BaseResponseInfo> getAddAddress(@Body AddAddressRequest request);

    /**
     * Deletion goes through a GET with address_id in the query string rather than through a POST
     * body.
     */
    @GET("Address/del_address")
    Observable<BaseResponseInfo> getDelectAddress(@Query("address_id") String addressId);

    @POST("Address/set_default")
    Observable<BaseResponseInfo> getDefault(@Body DefaultReuest request);

    @POST("Product/purchase")
    Observable<ComfireOrderInfoResponse> getOrderInfo(@Body PurchaseRquest request);

    @POST("Product/input_order")
    Observable<CommiteOrderResponse> commitOrder(@Body ImproveOrderRequest request);

    /**
     * alipay and wxpay share the PayRequest body and the OrderOperationResponse result, differing
     * only in path; the ShopTeamBuy versions below follow the same pairing.
     */
    @POST("Product/PayOrderByAlipay")
    Observable<OrderOperationResponse> alipay(@Body PayRequest request);

    @POST("Product/PayOrderByTenpay")
    Observable<OrderOperationResponse> wxpay(@Body PayRequest request);

    /**
     * Ordinary orders use the Order and Product paths, and each has a ShopTeamBuy counterpart
     * further down that takes the same request type, for example getGroupOrderList for
     * OrderRequest and groupOrderDetails for OrderParams.
     */
    @POST("Order/search_order")
    Observable<OrderResponse> getOrderList(@Body OrderRequest request);

    @POST("Product/RepayOrder")
    Observable<OrderOperationResponse> rePay(@Body OrderParams request);

    @POST("Product/updata_order_status")
    Observable<BaseResponseInfo> updateOrderState(@Body OrderParams request);

    @POST("Order/order_detail")
    Observable<OrderDetialsResponse> orderDetails(@Body OrderParams request);

    @POST("Order/cancel_order")
    Observable<OrderOperationResponse> cancelOrder(@Body OrderParams request);

    @POST("Order/confirm_order")
    Observable<OrderOperationResponse> confirmOrder(@Body OrderParams request);

    /**
     * Neither getProtocol nor getAbout sends parameters; both return the plain BaseResponseInfo
     * wrapper.
     */
    @GET("User/protocol")
    Observable<BaseResponseInfo> getProtocol();

    @GET("Feedback/about")
    Observable<BaseResponseInfo> getAbout();

    @POST("Feedback/add_feedback")
    Observable<BaseResponseInfo> addFeedBack(@Body FeedBackRequest request);

    @POST("Feedback/complaint_add")
    Observable<BaseResponseInfo> addComplaint(@Body FeedBackRequest feedBackRequest);

    @POST("Feedback/customer_service")
    Observable<BaseResponseInfo> centerOfService();

    /**
     * resetPhoneNum reuses LoginRequest and, like thirdLoginTiePhone, parses
     * UploadProfileResponse.
     */
    @POST("Center/set_phone")
    Observable<UploadProfileResponse> resetPhoneNum(@Body LoginRequest request);

    @GET("Center/phone_get_code")
    Observable<BaseResponseInfo> getUpdateCode(@Query("phone") String phone);

    @POST("Center/portrait")
    Observable<UploadProfileResponse> uploadProfile(@Body UploadRequest request);

    @POST("Center/nickname")
    Observable<UploadProfileResponse> uploadNickName(@Body UploadRequest request);

    /**
     * Returns LoginResponse directly, not wrapped in BaseResponseInfo as postLogin's result is.
     */
    @POST("User/order_num")
    Observable<LoginResponse> getOrderNum(@Body OrderParams request);

    @POST("Order/draw_bill")
    Observable<BaseResponseInfo> giveInvoice(@Body InvoiceInfoBean request);

    @POST("ShopTeamBuy/PayOrderByAlipay")
    Observable<OrderOperationResponse> alipayForGroup(@Body PayRequest request);

    @POST("ShopTeamBuy/PayOrderByTenpay")
    Observable<OrderOperationResponse> wxpayForGroup(@Body PayRequest request);

    @POST("ShopTeamBuy/order_confirm")
    Observable<OrderOperationResponse> confirmGroupOrder(@Body OrderParams request);

    @POST("ShopTeamBuy/order_delete")
    Observable<OrderOperationResponse> deleteGroupOrder(@Body OrderParams request);

    /**
     * getALlGroupList, getGroupDetails, getGroupList and teamBuyDetails all post GroupListRequest
     * and differ only in path and response class.
     */
    @POST("ShopTeamBuy/teambuy_list")
    Observable<AllGroupListResponse> getALlGroupList(@Body GroupListRequest request);

    @POST("ShopTeamBuy/order_list")
    Observable<GroupOrderResponse> getGroupOrderList(@Body OrderRequest request);

    @POST("ShopTeamBuy/update_order_status")
    Observable<BaseResponseInfo> updateGroupOrderState(@Body OrderParams request);

    @POST("ShopTeamBuy/order_detail")
    Observable<OrderDetialsResponse> groupOrderDetails(@Body OrderParams request);

    @POST("ShopTeamBuy/details")
    Observable<StoreDetailsResponse> getGroupDetails(@Body GroupListRequest request);

    @POST("ShopTeamBuy/RepayOrder")
    Observable<OrderOperationResponse> groupRepay(@Body OrderParams request);

    @POST("ShopTeamBuy/team_buy_list")
    Observable<GroupListResponse> getGroupList(@Body GroupListRequest request);

    /**
     * JoinGroupRequest is posted both to order_perfect and to join_team; join_team parses the same
     * CommiteOrderResponse as commitOrder.
     */
    @POST("ShopTeamBuy/order_perfect")
    Observable<CompleteUserAdress> getUserCompleteAdress(@Body JoinGroupRequest rquest);

    @POST("ShopTeamBuy/join_team")
    Observable<CommiteOrderResponse> joinTeam(@Body JoinGroupRequest rquest);

    @POST("ShopTeamBuy/teambuy_detail")
    Observable<TeamBuyDetails> teamBuyDetails(@Body GroupListRequest rquest);

    /**
     * Comments for a product are requested with a JoinCartRequest body, the same type joinToCart
     * uses.
     */
    @POST("Comment/get_product_comment_list")
    Observable<AllCommentsResponse> getAllComments(@Body JoinCartRequest rquest);

    @POST("Comment/product_comment")
    Observable<BaseResponseInfo> commitComments(@Body CommentRquest commentRquest);

    @POST("ShopTeamBuy/product_comment")
    Observable<BaseResponseInfo> commitGroupComments(@Body CommentRquest commentRquest);

    @POST("Comment/get_comment_list")
    Observable<OrderTagsResponse> getCommentsTags();

    @POST("Coupon/get_coupon")
    Observable<CouponResponse> getCoupon(@Body CouponRequestBean rquest);

    /**
     * Overloads the body-less getSorts above. Java picks this one only when a PayRequest argument
     * is passed, and it returns SortsTags rather than TagsResponse.
     */
    @POST("Stores/get_store_sort")
    Observable<SortsTags> getSorts(@Body PayRequest rquest);

    @POST("Stores/get_store_brand")
    Observable<SortsTags> getBrandSorts(@Body PayRequest rquest);

    @POST("Stores/search")
    Observable<ResultListEntry> getSearchResult(@Body StorePositionRequest rquest);

    /**
     * Both position calls post StorePositionRequest. They differ in path and in the bean each list
     * element is parsed into: IndexStoresInfoResponse.DatasBean here and
     * StoreListResponse.DatasBean next.
     */
    @POST("Stores/store_position")
    Observable<BaseResponseInfo<List<IndexStoresInfoResponse.DatasBean>>> getStoresPosition(@Body StorePositionRequest rquest);

    @POST("Stores/store_position_list")
    Observable<BaseResponseInfo<List<StoreListResponse.DatasBean>>> getStoresPositionList(@Body StorePositionRequest request);

    @GET("Center/collection_list")
    Observable<CollectBean> getCollect(@Query("uid") String uid);

    /**
     * Removing a collection entry reuses the AddAddressRequest body type.
     */
    @POST("Center/del_collection")
    Observable<BaseResponseInfo> cancelCollect(@Body AddAddressRequest request);

    /**
     * All five Refund calls post an AfterSaleRequest; only the path and the parsed response class
     * change.
     */
    @POST("Refund/save")
    Observable<BaseResponseInfo> submitAfterSale(@Body AfterSaleRequest request);

    @POST("Refund/refund_list")
    Observable<AfterSaleListBean> getAfterSaleList(@Body AfterSaleRequest request);

    @POST("Refund/refund_detail")
    Observable<AfterSaleDetailBean> getAfterSaleListDetail(@Body AfterSaleRequest request);

    @POST("Refund/apply_platform")
    Observable<BaseResponseInfo> getAllege(@Body AfterSaleRequest request);

    @POST("Refund/fill_logistics")
    Observable<BaseResponseInfo> getLogistics(@Body AfterSaleRequest request);

    /**
     * UpgradeResponse comes from the download package rather than from data.entry.
     */
    @POST("User/publishlog")
    Observable<UpgradeResponse> checkNewestVersion(@Body UpGradeRquest rquest);

    /**
     * Base URLs, each ending in a slash, which Retrofit's baseUrl needs so relative paths append
     * after Personal/. As a member of an interface, this class is implicitly public and static.
     */
    class HOST {
        public static final String BASE_HOST = "http://shop.example/starfinderServer/index.php/Personal/";

        public static final String OTHER_HOST = "http://203.0.113.10/starfinderServer/index.php/Personal/";

        public static final String DEBUG_HOST = "http://172.16.3.221/starfinderServer/index.php/Personal/";

        public static String generateHOST() {
            return DEBUG_HOST;
        }

    }
    /**
     * newService builds a new OkHttpClient and Retrofit on every call, so each returned service
     * has its own connection pool and dispatcher.
     */
    class Creator {
        /**
         * Retrofit's baseUrl throws IllegalArgumentException if the chosen base, including a value
         * from the starfinder.host property, does not end in a slash. The RxJava adapter makes
         * each method return an Observable that runs its call on subscription, on the subscribing
         * thread unless subscribeOn moves it.
         */
        public static ApiService newService() {
            // At BASIC, each exchange logs one request line with the body size and one response
            // line with the status, elapsed time and body size.
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BASIC keeps passwords and verification codes in request bodies out of the log
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Application interceptors run in the order they are added: the anonymous one first,
            // then logging, which therefore sees the request exactly as the first one passes it
            // on.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Forwards the request untouched; a request rebuilt here would be what
                            // the logging interceptor and the network see next.
                            return chain.proceed(chain.request());
                        }
                    })
                    .addInterceptor(httpLoggingInterceptor)
                    .build();

            // System property "starfinder.host" (e.g. the shop server stand-in's base URL) overrides
            // BASE_HOST; it is read once, when DataManager first builds the service.
            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("starfinder.host", HOST.BASE_HOST))
                    .client(client)
                    //使用gson convert数据
                    .addConverterFactory(GsonConverterFactory.create(GsonBuild.buildGson()))
                    //响应数据由RxJava处理
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(ApiService.class);
        }
    }
}
