/*
 * Builds a new product record and saves it to the server; the record starts blank, as a copy of an
 * existing product, or pre-filled from a bar-code lookup, but init as written opens the Flutter
 * "product_add" page and finishes this activity at once. The form keeps one shared ProductBean,
 * mProduct: click handlers open input dialogs, a category picker, a calendar or other activities,
 * and onInput, the picker and calendar listeners and onActivityResult write each answer into
 * mProduct and mirror it into a TextView. initPicker has to run before initData, because the
 * category request started there fills the lists and the picker that initPicker creates, and
 * initData must create mProduct before any handler reads it. saveProduct checks mProduct, turns
 * the image view's URLs into image beans and posts the product, then may create a once-card and
 * posts a list refresh through EventBus.
 */
package com.calritia.snailshop.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ProductCardOnceBean;
import com.calritia.snailshop.bean.SupplierBean;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PetUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.ProductUpImgView;
import com.contrarywind.view.WheelView;
import com.snail.common.utils.ArrayUtil;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements MaterialDialog.InputCallback so that every text dialog built in showInputDialog
 * passes `this` as its callback; onInput then tells the dialogs apart by their tag.
 */
public class AddProductActivity extends BaseNewActivity implements MaterialDialog.InputCallback {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each must
     * stay distinct.
     */
    private final int REQ_BAR_CODE = 0, REQ_SUPPLIER = 1, REQ_BRAND = 2, REQ_PRODUCT_TAG = 3;
    @BindView(R.id.rl_add_product_goods)
    RelativeLayout rlAddProductGoods;
    @BindView(R.id.rl_add_product_name)
    RelativeLayout rlAddProduceName;
    @BindView(R.id.rl_add_product_out_price)
    RelativeLayout rlAddProduceOutPrice;
    @BindView(R.id.rl_add_product_complete)
    RelativeLayout rlAddProduceComplete;
    @BindView(R.id.tv_add_product_complete)
    TextView tvAddProduceComplete;
    @BindView(R.id.tv_add_product_service)
    TextView tvAddProductService;
    @BindView(R.id.toggle_produce_ex_product_commissions)
    ToggleButton toggleProduceExVipCommissions;
    @BindView(R.id.toggle_produce_ex_product_point)
    ToggleButton toggleProduceExProductPoint;
    @BindView(R.id.toggle_produce_ex_vip_price)
    ToggleButton toggleProduceExVipPrice;
    @BindView(R.id.tv_add_product_pet)
    TextView tvAddProducePet;
    @BindView(R.id.toggle_produce_ex_vip_point)
    ToggleButton toggleProduceExVipPoint;
    @BindView(R.id.tv_produce_ex_production_date)
    TextView tvProduceExProductionDate;
    @BindView(R.id.tv_add_product_in_price)
    TextView tvAddProductInPrice;
    @BindView(R.id.tv_add_product_bar_code)
    TextView tvAddProductBarCode;
    @BindView(R.id.tv_add_product_goods)
    TextView tvAddProductGoods;
    @BindView(R.id.tv_add_product_category)
    TextView tvAddProductCategory;
    @BindView(R.id.tv_add_product_name)
    TextView tvAddProductName;
    @BindView(R.id.tv_add_product_out_price)
    TextView tvAddProductOutPrice;
    @BindView(R.id.tv_add_product_specifications)
    TextView tvAddProductSpecifications;
    @BindView(R.id.tv_add_product_mark)
    TextView tvAddProductMark;
    @BindView(R.id.tv_add_product_brand)
    TextView tvAddProductBrand;
    @BindView(R.id.rl_add_product_category)
    RelativeLayout rlAddProduceCategory;
    @BindView(R.id.tv_produce_ex_vip_price)
    TextView tvProduceExVipPrice;
    @BindView(R.id.tv_produce_ex_vip_point)
    TextView tvProduceExVipPoint;
    @BindView(R.id.tv_produce_ex_desc)
    TextView tvProduceExVipDesc;
    @BindView(R.id.tv_produce_ex_freight)
    TextView tvProduceExVipFreight;
    @BindView(R.id.tv_produce_ex_commissions)
    TextView tvProduceExCommissions;
    @BindView(R.id.tv_produce_ex_supplier)
    TextView tvProduceExSupplier;
    @BindView(R.id.tv_produce_ex_stock)
    TextView tvProduceExStock;
    @BindView(R.id.tv_produce_ex_stock_remind)
    TextView tvProduceExStockRemind;
    @BindView(R.id.tv_produce_ex_exp_date)
    TextView tvProduceExExpDate;
    @BindView(R.id.tv_produce_ex_shelf_life)
    TextView tvProduceExShelfLife;
    @BindView(R.id.tv_produce_ex_shelf_life_remind)
    TextView tvProduceExShelfLifeRemind;
    @BindView(R.id.tv_produce_ex_product_point)
    TextView tvProduceExProductPoint;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_add_product_fix_cloud)
    TextView tvAddProductFixCloud;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.image_produce_ex)
    ProductUpImgView imageProductEx;
    @BindView(R.id.ll_add_product_brand)
    LinearLayout llAddProductBrand;
    @BindView(R.id.ll_produce_ex_more)
    LinearLayout llProduceExMore;
    @BindView(R.id.ll_produce_ex_more_tip)
    LinearLayout llProduceExMoreTip;
    @BindView(R.id.ll_add_product_weight)
    LinearLayout llAddProduceWeight;
    @BindView(R.id.tv_add_product_weight)
    TextView tvAddProduceWeight;
    @BindView(R.id.ll_produce_ex_card)
    LinearLayout llProduceExCard;
    @BindView(R.id.toggle_produce_ex_card)
    ToggleButton toggleProduceExCard;
    @BindView(R.id.toggle_produce_ex_common)
    ToggleButton toggleProduceExCommon;
    @BindView(R.id.rl_initialize_title)
    RelativeLayout rlInitializeTitle;
    @BindView(R.id.tv_initialize_number)
    TextView tvInitializeNumber;
    @BindView(R.id.tv_initialize_jump)
    TextView tvInitializeJump;
    @BindView(R.id.ll_produce_ex_goods_type)
    LinearLayout llProduceExGoodsType;
    @BindView(R.id.tv_product_ex_tag)
    TextView tvProductExTag;
    @BindView(R.id.ll_produce_ex_commissions_root)
    LinearLayout llProduceExCommissionsRoot;
    @BindView(R.id.ll_produce_ex_commissions)
    LinearLayout llProduceExCommissions;
    @BindView(R.id.ll_produce_ex_product_point)
    LinearLayout llProduceExProductPoint;
    @BindView(R.id.ll_produce_ex_vip_point)
    LinearLayout llProduceExVipPoint;
    @BindView(R.id.ll_produce_ex_vip_price)
    LinearLayout llProduceExVipPrice;
    /**
     * One popup serves both the production-date and expiry-date rows; mIsProductionDate, set just
     * before the popup opens, tells the date listener which field to fill.
     */
    private CalendarPopup mCalendar;//日历Popup
    private OptionsPickerView mCategoryPicker;
    /**
     * Top-level categories; index i here pairs with index i of mSmallCategorys, and both the
     * picker and getCategoryListener rely on that pairing.
     */
    private List<GoodsCategoryBean> mBigCategorys;
    /**
     * Second-level categories, one list per top-level entry in the same order; initCategory adds a
     * one-item list that copies the parent when a parent has no children.
     */
    private List<List<GoodsCategoryBean.ListBean>> mSmallCategorys;
    /**
     * True when CustomApp.type is "1"; only then is the commission section shown in initFastAdd
     * and initProduct.
     */
    private boolean mIsManager;
    private ProductBean mProduct;//复制的商品
    private boolean mIsFastAdd;//是否是快速添加
    /**
     * Id of the cloud product the form was filled from; toFixCloudProduct needs it, and
     * initScanProduct clears it on each new scan.
     */
    private String mCloudProductId;
    private boolean mIsProductionDate;//展示的是生产日期还是过期日期
    /**
     * Read only after a successful save, where it decides whether addOnceCard runs.
     */
    private boolean mIsSetAsCard;//是否设为次卡

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Opens the Flutter "product_add" route with no parameters and request code -1, then
        // finishes this activity straight away.
        ActivityJump.toFlutterActivity("product_add", null, -1);
        finish();
    }

    /**
     * Sets the title bar text and colour, derives mIsManager, creates the loading dialog used by
     * saveProduct, and prepares the cloud-correction hint text.
     */
    private void initView() {
        titleName.setText("新增商品");
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
        mIsManager = "1".equals(CustomApp.type);
        // mLoadingDialog is declared in the base class; saveProduct shows it while saving and
        // dismisses it when the response arrives.
        mLoadingDialog = new LoadingDialog(this);
        imageProductEx.setVisibility(View.VISIBLE);
        SpannableString spannableString = new SpannableString("已根据您的条码自动识别匹配的商品信息进行填写，您可点此纠错，后台人员审核通过后会为您发放蜗牛币。");
        // Underlines characters 25 through 28 of the hint (the end index 29 is exclusive), which
        // is the tap-here-to-correct phrase; if the sentence is edited, these indexes must move
        // with it.
        spannableString.setSpan(new UnderlineSpan(), 25, 29, 0);
        tvAddProductFixCloud.setText(spannableString);
    }

    /**
     * Creates empty category lists and an empty picker; their contents arrive later through
     * getCategory and initCategory, which is why this must run before initData.
     */
    private void initPicker() {
        mBigCategorys = new ArrayList<>();
        mSmallCategorys = new ArrayList<>();
        mCategoryPicker = new OptionsPickerBuilder(this, getCategoryListener())
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(0, 0, 0)
                .setContentTextSize(20)
                .setTitleText("选择分类")
                .build();
        mCalendar = new CalendarPopup(this);
        // The date listener reads mIsProductionDate, so each date row's click handler must set
        // that flag before showing the popup.
        mCalendar.setOnMyItemClickListener(getDateListener());
    }

    /**
     * Gives each toggle its own listener; the string key picks the branch in getOnToggleChanged,
     * so a key and its switch case must match exactly.
     */
    private void initEvent() {
        toggleProduceExVipCommissions.setOnToggleChanged(getOnToggleChanged("commissions"));
        toggleProduceExProductPoint.setOnToggleChanged(getOnToggleChanged("product_point"));
        toggleProduceExVipPrice.setOnToggleChanged(getOnToggleChanged("vip_price"));
        toggleProduceExVipPoint.setOnToggleChanged(getOnToggleChanged("vip_point"));
        toggleProduceExCard.setOnToggleChanged(getOnToggleChanged("card"));
        toggleProduceExCommon.setOnToggleChanged(getOnToggleChanged("common"));
    }

    /**
     * Reads the launch extras: a "product" parcel puts the form into copy mode, and "isFastAdd"
     * switches to the bar-code prefill path. Without extras, mProduct stays null until initProduct
     * creates a blank one.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mProduct = bundle.getParcelable("product");
            mIsFastAdd = bundle.getBoolean("isFastAdd", false);
        }
        // Categories load in every mode, because saving needs a category id and initCategory
        // closes the page when the shop has none.
        getCategory();
        if (mIsFastAdd) {
            // The fast-add path builds a new ProductBean, so any "product" parcel read above is
            // replaced.
            initFastAdd(bundle);
        } else {
            initProduct();
        }
    }


    /**
     * Builds the category picker callback: options1 indexes mBigCategorys and option2 indexes that
     * parent's list in mSmallCategorys.
     */
    private OnOptionsSelectListener getCategoryListener() {
        return (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String result = "";
            int cateId = 0;
            try {
                // An empty child list means the parent itself is chosen. Because initCategory
                // gives a synthetic one-child list to parents whose list is null, this branch is
                // taken only for a non-null empty list.
                if (mSmallCategorys.get(options1).size() == 0) {
                    result = mBigCategorys.get(options1).getName();
                    cateId = mBigCategorys.get(options1).getCategory_id();
                } else {
                    // Shows "Parent>Child" (for example "Food>Dry food") and stores the child's
                    // id, so the saved category is always the most specific one chosen.
                    result = String.format("%s>%s", mBigCategorys.get(options1).getName(), mSmallCategorys.get(options1).get(option2).getName());
                    cateId = mSmallCategorys.get(options1).get(option2).getCategory_id();
                }
                mProduct.setCategory_id(cateId);
                tvAddProductCategory.setText(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * Builds the calendar callback that stores the chosen day as a production or expiry time and
     * then recomputes the shelf life.
     */
    private CalendarPopup.OnMyItemClickListener getDateListener() {
        return date -> {
            try {
                // The "yyyy-MM-dd" date becomes a timestamp string that is parsed as a number;
                // computeShelfLife treats these times as seconds, with 86,400 seconds per day.
                long stamp = NumberUtils.stringToInt(DataUtils.dateToStamp("yyyy-MM-dd", date));
                if (mIsProductionDate) {//生产日期
                    // A stored value of 0 means the other date is unset, so the ordering check
                    // applies only once both dates exist. For example, an expiry of 1,000,000
                    // rejects a production date of 1,100,000.
                    if (mProduct.getExp_time() != 0 && stamp > mProduct.getExp_time()) {
                        showMsg("生产日期不能大于过期日期");
                        return;
                    }
                    mProduct.setProduction_time(stamp);
                    // Argument 0 tells computeShelfLife that the production date has just changed;
                    // argument 1 below means the expiry date changed.
                    computeShelfLife(0);
                } else {//过期日期
                    if (mProduct.getProduction_time() != 0 && stamp < mProduct.getProduction_time()) {
                        showMsg("过期日期不能小于生产日期");
                        return;
                    }
                    mProduct.setExp_time(stamp);
                    computeShelfLife(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success, on a rejected date (after the early return) and on an
                // exception, so the popup always closes once a day is tapped.
                mCalendar.dismiss();
            }
        };
    }

    /**
     * Returns a listener that turns the on/off state into the bean's 1/0 flag and shows or hides
     * the matching input row. A key that matches no case does nothing.
     */
    private ToggleButton.OnToggleChanged getOnToggleChanged(String tag) {
        return new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

                switch (tag) {
                    case "commissions"://提成开关
                        // Hiding the row does not clear the value already entered; saveProduct
                        // checks a value only when the flag is 1.
                        mProduct.setIs_open_commission(on ? 1 : 0);
                        llProduceExCommissions.setVisibility(on ? View.VISIBLE : View.GONE);
                        break;
                    case "product_point"://商品积分开关
                        mProduct.setIs_open_integral(on ? 1 : 0);
                        llProduceExProductPoint.setVisibility(on ? View.VISIBLE : View.GONE);
                        break;
                    case "vip_price"://会员价开关
                        mProduct.setIs_share_vip(on ? 1 : 0);
                        llProduceExVipPrice.setVisibility(on ? View.VISIBLE : View.GONE);
                        break;
                    case "vip_point"://会员积分开关
                        mProduct.setIs_use_point(on ? 1 : 0);
                        llProduceExVipPoint.setVisibility(on ? View.VISIBLE : View.GONE);
                        break;
                    // Changes only the flag; this option has no row to show or hide.
                    case "common"://通用商品开关
                        mProduct.setIs_common_goods(on ? 1 : 0);
                        break;
                    case "card":
                        // Only a local flag is kept; after a successful save the once-card is
                        // created with the product id returned by the server.
                        mIsSetAsCard = on;
                        break;
                }
            }
        };
    }

    /**
     * Prefills a new product from launch extras in fast-add mode. The bar code is always copied;
     * the other fields come from extras when an "id" is present, or from the server when
     * "isCloudProduct" is set.
     */
    private void initFastAdd(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        mProduct = new ProductBean();
        // Must come before chooseGoodsType, which writes into the new mProduct.
        llProduceExCommissionsRoot.setVisibility(mIsManager ? View.VISIBLE : View.GONE);
        chooseGoodsType(true, false);
        mProduct.setBar_code(bundle.getString("barCode"));
        tvAddProductBarCode.setText(mProduct.getBar_code());
        String id = bundle.getString("id");
        boolean isCloud = bundle.getBoolean("isCloudProduct", false);
        // A non-empty "id" marks a cloud match whose details came with the extras, so the
        // correction link is shown and the id is kept for toFixCloudProduct.
        if (!TextUtils.isEmpty(id)) {
            mCloudProductId = id;
            tvAddProductFixCloud.setVisibility(View.VISIBLE);
            String name = bundle.getString("name");
            mProduct.setName(DefaultUtil.getString(name, ""));
            tvAddProductName.setText(mProduct.getName());
            String specifications = bundle.getString("specifications");
            mProduct.setSpecifications(DefaultUtil.getString(specifications, ""));
            tvAddProductSpecifications.setText(mProduct.getSpecifications());
            //进货价格
            double in_price = NumberUtils.string2Double(bundle.getString("in_price", "0"));
            mProduct.setIn_price(in_price);
            tvAddProductInPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mProduct.getIn_price())));
            //售卖价格
            double out_price = NumberUtils.string2Double(bundle.getString("out_price", "0"));
            mProduct.setOut_price(out_price);
            tvAddProductOutPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mProduct.getOut_price())));
            // The commission label depends on the sale price, so it is refreshed right after
            // out_price is set.
            adjustCommission();
            int brand_id = bundle.getInt("brand_id", 0);
            String brand_name = bundle.getString("brand_name");
            mProduct.setBrand_id(brand_id);
            mProduct.setBrand_name(brand_name);
            tvAddProductBrand.setText(DefaultUtil.getString(mProduct.getBrand_name()));
            int shelf_life = bundle.getInt("shelf_life", 0);
            mProduct.setShelf_life(shelf_life);
            tvProduceExShelfLife.setText(String.valueOf(mProduct.getShelf_life()));
            String detail = bundle.getString("detail");
            mProduct.setDetail(detail);
            tvProduceExVipDesc.setText(detail);
            //轮播图
            ArrayList<ProductBean.ImagesBean> logo_images = bundle.getParcelableArrayList("logo_images");
            mProduct.setLogo_images(logo_images);
            imageProductEx.setHeadImgUrls(mProduct.getLogo_images());
            //详情图
            ArrayList<ProductBean.ImagesBean> detail_images = bundle.getParcelableArrayList("detail_images");
            mProduct.setDetail_images(detail_images);
            imageProductEx.setBodyImgUrls(detail_images);
        } else if (isCloud) {//根据条码获取商品信息
            getCloudProduct(mProduct.getBar_code());
        } else {
            tvAddProductFixCloud.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches a product by bar code on an IO thread and delivers it on the main thread, bound to
     * this activity's lifecycle.
     */
    private void getCloudProduct(String code) {
        showLoading();
        NetApi.getInstance().getByBarCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading indicator shown above is hidden on both the error and the
                        // success path, so it cannot be left spinning.
                        disProgress();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductBean> objectBaseEntity) {
                        super.onNextWithCatchError(objectBaseEntity);
                        disProgress();
                        // A response that is not marked successful leaves the form unchanged.
                        if (objectBaseEntity.isSuccess()) {
                            adjustCloudProduct(objectBaseEntity.getData());
                        }
                    }
                });
    }

    /**
     * Copies the server's product into mProduct field by field and mirrors each value into its
     * view. Unlike coverInfo, it also copies the purchase price, and it does not cap the image
     * counts.
     */
    private void adjustCloudProduct(ProductBean productBean) {
        mCloudProductId = productBean.getCloud_product_id();
        tvAddProductFixCloud.setVisibility(View.VISIBLE);
        String name = productBean.getName();
        mProduct.setName(DefaultUtil.getString(name, ""));
        tvAddProductName.setText(mProduct.getName());
        String specifications = productBean.getSpecifications();
        mProduct.setSpecifications(DefaultUtil.getString(specifications, ""));
        tvAddProductSpecifications.setText(mProduct.getSpecifications());
        //进货价格
        double in_price = productBean.getIn_price();
        mProduct.setIn_price(in_price);
        tvAddProductInPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mProduct.getIn_price())));
        //售卖价格
        double out_price = productBean.getOut_price();
        mProduct.setOut_price(out_price);
        tvAddProductOutPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mProduct.getOut_price())));
        adjustCommission();
        int brand_id = productBean.getBrand_id();
        String brand_name = productBean.getBrand_name();
        mProduct.setBrand_id(brand_id);
        mProduct.setBrand_name(brand_name);
        tvAddProductBrand.setText(DefaultUtil.getString(mProduct.getBrand_name()));
        int shelf_life = productBean.getShelf_life();
        mProduct.setShelf_life(shelf_life);
        tvProduceExShelfLife.setText(String.valueOf(mProduct.getShelf_life()));
        String detail = productBean.getDetail();
        mProduct.setDetail(detail);
        tvProduceExVipDesc.setText(detail);
        //轮播图
        List<ProductBean.ImagesBean> logo_images = productBean.getLogo_images();
        mProduct.setLogo_images(logo_images);
        imageProductEx.setHeadImgUrls(mProduct.getLogo_images());
        //详情图
        List<ProductBean.ImagesBean> detail_images = productBean.getDetail_images();
        mProduct.setDetail_images(detail_images);
        imageProductEx.setBodyImgUrls(detail_images);
    }


    /**
     * Fills the form from the product being copied, or starts a blank goods-type product when no
     * product was passed.
     */
    private void initProduct() {
        llProduceExCommissionsRoot.setVisibility(mIsManager ? View.VISIBLE : View.GONE);
        if (mProduct == null) {
            mProduct = new ProductBean();
            // A blank product starts as physical goods and skips all the copy steps below.
            chooseGoodsType(true, false);
            return;
        }
        titleName.setText("复制商品");
        showMoreInfo();
        // is_server 0 selects goods and 1 selects service; with any other value neither type is
        // selected, and chooseGoodsType then stores 0.
        chooseGoodsType(mProduct.getIs_server() == 0, mProduct.getIs_server() == 1);
        tvAddProductBarCode.setText(DefaultUtil.getString(mProduct.getBar_code(), ""));
        tvAddProductName.setText(DefaultUtil.getString(mProduct.getName(), ""));
        tvAddProductCategory.setText(DefaultUtil.getString(mProduct.getCategory_name(), ""));
        tvAddProductSpecifications.setText(DefaultUtil.getString(mProduct.getSpecifications(), ""));
        tvAddProductInPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mProduct.getIn_price())));
        tvAddProductOutPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mProduct.getOut_price())));
        adjustCommission();
        tvAddProductMark.setText(DefaultUtil.getString(mProduct.getMark(), ""));
        tvProduceExVipDesc.setText(DefaultUtil.getString(mProduct.getDetail(), ""));
        tvProduceExVipFreight.setText(NumberUtils.saveTwo(mProduct.getFreight_price()));
        if (mProduct.getIs_server() == 0) {//实物商品
            // The copy starts with zero stock, and the stock label below shows that 0 rather than
            // the source product's stock.
            mProduct.setStocks(0);
            if (mProduct.getProduction_time() > 0) {
                tvProduceExProductionDate.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//下划线样式
                tvProduceExProductionDate.setText(DataUtils.stampToDate("yyyy/MM/dd", mProduct.getProduction_time()));
            }
            tvAddProductBrand.setText(DefaultUtil.getString(mProduct.getBrand_name()));
            tvProduceExShelfLife.setText(NumberUtils.saveInt(mProduct.getShelf_life()));
            tvProduceExShelfLifeRemind.setText(NumberUtils.saveInt(mProduct.getShelf_life_notice()));
            tvProduceExStock.setText(NumberUtils.saveInt(mProduct.getStocks()));
            tvProduceExStockRemind.setText(NumberUtils.saveInt(mProduct.getNotice_stocks()));
            tvProduceExSupplier.setText(DefaultUtil.getString(mProduct.getSupplier(), ""));
        } else {//服务
            // Must run before product_id is reset: the once-card lookup uses the source product's
            // id to decide the card toggle's state.
            getProductCards(mProduct.getProduct_id());
            mProduct.setStocks(0);
        }
        // Setting the id to 0 makes saveProduct create a new product rather than send the source
        // product's id.
        mProduct.setProduct_id(0);//防止复制，产品id存在
        // Each optional section shows its stored value only when its flag is 1, and the toggle is
        // set to match the flag.
        if (mProduct.getIs_open_integral() == 1) {//商品积分
            tvProduceExProductPoint.setText(NumberUtils.saveTwo(mProduct.getProduct_integral()));
            toggleProduceExProductPoint.toggleOn();
        } else {
            toggleProduceExProductPoint.toggleOff();
        }
        if (mProduct.getIs_share_vip() == 1) {//会员价
            tvProduceExVipPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mProduct.getPlus_price())));
            toggleProduceExVipPrice.toggleOn();
        } else {
            toggleProduceExVipPrice.toggleOff();
        }
        if (mProduct.getIs_use_point() == 1) {//会员积分
            tvProduceExVipPoint.setText(NumberUtils.saveTwo(mProduct.getPoint()));
            toggleProduceExVipPoint.toggleOn();
        } else {
            toggleProduceExVipPoint.toggleOff();
        }
        if (mProduct.getIs_common_goods() == 1) {
            toggleProduceExCommon.toggleOn();
        } else {
            toggleProduceExCommon.toggleOff();
        }
        // Media are handed to the image view, which saveProduct later reads back and turns into
        // image beans.
        if (!TextUtils.isEmpty(mProduct.getVideo())) {//视频
            imageProductEx.setVideoUrls(mProduct.getVideo(), mProduct.getVideo_image());
        }
        if (mProduct.getLogo_images() != null) {//轮播图
            imageProductEx.setHeadImgUrls(mProduct.getLogo_images());
        }
        if (mProduct.getDetail_images() != null) {//详情图
            imageProductEx.setBodyImgUrls(mProduct.getDetail_images());
        }
        syncPetType();
    }

    /**
     * 获取分类
     */
    public void getCategory() {
        // Loads the shop's categories; the response goes to initCategory, which needs the lists
        // and picker created by initPicker.
        NetApi.getInstance().getCategory(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<GoodsCategoryBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<GoodsCategoryBean>> entity) {
                        // A failed response leaves the lists empty, so the category row keeps
                        // showing the loading toast.
                        if (entity.isSuccess()) {
                            initCategory(entity.getData());
                        }
                    }
                });
    }


    /**
     * Fills the two parallel category lists and hands them to the picker.
     */
    private void initCategory(List<GoodsCategoryBean> data) {
        // With no categories no product can be saved (saveProduct needs a category id), so the
        // user is told and the page closes.
        if (data == null || data.size() == 0) {
            ToastUtils.showSingleToast("目前您没有任何分类，无法创建商品，请先创建分类。");
            finish();
            return;
        }
        // Only the top-level list is cleared here; the child lists are appended, one per parent,
        // in the same order.
        mBigCategorys.clear();
        mBigCategorys.addAll(data);
        for (GoodsCategoryBean bcate : data) {
            // A parent without children gets a one-item child list that copies its own name and
            // id, so the picker's second wheel has something to show. For example, a parent "Toys"
            // with id 7 gets the child "Toys"/7, and choosing it stores 7.
            if (bcate.getList() == null) {
                List<GoodsCategoryBean.ListBean> smallcate = new ArrayList<>();
                GoodsCategoryBean.ListBean smallChild = new GoodsCategoryBean.ListBean();
                smallChild.setName(DefaultUtil.getString(bcate.getName(), ""));
                smallChild.setCategory_id(bcate.getCategory_id());
                smallcate.add(smallChild);
                mSmallCategorys.add(smallcate);
            } else {
                mSmallCategorys.add(bcate.getList() != null ? bcate.getList() : new ArrayList<>());
            }
        }
        mCategoryPicker.setPicker(mBigCategorys, mSmallCategorys);
    }

    /**
     * 获取次卡列表
     */
    private void getProductCards(int productId) {
        // Asks the server for the once-cards of the copied product and sets the card toggle on
        // when at least one exists, off otherwise.
        NetApi.getInstance().getProductCards(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ProductCardOnceBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ProductCardOnceBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // On an error response the toggle keeps its current state.
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                            toggleProduceExCard.toggleOn();
                        } else {
                            toggleProduceExCard.toggleOff();
                        }
                    }
                });
    }


    /**
     * One handler for every clickable row. Most rows open a text dialog keyed by a tag; the rest
     * open pickers, tips or other activities.
     */
    @OnClick({R.id.rl_add_product_goods, R.id.ll_add_product_category, R.id.tv_add_product_complete, R.id.tv_add_product_service, R.id.iv_add_product_help, R.id.ll_produce_ex_vip_price, R.id.ll_produce_ex_vip_point, R.id.ll_produce_ex_freight, R.id.ll_produce_ex_desc,
            R.id.ll_produce_ex_commissions, R.id.ll_produce_ex_product_point, R.id.ll_produce_ex_supplier, R.id.ll_produce_ex_stock, R.id.ll_produce_ex_stock_remind, R.id.ll_produce_ex_exp_date,
            R.id.ll_produce_ex_shelf_life, R.id.ll_produce_ex_shelf_life_remind, R.id.ll_produce_ex_production_date, R.id.ll_add_product_in_price, R.id.fl_produce_ex_product_commissions_tip, R.id.fl_produce_ex_vip_price_tip,
            R.id.ll_add_product_specifications, R.id.ll_produce_ex_more_tip, R.id.ll_add_product_pet, R.id.ll_add_product_mark, R.id.ll_add_product_weight, R.id.tv_add_product_fix_cloud, R.id.ll_add_product_brand, R.id.ll_add_product_bar_code,
            R.id.ll_add_product_name, R.id.ll_add_product_out_price, R.id.title_left, R.id.ll_product_ex_tag, 2131368303, 2131368305})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.ll_product_ex_tag://商品卡片标签
                ProductTagsActivity.startForChoose(AddProductActivity.this, mProduct == null ? null : mProduct.getTags(), REQ_PRODUCT_TAG);
                break;
            case R.id.rl_add_product_goods://实物
                chooseGoodsType(true, false);
                break;
            case R.id.tv_add_product_service://服务
                chooseGoodsType(false, true);
                break;
            case R.id.ll_produce_ex_stock://库存
                showInputDialog("stock");
                break;
            case R.id.ll_produce_ex_stock_remind://库存提醒
                showInputDialog("stock_remind");
                break;
            case R.id.ll_produce_ex_desc://商品简介
                showInputDialog("desc");
                break;
            case R.id.ll_produce_ex_freight://运费
                showInputDialog("freight");
                break;
            case R.id.tv_add_product_complete://完成
                saveProduct(true);
                break;
            case R.id.ll_add_product_category://分类
                // The picker is empty until getCategory returns, so a click before then only shows
                // a loading toast.
                if (mBigCategorys.size() == 0) {
                    ToastUtils.showSingleToast("分类信息加载中...");
                } else {
                    mCategoryPicker.show();
                }
                break;
            case R.id.ll_add_product_in_price://进货价格
                showInputDialog("in_price");
                break;
            case R.id.iv_add_product_help://帮助
                showTypeTipDialog();
                break;
            case R.id.ll_produce_ex_product_point://商品积分
                showInputDialog("product_point");
                break;
            case R.id.ll_produce_ex_vip_price://会员价
                showInputDialog("vip_price");
                break;
            case R.id.ll_produce_ex_vip_point://会员积分
                showInputDialog("vip_point");
                break;
            case R.id.ll_produce_ex_commissions://员工提成
                showInputDialog("commissions");
                break;
            case R.id.fl_produce_ex_vip_price_tip://会员价提示
                showTipDialog("会员价用于某些商品利润太低不方便打折，会员以会员价购买。若A商品在商品管理里面设置了会员价之后可在会员卡开启会员价开关，该会员卡下所有会员购买A商品则以会员价购买");
                break;
            case R.id.fl_produce_ex_product_commissions_tip://支持员工提成提示
                showTipDialog("若开启商品固定提成，店员提成将按照商品固定提成提，如果关闭固定提成，店员的提成将按照店员本身设置好的分类提成提");
                break;
            case R.id.ll_produce_ex_supplier://供货商
                toChooseSupplier();
                break;
            case R.id.ll_produce_ex_production_date://生产日期
                if (mCalendar != null) {
                    // The flag must be set before the popup opens, because the shared date
                    // listener reads it when a day is chosen.
                    mIsProductionDate = true;
                    mCalendar.showPopupWindow(rlIncludeTitle, this);
                }
                break;
            case R.id.ll_produce_ex_exp_date://过期日期
                if (mCalendar != null) {
                    mIsProductionDate = false;
                    mCalendar.showPopupWindow(rlIncludeTitle, this);
                }
                break;
            case R.id.ll_produce_ex_shelf_life://保质期
                // Text fields that may be edited again are opened with their current value; the
                // price and numeric rows open empty.
                showInputDialog("shelf_life", NumberUtils.saveInt(mProduct.getShelf_life()));
                break;
            case R.id.ll_produce_ex_shelf_life_remind://保质期提醒
                showInputDialog("shelf_life_remind", NumberUtils.saveInt(mProduct.getShelf_life_notice()));
                break;
            case R.id.ll_produce_ex_more_tip://更多信息点击
                showMoreInfo();
                break;
            case R.id.ll_add_product_bar_code://打开扫描
                toChooseBarCode();
                break;
            case R.id.tv_add_product_fix_cloud://纠错
                toFixCloudProduct();
                break;
            case R.id.ll_add_product_brand://品牌选择
                toChooseBrand();
                break;
            case R.id.ll_add_product_weight://重量
                showInputDialog("weight");
                break;
            case R.id.ll_add_product_mark://备注
                showInputDialog("mark", DefaultUtil.getString(mProduct.getMark(), ""));
                break;
            case R.id.ll_add_product_pet://适用品种
                showPetDialog();
                break;
            case R.id.ll_add_product_name:
                showInputDialog("name", DefaultUtil.getString(mProduct.getName(), ""));
                break;
            case R.id.ll_add_product_out_price:
                showInputDialog("out_price");
                break;
            case R.id.ll_add_product_specifications:
                showInputDialog("specifications", DefaultUtil.getString(mProduct.getSpecifications(), ""));
                break;

        }
    }

    /**
     * 展示宠物品种
     */
    private void showPetDialog() {
        // Offers three fixed choices and ticks those whose species id, from
        // PetUtils.getPetSpeciesPid, is already in the product's list.
        String[] petTypes = {"狗", "猫", "其他"};
        List<Integer> selectedIndecies = new ArrayList<>();
        // Each of the three names is matched against every stored id, so index i is added once per
        // matching entry. For example, stored ids [cat id] tick only index 1.
        for (int i = 0; i < 3; i++) {
            if (ArrayUtil.isNotNullAndEmpty(mProduct.getApplicable_species())) {
                for (Integer pet : mProduct.getApplicable_species()) {
                    if (PetUtils.getPetSpeciesPid(petTypes[i]).intValue() == pet.intValue()) {
                        selectedIndecies.add(i);
                    }
                }
            }
        }
        new MaterialDialog.Builder(this)
                .title("适用品种")
                .negativeText("取消")
                .positiveText("确定")
                .items(petTypes)
                .itemsCallbackMultiChoice(selectedIndecies.toArray(new Integer[]{}), (dialog, which, text) -> {
                    List<Integer> pets = new ArrayList<>();
                    for (CharSequence charSequence : text) {
                        pets.add(PetUtils.getPetSpeciesPid(charSequence.toString()));
                    }
                    // Replaces the whole list with the new choice, so unticking every item stores
                    // an empty list and clears the label.
                    mProduct.setApplicable_species(pets);
                    syncPetType();
                    return false;
                })
                .show();
    }

    /**
     * 数据同步到页面
     */
    private void syncPetType() {
        // Writes the product's species list into the label as names joined by "/".
        if (ArrayUtil.isNullOrEmpty(mProduct.getApplicable_species())) {
            tvAddProducePet.setText("");
        } else {
            StringBuilder strPet = new StringBuilder();
            for (Integer pet : mProduct.getApplicable_species()) {
                // Every name is written with a leading "/", and the first one is cut off below.
                // For example, names A and B build "/A/B", which is shown as "A/B".
                strPet.append("/");
                strPet.append(PetUtils.getPetSpeciesName(pet));
            }
            if (!TextUtils.isEmpty(strPet)) {
                tvAddProducePet.setText(strPet.substring(1));
            } else {
                tvAddProducePet.setText("");
            }
        }
    }

    private void showTypeTipDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("商品： 适合宠物食品、用品、营养品等出售实物商品。\n服务： 适合宠物洗澡、美容、训练等服务项目。")
                .positiveText("确定")
                .show();
    }

    private void showTipDialog(String content) {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(content)
                .positiveText("确定")
                .show();
    }

    /**
     * Sets the product type flag and switches the visible rows: brand, weight and the goods-only
     * section show for goods, and the once-card row shows for services.
     */
    private void chooseGoodsType(boolean isGoods, boolean isServer) {
        // Only isServer decides the stored flag; both arguments false store 0 and leave both type
        // buttons unselected.
        mProduct.setIs_server(isServer ? 1 : 0);
        rlAddProductGoods.setSelected(isGoods);
        tvAddProductService.setSelected(isServer);
        llAddProductBrand.setVisibility(isGoods ? View.VISIBLE : View.GONE);
        llAddProduceWeight.setVisibility(isGoods ? View.VISIBLE : View.GONE);
        llProduceExGoodsType.setVisibility(isGoods ? View.VISIBLE : View.GONE);
        llProduceExCard.setVisibility(isServer ? View.VISIBLE : View.GONE);
    }


    private void toChooseBarCode() {
        // The scan result comes back through onActivityResult under REQ_BAR_CODE and is handled by
        // initScanProduct.
        Intent intent = new Intent(this, ScanCodeActivity.class);
        startActivityForResult(intent, REQ_BAR_CODE);
    }

    /**
     * 跳转云商品纠错页面
     */
    private void toFixCloudProduct() {
        // The correction page needs both the cloud product id and the bar code; if either is empty
        // the tap is ignored.
        if (TextUtils.isEmpty(mCloudProductId)) {
            return;
        }
        if (TextUtils.isEmpty(mProduct.getBar_code())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", mCloudProductId);
        params.put("code", mProduct.getBar_code());
        // Opens the Flutter correction page with the id and code as parameters and request code
        // -1; this activity stays open.
        ActivityJump.toFlutterActivity("fix_cloud_product", params, -1);
    }

    private void toChooseBrand() {
        // "isSelect" opens the brand library for picking; the chosen brand returns under
        // REQ_BRAND.
        Intent intent = new Intent(this, BrandLibraryActivity.class);
        intent.putExtra("isSelect", true);
        startActivityForResult(intent, REQ_BRAND);
    }

    private void toChooseSupplier() {
        Bundle bundle = new Bundle();
        // "is_choose" opens the supplier list for picking; the choice comes back as a "supplier"
        // parcel under REQ_SUPPLIER.
        bundle.putBoolean("is_choose", true);
        Intent intent = new Intent(this, SupplierActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_SUPPLIER);
    }

    private void showInputDialog(String tag) {
        // Opens the dialog for the given tag with an empty prefill.
        showInputDialog(tag, "");
    }

    /**
     * @param tag          输入项标识，同时作为弹框的tag
     * @param defaultValue 输入框的预填内容
     */
    private void showInputDialog(String tag, String defaultValue) {
        // Every case passes `this` as the input callback, so the answer always goes to onInput.
        // Price, points, commission, freight and weight rows allow decimal numbers, while stock,
        // stock reminder, shelf life and its reminder allow whole numbers only.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (tag) {
            case "name":
                builder.title("商品名称")
                        .input("请输入商品名称", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "specifications":
                builder.title("商品规格")
                        .input("请输入商品规格", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "out_price":
                builder.title("商品售价")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入商品售价", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "in_price"://成本
                builder.title("商品成本")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入商品成本", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "product_point"://积分
                builder.title("商品积分")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入商品积分", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "commissions"://提成比例
                builder.title("店员销售提成比例")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入店员销售提成比例", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "stock":
                builder.title("库存")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入商品库存", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "stock_remind":
                builder.title("库存提醒")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入库存不足多少数量提醒", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "desc":
                builder.title("商品简介")
                        .input("商品简介", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "freight":
                builder.title("设置运费")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入运费", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "vip_price":
                builder.title("会员价")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入会员价", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "vip_point":
                builder.title("会员积分")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入会员积分", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "shelf_life":
                builder.title("保质期")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入商品保质期", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "shelf_life_remind":
                builder.title("保质期提醒")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入保质期提前几天提醒", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "weight":
                builder.title("商品重量(kg)")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入商品重量(kg)", DefaultUtil.getString(defaultValue, ""), this);
                break;
            case "mark":
                builder.title("商品备注")
                        .input("请输入商品备注", DefaultUtil.getString(defaultValue, ""), this);
                break;
            // An unknown tag still shows a dialog, but with no title and no input field, so
            // onInput is never called for it.
            default:
                break;
        }
        // The tag is stored on the dialog so that onInput can tell which field the answer belongs
        // to.
        builder.tag(tag)
                .show();
    }

    /**
     * Stores one dialog answer in mProduct and mirrors it into its label. For decimal fields, text
     * that fails StringUtils.isStringIsDouble shows a toast and leaves the product unchanged.
     */
    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // A null result from toString is turned into an empty string, which the decimal fields
        // then reject.
        String value = DefaultUtil.getString(input.toString(), "");
        switch ((String) dialog.getTag()) {
            case "in_price"://成本
                if (!StringUtils.isStringIsDouble(value)) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    break;
                }
                mProduct.setIn_price(NumberUtils.string2Double(value));
                // The label shows the parsed double rather than the two-decimal form used
                // elsewhere; for example, input "12" is shown as "￥12.0".
                tvAddProductInPrice.setText(String.format("￥%s", NumberUtils.string2Double(value)));
                break;
            case "commissions"://店员提成
                if (!StringUtils.isStringIsDouble(value)) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    break;
                }
                mProduct.setPercentage(NumberUtils.string2Double(value));
                // Only the percentage is stored; adjustCommission works out the amount from it and
                // the current sale price.
                adjustCommission();
                break;
            case "freight"://运费
                if (!StringUtils.isStringIsDouble(value)) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    break;
                }
                mProduct.setFreight_price(NumberUtils.string2Double(value));
                tvProduceExVipFreight.setText(value);
                break;
            case "vip_price"://会员价
                if (!StringUtils.isStringIsDouble(value)) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    break;
                }
                mProduct.setPlus_price(NumberUtils.string2Double(value));
                tvProduceExVipPrice.setText(String.format("￥%s", NumberUtils.string2Double(value)));
                break;
            case "vip_point"://会员积分
                if (!StringUtils.isStringIsDouble(value)) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    break;
                }
                mProduct.setPoint(NumberUtils.string2Double(value));
                tvProduceExVipPoint.setText(value);
                break;
            case "desc"://描述
                mProduct.setDetail(value);
                tvProduceExVipDesc.setText(value);
                break;
            case "out_price"://售价
                if (!StringUtils.isStringIsDouble(value)) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    break;
                }
                mProduct.setOut_price(NumberUtils.string2Double(value));
                tvAddProductOutPrice.setText(String.format("￥%s", NumberUtils.string2Double(value)));
                adjustCommission();
                break;
            case "stock"://库存
                // Whole-number fields are parsed without the decimal check; the dialog's
                // number-only input type limits what can be typed.
                mProduct.setStocks(NumberUtils.stringToInt(value));
                tvProduceExStock.setText(value);
                break;
            case "stock_remind"://库存提醒
                mProduct.setNotice_stocks(NumberUtils.stringToInt(value));
                tvProduceExStockRemind.setText(value);
                break;
            case "product_point"://商品积分
                if (!StringUtils.isStringIsDouble(value)) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    break;
                }
                mProduct.setProduct_integral(NumberUtils.string2Double(value));
                tvProduceExProductPoint.setText(value);
                break;
            case "specifications"://商品规格
                mProduct.setSpecifications(value);
                tvAddProductSpecifications.setText(value);
                break;
            case "shelf_life"://保质期
                mProduct.setShelf_life(NumberUtils.stringToInt(value));
                // Argument 2 tells computeShelfLife that the shelf life itself changed, so it can
                // move a date to match.
                computeShelfLife(2);
                break;
            case "shelf_life_remind"://保质期提醒
                mProduct.setShelf_life_notice(NumberUtils.stringToInt(value));
                tvProduceExShelfLifeRemind.setText(value);
                break;
            case "weight"://重量
                if (!StringUtils.isStringIsDouble(value)) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    break;
                }
                mProduct.setWeight(NumberUtils.string2Double(value));
                tvAddProduceWeight.setText(String.format("%skg", NumberUtils.string2Double(value)));
                break;
            case "mark"://备注
                mProduct.setMark(value);
                tvAddProductMark.setText(value);
                break;
            case "name"://商品名称
                mProduct.setName(value);
                tvAddProductName.setText(value);
                // Each new name triggers a brand lookup, whose first match replaces any brand
                // chosen before.
                getBrandFromName(value);
                break;
        }
    }

    /**
     * 根据商品名称获取对应品牌
     */
    private void getBrandFromName(String productName) {
        // Looks up brands that match the product name and applies the first match; an error or an
        // empty list leaves the brand unchanged.
        NetApi.getInstance().moduleOne().getBrandFromProductName(productName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<BrandBean.ListBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<BrandBean.ListBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        if (ArrayUtil.isNullOrEmpty(listBaseEntity.getData())) {
                            return;
                        }
                        // setBrand gets a null name here; it reads the name from the brand bean
                        // only.
                        setBrand(listBaseEntity.getData().get(0), null);
                    }
                });
    }

    /**
     * 调节提成相应的金额
     */
    private void adjustCommission() {
        // Shows the percentage with the amount it yields on the current sale price, worked out
        // with Arith. For example, 5 percent of a ¥40 price gives ¥2, because 5 / 100 = 0.05 and
        // 0.05 × 40 = 2. The label's "%%" prints a single percent sign.
        tvProduceExCommissions.setText(String.format("%s %%(¥%s)", mProduct.getPercentage(), Arith.mul(Arith.div(mProduct.getPercentage(), 100.0), mProduct.getOut_price())));
    }

    /**
     * 保质期计算
     */
    private void computeShelfLife(int dateType) {
        long producation = mProduct.getProduction_time();
        long exp = mProduct.getExp_time();
        long shelfLife = mProduct.getShelf_life();
        // Shelf life in seconds: 30 days × 24 × 3600 = 2,592,000.
        long shelfLIfeAmount = shelfLife * 24 * 3600;
        if (dateType == 0) {
            // When the expiry date and shelf life both exist, a new production date recomputes the
            // shelf life rather than moving the expiry. Integer division drops part days: a
            // 100,000-second gap gives 1 day.
            if (exp != 0 && shelfLife != 0) {//生产日期选择之后，已经存在过期日期和保质期,结合生产和过期日期得到保质期
                long temp = (exp - producation) / 24 / 3600;
                mProduct.setShelf_life((int) temp);
            } else if (shelfLife != 0) {//只存在保质期
                // With only a shelf life, the expiry follows the production date. For example,
                // production 1,000,000 with 30 days gives expiry 3,592,000.
                mProduct.setExp_time(producation + shelfLIfeAmount);
            } else if (exp != 0) {//只存在过期日期
                long temp = (exp - producation) / 24 / 3600;
                mProduct.setShelf_life((int) temp);
            }
        } else if (dateType == 1) {
            // The same rules apply in the other direction for a new expiry date: the stored
            // production date wins over the stored shelf life.
            if (producation != 0 && shelfLife != 0) {
                //过期时间-生产日期＝保质期(天)
                long temp = (exp - producation) / 24 / 3600;
                mProduct.setShelf_life((int) temp);
            } else if (shelfLife != 0) {
                // With only a shelf life, the production date is worked back from the expiry, for
                // example 3,592,000 − 2,592,000 = 1,000,000.
                mProduct.setProduction_time(exp - shelfLIfeAmount);//通过过期日期和保质期获得生产日期
            } else if (producation != 0) {//只存在生产日期
                long temp = (exp - producation) / 24 / 3600;
                mProduct.setShelf_life((int) temp);
            }
        } else if (dateType == 2) {//手动输入保质期
            // An entered shelf life always moves the expiry date when a production date exists,
            // and the production date only when the expiry alone exists.
            if (producation != 0 && exp != 0) {//生产日期和过期日期都存在，通过生产日期和保质期算出过期日期
                mProduct.setExp_time(producation + shelfLIfeAmount);
            } else if (producation != 0) {//只存在生产日期,通过生产日期和保质期换算出过期日期
                mProduct.setExp_time(producation + shelfLIfeAmount);
            } else if (exp != 0) {//只存在过期日期,通过过期日期和保质期换算出生产日期
                mProduct.setProduction_time(exp - shelfLIfeAmount);
            }
        }
        // A date label is refreshed only when its time is positive, so a date that is still unset
        // keeps whatever the label showed before.
        if (mProduct.getProduction_time() > 0) {
            tvProduceExProductionDate.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//下划线样式
            tvProduceExProductionDate.setText(DataUtils.stampToDate("yyyy/MM/dd", mProduct.getProduction_time()));
        }
        if (mProduct.getExp_time() > 0) {
            tvProduceExExpDate.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//下划线样式
            tvProduceExExpDate.setText(DataUtils.stampToDate("yyyy/MM/dd", mProduct.getExp_time()));
        }
        // A shelf life of 0 or less shows an empty field instead of "0".
        if (mProduct.getShelf_life() > 0) {
            tvProduceExShelfLife.setText(String.valueOf(mProduct.getShelf_life()));
        } else {
            tvProduceExShelfLife.setText("");
        }
    }

    /**
     * 展开处理更多信息
     */
    private void showMoreInfo() {
        // Hides the expand hint and shows the extra section; nothing here hides it again.
        llProduceExMoreTip.setVisibility(View.GONE);
        llProduceExMore.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a plain back press in the child screen, change nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_BAR_CODE://扫码
                initScanProduct(data);
                break;
            case REQ_SUPPLIER://拿到供应商
                SupplierBean supplierBean = data.getParcelableExtra("supplier");
                if (supplierBean != null) {
                    setSupplier(supplierBean);
                }
                break;
            case REQ_BRAND://拿到本地品牌
                // The brand comes back as a parcel inside the extras; setBrand ignores a null
                // bean.
                setBrand((BrandBean.ListBean) data.getExtras().getParcelable("brand"), data.getExtras().getString("brand_name"));
                break;
            case REQ_PRODUCT_TAG://拿到商品标签
                setTags(data);
                break;
            default:
                break;
        }
    }

    /**
     * 根据扫码的结果信息去填充商品
     */
    private void initScanProduct(Intent intent) {
        mCloudProductId = "";
        tvAddProductFixCloud.setVisibility(View.GONE);
        String time = intent.getStringExtra("time");
        // A non-empty "time" extra marks a temporary code; the bar code becomes "0000" followed by
        // that value, and no cloud lookup happens.
        if (!TextUtils.isEmpty(time)) {//临时码
            mProduct.setBar_code("0000" + time);
            tvAddProductBarCode.setText(mProduct.getBar_code());
            return;
        }
        String cloudMsg = intent.getStringExtra("cloudMsg");//云商品库返回的提示信息
        if (!TextUtils.isEmpty(cloudMsg)) {
            // Any message from the cloud lookup is shown before the code is stored.
            showMsg(cloudMsg);
        }
        //普通码
        mProduct.setBar_code(intent.getStringExtra("code"));
        tvAddProductBarCode.setText(mProduct.getBar_code());
        String cloudId = intent.getStringExtra("id");//云商品库商品id
        // With a cloud id, the fill happens only if the user confirms; cancelling keeps just the
        // bar code.
        if (!TextUtils.isEmpty(cloudId)) {
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content("条码识别成功，是否自动填充名称、品牌、规格、保质期、售价、图片、简介信息")
                    .negativeText("取消")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> coverInfo(intent, cloudId))
                    .show();
        } else {
            tvAddProductFixCloud.setVisibility(View.GONE);
        }
    }

    /**
     * 填充信息
     */
    private void coverInfo(Intent data, String cloudId) {
        mCloudProductId = cloudId;
        tvAddProductFixCloud.setVisibility(View.VISIBLE);
        String name = data.getStringExtra("name");
        mProduct.setName(DefaultUtil.getString(name, ""));
        tvAddProductName.setText(mProduct.getName());
        String specifications = data.getStringExtra("specifications");
        mProduct.setSpecifications(DefaultUtil.getString(specifications, ""));
        tvAddProductSpecifications.setText(mProduct.getSpecifications());
        //售卖价格
        double out_price = data.getDoubleExtra("out_price", 0);
        mProduct.setOut_price(out_price);
        tvAddProductOutPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mProduct.getOut_price())));
        adjustCommission();
        int brand_id = data.getIntExtra("brand_id", 0);
        String brand_name = data.getStringExtra("brand_name");
        mProduct.setBrand_id(brand_id);
        mProduct.setBrand_name(brand_name);
        tvAddProductBrand.setText(DefaultUtil.getString(mProduct.getBrand_name()));
        int shelf_life = data.getIntExtra("shelf_life", 0);
        mProduct.setShelf_life(shelf_life);
        tvProduceExShelfLife.setText(String.valueOf(mProduct.getShelf_life()));
        String detail = data.getStringExtra("detail");
        mProduct.setDetail(detail);
        tvProduceExVipDesc.setText(detail);
        //轮播图
        ArrayList<ProductBean.ImagesBean> logo_images = data.getParcelableArrayListExtra("logo_images");
        // Only the first 10 carousel images are kept; for example, 12 scanned images keep indexes
        // 0 to 9. subList returns a view backed by the received list.
        if (ArrayUtil.isNotNullAndEmpty(logo_images) && logo_images.size() > 10) {
            mProduct.setLogo_images(logo_images.subList(0, 10));
        } else {
            mProduct.setLogo_images(logo_images);
        }
        imageProductEx.setHeadImgUrls(mProduct.getLogo_images());
        //详情图
        ArrayList<ProductBean.ImagesBean> detail_images = data.getParcelableArrayListExtra("detail_images");
        if (ArrayUtil.isNotNullAndEmpty(detail_images) && detail_images.size() > 20) {
            mProduct.setDetail_images(detail_images.subList(0, 20));
        } else {
            mProduct.setDetail_images(detail_images);
        }
        imageProductEx.setBodyImgUrls(mProduct.getDetail_images());
    }


    /**
     * 设置供应商
     */
    private void setSupplier(SupplierBean supplier) {
        // Both the supplier name and its id are stored; the label shows the name.
        mProduct.setSupplier(supplier.getName());
        mProduct.setSupplier_id(supplier.getSupplier_id());
        tvProduceExSupplier.setText(supplier.getName());
    }

    /**
     * 设置品牌
     */
    private void setBrand(BrandBean.ListBean brand, String brandName) {
        // A null brand does nothing; otherwise the id, the name and the label are all updated from
        // the bean.
        if (brand != null) {
            tvAddProductBrand.setText(DefaultUtil.getString(brand.getName()));
            mProduct.setBrand_id(brand.getId());
            mProduct.setBrand_name(brand.getName());
        }
    }

    private void setTags(Intent data) {
        if (data == null) {
            return;
        }
        // Reuses the product's tag list when it exists, clearing it before adding the new choice,
        // so the list always holds exactly the last selection.
        ArrayList tags = data.getParcelableArrayListExtra("tags");
        if (mProduct.getTags() == null) {
            mProduct.setTags(new ArrayList<>());
        } else {
            mProduct.getTags().clear();
        }
        if (tags != null) {
            mProduct.getTags().addAll(tags);
        }
        // The count label is updated only when at least one tag is selected.
        if (mProduct.getTags() != null && !mProduct.getTags().isEmpty()) {
            tvProductExTag.setText(String.format("已选择%s个", mProduct.getTags().size()));
        }
    }

    /**
     * 保存商品
     */
    private void saveProduct(boolean isNoPrice) {
        // Name and category are required; each failed check shows a message and stops without
        // sending anything.
        if (TextUtils.isEmpty(mProduct.getName())) {
            showMsg("请填写商品名称");
            return;
        }
        if (mProduct.getCategory_id() == 0) {
            showMsg("请选择商品分类");
            return;
        }
        // An enabled optional section must have text in its label before saving.
        if (mProduct.getIs_open_commission() == 1 &&
                TextUtils.isEmpty(tvProduceExCommissions.getText().toString())) {
            showMsg("请填写店员提成比例");
            return;
        }
        if (mProduct.getIs_open_integral() == 1 &&
                TextUtils.isEmpty(tvProduceExProductPoint.getText().toString())) {
            showMsg("请填写商品积累积分");
            return;
        }
        if (mProduct.getIs_share_vip() == 1 &&
                TextUtils.isEmpty(tvProduceExVipPrice.getText().toString())) {
            showMsg("请填写会员价");
            return;
        }
        if (mProduct.getIs_use_point() == 1 &&
                TextUtils.isEmpty(tvProduceExVipPoint.getText().toString())) {
            showMsg("请填写会员兑换积分");
            return;
        }
        // Only the first video and its cover are stored, taken from the image view.
        if (imageProductEx.getVideoUrls() != null && imageProductEx.getVideoUrls().size() > 0) {//视频
            mProduct.setVideo(imageProductEx.getVideoUrls().get(0).getVideoUrl());//视频
            mProduct.setVideo_image(imageProductEx.getVideoUrls().get(0).getPicUrl());//视频封面
        }
        // The image view holds plain URL strings; each becomes a new ImagesBean, replacing
        // whatever image lists mProduct held before.
        if (imageProductEx.getHeadImgUrls() != null) {//轮播图
            List<ProductBean.ImagesBean> imagesBeans = new ArrayList<>();
            for (String logo_image : imageProductEx.getHeadImgUrls()) {
                ProductBean.ImagesBean imagesBean = new ProductBean.ImagesBean(logo_image);
                imagesBeans.add(imagesBean);
            }
            mProduct.setLogo_images(imagesBeans);
        }
        if (imageProductEx.getBodyImgUrls() != null) {//详情图
            List<ProductBean.ImagesBean> imagesBeans = new ArrayList<>();
            for (String detail_image : imageProductEx.getBodyImgUrls()) {
                ProductBean.ImagesBean imagesBean = new ProductBean.ImagesBean(detail_image);
                imagesBeans.add(imagesBean);
            }
            mProduct.setDetail_images(imagesBeans);
        }
        // Either price at exactly 0 triggers the question; the image lists above are then rebuilt
        // on the second call.
        if (isNoPrice && (mProduct.getIn_price() == 0 || mProduct.getOut_price() == 0)) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tips)
                    .content("是否设置成本或售价为0.00元？")
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .positiveColorRes(R.color.color_theme)
                    .negativeColorRes(R.color.color_theme)
                    .onPositive((dialog, which) -> saveProduct(false))
                    .show();
            return;
        }
        NetApi.getInstance().saveProduct(mProduct)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mLoadingDialog.showLoading("保存中...");
                    tvAddProduceComplete.setEnabled(false);
                })
                .doFinally(() -> tvAddProduceComplete.setEnabled(true))
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> integerBaseEntity) {
                        super.onNextWithCatchError(integerBaseEntity);
                        // The loading dialog is dismissed in this callback before the response is
                        // checked.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (integerBaseEntity.isError()) {
                            return;
                        }
                        showMsg("商品添加成功！");
                        // The server returns the new product's id, which addOnceCard needs, so it
                        // is stored before that call.
                        mProduct.setProduct_id(integerBaseEntity.getData());
                        if (mIsSetAsCard) {
                            addOnceCard();
                        }
                        EventBus.getDefault().post(new EventTags.ProductRefresh(false));//刷新商品列表
                        // Fast-add callers get RESULT_OK and the page closes; otherwise the user
                        // is asked whether to add another.
                        if (mIsFastAdd) {
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            showAddDialog();
                        }
                    }
                });
    }

    /**
     * 展示弹框
     * 提示继续新增还是返回
     */
    private void showAddDialog() {
        // Asks whether to keep adding. Tapping outside does not close it, and any way it closes
        // ends up in the dismiss listener.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("添加商品成功，是否继续添加？")
                .negativeText("返回")
                .positiveText("继续添加")
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Starts a fresh copy of this activity; the dismiss listener then closes
                        // the current one.
                        ActivityJump.toActivity(AddProductActivity.this, AddProductActivity.class);
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Runs when the dialog closes by either button, so this page always
                        // finishes after the question.
                        finish();
                    }
                })
                .show();
    }

    /**
     * 添加次卡
     */
    private void addOnceCard() {
        // Creates a once-card named after the product for the product id the server just returned;
        // only success shows a toast.
        NetApi.getInstance().addOnceCard(mProduct.getName(), mProduct.getProduct_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            ToastUtils.showToast("添加次卡成功！");
                        }
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_product;
    }
}
