/*
 * Declares the app's HTTP API as a Retrofit interface. Each abstract method maps to one endpoint,
 * and Retrofit generates the implementation that builds the request from the annotations and
 * returns an RxJava Observable. Nothing is sent until the Observable is subscribed, and each new
 * subscription sends the request again, so resubscribing repeats writes as well as reads.
 * Arguments travel as query strings, form fields, a raw @Body, multipart parts, a @Path segment or
 * a caller-built @Url. Responses are converted into a BaseEntity, BaseBean or BaseResponse
 * envelope, or straight into a bean, and several endpoints are declared more than once with
 * different parameter or result types.
 */
package com.calritia.snailshop.api;

import com.calritia.snailshop.bean.ActivationCodeBean;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.ActivityMessageBean;
import com.calritia.snailshop.bean.AdjustSmsBean;
import com.calritia.snailshop.bean.AttendanceBean;
import com.calritia.snailshop.bean.AttendanceGroupBean;
import com.calritia.snailshop.bean.AttendanceSchedulingBean;
import com.calritia.snailshop.bean.AttendanceStatusBean;
import com.calritia.snailshop.bean.AttendanceTeamBean;
import com.calritia.snailshop.bean.AwardListBean;
import com.calritia.snailshop.bean.BasicDomainBean;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.BrandCategoryBean;
import com.calritia.snailshop.bean.BrandCommentBean;
import com.calritia.snailshop.bean.BrandContactListBean;
import com.calritia.snailshop.bean.BrandHotBean;
import com.calritia.snailshop.bean.BrandMaterailCommentBean;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.bean.BrandProductBean;
import com.calritia.snailshop.bean.BrandTabBean;
import com.calritia.snailshop.bean.CashActivityInfo;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CashOrderBean;
import com.calritia.snailshop.bean.CashPendingInfo;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.CertificationBean;
import com.calritia.snailshop.bean.ChainProductBean;
import com.calritia.snailshop.bean.ClerkCentimeterBean;
import com.calritia.snailshop.bean.ClerkCentimeterDetailBean;
import com.calritia.snailshop.bean.ClerkCommisssionBean;
import com.calritia.snailshop.bean.ClerkSalaryBean;
import com.calritia.snailshop.bean.CloudCategoryInfo;
import com.calritia.snailshop.bean.CloudProductInfo;
import com.calritia.snailshop.bean.CofCommentBean;
import com.calritia.snailshop.bean.CofFilterBean;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.bean.CoinRuleBean;
import com.calritia.snailshop.bean.CommentBean;
import com.calritia.snailshop.bean.CosmetologyV2Entity;
import com.calritia.snailshop.bean.CustomerOrderMsg;
import com.calritia.snailshop.bean.CustomerOrderMstNewListBean;
import com.calritia.snailshop.bean.ElmAnnouncementInfo;
import com.calritia.snailshop.bean.ElmBusinessCategoryBean;
import com.calritia.snailshop.bean.ElmCityBean;
import com.calritia.snailshop.bean.ElmOnProductBean;
import com.calritia.snailshop.bean.ElmShopAptitudeInfo;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.calritia.snailshop.bean.ElmShopStatusInfo;
import com.calritia.snailshop.bean.FCOverdueBean;
import com.calritia.snailshop.bean.FITPointBean;
import com.calritia.snailshop.bean.FgManagerOrderListBean;
import com.calritia.snailshop.bean.FgNameBean;
import com.calritia.snailshop.bean.FgOrderListBean;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.bean.FightGroupHomeBean;
import com.calritia.snailshop.bean.FosterCareCostBean;
import com.calritia.snailshop.bean.FosterCareCostBeanNew;
import com.calritia.snailshop.bean.FosterCareDayBean;
import com.calritia.snailshop.bean.FosterCareDepositListBean;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.bean.FosterCarePrintSettingBean;
import com.calritia.snailshop.bean.FosterSettingBean;
import com.calritia.snailshop.bean.FreightBean;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.bean.GoodsServiceEntity;
import com.calritia.snailshop.bean.GridTaskBean;
import com.calritia.snailshop.bean.GuideBean;
import com.calritia.snailshop.bean.HealthKindBean;
import com.calritia.snailshop.bean.HelpBean;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.bean.HomeMarketingContentBean;
import com.calritia.snailshop.bean.HomePosterBean;
import com.calritia.snailshop.bean.HomeShopInfo;
import com.calritia.snailshop.bean.HomeTabBean;
import com.calritia.snailshop.bean.InviteRecordBean;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.bean.LessonCategoryBean;
import com.calritia.snailshop.bean.LiveDeviceBean;
import com.calritia.snailshop.bean.MarketBuyDetailBean;
import com.calritia.snailshop.bean.MarketBuyListBean;
import com.calritia.snailshop.bean.MarketFreightInfo;
import com.calritia.snailshop.bean.MarketOrderDetailBean;
import com.calritia.snailshop.bean.MarketOrderListBean;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.MarketShopInfo;
import com.calritia.snailshop.bean.MarketSquareCartBean;
import com.calritia.snailshop.bean.MarketSquareOrderBuildBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingDetailBean;
import com.calritia.snailshop.bean.MarketingProductBean;
import com.calritia.snailshop.bean.MedicalCaresListBean;
import com.calritia.snailshop.bean.MedicalVipBean;
import com.calritia.snailshop.bean.MemberAnalysisBean;
import com.calritia.snailshop.bean.MemberBalanceLogBean;
import com.calritia.snailshop.bean.MemberCheckListBean;
import com.calritia.snailshop.bean.MemberCouponBean;
import com.calritia.snailshop.bean.MemberCouponListBean;
import com.calritia.snailshop.bean.MemberLostListBean;
import com.calritia.snailshop.bean.MemberOrderPriceBean;
import com.calritia.snailshop.bean.MemberRankBean;
import com.calritia.snailshop.bean.MemberRepaymentLogBean;
import com.calritia.snailshop.bean.MemberShoppingCardBean;
import com.calritia.snailshop.bean.MemberShoppingCardListBean;
import com.calritia.snailshop.bean.MemberTagBean;
import com.calritia.snailshop.bean.MemberTagManageBean;
import com.calritia.snailshop.bean.MessageCategoryBean;
import com.calritia.snailshop.bean.MessageListBean;
import com.calritia.snailshop.bean.MessageSettingBean;
import com.calritia.snailshop.bean.MonthAttendanceBean;
import com.calritia.snailshop.bean.NursingHomeBean;
import com.calritia.snailshop.bean.NursingSettingBean;
import com.calritia.snailshop.bean.OcBatchDetailBean;
import com.calritia.snailshop.bean.OnceCardBatchBean;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.OnceCardLogBean;
import com.calritia.snailshop.bean.OnceCardNumBean;
import com.calritia.snailshop.bean.OnceCardRBean;
import com.calritia.snailshop.bean.OnceCardRecordInfo;
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.bean.PayResponseBean;
import com.calritia.snailshop.bean.PayWayReportListBean;
import com.calritia.snailshop.bean.PetChooseBean;
import com.calritia.snailshop.bean.PetDetailsBean;
import com.calritia.snailshop.bean.PlusRecordBean;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterCategoryBean;
import com.calritia.snailshop.bean.PosterColBean;
import com.calritia.snailshop.bean.PricingBean;
import com.calritia.snailshop.bean.ProductAnalysisBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ProductCardOnceBean;
import com.calritia.snailshop.bean.ProductCodeRecordBean;
import com.calritia.snailshop.bean.ProductListInfo;
import com.calritia.snailshop.bean.ProductRankBean;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.bean.PurchaseBean;
import com.calritia.snailshop.bean.PurchaseBrandBean;
import com.calritia.snailshop.bean.PurchaseBuildOrderBean;
import com.calritia.snailshop.bean.PurchaseCartBean;
import com.calritia.snailshop.bean.PurchaseHomeProductBean;
import com.calritia.snailshop.bean.PurchaseOrderBean;
import com.calritia.snailshop.bean.PurchaseOrderDetailBean;
import com.calritia.snailshop.bean.PurchaseOrderListBean;
import com.calritia.snailshop.bean.PurchaseProductBean;
import com.calritia.snailshop.bean.QrCodeBean;
import com.calritia.snailshop.bean.RecommendProduct;
import com.calritia.snailshop.bean.RefundRecordBean;
import com.calritia.snailshop.bean.ReportMemberBean;
import com.calritia.snailshop.bean.ReportMemberExpiredBean;
import com.calritia.snailshop.bean.ReportProductTagListBean;
import com.calritia.snailshop.bean.ReportProductTotalBean;
import com.calritia.snailshop.bean.ReportSaleBean;
import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.bean.RepurchaseListBean;
import com.calritia.snailshop.bean.RepurchaseProductBean;
import com.calritia.snailshop.bean.RepurchaseRecentOrderListBean;
import com.calritia.snailshop.bean.ReservationList;
import com.calritia.snailshop.bean.RoyaltyInfoBean;
import com.calritia.snailshop.bean.SMSRecordDetailEntity;
import com.calritia.snailshop.bean.SMSSettingBean;
import com.calritia.snailshop.bean.SalaryMarkBean;
import com.calritia.snailshop.bean.SaleListBean;
import com.calritia.snailshop.bean.SalesBean;
import com.calritia.snailshop.bean.SalesInfo;
import com.calritia.snailshop.bean.ScratchCardBean;
import com.calritia.snailshop.bean.ScratchCardPublishBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.bean.ShopDetailBean;
import com.calritia.snailshop.bean.ShopLoadedLogBean;
import com.calritia.snailshop.bean.ShopPosterLogBean;
import com.calritia.snailshop.bean.ShopVasInfo;
import com.calritia.snailshop.bean.ShoppingCardListBean;
import com.calritia.snailshop.bean.ShoppingCardRecordDetailBean;
import com.calritia.snailshop.bean.ShoppingCardRecordListBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.SmileInitBean;
import com.calritia.snailshop.bean.SmileResultBean;
import com.calritia.snailshop.bean.SmsActivityBean;
import com.calritia.snailshop.bean.SmsAllSignBean;
import com.calritia.snailshop.bean.SmsConfigEntity;
import com.calritia.snailshop.bean.SmsRecordListBean;
import com.calritia.snailshop.bean.SmsSignBean;
import com.calritia.snailshop.bean.SnailSchoolLessonListBean;
import com.calritia.snailshop.bean.SpcBannerBean;
import com.calritia.snailshop.bean.SpcListBean;
import com.calritia.snailshop.bean.SpendingBean;
import com.calritia.snailshop.bean.SqbCardAndFeeBean;
import com.calritia.snailshop.bean.SqbOrderBean;
import com.calritia.snailshop.bean.SqbOrderListBean;
import com.calritia.snailshop.bean.SqbPayRsult;
import com.calritia.snailshop.bean.SqbPrePayRespBean;
import com.calritia.snailshop.bean.StockLogBean;
import com.calritia.snailshop.bean.StockNumBean;
import com.calritia.snailshop.bean.SupplierBean;
import com.calritia.snailshop.bean.SupplierListBean;
import com.calritia.snailshop.bean.TakeawayBean;
import com.calritia.snailshop.bean.TaskAvailableTimeBean;
import com.calritia.snailshop.bean.TaskDepositBean;
import com.calritia.snailshop.bean.TicketPrintDataBean;
import com.calritia.snailshop.bean.TvBoxBean;
import com.calritia.snailshop.bean.TvBoxBroadcastBean;
import com.calritia.snailshop.bean.TvBoxChainBean;
import com.calritia.snailshop.bean.TvBoxMaterialBean;
import com.calritia.snailshop.bean.TvBoxMaterialDetailBean;
import com.calritia.snailshop.bean.TvBoxServiceBean;
import com.calritia.snailshop.bean.UserShopEntity;
import com.calritia.snailshop.bean.ViceScreenSettingBean;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.bean.VipCardChangeLogBean;
import com.calritia.snailshop.bean.VipCardDetailBean;
import com.calritia.snailshop.bean.VipLevelBean;
import com.calritia.snailshop.bean.VipPointRecordBean;
import com.calritia.snailshop.bean.VoucherUseBean;
import com.calritia.snailshop.bean.WXSubscriptionRemindStateBean;
import com.calritia.snailshop.bean.WindowOrderBean;
import com.calritia.snailshop.bean.WindowOrderExpBean;
import com.calritia.snailshop.bean.WindowOrderListBean;
import com.calritia.snailshop.bean.WithdrawalsBean;
import com.calritia.snailshop.bean.WxSendLogListBean;
import com.calritia.snailshop.bean.WxSubscriptionBindStateBean;
import com.calritia.snailshop.bean.WxSubscriptionQrCodeBean;
import com.calritia.snailshop.bean.WxSubscriptionSettingBean;
import com.calritia.snailshop.dataBean.AdBannerBean;
import com.calritia.snailshop.dataBean.BankCardApplyReq;
import com.calritia.snailshop.dataBean.BankCardBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.CashierProductsBean;
import com.calritia.snailshop.dataBean.CommissionsMsg;
import com.calritia.snailshop.dataBean.ConsumptionRankingBean;
import com.calritia.snailshop.dataBean.DeleteCartBean;
import com.calritia.snailshop.dataBean.ExpendBean;
import com.calritia.snailshop.dataBean.GetTotalSaleInfoBean;
import com.calritia.snailshop.dataBean.GiveCouponLogListBean;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.dataBean.LoginInfoBean;
import com.calritia.snailshop.dataBean.MedicalBean;
import com.calritia.snailshop.dataBean.MedicalCareBean;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.dataBean.MessageMsg;
import com.calritia.snailshop.dataBean.OneceCardListBean;
import com.calritia.snailshop.dataBean.OrderMsgNew;
import com.calritia.snailshop.dataBean.PaymentReportBean;
import com.calritia.snailshop.dataBean.PaymentReportListBean;
import com.calritia.snailshop.dataBean.PendingOrderBean;
import com.calritia.snailshop.dataBean.PlusBean;
import com.calritia.snailshop.dataBean.PrizeCategoryMsg;
import com.calritia.snailshop.dataBean.ProductRankingBean;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.dataBean.ReportProductsBean;
import com.calritia.snailshop.dataBean.ServerTimeBean;
import com.calritia.snailshop.dataBean.SmsTemplateBean;
import com.calritia.snailshop.dataBean.SmsTemplateMsg;
import com.calritia.snailshop.dataBean.UserInfoBean;
import com.calritia.snailshop.dataBean.VersionBean;
import com.calritia.snailshop.dataBean.WeChatFunction;
import com.calritia.snailshop.dataBean.WxUserEntity;
import com.snail.shop.api.BaseResponse;
import com.snail.shop.bean.AddressEntity;
import com.snail.shop.bean.CashProductListEntity;
import com.snail.shop.bean.ChatFromInfoBean;
import com.snail.shop.bean.H5UrlEntity;
import com.snail.shop.bean.IMAgreementBean;
import com.snail.shop.bean.ImSupportBean;
import com.snail.shop.bean.ImageUploadResultBean;
import com.snail.shop.bean.MessageSettingList;
import com.snail.shop.bean.OptLogFilterListBean;
import com.snail.shop.bean.OptLogRespBean;
import com.snail.shop.bean.PrebookStatusEntity;
import com.snail.shop.bean.RFMLevelEntity;
import com.snail.shop.bean.RecommendInfoBean;
import com.snail.shop.bean.RefundBalanceEntity;
import com.snail.shop.bean.ShopPayWayListEntity;
import com.snail.shop.bean.SkinBean;
import com.snail.shop.bean.SkinColorDataBean;
import com.snail.shop.bean.SpuEntity;
import com.snail.shop.bean.TipStringEntity;
import com.snail.shop.bean.TransferTimesEntity;
import com.snail.shop.bean.UUPTOrderBean;
import com.snail.shop.bean.UniJumpEntity;
import com.snail.shop.bean.WeChatMallIconBean;
import com.snail.shop.bean.WeChatMallSettingModuleBean;
import com.snail.shop.bean.WxAnalysisBusinessBean;
import com.snail.shop.bean.WxAnalysisProductBean;
import com.snail.shop.bean.WxAnalysisVisitorBean;
import com.snail.shop.bean.YqbStatusEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * The query map turns each entry into key=value, so a LinkedHashMap holding shopId=5 and
     * page=1 gives ?shopId=5&page=1. A null key or value makes Retrofit throw
     * IllegalArgumentException while it builds the request. The body is parsed straight into
     * PendingOrderBean with no envelope. The v2/cart/ family (list, count, del, save, cash_save)
     * is separate from the v2/carts/ family used by the cash cart calls.
     */
    @GET("v2/cart/list")
    Observable<PendingOrderBean> GetCartInfo(@QueryMap Map<String, Integer> params);

    /**
     * Uses the same Integer-only query map as GetCartInfo, but the reply is the untyped BaseBean
     * envelope, so the payload has no declared bean type.
     */
    @GET("v2/temp/getByTypes")
    Observable<BaseBean> GetTemplateByTypes(@QueryMap Map<String, Integer> params);

    /**
     * The values are Objects, and each one goes through its toString by default: Integer 3 is sent
     * as 3 and Boolean true as true. A nested object is sent as its toString text, not serialized
     * field by field.
     */
    @GET("v2/ScratchCard/Prize/Category/getList")
    Observable<BaseEntity<List<PrizeCategoryMsg>>> ScratchCardGetCategoryList(@QueryMap Map<String, Object> params);

    /**
     * The BaseEntity is raw, so the envelope is parsed but its payload has no compile-time type.
     * The same holds for every method here that returns a bare BaseEntity.
     */
    @POST("v2/activation/plus")
    Observable<BaseEntity> activationService(@Body RequestBody body);

    /**
     * Retrofit passes the caller's RequestBody through unchanged. Its media type and encoding are
     * whatever the caller gave it when creating it, and that holds for every RequestBody parameter
     * in this interface.
     */
    @POST("v2/add/brand/ready_review")
    Observable<BaseEntity> addBrand(@Body RequestBody body);

    /**
     * Comments on brand material are posted here, removed with delBrandMaterailCommentById and
     * listed by getBrandMaterailCommentList through a caller-built URL.
     */
    @POST("v2/merchant/brand/fodder/comment")
    Observable<BaseEntity<BrandMaterailCommentBean>> addBrandMaterailComment(@Body RequestBody body);

    @POST("v2/Category/addCategory")
    Observable<BaseEntity> addCategory(@Body RequestBody body);

    /**
     * The payload type is the nested ListBean of CofCommentBean, the outer type that getCofComment
     * returns. A single posted comment therefore comes back in the nested shape rather than as a
     * full page.
     */
    @POST("v2/fodder/do/comment")
    Observable<BaseEntity<CofCommentBean.ListBean>> addCofComment(@Body RequestBody body);

    @POST("v2/User/addFeedback")
    Observable<BaseEntity> addFeedback(@Body RequestBody body);

    /**
     * Declares an Integer payload, as do addMember, addReservation and saveProduct among the
     * create calls. If the envelope's data is null, assigning it to an int unboxes null and throws
     * NullPointerException.
     */
    @POST("v2/foster/save")
    Observable<BaseEntity<Integer>> addFosterCare(@Body RequestBody body);

    /**
     * Posts under v2/Task/FosterCare, while the foster records themselves use v2/foster.
     * getComments reads these comments and delFosterCareComment removes them, both under the
     * Task/FosterCare prefix.
     */
    @POST("v2/Task/FosterCare/addComment")
    Observable<BaseEntity> addFosterCareRecord(@Body RequestBody body);

    /**
     * Belongs to the stocktaking calls under v2/shop/stocktaking: save, product add, do, filled,
     * status update and the two deletes. Most of them return BaseBean; stocktakingCopy returns
     * BaseEntity, and exportStocktaking uses the separate v2/shop_stocktaking prefix.
     */
    @POST("v2/shop/stocktaking/product/add")
    Observable<BaseBean> addInventoryProducts(@Body RequestBody body);

    @FormUrlEncoded
    @POST("v2/location/add")
    Observable<BaseBean> addLocation(@Field("shopId") int shopId, @Field("province") String province, @Field("city") String city, @Field("address") String address, @Field("lat") double lat, @Field("lon") double lon);

    /**
     * The mall product calls (add, edit, off, sort, image del) return BaseBean.
     * updateWindowProductsStatus, under the same v2/mall/product prefix, returns
     * BaseEntity<Object> instead.
     */
    @POST("v2/mall/product/add")
    Observable<BaseBean> addMallProduct(@Body RequestBody body);

    /**
     * A single add returns an Integer payload, while batchAddMember returns List<Long>, so results
     * from the two paths arrive in different numeric types.
     */
    @POST("v2/Members/add")
    Observable<BaseEntity<Integer>> addMember(@Body RequestBody body);

    /**
     * Tag membership is written through v2/shop/tags (add, add_members, del_member, update, del).
     * Tag lists are read from the separate v2/member/tags paths in getDefaultMemberTags and
     * getMemberTagManageList.
     */
    @POST("v2/shop/tags/add_members")
    Observable<BaseEntity> addMembersToTag(@Body RequestBody body);

    @POST("v2/shop/tags/add")
    Observable<BaseEntity<Integer>> addMemebrTag(@Body RequestBody body);

    /**
     * Once-card definitions live under v2/Shop (addOnceCards, delOnceCard, getOnceCards). A
     * member's own cards come from v2/Members/getMemberOnceCards.
     */
    @POST("v2/Shop/addOnceCards")
    Observable<BaseEntity> addOnceCard(@Body RequestBody body);

    /**
     * Creates the reminder under v2/repurchase_reminder; addRepurchaseProducts posts its products
     * under v2/repurchase_product. getRepurchaseDetails reads a reminder's detail through a
     * v2/repurchase_product path, so both prefixes are involved in one reminder.
     */
    @POST("v2/repurchase_reminder/add_repurchase_reminder")
    Observable<BaseEntity<Integer>> addRepurchase(@Body RequestBody body);

    @POST("v2/repurchase_product/add_repurchase_product")
    Observable<BaseEntity> addRepurchaseProducts(@Body RequestBody body);

    /**
     * Saves through v2/Task/save. The same Task resource is read by getTask and getTaskList and
     * changed by updateStatus, disposeTask, updateFosterCareMark and updateFosterCareTime.
     */
    @POST("v2/Task/save")
    Observable<BaseEntity<Integer>> addReservation(@Body RequestBody body);

    /**
     * Spending entries are added here, removed by delSpending and read back by getSpending, which
     * parses into ExpendBean through a caller-built URL.
     */
    @POST("v2/Shop/addSpending")
    Observable<BaseEntity> addSpending(@Body RequestBody body);

    @POST("v2/Shop/addStaff")
    Observable<BaseEntity> addStaff(@Body RequestBody body);

    @POST("v2/wx/shops/addWechat")
    Observable<BaseEntity> addWeChatSubscription(@Body RequestBody body);

    /**
     * Sent as a POST, so whatever the caller wants counted travels in the body rather than the
     * query string. The result is an AdjustSmsBean.
     */
    @POST("v2/group_sms/msg/count")
    Observable<BaseEntity<AdjustSmsBean>> adjustInputCount(@Body RequestBody body);

    @POST("v2/chat/agreement/sign")
    Observable<BaseEntity> agreeIMProtocol();

    /**
     * Sends one event. postAnalysis sends a batch to v2/analysis_es/batch_action.
     */
    @POST("v2/analysis_es/action")
    Observable<BaseEntity> analysisAction(@Body RequestBody body);

    @POST("v2/chat/group/apply_in")
    Observable<BaseEntity> applyInGroup(@Body RequestBody body);

    @POST("v2/attendance/clock_in")
    Observable<BaseEntity> attendancePunch(@Body RequestBody body);

    /**
     * saveElmBarCode posts to v2/ele/save_barcode; this call uses the separate auto_save_bar_code
     * endpoint.
     */
    @POST("v2/ele/auto_save_bar_code")
    Observable<BaseEntity> autoSaveElmBarCode(@Body RequestBody body);

    @POST("v2/ScratchCard/Activity/awardPrize")
    Observable<BaseEntity> awardPrize(@Body RequestBody body);

    @POST("v2/bank_auth/apply")
    Observable<BaseBean> bankCardApply(@Body BankCardApplyReq request);

    /**
     * Form-encoded with a single id field. updateBannerClickCount posts a RequestBody to
     * v2/Basic/update_banners_click, and updateAdBannerClickCount posts to v2/ad_banners/see.
     */
    @FormUrlEncoded
    @POST("v2/Basic/Banner/count")
    Observable<BaseBean> bannerClickCount(@Field("id") int id);

    /**
     * The cloud product calls are POSTs even when they only read (getCloudProductList,
     * getCloudProductDetail), so their filters travel in the body rather than the query string.
     */
    @POST("v2/cloud_product/product/batch_add")
    Observable<BaseEntity> batchAddCloudProduct(@Body RequestBody body);

    @POST("v2/Members/batchAdd")
    Observable<BaseEntity<List<Long>>> batchAddMember(@Body RequestBody body);

    /**
     * Posts to v2/product/on_batch; onChainProduct posts to the single v2/product/on endpoint.
     */
    @POST("v2/product/on_batch")
    Observable<BaseEntity> batchOnProduct(@Body RequestBody body);

    @POST("v2/task/recommend_product/batch_save")
    Observable<BaseEntity> batchSaveRecommendProducts(@Body RequestBody body);

    @POST("v2/ele/register_shop")
    Observable<BaseEntity> bindElmShop(@Body RequestBody body);

    /**
     * The TV box binding is handled by bind here, tvBoxRebind, unbindTvBox and saveTvBoxInfo, all
     * under v2/tv_box/box.
     */
    @POST("v2/tv_box/box/bind")
    Observable<BaseEntity> bindTvBox(@Body RequestBody body);

    @POST("v2/Passport/binding/wx")
    Observable<BaseEntity> bindWeiXin(@Body RequestBody body);

    /**
     * Uses the relative v1/cyj/feeds path. Its read counterpart getWxCardBindState writes the path
     * with a leading slash, which Retrofit resolves differently.
     */
    @POST("v1/cyj/feeds/bind")
    Observable<BaseEntity> bindWxCard(@Body RequestBody body);

    @POST("v2/market/request_buy_product/build_order")
    Observable<BaseEntity<Integer>> buildMarketRequestBuyOrder(@Body RequestBody body);

    /**
     * The market square order calls are initMarketSquareOrder, this build call,
     * payMarketSquareOrder, cancelMarketOrder, completeMarketOrder, sendMarketOrder and
     * readMarketOrder, all under v2/market.
     */
    @POST("v2/market/order/build")
    Observable<BaseEntity<MarketSquareOrderBuildBean>> buildMarketSquareOrder(@Body RequestBody body);

    /**
     * Returns PayInfo, the same payload type as payMarketSquareOrder and payPurchaseFromOther.
     */
    @POST("v2/shop_plus/build/order")
    Observable<BaseEntity<PayInfo>> buildOrder(@Body RequestBody body);

    /**
     * The purchase mall order calls are initPurchaseOrder (PurchaseOrderBean), this build call
     * (PurchaseBuildOrderBean), payPurchaseFromFunds or payPurchaseFromOther, and then cancel,
     * refund or receivingGoodsPurchaseOrder.
     */
    @POST("v2/purchase_mall/order/build/order")
    Observable<BaseEntity<PurchaseBuildOrderBean>> buildPurchaseOrder(@Body RequestBody body);

    @POST("v2/market/order/cancel")
    Observable<BaseEntity> cancelMarketOrder(@Body RequestBody body);

    @POST("v2/market/request_buy_product/cancel")
    Observable<BaseEntity> cancelMarketRequestBuyOrder(@Body RequestBody body);

    /**
     * Posts to micropay/cancel. The payment itself goes to v2/order/funds/micropay through
     * payOrder or payFromFace.
     */
    @POST("v2/order/funds/micropay/cancel")
    Observable<BaseBean> cancelMicropay(@Body RequestBody body);

    @POST("v2/purchase_mall/order/cancel")
    Observable<BaseEntity> cancelPurchaseOrder(@Body RequestBody body);

    /**
     * A GET whose payload is declared as a String.
     */
    @GET("v2/tv_box/cat/login")
    Observable<BaseEntity<String>> catLogin(@QueryMap Map<String, Object> params);

    /**
     * Shares v2/Shop/Certification/get with getCertificationInfo. This one sends only shopId and
     * returns BaseBean; the other takes a query map and returns a typed CertificationBean.
     */
    @GET("v2/Shop/Certification/get")
    Observable<BaseBean> certification(@Query("shopId") int shopId);

    /**
     * Form-encoded, so a null password is left out of the body entirely rather than sent empty.
     * setMemberPsw sends a RequestBody to v2/member/setpsw instead.
     */
    @FormUrlEncoded
    @POST("v2/member/valipsw")
    Observable<BaseBean> checkMemberPsw(@Field("member_id") int memberId, @Field("password") String password);

    @GET("v2/wx/shopsconfig/isSet")
    Observable<BaseEntity<WxSubscriptionBindStateBean>> checkWxSubscriptionIsSet(@Query("shop_id") int shopId);

    /**
     * The merchant status comes back as a bare Integer payload, so the same null-unboxing rule as
     * the create calls applies.
     */
    @GET("v2/sqb/merchant_status")
    Observable<BaseEntity<Integer>> checkoutSqbState(@Query("shop_id") int shopId);

    @POST("v2/shop/clear_cache")
    Observable<BaseEntity> clearCache(@Body RequestBody body);

    /**
     * Posts to v2/market/carts/del. editMarketSquareCart changes the same cart and returns its
     * MarketSquareCartBean.
     */
    @POST("v2/market/carts/del")
    Observable<BaseEntity> clearMarketSquareCart(@Body RequestBody body);

    /**
     * Posts to v2/merchant/brand/collection, while setBrandCollection posts to
     * v2/merchant/brand/docol.
     */
    @POST("v2/merchant/brand/collection")
    Observable<BaseEntity> colBrand(@Body RequestBody body);

    @POST("v2/poster/collection")
    Observable<BaseEntity> colPoster(@Body RequestBody body);

    @POST("v2/tv_box/poster/action")
    Observable<BaseEntity> colTvBoxPoster(@Body RequestBody body);

    @GET("v2/Shop/Staff/sale")
    Observable<BaseEntity<List<CommissionsMsg>>> commissions(@QueryMap Map<String, Object> params);

    @POST("v2/market/order/complete")
    Observable<BaseEntity> completeMarketOrder(@Body RequestBody body);

    /**
     * A GET, so every argument goes into the query string. in_price is a double passed through
     * toString, so 12.5 is sent as in_price=12.5. The raw BaseEntity gives the computed result no
     * declared type.
     */
    @GET("v2/product/compute/in_price")
    Observable<BaseEntity> computeStockInPrice(@Query("shop_id") int shopId, @Query("product_id") int productId, @Query("in") int inCount, @Query("in_price") double inPrice);

    /**
     * Form-encoded with snake_case keys. getConvertList lists products under v2/shop/convertlist.
     */
    @FormUrlEncoded
    @POST("v2/members/convert")
    Observable<BaseEntity> convertProduct(@Field("shop_id") int shopId, @Field("member_id") int memberId, @Field("product_id") int productId);

    @POST("v2/snail_school/order/create")
    Observable<BaseEntity<PayResponseBean>> createBuyLessonOrder(@Body RequestBody body);

    /**
     * Builds from the v2/carts cart and returns a CashOrderBean. createOrder builds through
     * v2/Order/build and returns only a BaseBean.
     */
    @POST("v2/carts/build_order_new")
    Observable<BaseEntity<CashOrderBean>> createCashOrder(@Body RequestBody body);

    @POST("v2/Order/build")
    Observable<BaseBean> createOrder(@Body RequestBody body);

    @POST("v2/Shop/create")
    Observable<BaseEntity> createShop(@Body RequestBody body);

    @POST("v2/attendance/del_attendance_group")
    Observable<BaseEntity> delAttendanceGroup(@Body RequestBody body);

    @POST("v2/merchant/brand/fodder/comment/del")
    Observable<BaseEntity> delBrandMaterailCommentById(@Body RequestBody body);

    @POST("v2/merchant/brand/fodder/del")
    Observable<BaseEntity> delBrandMaterial(@Body RequestBody body);

    /**
     * Returns the cart as a CashCartInfo, the same type that getCashCart, editCashCart,
     * editCashCartMember and updateOrderInfo return, so each edit hands back a full cart.
     */
    @POST("v2/carts/del")
    Observable<BaseEntity<CashCartInfo>> delCashCart(@Body RequestBody body);

    /**
     * Shares v2/cart/del with deleteCart. This one posts a RequestBody; deleteCart sends form
     * fields and parses the reply as DeleteCartBean.
     */
    @POST("v2/cart/del")
    Observable<BaseEntity> delCashPending(@Body RequestBody body);

    @POST("v2/Category/del")
    Observable<BaseEntity> delCategory(@Body RequestBody body);

    @POST("v2/fodder/del/comment")
    Observable<BaseEntity> delCofComment(@Body RequestBody body);

    /**
     * Pairs with saveDiscount, which posts to v2/Shop/saveMemberLevelCategory; both return
     * BaseBean.
     */
    @POST("v2/Shop/delMemberLevelCategory")
    Observable<BaseBean> delDiscount(@Body RequestBody body);

    @POST("v2/Task/FosterCare/delComments")
    Observable<BaseEntity> delFosterCareComment(@Body RequestBody body);

    /**
     * Foster pricing modes are written by setFosterSetting (v2/foster/batch/add), removed here and
     * read by getFosterSetting through a caller-built URL.
     */
    @POST("v2/foster/del/foster_pricing_mode")
    Observable<BaseEntity> delFosterSetting(@Body RequestBody body);

    /**
     * Removes members from a chat group; applyInGroup posts a request to join.
     */
    @POST("v2/chat/group/del/member")
    Observable<BaseEntity> delIMGroupMembers(@Body RequestBody body);

    /**
     * Pairs with editLiveDevice, which posts to v2/foster/add_device, and getLiveDeviceList.
     */
    @POST("v2/foster/del_device")
    Observable<BaseEntity> delLiveDevice(@Body RequestBody body);

    @POST("v2/mall/product/image/del")
    Observable<BaseBean> delMallPic(@Body RequestBody body);

    /**
     * Both keys are form fields in snake_case; shop_id and id are sent whether or not they are
     * zero, because primitives cannot be null.
     */
    @FormUrlEncoded
    @POST("v2/hospital/medical_cares/del")
    Observable<BaseEntity> delMedicalCares(@Field("shop_id") int shopId, @Field("id") int id);

    /**
     * The medicine id is sent under the key m_id, not id.
     */
    @FormUrlEncoded
    @POST("v2/hospital/medicines/del")
    Observable<BaseBean> delMedicines(@Field("shop_id") int shopId, @Field("m_id") int medicineId);

    @POST("v2/marketing_activity/del/member_coupon")
    Observable<BaseEntity> delMemberCoupon(@Body RequestBody body);

    /**
     * Uses camelCase form keys, shopId and levelId, unlike the snake_case keys of delMedicalCares
     * above.
     */
    @FormUrlEncoded
    @POST("v2/Shop/delMemberLevel")
    Observable<BaseBean> delMemberLevel(@Field("shopId") int shopId, @Field("levelId") int levelId);

    @POST("v2/shopping_card/del/member/shopping_card")
    Observable<BaseEntity> delMemberShoppingCard(@Body RequestBody body);

    @POST("v2/message/del")
    Observable<BaseEntity> delMessage(@Body RequestBody body);

    @POST("v2/Shop/delOnceCard")
    Observable<BaseEntity> delOnceCard(@Body RequestBody body);

    @POST("v2/fodder/del")
    Observable<BaseEntity> delOwnMaterial(@Body RequestBody body);

    @POST("v2/Members/delPet")
    Observable<BaseEntity> delPet(@Body RequestBody body);

    /**
     * Posts to v2/Product/delByIds, so the body is expected to name the products to remove.
     */
    @POST("v2/Product/delByIds")
    Observable<BaseEntity> delProduct(@Body RequestBody body);

    /**
     * Deletes a whole tag. removeProductFromProductTag detaches single products through
     * v2/product_tags/del_product, and productsAddTag attaches them.
     */
    @POST("v2/product_tags/del")
    Observable<BaseEntity> delProductTag(@Body RequestBody body);

    @POST("v2/task/recommend_product/del")
    Observable<BaseEntity> delRecommendProduct(@Body RequestBody body);

    @POST("v2/repurchase_reminder/del_repurchase_reminder")
    Observable<BaseEntity> delRepurchase(@Body RequestBody body);

    @POST("v2/repurchase_product/del_repurchase_product")
    Observable<BaseEntity> delRepurchaseProducts(@Body RequestBody body);

    /**
     * Shop addresses are saved by saveShopAddress, made default by setDefaultAddress and listed by
     * getShopAddressList.
     */
    @POST("v2/shop_address/del")
    Observable<BaseEntity> delShopAddress(@Body RequestBody body);

    /**
     * Returns BaseEntity<Object>, as do the other skin settings calls such as setRecommendProducts
     * and setIsCustomRecommend.
     */
    @POST("v2/skin/del_shop_recommend")
    Observable<BaseEntity<Object>> delShopRecommend(@Body RequestBody body);

    @POST("v2/tv_box/shop_poster/del")
    Observable<BaseEntity> delShopTvBoxPoster(@Body RequestBody body);

    @POST("v2/shopping_card/del")
    Observable<BaseEntity> delShoppingCard(@Body RequestBody body);

    @POST("v2/Shop/delSpending")
    Observable<BaseEntity> delSpending(@Body RequestBody body);

    @POST("v2/shop/supplier/delete")
    Observable<BaseEntity> delSupplier(@Body RequestBody body);

    @POST("v2/shop/tags/del")
    Observable<BaseEntity> delTag(@Body RequestBody body);

    @POST("v2/ad/delete")
    Observable<BaseEntity> deleteAd(@Body RequestBody body);

    /**
     * A form-encoded field map: each entry becomes a field, and a null key or value makes Retrofit
     * throw IllegalArgumentException. The reply is parsed straight into DeleteCartBean.
     */
    @FormUrlEncoded
    @POST("v2/cart/del")
    Observable<DeleteCartBean> deleteCart(@FieldMap Map<String, Integer> params);

    @POST("v2/cosmetology/del")
    Observable<BaseEntity> deleteCosmetology(@Body RequestBody body);

    @FormUrlEncoded
    @POST("v2/shop/stocktaking/del")
    Observable<BaseBean> deleteInventory(@Field("stocktaking_id") int stocktakingId, @Field("shop_id") int shopId);

    /**
     * Removes one product row; the stocktaking_id field names the stocktaking it belongs to.
     */
    @FormUrlEncoded
    @POST("v2/shop/stocktaking/product/del")
    Observable<BaseBean> deleteInventoryProduct(@Field("id") int id, @Field("shop_id") int shopId, @Field("stocktaking_id") int stocktakingId);

    @POST("v2/Members/del")
    Observable<BaseEntity> deleteMember(@Body RequestBody body);

    @POST("v2/Shop/deleteStaff")
    Observable<BaseEntity> deleteStaff(@Body RequestBody body);

    /**
     * Returns BaseBean, unlike most Task writes, which return BaseEntity.
     */
    @POST("v2/Task/dispose")
    Observable<BaseBean> disposeTask(@Body RequestBody body);

    /**
     * Posts to v2/pin/edit/end_time. updateFightGroup posts to v2/pin/update/status, and
     * saveFightGroup to v2/pin/save.
     */
    @POST("v2/pin/edit/end_time")
    Observable<BaseEntity> downFightGroup(@Body RequestBody body);

    @POST("v2/carts/add_product")
    Observable<BaseEntity<CashCartInfo>> editCashCart(@Body RequestBody body);

    /**
     * Posts to v2/cats/change_member and returns the cart as CashCartInfo.
     */
    @POST("v2/cats/change_member")
    Observable<BaseEntity<CashCartInfo>> editCashCartMember(@Body RequestBody body);

    @POST("v2/foster/update/foster")
    Observable<BaseEntity> editFosterCare(@Body RequestBody body);

    @POST("v2/foster/add_device")
    Observable<BaseEntity> editLiveDevice(@Body RequestBody body);

    @POST("v2/mall/product/edit")
    Observable<BaseBean> editMallProduct(@Body RequestBody body);

    @POST("v2/mall/shop/save")
    Observable<BaseBean> editMallShop(@Body RequestBody body);

    /**
     * Returns the edited market cart in the same MarketSquareCartBean shape that
     * getMarketSquareCart returns.
     */
    @POST("v2/market/carts/edit")
    Observable<BaseEntity<MarketSquareCartBean>> editMarketSquareCart(@Body RequestBody body);

    /**
     * Posts to a batch path. updateMemberLevel posts to v2/Members/updateMemberLevelId.
     */
    @POST("v2/Members/batch/edit/member_level")
    Observable<BaseBean> editMemberLevel(@Body RequestBody body);

    @POST("v2/shopping_card/edit/member/shopping_card")
    Observable<BaseEntity> editMemberShoppingCard(@Body RequestBody body);

    /**
     * The purchase cart is changed here and read by getPurchaseCart; both return PurchaseCartBean.
     */
    @POST("v2/purchase_mall/order/carts/add_product")
    Observable<BaseEntity<PurchaseCartBean>> editPurchaseCart(@Body RequestBody body);

    @POST("v2/task/recommend_product/save")
    Observable<BaseEntity> editRecommendProduct(@Body RequestBody body);

    /**
     * Excel settings are posted here; sendExcelEmail posts to v2/excel/send/email.
     */
    @POST("v2/excel/set/auto_back_data")
    Observable<BaseEntity> excelAutoExportSet(@Body RequestBody body);

    /**
     * Executes medical care records through a RequestBody. updatePetMedicalCares posts form fields
     * to the execute/update path.
     */
    @POST("v2/hospital/medical_cares/execute")
    Observable<BaseBean> executeMedicalCares(@Body RequestBody body);

    /**
     * The export calls (balance water, market orders, sale logs, stocktaking) all return a raw
     * BaseEntity.
     */
    @POST("v2/member/export_balance_water")
    Observable<BaseEntity> exportBalanceWater(@Body RequestBody body);

    @POST("v2/market/order/out_excel")
    Observable<BaseEntity> exportMarketOrder(@Body RequestBody body);

    @POST("v2/order/get/export_shop_orders_by_time")
    Observable<BaseEntity> exportSaleLogs(@Body RequestBody body);

    @POST("v2/shop_stocktaking/export")
    Observable<BaseEntity> exportStocktaking(@Body RequestBody body);

    @POST("v2/shop/stocktaking/product/filled")
    Observable<BaseBean> filledProducts(@Body RequestBody body);

    /**
     * Parsed straight into BankCardBean with no envelope. getBankCardCode and bankCardApply use
     * the same v2/bank_auth prefix.
     */
    @GET("v2/bank_auth/by_shop_id")
    Observable<BankCardBean> findBankCard(@Query("shop_id") int shopId);

    @GET
    Observable<BaseEntity<List<SalesBean>>> findSale(@Url String url);

    /**
     * shopId and both times are Strings, so a null value is left out of the query rather than
     * failing.
     */
    @GET("v2/Statistics/findSaleCount")
    Observable<BaseEntity<SalesInfo>> findSaleCount(@Query("shopId") String shopId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET("v2/Shop/findSmsSendLog")
    Observable<BaseBean> findSmsSendLog(@QueryMap Map<String, Object> params);

    @GET("v2/Shop/findSmsSendLogCount")
    Observable<BaseBean> findSmsSendLogCount(@Query("shopId") int shopId, @Query("phone") String phone);

    /**
     * Adds products to a foster record; fosterDeleProduct removes them.
     */
    @POST("v2/foster/add/products")
    Observable<BaseEntity> fosterAddProducts(@Body RequestBody body);

    @POST("v2/foster/del/products")
    Observable<BaseEntity> fosterDeleProduct(@Body RequestBody body);

    /**
     * The Java parameter is named forType because for is a reserved word; the query key is still
     * for.
     */
    @GET("v2/funds/no_bind_payments")
    Observable<BaseBean> fundNoBindPayments(@Query("shop_id") int shopId, @Query("for") int forType);

    @GET("v2/ScratchCard/Activity/getActivityHitLog")
    Observable<BaseEntity<AwardListBean>> getActivityHitLog(@QueryMap Map<String, Object> params);

    @GET("v2/Basic/activityList")
    Observable<BaseEntity<List<ActivityBean>>> getActivityList(@Query("shopId") int shopId);

    /**
     * Shares v2/Basic/activityList with getActivityList. A null code is left out of the query, so
     * the request then matches getActivityList's.
     */
    @GET("v2/Basic/activityList")
    Observable<BaseEntity<List<ActivityBean>>> getActivityListByCode(@Query("shopId") int shopId, @Query("code") String code);

    @GET
    Observable<BaseEntity<ActivityMessageBean>> getActivityMessage(@Url String url);

    @GET
    Observable<BaseEntity<SmsActivityBean>> getActivitySms(@Url String url);

    @GET("v2/ad_banners/list")
    Observable<BaseBean> getAdBannersList(@Query("is_font") int isFont, @Query("city") String city, @Query("province") String province);

    @GET
    Observable<BaseEntity<List<AdBannerBean>>> getAdBannersList(@Url String url);

    /**
     * The payload is parsed as SpcBannerBean, the same type as getDefaultImageList's entries and
     * getSpcBanner's entries.
     */
    @GET("v2/ad/detail")
    Observable<BaseEntity<SpcBannerBean>> getAdDetail(@QueryMap Map<String, Object> params);

    @GET("v2/Basic/getAndroidNewestVersion")
    Observable<BaseEntity<VersionBean>> getAndroidNewestVersion();

    @GET
    Observable<BaseEntity<MonthAttendanceBean>> getAttendance(@Url String url);

    @GET
    Observable<BaseEntity<List<AttendanceSchedulingBean>>> getAttendanceArrange(@Url String url);

    @GET
    Observable<BaseEntity<List<AttendanceGroupBean>>> getAttendanceGroup(@Url String url);

    @GET
    Observable<BaseEntity<AttendanceBean>> getAttendanceInfo(@Url String url);

    @GET
    Observable<BaseEntity<List<ShopsBean>>> getAttendanceStaff(@Url String url);

    @GET
    Observable<BaseEntity<List<AttendanceStatusBean>>> getAttendanceStatusList(@Url String url);

    /**
     * Reads the setting as an Integer payload; setAutoMemberStauts posts it back to
     * v2/shop/setting/automember/save.
     */
    @GET("v2/shop/setting/automember")
    Observable<BaseEntity<Integer>> getAutoMemberStatus(@Query("shop_id") int shopId);

    /**
     * Has the same payload type as getAvailableTimeDuration; only the caller-built URL tells the
     * two apart.
     */
    @GET
    Observable<BaseEntity<List<TaskAvailableTimeBean>>> getAvailableTime(@Url String url);

    @GET
    Observable<BaseEntity<List<TaskAvailableTimeBean>>> getAvailableTimeDuration(@Url String url);

    @POST("v2/Passport/getBakPassword")
    Observable<BaseEntity> getBakPassword(@Body RequestBody body);

    /**
     * Sends bank_phone in the query string of a GET. bankCardApply then posts the application.
     */
    @GET("v2/bank_auth/phone_code")
    Observable<BaseBean> getBankCardCode(@Query("shop_id") int shopId, @Query("bank_phone") String bankPhone);

    /**
     * v2/Basic/getBanner is declared five times: here, getBannerFromChannel, getChainBanner,
     * getPurchaseBanner and getSchoolHomeBanner. All post a RequestBody and return
     * List<BannerBean>, so only the body the caller builds differs.
     */
    @POST("v2/Basic/getBanner")
    Observable<BaseEntity<List<BannerBean>>> getBanner(@Body RequestBody body);

    @POST("v2/Basic/getBanner")
    Observable<BaseEntity<List<BannerBean>>> getBannerFromChannel(@Body RequestBody body);

    @GET("v2/Basic/domain")
    Observable<BaseEntity<BasicDomainBean>> getBasicDomain();

    @GET
    Observable<BaseEntity<BeautyTemplateBean.ListBean>> getBeautyPosterDetail(@Url String url);

    @GET
    Observable<BaseEntity<BrandContactListBean>> getBrandAgents(@Url String url);

    @GET("v2/merchant/category/list")
    Observable<BaseEntity<List<BrandCategoryBean>>> getBrandCategory();

    /**
     * getBrandCollection, getBrandDelete, getBrandMaterialList and getBrandOwn all parse into
     * BrandMaterialBean through a caller-built URL, so their lists share one shape.
     */
    @GET
    Observable<BaseEntity<BrandMaterialBean>> getBrandCollection(@Url String url);

    @GET
    Observable<BaseEntity<BrandMaterialBean>> getBrandDelete(@Url String url);

    @GET
    Observable<BaseEntity<List<BrandBean.ListBean>>> getBrandFromProductName(@Url String url);

    @GET
    Observable<BaseEntity<List<SellingPointGoodsCategoryBean>>> getBrandGoodsCategroies(@Url String url);

    /**
     * Returns a raw BaseEntity. getBrandInfoById parses into BrandBean.ListBean through a
     * caller-built URL.
     */
    @GET("v2/merchant/brand/info")
    Observable<BaseEntity> getBrandInfo(@Query("id") int id);

    @GET
    Observable<BaseEntity<BrandBean.ListBean>> getBrandInfoById(@Url String url);

    @GET
    Observable<BaseEntity<BrandBean>> getBrandList(@Url String url);

    @GET
    Observable<BaseEntity<BrandCommentBean>> getBrandMaterailCommentList(@Url String url);

    @GET("v2/merchant/brand/category/list")
    Observable<BaseEntity<List<BrandTabBean>>> getBrandMaterialCategory(@Query("id") int id);

    @GET("v2/merchant/fodder/info")
    Observable<BaseEntity<BrandMaterialBean.ListBean>> getBrandMaterialDetails(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<BrandMaterialBean>> getBrandMaterialList(@Url String url);

    @GET
    Observable<BaseEntity<BrandMaterialBean>> getBrandOwn(@Url String url);

    @GET("v2/merchant/brand/product/info")
    Observable<BaseEntity<BrandProductBean.ListBean>> getBrandProductDetail(@Query("id") int id);

    @GET
    Observable<BaseEntity<BrandProductBean>> getBrandProductList(@Url String url);

    @GET("v2/merchant/brand/product/num")
    Observable<BaseEntity<Integer>> getBrandProductNum(@Query("id") int id);

    @GET("v2/Product/getByBarCode")
    Observable<BaseEntity<ProductBean>> getByBarCode(@Query("shopId") int shopId, @Query("barCode") String barCode);

    @GET
    Observable<BaseEntity<ProductBean>> getByBarCode(@Url String url);

    /**
     * The map is String to String and the reply is a bare ProductRankingBean. getMemberBySales and
     * getTotalSaleInformation use the same style.
     */
    @GET("v2/order/products/getBySales")
    Observable<ProductRankingBean> getBySales(@QueryMap Map<String, String> params);

    @GET("v2/chat/support/from_info")
    Observable<BaseEntity<ChatFromInfoBean>> getC2CTopTips(@QueryMap Map<String, Object> params);

    /**
     * Counts against the v2/cart endpoint, not v2/carts; a null count unboxes to
     * NullPointerException if assigned to an int.
     */
    @GET("v2/cart/count")
    Observable<BaseEntity<Integer>> getCartCount(@QueryMap Map<String, Integer> params);

    @GET
    Observable<BaseEntity<MarketingBean>> getCashActList(@Url String url);

    @GET("v2/marketing_activity/name/list")
    Observable<BaseEntity<List<CashActivityInfo>>> getCashActicitys(@Query("shop_id") int shopId);

    /**
     * Shares the MarketingBean result type with getCashActList and getMarketingList, which take
     * caller-built URLs.
     */
    @GET("v2/marketing_activity/list")
    Observable<BaseEntity<MarketingBean>> getCashActivityList(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<CashCartInfo>> getCashCart(@Url String url);

    @GET("v2/spu/cash_category")
    Observable<BaseEntity<List<CategoryInfo>>> getCashCategory(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<List<CashPendingInfo>>> getCashPendingList(@Url String url);

    @GET("v2/spu/cash_list")
    Observable<BaseEntity<CashProductListEntity>> getCashProductList(@QueryMap Map<String, Object> params);

    /**
     * v2/Product/getList is also declared by getNewProductList, getProductListV2,
     * getProductsByCategory and searchProducts, each with a different parameter set or result
     * type. A null keywords is left out of the query.
     */
    @GET("v2/Product/getList")
    Observable<BaseBean> getCashierProductList(@Query("shopId") int shopId, @Query("categoryId") int categoryId, @Query("page") int page, @Query("keywords") String keywords, @Query("statistics") int statistics);

    @GET
    Observable<BaseBean> getCashierProductList(@Url String url);

    /**
     * v2/Shop/getCategories is declared three times. getCategories takes a String shopId, and the
     * two getCategory overloads differ only in the type of shopId.
     */
    @GET("v2/Shop/getCategories")
    Observable<BaseBean> getCategories(@Query("shopId") String shopId, @Query("hide") int hide);

    /**
     * getCategory(12, 0) binds here and returns BaseBean, while getCategory("12", 0) binds to the
     * next overload and returns BaseEntity<List<GoodsCategoryBean>>. Both send shopId=12&hide=0.
     */
    @GET("v2/Shop/getCategories")
    Observable<BaseBean> getCategory(@Query("shopId") int shopId, @Query("hide") int hide);

    @GET("v2/Shop/getCategories")
    Observable<BaseEntity<List<GoodsCategoryBean>>> getCategory(@Query("shopId") String shopId, @Query("hide") int hide);

    @GET("v2/Shop/Certification/get")
    Observable<BaseEntity<CertificationBean>> getCertificationInfo(@QueryMap Map<String, Object> params);

    @POST("v2/Basic/getBanner")
    Observable<BaseEntity<List<BannerBean>>> getChainBanner(@Body RequestBody body);

    @GET
    Observable<BaseEntity<ChainProductBean>> getChainProductList(@Url String url);

    /**
     * The payload is three nested levels of AddressEntity, each level holding a list of the next,
     * with a raw AddressEntity innermost.
     */
    @GET("v2/area_city")
    Observable<BaseEntity<List<AddressEntity<List<AddressEntity<List<AddressEntity>>>>>>> getCityArea(@QueryMap Map<String, Object> params);

    /**
     * Reads the commission settings as a RoyaltyInfoBean; updateClerkCommission posts them back to
     * v2/shop/setting/commission.
     */
    @GET("v2/shop/get/setting/commission")
    Observable<BaseEntity<RoyaltyInfoBean>> getClerkCommission(@Query("shop_id") int shopId);

    @GET
    Observable<BaseEntity<List<ClerkCommisssionBean>>> getClerkCommissions(@Url String url);

    @GET("v2/Product/getByBarCode")
    Observable<BaseEntity<ProductBean>> getCloudByBarCode(@Query("shopId") int shopId, @Query("barCode") String barCode, @Query("is_find_cloud") int isFindCloud);

    @GET
    Observable<BaseEntity<List<CloudCategoryInfo>>> getCloudCategory(@Url String url);

    @POST("v2/cloud_product/product/id")
    Observable<BaseEntity<ProductBean>> getCloudProductDetail(@Body RequestBody body);

    @POST("v2/cloud_product/product/list")
    Observable<BaseEntity<CloudProductInfo>> getCloudProductList(@Body RequestBody body);

    /**
     * A POST to v2/verify/send_sms_code whose reply carries no declared payload type.
     */
    @POST("v2/verify/send_sms_code")
    Observable<BaseEntity> getCode(@Body RequestBody body);

    @GET
    Observable<BaseEntity<CofMaterialBean>> getCofCollectionList(@Url String url);

    /**
     * Pages by page and limit; with page=2 and limit=20 the query is fodder_id=…&page=2&limit=20.
     */
    @GET("v2/fodder/get/comment")
    Observable<BaseEntity<CofCommentBean>> getCofComment(@Query("fodder_id") int fodderId, @Query("page") int page, @Query("limit") int limit);

    @GET
    Observable<BaseEntity<MessageListBean>> getCofMessageList(@Url String url);

    @GET("v2/fodder/coin/rule")
    Observable<BaseEntity<CoinRuleBean>> getCoinRule();

    @GET
    Observable<BaseEntity<BrandBean>> getColBrand(@Url String url);

    @GET("v2/Task/FosterCare/getComments")
    Observable<BaseEntity<List<CommentBean>>> getComments(@Query("taskId") int taskId);

    @GET("v2/shop/convertlist")
    Observable<BaseEntity<List<ProductBean>>> getConvertList(@QueryMap Map<String, Object> params);

    @GET("service/v1/cosmetology/{id}")
    Observable<BaseEntity<CosmetologyV2Entity>> getCosmetology(@Path("id") String id);

    @GET
    Observable<BaseEntity<BeautyListBean>> getCosmetologyList(@Url String url);

    @GET("v2/Statistics/countSpendingMembersAndOtherMembers")
    Observable<BaseEntity<CustomerOrderMsg>> getCountMembers(@QueryMap Map<String, Object> params);

    /**
     * A POST whose body carries the scanned code; the result is a QrCodeBean.
     */
    @POST("v2/product/scan_code/decode")
    Observable<BaseEntity<QrCodeBean>> getDataByQrCode(@Body RequestBody body);

    @GET("v2/Image/getList")
    Observable<BaseEntity<List<SpcBannerBean>>> getDefaultImageList(@QueryMap Map<String, Object> params);

    /**
     * Sends both shop_id and store_id; getMemberTagManageList uses the same pair of keys.
     */
    @GET("v2/member/tags/default_list")
    Observable<BaseEntity<List<MemberTagBean>>> getDefaultMemberTags(@Query("shop_id") int shopId, @Query("store_id") int storeId);

    /**
     * Reads the default shop as BaseBean; setDefaultShop posts the choice back.
     */
    @GET("v2/Shop/getDefaultShop")
    Observable<BaseBean> getDefaultShop();

    @GET("v2/Shop/getDetailByLevelId")
    Observable<BaseEntity<VipCardDetailBean>> getDetailByLevelId(@Query("level_id") int levelId);

    @GET
    Observable<BaseEntity<BeautyTemplateBean>> getDiyTemplateList(@Url String url);

    /**
     * The Elm reads take query maps and their writes post RequestBody objects under v2/ele.
     * getElmProductList and getElmCategoryList read through POST instead.
     */
    @GET("v2/ele/get_shop_categories")
    Observable<BaseEntity<List<ElmBusinessCategoryBean>>> getElmBusinessCategory(@QueryMap Map<String, Object> params);

    @POST("v2/ele/category_list")
    Observable<BaseEntity<List<CategoryInfo>>> getElmCategoryList(@Body RequestBody body);

    @GET("v2/ele/shop_cities")
    Observable<BaseEntity<List<ElmCityBean>>> getElmCities(@QueryMap Map<String, Object> params);

    @GET("v2/ele/product_detail")
    Observable<BaseEntity<ProductBean>> getElmProductDetail(@QueryMap Map<String, Object> params);

    @POST("v2/ele/product_list")
    Observable<BaseEntity<MarketProductListBean>> getElmProductList(@Body RequestBody body);

    @POST("v2/ele/get_products")
    Observable<BaseEntity<List<ProductBean>>> getElmProducts(@Body RequestBody body);

    @GET("v2/ele/get_shop_announcement")
    Observable<BaseEntity<ElmAnnouncementInfo>> getElmShopAnnouncement(@QueryMap Map<String, Object> params);

    @GET("v2/ele/get_shop_aptitude")
    Observable<BaseEntity<List<ElmShopAptitudeInfo>>> getElmShopAptitude(@QueryMap Map<String, Object> params);

    /**
     * Shares ElmShopStatusInfo with getElmShopBusinessStatus; only the path separates audit status
     * from business status.
     */
    @GET("v2/ele/shop_audit_status")
    Observable<BaseEntity<ElmShopStatusInfo>> getElmShopAuditStatus(@QueryMap Map<String, Object> params);

    @GET("v2/ele/shop_business_status")
    Observable<BaseEntity<ElmShopStatusInfo>> getElmShopBusinessStatus(@QueryMap Map<String, Object> params);

    @GET("v2/ele/get_shop_detail")
    Observable<BaseEntity<ElmShopInfo>> getElmShopInfo(@QueryMap Map<String, Object> params);

    @GET("v2/shop/get/staffs")
    Observable<BaseEntity<List<ShopsBean>>> getEnableAppointmentStaff(@Query("shop_id") String shopId);

    @GET
    Observable<BaseEntity<FreightBean>> getExpInfo(@Url String url);

    @GET
    Observable<BaseEntity<ReportMemberExpiredBean>> getExpiredCardList(@Url String url);

    /**
     * Pages by limit and page; keywords is a String and is left out of the query when null.
     */
    @GET("v2/mall/shop/express_companies/list")
    Observable<BaseBean> getExpressCompanies(@Query("shop_id") int shopId, @Query("keywords") String keywords, @Query("limit") int limit, @Query("page") int page);

    @GET
    Observable<BaseEntity<FgManagerOrderListBean.ListBean>> getFgManagerOrderDetail(@Url String url);

    /**
     * The Fg reads all take caller-built URLs. Each list bean's nested ListBean is also the result
     * type of the matching detail call.
     */
    @GET
    Observable<BaseEntity<FgManagerOrderListBean>> getFgManagerOrderList(@Url String url);

    @GET
    Observable<BaseEntity<List<FgNameBean>>> getFgNameList(@Url String url);

    @GET
    Observable<BaseEntity<FightGroupBean>> getFightGroupDetail(@Url String url);

    @GET
    Observable<BaseEntity<FightGroupHomeBean>> getFightGroupList(@Url String url);

    @GET
    Observable<BaseEntity<FgOrderListBean.ListBean>> getFightGroupOrderDetail(@Url String url);

    @GET
    Observable<BaseEntity<FgOrderListBean>> getFightGroupOrderList(@Url String url);

    /**
     * Reads foster days through a POST, so its filters travel in the body.
     */
    @POST("v2/foster/statistical/days")
    Observable<BaseEntity<FosterCareDayBean>> getFosterCareDays(@Body RequestBody body);

    @GET("v2/foster/deposit/info")
    Observable<BaseEntity<TaskDepositBean>> getFosterCareDepositInfo(@Query("shop_id") int shopId, @Query("task_id") int taskId);

    @GET("v2/foster/get/by/id")
    Observable<BaseEntity<FosterCareListBean.TasksBean>> getFosterCareDetail(@Query("task_id") int taskId);

    @GET
    Observable<BaseEntity<FosterCareListBean>> getFosterCareList(@Url String url);

    /**
     * The arrears come back as a boxed Double; a null payload unboxes to NullPointerException if
     * assigned to a double.
     */
    @GET("v2/foster/consume/arrears_amount")
    Observable<BaseEntity<Double>> getFosterCareMidCostArrears(@Query("task_id") int taskId);

    /**
     * Read through a caller-built URL; setFosterCareOverdue writes through v2/shop/setting/save,
     * the same path as saveShopTime.
     */
    @GET
    Observable<BaseEntity<FCOverdueBean>> getFosterCareOverdue(@Url String url);

    @GET("v2/shop/protocol/setting")
    Observable<BaseEntity<FosterCarePrintSettingBean>> getFosterCarePrintSetting(@QueryMap Map<String, Object> params);

    /**
     * kind chooses which cost list the server returns; the value is sent as given.
     */
    @GET("v2/foster/consume/list")
    Observable<BaseEntity<FosterCareCostBeanNew>> getFosterCostList(@Query("task_id") int taskId, @Query("kind") int kind);

    @GET("v2/foster/consume/products")
    Observable<BaseEntity<List<FosterCareCostBean>>> getFosterCoustomeProducts(@Query("shop_id") int shopId, @Query("foster_care_id") int fosterCareId);

    /**
     * start_time and end_time are longs, unlike getShopCapitalLogs, which sends int times.
     */
    @GET("v2/foster/deposit/list")
    Observable<BaseEntity<List<FosterCareDepositListBean>>> getFosterDepositList(@Query("shop_id") int shopId, @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("pay_way") int payWay);

    @GET
    Observable<BaseEntity<List<CustomerOrderMsg>>> getFosterLog(@Url String url);

    @GET
    Observable<BaseEntity<List<FosterSettingBean>>> getFosterSetting(@Url String url);

    @GET
    Observable<BaseEntity<SnailSchoolLessonListBean>> getFreeLessons(@Url String url);

    @GET
    Observable<BaseEntity<GiveCouponLogListBean>> getGiveCouponLog(@Url String url);

    /**
     * One of five methods that use the BaseResponse envelope from com.snail.shop.api. The int id
     * fills the path, so 42 gives service/v1/goods_service/42, and the map adds query keys.
     */
    @GET("service/v1/goods_service/{id}")
    Observable<BaseResponse<GoodsServiceEntity>> getGoodsService(@Path("id") int id, @QueryMap Map<String, Object> params);

    @GET("v2/Task/list/for_grid_day")
    Observable<BaseEntity<GridTaskBean>> getGridTask(@Query("shop_id") int shopId, @Query("day") int day);

    @GET("v2/group_sms/config")
    Observable<BaseEntity<SmsConfigEntity>> getGroupSmsConfig(@QueryMap Map<String, Object> params);

    @GET("v2/get/novice/guide")
    Observable<BaseEntity<List<GuideBean>>> getGuideList(@QueryMap Map<String, Object> params);

    /**
     * Uses BaseResponse, like getUserShop, getRFMList and getYqbStatus.
     */
    @GET("service/v1/h5_url")
    Observable<BaseResponse<H5UrlEntity>> getH5Url(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<BeautyListBean.ListBean>> getHealth(@Url String url);

    /**
     * Shares v2/cosmetology/getKinds with getStateKinds; this one is typed as HealthKindBean, the
     * other returns BaseBean.
     */
    @GET("v2/cosmetology/getKinds")
    Observable<BaseEntity<HealthKindBean>> getHealthKinds(@Query("shopId") int shopId);

    @GET
    Observable<BaseEntity<BeautyTemplateBean>> getHealthTemplateList(@Url String url);

    @GET("v2/questions/get_index")
    Observable<BaseEntity<List<HelpBean>>> getHelpIndexList();

    @GET
    Observable<BaseEntity<HelpBean>> getHelpList(@Url String url);

    @GET
    Observable<BaseEntity<PlusBean>> getHighVersion(@Url String url);

    @GET
    Observable<BaseEntity<List<BrandHotBean>>> getHomeBranHots(@Url String url);

    @GET
    Observable<BaseEntity<HomeFeatureBean>> getHomeFeatures(@Url String url);

    @GET
    Observable<BaseEntity<HomeMarketingContentBean>> getHomeMarketingContent(@Url String url);

    /**
     * Returns the same HomeFeatureBean as getHomeFeatures, which takes a caller-built URL.
     * setHomeFeatures and setHomeFeatureCommon post changes.
     */
    @GET("v2/get/marketing/index_list")
    Observable<BaseEntity<HomeFeatureBean>> getHomeMarketingFeatures(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<BrandBean>> getHomeOwnBrand(@Url String url);

    @GET("v2/poster/get_index_poster")
    Observable<BaseEntity<HomePosterBean>> getHomePoster(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<HomeTabBean>> getHomeTab(@Url String url);

    @GET("v2/chat/agreement/log")
    Observable<BaseEntity<IMAgreementBean>> getImAgreementLog();

    /**
     * getImMarketProductList and getImPurchaseMallList reuse the market and purchase list beans
     * for products shown in chat.
     */
    @GET("v2/market/chat/product/list")
    Observable<BaseEntity<MarketProductListBean>> getImMarketProductList(@QueryMap Map<String, Object> params);

    @GET("v2/purchase_mall/chat/product/list")
    Observable<BaseEntity<PurchaseProductBean>> getImPurchaseMallList(@QueryMap Map<String, Object> params);

    /**
     * Reads the chat support config; setImConfig posts it to v2/chat/support/set.
     */
    @GET("v2/chat/support/get")
    Observable<BaseEntity<ImSupportBean>> getImSupportConfig(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<HomeShopInfo>> getIndexData(@Url String url);

    /**
     * A GET through a caller-built URL that returns the same MarketSquareCartBean as
     * initMarketSquareOrder, which is a POST.
     */
    @GET
    Observable<BaseEntity<MarketSquareCartBean>> getInitMarketSquareOrder(@Url String url);

    /**
     * Deprecated overload of the same path as the map-based version below. It parses into
     * BaseBean, while the other returns InventoryProductListBean.
     */
    @Deprecated
    @GET("v2/shop/stocktaking/product/list")
    Observable<BaseBean> getInventoryProducts(@Query("shop_id") int shopId, @Query("stocktaking_id") int stocktakingId, @Query("keywords") String keywords, @Query("page") int page);

    @GET("v2/shop/stocktaking/product/list")
    Observable<BaseEntity<InventoryProductListBean>> getInventoryProducts(@QueryMap Map<String, Object> params);

    @GET("v2/Shop/invite_shop_list")
    Observable<BaseEntity<List<InviteRecordBean>>> getInviteRecord(@Query("shop_id") int shopId);

    /**
     * The no-argument form sends no query at all. The overload below adds is_for_publish and
     * shop_id to the same path.
     */
    @GET("v2/fodder/sort/list")
    Observable<BaseEntity<List<CofFilterBean>>> getLibraryClassification();

    @GET("v2/fodder/sort/list")
    Observable<BaseEntity<List<CofFilterBean>>> getLibraryClassification(@Query("is_for_publish") int isForPublish, @Query("shop_id") int shopId);

    @GET("v2/foster/device_list")
    Observable<BaseEntity<List<LiveDeviceBean>>> getLiveDeviceList(@Query("shop_id") int shopId);

    @GET
    Observable<BaseEntity<MemberLostListBean>> getLostMemberList(@Url String url);

    /**
     * Deprecated and untyped; getMallCategoryListV2 calls the same path with a query map and
     * returns List<CategoryInfo>.
     */
    @Deprecated
    @GET("v2/mall/category/list")
    Observable<BaseBean> getMallCategoryList(@Query("shop_id") int shopId);

    @GET("v2/mall/category/list")
    Observable<BaseEntity<List<CategoryInfo>>> getMallCategoryListV2(@QueryMap Map<String, Object> params);

    @GET("v2/mall/product/id")
    Observable<BaseBean> getMallProduct(@Query("shop_id") int shopId, @Query("product_id") int productId);

    /**
     * status and page are ints and are always sent; keywords is left out of the query when null.
     */
    @GET("v2/mall/product/list")
    Observable<BaseBean> getMallProductList(@Query("shop_id") int shopId, @Query("category_id") int categoryId, @Query("status") int status, @Query("page") int page, @Query("keywords") String keywords);

    @GET("v2/mall/shop/info")
    Observable<BaseBean> getMallShop(@Query("shop_id") int shopId);

    /**
     * The count is a boxed Long, not Integer as getCartCount uses.
     */
    @GET("v2/market/carts/get/product_number")
    Observable<BaseEntity<Long>> getMarketCartNumber(@Query("shop_id") int shopId);

    /**
     * The second overload adds sell_store_id to the same path; this one sends only shop_id.
     */
    @GET("v2/market/get/category/list")
    Observable<BaseEntity<List<CategoryInfo>>> getMarketCategoryList(@Query("shop_id") int shopId);

    @GET("v2/market/get/category/list")
    Observable<BaseEntity<List<CategoryInfo>>> getMarketCategoryList(@Query("shop_id") int shopId, @Query("sell_store_id") int sellStoreId);

    /**
     * getSWFreight reads the same MarketFreightInfo type from v2/mall_shop, and saveMarketFreight
     * and saveSWFreight write the two settings.
     */
    @GET("v2/market/get/freight_price")
    Observable<BaseEntity<MarketFreightInfo>> getMarketFreight(@Query("shop_id") int shopId);

    @GET
    Observable<BaseEntity<MarketOrderDetailBean>> getMarketOrderDetail(@Url String url);

    @GET
    Observable<BaseEntity<MarketOrderListBean>> getMarketOrderList(@Url String url);

    @GET
    Observable<BaseEntity<ProductBean>> getMarketProductDetail(@Url String url);

    @GET
    Observable<BaseEntity<MarketProductListBean>> getMarketProductList(@Url String url);

    @GET
    Observable<BaseEntity<MarketBuyDetailBean>> getMarketRequestBuyDetail(@Url String url);

    @GET
    Observable<BaseEntity<MarketProductListBean>> getMarketRequestBuyGuessWant(@Url String url);

    @GET
    Observable<BaseEntity<MarketBuyListBean>> getMarketRequestBuyList(@Url String url);

    @GET
    Observable<BaseEntity<MarketBuyListBean>> getMarketRequestBuyMyself(@Url String url);

    @GET("v2/market/market_shop/get")
    Observable<BaseEntity<MarketShopInfo>> getMarketShopInfo(@Query("shop_id") int shopId, @Query("sell_store_id") int sellStoreId);

    @GET
    Observable<BaseEntity<MarketSquareCartBean>> getMarketSquareCart(@Url String url);

    @GET
    Observable<BaseEntity<MarketProductListBean>> getMarketSquareProductList(@Url String url);

    /**
     * A POST whose payload is declared as a String rather than a bean.
     */
    @POST("v2/marketing_activity/info")
    Observable<BaseEntity<String>> getMarketingActivityDetails(@Body RequestBody body);

    @GET
    Observable<BaseEntity<VoucherUseBean>> getMarketingCouponList(@Url String url);

    @GET("v2/marketing_activity/id")
    Observable<BaseEntity<MarketingDetailBean>> getMarketingDetail(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<MarketingBean>> getMarketingList(@Url String url);

    @GET
    Observable<BaseEntity<MarketingProductBean>> getMarketingProductList(@Url String url);

    @GET("v2/fodder")
    Observable<BaseEntity<CofMaterialBean.ListBean>> getMaterialDetail(@Query("id") int id);

    @GET
    Observable<BaseEntity<CofMaterialBean>> getMaterialList(@Url String url);

    /**
     * Lists entries of the ZanListBean type, which updateMaterialZan returns for a single entry.
     */
    @GET("v2/fodder/zan/list")
    Observable<BaseEntity<List<CofMaterialBean.ListBean.ZanListBean>>> getMaterialZanList(@Query("fodder_id") int fodderId);

    /**
     * The setting comes back as a String; setMedicalAutoStart posts it through
     * v2/shop/setting/medical.
     */
    @GET("v2/shop/setting/get/medical")
    Observable<BaseEntity<String>> getMedicalAutoStart(@Query("shop_id") int shopId);

    /**
     * Shares v2/hospital/medicines/list with getMedicalListByKind; this one parses into BaseBean,
     * the other into List<MedicalBean>.
     */
    @GET("v2/hospital/medicines/list")
    Observable<BaseBean> getMedicalByKind(@Query("shop_id") int shopId, @Query("store_id") int storeId, @Query("kind") int kind);

    @GET("v2/hospital/medical_cares/id")
    Observable<BaseEntity<MedicalCareBean>> getMedicalCaresById(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<MedicalCaresListBean>> getMedicalCaresList(@Url String url);

    @GET
    Observable<BaseEntity<MedicalVipBean>> getMedicalDrupVipList(@Url String url);

    @GET("v2/hospital/medicines/list")
    Observable<BaseEntity<List<MedicalBean>>> getMedicalListByKind(@Query("shop_id") int shopId, @Query("store_id") int storeId, @Query("kind") int kind);

    @GET("v2/hospital/medicines/message_setting")
    Observable<BaseBean> getMedicalMessageSet(@Query("shop_id") int shopId);

    @GET("v2/hospital/medical_cares/list")
    Observable<BaseBean> getMedicalMsgList(@Query("shop_Id") int shopId, @Query("kind") int kind);

    /**
     * is_base_info is an int flag sent on every call; getProductAnalysis uses the same key.
     */
    @GET("v2/analysis/member")
    Observable<BaseEntity<MemberAnalysisBean>> getMemberAnalysis(@Query("shop_id") int shopId, @Query("member_id") int memberId, @Query("is_base_info") int isBaseInfo);

    @GET
    Observable<BaseEntity<MemberBalanceLogBean>> getMemberBalanceLog(@Url String url);

    /**
     * Parses into a nested ListBean of MemberBalanceLogBean.HeadBean, the type that
     * getMemberBalanceLog's lists are built from.
     */
    @GET
    Observable<BaseEntity<MemberBalanceLogBean.HeadBean.ListBean>> getMemberBalanceLogDetails(@Url String url);

    @GET("v2/Members/getById")
    Observable<BaseBean> getMemberByID(@Query("shopId") int shopId, @Query("memberId") int memberId);

    /**
     * A String-to-String query map with a bare ConsumptionRankingBean reply, unlike
     * getMemberBySales's neighbours that use BaseEntity.
     */
    @GET("v2/Members/getBySales")
    Observable<ConsumptionRankingBean> getMemberBySales(@QueryMap Map<String, String> params);

    @GET
    Observable<BaseEntity<MemberCouponListBean>> getMemberCouponList(@Url String url);

    @GET
    Observable<BaseEntity<List<MemberCouponBean>>> getMemberCoupons(@Url String url);

    @GET
    Observable<BaseEntity<MemberBean>> getMemberDetailsById(@Url String url);

    @GET("v2/member/by_unionid")
    Observable<BaseEntity<Integer>> getMemberIdByUnoinid(@Query("shop_id") int shopId, @Query("unionid") String unionid);

    @GET("v2/Shop/getMemberLevelList")
    Observable<BaseEntity<List<VipCardBean>>> getMemberLevelList(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<OnceCardBatchBean>> getMemberOnceCardBatch(@Url String url);

    /**
     * Two overloads share this path: this one sends shopId and memberId and returns BaseBean, and
     * the map version returns List<OnceCardBean>.
     */
    @GET("v2/Members/getMemberOnceCards")
    Observable<BaseBean> getMemberOnceCards(@Query("shopId") int shopId, @Query("memberId") int memberId);

    @GET("v2/Members/getMemberOnceCards")
    Observable<BaseEntity<List<OnceCardBean>>> getMemberOnceCards(@QueryMap Map<String, Object> params);

    /**
     * date_time is a long; getProductRank sends the same keys to v2/analysis/product/ranking.
     */
    @GET("v2/analysis/member/ranking")
    Observable<BaseEntity<MemberRankBean>> getMemberRank(@Query("shop_id") int shopId, @Query("date_time") long dateTime);

    @GET
    Observable<BaseEntity<MemberRepaymentLogBean>> getMemberRepaymentLog(@Url String url);

    @GET
    Observable<BaseEntity<MemberShoppingCardBean>> getMemberShoppingCardDetail(@Url String url);

    @GET
    Observable<BaseEntity<MemberShoppingCardListBean>> getMemberShoppingCardList(@Url String url);

    @GET("v2/member/tags/manage_list")
    Observable<BaseEntity<List<MemberTagManageBean>>> getMemberTagManageList(@Query("shop_id") int shopId, @Query("store_id") int storeId);

    /**
     * getWxMemberList lists these members through a caller-built URL, and updateWxMemberStatus
     * posts audits to v2/memberwx/audit.
     */
    @GET
    Observable<BaseEntity<MemberCheckListBean.ListBean>> getMemberWxDetails(@Url String url);

    @GET("v2/Members/getMedicalCaresById")
    Observable<BaseBean> getMembersMedicalCaresById(@Query("memberId") int memberId);

    @GET("v2/message/get/list")
    Observable<BaseEntity<List<MessageCategoryBean>>> getMessageCategory(@Query("shop_id") int shopId);

    /**
     * The detail is parsed into MessageBean, nested inside MessageListBean.MessagesBean, the type
     * that getMessageList returns.
     */
    @GET("v2/message/by_id")
    Observable<BaseEntity<MessageListBean.MessagesBean.MessageBean>> getMessageDetail(@Query("message_id") int messageId);

    @GET("v2/message/user/message")
    Observable<BaseEntity<MessageListBean>> getMessageList(@QueryMap Map<String, Object> params);

    /**
     * Lives under service/v1 but uses BaseEntity, not BaseResponse; setMessageSetting posts to
     * v2/message_setting/save.
     */
    @GET("service/v1/message_setting")
    Observable<BaseEntity<MessageSettingList>> getMessageSetting(@QueryMap Map<String, Object> params);

    @GET("v2/message_setting/hint_shake")
    Observable<BaseEntity<List<MessageSettingBean>>> getMessageSoundSetting(@Query("shop_id") int shopId);

    /**
     * The unread count is a boxed Integer.
     */
    @GET("v2/message/not_read/count")
    Observable<BaseEntity<Integer>> getMessageTotalCount(@Query("shop_id") int shopId);

    @GET
    Observable<BaseEntity<List<ActivationCodeBean>>> getMyShopCode(@Url String url);

    @GET("v2/Product/getList")
    Observable<BaseEntity<CashierProductsBean>> getNewProductList(@QueryMap Map<String, Object> params);

    @GET("v2/server_order/list")
    Observable<BaseEntity<NursingHomeBean>> getNursingList(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<NursingSettingBean>> getNursingSetting(@Url String url);

    @GET
    Observable<BaseEntity<OnceCardRecordInfo.ListBean>> getOcRecordDetail(@Url String url);

    @GET
    Observable<BaseEntity<OcBatchDetailBean>> getOnceCardBatchDetail(@Url String url);

    @GET
    Observable<BaseEntity<List<OnceCardLogBean>>> getOnceCardLog(@Url String url);

    @GET
    Observable<BaseEntity<OnceCardNumBean>> getOnceCardNum(@Url String url);

    @GET
    Observable<BaseEntity<OnceCardRecordInfo>> getOnceCardRecord(@Url String url);

    @GET("v2/Shop/getOnceCards")
    Observable<BaseEntity<List<OnceCardBean>>> getOnceCards(@QueryMap Map<String, Object> params);

    /**
     * getOptLogsFilters reads the filter options that go with this list.
     */
    @GET("v2/shop/opt_log/list")
    Observable<BaseEntity<OptLogRespBean>> getOptLogs(@QueryMap Map<String, Object> params);

    @GET("v2/shop/opt_log/filters")
    Observable<BaseEntity<OptLogFilterListBean>> getOptLogsFilters(@QueryMap Map<String, Object> params);

    /**
     * shopId and orderId are Strings here, so null values are left out of the query; version is an
     * int and always sent.
     */
    @GET("v2/Order/getById")
    Observable<BaseEntity<OrderMsgNew>> getOrderById(@Query("shopId") String shopId, @Query("orderId") String orderId, @Query("version") int version);

    /**
     * Shares the peyment_log/detail path with getPaymentDetail, which adds a wait key.
     */
    @GET("v2/order/funds/peyment_log/detail")
    Observable<BaseBean> getOrderFundsDetail(@Query("shop_id") int shopId, @Query("trade_no") String tradeNo);

    /**
     * Pages by max_id and limit rather than by page number; a null status String is left out of
     * the query.
     */
    @GET("v2/order/funds/peyment_log/list")
    Observable<BaseBean> getOrderFundsList(@Query("shop_id") int shopId, @Query("for") int forType, @Query("status") String status, @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("max_id") int maxId, @Query("limit") int limit);

    @GET
    Observable<BaseEntity<CustomerOrderMstNewListBean>> getOrderList(@Url String url);

    @GET
    Observable<BaseEntity<List<CustomerOrderMsg>>> getOrderListGroupByDay(@Url String url);

    @GET
    Observable<BaseEntity<ProductBean>> getOrderProduct(@Url String url);

    @GET
    Observable<BaseEntity<CofMaterialBean>> getOwnMaterial(@Url String url);

    /**
     * Uses the camelCase key keyWords, and parses the reply into OneceCardListBean with no
     * envelope.
     */
    @GET("v2/shop/member/oncecards/list")
    Observable<OneceCardListBean> getOwnOneceCardVipList(@Query("shopId") int shopId, @Query("keyWords") String keyWords);

    @GET("v2/shop_pay_way/list")
    Observable<BaseEntity<ShopPayWayListEntity>> getPayWayList(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<PayWayReportListBean>> getPayWayReportList(@Url String url);

    /**
     * Same path as getOrderFundsDetail plus the int wait key, which is always sent.
     */
    @GET("v2/order/funds/peyment_log/detail")
    Observable<BaseBean> getPaymentDetail(@Query("shop_id") int shopId, @Query("trade_no") String tradeNo, @Query("wait") int wait);

    @GET
    Observable<BaseEntity<PaymentReportListBean>> getPaymentReportPayInfo(@Url String url);

    @GET
    Observable<BaseEntity<ClerkCentimeterDetailBean>> getPerformanceList(@Url String url);

    @GET
    Observable<BaseEntity<PetDetailsBean>> getPetDetailsInfo(@Url String url);

    /**
     * Reads one pet's medical cares with snake_case keys; getMembersMedicalCaresById reads by
     * memberId under v2/Members.
     */
    @GET("v2/hospital/medical_cares/pet")
    Observable<BaseBean> getPetMedicalCares(@Query("shop_id") int shopId, @Query("pet_id") int petId);

    @GET
    Observable<BaseEntity<PetChooseBean.ListBean>> getPetSpeciesByid(@Url String url);

    @GET
    Observable<BaseEntity<List<PetChooseBean>>> getPetTypeList(@Url String url);

    @GET("v2/shop/get/plus_level/records")
    Observable<BaseEntity<PlusRecordBean>> getPlusRecord(@Query("shop_id") int shopId);

    /**
     * Read here and written by setPointScale through v2/shop/set/scale.
     */
    @GET("v2/shop/scale")
    Observable<BaseEntity<FITPointBean>> getPointScale(@Query("shop_id") int shopId);

    @GET("v2/poster/kind/list")
    Observable<BaseEntity<List<PosterCategoryBean>>> getPosterCategory();

    @GET
    Observable<BaseEntity<PosterColBean>> getPosterColList(@Url String url);

    @GET
    Observable<BaseEntity<PosterBean.ListBean>> getPosterDetail(@Url String url);

    @GET
    Observable<BaseEntity<PosterBean>> getPosterList(@Url String url);

    @GET("v2/shop/prebook_status")
    Observable<BaseEntity<PrebookStatusEntity>> getPrebookStatus(@QueryMap Map<String, Object> params);

    /**
     * The print data is read through a query map into TicketPrintDataBean.
     */
    @GET("v2/print/data")
    Observable<BaseEntity<TicketPrintDataBean>> getPrintData(@QueryMap Map<String, Object> params);

    @GET("v2/analysis/product")
    Observable<BaseEntity<ProductAnalysisBean>> getProductAnalysis(@Query("shop_id") int shopId, @Query("product_id") int productId, @Query("is_base_info") int isBaseInfo);

    @GET("v2/Shop/product/cards")
    Observable<BaseEntity<List<ProductCardOnceBean>>> getProductCards(@Query("shopId") int shopId, @Query("productId") int productId);

    @GET
    Observable<BaseBean> getProductCategories(@Url String url);

    @GET
    Observable<BaseEntity<List<CategoryInfo>>> getProductCategory(@Url String url);

    /**
     * Read here; saveProductCodePrint posts the record to v2/product/scan_code/print/save.
     */
    @GET("v2/product/scan_code/print/get")
    Observable<BaseEntity<ProductCodeRecordBean>> getProductCodePrint(@QueryMap Map<String, Object> params);

    /**
     * productId is a long here, while most other product ids in this interface are ints.
     */
    @GET("v2/Product/getDetail")
    Observable<BaseEntity<ProductBean>> getProductDetail(@Query("shopId") int shopId, @Query("productId") long productId);

    @GET
    Observable<BaseEntity<List<String>>> getProductLabelCode(@Url String url);

    @GET
    Observable<BaseBean> getProductList(@Url String url);

    /**
     * Identical in parameters and result to getProductsByCategory; only the Java name differs.
     */
    @GET("v2/Product/getList")
    Observable<BaseEntity<ProductsListBean>> getProductListV2(@QueryMap Map<String, Object> params);

    @GET("v2/analysis/product/ranking")
    Observable<BaseEntity<List<ProductRankBean>>> getProductRank(@Query("shop_id") int shopId, @Query("date_time") long dateTime);

    /**
     * Takes the same keys as getReportProductTagCount (shop_id, begin_time, end_time, sort_by) and
     * returns the same ReportProductTagListBean.
     */
    @GET("v2/Statistics/report_product/brand")
    Observable<BaseEntity<ReportProductTagListBean>> getProductReportBrand(@Query("shop_id") int shopId, @Query("begin_time") long beginTime, @Query("end_time") long endTime, @Query("sort_by") int sortBy);

    /**
     * getProductStockLog returns StockLogBean, and getStockLog returns its nested ListBean.
     */
    @GET
    Observable<BaseEntity<StockLogBean>> getProductStockLog(@Url String url);

    @GET
    Observable<BaseEntity<StockNumBean>> getProductStockSum(@Url String url);

    @GET("v2/product_tags/list")
    Observable<BaseEntity<List<ProductTagBean>>> getProductTags(@Query("shop_id") int shopId);

    @GET
    Observable<BaseEntity<ProductListInfo>> getProducts(@Url String url);

    @GET("v2/Product/getList")
    Observable<BaseEntity<ProductsListBean>> getProductsByCategory(@QueryMap Map<String, Object> params);

    @GET("v2/ScratchCard/Activity/getActivityList")
    Observable<BaseEntity<List<ScratchCardPublishBean>>> getPublishScratchCardList(@QueryMap Map<String, Object> params);

    @POST("v2/Basic/getBanner")
    Observable<BaseEntity<List<BannerBean>>> getPurchaseBanner(@Body RequestBody body);

    @GET("v2/purchase_mall/get/brand_info")
    Observable<BaseEntity<PurchaseBrandBean>> getPurchaseBrand(@Query("shop_id") int shopId, @Query("brand_id") int brandId);

    @GET
    Observable<BaseEntity<PurchaseHomeProductBean>> getPurchaseBrandList(@Url String url);

    /**
     * Both shop_id and brand_id are required ints, so the cart read is scoped to one brand.
     */
    @GET("v2/purchase_mall/order/carts/get")
    Observable<BaseEntity<PurchaseCartBean>> getPurchaseCart(@Query("shop_id") int shopId, @Query("brand_id") int brandId);

    @GET
    Observable<BaseEntity<List<PurchaseBean>>> getPurchaseData(@Url String url);

    @GET
    Observable<BaseEntity<PurchaseOrderBean>> getPurchaseInitOrder(@Url String url);

    @GET
    Observable<BaseEntity<PurchaseOrderDetailBean>> getPurchaseOrderDetail(@Url String url);

    @GET
    Observable<BaseEntity<PurchaseOrderListBean>> getPurchaseOrderList(@Url String url);

    @GET
    Observable<BaseEntity<ProductBean>> getPurchaseProductDetail(@Url String url);

    @GET
    Observable<BaseEntity<PurchaseProductBean>> getPurchaseProductList(@Url String url);

    @GET("v2/message/get_alias")
    Observable<BaseEntity> getPushAlias(@QueryMap Map<String, Object> params);

    @GET("v2/merchant/brand/upload/token")
    Observable<BaseEntity> getQiNiuToken();

    /**
     * Uses BaseResponse even though its path is under v2.
     */
    @GET("v2/member/rfm_level_list")
    Observable<BaseResponse<List<RFMLevelEntity>>> getRFMList(@QueryMap Map<String, Object> params);

    @GET("v2/repurchase_product/get_recent_consume_order")
    Observable<BaseEntity<RepurchaseRecentOrderListBean>> getRecentRepurchaseOrders(@QueryMap Map<String, Object> params);

    @GET("v2/task/recommend_product/list")
    Observable<BaseEntity<List<RecommendProduct>>> getRecommendProducts(@QueryMap Map<String, Object> params);

    /**
     * Reads the recommendation setting; setRecommendProducts, delShopRecommend and
     * setIsCustomRecommend change it.
     */
    @GET("v2/skin/shop_recommend")
    Observable<BaseEntity<RecommendInfoBean>> getRecommendProductsSet();

    /**
     * getRefundBalanceAmount and refundCheckBalance both return RefundBalanceEntity, from
     * v2/member and v2/order respectively.
     */
    @GET("v2/member/refund_balance_amount")
    Observable<BaseEntity<RefundBalanceEntity>> getRefundBalanceAmount(@QueryMap Map<String, Object> params);

    @GET("v2/order/get/refund/product/record/list")
    Observable<BaseEntity<RefundRecordBean>> getRefundRecord(@QueryMap Map<String, Object> params);

    @GET("v2/statistics/report_product/tags")
    Observable<BaseEntity<ReportProductTagListBean>> getReportProductTagCount(@Query("shop_id") int shopId, @Query("begin_time") long beginTime, @Query("end_time") long endTime, @Query("sort_by") int sortBy);

    @GET("v2/statistics/report_shop/product")
    Observable<BaseEntity<ReportProductTotalBean>> getReportProductTotal(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<ReportSaleBean>> getReportSale(@Url String url);

    @GET("v2/repurchase_product/get_repurchase_reminder_detail")
    Observable<BaseEntity<RepurchaseBean>> getRepurchaseDetails(@QueryMap Map<String, Object> params);

    @GET("v2/repurchase_product/get_repurchase_product")
    Observable<BaseEntity<RepurchaseProductBean>> getRepurchaseProducts(@QueryMap Map<String, Object> params);

    @GET("v2/repurchase_reminder/get_repurchase_reminder")
    Observable<BaseEntity<RepurchaseListBean>> getRepurchaseReminder(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters and returns the rest day as a String.
     */
    @GET("v2/shop/get/rest_day")
    Observable<BaseEntity<String>> getRestDay();

    /**
     * Reads SMS settings; messageRemindSetting posts to v2/Shop/openOrCloseMessage.
     */
    @GET("v2/Shop/getMessageSetting")
    Observable<BaseEntity<SMSSettingBean>> getSMSSetting(@Query("shopId") int shopId);

    @GET("v2/mall_shop/get/freight_price")
    Observable<BaseEntity<MarketFreightInfo>> getSWFreight(@Query("shop_id") int shopId);

    @GET
    Observable<BaseEntity<SalaryMarkBean>> getSalaryMark(@Url String url);

    @GET
    Observable<BaseEntity<List<ClerkSalaryBean>>> getSalaryReport(@Url String url);

    @GET
    Observable<BaseEntity<SaleListBean>> getSaleList(@Url String url);

    @GET
    Observable<BaseEntity<ClerkCentimeterBean>> getSalePerformanceNew(@Url String url);

    @GET
    Observable<BaseEntity<List<LessonCategoryBean>>> getSchoolCategoryList(@Url String url);

    @POST("v2/Basic/getBanner")
    Observable<BaseEntity<List<BannerBean>>> getSchoolHomeBanner(@Body RequestBody body);

    @GET
    Observable<BaseEntity<SnailSchoolLessonListBean>> getSchoolHomeList(@Url String url);

    @GET
    Observable<BaseEntity<LessonBean>> getSchoolLessonInfo(@Url String url);

    @GET
    Observable<BaseEntity<SnailSchoolLessonListBean>> getSchoolLessonListByCategory(@Url String url);

    @GET("v2/ScratchCard/getList")
    Observable<BaseEntity<List<ScratchCardBean>>> getScratchCardList(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<List<SellingPointGoodsCategoryBean>>> getSellingPointDetailsGoodsCategroies(@Url String url);

    @GET
    Observable<BaseEntity<List<SellingPointGoodsCategoryBean>>> getSellingPointGoodsCategroies(@Url String url);

    /**
     * The body is parsed straight into ServerTimeBean with no envelope.
     */
    @GET("v2/now")
    Observable<ServerTimeBean> getServerTime();

    @GET
    Observable<BaseEntity<PricingBean>> getServicePrice(@Url String url);

    @GET
    Observable<BaseEntity<SnailSchoolLessonListBean>> getShoolBoughtLessonList(@Url String url);

    @GET
    Observable<BaseEntity<List<ShopAddressBean>>> getShopAddressList(@Url String url);

    @GET("v2/shop/funds")
    Observable<BaseBean> getShopCapital(@Query("shop_id") int shopId);

    /**
     * max_id continues a listing; start_time and end_time are ints, so each is limited to the int
     * range.
     */
    @GET("v2/shop/funds/logs")
    Observable<BaseBean> getShopCapitalLogs(@Query("shop_id") int shopId, @Query("action") int action, @Query("start_time") int startTime, @Query("end_time") int endTime, @Query("max_id") int maxId);

    /**
     * Reads the shop detail with a POST, so the keys travel in the body.
     */
    @POST("v2/Shop/detail")
    Observable<BaseEntity<ShopDetailBean>> getShopDetail(@Body RequestBody body);

    @GET
    Observable<BaseEntity<ShopLoadedLogBean>> getShopLoadedLogs(@Url String url);

    /**
     * type is a String, so null leaves it out and the setting is requested without a type.
     */
    @GET("v2/shop/setting")
    Observable<BaseEntity> getShopSetting(@Query("shopId") int shopId, @Query("type") String type);

    @GET("v2/shop/sign/max")
    Observable<BaseBean> getShopSignDay(@Query("shop_id") int shopId);

    @GET("v2/tv_box/shop_poster/id")
    Observable<BaseEntity<PosterBean.ListBean>> getShopTvBoxPosterDetal(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/shop_poster/list")
    Observable<BaseEntity<List<ShopPosterLogBean>>> getShopTvBoxPosterList(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<ShopVasInfo>> getShopVasInfoByType(@Url String url);

    /**
     * Reads a window order; searchExpInfo reads its distribution for the same shop_id and order_id
     * pair.
     */
    @GET("v2/member/order/detail")
    Observable<BaseEntity<WindowOrderBean>> getShopWindowOrderDetail(@Query("shop_id") int shopId, @Query("order_id") int orderId);

    @GET
    Observable<BaseBean> getShopWindowOrders(@Url String url);

    /**
     * Pages by max_id and limit; a null status is left out of the query.
     */
    @GET("v2/shop/withdrawals/list")
    Observable<BaseBean> getShopWithdrawalsList(@Query("shop_id") int shopId, @Query("status") String status, @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("max_id") int maxId, @Query("limit") int limit);

    @GET
    Observable<BaseEntity<ShoppingCardListBean>> getShoppingCardList(@Url String url);

    @GET
    Observable<BaseEntity<ShoppingCardRecordDetailBean>> getShoppingCardRecordDetail(@Url String url);

    @GET
    Observable<BaseEntity<ShoppingCardRecordListBean>> getShoppingCardRecordList(@Url String url);

    /**
     * Lists colours; useSkinColor posts the choice to v2/skin/use_skin_color.
     */
    @GET("v2/skin/color/list")
    Observable<BaseEntity<List<SkinColorDataBean>>> getSkinColorList(@QueryMap Map<String, Object> params);

    @GET("v2/skin/list")
    Observable<BaseEntity<List<SkinBean>>> getSkinList();

    @GET("v2/message/type/count")
    Observable<BaseEntity<Integer>> getSmallMessageCount(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<MessageListBean>> getSmallMessageList(@Url String url);

    @GET("v2/mall/we_chat_qr_image")
    Observable<BaseEntity> getSmallProgramCode(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<List<SpcListBean>>> getSmallProgramCodeList(@Url String url);

    @GET
    Observable<BaseEntity<List<SmsTemplateBean>>> getSmsCategory(@Url String url);

    @GET("v2/group_sms/log")
    Observable<BaseEntity<SmsRecordListBean>> getSmsLog(@QueryMap Map<String, Object> params);

    @GET("v2/group_sms/sms_send_log")
    Observable<BaseEntity<SMSRecordDetailEntity>> getSmsLogDetail(@QueryMap Map<String, Object> params);

    /**
     * v2/service/list is also declared by getTvBoxServiceList, which parses the same reply into
     * List<TvBoxServiceBean> instead of List<MessageMsg>.
     */
    @GET("v2/service/list")
    Observable<BaseEntity<List<MessageMsg>>> getSmsServiceList(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<SmsAllSignBean>> getSmsSign(@Url String url);

    @GET
    Observable<BaseEntity<SmsSignBean>> getSmsSignStatus(@Url String url);

    @GET("v2/temp/getTypes")
    Observable<SmsTemplateBean> getSmsTemplate();

    @GET
    Observable<BaseEntity<List<SmsTemplateMsg>>> getSmsTemplate(@Url String url);

    @GET
    Observable<BaseEntity<List<SpcBannerBean>>> getSpcBanner(@Url String url);

    /**
     * A POST to v2/qr_image/encode_scene whose result has no declared payload type.
     */
    @POST("v2/qr_image/encode_scene")
    Observable<BaseEntity> getSpcSceneCode(@Body RequestBody body);

    @GET
    Observable<BaseEntity<SpcListBean>> getSpcType(@Url String url);

    @GET
    Observable<BaseEntity<ExpendBean>> getSpending(@Url String url);

    @GET("v2/spu/id")
    Observable<BaseEntity<SpuEntity>> getSpuProductDetail(@QueryMap Map<String, Object> params);

    /**
     * The Sqb calls: card and fee here, getSqbFee, sqbPrePay, sqbPay, sqbRevoke, and the order
     * list and details through caller-built URLs.
     */
    @GET("v2/sqb/shop_card")
    Observable<BaseEntity<SqbCardAndFeeBean>> getSqbCardAndFee(@Query("shop_id") int shopId);

    @GET("v2/transaction/sqb/pay/fee_words")
    Observable<BaseEntity<String>> getSqbFee(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<SqbOrderBean>> getSqbOrderDetails(@Url String url);

    @GET
    Observable<BaseEntity<SqbOrderListBean>> getSqbOrderList(@Url String url);

    /**
     * Both staff reads take query maps; getStaff returns a list of ShopsBean and getStaffById a
     * single one.
     */
    @GET("v2/Shop/getStaff")
    Observable<BaseEntity<List<ShopsBean>>> getStaff(@QueryMap Map<String, Object> params);

    @GET("v2/shop/get/staff/detail")
    Observable<BaseEntity<ShopsBean>> getStaffById(@QueryMap Map<String, Object> params);

    @GET("v2/cosmetology/getKinds")
    Observable<BaseBean> getStateKinds(@Query("shopId") int shopId);

    @GET
    Observable<BaseEntity<StockLogBean.ListBean>> getStockLog(@Url String url);

    /**
     * Reads one stocktaking as BaseBean.
     */
    @GET("v2/shop/stocktaking/id")
    Observable<BaseBean> getStockTakingDetail(@Query("shop_id") int shopId, @Query("stocktaking_id") int stocktakingId);

    @GET
    Observable<BaseEntity<List<ShopsBean.StoreShopBean>>> getStoreList(@Url String url);

    /**
     * Read here and written by setStoreSetting to v2/user_store_setting/save.
     */
    @GET("v2/user_store_setting/value")
    Observable<BaseEntity<String>> getStoreSetting(@QueryMap Map<String, Object> params);

    @GET("v2/shop/supplier/get_by_id")
    Observable<BaseEntity<SupplierBean>> getSupplierById(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<List<String>>> getSupplierList(@Url String url);

    /**
     * Paged list of suppliers; getSupplierById reads one and saveSupplier and delSupplier change
     * them.
     */
    @GET("v2/shop/supplier/list")
    Observable<BaseEntity<SupplierListBean>> getSuppliers(@QueryMap Map<String, Object> params);

    @GET("v2/basic/system/config")
    Observable<BaseEntity<List<String>>> getSystemConfig(@QueryMap Map<String, Object> params);

    @GET("v2/ele/shop_order_info")
    Observable<BaseEntity<List<TakeawayBean>>> getTakeawayList(@QueryMap Map<String, Object> params);

    /**
     * status is an int and always sent, so there is no request form without a status filter.
     */
    @GET("v2/shop/stocktaking/list")
    Observable<BaseBean> getTakingStockList(@Query("shop_id") int shopId, @Query("user_id") int userId, @Query("status") int status, @Query("begin_time") long beginTime, @Query("end_time") long endTime);

    @GET("v2/Task/getById")
    Observable<BaseEntity<GlobalTaskBean>> getTask(@Query("shopId") int shopId, @Query("taskId") int taskId);

    @GET("v2/Task/getListByDay")
    Observable<BaseEntity<ReservationList>> getTaskList(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<AttendanceTeamBean>> getTeamAttendanceLog(@Url String url);

    @GET("v2/shop/plus/gift_desc")
    Observable<BaseEntity<TipStringEntity>> getTipString(@QueryMap Map<String, Object> params);

    /**
     * A String-valued map with the reply parsed straight into GetTotalSaleInfoBean.
     */
    @GET("v2/order/sales/byMonth")
    Observable<GetTotalSaleInfoBean> getTotalSaleInformation(@QueryMap Map<String, String> params);

    @GET("v2/store/transfer_times")
    Observable<BaseEntity<TransferTimesEntity>> getTransferTimes(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/shop/brand_list")
    Observable<BaseEntity<BrandBean>> getTvBoxBrandList(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/fodder_info")
    Observable<BaseEntity<TvBoxMaterialDetailBean>> getTvBoxBrandMaterialDetail(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/shop/fodder_list")
    Observable<BaseEntity<TvBoxMaterialBean>> getTvBoxBrandMaterialList(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/broadcast_list")
    Observable<BaseEntity<List<TvBoxBroadcastBean>>> getTvBoxBroadcastList(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/chain/info")
    Observable<BaseEntity<List<TvBoxChainBean>>> getTvBoxChainList(@QueryMap Map<String, Object> params);

    /**
     * The count is a boxed Integer; getTvBoxList returns the boxes themselves.
     */
    @GET("v2/tv_box/box/count")
    Observable<BaseEntity<Integer>> getTvBoxCount(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/box/detail")
    Observable<BaseEntity<TvBoxBean>> getTvBoxDetail(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/box/list")
    Observable<BaseEntity<List<TvBoxBean>>> getTvBoxList(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/poster/category")
    Observable<BaseEntity<List<PosterCategoryBean>>> getTvBoxPosterCategory(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/poster/collection/list")
    Observable<BaseEntity<List<PosterBean.ListBean>>> getTvBoxPosterColList(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/poster/id")
    Observable<BaseEntity<PosterBean.ListBean>> getTvBoxPosterDetail(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/poster/list")
    Observable<BaseEntity<PosterBean>> getTvBoxPosterList(@QueryMap Map<String, Object> params);

    @GET("v2/tv_box/broadcast_roll")
    Observable<BaseEntity<List<TvBoxBroadcastBean>>> getTvBoxRollList(@QueryMap Map<String, Object> params);

    @GET("v2/service/list")
    Observable<BaseEntity<List<TvBoxServiceBean>>> getTvBoxServiceList(@QueryMap Map<String, Object> params);

    @GET("v2/uupt/order_log")
    Observable<BaseEntity<List<UUPTOrderBean>>> getUUPTOrderLog(@QueryMap Map<String, Object> params);

    @GET("v1/cyj/brand")
    Observable<BaseEntity<UniJumpEntity>> getUniBrandPath(@QueryMap Map<String, Object> params);

    /**
     * day is a String and is left out of the query when null; shopId and userId are always sent.
     */
    @GET("v2/Task/Bespoke/getUserFreeHours")
    Observable<BaseBean> getUserFreeHours(@Query("day") String day, @Query("shopId") int shopId, @Query("userId") int userId);

    /**
     * Shares v2/User/getUserInfo with getUserInfoV1, which parses the same reply into
     * BaseEntity<UserInfoBean>.
     */
    @GET("v2/User/getUserInfo")
    Observable<BaseBean> getUserInfo();

    @GET("v2/User/getUserInfo")
    Observable<BaseEntity<UserInfoBean>> getUserInfoV1();

    @GET("service/v1/user_shop")
    Observable<BaseResponse<UserShopEntity>> getUserShop(@QueryMap Map<String, Object> params);

    /**
     * Read through a caller-built URL; setViceScreenSetting and updateViceScreenPoster post under
     * v2/shop/setting/save/second_screen.
     */
    @GET
    Observable<BaseEntity<ViceScreenSettingBean>> getViceScreenSetting(@Url String url);

    @GET
    Observable<BaseEntity<VipCardChangeLogBean>> getVipCardChangeLog(@Url String url);

    @GET
    Observable<BaseEntity> getVipCardLvType(@Url String url);

    /**
     * Reads the list through a POST body.
     */
    @POST("v2/Members/getListByGroup")
    Observable<BaseEntity<List<VipLevelBean>>> getVipLevelList(@Body RequestBody body);

    @GET
    Observable<BaseEntity<VipBean>> getVipList(@Url String url);

    @GET("v2/skin/shop_settings")
    Observable<BaseEntity<List<WeChatMallSettingModuleBean>>> getWeChatMallSettings();

    /**
     * Reads subscription templates; weChatSubscriptionSaveSettings posts them to
     * v2/wx/save/template.
     */
    @GET("v2/wx/templates")
    Observable<BaseEntity<List<WxSubscriptionSettingBean>>> getWeChatSubscriptionSettings(@Query("shop_id") int shopId);

    @GET
    Observable<BaseEntity<WindowOrderListBean>> getWindowOrderList(@Url String url);

    @GET("v2/member/order/list")
    Observable<BaseEntity<WindowOrderListBean>> getWindowOrderList(@QueryMap Map<String, Object> params);

    @GET("v2/transaction/withdrawals/details")
    Observable<BaseEntity<WithdrawalsBean>> getWithdrawalsDetail(@Query("shop_id") int shopId, @Query("withdrawal_id") int withdrawalId);

    @GET("v2/transaction/withdrawals/fee")
    Observable<BaseBean> getWithdrawalsFee();

    /**
     * The only path here with a leading slash, so Retrofit resolves it against the host root and
     * drops any path in the base URL. With a base path of /api/ the request goes to /v1/cyj/feeds,
     * not /api/v1/cyj/feeds.
     */
    @GET("/v1/cyj/feeds")
    Observable<BaseEntity> getWxCardBindState(@QueryMap Map<String, Object> params);

    @GET("v2/Shop/WechatFunctionSetting/get")
    Observable<BaseEntity<List<WeChatFunction>>> getWxFunctionSetting(@QueryMap Map<String, Object> params);

    /**
     * The three mall analysis reads (business, product, visitor) take query maps and each parse
     * into its own bean.
     */
    @GET("v2/mall/analysis/business")
    Observable<BaseEntity<WxAnalysisBusinessBean>> getWxMallAnalysisBusiness(@QueryMap Map<String, Object> params);

    @GET("v2/mall/analysis/product")
    Observable<BaseEntity<WxAnalysisProductBean>> getWxMallAnalysisProduct(@QueryMap Map<String, Object> params);

    @GET("v2/mall/analysis/visitor")
    Observable<BaseEntity<WxAnalysisVisitorBean>> getWxMallAnalysisVisitor(@QueryMap Map<String, Object> params);

    @GET("v2/skin/category_list")
    Observable<BaseEntity<List<CategoryInfo>>> getWxMallCategorySet();

    @GET("v2/skin/category/sys_log")
    Observable<BaseEntity<List<WeChatMallIconBean>>> getWxMallIcons();

    @GET
    Observable<BaseEntity<MemberCheckListBean>> getWxMemberList(@Url String url);

    @GET("v2/qr_image/wechat_path")
    Observable<BaseEntity<String>> getWxMiniPageUrl(@QueryMap Map<String, Object> params);

    /**
     * Reads the QR code into WxSubscriptionQrCodeBean; checkWxSubscriptionIsSet and
     * getWxSubscriptionRemindState read the binding state.
     */
    @GET("v2/wx/public_image")
    Observable<BaseEntity<WxSubscriptionQrCodeBean>> getWxQrCode(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<WxSendLogListBean>> getWxSendLogs(@Url String url);

    @GET("v2/wx/shopsconfig/remindState")
    Observable<BaseEntity<WXSubscriptionRemindStateBean>> getWxSubscriptionRemindState(@Query("shop_id") int shopId);

    @GET("v2/wx/user_info")
    Observable<BaseEntity<WxUserEntity>> getWxUserInfo(@QueryMap Map<String, Object> params);

    @GET("v2/yqb/open_status")
    Observable<BaseResponse<YqbStatusEntity>> getYqbStatus(@QueryMap Map<String, Object> params);

    /**
     * Sends coupons to members; getGiveCouponLog lists what was sent, through a caller-built URL.
     */
    @POST("v2/marketing_activity/send_coupon_to_members")
    Observable<BaseEntity> giveCouponToMembers(@Body RequestBody body);

    @POST("v2/shopping_card/give")
    Observable<BaseEntity> giveShoppingCard(@Body RequestBody body);

    /**
     * The payload is a boxed Boolean, so a null data value unboxes to NullPointerException if
     * assigned to a boolean.
     */
    @GET("v2/Category/hasProducts")
    Observable<BaseEntity<Boolean>> hasProducts(@QueryMap Map<String, Object> params);

    @POST("v2/shop/update/home_set")
    Observable<BaseBean> homeBottomSet(@Body RequestBody body);

    /**
     * im_id is a String, so null drops it; the mapped member comes back as an Integer.
     */
    @GET("v2/chat/member/unionid/info")
    Observable<BaseEntity<Integer>> imId2MemberId(@Query("im_id") String imId);

    /**
     * Posts to v2/carts/init, the same v2/carts family that editCashCart and createCashOrder use.
     */
    @POST("v2/carts/init")
    Observable<BaseEntity> initCashCart(@Body RequestBody body);

    /**
     * Returns a SmileInitBean; the payment itself is posted by payFromFace to
     * v2/order/funds/micropay.
     */
    @POST("v2/ali_face/init")
    Observable<BaseEntity<SmileInitBean>> initFacePay(@Body RequestBody body);

    @POST("v2/market/carts/init/order")
    Observable<BaseEntity<MarketSquareCartBean>> initMarketSquareOrder(@Body RequestBody body);

    @POST("v2/purchase_mall/order/init")
    Observable<BaseEntity<PurchaseOrderBean>> initPurchaseOrder(@Body RequestBody body);

    /**
     * integral is a double sent through toString, so 50.0 becomes 50.0 and 10000000.0 becomes
     * 1.0E7. A null mark is left out of the form.
     */
    @FormUrlEncoded
    @POST("v2/Members/integralExchange")
    Observable<BaseEntity> integralExchange(@Field("shopId") int shopId, @Field("memberId") int memberId, @Field("integral") double integral, @Field("mark") String mark);

    /**
     * Pages by page number with camelCase keys.
     */
    @GET("v2/Members/integralExchange/log")
    Observable<BaseEntity<VipPointRecordBean>> integralLog(@Query("shopId") int shopId, @Query("memberId") int memberId, @Query("page") int page);

    @POST("v2/shop/stocktaking/product/do")
    Observable<BaseBean> inventoryProduct(@Body RequestBody body);

    /**
     * type is an int and always sent.
     */
    @GET("v2/shop_plus/is_renewal")
    Observable<BaseBean> isRenewalShopPlus(@Query("shop_id") int shopId, @Query("type") int type);

    @POST("v2/pin/shop/join")
    Observable<BaseEntity> joinFightGroup(@Body RequestBody body);

    @POST("v2/chat/report")
    Observable<BaseEntity<String>> juBao(@Body RequestBody body);

    /**
     * Parses into OnceCardRBean through a caller-built URL; getShopLoadedLogs parses into
     * ShopLoadedLogBean.
     */
    @GET
    Observable<BaseEntity<OnceCardRBean>> loadedLogs(@Url String url);

    /**
     * Like signIn and registerOnlyUser, returns a LoginInfoBean payload.
     */
    @POST("v2/User/wx/login")
    Observable<BaseEntity<LoginInfoBean>> loginByWeiXin(@Body RequestBody body);

    @POST("v2/product/update/lotStock")
    Observable<BaseEntity> lotStock(@Body RequestBody body);

    /**
     * Both chat moderation writes, forbidden here and revoke in managerWithdraw, post a
     * RequestBody under v2/chat.
     */
    @POST("v2/chat/user/forbidden")
    Observable<BaseEntity> managerForbiddenWords(@Body RequestBody body);

    @POST("v2/chat/message/revoke")
    Observable<BaseEntity> managerWithdraw(@Body RequestBody body);

    /**
     * A GET with no parameters whose reply has no declared payload type.
     */
    @GET("v2/market/market_shop/product_on/verify")
    Observable<BaseEntity> marketProductVerify();

    @GET("v2/member/order_price")
    Observable<BaseEntity<MemberOrderPriceBean>> memberOrderPrice(@QueryMap Map<String, Object> params);

    /**
     * Returns an Integer payload, as rechargeBalance does through v2/members/level/recharge.
     */
    @POST("v2/Members/loaded")
    Observable<BaseEntity<Integer>> memberRecharge(@Body RequestBody body);

    @POST("v2/Shop/openOrCloseMessage")
    Observable<BaseEntity> messageRemindSetting(@Body RequestBody body);

    @POST("v2/attendance/modify_attendance_result")
    Observable<BaseEntity> mobifyAttendanceStatus(@Body RequestBody body);

    @POST("v2/order/recharge/modify")
    Observable<BaseEntity> modifyRechargeLog(@Body RequestBody body);

    @POST("v2/repurchase_reminder/update_repurchase_reminder")
    Observable<BaseEntity> modifyRepurchase(@Body RequestBody body);

    /**
     * Mixes types: shopId and kind are Strings and are left out when null, the times are longs,
     * and payWay is an int that is always sent.
     */
    @GET("v2/Statistics/monthAmountAndSpending")
    Observable<BaseEntity<SpendingBean>> monthAmountAndSpending(@Query("shopId") String shopId, @Query("startTime") long startTime, @Query("endTime") long endTime, @Query("kind") String kind, @Query("payWay") int payWay);

    @POST("v2/mall/product/off")
    Observable<BaseBean> offMallProduct(@Body RequestBody body);

    /**
     * Takes a marketing activity offline; saveMarketing and saveMarketingNew write to
     * v2/marketing_activity/save.
     */
    @POST("v2/marketing_activity/edit/off")
    Observable<BaseEntity> offMarketing(@Body RequestBody body);

    /**
     * Pairs with onlineElmProduct, which returns an ElmOnProductBean.
     */
    @POST("v2/ele/product_offline")
    Observable<BaseEntity> offlineElmProduct(@Body RequestBody body);

    @POST("v2/product/on")
    Observable<BaseEntity> onChainProduct(@Body RequestBody body);

    @POST("v2/ele/product_online")
    Observable<BaseEntity<ElmOnProductBean>> onlineElmProduct(@Body RequestBody body);

    /**
     * Refunds several orders at once; refundOrder posts a single refund to v2/Order/refund.
     */
    @POST("v2/Order/batch_refund")
    Observable<BaseEntity> orderBatchRefund(@Body RequestBody body);

    /**
     * Form-encoded from a field map with Object values, each sent through toString; a null key or
     * value throws IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("v2/order/back_arrears")
    Observable<BaseEntity> payArrears(@FieldMap Map<String, Object> params);

    /**
     * v2/order/funds/micropay is declared twice: here with a SmileResultBean payload, and as
     * payOrder with a BaseBean reply.
     */
    @POST("v2/order/funds/micropay")
    Observable<BaseEntity<SmileResultBean>> payFromFace(@Body RequestBody body);

    @POST("v2/market/order/app_payment")
    Observable<BaseEntity<PayInfo>> payMarketSquareOrder(@Body RequestBody body);

    @POST("v2/order/funds/micropay")
    Observable<BaseBean> payOrder(@Body RequestBody body);

    /**
     * Pays the purchase order from shop funds; payPurchaseFromOther returns a PayInfo for payment
     * by other means.
     */
    @POST("v2/purchase_mall/order/shop_funds_pay")
    Observable<BaseEntity> payPurchaseFromFunds(@Body RequestBody body);

    @POST("v2/purchase_mall/order/app_payment")
    Observable<BaseEntity<PayInfo>> payPurchaseFromOther(@Body RequestBody body);

    @POST("v2/analysis_es/batch_action")
    Observable<BaseEntity> postAnalysis(@Body RequestBody body);

    @POST("v2/chat/user/friend_relation/set")
    Observable<BaseEntity> postFriendshipSet(@Body RequestBody body);

    @POST("v2/chat/support/start")
    Observable<BaseEntity> postIMChatSource(@Body RequestBody body);

    @POST("v2/product_tags/set_tags")
    Observable<BaseEntity> productsAddTag(@Body RequestBody body);

    /**
     * Posts to v2/Shop/reSendMsg. resendSMS and resendSmsGroup post to v2/order/resend_msg and
     * v2/group_sms/repeat/send.
     */
    @POST("v2/Shop/reSendMsg")
    Observable<BaseBean> reSendMsgs(@Body RequestBody body);

    @POST("v2/market/order/read")
    Observable<BaseEntity> readMarketOrder(@Body RequestBody body);

    @POST("v2/pin/shop_order/receive_order")
    Observable<BaseEntity> receiveFightGroup(@Body RequestBody body);

    @POST("v2/purchase_mall/receiving_goods")
    Observable<BaseEntity> receivingGoodsPurchaseOrder(@Body RequestBody body);

    @POST("v2/members/level/recharge")
    Observable<BaseEntity<Integer>> rechargeBalance(@Body RequestBody body);

    /**
     * Refunds a task deposit; refundFosterCareDeposit posts to v2/foster/deposit/refund.
     */
    @POST("v2/task/deposit/refund")
    Observable<BaseEntity> refundAppointmentDeposit(@Body RequestBody body);

    @GET("v2/order/balance_refund_amount")
    Observable<BaseEntity<RefundBalanceEntity>> refundCheckBalance(@QueryMap Map<String, Object> params);

    @POST("v2/foster/deposit/refund")
    Observable<BaseEntity> refundFosterCareDeposit(@Body RequestBody body);

    @POST("v2/Order/refund")
    Observable<BaseEntity> refundOrder(@Body RequestBody body);

    @POST("v2/purchase_mall/order/refund")
    Observable<BaseEntity> refundPurchaseOrder(@Body RequestBody body);

    /**
     * Registers the user and returns a LoginInfoBean, as signIn does.
     */
    @POST("v2/user/register")
    Observable<BaseEntity<LoginInfoBean>> registerOnlyUser(@Body RequestBody body);

    @POST("v2/shop/tags/del_member")
    Observable<BaseEntity> removeMemberFromTag(@Body RequestBody body);

    @POST("v2/product_tags/del_product")
    Observable<BaseEntity> removeProductFromProductTag(@Body RequestBody body);

    /**
     * Reads the member report through a caller-built URL; getExpiredCardList reads expired cards
     * the same way.
     */
    @GET
    Observable<BaseEntity<ReportMemberBean>> reportMember(@Url String url);

    /**
     * The map is String to String and the list is of PaymentReportBean.
     */
    @GET("v2/Statistics/report/payway")
    Observable<BaseEntity<List<PaymentReportBean>>> reportPayWay(@QueryMap Map<String, String> params);

    /**
     * Shares v2/Statistics/reportProductNew with reportProductNew, which sends int times and
     * returns BaseBean.
     */
    @GET("v2/Statistics/reportProductNew")
    Observable<BaseEntity<ReportProductsBean>> reportProduct(@QueryMap Map<String, Object> params);

    @GET("v2/Statistics/reportProductNew")
    Observable<BaseBean> reportProductNew(@Query("shopId") int shopId, @Query("startTime") int startTime, @Query("endTime") int endTime);

    @POST("v2/order/resend_msg")
    Observable<BaseEntity> resendSMS(@Body RequestBody body);

    @POST("v2/group_sms/repeat/send")
    Observable<BaseEntity> resendSmsGroup(@Body RequestBody body);

    @POST("v2/members/return/member_card")
    Observable<BaseEntity> returnVipCard(@Body RequestBody body);

    @POST("v2/ad/save")
    Observable<BaseEntity> saveAd(@Body RequestBody body);

    /**
     * saveBatchMedicalDrug and saveBatchMedicalMessage post to the same batch_save path; only the
     * body differs.
     */
    @POST("v2/hospital/medicines/batch_save")
    Observable<BaseBean> saveBatchMedicalDrug(@Body RequestBody body);

    @POST("v2/hospital/medicines/batch_save")
    Observable<BaseBean> saveBatchMedicalMessage(@Body RequestBody body);

    @POST("v2/cosmetology/save")
    Observable<BaseEntity> saveBeauty(@Body RequestBody body);

    /**
     * Sorts categories here; saveProductSort sorts products under v2/mall/product/sort.
     */
    @POST("v2/mall/category/sort")
    Observable<BaseBean> saveCategorySort(@Body RequestBody body);

    /**
     * The only PUT in this interface, sent to service/v1/cosmetology with a RequestBody.
     */
    @PUT("service/v1/cosmetology")
    Observable<BaseEntity> saveCosmetology(@Body RequestBody body);

    @POST("v2/Shop/saveMemberLevelCategory")
    Observable<BaseBean> saveDiscount(@Body RequestBody body);

    @POST("v2/ele/save_barcode")
    Observable<BaseEntity> saveElmBarCode(@Body RequestBody body);

    @POST("v2/pin/save")
    Observable<BaseEntity> saveFightGroup(@Body RequestBody body);

    @POST("v2/market/setting/freight_price")
    Observable<BaseEntity> saveMarketFreight(@Body RequestBody body);

    @POST("v2/market/request_buy_product/save")
    Observable<BaseEntity<Integer>> saveMarketRequestBuyOrder(@Body RequestBody body);

    @POST("v2/market/market_shop/save")
    Observable<BaseEntity> saveMarketShopInfo(@Body RequestBody body);

    /**
     * Shares its path with saveMarketingNew, which declares an Integer payload instead of a raw
     * one.
     */
    @POST("v2/marketing_activity/save")
    Observable<BaseEntity> saveMarketing(@Body RequestBody body);

    @POST("v2/marketing_activity/save")
    Observable<BaseEntity<Integer>> saveMarketingNew(@Body RequestBody body);

    @POST("v2/hospital/medical_cares/save")
    Observable<BaseBean> saveMedicalCares(@Body RequestBody body);

    /**
     * Posts to v2/cart/save; savePendingOrder posts to v2/cart/cash_save.
     */
    @POST("v2/cart/save")
    Observable<BaseEntity> saveOrUpdatePendingOrder(@Body RequestBody body);

    @POST("v2/cart/cash_save")
    Observable<BaseEntity> savePendingOrder(@Body RequestBody body);

    @POST("v2/Product/add")
    Observable<BaseEntity<Integer>> saveProduct(@Body RequestBody body);

    @POST("v2/product/scan_code/print/save")
    Observable<BaseEntity> saveProductCodePrint(@Body RequestBody body);

    @POST("v2/mall/product/sort")
    Observable<BaseBean> saveProductSort(@Body RequestBody body);

    /**
     * Returns an Integer payload; productsAddTag then attaches products to tags.
     */
    @POST("v2/product_tags/save")
    Observable<BaseEntity<Integer>> saveProductTag(@Body RequestBody body);

    @POST("v2/mall_shop/setting/freight_price")
    Observable<BaseEntity> saveSWFreight(@Body RequestBody body);

    @POST("v2/ScratchCard/Activity/save")
    Observable<BaseEntity> saveScratchCard(@Body RequestBody body);

    @POST("v2/shop_address/save")
    Observable<BaseEntity> saveShopAddress(@Body RequestBody body);

    /**
     * Shares v2/shop/setting/save with setFosterCareOverdue; only the body decides which setting
     * changes.
     */
    @POST("v2/shop/setting/save")
    Observable<BaseEntity> saveShopTime(@Body RequestBody body);

    @POST("v2/tv_box/shop_poster/save")
    Observable<BaseEntity> saveShopTvBoxPoster(@Body RequestBody body);

    @POST("v2/shopping_card/save")
    Observable<BaseEntity> saveShoppingCard(@Body RequestBody body);

    @POST("v2/group_sms/save/sign")
    Observable<BaseEntity> saveSmsSign(@Body RequestBody body);

    /**
     * Posts to v2/shop/staff/order.
     */
    @POST("v2/shop/staff/order")
    Observable<BaseEntity> saveStaff(@Body RequestBody body);

    @POST("v2/shop/stocktaking/save")
    Observable<BaseBean> saveStockTaking(@Body RequestBody body);

    @POST("v2/shop/supplier/save")
    Observable<BaseEntity> saveSupplier(@Body RequestBody body);

    /**
     * The TV box writes (broadcast, custom material, box info) post RequestBody objects under
     * v2/tv_box.
     */
    @POST("v2/tv_box/shop/broadcast_save")
    Observable<BaseEntity> saveTvBoxBroadcast(@Body RequestBody body);

    @POST("v2/tv_box/diy_poster_save")
    Observable<BaseEntity> saveTvBoxCustomMaterial(@Body RequestBody body);

    @POST("v2/tv_box/box/save")
    Observable<BaseEntity> saveTvBoxInfo(@Body RequestBody body);

    /**
     * Posts to v2/Shop/setMemberLevel and returns BaseBean; the level upgrade rules go through
     * saveVipCardLvSetting and setVipCardLvRule.
     */
    @POST("v2/Shop/setMemberLevel")
    Observable<BaseBean> saveVipCard(@Body RequestBody body);

    @POST("v2/shop/set/upgrade")
    Observable<BaseEntity> saveVipCardLvSetting(@Body RequestBody body);

    @GET("v2/member/order/get/distribution")
    Observable<BaseEntity<WindowOrderExpBean>> searchExpInfo(@Query("shop_id") int shopId, @Query("order_id") int orderId);

    @GET
    Observable<BaseEntity<SnailSchoolLessonListBean>> searchLessons(@Url String url);

    @GET
    Observable<BaseEntity<List<CustomerOrderMsg>>> searchOrder(@Url String url);

    /**
     * A third declaration of v2/Product/getList with only shopId, page and keywords; a null
     * keywords is left out.
     */
    @GET("v2/Product/getList")
    Observable<BaseBean> searchProducts(@Query("shopId") int shopId, @Query("page") int page, @Query("keywords") String keywords);

    @POST("v2/excel/send/email")
    Observable<BaseEntity> sendExcelEmail(@Body RequestBody body);

    @POST("v2/pin/customer/order/send")
    Observable<BaseEntity> sendFightGroup(@Body RequestBody body);

    @POST("v2/market/order/send/distribution")
    Observable<BaseEntity> sendMarketOrder(@Body RequestBody body);

    /**
     * Returns a String payload; resendSmsGroup posts to v2/group_sms/repeat/send.
     */
    @POST("v2/group_sms/send")
    Observable<BaseEntity<String>> sendSmsGroup(@Body RequestBody body);

    /**
     * Attendance groups are set here and deleted by delAttendanceGroup.
     */
    @POST("v2/attendance/set_attendance_group")
    Observable<BaseEntity> setAttendanceGroup(@Body RequestBody body);

    @POST("v2/attendance/arrange_for_work")
    Observable<BaseEntity> setAttendanceScheduling(@Body RequestBody body);

    @POST("v2/shop/setting/automember/save")
    Observable<BaseEntity> setAutoMemberStauts(@Body RequestBody body);

    @POST("v2/merchant/brand/docol")
    Observable<BaseEntity> setBrandCollection(@Body RequestBody body);

    /**
     * Posts to v2/Members/setCardTime.
     */
    @POST("v2/Members/setCardTime")
    Observable<BaseEntity> setCardStatus(@Body RequestBody body);

    @POST("v2/fodder/collection")
    Observable<BaseEntity> setCofCollection(@Body RequestBody body);

    @POST("v2/shop_address/set/default")
    Observable<BaseEntity> setDefaultAddress(@Body RequestBody body);

    @POST("v2/Shop/setDefaultShop")
    Observable<BaseEntity> setDefaultShop(@Body RequestBody body);

    @POST("v2/ele/set_shop_announcement")
    Observable<BaseEntity> setElmShopAnnouncement(@Body RequestBody body);

    @POST("v2/ele/update_shop_status")
    Observable<BaseEntity> setElmShopBusinessStatus(@Body RequestBody body);

    @POST("v2/shop/setting/save")
    Observable<BaseEntity> setFosterCareOverdue(@Body RequestBody body);

    /**
     * The protocol settings are split across three writes: print count here,
     * setFosterCarePrintSetting and setFosterCareProtocol.
     */
    @POST("v2/shop/protocol/number")
    Observable<BaseEntity> setFosterCarePrintNum(@Body RequestBody body);

    @POST("v2/shop/protocol/set/print")
    Observable<BaseEntity> setFosterCarePrintSetting(@Body RequestBody body);

    @POST("v2/shop/protocol/content")
    Observable<BaseEntity> setFosterCareProtocol(@Body RequestBody body);

    @POST("v2/foster/batch/add")
    Observable<BaseEntity> setFosterSetting(@Body RequestBody body);

    @POST("v2/save/index")
    Observable<BaseEntity> setHomeFeatureCommon(@Body RequestBody body);

    @POST("v2/save/index_list")
    Observable<BaseEntity> setHomeFeatures(@Body RequestBody body);

    @POST("v2/chat/support/set")
    Observable<BaseEntity> setImConfig(@Body RequestBody body);

    @POST("v2/skin/shop_is_recommend")
    Observable<BaseEntity<Object>> setIsCustomRecommend(@Body RequestBody body);

    @POST("v2/shop/setting/medical")
    Observable<BaseEntity<Object>> setMedicalAutoStart(@Body RequestBody body);

    @POST("v2/member/setpsw")
    Observable<BaseBean> setMemberPsw(@Body RequestBody body);

    /**
     * setMessageAllRead posts to v2/message/set/is_read, while setMessageRead posts to
     * v2/message/user/read.
     */
    @POST("v2/message/set/is_read")
    Observable<BaseEntity> setMessageAllRead(@Body RequestBody body);

    @POST("v2/message/user/read")
    Observable<BaseEntity> setMessageRead(@Body RequestBody body);

    @POST("v2/message_setting/save")
    Observable<BaseEntity> setMessageSetting(@Body RequestBody body);

    @POST("v2/cosmetology_setting/set")
    Observable<BaseEntity> setNursingSetting(@Body RequestBody body);

    @POST("v2/shop/set/scale")
    Observable<BaseEntity> setPointScale(@Body RequestBody body);

    @POST("v2/skin/set_shop_recommend")
    Observable<BaseEntity<Object>> setRecommendProducts(@Body RequestBody body);

    @POST("v2/user_store_setting/save")
    Observable<BaseEntity> setStoreSetting(@Body RequestBody body);

    @POST("v2/shop/setting/save/second_screen")
    Observable<BaseEntity> setViceScreenSetting(@Body RequestBody body);

    @POST("v2/shop/set/upgrade/sort")
    Observable<BaseEntity> setVipCardLvRule(@Body RequestBody body);

    @POST("v2/Shop/WechatFunctionSetting/updateIsOpen")
    Observable<BaseEntity> setWxFunctionSetting(@Body RequestBody body);

    /**
     * The WeChat mall category icon and sort writes return BaseEntity<Object>, like the other
     * v2/skin writes.
     */
    @POST("v2/skin/category_logo_set")
    Observable<BaseEntity<Object>> setWxMallCategoryICon(@Body RequestBody body);

    @POST("v2/skin/category/set_sort")
    Observable<BaseEntity<Object>> setWxMallCategorySort(@Body RequestBody body);

    /**
     * Signs in the shop; getShopSignDay reads v2/shop/sign/max.
     */
    @POST("v2/shop/sign")
    Observable<BaseBean> shopSign(@Body RequestBody body);

    @POST("v2/Passport/login")
    Observable<BaseEntity<LoginInfoBean>> signIn(@Body RequestBody body);

    @POST("v2/order/product/split")
    Observable<BaseEntity> splitOrderProduct(@Body RequestBody body);

    /**
     * sqbPrePay returns an SqbPrePayRespBean and this call an SqbPayRsult; sqbRevoke posts to
     * v2/sqb/revoke.
     */
    @POST("v2/sqb/pay")
    Observable<BaseEntity<SqbPayRsult>> sqbPay(@Body RequestBody body);

    @POST("v2/sqb/prepay")
    Observable<BaseEntity<SqbPrePayRespBean>> sqbPrePay(@Body RequestBody body);

    @POST("v2/sqb/revoke")
    Observable<BaseEntity> sqbRevoke(@Body RequestBody body);

    @POST("v2/shop/stocktaking/copy")
    Observable<BaseEntity> stocktakingCopy(@Body RequestBody body);

    /**
     * Closes a window order; swOrderDistribution posts the distribution, and both return BaseBean.
     */
    @POST("v2/member/order/close")
    Observable<BaseBean> swOrderClose(@Body RequestBody body);

    @POST("v2/member/order/distribution")
    Observable<BaseBean> swOrderDistribution(@Body RequestBody body);

    /**
     * Issues a GET to whatever URL the caller passes and returns a raw BaseEntity.
     */
    @GET
    Observable<BaseEntity> timeoutTest(@Url String url);

    @POST("v2/tv_box/box/rebind")
    Observable<BaseEntity> tvBoxRebind(@Body RequestBody body);

    @POST("v2/tv_box/box/un_bind")
    Observable<BaseEntity> unbindTvBox(@Body RequestBody body);

    /**
     * Unbinds WeChat; bindWeiXin binds through v2/Passport/binding/wx.
     */
    @POST("v2/Passport/unbinding/wx")
    Observable<BaseEntity> unbindWeiXin(@Body RequestBody body);

    @POST("v1/cyj/feeds/unbind")
    Observable<BaseEntity> unbindWxCard(@Body RequestBody body);

    /**
     * 上传图片
     */
    @Multipart
    @POST("v2/File/uploadImage")
    Observable<BaseEntity<ImageUploadResultBean>> upLoadImage(@Part MultipartBody.Part map);

    @Multipart
    @POST("v2/File/uploadImage_no_login")
    Observable<BaseEntity<ImageUploadResultBean>> upLoadImageNoLogin(@Part MultipartBody.Part map);

    /**
     * Posts to v2/ad_banners/see, a different endpoint from bannerClickCount and
     * updateBannerClickCount.
     */
    @POST("v2/ad_banners/see")
    Observable<BaseEntity> updateAdBannerClickCount(@Body RequestBody body);

    @POST("v2/Basic/update_banners_click")
    Observable<BaseEntity> updateBannerClickCount(@Body RequestBody body);

    @POST("v2/merchant/brand/fodder/share")
    Observable<BaseEntity> updateBrandShare(@Body RequestBody body);

    @POST("v2/Shop/updateCardName")
    Observable<BaseEntity> updateCardName(@Body RequestBody body);

    /**
     * Renames a category; updateCategorySort posts ordering to v2/Category/updateSort.
     */
    @POST("v2/Category/updateName")
    Observable<BaseEntity> updateCategoryName(@Body RequestBody body);

    @POST("v2/Category/updateSort")
    Observable<BaseEntity> updateCategorySort(@Body RequestBody body);

    @POST("v2/shop/setting/commission")
    Observable<BaseEntity<Object>> updateClerkCommission(@Body RequestBody body);

    /**
     * Updates an Elm product; updateElmShopInfo posts shop changes to v2/ele/shop_update.
     */
    @POST("v2/ele/update_product")
    Observable<BaseEntity> updateElmProduct(@Body RequestBody body);

    @POST("v2/ele/shop_update")
    Observable<BaseEntity> updateElmShopInfo(@Body RequestBody body);

    @POST("v2/pin/update/status")
    Observable<BaseEntity> updateFightGroup(@Body RequestBody body);

    /**
     * Both foster care edits, mark here and end time in updateFosterCareTime, post to v2/Task
     * paths.
     */
    @POST("v2/Task/updateMark")
    Observable<BaseEntity> updateFosterCareMark(@Body RequestBody body);

    @POST("v2/Task/updateEndTime")
    Observable<BaseEntity> updateFosterCareTime(@Body RequestBody body);

    @POST("v2/shop/stocktaking/status/update")
    Observable<BaseBean> updateInventoryStatus(@Body RequestBody body);

    @POST("v2/fodder/update/sharetimes")
    Observable<BaseEntity> updateLibraryShareCount(@Body RequestBody body);

    @POST("v2/market/product/update")
    Observable<BaseEntity> updateMarketProduct(@Body RequestBody body);

    /**
     * Returns the ZanListBean entry, the same element type that getMaterialZanList lists.
     */
    @POST("v2/fodder/zan")
    Observable<BaseEntity<CofMaterialBean.ListBean.ZanListBean>> updateMaterialZan(@Body RequestBody body);

    @POST("v2/Members/update")
    Observable<BaseEntity> updateMember(@Body RequestBody body);

    @POST("v2/Members/updateMemberLevelId")
    Observable<BaseBean> updateMemberLevel(@Body RequestBody body);

    @POST("v2/member/update/status")
    Observable<BaseEntity> updateMemberStatus(@Body RequestBody body);

    /**
     * Returns the updated cart as CashCartInfo.
     */
    @POST("v2/carts/order_info/edit")
    Observable<BaseEntity<CashCartInfo>> updateOrderInfo(@Body RequestBody body);

    @POST("v2/Order/updateMark")
    Observable<BaseEntity> updateOrderMark(@Body RequestBody body);

    @POST("v2/order/member_pet/update")
    Observable<BaseEntity> updateOrderProductPet(@Body RequestBody body);

    @POST("v2/order/update/sale_user")
    Observable<BaseEntity> updateOrderSaleUser(@Body RequestBody body);

    /**
     * Form-encoded; a null mark is left out while id and opt_user_id are always sent.
     */
    @FormUrlEncoded
    @POST("v2/hospital/medical_cares/execute/update")
    Observable<BaseBean> updatePetMedicalCares(@Field("id") int id, @Field("opt_user_id") int optUserId, @Field("mark") String mark);

    @POST("v2/poster/update/diy")
    Observable<BaseEntity> updatePosterDiyCount(@Body RequestBody body);

    /**
     * Shares v2/shop/update/print with updateShopInfo; only the body differs.
     */
    @POST("v2/shop/update/print")
    Observable<BaseEntity> updatePrint(@Body RequestBody body);

    @POST("v2/Product/update")
    Observable<BaseEntity> updateProduct(@Body RequestBody body);

    @POST("v2/Product/updateSort")
    Observable<BaseEntity> updateProductSort(@Body RequestBody body);

    /**
     * A status update sent as a GET, so its map entries travel in the query string and a null
     * entry throws IllegalArgumentException.
     */
    @GET("v2/ScratchCard/Activity/updateStatus")
    Observable<BaseEntity> updateScratchCardStatus(@QueryMap Map<String, Object> params);

    @POST("v2/shop/update/print")
    Observable<BaseEntity> updateShopInfo(@Body RequestBody body);

    @POST("v2/Shop/updateStaffPowers")
    Observable<BaseEntity> updateStaffPowers(@Body RequestBody body);

    /**
     * Form-encoded with camelCase keys; a null title is left out of the body.
     */
    @FormUrlEncoded
    @POST("v2/Shop/updateStaffTitle")
    Observable<BaseBean> updateStaffTitle(@Field("userId") int userId, @Field("shopId") int shopId, @Field("title") String title);

    /**
     * Both taskId and status are ints and always sent.
     */
    @FormUrlEncoded
    @POST("v2/Task/updateStatus")
    Observable<BaseBean> updateStatus(@Field("taskId") int taskId, @Field("status") int status);

    /**
     * Updates stocks; updateStockLog posts to v2/product/stock/log/save and lotStock to
     * v2/product/update/lotStock.
     */
    @POST("v2/product/update/stocks")
    Observable<BaseEntity> updateStock(@Body RequestBody body);

    @POST("v2/product/stock/log/save")
    Observable<BaseEntity> updateStockLog(@Body RequestBody body);

    @POST("v2/shop/tags/update")
    Observable<BaseEntity> updateTagName(@Body RequestBody body);

    /**
     * Shares v2/User/base_info/update with updateUserBasicInfo.
     */
    @POST("v2/User/base_info/update")
    Observable<BaseEntity> updateUser(@Body RequestBody body);

    @POST("v2/User/base_info/update")
    Observable<BaseEntity> updateUserBasicInfo(@Body RequestBody body);

    @POST("v2/user/update/phone")
    Observable<BaseEntity> updateUserPhone(@Body RequestBody body);

    @POST("v2/shop/setting/save/second_screen/poster")
    Observable<BaseEntity> updateViceScreenPoster(@Body RequestBody body);

    @POST("v2/mall/product/update/status")
    Observable<BaseEntity<Object>> updateWindowProductsStatus(@Body RequestBody body);

    @POST("v2/memberwx/audit")
    Observable<BaseEntity> updateWxMemberStatus(@Body RequestBody body);

    /**
     * Publishes brand material; uploadMaterial posts to v2/fodder/upload.
     */
    @POST("v2/merchant/brand/fodder/publish")
    Observable<BaseEntity> uploadBrandMaterial(@Body RequestBody body);

    @POST("v2/fodder/upload")
    Observable<BaseEntity> uploadMaterial(@Body RequestBody body);

    @POST("v2/skin/use_skin_color")
    Observable<BaseEntity<Object>> useSkinColor(@Body RequestBody body);

    /**
     * Form-encoded with one int field, so the body always holds shopId.
     */
    @FormUrlEncoded
    @POST("v2/User/userLeaveShop")
    Observable<BaseBean> userLeaveShop(@Field("shopId") int shopId);

    @POST("v2/wx/save/template")
    Observable<BaseEntity> weChatSubscriptionSaveSettings(@Body RequestBody body);

    @POST("v2/member/order/refund")
    Observable<BaseEntity<Object>> windowOrderRefund(@Body RequestBody body);

    /**
     * amount is an int and always sent; a null phone or code is left out of the form.
     * withdrawalsSendCode uses the same shop_id and phone keys.
     */
    @FormUrlEncoded
    @POST("v2/shop/withdrawals/apply")
    Observable<BaseBean> withdrawalsApply(@Field("shop_id") int shopId, @Field("amount") int amount, @Field("phone") String phone, @Field("code") String code);

    /**
     * Sent as a GET, so the phone travels in the query string.
     */
    @GET("v2/shop/withdrawals/send_code")
    Observable<BaseBean> withdrawalsSendCode(@Query("shop_id") int shopId, @Query("phone") String phone);
}
