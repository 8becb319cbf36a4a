/*
 * Maps Android layout resource ids to ViewDataBinding classes for the data-bound layouts of this
 * module. A static SparseIntArray first turns each R.layout id into a dense internal number from 1
 * to 189. getDataBinder reads the root view's tag, picks one of four helper methods by that
 * number, and the helper checks the tag string before it constructs the binding class, picking a
 * layout-sw720dp class where one exists. getLayoutId maps the other way, from tag string to
 * R.layout id, through a lazily loaded HashMap, and convertBrIdToString names two binding variable
 * ids. A layout that is not in the tables gives null or 0 rather than an error.
 */
package com.calritia.snailshop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.databinding.ActCheckStoreManagerBindingImpl;
import com.calritia.snailshop.databinding.ActChooseStaffBindingImpl;
import com.calritia.snailshop.databinding.ActChooseUserIdentityBindingImpl;
import com.calritia.snailshop.databinding.ActClearPointBindingImpl;
import com.calritia.snailshop.databinding.ActCommonScanBindingImpl;
import com.calritia.snailshop.databinding.ActFlutterBindingImpl;
import com.calritia.snailshop.databinding.ActFosterCareDepositRecordBindingImpl;
import com.calritia.snailshop.databinding.ActHomeContentBindingImpl;
import com.calritia.snailshop.databinding.ActLadderDiscountAddBindingImpl;
import com.calritia.snailshop.databinding.ActLadderDiscountDetailBindingImpl;
import com.calritia.snailshop.databinding.ActLiveDeviceFeedbackBindingImpl;
import com.calritia.snailshop.databinding.ActMedicalDetailBindingImpl;
import com.calritia.snailshop.databinding.ActMedicalHomeBindingImpl;
import com.calritia.snailshop.databinding.ActMessageMassResultBindingImpl;
import com.calritia.snailshop.databinding.ActPrintFeedbackBindingImpl;
import com.calritia.snailshop.databinding.ActProductDetailBindingImpl;
import com.calritia.snailshop.databinding.ActProductDetailBindingSw720dpImpl;
import com.calritia.snailshop.databinding.ActProductManageBindingImpl;
import com.calritia.snailshop.databinding.ActProfitSettingBindingImpl;
import com.calritia.snailshop.databinding.ActReservationSortBindingImpl;
import com.calritia.snailshop.databinding.ActSmallProgramFeatureAccessBindingImpl;
import com.calritia.snailshop.databinding.ActSmallProgramManagerBindingImpl;
import com.calritia.snailshop.databinding.ActSmallProgramRootBindingImpl;
import com.calritia.snailshop.databinding.ActSmsRechargeRecordBindingImpl;
import com.calritia.snailshop.databinding.ActSmsSettingBindingImpl;
import com.calritia.snailshop.databinding.ActSmsSettingDetailBindingImpl;
import com.calritia.snailshop.databinding.ActVipListBindingImpl;
import com.calritia.snailshop.databinding.ActWechatMallOrderSearchBindingImpl;
import com.calritia.snailshop.databinding.ActXiaoeWebBindingImpl;
import com.calritia.snailshop.databinding.ActYqbHomeBindingImpl;
import com.calritia.snailshop.databinding.ActYqbOrderDetailBindingImpl;
import com.calritia.snailshop.databinding.ActYqbPayLogBindingImpl;
import com.calritia.snailshop.databinding.ActivityAddBuyAndGetBindingImpl;
import com.calritia.snailshop.databinding.ActivityAddShopBindingImpl;
import com.calritia.snailshop.databinding.ActivityAttendanceMapChooseBindingImpl;
import com.calritia.snailshop.databinding.ActivityAttendanceReportBindingImpl;
import com.calritia.snailshop.databinding.ActivityBalanceCorrectBindingImpl;
import com.calritia.snailshop.databinding.ActivityBarCodePrintSettingBindingImpl;
import com.calritia.snailshop.databinding.ActivityBeautyListBindingImpl;
import com.calritia.snailshop.databinding.ActivityBuyAndGetDetailsBindingImpl;
import com.calritia.snailshop.databinding.ActivityCashScanBindingImpl;
import com.calritia.snailshop.databinding.ActivityCashScanPayBindingImpl;
import com.calritia.snailshop.databinding.ActivityCertificationBindingImpl;
import com.calritia.snailshop.databinding.ActivityClerkCentimeterBindingImpl;
import com.calritia.snailshop.databinding.ActivityConsumptionRankingBindingImpl;
import com.calritia.snailshop.databinding.ActivityCrossVipCardEditBindingImpl;
import com.calritia.snailshop.databinding.ActivityCustomizeHomeBindingImpl;
import com.calritia.snailshop.databinding.ActivityCustomizeWorkbenchBindingImpl;
import com.calritia.snailshop.databinding.ActivityDataAutoExportBindingImpl;
import com.calritia.snailshop.databinding.ActivityExpendBindingImpl;
import com.calritia.snailshop.databinding.ActivityFosterCareDepositDetailsBindingImpl;
import com.calritia.snailshop.databinding.ActivityFosterSanKeBindingImpl;
import com.calritia.snailshop.databinding.ActivityHomeReBindingImpl;
import com.calritia.snailshop.databinding.ActivityInventoryCompleteV2BindingImpl;
import com.calritia.snailshop.databinding.ActivityLiveDeviceSetupBindingImpl;
import com.calritia.snailshop.databinding.ActivityLivePlayBindingImpl;
import com.calritia.snailshop.databinding.ActivityMemberAnalysisBindingImpl;
import com.calritia.snailshop.databinding.ActivityMemberBalanceBindingImpl;
import com.calritia.snailshop.databinding.ActivityMemberBalanceDetailsBindingImpl;
import com.calritia.snailshop.databinding.ActivityMemberCheckSettingsBindingImpl;
import com.calritia.snailshop.databinding.ActivityMessageManagerBindingImpl;
import com.calritia.snailshop.databinding.ActivityMessageMassBindingImpl;
import com.calritia.snailshop.databinding.ActivityMessageRecordBindingImpl;
import com.calritia.snailshop.databinding.ActivityMessageSettingBindingImpl;
import com.calritia.snailshop.databinding.ActivityNursingHomeBindingImpl;
import com.calritia.snailshop.databinding.ActivityOcRecordDetailBindingImpl;
import com.calritia.snailshop.databinding.ActivityOneProductOneCodeHomeBindingImpl;
import com.calritia.snailshop.databinding.ActivityOperatingLogBindingImpl;
import com.calritia.snailshop.databinding.ActivityPayFosterCareDepositBindingImpl;
import com.calritia.snailshop.databinding.ActivityPosterHomeBindingImpl;
import com.calritia.snailshop.databinding.ActivityPosterReBindingImpl;
import com.calritia.snailshop.databinding.ActivityProcurementLogsLayoutBindingImpl;
import com.calritia.snailshop.databinding.ActivityProductCodeBindingImpl;
import com.calritia.snailshop.databinding.ActivityProductCodeBindingSw720dpImpl;
import com.calritia.snailshop.databinding.ActivityProductLabelBindingImpl;
import com.calritia.snailshop.databinding.ActivityProductLabelBindingSw720dpImpl;
import com.calritia.snailshop.databinding.ActivityRestDaySetBindingImpl;
import com.calritia.snailshop.databinding.ActivityScanCodeBindingImpl;
import com.calritia.snailshop.databinding.ActivityScanConfirmBindingImpl;
import com.calritia.snailshop.databinding.ActivityScanQrcodeBindingImpl;
import com.calritia.snailshop.databinding.ActivityScanStorageBindingImpl;
import com.calritia.snailshop.databinding.ActivitySellingPointBindingImpl;
import com.calritia.snailshop.databinding.ActivitySettingPrintBindingImpl;
import com.calritia.snailshop.databinding.ActivityShareLadderDiscountBindingImpl;
import com.calritia.snailshop.databinding.ActivityShopMangerBindingImpl;
import com.calritia.snailshop.databinding.ActivitySignUpBindingImpl;
import com.calritia.snailshop.databinding.ActivitySimpleVideoBindingImpl;
import com.calritia.snailshop.databinding.ActivitySmsrecordDetailBindingImpl;
import com.calritia.snailshop.databinding.ActivitySnailSchoolLessonDetailsBindingImpl;
import com.calritia.snailshop.databinding.ActivitySplashBindingImpl;
import com.calritia.snailshop.databinding.ActivityStockRecord2BindingImpl;
import com.calritia.snailshop.databinding.ActivitySwcodeBindingImpl;
import com.calritia.snailshop.databinding.ActivityTextEditBindingImpl;
import com.calritia.snailshop.databinding.ActivityTvBoxBuyBindingImpl;
import com.calritia.snailshop.databinding.ActivityTvBoxPosterPreviewBindingImpl;
import com.calritia.snailshop.databinding.ActivityTvBoxScanBindingImpl;
import com.calritia.snailshop.databinding.ActivityTxwebBindingImpl;
import com.calritia.snailshop.databinding.ActivityUserInfoBindingImpl;
import com.calritia.snailshop.databinding.ActivityUuOrderListBindingImpl;
import com.calritia.snailshop.databinding.ActivityVideoPreviewBindingImpl;
import com.calritia.snailshop.databinding.ActivityVipPointBindingImpl;
import com.calritia.snailshop.databinding.ActivityWeChatMallAdvBindingImpl;
import com.calritia.snailshop.databinding.ActivityWeChatMallBindingImpl;
import com.calritia.snailshop.databinding.ActivityWeChatMallCategoryIconsBindingImpl;
import com.calritia.snailshop.databinding.ActivityWeChatMallIconsBindingImpl;
import com.calritia.snailshop.databinding.ActivityWeChatMallSkinBindingImpl;
import com.calritia.snailshop.databinding.ActivityWeChatMallSkinColorBindingImpl;
import com.calritia.snailshop.databinding.ActivityWeChatRecommendProductBindingImpl;
import com.calritia.snailshop.databinding.ActivityWxMiniKeFuBindingImpl;
import com.calritia.snailshop.databinding.DialogCashOrderDiscountBindingImpl;
import com.calritia.snailshop.databinding.DialogCommonBottomBindingImpl;
import com.calritia.snailshop.databinding.DialogGalleryBindingImpl;
import com.calritia.snailshop.databinding.DialogHomeFeaturesBindingImpl;
import com.calritia.snailshop.databinding.DialogInputUrlBindingImpl;
import com.calritia.snailshop.databinding.DialogLocalImageBindingImpl;
import com.calritia.snailshop.databinding.DialogNewRegisterBindingImpl;
import com.calritia.snailshop.databinding.DialogProtocolBindingImpl;
import com.calritia.snailshop.databinding.DialogProtocolTipBindingImpl;
import com.calritia.snailshop.databinding.DialogRangeTimeBindingImpl;
import com.calritia.snailshop.databinding.DialogShopTypeBindingImpl;
import com.calritia.snailshop.databinding.DialogTopNoticeBindingImpl;
import com.calritia.snailshop.databinding.DialogYqbFliterBindingImpl;
import com.calritia.snailshop.databinding.EmptyViewFosterCareLiveBindingImpl;
import com.calritia.snailshop.databinding.FragFilterV1BindingImpl;
import com.calritia.snailshop.databinding.FragFlutterBindingImpl;
import com.calritia.snailshop.databinding.FragSmallProgramManagerHomeBindingImpl;
import com.calritia.snailshop.databinding.FragTableReservationBindingImpl;
import com.calritia.snailshop.databinding.FragWorkbenchBindingImpl;
import com.calritia.snailshop.databinding.FragmentClerkCentimeterBindingImpl;
import com.calritia.snailshop.databinding.FragmentConsumptionRankingBindingImpl;
import com.calritia.snailshop.databinding.FragmentFilterBindingImpl;
import com.calritia.snailshop.databinding.FragmentFosterCareNewLiveBindingImpl;
import com.calritia.snailshop.databinding.FragmentGuideBindingImpl;
import com.calritia.snailshop.databinding.FragmentGuideBindingSw720dpImpl;
import com.calritia.snailshop.databinding.FragmentMessageManagerBindingImpl;
import com.calritia.snailshop.databinding.FragmentReportProductNewBindingImpl;
import com.calritia.snailshop.databinding.FragmentReportProductNewBrandLayoutBindingImpl;
import com.calritia.snailshop.databinding.FragmentReportProductNewCategoryLayoutBindingImpl;
import com.calritia.snailshop.databinding.FragmentReportProductNewTagLayoutBindingImpl;
import com.calritia.snailshop.databinding.FragmentSunmiSignUpBindingImpl;
import com.calritia.snailshop.databinding.FragmentSunmiSignUpWechatBindingImpl;
import com.calritia.snailshop.databinding.FragmentWeChatMallAnalysisBindingImpl;
import com.calritia.snailshop.databinding.FragmentWeChatMallOrderBindingImpl;
import com.calritia.snailshop.databinding.FragmentWeChatMallProductAllBindingImpl;
import com.calritia.snailshop.databinding.FragmentWeChatMallProductBindingImpl;
import com.calritia.snailshop.databinding.FragmentWeChatMallProductOnLineBindingImpl;
import com.calritia.snailshop.databinding.FragmentWeChatMallStoreSetBindingImpl;
import com.calritia.snailshop.databinding.FragmentWxMallAnalysisBussinessBindingImpl;
import com.calritia.snailshop.databinding.FragmentWxMallAnalysisProductBindingImpl;
import com.calritia.snailshop.databinding.FragmentWxMallAnalysisVisitorBindingImpl;
import com.calritia.snailshop.databinding.HeaderMemberBalanceDetailsBindingImpl;
import com.calritia.snailshop.databinding.HeaderPosterHomeBindingImpl;
import com.calritia.snailshop.databinding.HeaderSnailLessonDetailsBindingImpl;
import com.calritia.snailshop.databinding.HeaderYqbHomeBindingImpl;
import com.calritia.snailshop.databinding.HeaderYqbOrderDetailBindingImpl;
import com.calritia.snailshop.databinding.HomeBottomBindingImpl;
import com.calritia.snailshop.databinding.HomeBottomBindingSw720dpImpl;
import com.calritia.snailshop.databinding.IncludeReportCustomTimeBindingImpl;
import com.calritia.snailshop.databinding.IncludeSearchTitleClearBindingImpl;
import com.calritia.snailshop.databinding.IncludeSearchTitleNewBindingImpl;
import com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBindingImpl;
import com.calritia.snailshop.databinding.IncludeTitleBarBindingImpl;
import com.calritia.snailshop.databinding.IncludeTitleBindingImpl;
import com.calritia.snailshop.databinding.IncludeTitleBindingSw720dpImpl;
import com.calritia.snailshop.databinding.IncludeTitleNewBindingImpl;
import com.calritia.snailshop.databinding.IncludeTitleNewBindingSw720dpImpl;
import com.calritia.snailshop.databinding.ItemMedicalDetailBindingImpl;
import com.calritia.snailshop.databinding.ItemMemberBalanceLogBindingImpl;
import com.calritia.snailshop.databinding.ItemMessageRecordBindingImpl;
import com.calritia.snailshop.databinding.ItemYqbHomeBindingImpl;
import com.calritia.snailshop.databinding.ItemYqbOrderRefundBindingImpl;
import com.calritia.snailshop.databinding.ItemYqbPayLogBindingImpl;
import com.calritia.snailshop.databinding.LayoutRgTimeBindingImpl;
import com.calritia.snailshop.databinding.LayoutTitleBindingImpl;
import com.calritia.snailshop.databinding.ListitemClerkInfoBindingImpl;
import com.calritia.snailshop.databinding.ListitemTaskInfoBindingImpl;
import com.calritia.snailshop.databinding.ListitemTimeInfoBindingImpl;
import com.calritia.snailshop.databinding.ListitemTitleBindingImpl;
import com.calritia.snailshop.databinding.ListviewOrderHeaderBindingImpl;
import com.calritia.snailshop.databinding.LiveDeviceSetup0BindingImpl;
import com.calritia.snailshop.databinding.LiveDeviceSetup1BindingImpl;
import com.calritia.snailshop.databinding.LiveDeviceSetup2BindingImpl;
import com.calritia.snailshop.databinding.PopAgreementLayoutBindingImpl;
import com.calritia.snailshop.databinding.PopCashSpuBindingImpl;
import com.calritia.snailshop.databinding.PopExpendFilterBindingImpl;
import com.calritia.snailshop.databinding.PopFilterV1BindingImpl;
import com.calritia.snailshop.databinding.PopItemsFilterBindingImpl;
import com.calritia.snailshop.databinding.PopPlusTipBindingImpl;
import com.calritia.snailshop.databinding.PopPlusTipBindingSw720dpImpl;
import com.calritia.snailshop.databinding.PopStockFilterBindingImpl;
import com.calritia.snailshop.databinding.PopVipFilterBindingImpl;
import com.calritia.snailshop.databinding.PopWorkbenchCategoryBindingImpl;
import com.calritia.snailshop.databinding.PopupCertificationBindingImpl;
import com.calritia.snailshop.databinding.ScanPayFailedActBindingImpl;
import com.calritia.snailshop.databinding.TitleScanCodeBindingImpl;
import com.calritia.snailshop.databinding.ViewControlBindingImpl;
import com.calritia.snailshop.databinding.ViewPayWayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and keeps every lookup table static, so all
 * instances behave alike and hold no instance fields. Adding a layout touches three places that
 * must agree: a LAYOUT_ constant with its put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper
 * whose 50-wide range covers the new number, and one tag entry per layout form in
 * InnerLayoutIdLookup. If the put is left out, getDataBinder returns null. If the case is left
 * out, the helper returns null. If the tag entry is left out, getLayoutId returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 has
   * to stay free to mean "not mapped here"; getDataBinder checks for a value above 0 before it
   * dispatches. The numbers run without gaps in the sorted order of the layout names, and the
   * split into blocks of 50 depends on that.
   */
  private static final int LAYOUT_ACTCHECKSTOREMANAGER = 1;

  /**
   * Number 2 falls in block (2 − 1) / 50 = 0, like every constant up to 50, so its case sits in
   * the first helper method.
   */
  private static final int LAYOUT_ACTCHOOSESTAFF = 2;

  private static final int LAYOUT_ACTCHOOSEUSERIDENTITY = 3;

  private static final int LAYOUT_ACTCLEARPOINT = 4;

  private static final int LAYOUT_ACTCOMMONSCAN = 5;

  private static final int LAYOUT_ACTFLUTTER = 6;

  private static final int LAYOUT_ACTFOSTERCAREDEPOSITRECORD = 7;

  private static final int LAYOUT_ACTHOMECONTENT = 8;

  private static final int LAYOUT_ACTLADDERDISCOUNTADD = 9;

  private static final int LAYOUT_ACTLADDERDISCOUNTDETAIL = 10;

  private static final int LAYOUT_ACTLIVEDEVICEFEEDBACK = 11;

  private static final int LAYOUT_ACTMEDICALDETAIL = 12;

  private static final int LAYOUT_ACTMEDICALHOME = 13;

  private static final int LAYOUT_ACTMESSAGEMASSRESULT = 14;

  private static final int LAYOUT_ACTPRINTFEEDBACK = 15;

  /**
   * This is one of eight numbers whose layout has both a default form and a layout-sw720dp form.
   * Both forms share this number and one R.layout id, so only the tag string tells them apart
   * inside internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTPRODUCTDETAIL = 16;

  private static final int LAYOUT_ACTPRODUCTMANAGE = 17;

  private static final int LAYOUT_ACTPROFITSETTING = 18;

  private static final int LAYOUT_ACTRESERVATIONSORT = 19;

  private static final int LAYOUT_ACTSMALLPROGRAMFEATUREACCESS = 20;

  private static final int LAYOUT_ACTSMALLPROGRAMMANAGER = 21;

  private static final int LAYOUT_ACTSMALLPROGRAMROOT = 22;

  private static final int LAYOUT_ACTSMSRECHARGERECORD = 23;

  private static final int LAYOUT_ACTSMSSETTING = 24;

  private static final int LAYOUT_ACTSMSSETTINGDETAIL = 25;

  private static final int LAYOUT_ACTVIPLIST = 26;

  private static final int LAYOUT_ACTWECHATMALLORDERSEARCH = 27;

  private static final int LAYOUT_ACTXIAOEWEB = 28;

  private static final int LAYOUT_ACTYQBHOME = 29;

  private static final int LAYOUT_ACTYQBORDERDETAIL = 30;

  private static final int LAYOUT_ACTYQBPAYLOG = 31;

  private static final int LAYOUT_ACTIVITYADDBUYANDGET = 32;

  private static final int LAYOUT_ACTIVITYADDSHOP = 33;

  private static final int LAYOUT_ACTIVITYATTENDANCEMAPCHOOSE = 34;

  private static final int LAYOUT_ACTIVITYATTENDANCEREPORT = 35;

  private static final int LAYOUT_ACTIVITYBALANCECORRECT = 36;

  private static final int LAYOUT_ACTIVITYBARCODEPRINTSETTING = 37;

  private static final int LAYOUT_ACTIVITYBEAUTYLIST = 38;

  private static final int LAYOUT_ACTIVITYBUYANDGETDETAILS = 39;

  private static final int LAYOUT_ACTIVITYCASHSCAN = 40;

  private static final int LAYOUT_ACTIVITYCASHSCANPAY = 41;

  private static final int LAYOUT_ACTIVITYCERTIFICATION = 42;

  private static final int LAYOUT_ACTIVITYCLERKCENTIMETER = 43;

  private static final int LAYOUT_ACTIVITYCONSUMPTIONRANKING = 44;

  private static final int LAYOUT_ACTIVITYCROSSVIPCARDEDIT = 45;

  private static final int LAYOUT_ACTIVITYCUSTOMIZEHOME = 46;

  private static final int LAYOUT_ACTIVITYCUSTOMIZEWORKBENCH = 47;

  private static final int LAYOUT_ACTIVITYDATAAUTOEXPORT = 48;

  private static final int LAYOUT_ACTIVITYEXPEND = 49;

  /**
   * This is the last number of the first block: (50 − 1) / 50 = 0 keeps it in
   * internalGetViewDataBinding0. Inserting a constant anywhere before it moves the numbers by one,
   * and this layout's case would then have to move into the second helper.
   */
  private static final int LAYOUT_ACTIVITYFOSTERCAREDEPOSITDETAILS = 50;

  /**
   * This is the first number of the second block. (51 − 1) / 50 = 1 sends it to
   * internalGetViewDataBinding1, so that helper's switch starts with this constant.
   */
  private static final int LAYOUT_ACTIVITYFOSTERSANKE = 51;

  private static final int LAYOUT_ACTIVITYHOMERE = 52;

  private static final int LAYOUT_ACTIVITYINVENTORYCOMPLETEV2 = 53;

  private static final int LAYOUT_ACTIVITYLIVEDEVICESETUP = 54;

  private static final int LAYOUT_ACTIVITYLIVEPLAY = 55;

  private static final int LAYOUT_ACTIVITYMEMBERANALYSIS = 56;

  private static final int LAYOUT_ACTIVITYMEMBERBALANCE = 57;

  private static final int LAYOUT_ACTIVITYMEMBERBALANCEDETAILS = 58;

  private static final int LAYOUT_ACTIVITYMEMBERCHECKSETTINGS = 59;

  private static final int LAYOUT_ACTIVITYMESSAGEMANAGER = 60;

  private static final int LAYOUT_ACTIVITYMESSAGEMASS = 61;

  private static final int LAYOUT_ACTIVITYMESSAGERECORD = 62;

  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 63;

  private static final int LAYOUT_ACTIVITYNURSINGHOME = 64;

  private static final int LAYOUT_ACTIVITYOCRECORDDETAIL = 65;

  private static final int LAYOUT_ACTIVITYONEPRODUCTONECODEHOME = 66;

  private static final int LAYOUT_ACTIVITYOPERATINGLOG = 67;

  private static final int LAYOUT_ACTIVITYPAYFOSTERCAREDEPOSIT = 68;

  private static final int LAYOUT_ACTIVITYPOSTERHOME = 69;

  private static final int LAYOUT_ACTIVITYPOSTERRE = 70;

  private static final int LAYOUT_ACTIVITYPROCUREMENTLOGSLAYOUT = 71;

  /**
   * Numbers 72 and 73 both belong to layouts with a layout-sw720dp form. (72 − 1) / 50 and (73 −
   * 1) / 50 both come to 1, so each of their two tag checks lives in the second helper.
   */
  private static final int LAYOUT_ACTIVITYPRODUCTCODE = 72;

  private static final int LAYOUT_ACTIVITYPRODUCTLABEL = 73;

  private static final int LAYOUT_ACTIVITYRESTDAYSET = 74;

  private static final int LAYOUT_ACTIVITYSCANCODE = 75;

  private static final int LAYOUT_ACTIVITYSCANCONFIRM = 76;

  private static final int LAYOUT_ACTIVITYSCANQRCODE = 77;

  private static final int LAYOUT_ACTIVITYSCANSTORAGE = 78;

  private static final int LAYOUT_ACTIVITYSELLINGPOINT = 79;

  private static final int LAYOUT_ACTIVITYSETTINGPRINT = 80;

  private static final int LAYOUT_ACTIVITYSHARELADDERDISCOUNT = 81;

  private static final int LAYOUT_ACTIVITYSHOPMANGER = 82;

  private static final int LAYOUT_ACTIVITYSIGNUP = 83;

  private static final int LAYOUT_ACTIVITYSIMPLEVIDEO = 84;

  private static final int LAYOUT_ACTIVITYSMSRECORDDETAIL = 85;

  private static final int LAYOUT_ACTIVITYSNAILSCHOOLLESSONDETAILS = 86;

  private static final int LAYOUT_ACTIVITYSPLASH = 87;

  private static final int LAYOUT_ACTIVITYSTOCKRECORD2 = 88;

  private static final int LAYOUT_ACTIVITYSWCODE = 89;

  private static final int LAYOUT_ACTIVITYTEXTEDIT = 90;

  private static final int LAYOUT_ACTIVITYTVBOXBUY = 91;

  private static final int LAYOUT_ACTIVITYTVBOXPOSTERPREVIEW = 92;

  private static final int LAYOUT_ACTIVITYTVBOXSCAN = 93;

  private static final int LAYOUT_ACTIVITYTXWEB = 94;

  private static final int LAYOUT_ACTIVITYUSERINFO = 95;

  private static final int LAYOUT_ACTIVITYUUORDERLIST = 96;

  private static final int LAYOUT_ACTIVITYVIDEOPREVIEW = 97;

  private static final int LAYOUT_ACTIVITYVIPPOINT = 98;

  private static final int LAYOUT_ACTIVITYWECHATMALL = 99;

  /**
   * Number 100 closes the second block: (100 − 1) / 50 = 1. The next constant, 101, gives (101 −
   * 1) / 50 = 2 and is therefore handled by internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ACTIVITYWECHATMALLADV = 100;

  /**
   * This is the first number of the third block. Integer division drops the remainder of (101 − 1)
   * / 50 = 2, so 101 through 150 all land in the same helper.
   */
  private static final int LAYOUT_ACTIVITYWECHATMALLCATEGORYICONS = 101;

  private static final int LAYOUT_ACTIVITYWECHATMALLICONS = 102;

  private static final int LAYOUT_ACTIVITYWECHATMALLSKIN = 103;

  private static final int LAYOUT_ACTIVITYWECHATMALLSKINCOLOR = 104;

  private static final int LAYOUT_ACTIVITYWECHATRECOMMENDPRODUCT = 105;

  private static final int LAYOUT_ACTIVITYWXMINIKEFU = 106;

  private static final int LAYOUT_DIALOGCASHORDERDISCOUNT = 107;

  private static final int LAYOUT_DIALOGCOMMONBOTTOM = 108;

  private static final int LAYOUT_DIALOGGALLERY = 109;

  private static final int LAYOUT_DIALOGHOMEFEATURES = 110;

  private static final int LAYOUT_DIALOGINPUTURL = 111;

  private static final int LAYOUT_DIALOGLOCALIMAGE = 112;

  private static final int LAYOUT_DIALOGNEWREGISTER = 113;

  private static final int LAYOUT_DIALOGPROTOCOL = 114;

  private static final int LAYOUT_DIALOGPROTOCOLTIP = 115;

  private static final int LAYOUT_DIALOGRANGETIME = 116;

  private static final int LAYOUT_DIALOGSHOPTYPE = 117;

  private static final int LAYOUT_DIALOGTOPNOTICE = 118;

  private static final int LAYOUT_DIALOGYQBFLITER = 119;

  private static final int LAYOUT_EMPTYVIEWFOSTERCARELIVE = 120;

  private static final int LAYOUT_FRAGFILTERV1 = 121;

  private static final int LAYOUT_FRAGFLUTTER = 122;

  private static final int LAYOUT_FRAGSMALLPROGRAMMANAGERHOME = 123;

  private static final int LAYOUT_FRAGTABLERESERVATION = 124;

  private static final int LAYOUT_FRAGWORKBENCH = 125;

  private static final int LAYOUT_FRAGMENTCLERKCENTIMETER = 126;

  private static final int LAYOUT_FRAGMENTCONSUMPTIONRANKING = 127;

  private static final int LAYOUT_FRAGMENTFILTER = 128;

  private static final int LAYOUT_FRAGMENTFOSTERCARENEWLIVE = 129;

  /**
   * Number 130 is a layout with a layout-sw720dp form that sits in the third block, since (130 −
   * 1) / 50 = 2. Its case accepts two tag strings instead of one.
   */
  private static final int LAYOUT_FRAGMENTGUIDE = 130;

  private static final int LAYOUT_FRAGMENTMESSAGEMANAGER = 131;

  private static final int LAYOUT_FRAGMENTREPORTPRODUCTNEW = 132;

  private static final int LAYOUT_FRAGMENTREPORTPRODUCTNEWBRANDLAYOUT = 133;

  private static final int LAYOUT_FRAGMENTREPORTPRODUCTNEWCATEGORYLAYOUT = 134;

  private static final int LAYOUT_FRAGMENTREPORTPRODUCTNEWTAGLAYOUT = 135;

  private static final int LAYOUT_FRAGMENTSUNMISIGNUP = 136;

  private static final int LAYOUT_FRAGMENTSUNMISIGNUPWECHAT = 137;

  private static final int LAYOUT_FRAGMENTWECHATMALLANALYSIS = 138;

  private static final int LAYOUT_FRAGMENTWECHATMALLORDER = 139;

  private static final int LAYOUT_FRAGMENTWECHATMALLPRODUCT = 140;

  private static final int LAYOUT_FRAGMENTWECHATMALLPRODUCTALL = 141;

  private static final int LAYOUT_FRAGMENTWECHATMALLPRODUCTONLINE = 142;

  private static final int LAYOUT_FRAGMENTWECHATMALLSTORESET = 143;

  private static final int LAYOUT_FRAGMENTWXMALLANALYSISBUSSINESS = 144;

  private static final int LAYOUT_FRAGMENTWXMALLANALYSISPRODUCT = 145;

  private static final int LAYOUT_FRAGMENTWXMALLANALYSISVISITOR = 146;

  private static final int LAYOUT_HEADERMEMBERBALANCEDETAILS = 147;

  private static final int LAYOUT_HEADERPOSTERHOME = 148;

  private static final int LAYOUT_HEADERSNAILLESSONDETAILS = 149;

  /**
   * This is the last number of the third block: (150 − 1) / 50 = 2. Number 151, the next one, is
   * the first that internalGetViewDataBinding3 handles.
   */
  private static final int LAYOUT_HEADERYQBHOME = 150;

  /**
   * (151 − 1) / 50 = 3, so this constant opens the fourth and final block. That block is only
   * partly filled, running from 151 to 189.
   */
  private static final int LAYOUT_HEADERYQBORDERDETAIL = 151;

  /**
   * Number 152 is one of three layouts in the fourth block with a layout-sw720dp form. The others
   * are 157 and 159, and 181 comes later in the same block.
   */
  private static final int LAYOUT_HOMEBOTTOM = 152;

  private static final int LAYOUT_INCLUDEREPORTCUSTOMTIME = 153;

  private static final int LAYOUT_INCLUDESEARCHTITLECLEAR = 154;

  private static final int LAYOUT_INCLUDESEARCHTITLENEW = 155;

  private static final int LAYOUT_INCLUDESIMPLESRLRECYCLERLAYOUT = 156;

  /**
   * Numbers 157 and 159 each have two accepted tags, but the name between them, 158, has only a
   * default form. So the sw720dp forms are not tied to neighbouring numbers and must be checked
   * one layout at a time.
   */
  private static final int LAYOUT_INCLUDETITLE = 157;

  private static final int LAYOUT_INCLUDETITLEBAR = 158;

  private static final int LAYOUT_INCLUDETITLENEW = 159;

  private static final int LAYOUT_ITEMMEDICALDETAIL = 160;

  private static final int LAYOUT_ITEMMEMBERBALANCELOG = 161;

  private static final int LAYOUT_ITEMMESSAGERECORD = 162;

  private static final int LAYOUT_ITEMYQBHOME = 163;

  private static final int LAYOUT_ITEMYQBORDERREFUND = 164;

  private static final int LAYOUT_ITEMYQBPAYLOG = 165;

  private static final int LAYOUT_LAYOUTRGTIME = 166;

  private static final int LAYOUT_LAYOUTTITLE = 167;

  private static final int LAYOUT_LISTITEMCLERKINFO = 168;

  private static final int LAYOUT_LISTITEMTASKINFO = 169;

  private static final int LAYOUT_LISTITEMTIMEINFO = 170;

  private static final int LAYOUT_LISTITEMTITLE = 171;

  private static final int LAYOUT_LISTVIEWORDERHEADER = 172;

  private static final int LAYOUT_LIVEDEVICESETUP0 = 173;

  private static final int LAYOUT_LIVEDEVICESETUP1 = 174;

  private static final int LAYOUT_LIVEDEVICESETUP2 = 175;

  private static final int LAYOUT_POPAGREEMENTLAYOUT = 176;

  private static final int LAYOUT_POPCASHSPU = 177;

  private static final int LAYOUT_POPEXPENDFILTER = 178;

  private static final int LAYOUT_POPFILTERV1 = 179;

  private static final int LAYOUT_POPITEMSFILTER = 180;

  /**
   * Number 181 is the last layout with a layout-sw720dp form. With 16, 72, 73, 130, 152, 157 and
   * 159 that makes eight, and InnerLayoutIdLookup therefore holds 189 + 8 = 197 tag entries.
   */
  private static final int LAYOUT_POPPLUSTIP = 181;

  private static final int LAYOUT_POPSTOCKFILTER = 182;

  private static final int LAYOUT_POPVIPFILTER = 183;

  private static final int LAYOUT_POPWORKBENCHCATEGORY = 184;

  private static final int LAYOUT_POPUPCERTIFICATION = 185;

  private static final int LAYOUT_SCANPAYFAILEDACT = 186;

  private static final int LAYOUT_TITLESCANCODE = 187;

  private static final int LAYOUT_VIEWCONTROL = 188;

  /**
   * This is the highest number in use: (189 − 1) / 50 = 3, the last block getDataBinder handles. A
   * number above 200 would compute block 4. No case exists for block 4, so such a layout also
   * needs a fifth helper and a matching case.
   */
  private static final int LAYOUT_VIEWPAYWAY = 189;

  /**
   * Maps R.layout ids, which are large resource integers, to the dense numbers 1 to 189. The
   * initial capacity of 189 equals the number of puts in the static block. A SparseIntArray keeps
   * its keys sorted and finds them by binary search on primitive ints, so each lookup boxes
   * nothing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(189);

  static {
    // The static initializer runs once, when the class is initialized, so the table is full before
    // any instance method can read it. Each R.layout id is put exactly once; if a key were
    // repeated, the later put would replace the earlier number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_check_store_manager, LAYOUT_ACTCHECKSTOREMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_choose_staff, LAYOUT_ACTCHOOSESTAFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_choose_user_identity, LAYOUT_ACTCHOOSEUSERIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_clear_point, LAYOUT_ACTCLEARPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_common_scan, LAYOUT_ACTCOMMONSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_flutter, LAYOUT_ACTFLUTTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_foster_care_deposit_record, LAYOUT_ACTFOSTERCAREDEPOSITRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_home_content, LAYOUT_ACTHOMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ladder_discount_add, LAYOUT_ACTLADDERDISCOUNTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ladder_discount_detail, LAYOUT_ACTLADDERDISCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_live_device_feedback, LAYOUT_ACTLIVEDEVICEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_medical_detail, LAYOUT_ACTMEDICALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_medical_home, LAYOUT_ACTMEDICALHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_message_mass_result, LAYOUT_ACTMESSAGEMASSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_print_feedback, LAYOUT_ACTPRINTFEEDBACK);
    // One key serves both forms of act_product_detail. Resource qualifiers such as sw720dp do not
    // create a separate R.layout id, so the choice between forms is left to the tag check in the
    // helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_product_detail, LAYOUT_ACTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_product_manage, LAYOUT_ACTPRODUCTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_profit_setting, LAYOUT_ACTPROFITSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_reservation_sort, LAYOUT_ACTRESERVATIONSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_small_program_feature_access, LAYOUT_ACTSMALLPROGRAMFEATUREACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_small_program_manager, LAYOUT_ACTSMALLPROGRAMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_small_program_root, LAYOUT_ACTSMALLPROGRAMROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sms_recharge_record, LAYOUT_ACTSMSRECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sms_setting, LAYOUT_ACTSMSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sms_setting_detail, LAYOUT_ACTSMSSETTINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_vip_list, LAYOUT_ACTVIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wechat_mall_order_search, LAYOUT_ACTWECHATMALLORDERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_xiaoe_web, LAYOUT_ACTXIAOEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_yqb_home, LAYOUT_ACTYQBHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_yqb_order_detail, LAYOUT_ACTYQBORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_yqb_pay_log, LAYOUT_ACTYQBPAYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_buy_and_get, LAYOUT_ACTIVITYADDBUYANDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_shop, LAYOUT_ACTIVITYADDSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attendance_map_choose, LAYOUT_ACTIVITYATTENDANCEMAPCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attendance_report, LAYOUT_ACTIVITYATTENDANCEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_correct, LAYOUT_ACTIVITYBALANCECORRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bar_code_print_setting, LAYOUT_ACTIVITYBARCODEPRINTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beauty_list, LAYOUT_ACTIVITYBEAUTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_and_get_details, LAYOUT_ACTIVITYBUYANDGETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_scan, LAYOUT_ACTIVITYCASHSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_scan_pay, LAYOUT_ACTIVITYCASHSCANPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_certification, LAYOUT_ACTIVITYCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clerk_centimeter, LAYOUT_ACTIVITYCLERKCENTIMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumption_ranking, LAYOUT_ACTIVITYCONSUMPTIONRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cross_vip_card_edit, LAYOUT_ACTIVITYCROSSVIPCARDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customize_home, LAYOUT_ACTIVITYCUSTOMIZEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customize_workbench, LAYOUT_ACTIVITYCUSTOMIZEWORKBENCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_auto_export, LAYOUT_ACTIVITYDATAAUTOEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expend, LAYOUT_ACTIVITYEXPEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_foster_care_deposit_details, LAYOUT_ACTIVITYFOSTERCAREDEPOSITDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_foster_san_ke, LAYOUT_ACTIVITYFOSTERSANKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_re, LAYOUT_ACTIVITYHOMERE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inventory_complete_v2, LAYOUT_ACTIVITYINVENTORYCOMPLETEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_device_setup, LAYOUT_ACTIVITYLIVEDEVICESETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_play, LAYOUT_ACTIVITYLIVEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_analysis, LAYOUT_ACTIVITYMEMBERANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_balance, LAYOUT_ACTIVITYMEMBERBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_balance_details, LAYOUT_ACTIVITYMEMBERBALANCEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_check_settings, LAYOUT_ACTIVITYMEMBERCHECKSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_manager, LAYOUT_ACTIVITYMESSAGEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_mass, LAYOUT_ACTIVITYMESSAGEMASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_record, LAYOUT_ACTIVITYMESSAGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_setting, LAYOUT_ACTIVITYMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nursing_home, LAYOUT_ACTIVITYNURSINGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oc_record_detail, LAYOUT_ACTIVITYOCRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_product_one_code_home, LAYOUT_ACTIVITYONEPRODUCTONECODEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_operating_log, LAYOUT_ACTIVITYOPERATINGLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_foster_care_deposit, LAYOUT_ACTIVITYPAYFOSTERCAREDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poster_home, LAYOUT_ACTIVITYPOSTERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poster_re, LAYOUT_ACTIVITYPOSTERRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_procurement_logs_layout, LAYOUT_ACTIVITYPROCUREMENTLOGSLAYOUT);
    // Worked lookup: getDataBinder gets R.layout.activity_product_code, this entry gives 72, (72 −
    // 1) / 50 = 1 selects internalGetViewDataBinding1, and case 72 then picks one of two binding
    // classes by the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_code, LAYOUT_ACTIVITYPRODUCTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_label, LAYOUT_ACTIVITYPRODUCTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rest_day_set, LAYOUT_ACTIVITYRESTDAYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_code, LAYOUT_ACTIVITYSCANCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_confirm, LAYOUT_ACTIVITYSCANCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qrcode, LAYOUT_ACTIVITYSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_storage, LAYOUT_ACTIVITYSCANSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selling_point, LAYOUT_ACTIVITYSELLINGPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_print, LAYOUT_ACTIVITYSETTINGPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_ladder_discount, LAYOUT_ACTIVITYSHARELADDERDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_manger, LAYOUT_ACTIVITYSHOPMANGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_video, LAYOUT_ACTIVITYSIMPLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smsrecord_detail, LAYOUT_ACTIVITYSMSRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_snail_school_lesson_details, LAYOUT_ACTIVITYSNAILSCHOOLLESSONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_record2, LAYOUT_ACTIVITYSTOCKRECORD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_swcode, LAYOUT_ACTIVITYSWCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_edit, LAYOUT_ACTIVITYTEXTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tv_box_buy, LAYOUT_ACTIVITYTVBOXBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tv_box_poster_preview, LAYOUT_ACTIVITYTVBOXPOSTERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tv_box_scan, LAYOUT_ACTIVITYTVBOXSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_txweb, LAYOUT_ACTIVITYTXWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uu_order_list, LAYOUT_ACTIVITYUUORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_preview, LAYOUT_ACTIVITYVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_point, LAYOUT_ACTIVITYVIPPOINT);
    // Number 99 is the next-to-last entry of the second block. A typo that paired this key with
    // the wrong constant would still dispatch, but it would then fail the tag check and throw, not
    // build the wrong binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_we_chat_mall, LAYOUT_ACTIVITYWECHATMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_we_chat_mall_adv, LAYOUT_ACTIVITYWECHATMALLADV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_we_chat_mall_category_icons, LAYOUT_ACTIVITYWECHATMALLCATEGORYICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_we_chat_mall_icons, LAYOUT_ACTIVITYWECHATMALLICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_we_chat_mall_skin, LAYOUT_ACTIVITYWECHATMALLSKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_we_chat_mall_skin_color, LAYOUT_ACTIVITYWECHATMALLSKINCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_we_chat_recommend_product, LAYOUT_ACTIVITYWECHATRECOMMENDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx_mini_ke_fu, LAYOUT_ACTIVITYWXMINIKEFU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cash_order_discount, LAYOUT_DIALOGCASHORDERDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_bottom, LAYOUT_DIALOGCOMMONBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gallery, LAYOUT_DIALOGGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_features, LAYOUT_DIALOGHOMEFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_url, LAYOUT_DIALOGINPUTURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_local_image, LAYOUT_DIALOGLOCALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_register, LAYOUT_DIALOGNEWREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_protocol, LAYOUT_DIALOGPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_protocol_tip, LAYOUT_DIALOGPROTOCOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_range_time, LAYOUT_DIALOGRANGETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shop_type, LAYOUT_DIALOGSHOPTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_top_notice, LAYOUT_DIALOGTOPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yqb_fliter, LAYOUT_DIALOGYQBFLITER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view_foster_care_live, LAYOUT_EMPTYVIEWFOSTERCARELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_filter_v1, LAYOUT_FRAGFILTERV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_flutter, LAYOUT_FRAGFLUTTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_small_program_manager_home, LAYOUT_FRAGSMALLPROGRAMMANAGERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_table_reservation, LAYOUT_FRAGTABLERESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_workbench, LAYOUT_FRAGWORKBENCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clerk_centimeter, LAYOUT_FRAGMENTCLERKCENTIMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consumption_ranking, LAYOUT_FRAGMENTCONSUMPTIONRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_foster_care_new_live, LAYOUT_FRAGMENTFOSTERCARENEWLIVE);
    // Another layout with two forms: the lookup gives 130, block (130 − 1) / 50 = 2, and
    // internalGetViewDataBinding2 compares the tag against both the sw720dp string and the default
    // string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_manager, LAYOUT_FRAGMENTMESSAGEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_product_new, LAYOUT_FRAGMENTREPORTPRODUCTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_product_new_brand_layout, LAYOUT_FRAGMENTREPORTPRODUCTNEWBRANDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_product_new_category_layout, LAYOUT_FRAGMENTREPORTPRODUCTNEWCATEGORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_product_new_tag_layout, LAYOUT_FRAGMENTREPORTPRODUCTNEWTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sunmi_sign_up, LAYOUT_FRAGMENTSUNMISIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sunmi_sign_up_wechat, LAYOUT_FRAGMENTSUNMISIGNUPWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_we_chat_mall_analysis, LAYOUT_FRAGMENTWECHATMALLANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_we_chat_mall_order, LAYOUT_FRAGMENTWECHATMALLORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_we_chat_mall_product, LAYOUT_FRAGMENTWECHATMALLPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_we_chat_mall_product_all, LAYOUT_FRAGMENTWECHATMALLPRODUCTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_we_chat_mall_product_on_line, LAYOUT_FRAGMENTWECHATMALLPRODUCTONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_we_chat_mall_store_set, LAYOUT_FRAGMENTWECHATMALLSTORESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wx_mall_analysis_bussiness, LAYOUT_FRAGMENTWXMALLANALYSISBUSSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wx_mall_analysis_product, LAYOUT_FRAGMENTWXMALLANALYSISPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wx_mall_analysis_visitor, LAYOUT_FRAGMENTWXMALLANALYSISVISITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_member_balance_details, LAYOUT_HEADERMEMBERBALANCEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_poster_home, LAYOUT_HEADERPOSTERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_snail_lesson_details, LAYOUT_HEADERSNAILLESSONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_yqb_home, LAYOUT_HEADERYQBHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_yqb_order_detail, LAYOUT_HEADERYQBORDERDETAIL);
    // The first layout with two forms in the last block: number 152, and (152 − 1) / 50 = 3 routes
    // it to internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom, LAYOUT_HOMEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_report_custom_time, LAYOUT_INCLUDEREPORTCUSTOMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search_title_clear, LAYOUT_INCLUDESEARCHTITLECLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search_title_new, LAYOUT_INCLUDESEARCHTITLENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_simple_srl_recycler_layout, LAYOUT_INCLUDESIMPLESRLRECYCLERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title, LAYOUT_INCLUDETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_new, LAYOUT_INCLUDETITLENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_medical_detail, LAYOUT_ITEMMEDICALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_balance_log, LAYOUT_ITEMMEMBERBALANCELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_record, LAYOUT_ITEMMESSAGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yqb_home, LAYOUT_ITEMYQBHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yqb_order_refund, LAYOUT_ITEMYQBORDERREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yqb_pay_log, LAYOUT_ITEMYQBPAYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rg_time, LAYOUT_LAYOUTRGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_clerk_info, LAYOUT_LISTITEMCLERKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_task_info, LAYOUT_LISTITEMTASKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_time_info, LAYOUT_LISTITEMTIMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_title, LAYOUT_LISTITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listview_order_header, LAYOUT_LISTVIEWORDERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_device_setup_0, LAYOUT_LIVEDEVICESETUP0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_device_setup_1, LAYOUT_LIVEDEVICESETUP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_device_setup_2, LAYOUT_LIVEDEVICESETUP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_agreement_layout, LAYOUT_POPAGREEMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_cash_spu, LAYOUT_POPCASHSPU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_expend_filter, LAYOUT_POPEXPENDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_filter_v1, LAYOUT_POPFILTERV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_items_filter, LAYOUT_POPITEMSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_plus_tip, LAYOUT_POPPLUSTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_stock_filter, LAYOUT_POPSTOCKFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_vip_filter, LAYOUT_POPVIPFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_workbench_category, LAYOUT_POPWORKBENCHCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_certification, LAYOUT_POPUPCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_pay_failed_act, LAYOUT_SCANPAYFAILEDACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_scan_code, LAYOUT_TITLESCANCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_control, LAYOUT_VIEWCONTROL);
    // Last put, number 189. After it the array holds 189 keys, which matches the capacity given to
    // its constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pay_way, LAYOUT_VIEWPAYWAY);
  }

  /**
   * Handles internal numbers 1 to 50. Each case compares the root view's tag with the exact string
   * expected for that layout and builds the matching binding from the given component and view. If
   * the tag matches none of the case's strings, it throws IllegalArgumentException, naming the
   * layout and echoing the tag received. A number not covered by the switch falls through to
   * return null, and getDataBinder returns that null unchanged.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are the private LAYOUT_ constants, so internalId must be a value from
    // INTERNAL_LAYOUT_ID_LOOKUP and not a raw R.layout id.
    switch(internalId) {
      // Number 1, where (1 − 1) / 50 = 0 leads. Only the literal
      // "layout/act_check_store_manager_0" builds this binding. The comparison is exact and
      // case-sensitive, and calling equals on the literal means the check itself cannot fail on
      // the tag's type.
      case  LAYOUT_ACTCHECKSTOREMANAGER: {
        if ("layout/act_check_store_manager_0".equals(tag)) {
          return new ActCheckStoreManagerBindingImpl(component, view);
        }
        // Reached for any other tag, including one that is not a String. String concatenation
        // calls the tag's toString, so the message shows what was actually found. The exception is
        // not caught here or in getDataBinder, so it reaches the caller of getDataBinder.
        throw new IllegalArgumentException("The tag for act_check_store_manager is invalid. Received: " + tag);
      }
      // Number 2. The structure repeats in every single-form case: one exact tag match returns a
      // new binding, and anything else throws. No case returns null once the tag has been looked
      // at.
      case  LAYOUT_ACTCHOOSESTAFF: {
        if ("layout/act_choose_staff_0".equals(tag)) {
          return new ActChooseStaffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_choose_staff is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCHOOSEUSERIDENTITY: {
        if ("layout/act_choose_user_identity_0".equals(tag)) {
          return new ActChooseUserIdentityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_choose_user_identity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCLEARPOINT: {
        if ("layout/act_clear_point_0".equals(tag)) {
          return new ActClearPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_clear_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCOMMONSCAN: {
        if ("layout/act_common_scan_0".equals(tag)) {
          return new ActCommonScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_common_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFLUTTER: {
        if ("layout/act_flutter_0".equals(tag)) {
          return new ActFlutterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_flutter is invalid. Received: " + tag);
      }
      // Number 7. The constructor gets the same component and view that reached getDataBinder, so
      // the binding is attached to the view whose tag was just checked.
      case  LAYOUT_ACTFOSTERCAREDEPOSITRECORD: {
        if ("layout/act_foster_care_deposit_record_0".equals(tag)) {
          return new ActFosterCareDepositRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_foster_care_deposit_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTHOMECONTENT: {
        if ("layout/act_home_content_0".equals(tag)) {
          return new ActHomeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTLADDERDISCOUNTADD: {
        if ("layout/act_ladder_discount_add_0".equals(tag)) {
          return new ActLadderDiscountAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_ladder_discount_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTLADDERDISCOUNTDETAIL: {
        if ("layout/act_ladder_discount_detail_0".equals(tag)) {
          return new ActLadderDiscountDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_ladder_discount_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTLIVEDEVICEFEEDBACK: {
        if ("layout/act_live_device_feedback_0".equals(tag)) {
          return new ActLiveDeviceFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_live_device_feedback is invalid. Received: " + tag);
      }
      // Number 12. A view carrying the tag of a different layout, such as
      // "layout/act_medical_home_0", which belongs to 13, fails here and throws. The R.layout id
      // passed in and the view's tag have to describe the same layout.
      case  LAYOUT_ACTMEDICALDETAIL: {
        if ("layout/act_medical_detail_0".equals(tag)) {
          return new ActMedicalDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_medical_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMEDICALHOME: {
        if ("layout/act_medical_home_0".equals(tag)) {
          return new ActMedicalHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_medical_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMESSAGEMASSRESULT: {
        if ("layout/act_message_mass_result_0".equals(tag)) {
          return new ActMessageMassResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_message_mass_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPRINTFEEDBACK: {
        if ("layout/act_print_feedback_0".equals(tag)) {
          return new ActPrintFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_print_feedback is invalid. Received: " + tag);
      }
      // Two tag forms are accepted here. The default string builds ActProductDetailBindingImpl and
      // the layout-sw720dp string builds ActProductDetailBindingSw720dpImpl. The two checks are
      // exact matches on different strings, so their order does not change the result, and any
      // third string still throws.
      case  LAYOUT_ACTPRODUCTDETAIL: {
        if ("layout/act_product_detail_0".equals(tag)) {
          return new ActProductDetailBindingImpl(component, view);
        }
        // Checked after the default form. For a view tagged "layout-sw720dp/act_product_detail_0",
        // the first equals fails and this one builds the wide-screen binding class.
        if ("layout-sw720dp/act_product_detail_0".equals(tag)) {
          return new ActProductDetailBindingSw720dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_product_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPRODUCTMANAGE: {
        if ("layout/act_product_manage_0".equals(tag)) {
          return new ActProductManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_product_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPROFITSETTING: {
        if ("layout/act_profit_setting_0".equals(tag)) {
          return new ActProfitSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_profit_setting is invalid. Received: " + tag);
      }
      // Number 19. As with every case, the block is reached only after getDataBinder has rejected
      // a null tag, so the tag tested here is never null.
      case  LAYOUT_ACTRESERVATIONSORT: {
        if ("layout/act_reservation_sort_0".equals(tag)) {
          return new ActReservationSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_reservation_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSMALLPROGRAMFEATUREACCESS: {
        if ("layout/act_small_program_feature_access_0".equals(tag)) {
          return new ActSmallProgramFeatureAccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_small_program_feature_access is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSMALLPROGRAMMANAGER: {
        if ("layout/act_small_program_manager_0".equals(tag)) {
          return new ActSmallProgramManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_small_program_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSMALLPROGRAMROOT: {
        if ("layout/act_small_program_root_0".equals(tag)) {
          return new ActSmallProgramRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_small_program_root is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSMSRECHARGERECORD: {
        if ("layout/act_sms_recharge_record_0".equals(tag)) {
          return new ActSmsRechargeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_sms_recharge_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSMSSETTING: {
        if ("layout/act_sms_setting_0".equals(tag)) {
          return new ActSmsSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_sms_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSMSSETTINGDETAIL: {
        if ("layout/act_sms_setting_detail_0".equals(tag)) {
          return new ActSmsSettingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_sms_setting_detail is invalid. Received: " + tag);
      }
      // Number 26. Only the name part between "layout/" and "_0" differs from case to case, and
      // the same name appears in the exception text.
      case  LAYOUT_ACTVIPLIST: {
        if ("layout/act_vip_list_0".equals(tag)) {
          return new ActVipListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_vip_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWECHATMALLORDERSEARCH: {
        if ("layout/act_wechat_mall_order_search_0".equals(tag)) {
          return new ActWechatMallOrderSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wechat_mall_order_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTXIAOEWEB: {
        if ("layout/act_xiaoe_web_0".equals(tag)) {
          return new ActXiaoeWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_xiaoe_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTYQBHOME: {
        if ("layout/act_yqb_home_0".equals(tag)) {
          return new ActYqbHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_yqb_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTYQBORDERDETAIL: {
        if ("layout/act_yqb_order_detail_0".equals(tag)) {
          return new ActYqbOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_yqb_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTYQBPAYLOG: {
        if ("layout/act_yqb_pay_log_0".equals(tag)) {
          return new ActYqbPayLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_yqb_pay_log is invalid. Received: " + tag);
      }
      // Number 32, the first "activity_" name. It still sits in block (32 − 1) / 50 = 0, because
      // the blocks follow the numbers and not the name prefixes.
      case  LAYOUT_ACTIVITYADDBUYANDGET: {
        if ("layout/activity_add_buy_and_get_0".equals(tag)) {
          return new ActivityAddBuyAndGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_buy_and_get is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDSHOP: {
        if ("layout/activity_add_shop_0".equals(tag)) {
          return new ActivityAddShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTENDANCEMAPCHOOSE: {
        if ("layout/activity_attendance_map_choose_0".equals(tag)) {
          return new ActivityAttendanceMapChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attendance_map_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTENDANCEREPORT: {
        if ("layout/activity_attendance_report_0".equals(tag)) {
          return new ActivityAttendanceReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attendance_report is invalid. Received: " + tag);
      }
      // Number 36. If the view had an unexpected tag, such as one from a layout variant not listed
      // here, this case would throw and not fall back to the default class.
      case  LAYOUT_ACTIVITYBALANCECORRECT: {
        if ("layout/activity_balance_correct_0".equals(tag)) {
          return new ActivityBalanceCorrectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance_correct is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBARCODEPRINTSETTING: {
        if ("layout/activity_bar_code_print_setting_0".equals(tag)) {
          return new ActivityBarCodePrintSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bar_code_print_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBEAUTYLIST: {
        if ("layout/activity_beauty_list_0".equals(tag)) {
          return new ActivityBeautyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beauty_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUYANDGETDETAILS: {
        if ("layout/activity_buy_and_get_details_0".equals(tag)) {
          return new ActivityBuyAndGetDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_and_get_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCASHSCAN: {
        if ("layout/activity_cash_scan_0".equals(tag)) {
          return new ActivityCashScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cash_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCASHSCANPAY: {
        if ("layout/activity_cash_scan_pay_0".equals(tag)) {
          return new ActivityCashScanPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cash_scan_pay is invalid. Received: " + tag);
      }
      // Number 42. The binding class name follows from the layout name in CamelCase with
      // "BindingImpl" added. The case still ties the two together explicitly, so a rename has to
      // be made in both places.
      case  LAYOUT_ACTIVITYCERTIFICATION: {
        if ("layout/activity_certification_0".equals(tag)) {
          return new ActivityCertificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_certification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLERKCENTIMETER: {
        if ("layout/activity_clerk_centimeter_0".equals(tag)) {
          return new ActivityClerkCentimeterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clerk_centimeter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSUMPTIONRANKING: {
        if ("layout/activity_consumption_ranking_0".equals(tag)) {
          return new ActivityConsumptionRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumption_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROSSVIPCARDEDIT: {
        if ("layout/activity_cross_vip_card_edit_0".equals(tag)) {
          return new ActivityCrossVipCardEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cross_vip_card_edit is invalid. Received: " + tag);
      }
      // Number 46, (46 − 1) / 50 = 0. Like its neighbours, this case has a braced block so that
      // the return and throw stay within the case without a break.
      case  LAYOUT_ACTIVITYCUSTOMIZEHOME: {
        if ("layout/activity_customize_home_0".equals(tag)) {
          return new ActivityCustomizeHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customize_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMIZEWORKBENCH: {
        if ("layout/activity_customize_workbench_0".equals(tag)) {
          return new ActivityCustomizeWorkbenchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customize_workbench is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATAAUTOEXPORT: {
        if ("layout/activity_data_auto_export_0".equals(tag)) {
          return new ActivityDataAutoExportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_auto_export is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPEND: {
        if ("layout/activity_expend_0".equals(tag)) {
          return new ActivityExpendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_expend is invalid. Received: " + tag);
      }
      // Number 50 closes this switch. Its throw ends the case, so control cannot fall into the
      // null return below for this number.
      case  LAYOUT_ACTIVITYFOSTERCAREDEPOSITDETAILS: {
        if ("layout/activity_foster_care_deposit_details_0".equals(tag)) {
          return new ActivityFosterCareDepositDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_foster_care_deposit_details is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case above. Since getDataBinder derives the block
    // from the same number, this happens only for a number from 1 to 50 that has a constant but no
    // case.
    return null;
  }

  /**
   * Handles internal numbers 51 to 100 in the same way as the first helper: exact tag match, then
   * construction, else an exception, with null only for a number that has no case.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case label in this switch lies between 51 and 100. Calling this helper with a number
    // from another block returns null and does not throw.
    switch(internalId) {
      // Number 51, where (51 − 1) / 50 = 1 leads. Its tag literal must match exactly; only
      // "layout/activity_foster_san_ke_0" builds the binding.
      case  LAYOUT_ACTIVITYFOSTERSANKE: {
        if ("layout/activity_foster_san_ke_0".equals(tag)) {
          return new ActivityFosterSanKeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_foster_san_ke is invalid. Received: " + tag);
      }
      // Number 52. A mismatched tag throws before any binding object is created, so no partly
      // built binding is left behind.
      case  LAYOUT_ACTIVITYHOMERE: {
        if ("layout/activity_home_re_0".equals(tag)) {
          return new ActivityHomeReBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_re is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVENTORYCOMPLETEV2: {
        if ("layout/activity_inventory_complete_v2_0".equals(tag)) {
          return new ActivityInventoryCompleteV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inventory_complete_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEDEVICESETUP: {
        if ("layout/activity_live_device_setup_0".equals(tag)) {
          return new ActivityLiveDeviceSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_device_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEPLAY: {
        if ("layout/activity_live_play_0".equals(tag)) {
          return new ActivityLivePlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERANALYSIS: {
        if ("layout/activity_member_analysis_0".equals(tag)) {
          return new ActivityMemberAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERBALANCE: {
        if ("layout/activity_member_balance_0".equals(tag)) {
          return new ActivityMemberBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_balance is invalid. Received: " + tag);
      }
      // Number 58. The tag is compared as an Object through String.equals, which returns false for
      // non-String tags, so a view tagged with some other object type ends in the exception below.
      case  LAYOUT_ACTIVITYMEMBERBALANCEDETAILS: {
        if ("layout/activity_member_balance_details_0".equals(tag)) {
          return new ActivityMemberBalanceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_balance_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERCHECKSETTINGS: {
        if ("layout/activity_member_check_settings_0".equals(tag)) {
          return new ActivityMemberCheckSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_check_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEMANAGER: {
        if ("layout/activity_message_manager_0".equals(tag)) {
          return new ActivityMessageManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEMASS: {
        if ("layout/activity_message_mass_0".equals(tag)) {
          return new ActivityMessageMassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_mass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGERECORD: {
        if ("layout/activity_message_record_0".equals(tag)) {
          return new ActivityMessageRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGESETTING: {
        if ("layout/activity_message_setting_0".equals(tag)) {
          return new ActivityMessageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
      }
      // Number 64. Each case creates a new binding instance; this mapper keeps no cache, so two
      // calls for the same view give two separate objects.
      case  LAYOUT_ACTIVITYNURSINGHOME: {
        if ("layout/activity_nursing_home_0".equals(tag)) {
          return new ActivityNursingHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nursing_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOCRECORDDETAIL: {
        if ("layout/activity_oc_record_detail_0".equals(tag)) {
          return new ActivityOcRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_oc_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONEPRODUCTONECODEHOME: {
        if ("layout/activity_one_product_one_code_home_0".equals(tag)) {
          return new ActivityOneProductOneCodeHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_product_one_code_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPERATINGLOG: {
        if ("layout/activity_operating_log_0".equals(tag)) {
          return new ActivityOperatingLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_operating_log is invalid. Received: " + tag);
      }
      // Number 68. As in all single-form cases, no layout-sw720dp tag is accepted, and such a tag
      // would throw here.
      case  LAYOUT_ACTIVITYPAYFOSTERCAREDEPOSIT: {
        if ("layout/activity_pay_foster_care_deposit_0".equals(tag)) {
          return new ActivityPayFosterCareDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_foster_care_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTERHOME: {
        if ("layout/activity_poster_home_0".equals(tag)) {
          return new ActivityPosterHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poster_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTERRE: {
        if ("layout/activity_poster_re_0".equals(tag)) {
          return new ActivityPosterReBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poster_re is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROCUREMENTLOGSLAYOUT: {
        if ("layout/activity_procurement_logs_layout_0".equals(tag)) {
          return new ActivityProcurementLogsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_procurement_logs_layout is invalid. Received: " + tag);
      }
      // Here the sw720dp string is tested before the default one, the reverse of case 73 below.
      // The strings differ, so at most one check can succeed and the order does not change which
      // class is built.
      case  LAYOUT_ACTIVITYPRODUCTCODE: {
        if ("layout-sw720dp/activity_product_code_0".equals(tag)) {
          return new ActivityProductCodeBindingSw720dpImpl(component, view);
        }
        // Reached when the tag is not the sw720dp form. Only the default string builds
        // ActivityProductCodeBindingImpl; any other value goes on to the throw.
        if ("layout/activity_product_code_0".equals(tag)) {
          return new ActivityProductCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_code is invalid. Received: " + tag);
      }
      // Number 73, the second layout with two forms in this block. The default check comes first
      // here, and the result is the same either way because the matches are exact.
      case  LAYOUT_ACTIVITYPRODUCTLABEL: {
        if ("layout/activity_product_label_0".equals(tag)) {
          return new ActivityProductLabelBindingImpl(component, view);
        }
        // Accepts the wide-screen form of the product label layout. It is reached only after the
        // default tag has failed to match.
        if ("layout-sw720dp/activity_product_label_0".equals(tag)) {
          return new ActivityProductLabelBindingSw720dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESTDAYSET: {
        if ("layout/activity_rest_day_set_0".equals(tag)) {
          return new ActivityRestDaySetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rest_day_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANCODE: {
        if ("layout/activity_scan_code_0".equals(tag)) {
          return new ActivityScanCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANCONFIRM: {
        if ("layout/activity_scan_confirm_0".equals(tag)) {
          return new ActivityScanConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANQRCODE: {
        if ("layout/activity_scan_qrcode_0".equals(tag)) {
          return new ActivityScanQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANSTORAGE: {
        if ("layout/activity_scan_storage_0".equals(tag)) {
          return new ActivityScanStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELLINGPOINT: {
        if ("layout/activity_selling_point_0".equals(tag)) {
          return new ActivitySellingPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_selling_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGPRINT: {
        if ("layout/activity_setting_print_0".equals(tag)) {
          return new ActivitySettingPrintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_print is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARELADDERDISCOUNT: {
        if ("layout/activity_share_ladder_discount_0".equals(tag)) {
          return new ActivityShareLadderDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_ladder_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPMANGER: {
        if ("layout/activity_shop_manger_0".equals(tag)) {
          return new ActivityShopMangerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_manger is invalid. Received: " + tag);
      }
      // Number 83, (83 − 1) / 50 = 1. The binding is built from the component passed in, which the
      // caller may leave null; this method passes it on unchecked.
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMPLEVIDEO: {
        if ("layout/activity_simple_video_0".equals(tag)) {
          return new ActivitySimpleVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSRECORDDETAIL: {
        if ("layout/activity_smsrecord_detail_0".equals(tag)) {
          return new ActivitySmsrecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smsrecord_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSNAILSCHOOLLESSONDETAILS: {
        if ("layout/activity_snail_school_lesson_details_0".equals(tag)) {
          return new ActivitySnailSchoolLessonDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_snail_school_lesson_details is invalid. Received: " + tag);
      }
      // Number 87. The case order follows the numbering and not how often a layout is used,
      // because a switch on dense int cases does not depend on order.
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // Number 88. The layout name itself ends in a digit, so the expected tag is
      // "layout/activity_stock_record2_0", with the digit kept before the "_0" part.
      case  LAYOUT_ACTIVITYSTOCKRECORD2: {
        if ("layout/activity_stock_record2_0".equals(tag)) {
          return new ActivityStockRecord2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_record2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSWCODE: {
        if ("layout/activity_swcode_0".equals(tag)) {
          return new ActivitySwcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_swcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEXTEDIT: {
        if ("layout/activity_text_edit_0".equals(tag)) {
          return new ActivityTextEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_text_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTVBOXBUY: {
        if ("layout/activity_tv_box_buy_0".equals(tag)) {
          return new ActivityTvBoxBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tv_box_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTVBOXPOSTERPREVIEW: {
        if ("layout/activity_tv_box_poster_preview_0".equals(tag)) {
          return new ActivityTvBoxPosterPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tv_box_poster_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTVBOXSCAN: {
        if ("layout/activity_tv_box_scan_0".equals(tag)) {
          return new ActivityTvBoxScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tv_box_scan is invalid. Received: " + tag);
      }
      // Number 94. Odd layout names are matched as they stand. The tag literal, the exception text
      // and the R.layout field all have to spell the name the same way.
      case  LAYOUT_ACTIVITYTXWEB: {
        if ("layout/activity_txweb_0".equals(tag)) {
          return new ActivityTxwebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_txweb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUUORDERLIST: {
        if ("layout/activity_uu_order_list_0".equals(tag)) {
          return new ActivityUuOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_uu_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPREVIEW: {
        if ("layout/activity_video_preview_0".equals(tag)) {
          return new ActivityVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
      }
      // Number 98, (98 − 1) / 50 = 1. Only the default tag is accepted.
      case  LAYOUT_ACTIVITYVIPPOINT: {
        if ("layout/activity_vip_point_0".equals(tag)) {
          return new ActivityVipPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWECHATMALL: {
        if ("layout/activity_we_chat_mall_0".equals(tag)) {
          return new ActivityWeChatMallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_we_chat_mall is invalid. Received: " + tag);
      }
      // Number 100, the last case of this helper. Its name extends that of number 99, and the
      // exact tag match keeps the two apart, since "layout/activity_we_chat_mall_0" would not
      // match here.
      case  LAYOUT_ACTIVITYWECHATMALLADV: {
        if ("layout/activity_we_chat_mall_adv_0".equals(tag)) {
          return new ActivityWeChatMallAdvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_we_chat_mall_adv is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 51 to 100 without a case here. getDataBinder returns this
    // null as it is.
    return null;
  }

  /**
   * Handles internal numbers 101 to 150 with the same check-then-construct rule. It contains the
   * one case in this block with two forms, number 130.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 101, where (101 − 1) / 50 = 2 leads. Its tag must match exactly, or the case
      // throws.
      case  LAYOUT_ACTIVITYWECHATMALLCATEGORYICONS: {
        if ("layout/activity_we_chat_mall_category_icons_0".equals(tag)) {
          return new ActivityWeChatMallCategoryIconsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_we_chat_mall_category_icons is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWECHATMALLICONS: {
        if ("layout/activity_we_chat_mall_icons_0".equals(tag)) {
          return new ActivityWeChatMallIconsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_we_chat_mall_icons is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWECHATMALLSKIN: {
        if ("layout/activity_we_chat_mall_skin_0".equals(tag)) {
          return new ActivityWeChatMallSkinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_we_chat_mall_skin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWECHATMALLSKINCOLOR: {
        if ("layout/activity_we_chat_mall_skin_color_0".equals(tag)) {
          return new ActivityWeChatMallSkinColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_we_chat_mall_skin_color is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWECHATRECOMMENDPRODUCT: {
        if ("layout/activity_we_chat_recommend_product_0".equals(tag)) {
          return new ActivityWeChatRecommendProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_we_chat_recommend_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWXMINIKEFU: {
        if ("layout/activity_wx_mini_ke_fu_0".equals(tag)) {
          return new ActivityWxMiniKeFuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wx_mini_ke_fu is invalid. Received: " + tag);
      }
      // Number 107, the first "dialog_" layout. Dialog layouts go through the same tag check as
      // full screens, because the mapper looks only at the root view's tag.
      case  LAYOUT_DIALOGCASHORDERDISCOUNT: {
        if ("layout/dialog_cash_order_discount_0".equals(tag)) {
          return new DialogCashOrderDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cash_order_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONBOTTOM: {
        if ("layout/dialog_common_bottom_0".equals(tag)) {
          return new DialogCommonBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGALLERY: {
        if ("layout/dialog_gallery_0".equals(tag)) {
          return new DialogGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHOMEFEATURES: {
        if ("layout/dialog_home_features_0".equals(tag)) {
          return new DialogHomeFeaturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_features is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINPUTURL: {
        if ("layout/dialog_input_url_0".equals(tag)) {
          return new DialogInputUrlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_url is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOCALIMAGE: {
        if ("layout/dialog_local_image_0".equals(tag)) {
          return new DialogLocalImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_local_image is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWREGISTER: {
        if ("layout/dialog_new_register_0".equals(tag)) {
          return new DialogNewRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_register is invalid. Received: " + tag);
      }
      // Number 114. The name of number 115 extends this one, and the exact equals keeps a view
      // tagged for 115 from being bound as 114.
      case  LAYOUT_DIALOGPROTOCOL: {
        if ("layout/dialog_protocol_0".equals(tag)) {
          return new DialogProtocolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_protocol is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROTOCOLTIP: {
        if ("layout/dialog_protocol_tip_0".equals(tag)) {
          return new DialogProtocolTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_protocol_tip is invalid. Received: " + tag);
      }
      // Number 116, (116 − 1) / 50 = 2. A mismatch names "dialog_range_time" in the exception,
      // together with the tag that was received.
      case  LAYOUT_DIALOGRANGETIME: {
        if ("layout/dialog_range_time_0".equals(tag)) {
          return new DialogRangeTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_range_time is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHOPTYPE: {
        if ("layout/dialog_shop_type_0".equals(tag)) {
          return new DialogShopTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_shop_type is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTOPNOTICE: {
        if ("layout/dialog_top_notice_0".equals(tag)) {
          return new DialogTopNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_top_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGYQBFLITER: {
        if ("layout/dialog_yqb_fliter_0".equals(tag)) {
          return new DialogYqbFliterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yqb_fliter is invalid. Received: " + tag);
      }
      // Number 120. The layout name has no activity, fragment or dialog prefix, and it is still
      // dispatched purely by number.
      case  LAYOUT_EMPTYVIEWFOSTERCARELIVE: {
        if ("layout/empty_view_foster_care_live_0".equals(tag)) {
          return new EmptyViewFosterCareLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_view_foster_care_live is invalid. Received: " + tag);
      }
      // Number 121. The layout name contains a version part, and the tag literal keeps it:
      // "layout/frag_filter_v1_0".
      case  LAYOUT_FRAGFILTERV1: {
        if ("layout/frag_filter_v1_0".equals(tag)) {
          return new FragFilterV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_filter_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGFLUTTER: {
        if ("layout/frag_flutter_0".equals(tag)) {
          return new FragFlutterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_flutter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSMALLPROGRAMMANAGERHOME: {
        if ("layout/frag_small_program_manager_home_0".equals(tag)) {
          return new FragSmallProgramManagerHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_small_program_manager_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGTABLERESERVATION: {
        if ("layout/frag_table_reservation_0".equals(tag)) {
          return new FragTableReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_table_reservation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGWORKBENCH: {
        if ("layout/frag_workbench_0".equals(tag)) {
          return new FragWorkbenchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_workbench is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLERKCENTIMETER: {
        if ("layout/fragment_clerk_centimeter_0".equals(tag)) {
          return new FragmentClerkCentimeterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clerk_centimeter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONSUMPTIONRANKING: {
        if ("layout/fragment_consumption_ranking_0".equals(tag)) {
          return new FragmentConsumptionRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consumption_ranking is invalid. Received: " + tag);
      }
      // Number 128. Its name is close to 121 but is a different layout with its own R.layout id
      // and tag, so each has its own case.
      case  LAYOUT_FRAGMENTFILTER: {
        if ("layout/fragment_filter_0".equals(tag)) {
          return new FragmentFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOSTERCARENEWLIVE: {
        if ("layout/fragment_foster_care_new_live_0".equals(tag)) {
          return new FragmentFosterCareNewLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_foster_care_new_live is invalid. Received: " + tag);
      }
      // Number 130. The sw720dp string is tested first and the default second; the exact matches
      // make the order irrelevant to the outcome.
      case  LAYOUT_FRAGMENTGUIDE: {
        if ("layout-sw720dp/fragment_guide_0".equals(tag)) {
          return new FragmentGuideBindingSw720dpImpl(component, view);
        }
        // Reached when the tag is not the sw720dp form. Only "layout/fragment_guide_0" builds
        // FragmentGuideBindingImpl, and anything else goes on to the exception.
        if ("layout/fragment_guide_0".equals(tag)) {
          return new FragmentGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEMANAGER: {
        if ("layout/fragment_message_manager_0".equals(tag)) {
          return new FragmentMessageManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_manager is invalid. Received: " + tag);
      }
      // Number 132. The names of numbers 133 to 135 extend this one, and each has its own case
      // because exact equals treats every extended name as a different tag.
      case  LAYOUT_FRAGMENTREPORTPRODUCTNEW: {
        if ("layout/fragment_report_product_new_0".equals(tag)) {
          return new FragmentReportProductNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_product_new is invalid. Received: " + tag);
      }
      // Number 133, (133 − 1) / 50 = 2. Only the exact brand-layout tag is accepted.
      case  LAYOUT_FRAGMENTREPORTPRODUCTNEWBRANDLAYOUT: {
        if ("layout/fragment_report_product_new_brand_layout_0".equals(tag)) {
          return new FragmentReportProductNewBrandLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_product_new_brand_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTPRODUCTNEWCATEGORYLAYOUT: {
        if ("layout/fragment_report_product_new_category_layout_0".equals(tag)) {
          return new FragmentReportProductNewCategoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_product_new_category_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTPRODUCTNEWTAGLAYOUT: {
        if ("layout/fragment_report_product_new_tag_layout_0".equals(tag)) {
          return new FragmentReportProductNewTagLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_product_new_tag_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUNMISIGNUP: {
        if ("layout/fragment_sunmi_sign_up_0".equals(tag)) {
          return new FragmentSunmiSignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sunmi_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUNMISIGNUPWECHAT: {
        if ("layout/fragment_sunmi_sign_up_wechat_0".equals(tag)) {
          return new FragmentSunmiSignUpWechatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sunmi_sign_up_wechat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWECHATMALLANALYSIS: {
        if ("layout/fragment_we_chat_mall_analysis_0".equals(tag)) {
          return new FragmentWeChatMallAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_we_chat_mall_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWECHATMALLORDER: {
        if ("layout/fragment_we_chat_mall_order_0".equals(tag)) {
          return new FragmentWeChatMallOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_we_chat_mall_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWECHATMALLPRODUCT: {
        if ("layout/fragment_we_chat_mall_product_0".equals(tag)) {
          return new FragmentWeChatMallProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_we_chat_mall_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWECHATMALLPRODUCTALL: {
        if ("layout/fragment_we_chat_mall_product_all_0".equals(tag)) {
          return new FragmentWeChatMallProductAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_we_chat_mall_product_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWECHATMALLPRODUCTONLINE: {
        if ("layout/fragment_we_chat_mall_product_on_line_0".equals(tag)) {
          return new FragmentWeChatMallProductOnLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_we_chat_mall_product_on_line is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWECHATMALLSTORESET: {
        if ("layout/fragment_we_chat_mall_store_set_0".equals(tag)) {
          return new FragmentWeChatMallStoreSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_we_chat_mall_store_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWXMALLANALYSISBUSSINESS: {
        if ("layout/fragment_wx_mall_analysis_bussiness_0".equals(tag)) {
          return new FragmentWxMallAnalysisBussinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wx_mall_analysis_bussiness is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWXMALLANALYSISPRODUCT: {
        if ("layout/fragment_wx_mall_analysis_product_0".equals(tag)) {
          return new FragmentWxMallAnalysisProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wx_mall_analysis_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWXMALLANALYSISVISITOR: {
        if ("layout/fragment_wx_mall_analysis_visitor_0".equals(tag)) {
          return new FragmentWxMallAnalysisVisitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wx_mall_analysis_visitor is invalid. Received: " + tag);
      }
      // Number 147, the first "header_" layout. It is dispatched by number like every other
      // layout, whatever role the layout plays.
      case  LAYOUT_HEADERMEMBERBALANCEDETAILS: {
        if ("layout/header_member_balance_details_0".equals(tag)) {
          return new HeaderMemberBalanceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_member_balance_details is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERPOSTERHOME: {
        if ("layout/header_poster_home_0".equals(tag)) {
          return new HeaderPosterHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_poster_home is invalid. Received: " + tag);
      }
      // Number 149. A mismatched tag throws, even when the view belongs to a related layout with a
      // similar name.
      case  LAYOUT_HEADERSNAILLESSONDETAILS: {
        if ("layout/header_snail_lesson_details_0".equals(tag)) {
          return new HeaderSnailLessonDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_snail_lesson_details is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERYQBHOME: {
        if ("layout/header_yqb_home_0".equals(tag)) {
          return new HeaderYqbHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_yqb_home is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 101 to 150 without a case here, and it returns null to
    // getDataBinder.
    return null;
  }

  /**
   * Handles internal numbers 151 to 189, the last block. It holds four of the eight layouts with
   * two forms: 152, 157, 159 and 181.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 151, where (151 − 1) / 50 = 3 leads. It accepts a single default-form tag.
      case  LAYOUT_HEADERYQBORDERDETAIL: {
        if ("layout/header_yqb_order_detail_0".equals(tag)) {
          return new HeaderYqbOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_yqb_order_detail is invalid. Received: " + tag);
      }
      // Number 152. The wide-screen string is tested first; if it does not match, the default
      // string is tried next, and only after both fail does the case throw.
      case  LAYOUT_HOMEBOTTOM: {
        if ("layout-sw720dp/home_bottom_0".equals(tag)) {
          return new HomeBottomBindingSw720dpImpl(component, view);
        }
        // Builds HomeBottomBindingImpl for the default tag, which is reached only after the
        // sw720dp check above has failed.
        if ("layout/home_bottom_0".equals(tag)) {
          return new HomeBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_bottom is invalid. Received: " + tag);
      }
      // Number 153. Only the default tag is accepted.
      case  LAYOUT_INCLUDEREPORTCUSTOMTIME: {
        if ("layout/include_report_custom_time_0".equals(tag)) {
          return new IncludeReportCustomTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_report_custom_time is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESEARCHTITLECLEAR: {
        if ("layout/include_search_title_clear_0".equals(tag)) {
          return new IncludeSearchTitleClearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_search_title_clear is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESEARCHTITLENEW: {
        if ("layout/include_search_title_new_0".equals(tag)) {
          return new IncludeSearchTitleNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_search_title_new is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESIMPLESRLRECYCLERLAYOUT: {
        if ("layout/include_simple_srl_recycler_layout_0".equals(tag)) {
          return new IncludeSimpleSrlRecyclerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_simple_srl_recycler_layout is invalid. Received: " + tag);
      }
      // Number 157. Two binding classes share this one number; the sw720dp tag leads to
      // IncludeTitleBindingSw720dpImpl.
      case  LAYOUT_INCLUDETITLE: {
        if ("layout-sw720dp/include_title_0".equals(tag)) {
          return new IncludeTitleBindingSw720dpImpl(component, view);
        }
        // The fallback within number 157: the default tag builds IncludeTitleBindingImpl. A view
        // tagged for number 158, "layout/include_title_bar_0", does not match here.
        if ("layout/include_title_0".equals(tag)) {
          return new IncludeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETITLEBAR: {
        if ("layout/include_title_bar_0".equals(tag)) {
          return new IncludeTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
      }
      // Number 159, the third name beginning "include_title" and the second of them with two
      // forms. The sw720dp tag is checked first, as for 157.
      case  LAYOUT_INCLUDETITLENEW: {
        if ("layout-sw720dp/include_title_new_0".equals(tag)) {
          return new IncludeTitleNewBindingSw720dpImpl(component, view);
        }
        if ("layout/include_title_new_0".equals(tag)) {
          return new IncludeTitleNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title_new is invalid. Received: " + tag);
      }
      // Number 160, the first "item_" layout. Each new item view reaching this mapper gets its own
      // new binding instance from the constructor below.
      case  LAYOUT_ITEMMEDICALDETAIL: {
        if ("layout/item_medical_detail_0".equals(tag)) {
          return new ItemMedicalDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_medical_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERBALANCELOG: {
        if ("layout/item_member_balance_log_0".equals(tag)) {
          return new ItemMemberBalanceLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_balance_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGERECORD: {
        if ("layout/item_message_record_0".equals(tag)) {
          return new ItemMessageRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMYQBHOME: {
        if ("layout/item_yqb_home_0".equals(tag)) {
          return new ItemYqbHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_yqb_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMYQBORDERREFUND: {
        if ("layout/item_yqb_order_refund_0".equals(tag)) {
          return new ItemYqbOrderRefundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_yqb_order_refund is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMYQBPAYLOG: {
        if ("layout/item_yqb_pay_log_0".equals(tag)) {
          return new ItemYqbPayLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_yqb_pay_log is invalid. Received: " + tag);
      }
      // Number 166. The short name is matched exactly: "layout/layout_rg_time_0".
      case  LAYOUT_LAYOUTRGTIME: {
        if ("layout/layout_rg_time_0".equals(tag)) {
          return new LayoutRgTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rg_time is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLE: {
        if ("layout/layout_title_0".equals(tag)) {
          return new LayoutTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCLERKINFO: {
        if ("layout/listitem_clerk_info_0".equals(tag)) {
          return new ListitemClerkInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_clerk_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTASKINFO: {
        if ("layout/listitem_task_info_0".equals(tag)) {
          return new ListitemTaskInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_task_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTIMEINFO: {
        if ("layout/listitem_time_info_0".equals(tag)) {
          return new ListitemTimeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_time_info is invalid. Received: " + tag);
      }
      // Number 171. Only the default-form tag is accepted.
      case  LAYOUT_LISTITEMTITLE: {
        if ("layout/listitem_title_0".equals(tag)) {
          return new ListitemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTVIEWORDERHEADER: {
        if ("layout/listview_order_header_0".equals(tag)) {
          return new ListviewOrderHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listview_order_header is invalid. Received: " + tag);
      }
      // Number 173. The layout name itself ends in "_0", so the expected tag carries two of them:
      // "layout/live_device_setup_0_0".
      case  LAYOUT_LIVEDEVICESETUP0: {
        if ("layout/live_device_setup_0_0".equals(tag)) {
          return new LiveDeviceSetup0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_device_setup_0 is invalid. Received: " + tag);
      }
      // Number 174. As with 173, the layout name ends in a digit, which stays ahead of the
      // trailing "_0" in the tag.
      case  LAYOUT_LIVEDEVICESETUP1: {
        if ("layout/live_device_setup_1_0".equals(tag)) {
          return new LiveDeviceSetup1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_device_setup_1 is invalid. Received: " + tag);
      }
      // Number 175, the third layout in the numbered setup group. The three cases differ only in
      // the digit in the name.
      case  LAYOUT_LIVEDEVICESETUP2: {
        if ("layout/live_device_setup_2_0".equals(tag)) {
          return new LiveDeviceSetup2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_device_setup_2 is invalid. Received: " + tag);
      }
      // Number 176, the first "pop_" layout. (176 − 1) / 50 = 3 keeps it in this helper.
      case  LAYOUT_POPAGREEMENTLAYOUT: {
        if ("layout/pop_agreement_layout_0".equals(tag)) {
          return new PopAgreementLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_agreement_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POPCASHSPU: {
        if ("layout/pop_cash_spu_0".equals(tag)) {
          return new PopCashSpuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_cash_spu is invalid. Received: " + tag);
      }
      case  LAYOUT_POPEXPENDFILTER: {
        if ("layout/pop_expend_filter_0".equals(tag)) {
          return new PopExpendFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_expend_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_POPFILTERV1: {
        if ("layout/pop_filter_v1_0".equals(tag)) {
          return new PopFilterV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_filter_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_POPITEMSFILTER: {
        if ("layout/pop_items_filter_0".equals(tag)) {
          return new PopItemsFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_items_filter is invalid. Received: " + tag);
      }
      // Number 181. The default form is checked first, the reverse of the other two-form cases in
      // this helper; the exact matches give the same result in either order.
      case  LAYOUT_POPPLUSTIP: {
        if ("layout/pop_plus_tip_0".equals(tag)) {
          return new PopPlusTipBindingImpl(component, view);
        }
        // Builds the wide-screen class for "layout-sw720dp/pop_plus_tip_0" after the default check
        // has failed.
        if ("layout-sw720dp/pop_plus_tip_0".equals(tag)) {
          return new PopPlusTipBindingSw720dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_plus_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_POPSTOCKFILTER: {
        if ("layout/pop_stock_filter_0".equals(tag)) {
          return new PopStockFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_stock_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_POPVIPFILTER: {
        if ("layout/pop_vip_filter_0".equals(tag)) {
          return new PopVipFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_vip_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWORKBENCHCATEGORY: {
        if ("layout/pop_workbench_category_0".equals(tag)) {
          return new PopWorkbenchCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_workbench_category is invalid. Received: " + tag);
      }
      // Number 185. The "popup_" name sorts after every "pop_" name because '_' sorts before 'u',
      // and that explains its number.
      case  LAYOUT_POPUPCERTIFICATION: {
        if ("layout/popup_certification_0".equals(tag)) {
          return new PopupCertificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_certification is invalid. Received: " + tag);
      }
      // Number 186. The name ends in "act" and not "activity"; the tag literal keeps the name as
      // it stands.
      case  LAYOUT_SCANPAYFAILEDACT: {
        if ("layout/scan_pay_failed_act_0".equals(tag)) {
          return new ScanPayFailedActBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scan_pay_failed_act is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLESCANCODE: {
        if ("layout/title_scan_code_0".equals(tag)) {
          return new TitleScanCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_scan_code is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTROL: {
        if ("layout/view_control_0".equals(tag)) {
          return new ViewControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_control is invalid. Received: " + tag);
      }
      // Number 189, the last case in the mapper. A mismatched tag throws, and no higher number has
      // a case anywhere.
      case  LAYOUT_VIEWPAYWAY: {
        if ("layout/view_pay_way_0".equals(tag)) {
          return new ViewPayWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pay_way is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 151 to 189 without a case here, and it returns null.
    return null;
  }

  /**
   * Builds the binding for a single root view. It converts the layout id to an internal number,
   * requires a non-null tag on the view, and hands off to the helper for that number's block. A
   * layout id not in this class's table returns null without reading the tag, and a known layout
   * with a bad tag makes the helper throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any R.layout id never put into the table comes back as SparseIntArray's default of 0, which
    // the next check treats as "not mapped here".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive number leads to a tag check. So an unknown layout gives null even for a view
    // with no tag, and a known layout on such a view throws.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed to the helper, so every comparison in the chosen case sees
      // the same object.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException before any helper runs, and the
      // tag mismatch check inside the helpers never sees null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are 1-based and split into blocks of 50 per helper method
      switch((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50: for example 7 gives (7 − 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100: for example 100 gives (100 − 1) / 50 = 1, and 101 would go to the
        // next case.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Numbers 101 to 150: for example 130 gives (130 − 1) / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Numbers 151 to 189: for example 189 gives (189 − 1) / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for an unmapped layout id, or for a block value with no case.
    return null;
  }

  /**
   * The multi-view form of getDataBinder. It checks for an empty array and for a missing tag on
   * the first view, and returns null in every case that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null array and an empty array both return null before the table is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same conversion as the single-view method; 0 means this class has no entry for the
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw reaches this null.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id through InnerLayoutIdLookup. Both forms of a layout
   * with two forms give the same id, and any unknown or null tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so InnerLayoutIdLookup is not loaded for a
    // null argument.
    if (tag == null) {
      return 0;
    }
    // First touching InnerLayoutIdLookup.sKeys initializes that nested class and runs its static
    // block. The 197-entry map is therefore built on the first call here and not when this outer
    // class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Returns 0 for an unknown tag. Unboxing happens only on the non-null branch, so a miss cannot
    // cause a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. The result is null for any id
   * other than 0 or 1, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First access also initializes InnerBrLookup, which fills its two-entry table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers that this class declares as dependencies. Each call returns a new list of
   * new mapper instances, and nothing here caches them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 4 matches the four additions that follow, so the list never grows while it
    // is being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The base-adapters mapper from the data binding library comes first; the other three are
    // mappers in other packages of this program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.snail.common.DataBinderMapperImpl());
    result.add(new com.snail.link.DataBinderMapperImpl());
    result.add(new com.snail.net.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variable ids. It is a nested static class, so its table is built on
   * first use from convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to "_all".
      sKeys.put(0, "_all");
      // Id 1 maps to "onClick"; with id 0 these are the only two entries, so every other id gives
      // null.
      sKeys.put(1, "onClick");
    }
  }

  /**
   * Holds the reverse table from tag string to R.layout id. It is a nested static class, so the
   * table is built only when getLayoutId first needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 197 equals the number of puts: 189 default tags plus 8
     * layout-sw720dp tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(197);

    static {
      // Keys are the same exact strings the helper methods compare against, so a tag accepted by
      // getDataBinder is also known to getLayoutId.
      sKeys.put("layout/act_check_store_manager_0", com.calritia.snailshop.R.layout.act_check_store_manager);
      sKeys.put("layout/act_choose_staff_0", com.calritia.snailshop.R.layout.act_choose_staff);
      sKeys.put("layout/act_choose_user_identity_0", com.calritia.snailshop.R.layout.act_choose_user_identity);
      sKeys.put("layout/act_clear_point_0", com.calritia.snailshop.R.layout.act_clear_point);
      sKeys.put("layout/act_common_scan_0", com.calritia.snailshop.R.layout.act_common_scan);
      sKeys.put("layout/act_flutter_0", com.calritia.snailshop.R.layout.act_flutter);
      sKeys.put("layout/act_foster_care_deposit_record_0", com.calritia.snailshop.R.layout.act_foster_care_deposit_record);
      sKeys.put("layout/act_home_content_0", com.calritia.snailshop.R.layout.act_home_content);
      sKeys.put("layout/act_ladder_discount_add_0", com.calritia.snailshop.R.layout.act_ladder_discount_add);
      sKeys.put("layout/act_ladder_discount_detail_0", com.calritia.snailshop.R.layout.act_ladder_discount_detail);
      sKeys.put("layout/act_live_device_feedback_0", com.calritia.snailshop.R.layout.act_live_device_feedback);
      sKeys.put("layout/act_medical_detail_0", com.calritia.snailshop.R.layout.act_medical_detail);
      sKeys.put("layout/act_medical_home_0", com.calritia.snailshop.R.layout.act_medical_home);
      sKeys.put("layout/act_message_mass_result_0", com.calritia.snailshop.R.layout.act_message_mass_result);
      sKeys.put("layout/act_print_feedback_0", com.calritia.snailshop.R.layout.act_print_feedback);
      sKeys.put("layout/act_product_detail_0", com.calritia.snailshop.R.layout.act_product_detail);
      // The second key for act_product_detail maps to the same R.layout id as the default key, so
      // getLayoutId cannot tell the two forms apart; only getDataBinder's helpers do.
      sKeys.put("layout-sw720dp/act_product_detail_0", com.calritia.snailshop.R.layout.act_product_detail);
      sKeys.put("layout/act_product_manage_0", com.calritia.snailshop.R.layout.act_product_manage);
      sKeys.put("layout/act_profit_setting_0", com.calritia.snailshop.R.layout.act_profit_setting);
      sKeys.put("layout/act_reservation_sort_0", com.calritia.snailshop.R.layout.act_reservation_sort);
      sKeys.put("layout/act_small_program_feature_access_0", com.calritia.snailshop.R.layout.act_small_program_feature_access);
      sKeys.put("layout/act_small_program_manager_0", com.calritia.snailshop.R.layout.act_small_program_manager);
      sKeys.put("layout/act_small_program_root_0", com.calritia.snailshop.R.layout.act_small_program_root);
      sKeys.put("layout/act_sms_recharge_record_0", com.calritia.snailshop.R.layout.act_sms_recharge_record);
      sKeys.put("layout/act_sms_setting_0", com.calritia.snailshop.R.layout.act_sms_setting);
      sKeys.put("layout/act_sms_setting_detail_0", com.calritia.snailshop.R.layout.act_sms_setting_detail);
      sKeys.put("layout/act_vip_list_0", com.calritia.snailshop.R.layout.act_vip_list);
      sKeys.put("layout/act_wechat_mall_order_search_0", com.calritia.snailshop.R.layout.act_wechat_mall_order_search);
      sKeys.put("layout/act_xiaoe_web_0", com.calritia.snailshop.R.layout.act_xiaoe_web);
      sKeys.put("layout/act_yqb_home_0", com.calritia.snailshop.R.layout.act_yqb_home);
      sKeys.put("layout/act_yqb_order_detail_0", com.calritia.snailshop.R.layout.act_yqb_order_detail);
      sKeys.put("layout/act_yqb_pay_log_0", com.calritia.snailshop.R.layout.act_yqb_pay_log);
      sKeys.put("layout/activity_add_buy_and_get_0", com.calritia.snailshop.R.layout.activity_add_buy_and_get);
      sKeys.put("layout/activity_add_shop_0", com.calritia.snailshop.R.layout.activity_add_shop);
      sKeys.put("layout/activity_attendance_map_choose_0", com.calritia.snailshop.R.layout.activity_attendance_map_choose);
      sKeys.put("layout/activity_attendance_report_0", com.calritia.snailshop.R.layout.activity_attendance_report);
      sKeys.put("layout/activity_balance_correct_0", com.calritia.snailshop.R.layout.activity_balance_correct);
      sKeys.put("layout/activity_bar_code_print_setting_0", com.calritia.snailshop.R.layout.activity_bar_code_print_setting);
      sKeys.put("layout/activity_beauty_list_0", com.calritia.snailshop.R.layout.activity_beauty_list);
      sKeys.put("layout/activity_buy_and_get_details_0", com.calritia.snailshop.R.layout.activity_buy_and_get_details);
      sKeys.put("layout/activity_cash_scan_0", com.calritia.snailshop.R.layout.activity_cash_scan);
      sKeys.put("layout/activity_cash_scan_pay_0", com.calritia.snailshop.R.layout.activity_cash_scan_pay);
      sKeys.put("layout/activity_certification_0", com.calritia.snailshop.R.layout.activity_certification);
      sKeys.put("layout/activity_clerk_centimeter_0", com.calritia.snailshop.R.layout.activity_clerk_centimeter);
      sKeys.put("layout/activity_consumption_ranking_0", com.calritia.snailshop.R.layout.activity_consumption_ranking);
      sKeys.put("layout/activity_cross_vip_card_edit_0", com.calritia.snailshop.R.layout.activity_cross_vip_card_edit);
      sKeys.put("layout/activity_customize_home_0", com.calritia.snailshop.R.layout.activity_customize_home);
      sKeys.put("layout/activity_customize_workbench_0", com.calritia.snailshop.R.layout.activity_customize_workbench);
      sKeys.put("layout/activity_data_auto_export_0", com.calritia.snailshop.R.layout.activity_data_auto_export);
      sKeys.put("layout/activity_expend_0", com.calritia.snailshop.R.layout.activity_expend);
      sKeys.put("layout/activity_foster_care_deposit_details_0", com.calritia.snailshop.R.layout.activity_foster_care_deposit_details);
      sKeys.put("layout/activity_foster_san_ke_0", com.calritia.snailshop.R.layout.activity_foster_san_ke);
      sKeys.put("layout/activity_home_re_0", com.calritia.snailshop.R.layout.activity_home_re);
      sKeys.put("layout/activity_inventory_complete_v2_0", com.calritia.snailshop.R.layout.activity_inventory_complete_v2);
      sKeys.put("layout/activity_live_device_setup_0", com.calritia.snailshop.R.layout.activity_live_device_setup);
      sKeys.put("layout/activity_live_play_0", com.calritia.snailshop.R.layout.activity_live_play);
      sKeys.put("layout/activity_member_analysis_0", com.calritia.snailshop.R.layout.activity_member_analysis);
      sKeys.put("layout/activity_member_balance_0", com.calritia.snailshop.R.layout.activity_member_balance);
      sKeys.put("layout/activity_member_balance_details_0", com.calritia.snailshop.R.layout.activity_member_balance_details);
      sKeys.put("layout/activity_member_check_settings_0", com.calritia.snailshop.R.layout.activity_member_check_settings);
      sKeys.put("layout/activity_message_manager_0", com.calritia.snailshop.R.layout.activity_message_manager);
      sKeys.put("layout/activity_message_mass_0", com.calritia.snailshop.R.layout.activity_message_mass);
      sKeys.put("layout/activity_message_record_0", com.calritia.snailshop.R.layout.activity_message_record);
      sKeys.put("layout/activity_message_setting_0", com.calritia.snailshop.R.layout.activity_message_setting);
      sKeys.put("layout/activity_nursing_home_0", com.calritia.snailshop.R.layout.activity_nursing_home);
      sKeys.put("layout/activity_oc_record_detail_0", com.calritia.snailshop.R.layout.activity_oc_record_detail);
      sKeys.put("layout/activity_one_product_one_code_home_0", com.calritia.snailshop.R.layout.activity_one_product_one_code_home);
      sKeys.put("layout/activity_operating_log_0", com.calritia.snailshop.R.layout.activity_operating_log);
      sKeys.put("layout/activity_pay_foster_care_deposit_0", com.calritia.snailshop.R.layout.activity_pay_foster_care_deposit);
      sKeys.put("layout/activity_poster_home_0", com.calritia.snailshop.R.layout.activity_poster_home);
      sKeys.put("layout/activity_poster_re_0", com.calritia.snailshop.R.layout.activity_poster_re);
      sKeys.put("layout/activity_procurement_logs_layout_0", com.calritia.snailshop.R.layout.activity_procurement_logs_layout);
      // Here the sw720dp key is put before the default key. The order of puts into a HashMap does
      // not change which value each key returns.
      sKeys.put("layout-sw720dp/activity_product_code_0", com.calritia.snailshop.R.layout.activity_product_code);
      sKeys.put("layout/activity_product_code_0", com.calritia.snailshop.R.layout.activity_product_code);
      sKeys.put("layout/activity_product_label_0", com.calritia.snailshop.R.layout.activity_product_label);
      sKeys.put("layout-sw720dp/activity_product_label_0", com.calritia.snailshop.R.layout.activity_product_label);
      sKeys.put("layout/activity_rest_day_set_0", com.calritia.snailshop.R.layout.activity_rest_day_set);
      sKeys.put("layout/activity_scan_code_0", com.calritia.snailshop.R.layout.activity_scan_code);
      sKeys.put("layout/activity_scan_confirm_0", com.calritia.snailshop.R.layout.activity_scan_confirm);
      sKeys.put("layout/activity_scan_qrcode_0", com.calritia.snailshop.R.layout.activity_scan_qrcode);
      sKeys.put("layout/activity_scan_storage_0", com.calritia.snailshop.R.layout.activity_scan_storage);
      sKeys.put("layout/activity_selling_point_0", com.calritia.snailshop.R.layout.activity_selling_point);
      sKeys.put("layout/activity_setting_print_0", com.calritia.snailshop.R.layout.activity_setting_print);
      sKeys.put("layout/activity_share_ladder_discount_0", com.calritia.snailshop.R.layout.activity_share_ladder_discount);
      sKeys.put("layout/activity_shop_manger_0", com.calritia.snailshop.R.layout.activity_shop_manger);
      sKeys.put("layout/activity_sign_up_0", com.calritia.snailshop.R.layout.activity_sign_up);
      sKeys.put("layout/activity_simple_video_0", com.calritia.snailshop.R.layout.activity_simple_video);
      sKeys.put("layout/activity_smsrecord_detail_0", com.calritia.snailshop.R.layout.activity_smsrecord_detail);
      sKeys.put("layout/activity_snail_school_lesson_details_0", com.calritia.snailshop.R.layout.activity_snail_school_lesson_details);
      sKeys.put("layout/activity_splash_0", com.calritia.snailshop.R.layout.activity_splash);
      sKeys.put("layout/activity_stock_record2_0", com.calritia.snailshop.R.layout.activity_stock_record2);
      sKeys.put("layout/activity_swcode_0", com.calritia.snailshop.R.layout.activity_swcode);
      sKeys.put("layout/activity_text_edit_0", com.calritia.snailshop.R.layout.activity_text_edit);
      sKeys.put("layout/activity_tv_box_buy_0", com.calritia.snailshop.R.layout.activity_tv_box_buy);
      sKeys.put("layout/activity_tv_box_poster_preview_0", com.calritia.snailshop.R.layout.activity_tv_box_poster_preview);
      sKeys.put("layout/activity_tv_box_scan_0", com.calritia.snailshop.R.layout.activity_tv_box_scan);
      sKeys.put("layout/activity_txweb_0", com.calritia.snailshop.R.layout.activity_txweb);
      sKeys.put("layout/activity_user_info_0", com.calritia.snailshop.R.layout.activity_user_info);
      sKeys.put("layout/activity_uu_order_list_0", com.calritia.snailshop.R.layout.activity_uu_order_list);
      sKeys.put("layout/activity_video_preview_0", com.calritia.snailshop.R.layout.activity_video_preview);
      sKeys.put("layout/activity_vip_point_0", com.calritia.snailshop.R.layout.activity_vip_point);
      sKeys.put("layout/activity_we_chat_mall_0", com.calritia.snailshop.R.layout.activity_we_chat_mall);
      sKeys.put("layout/activity_we_chat_mall_adv_0", com.calritia.snailshop.R.layout.activity_we_chat_mall_adv);
      sKeys.put("layout/activity_we_chat_mall_category_icons_0", com.calritia.snailshop.R.layout.activity_we_chat_mall_category_icons);
      sKeys.put("layout/activity_we_chat_mall_icons_0", com.calritia.snailshop.R.layout.activity_we_chat_mall_icons);
      sKeys.put("layout/activity_we_chat_mall_skin_0", com.calritia.snailshop.R.layout.activity_we_chat_mall_skin);
      sKeys.put("layout/activity_we_chat_mall_skin_color_0", com.calritia.snailshop.R.layout.activity_we_chat_mall_skin_color);
      sKeys.put("layout/activity_we_chat_recommend_product_0", com.calritia.snailshop.R.layout.activity_we_chat_recommend_product);
      sKeys.put("layout/activity_wx_mini_ke_fu_0", com.calritia.snailshop.R.layout.activity_wx_mini_ke_fu);
      sKeys.put("layout/dialog_cash_order_discount_0", com.calritia.snailshop.R.layout.dialog_cash_order_discount);
      sKeys.put("layout/dialog_common_bottom_0", com.calritia.snailshop.R.layout.dialog_common_bottom);
      sKeys.put("layout/dialog_gallery_0", com.calritia.snailshop.R.layout.dialog_gallery);
      sKeys.put("layout/dialog_home_features_0", com.calritia.snailshop.R.layout.dialog_home_features);
      sKeys.put("layout/dialog_input_url_0", com.calritia.snailshop.R.layout.dialog_input_url);
      sKeys.put("layout/dialog_local_image_0", com.calritia.snailshop.R.layout.dialog_local_image);
      sKeys.put("layout/dialog_new_register_0", com.calritia.snailshop.R.layout.dialog_new_register);
      sKeys.put("layout/dialog_protocol_0", com.calritia.snailshop.R.layout.dialog_protocol);
      sKeys.put("layout/dialog_protocol_tip_0", com.calritia.snailshop.R.layout.dialog_protocol_tip);
      sKeys.put("layout/dialog_range_time_0", com.calritia.snailshop.R.layout.dialog_range_time);
      sKeys.put("layout/dialog_shop_type_0", com.calritia.snailshop.R.layout.dialog_shop_type);
      sKeys.put("layout/dialog_top_notice_0", com.calritia.snailshop.R.layout.dialog_top_notice);
      sKeys.put("layout/dialog_yqb_fliter_0", com.calritia.snailshop.R.layout.dialog_yqb_fliter);
      sKeys.put("layout/empty_view_foster_care_live_0", com.calritia.snailshop.R.layout.empty_view_foster_care_live);
      sKeys.put("layout/frag_filter_v1_0", com.calritia.snailshop.R.layout.frag_filter_v1);
      sKeys.put("layout/frag_flutter_0", com.calritia.snailshop.R.layout.frag_flutter);
      sKeys.put("layout/frag_small_program_manager_home_0", com.calritia.snailshop.R.layout.frag_small_program_manager_home);
      sKeys.put("layout/frag_table_reservation_0", com.calritia.snailshop.R.layout.frag_table_reservation);
      sKeys.put("layout/frag_workbench_0", com.calritia.snailshop.R.layout.frag_workbench);
      sKeys.put("layout/fragment_clerk_centimeter_0", com.calritia.snailshop.R.layout.fragment_clerk_centimeter);
      sKeys.put("layout/fragment_consumption_ranking_0", com.calritia.snailshop.R.layout.fragment_consumption_ranking);
      sKeys.put("layout/fragment_filter_0", com.calritia.snailshop.R.layout.fragment_filter);
      sKeys.put("layout/fragment_foster_care_new_live_0", com.calritia.snailshop.R.layout.fragment_foster_care_new_live);
      // Both fragment_guide tags resolve to one id, so for example
      // getLayoutId("layout-sw720dp/fragment_guide_0") and getLayoutId("layout/fragment_guide_0")
      // return the same value.
      sKeys.put("layout-sw720dp/fragment_guide_0", com.calritia.snailshop.R.layout.fragment_guide);
      sKeys.put("layout/fragment_guide_0", com.calritia.snailshop.R.layout.fragment_guide);
      sKeys.put("layout/fragment_message_manager_0", com.calritia.snailshop.R.layout.fragment_message_manager);
      sKeys.put("layout/fragment_report_product_new_0", com.calritia.snailshop.R.layout.fragment_report_product_new);
      sKeys.put("layout/fragment_report_product_new_brand_layout_0", com.calritia.snailshop.R.layout.fragment_report_product_new_brand_layout);
      sKeys.put("layout/fragment_report_product_new_category_layout_0", com.calritia.snailshop.R.layout.fragment_report_product_new_category_layout);
      sKeys.put("layout/fragment_report_product_new_tag_layout_0", com.calritia.snailshop.R.layout.fragment_report_product_new_tag_layout);
      sKeys.put("layout/fragment_sunmi_sign_up_0", com.calritia.snailshop.R.layout.fragment_sunmi_sign_up);
      sKeys.put("layout/fragment_sunmi_sign_up_wechat_0", com.calritia.snailshop.R.layout.fragment_sunmi_sign_up_wechat);
      sKeys.put("layout/fragment_we_chat_mall_analysis_0", com.calritia.snailshop.R.layout.fragment_we_chat_mall_analysis);
      sKeys.put("layout/fragment_we_chat_mall_order_0", com.calritia.snailshop.R.layout.fragment_we_chat_mall_order);
      sKeys.put("layout/fragment_we_chat_mall_product_0", com.calritia.snailshop.R.layout.fragment_we_chat_mall_product);
      sKeys.put("layout/fragment_we_chat_mall_product_all_0", com.calritia.snailshop.R.layout.fragment_we_chat_mall_product_all);
      sKeys.put("layout/fragment_we_chat_mall_product_on_line_0", com.calritia.snailshop.R.layout.fragment_we_chat_mall_product_on_line);
      sKeys.put("layout/fragment_we_chat_mall_store_set_0", com.calritia.snailshop.R.layout.fragment_we_chat_mall_store_set);
      sKeys.put("layout/fragment_wx_mall_analysis_bussiness_0", com.calritia.snailshop.R.layout.fragment_wx_mall_analysis_bussiness);
      sKeys.put("layout/fragment_wx_mall_analysis_product_0", com.calritia.snailshop.R.layout.fragment_wx_mall_analysis_product);
      sKeys.put("layout/fragment_wx_mall_analysis_visitor_0", com.calritia.snailshop.R.layout.fragment_wx_mall_analysis_visitor);
      sKeys.put("layout/header_member_balance_details_0", com.calritia.snailshop.R.layout.header_member_balance_details);
      sKeys.put("layout/header_poster_home_0", com.calritia.snailshop.R.layout.header_poster_home);
      sKeys.put("layout/header_snail_lesson_details_0", com.calritia.snailshop.R.layout.header_snail_lesson_details);
      sKeys.put("layout/header_yqb_home_0", com.calritia.snailshop.R.layout.header_yqb_home);
      sKeys.put("layout/header_yqb_order_detail_0", com.calritia.snailshop.R.layout.header_yqb_order_detail);
      sKeys.put("layout-sw720dp/home_bottom_0", com.calritia.snailshop.R.layout.home_bottom);
      sKeys.put("layout/home_bottom_0", com.calritia.snailshop.R.layout.home_bottom);
      sKeys.put("layout/include_report_custom_time_0", com.calritia.snailshop.R.layout.include_report_custom_time);
      sKeys.put("layout/include_search_title_clear_0", com.calritia.snailshop.R.layout.include_search_title_clear);
      sKeys.put("layout/include_search_title_new_0", com.calritia.snailshop.R.layout.include_search_title_new);
      sKeys.put("layout/include_simple_srl_recycler_layout_0", com.calritia.snailshop.R.layout.include_simple_srl_recycler_layout);
      sKeys.put("layout-sw720dp/include_title_0", com.calritia.snailshop.R.layout.include_title);
      sKeys.put("layout/include_title_0", com.calritia.snailshop.R.layout.include_title);
      sKeys.put("layout/include_title_bar_0", com.calritia.snailshop.R.layout.include_title_bar);
      sKeys.put("layout-sw720dp/include_title_new_0", com.calritia.snailshop.R.layout.include_title_new);
      sKeys.put("layout/include_title_new_0", com.calritia.snailshop.R.layout.include_title_new);
      sKeys.put("layout/item_medical_detail_0", com.calritia.snailshop.R.layout.item_medical_detail);
      sKeys.put("layout/item_member_balance_log_0", com.calritia.snailshop.R.layout.item_member_balance_log);
      sKeys.put("layout/item_message_record_0", com.calritia.snailshop.R.layout.item_message_record);
      sKeys.put("layout/item_yqb_home_0", com.calritia.snailshop.R.layout.item_yqb_home);
      sKeys.put("layout/item_yqb_order_refund_0", com.calritia.snailshop.R.layout.item_yqb_order_refund);
      sKeys.put("layout/item_yqb_pay_log_0", com.calritia.snailshop.R.layout.item_yqb_pay_log);
      sKeys.put("layout/layout_rg_time_0", com.calritia.snailshop.R.layout.layout_rg_time);
      sKeys.put("layout/layout_title_0", com.calritia.snailshop.R.layout.layout_title);
      sKeys.put("layout/listitem_clerk_info_0", com.calritia.snailshop.R.layout.listitem_clerk_info);
      sKeys.put("layout/listitem_task_info_0", com.calritia.snailshop.R.layout.listitem_task_info);
      sKeys.put("layout/listitem_time_info_0", com.calritia.snailshop.R.layout.listitem_time_info);
      sKeys.put("layout/listitem_title_0", com.calritia.snailshop.R.layout.listitem_title);
      sKeys.put("layout/listview_order_header_0", com.calritia.snailshop.R.layout.listview_order_header);
      // The key carries the doubled "_0_0" ending, the same as the tag checked for number 173.
      // Dropping one "_0" would make getLayoutId return 0.
      sKeys.put("layout/live_device_setup_0_0", com.calritia.snailshop.R.layout.live_device_setup_0);
      sKeys.put("layout/live_device_setup_1_0", com.calritia.snailshop.R.layout.live_device_setup_1);
      sKeys.put("layout/live_device_setup_2_0", com.calritia.snailshop.R.layout.live_device_setup_2);
      sKeys.put("layout/pop_agreement_layout_0", com.calritia.snailshop.R.layout.pop_agreement_layout);
      sKeys.put("layout/pop_cash_spu_0", com.calritia.snailshop.R.layout.pop_cash_spu);
      sKeys.put("layout/pop_expend_filter_0", com.calritia.snailshop.R.layout.pop_expend_filter);
      sKeys.put("layout/pop_filter_v1_0", com.calritia.snailshop.R.layout.pop_filter_v1);
      sKeys.put("layout/pop_items_filter_0", com.calritia.snailshop.R.layout.pop_items_filter);
      sKeys.put("layout/pop_plus_tip_0", com.calritia.snailshop.R.layout.pop_plus_tip);
      sKeys.put("layout-sw720dp/pop_plus_tip_0", com.calritia.snailshop.R.layout.pop_plus_tip);
      sKeys.put("layout/pop_stock_filter_0", com.calritia.snailshop.R.layout.pop_stock_filter);
      sKeys.put("layout/pop_vip_filter_0", com.calritia.snailshop.R.layout.pop_vip_filter);
      sKeys.put("layout/pop_workbench_category_0", com.calritia.snailshop.R.layout.pop_workbench_category);
      sKeys.put("layout/popup_certification_0", com.calritia.snailshop.R.layout.popup_certification);
      sKeys.put("layout/scan_pay_failed_act_0", com.calritia.snailshop.R.layout.scan_pay_failed_act);
      sKeys.put("layout/title_scan_code_0", com.calritia.snailshop.R.layout.title_scan_code);
      sKeys.put("layout/view_control_0", com.calritia.snailshop.R.layout.view_control);
      // Last of the 197 entries. A new layout needs its tag added here as well as in the dispatch
      // tables, or getLayoutId will return 0 for it.
      sKeys.put("layout/view_pay_way_0", com.calritia.snailshop.R.layout.view_pay_way);
    }
  }
}
