/*
 * Groups many small message types as static nested classes of one holder, so each can be created
 * without an EventTags instance. Many declare no fields at all, so an instance of one of them
 * carries meaning only through its class. The rest wrap a few values behind constructors and
 * accessors. No constructor here validates its input: it stores whatever it gets. Reference
 * arguments such as lists, maps and sparse arrays are kept as the caller's own objects rather than
 * copied, and fields a constructor skips keep Java defaults of 0, false or null. No nested class
 * refers to another, so they share no state and need no call order.
 */
package com.calritia.snailshop.event;

import android.util.SparseArray;

import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.BrandMaterailRefreshBean;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CofCommentBean;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.bean.RoundedFilterBean;
import com.calritia.snailshop.dataBean.FilterBean;
import com.snail.shop.bean.TaskProjectEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts only as a namespace; apart from its nested classes it declares no members, fields or
 * constructors of its own.
 */
public class EventTags {

    /**
     * Like every field-free class below, an instance holds no state, so any two instances of it
     * are interchangeable and only the type itself distinguishes it.
     */
    public static class WxOrderRefundRefresh{

    }
    /**
     * Wraps one chosen BrandBean.ListBean. The constructor keeps the caller's object itself, so
     * later edits to that object are visible through getBrand. A null brand is stored as null.
     */
    public static class ProductBrandChoose {
        private BrandBean.ListBean brand;

        public ProductBrandChoose(BrandBean.ListBean brand) {
            this.brand = brand;
        }

        public BrandBean.ListBean getBrand() {
            return brand;
        }

        public void setBrand(BrandBean.ListBean brand) {
            this.brand = brand;
        }
    }

    public static class ProductCategoryRefresh {

    }

    /**
     * Keeps the caller's list instance, not a copy. Adding to or clearing that list after
     * construction changes what getList returns, and a null list is stored as null.
     */
    public static class TaskProjectChoose {
        private List<TaskProjectEntity> list;

        public TaskProjectChoose(List<TaskProjectEntity> list) {
            this.list = list;
        }

        public List<TaskProjectEntity> getList() {
            return list;
        }

        /**
         * Replaces the stored reference only; the previously held list is left untouched.
         */
        public void setList(List<TaskProjectEntity> list) {
            this.list = list;
        }
    }

    public static class NearExpiredRefresh {

    }

    /**
     * The no-argument constructor leaves index at 0, the same value new HomeSwitchTab(0) gives, so
     * the two cannot be told apart. No range check is made, so a negative index passes through
     * unchanged.
     */
    public static class HomeSwitchTab {
        private int index;

        public HomeSwitchTab() {
        }

        public HomeSwitchTab(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    public static class WorkbenchAllRefresh {

    }

    public static class StaffCloseEvent {

    }

    /**
     * Each one-argument constructor sets only its own field. new RefreshViceScreen(true) leaves
     * cart null, and new RefreshViceScreen(cart) leaves is_hide false. A literal null argument
     * still compiles and selects the CashCartInfo constructor, because null cannot convert to
     * boolean.
     */
    public static class RefreshViceScreen {
        private boolean is_hide;
        private CashCartInfo cart;

        public RefreshViceScreen() {
        }

        public RefreshViceScreen(boolean is_hide) {
            this.is_hide = is_hide;
        }

        public RefreshViceScreen(CashCartInfo cart) {
            this.cart = cart;
        }

        public boolean isIs_hide() {
            return is_hide;
        }

        public void setIs_hide(boolean is_hide) {
            this.is_hide = is_hide;
        }

        public CashCartInfo getCart() {
            return cart;
        }

        public void setCart(CashCartInfo cart) {
            this.cart = cart;
        }
    }

    /**
     * Unlike HomeSwitchTab it has no no-argument constructor, so an index must be given when the
     * object is created.
     */
    public static class SnailMarketOrderJump {
        private int index;

        public SnailMarketOrderJump(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    public static class OneProductOneCodeCountRefresh {

    }

    /**
     * The only constructor sets both times together and never compares them. A begin_time later
     * than end_time is therefore stored exactly as given.
     */
    public static class TvBoxPosterRefresh {
        private long begin_time, end_time;

        public TvBoxPosterRefresh(long begin_time, long end_time) {
            this.begin_time = begin_time;
            this.end_time = end_time;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }
    }

    public static class TvBoxDetailRefresh {

    }

    public static class MarketBuyListRefresh {

    }

    /**
     * Pairs a string tag with a list of maps keyed by string. Both are stored as given, so the
     * list and the maps inside it stay shared with whoever built them. If the sender mutates the
     * list after construction, getFilters returns the mutated list.
     */
    public static class SendFilterData {
        private String tag;
        private List<Map<String, RoundedFilterBean.RoundedFilterSub>> filters;

        public SendFilterData(String tag, List<Map<String, RoundedFilterBean.RoundedFilterSub>> filters) {
            this.tag = tag;
            this.filters = filters;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public List<Map<String, RoundedFilterBean.RoundedFilterSub>> getFilters() {
            return filters;
        }

        public void setFilters(List<Map<String, RoundedFilterBean.RoundedFilterSub>> filters) {
            this.filters = filters;
        }
    }

    public static class MarketSquareListRefresh {

    }

    public static class MarketManagerListRefresh {

    }

    public static class MarketProductListRefresh {

    }

    public static class MemberShppingCardListRefresh {

    }

    /**
     * The no-argument form leaves isRefresh false and updateCache null, so code reading
     * updateCache must allow for null. The SparseArray maps int keys to list items; what those
     * keys stand for is set by the caller, not here. The array passed in is kept, not copied.
     */
    public static class BrandMaterialListRefresh {
        private boolean isRefresh;
        private SparseArray<BrandMaterialBean.ListBean> updateCache;

        public BrandMaterialListRefresh() {
        }

        public BrandMaterialListRefresh(boolean isRefresh, SparseArray<BrandMaterialBean.ListBean> updateCache) {
            this.isRefresh = isRefresh;
            this.updateCache = updateCache;
        }

        public boolean isRefresh() {
            return isRefresh;
        }

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }

        public SparseArray<BrandMaterialBean.ListBean> getUpdateCache() {
            return updateCache;
        }

        public void setUpdateCache(SparseArray<BrandMaterialBean.ListBean> updateCache) {
            this.updateCache = updateCache;
        }
    }

    public static class MemberOnceCardRefresh {

    }

    public static class ReportClerkRefresh {

    }

    public static class PurchaseOrderListRefresh {

    }

    public static class AttendanceGroupRefresh {

    }

    public static class AttendanceReportRefresh {

    }

    public static class AttendancePunchRefresh {

    }

    public static class SmsLogRefresh {

    }

    public static class SmsSignRefresh {

    }

    /**
     * After the empty constructor out_id is 0, the same as passing 0 explicitly.
     */
    public static class CofBannerJump {
        private int out_id;

        public CofBannerJump() {
        }

        public CofBannerJump(int out_id) {
            this.out_id = out_id;
        }

        public int getOut_id() {
            return out_id;
        }

        public void setOut_id(int out_id) {
            this.out_id = out_id;
        }
    }

    /**
     * Only the two-argument constructor fills page_name. After new HomeJump() it is null and
     * out_id is 0.
     */
    public static class HomeJump {
        private int out_id;
        private String page_name;

        public HomeJump() {
        }

        public HomeJump(int out_id, String page_name) {
            this.out_id = out_id;
            this.page_name = page_name;
        }

        public int getOut_id() {
            return out_id;
        }

        public void setOut_id(int out_id) {
            this.out_id = out_id;
        }

        public String getPage_name() {
            return page_name;
        }

        public void setPage_name(String page_name) {
            this.page_name = page_name;
        }
    }

    /**
     * poster_id and product_poster are filled together by the two-argument constructor, or one at
     * a time through the setters. The empty form leaves them at 0 and null.
     */
    public static class SwPosterRefresh {
        private int poster_id;
        private String product_poster;

        public SwPosterRefresh() {
        }

        public SwPosterRefresh(int poster_id, String product_poster) {
            this.poster_id = poster_id;
            this.product_poster = product_poster;
        }

        public int getPoster_id() {
            return poster_id;
        }

        public void setPoster_id(int poster_id) {
            this.poster_id = poster_id;
        }

        public String getProduct_poster() {
            return product_poster;
        }

        public void setProduct_poster(String product_poster) {
            this.product_poster = product_poster;
        }
    }

    public static class AddressManagerRefresh {

    }

    public static class FgOrderRefresh {

    }

    public static class FgMyOrderRefresh {

    }

    public static class FightGroupHomeRefresh {

    }

    public static class CashHomeRefresh {

    }

    public static class MemberDetailsCashSuccess {

    }

    /**
     * isChangeMember can become true only through the two-argument constructor or setChangeMember.
     * Both shorter constructors leave it false, and the empty one also leaves cartInfo null.
     */
    public static class CashCartRefresh {
        private CashCartInfo cartInfo;
        private boolean isChangeMember;

        public CashCartRefresh() {
        }

        public CashCartRefresh(CashCartInfo cartInfo) {
            this.cartInfo = cartInfo;
        }

        public CashCartRefresh(CashCartInfo cartInfo, boolean isChangeMember) {
            this.cartInfo = cartInfo;
            this.isChangeMember = isChangeMember;
        }

        public boolean isChangeMember() {
            return isChangeMember;
        }

        public void setChangeMember(boolean changeMember) {
            isChangeMember = changeMember;
        }

        public CashCartInfo getCartInfo() {
            return cartInfo;
        }

        public void setCartInfo(CashCartInfo cartInfo) {
            this.cartInfo = cartInfo;
        }
    }

    /**
     * The two position fields are package-private, so code in this package can read and write them
     * directly without the accessors. Argument order matters: the first int goes to actvityPos and
     * the second to productPos. Swapping them still compiles, because both are int.
     */
    public static class ActivityProductRefundEvent {
        int actvityPos;
        int productPos;

        public ActivityProductRefundEvent(int actvityPos, int productPos) {
            this.actvityPos = actvityPos;
            this.productPos = productPos;
        }

        public int getActvityPos() {
            return actvityPos;
        }

        public void setActvityPos(int actvityPos) {
            this.actvityPos = actvityPos;
        }

        public int getProductPos() {
            return productPos;
        }

        public void setProductPos(int productPos) {
            this.productPos = productPos;
        }
    }

    public static class BeautyListRefresh {

    }

    /**
     * Holds one string that must be supplied at construction. The next two classes follow the same
     * shape for an int id and an int position.
     */
    public static class NeedStringInfoEvent {
        private String info;

        public NeedStringInfoEvent(String info) {
            this.info = info;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    public static class NeedIntegerIdEvent {
        private int id;

        public NeedIntegerIdEvent(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class NeedIntgerPositionEvent {
        private int position;

        public NeedIntgerPositionEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Has the same shape as the class after it, each holding one brandId. Only the class type
     * separates the two.
     */
    public static class SellingPointDetailsJump2BrandDetailsEvent {
        private int brandId;

        public SellingPointDetailsJump2BrandDetailsEvent(int brandId) {
            this.brandId = brandId;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }
    }

    public static class SellingPointJump2BrandDetailsEvent {
        private int brandId;

        public SellingPointJump2BrandDetailsEvent(int brandId) {
            this.brandId = brandId;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }
    }

    /**
     * Both fields are int and are filled by argument position. For example, new
     * GoodCategoryJump2CategroyEvent(5, 1) stores categoryId 5 and ytpe 1. Reversed arguments
     * compile just as well.
     */
    public static class GoodCategoryJump2CategroyEvent {
        private int categoryId;
        private int ytpe;

        public GoodCategoryJump2CategroyEvent(int categoryId, int ytpe) {
            this.categoryId = categoryId;
            this.ytpe = ytpe;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getYtpe() {
            return ytpe;
        }

        public void setYtpe(int ytpe) {
            this.ytpe = ytpe;
        }
    }

    /**
     * The three constructors fill zero, one or both fields. new MessageCountRefresh(true) gives
     * isAllRead true with readCount 0, and the empty form gives false and 0.
     */
    public static class MessageCountRefresh {
        private boolean isAllRead;
        private int readCount;

        public MessageCountRefresh() {
        }

        public MessageCountRefresh(boolean isAllRead) {
            this.isAllRead = isAllRead;
        }

        public MessageCountRefresh(boolean isAllRead, int readCount) {
            this.isAllRead = isAllRead;
            this.readCount = readCount;
        }

        public boolean isAllRead() {
            return isAllRead;
        }

        public void setAllRead(boolean allRead) {
            isAllRead = allRead;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }
    }

    public static class TaskRefresh {

    }

    /**
     * isCol is false after the empty constructor, matching new PosterRefresh(false).
     */
    public static class PosterRefresh {
        private boolean isCol;

        public PosterRefresh() {
        }

        public PosterRefresh(boolean isCol) {
            this.isCol = isCol;
        }

        public boolean isCol() {
            return isCol;
        }

        public void setCol(boolean col) {
            isCol = col;
        }
    }

    public static class FosterCareDeviceRefresh {

    }

    public static class FosterRefresh {

    }

    /**
     * Has no setter, so sortBy can only be supplied at construction and is never changed
     * afterwards through this class.
     */
    public static class BrandMaterialRefershBySort {
        private int sortBy;

        public BrandMaterialRefershBySort(int sortBy) {
            this.sortBy = sortBy;
        }

        public int getSortBy() {
            return sortBy;
        }
    }

    /**
     * There are no setters, so both fields keep their constructor values. The refresh bean is
     * exposed read-only through getRefreshBean and is stored as passed, including null.
     */
    public static class BrandMaterialItemRefreshEvent {
        private boolean isRefresh;
        private BrandMaterailRefreshBean refreshBean;

        public BrandMaterialItemRefreshEvent(boolean isRefresh, BrandMaterailRefreshBean refreshBean) {
            this.isRefresh = isRefresh;
            this.refreshBean = refreshBean;
        }

        public BrandMaterailRefreshBean getRefreshBean() {
            return refreshBean;
        }

    }

    /**
     * Has no empty constructor, so a position must always be supplied.
     */
    public static class BrandMaterialComment {
        private int position;

        public BrandMaterialComment(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Has the same shape as BrandMaterialListRefresh but holds CofMaterialBean items. The empty
     * form leaves isRefresh false and updateCache null, and a SparseArray passed in is kept, not
     * copied.
     */
    public static class CofMaterialListRefresh {
        private boolean isRefresh;
        private SparseArray<CofMaterialBean.ListBean> updateCache;

        public CofMaterialListRefresh() {
        }

        public CofMaterialListRefresh(boolean isRefresh, SparseArray<CofMaterialBean.ListBean> updateCache) {
            this.isRefresh = isRefresh;
            this.updateCache = updateCache;
        }

        public boolean isRefresh() {
            return isRefresh;
        }

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }

        public SparseArray<CofMaterialBean.ListBean> getUpdateCache() {
            return updateCache;
        }

        public void setUpdateCache(SparseArray<CofMaterialBean.ListBean> updateCache) {
            this.updateCache = updateCache;
        }
    }

    /**
     * Holds a single material instead of a sparse array. Empty construction gives false and null.
     */
    public static class CofMaterialRefresh {
        private boolean isRefresh;
        private CofMaterialBean.ListBean material;

        public CofMaterialRefresh() {
        }

        public CofMaterialRefresh(boolean isRefresh, CofMaterialBean.ListBean material) {
            this.isRefresh = isRefresh;
            this.material = material;
        }

        public boolean isRefresh() {
            return isRefresh;
        }

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }

        public CofMaterialBean.ListBean getMaterial() {
            return material;
        }

        public void setMaterial(CofMaterialBean.ListBean material) {
            this.material = material;
        }
    }

    /**
     * The one-argument constructor sets only position and leaves comment null. That form carries a
     * position with no comment object attached.
     */
    public static class CofComment {
        private int position;
        private CofCommentBean.ListBean comment;

        public CofComment() {
        }

        public CofComment(int position) {
            this.position = position;
        }

        public CofComment(int position, CofCommentBean.ListBean comment) {
            this.position = position;
            this.comment = comment;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public CofCommentBean.ListBean getComment() {
            return comment;
        }

        public void setComment(CofCommentBean.ListBean comment) {
            this.comment = comment;
        }
    }

    /**
     * count is 0 under the empty constructor, and any int is accepted, negatives included.
     */
    public static class CofCommenReward {
        private int count;

        public CofCommenReward() {
        }

        public CofCommenReward(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * This and the next two classes are show flags of identical shape. Only this one lacks an
     * empty constructor; the other two default isShow to false.
     */
    public static class BrandMaterialFabStatus {
        private boolean isShow;

        public BrandMaterialFabStatus(boolean isShow) {
            this.isShow = isShow;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }

    public static class FabToTopStatus {
        private boolean isShow;

        public FabToTopStatus() {
        }

        public FabToTopStatus(boolean isShow) {
            this.isShow = isShow;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }

    public static class CofFabStatus {
        private boolean isShow;

        public CofFabStatus() {
        }

        public CofFabStatus(boolean isShow) {
            this.isShow = isShow;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }

    public static class ProductOnRefresh {

    }

    public static class ProductDelete {

    }

    /**
     * isNotRefreshOwn is package-private and false after the empty constructor, so new
     * ProductRefresh() and new ProductRefresh(false) cannot be told apart.
     */
    public static class ProductRefresh {
        boolean isNotRefreshOwn;

        public ProductRefresh() {

        }

        public ProductRefresh(boolean isNotRefreshOwn) {
            this.isNotRefreshOwn = isNotRefreshOwn;
        }

        public boolean isNotRefreshOwn() {
            return isNotRefreshOwn;
        }

        public void setNotRefreshOwn(boolean notRefreshOwn) {
            isNotRefreshOwn = notRefreshOwn;
        }
    }

    /**
     * sortId defaults to 0 with the empty constructor, the same as passing 0.
     */
    public static class FilterMaterial {
        private int sortId;

        public FilterMaterial() {

        }

        public FilterMaterial(int sortId) {
            this.sortId = sortId;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }
    }

    /**
     * Carries one name string, stored as given and possibly null.
     */
    public static class HomeDemoAnimation {
        private String name;

        public HomeDemoAnimation(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class RefuseBespokeFinish {

    }

    public static class MarketConfirmFinish {

    }

    public static class HomeUserRefresh {

    }

    public static class HomeReservationRefresh {

    }

    /**
     * This class and HomeShowTop each need their flag at construction; neither has an empty
     * constructor.
     */
    public static class HomeShowDrawer {
        private boolean show;

        public HomeShowDrawer(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    public static class HomeShowTop {
        private boolean showTop;

        public HomeShowTop(boolean showTop) {
            this.showTop = showTop;
        }

        public boolean isShowTop() {
            return showTop;
        }

        public void setShowTop(boolean showTop) {
            this.showTop = showTop;
        }
    }

    public static class HomeMessageRefreshV1 {

    }

    public static class HomeMessageRefresh {

    }

    public static class HomePowerRefresh {

    }

    public static class MarketingListRefresh {

    }

    public static class VipLevelManagerRefresh {

    }

    /**
     * The four constructors fill progressively more fields, and whatever is left out keeps its
     * default. new ChooseVipCardDiscount(list) gives id 0 and a null name, and new
     * ChooseVipCardDiscount(7, list) gives id 7 and a null name. The list is kept as the caller's
     * instance. Accessor names keep the m prefix, as in getmCategoryId.
     */
    public static class ChooseVipCardDiscount {
        private int mCategoryId;
        private String mCategoryName;
        private List<GoodsCategoryBean.ListBean> mCategoryList;

        public ChooseVipCardDiscount() {
        }

        public ChooseVipCardDiscount(List<GoodsCategoryBean.ListBean> mCategoryList) {
            this.mCategoryList = mCategoryList;
        }

        public ChooseVipCardDiscount(int mCategoryId, List<GoodsCategoryBean.ListBean> mCategoryList) {
            this.mCategoryId = mCategoryId;
            this.mCategoryList = mCategoryList;
        }

        public ChooseVipCardDiscount(int mCategoryId, String mCategoryName, List<GoodsCategoryBean.ListBean> mCategoryList) {
            this.mCategoryId = mCategoryId;
            this.mCategoryName = mCategoryName;
            this.mCategoryList = mCategoryList;
        }

        public int getmCategoryId() {
            return mCategoryId;
        }

        public void setmCategoryId(int mCategoryId) {
            this.mCategoryId = mCategoryId;
        }

        public String getmCategoryName() {
            return mCategoryName;
        }

        public void setmCategoryName(String mCategoryName) {
            this.mCategoryName = mCategoryName;
        }

        public List<GoodsCategoryBean.ListBean> getmCategoryList() {
            return mCategoryList;
        }

        public void setmCategoryList(List<GoodsCategoryBean.ListBean> mCategoryList) {
            this.mCategoryList = mCategoryList;
        }
    }

    public static class SWOrderRefresh {

    }

    public static class CustomerListEvent{

    }

    /**
     * The constructor and setter require an ArrayList rather than a List, so a caller holding
     * another List type must build an ArrayList first. The field is package-private and shared
     * with the caller, not copied.
     */
    public static class MessageFilterEvent{
        ArrayList<FilterBean> filterBeans;

        public MessageFilterEvent(ArrayList<FilterBean> filterBeans) {
            this.filterBeans = filterBeans;
        }

        public ArrayList<FilterBean> getFilterBeans() {
            return filterBeans;
        }

        public void setFilterBeans(ArrayList<FilterBean> filterBeans) {
            this.filterBeans = filterBeans;
        }
    }

    /**
     * type is accepted without any check. The values it may take are decided by whoever creates
     * and reads the object.
     */
    public static class SWSortRefresh {
        private int type;

        public SWSortRefresh(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class SWGoodsRefresh {

    }

    public static class SWUnderRefresh {

    }

    public static class SWPRefresh {

    }

    public static class UserInfoRefresh {

    }
}
