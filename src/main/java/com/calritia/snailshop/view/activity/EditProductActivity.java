/*
 * Shows one product for editing: it loads the product from the intent or the server, lets the user
 * change fields through input dialogs, toggles, a date popup and child screens, and ends with a
 * save, shelve, take-down or delete request. Every edit writes into the shared mProduct and
 * updates the matching text view, so the bean and the screen stay in step until saveProduct
 * uploads the bean. init runs view setup, popup setup, toggle listeners and then data loading, in
 * that order. initProduct repaints the whole screen and runs again whenever a fresh bean arrives.
 * The is_off extra decides which buttons are shown and what the bottom button does.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ProductCardOnceBean;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PetUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the MaterialDialogs input callback, so every text dialog built in showInputDialog
 * reports to onInput, which tells the fields apart by the dialog tag.
 */
public class EditProductActivity extends BaseNewActivity implements MaterialDialog.InputCallback {

    /**
     * Fields below are bound by ButterKnife to views of the layout returned by getContentViewId,
     * and are used from init onward.
     */
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_second)
    TextView titleRightSecond;
    @BindView(R.id.iv_edit_product_avatar)
    ImageView ivEditProductAvatar;
    @BindView(R.id.ll_edit_product_brand_)
    LinearLayout llEditProductBrand;
    @BindView(R.id.ll_edit_product_weight_)
    LinearLayout llEditProductWeight;
    @BindView(R.id.tv_edit_product_weight_)
    TextView tvEditProductWeight;
    @BindView(R.id.tv_edit_product_bar_code_)
    TextView tvEditProductBarCode;
    @BindView(R.id.tv_edit_product_name_)
    TextView tvEditProductName;
    @BindView(R.id.tv_edit_product_category_)
    TextView tvEditProductCategory;
    @BindView(R.id.tv_edit_product_in_price)
    TextView tvEditProductInPrice;
    @BindView(R.id.tv_edit_product_out_price)
    TextView tvEditProductOutPrice;
    @BindView(R.id.tv_edit_product_specifications_)
    TextView tvEditProductSpecifications;
    @BindView(R.id.tv_edit_product_mark)
    TextView tvEditProductMark;
    /**
     * Despite its name, this view shows the product detail text written by the "desc" input, not
     * anything about member prices.
     */
    @BindView(R.id.tv_produce_ex_desc)
    TextView tvProduceExVipDesc;
    /**
     * Shows the freight price; initProduct formats it with two decimals, while onInput shows the
     * typed text as entered.
     */
    @BindView(R.id.tv_produce_ex_freight)
    TextView tvProduceExVipFreight;
    @BindView(R.id.tv_edit_product_brand_)
    TextView tvEditProductBrand;
    @BindView(R.id.tv_edit_product_complete)
    TextView tvEditProductComplete;
    @BindView(R.id.tv_edit_product_type_)
    TextView tvEditProductType;
    @BindView(R.id.ll_produce_ex_card)
    LinearLayout llProduceExCard;
    @BindView(R.id.toggle_produce_ex_card)
    ToggleButton toggleProduceExCard;
    @BindView(R.id.ll_produce_ex_goods_type)
    LinearLayout llProduceExGoodsType;
    @BindView(R.id.ll_produce_ex_exp_date)
    LinearLayout llProduceExtDate;
    @BindView(R.id.ll_produce_ex_production_date)
    LinearLayout llProduceProductionDate;
    @BindView(R.id.tv_produce_ex_shelf_life)
    TextView tvProduceExShelfLife;
    @BindView(R.id.tv_produce_ex_shelf_life_remind)
    TextView tvProduceExShelfLifeRemind;
    @BindView(R.id.tv_produce_ex_production_date)
    TextView tvProduceExProductionDate;
    @BindView(R.id.ll_produce_ex_more_tip)
    LinearLayout llProduceExMoreTip;
    @BindView(R.id.ll_produce_ex_desc)
    LinearLayout llProduceExtDesc;
    @BindView(R.id.ll_produce_ex_more)
    LinearLayout llProduceExMore;
    @BindView(R.id.ll_produce_ex_supplier)
    LinearLayout llProduceExSupplier;
    @BindView(R.id.tv_produce_ex_stock_remind)
    TextView tvProduceExStockRemind;
    @BindView(R.id.tv_produce_ex_supplier)
    TextView tvProduceExSupplier;
    @BindView(R.id.tv_produce_ex_stock)
    TextView tvProduceExStock;
    /**
     * Entry for the cloud update; hidden outside off mode and again by initProduct for service
     * products.
     */
    @BindView(R.id.fl_edit_product_update_)
    FrameLayout flEditProductUpdate;
    @BindView(R.id.ll_produce_ex_product_point)
    LinearLayout llProduceExProductPoint;
    @BindView(R.id.toggle_produce_ex_product_point)
    ToggleButton toggleProduceExProductPoint;
    @BindView(R.id.tv_produce_ex_product_point)
    TextView tvProduceExProductPoint;
    @BindView(R.id.ll_produce_ex_vip_price)
    LinearLayout llProduceExVipPrice;
    @BindView(R.id.toggle_produce_ex_vip_price)
    ToggleButton toggleProduceExVipPrice;
    @BindView(R.id.tv_produce_ex_vip_price)
    TextView tvProduceExVipPrice;
    @BindView(R.id.ll_produce_ex_vip_point)
    LinearLayout llProduceExVipPoint;
    @BindView(R.id.toggle_produce_ex_vip_point)
    ToggleButton toggleProduceExVipPoint;
    @BindView(R.id.tv_produce_ex_vip_point)
    TextView tvProduceExVipPoint;
    @BindView(R.id.toggle_produce_ex_common)
    ToggleButton toggleProduceExCommon;
    @BindView(R.id.tv_edit_product_pet)
    TextView tvEditProductPet;
    @BindView(R.id.tv_product_ex_tag)
    TextView tvProductExTag;
    @BindView(R.id.ll_product_ex_tag)
    LinearLayout llProductExTag;
    @BindView(R.id.toggle_produce_ex_product_commissions)
    ToggleButton toggleProduceExVipCommissions;
    @BindView(R.id.tv_produce_ex_commissions)
    TextView tvProduceExCommissions;
    @BindView(R.id.ll_produce_ex_commissions)
    LinearLayout llProduceExCommissions;
    /**
     * Wraps the whole commission section; initProduct shows it only when mIsManager is true.
     */
    @BindView(R.id.ll_produce_ex_commissions_root)
    LinearLayout llProduceExCommissionsRoot;


    /**
     * Request codes for startActivityForResult, matched in onActivityResult; REQ_BASIC is used
     * both by the basic-info screen and by the cloud update path, because both return a product
     * the same way.
     */
    private final int REQ_BASIC = 0;        //编辑基本信息页面
    private final int REQ_SUPPLIER = 1;        //供应商选择页面
    private final int REQ_STOCK = 2;    //库存页面
    private final int REQ_PRODUCT_TAG = 3;        //选择标签

    /**
     * The single working copy that every field edit mutates and saveProduct uploads; it stays null
     * while a server load is pending, so the toggle callbacks and several click branches check for
     * null first.
     */
    private ProductBean mProduct;   //修改的商品对象
    /**
     * Id of the first once-card returned by getProductCards; delOnceCard sends it when the user
     * switches the card off.
     */
    private int mCardId;
    /**
     * Card state as last reported by the server, set by getProductCards and updated after
     * addOnceCard or delOnceCard succeed.
     */
    private boolean mIsCard;
    /**
     * The user's choice from the card toggle; saveProduct compares it with mIsCard to decide
     * whether a card must be added or deleted.
     */
    private boolean mIsSetAsCard;
    /**
     * True when CustomApp.type is "1"; it controls whether the commission section is visible.
     */
    private boolean mIsManager;

    /**
     * 是否为下架操作 0：不是 1：是
     */
    private int mIsOff;
    /**
     * Date popup for the production date, created once in initPicker and shown from the
     * production-date row.
     */
    private CalendarPopup mCalendar;

    /**
     * Layout that the base activity inflates; the ButterKnife bindings above refer to its ids.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_product;
    }

    /**
     * Order matters: listeners from initEvent must exist before initData, because initData can
     * call initProduct, which switches the toggles straight away.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initEvent();
        initData();
    }

    /**
     * Sets up the title bar and the role flag, and hides the supplier and description rows, so
     * those click branches are not reachable from the screen.
     */
    private void initView() {
        titleName.setText("编辑商品");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        titleRightSecond.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));

        mIsManager = "1".equals(CustomApp.type);
        // The loading dialog is shared by the save, delete and shelve requests, which show it and
        // then dismiss it in both their success and error paths.
        mLoadingDialog = new LoadingDialog(this);

        llProduceExSupplier.setVisibility(View.GONE);   //将供应商栏隐藏
        llProduceExtDesc.setVisibility(View.GONE);      //将简介栏隐藏
    }

    private void initPicker() {
        mCalendar = new CalendarPopup(this);
        // The listener writes the picked date into mProduct, so mProduct must exist by the time
        // the popup is used.
        mCalendar.setOnMyItemClickListener(getDateListener());
    }

    /**
     * All six toggles share one listener factory; the string tag picks which flag of mProduct a
     * toggle drives.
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
     * Reads the launch extras and then picks one of three ways to obtain the product.
     */
    private void initData() {

        // 0 stands for "no id given"; getInt also returns 0 when the extra is absent.
        int proId = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsOff = bundle.getInt("is_off", 0);
            proId = bundle.getInt("productId", 0);
            mProduct = bundle.getParcelable("product");
        }

        // mIsOff 1 means the product is on sale: the title shows delete and take-down actions, and
        // the bottom button saves. Any other value hides those actions and the cloud update entry,
        // and relabels the bottom button as putting the product on sale.
        if (mIsOff == 1) {   //下架时
            titleRight.setText("删除");
            titleRightSecond.setText("下架");
        } else {
            tvEditProductComplete.setText("上架");
            titleRight.setVisibility(View.GONE);
            titleRightSecond.setVisibility(View.GONE);
            flEditProductUpdate.setVisibility(View.GONE);
        }

        // A parcelable product wins over an id; with only an id, the screen stays empty until the
        // server replies; with neither, an empty bean is shown so initProduct can still fill every
        // field with defaults.
        if (mProduct != null) {
            initProduct();
        } else if (proId != 0) {
            //开始加载数据
            getProductDetails(proId);
        } else {    //给个默认值，避免获取不到数据不显示
            mProduct = new ProductBean();
            initProduct();
        }
    }

    /**
     * The popup hands over a yyyy-MM-dd string, which is stored as a timestamp and shown in
     * yyyy/MM/dd form.
     */
    private CalendarPopup.OnMyItemClickListener getDateListener() {
        return new CalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String data) {
                try {
                    // dateToStamp yields a string that is parsed to an int before being stored as
                    // production_time; if parsing throws, mProduct and the label are left
                    // unchanged and the error is only printed.
                    mProduct.setProduction_time(NumberUtils.stringToInt(DataUtils.dateToStamp("yyyy-MM-dd", data)));
                    tvProduceExProductionDate.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
                    tvProduceExProductionDate.setText(DataUtils.changeTimeFormat("yyyy-MM-dd", "yyyy/MM/dd", data));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Dismissing in finally closes the popup even when the date conversion fails.
                    mCalendar.dismiss();
                }
            }
        };
    }

    /**
     * Each branch stores 1 or 0 in the matching mProduct flag and shows or hides the input row for
     * that feature, so hiding a row never clears the value already entered in it.
     */
    private ToggleButton.OnToggleChanged getOnToggleChanged(final String tag) {
        return new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean checked) {
                // Toggles can change before a server load finishes; without this guard every
                // branch would dereference a null mProduct.
                if (mProduct == null) {
                    return;
                }
                switch (tag) {
                    case "commissions":
                        mProduct.setIs_open_commission(checked ? 1 : 0);
                        llProduceExCommissions.setVisibility(checked ? View.VISIBLE : View.GONE);
                        break;
                    case "product_point":
                        mProduct.setIs_open_integral(checked ? 1 : 0);
                        llProduceExProductPoint.setVisibility(checked ? View.VISIBLE : View.GONE);
                        break;
                    case "vip_price":
                        mProduct.setIs_share_vip(checked ? 1 : 0);
                        llProduceExVipPrice.setVisibility(checked ? View.VISIBLE : View.GONE);
                        break;
                    case "vip_point":
                        mProduct.setIs_use_point(checked ? 1 : 0);
                        llProduceExVipPoint.setVisibility(checked ? View.VISIBLE : View.GONE);
                        break;
                    // The common-goods flag has no extra row, so only the bean flag changes.
                    case "common":
                        mProduct.setIs_common_goods(checked ? 1 : 0);
                        break;
                    // The card toggle does not touch mProduct; the choice is kept in mIsSetAsCard
                    // and only acted on in saveProduct.
                    case "card":
                        mIsSetAsCard = checked;
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * 获取商品详情
     *
     * @param productId 商品ID
     */
    private void getProductDetails(int productId) {
        // Fetches the product for the current shop; on success it replaces mProduct and repaints,
        // and on an error entity it returns early, leaving mProduct null and the screen unfilled.
        NetApi.getInstance().getProductDetail(NumberUtils.saveInt(CustomApp.shopId), productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            return;
                        }
                        mProduct = entity.getData();
                        initProduct();
                    }
                });
    }

    /**
     * 将获取到的数据显示在页面中
     */
    private void initProduct() {

        // Repaints every field from mProduct, so it may run several times: after the first load
        // and again after the basic-info screen returns a new bean.
        showMoreInfo();
        // chooseGoodsType writes is_server back into the bean, so the is_server check further down
        // sees the value it stored; an is_server other than 0 or 1 passes false twice and is
        // stored as 0.
        chooseGoodsType(mProduct.getIs_server() == 0, mProduct.getIs_server() == 1);
        llProduceExCommissionsRoot.setVisibility(mIsManager ? View.VISIBLE : View.GONE);
        // Production and expiry date rows are always hidden here, even though the date popup and
        // its handler stay wired up.
        llProduceProductionDate.setVisibility(View.GONE);
        llProduceExtDate.setVisibility(View.GONE);
        // Without a head image the view keeps whatever drawable it already holds; Glide uses the
        // default goods drawable as placeholder and on failure.
        if (mProduct.getHead_image() != null) {  //显示头像
            GlideApp.with(EditProductActivity.this).load(mProduct.getHead_image().getImage_url())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into(ivEditProductAvatar);
        }
        tvEditProductBarCode.setText(DefaultUtil.getString(mProduct.getBar_code(), "未设置"));                               //条码
        tvEditProductName.setText(DefaultUtil.getString(mProduct.getName(), "未设置"));                                      //商品名称
        tvEditProductCategory.setText(DefaultUtil.getString(mProduct.getCategory_name(), "未设置"));                         //商品分类
        tvEditProductSpecifications.setText(DefaultUtil.getString(mProduct.getSpecifications(), "未设置"));  //规格
        // The cost price is only shown when the shop power check for "4" passes; otherwise the
        // view keeps its layout text.
        if (GetActualValues.checkShopPower("4")) {
            tvEditProductInPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mProduct.getIn_price())));                                        //成本价格
        }
        tvEditProductOutPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mProduct.getOut_price())));                                      //售价
        tvEditProductMark.setText(DefaultUtil.getString(mProduct.getMark(), "未设置"));                                                       //备注
        tvProduceExVipDesc.setText(DefaultUtil.getString(mProduct.getDetail(), "未设置"));                                                  //商品介绍
        tvProduceExVipFreight.setText(NumberUtils.saveTwo(mProduct.getFreight_price()));                                                  //运费
        // Goods fill brand, weight, shelf life, stock and supplier; services instead hide the
        // cloud update entry and ask the server whether a once-card exists.
        if (mProduct.getIs_server() == 0) {  //商品类
            tvEditProductBrand.setText(DefaultUtil.getString(mProduct.getBrand_name(), "未设置"));                                           //品牌
            tvEditProductWeight.setText(String.format("%skg", NumberUtils.saveTwo(mProduct.getWeight())));                                   //商品重量
            tvProduceExShelfLife.setText(NumberUtils.saveInt(mProduct.getShelf_life()));                            // 保质期
            tvProduceExShelfLifeRemind.setText(NumberUtils.saveInt(mProduct.getShelf_life_notice()));       // 保质期提醒
            tvProduceExStock.setText(NumberUtils.saveInt(mProduct.getStocks()));                                    // 库存
            tvProduceExStockRemind.setText(NumberUtils.saveInt(mProduct.getNotice_stocks()));   // 库存提醒
            tvProduceExSupplier.setText(DefaultUtil.getString(mProduct.getSupplier(), "未设置"));                                                // 供应商
        } else {    //服务类
            flEditProductUpdate.setVisibility(View.GONE);
            getProductCards(mProduct.getProduct_id());
        }
        // The commission text is filled before the toggle is switched on, so the row is showing
        // current numbers when it becomes visible.
        if (mProduct.getIs_open_commission() == 1) {
            adjustCommission();
            toggleProduceExVipCommissions.toggleOn();
        } else {
            toggleProduceExVipCommissions.toggleOff();
        }
        if (mProduct.getIs_open_integral() == 1) {
            tvProduceExProductPoint.setText(NumberUtils.saveTwo(mProduct.getProduct_integral()));
            toggleProduceExProductPoint.toggleOn();
        } else {
            toggleProduceExProductPoint.toggleOff();
        }
        // Each feature row gets its value only when its flag is 1; when off, the row keeps its
        // previous text and is hidden through the toggle listener.
        if (mProduct.getIs_share_vip() == 1) {
            tvProduceExVipPrice.setText(String.format("￥%s", NumberUtils.saveTwo(mProduct.getPlus_price())));
            toggleProduceExVipPrice.toggleOn();
        } else {
            toggleProduceExVipPrice.toggleOff();
        }
        if (mProduct.getIs_use_point() == 1) {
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

        // Tags in the bean are marked checked so the tag picker opens with them preselected; the
        // count label is only written when there is at least one tag.
        if (mProduct.getTags() != null && !mProduct.getTags().isEmpty()) {
            for (ProductTagBean x : mProduct.getTags()) {
                x.setChecked(true);
            }
            tvProductExTag.setText(String.format("已选择%s个", mProduct.getTags().size()));
        }

        syncPetType();

    }

    /**
     * Turns the server's card list into toggle state: any non-empty list counts as "has a card"
     * and only the first card's id is kept for deletion.
     */
    private void getProductCards(int productId) {
        NetApi.getInstance().getProductCards(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ProductCardOnceBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ProductCardOnceBean>> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            return;
                        }
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            mIsCard = true;
                            // Switching the toggle here also drives the card listener, which
                            // records the same state in mIsSetAsCard, so an unchanged toggle leads
                            // to no card request on save.
                            toggleProduceExCard.toggleOn();
                            mCardId = entity.getData().get(0).getCard_id();
                        } else {
                            mIsCard = false;
                            toggleProduceExCard.toggleOff();
                        }
                    }
                });
    }

    /**
     * One ButterKnife handler for every clickable row and title button; the switch sends each id
     * to a dialog, a child screen or a request.
     */
    @OnClick({
            R.id.fl_edit_product_edit_
            , R.id.fl_edit_product_update_
            , R.id.fl_produce_ex_product_commissions_tip
            , R.id.fl_produce_ex_vip_price_tip
            , R.id.ll_edit_product_in_price
            , R.id.ll_edit_product_mark
            , R.id.ll_edit_product_out_price
            , R.id.ll_edit_product_pet
            , R.id.ll_produce_ex_commissions
            , R.id.ll_produce_ex_desc
            , R.id.ll_produce_ex_freight
            , R.id.ll_produce_ex_more_tip
            , R.id.ll_produce_ex_product_point
            , R.id.ll_produce_ex_production_date
            , R.id.ll_produce_ex_shelf_life
            , R.id.ll_produce_ex_shelf_life_remind
            , R.id.ll_produce_ex_stock
            , R.id.ll_produce_ex_stock_remind
            , R.id.ll_produce_ex_supplier
            , R.id.ll_produce_ex_vip_point
            , R.id.ll_produce_ex_vip_price
            , R.id.ll_product_ex_tag
            , R.id.title_left
            , R.id.title_right
            , R.id.title_right_second
            , R.id.tv_edit_product_complete
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cost price edits need the same "4" power that showing the cost requires; without it
            // only a toast appears.
            case R.id.ll_edit_product_in_price:  //成本价
                if (GetActualValues.checkShopPower("4")) {
                    showInputDialog("in_price");
                } else {
                    ToastUtils.showToast("暂无权限修改");
                }
                break;
            case R.id.ll_edit_product_mark: //备注
                showInputDialog("mark");
                break;
            case R.id.ll_edit_product_out_price://售价
                showInputDialog("out_price");
                break;
            case R.id.ll_edit_product_pet://选择品种
                showPetDialog();
                break;
            case R.id.ll_produce_ex_commissions://提成比例
                showInputDialog("commissions");
                break;
            case R.id.ll_produce_ex_desc: //商品简介
                showInputDialog("desc");
                break;
            case R.id.ll_produce_ex_freight: //运费
                showInputDialog("freight");
                break;
            case R.id.ll_produce_ex_more_tip://更多信息提示
                // Expands the extra section; initProduct already calls showMoreInfo, so this only
                // matters before a product has been shown.
                showMoreInfo();
                break;
            case R.id.ll_produce_ex_product_point://积分
                showInputDialog("product_point");
                break;
            case R.id.ll_produce_ex_production_date: //  生产日期
                // Null check on the popup, which initPicker normally creates before any click can
                // arrive.
                if (mCalendar != null) {
                    mCalendar.showPopupWindow(rlIncludeTitle, this);
                }
                break;
            case R.id.ll_produce_ex_shelf_life://保质期
                showInputDialog("shelf_life");
                break;
            case R.id.ll_produce_ex_shelf_life_remind://保质期提醒
                showInputDialog("shelf_life_remind");
                break;
            case R.id.ll_produce_ex_stock://库存
                toSetStock();
                break;
            case R.id.ll_produce_ex_stock_remind://库存提醒
                showInputDialog("stock_remind");
                break;
            case R.id.ll_produce_ex_supplier://供应商
                toChooseSupplier();
                break;
            case R.id.ll_produce_ex_vip_point: //会员积分
                showInputDialog("vip_point");
                break;
            case R.id.ll_produce_ex_vip_price: //会员价
                showInputDialog("vip_price");
                break;
            case R.id.fl_edit_product_edit_://点击基础信息跳转
                toEditBasic();
                break;
            case R.id.fl_edit_product_update_:
                updateCloudDialog();//更新信息
                break;
            case R.id.title_left://返回
                finishIsOpenHome();
                break;
            case R.id.title_right://删除
                // A non-zero mall status makes the dialog warn that the storefront copy is deleted
                // as well; with status 0 a plain delete question is asked.
                if (mProduct != null) {
                    showOnOrOffDialog(mProduct.getMall_status() != 0 ?
                            String.format("您删除的%s商品已上架到手机橱窗，删除后将同步删除手机橱窗商品。是否删除？", mProduct.getName()) :
                            String.format("是否删除商品%s? ", mProduct.getName()), true);
                }

                break;
            case R.id.title_right_second://下架
                if (mProduct != null) {
                    showOnOrOffDialog(String.format("是否将%s从本店商品下架？（下架后商品不能进行销售，如需恢复上架，请前往商品上架->本店进行上架）", mProduct.getName()), false);
                }
                break;
            // With mIsOff 0 the bottom button puts the product on sale through onOrOffProduct
            // after a confirmation; otherwise it runs the full validated save with both checks
            // enabled.
            case R.id.tv_edit_product_complete://完成或上架
                if (mProduct == null) {
                    break;
                }
                if (mIsOff == 0) {
                    showOnOrOffDialog(String.format("是否上架商品%s? ", mProduct.getName()), false);
                } else {
                    saveProduct(true, true);
                }
                break;
            case R.id.ll_product_ex_tag://标签
                // Passes the current tag list, or null if no product is loaded, so the picker can
                // preselect tags; the choice comes back through REQ_PRODUCT_TAG.
                ProductTagsActivity.startForChoose(
                        EditProductActivity.this,
                        mProduct == null ? null : mProduct.getTags(),
                        REQ_PRODUCT_TAG);
                break;
            case R.id.fl_produce_ex_vip_price_tip: //会员价
                showTipDialog("会员价用于某些商品利润太低不方便打折，会员以会员价购买。若A商品在商品管理里面设置了会员价之后可在会员卡开启会员价开关，该会员卡下所有会员购买A商品则以会员价购买");
                break;
            case R.id.fl_produce_ex_product_commissions_tip:
                showTipDialog("若开启商品固定提成，店员提成将按照商品固定提成提，如果关闭固定提成，店员的提成将按照店员本身设置好的分类提成提");
                break;
            default:
                break;
        }
    }

    /**
     * Shows a multi-choice list of three species labels, preselecting those whose species id
     * appears in applicable_species.
     */
    private void showPetDialog() {
        String[] items = new String[]{"狗", "猫", "其他"};
        List<Integer> selected = new ArrayList<>();
        // For each label, every stored id is compared with the label's id from PetUtils; a label
        // is preselected when any stored id matches it.
        for (int i = 0; i < items.length; i++) {
            if (ArrayUtil.isNotNullAndEmpty(mProduct.getApplicable_species())) {
                for (Integer species : mProduct.getApplicable_species()) {
                    if (PetUtils.getPetSpeciesPid(items[i]).intValue() == species.intValue()) {
                        selected.add(i);
                    }
                }
            }
        }

        new MaterialDialog.Builder(this)
                .title("适用品种")
                .negativeText("取消")
                .positiveText("确定")
                .items(items)
                .itemsCallbackMultiChoice(selected.toArray(new Integer[0]), (dialog, which, text) -> {
                    List<Integer> speciesPids = new ArrayList<>();
                    for (CharSequence s : text) {
                        speciesPids.add(PetUtils.getPetSpeciesPid(s.toString()));
                    }
                    //保存适用品种
                    mProduct.setApplicable_species(speciesPids);
                    syncPetType();
                    return false;
                })
                .show();

    }

    /**
     * Joins the species names with "/" and drops the leading slash, so two ids give "A/B"; an
     * empty or null list clears the text.
     */
    private void syncPetType() {
        if (ArrayUtil.isNullOrEmpty(mProduct.getApplicable_species())) {
            tvEditProductPet.setText("");
        } else {
            StringBuilder value = new StringBuilder();
            for (Integer integer : mProduct.getApplicable_species()) {
                value.append("/").append(PetUtils.getPetSpeciesName(integer));
            }
            // The builder starts with "/" whenever the list has an entry, so this check guards the
            // substring against an empty builder.
            if (!TextUtils.isEmpty(value))
                tvEditProductPet.setText(value.substring(1));
            else
                tvEditProductPet.setText("");
        }
    }

    /**
     * 显示提示
     *
     * @param tip 提示内容
     */
    private void showTipDialog(String tip) {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(tip)
                .positiveText("确定")
                .show();
    }

    /**
     * 下架或者删除商品提示
     *
     * @param mIsDel 是否删除
     */
    private void showOnOrOffDialog(String message, final boolean mIsDel) {
        // Shared confirmation for delete and status changes; only the positive button starts a
        // request, and mIsDel picks delProduct or onOrOffProduct.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(message)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (mIsDel) {
                            //从云端删除商品
                            delProduct();
                        } else {
                            //下架商品
                            onOrOffProduct();
                        }
                    }
                })
                .show();
    }

    /**
     * 修改当前商品类型是商品还是服务
     *
     * @param isGoods   true表示是商品
     * @param isService true表示是服务
     */
    private void chooseGoodsType(boolean isGoods, boolean isService) {
        // Stores 1 only for a service, so the bean flag matches the layout state chosen below.
        mProduct.setIs_server(isService ? 1 : 0);

        tvEditProductType.setText(isGoods ? "商品类" : "服务类");
        llEditProductBrand.setVisibility(isGoods ? View.VISIBLE : View.GONE);   //品牌选框
        llEditProductWeight.setVisibility(isGoods ? View.VISIBLE : View.GONE);  //重量选框
        llProduceExGoodsType.setVisibility(isGoods ? View.VISIBLE : View.GONE); //底部品牌重量
        // The once-card row applies to services only; goods get the brand, weight and bottom goods
        // rows instead.
        llProduceExCard.setVisibility(isService ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击基础信息跳转
     */
    private void toEditBasic() {
        // The basic-info screen receives the whole current bean, so unsaved edits made here are
        // carried over and come back in the result.
        if (mProduct == null) {
            return;
        }
        Intent basicIntent = new Intent(EditProductActivity.this, ProductBasicActivity.class);
        basicIntent.putExtra("product", mProduct);
        startActivityForResult(basicIntent, REQ_BASIC);
    }

    /**
     * 点击更新信息
     */
    private void updateCloudDialog() {
        // Asks before replacing the basic fields with cloud data; declining does nothing.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("云端更新将从示例商品库同步数据到 本地，商品基础信息将被云端标准信 息替换，是否前去更新？")
                .negativeText("不，谢谢")
                .positiveText("前去更新")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        toUpdateFromCloud();
                    }
                })
                .show();
    }

    /**
     * 从云端更新商品信息
     */
    private void toUpdateFromCloud() {
        if (mProduct == null) {
            return;
        }
        // Cloud matching needs a bar code; without one only a message is shown and no screen
        // opens.
        if (!TextUtils.isEmpty(mProduct.getBar_code())) {
            Intent intent = new Intent(mContext, ProductBasicActivity.class);
            intent.putExtra("barCode", mProduct.getBar_code());
            intent.putExtra("product", mProduct);
            startActivityForResult(intent, REQ_BASIC);
        } else {
            showMsg("无条码无法匹配");
        }
    }


    /**
     * 根据标识设置问题，显示提示输入对话框
     *
     * @param tag 输入项标识
     */
    private void showInputDialog(String tag) {
        // Builds one input dialog per tag: numeric fields restrict the keyboard, integer fields
        // drop the decimal flag, and text fields allow free input.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        switch (tag) {
            case "in_price":    //成本价
                dialogBuilder
                        .title("商品成本")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入商品成本", "", this);
                break;
            case "mark":    //备注
                // Mark, description, shelf life and shelf-life reminder prefill their current
                // value; the price and point dialogs start empty.
                dialogBuilder
                        .title("商品备注")
                        .input("请输入商品备注", DefaultUtil.getString(mProduct.getMark(), ""), this);
                break;
            case "out_price":   //售价
                dialogBuilder
                        .title("商品售价")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入商品售价", "", this);
                break;
            case "desc":    //商品介绍
                dialogBuilder
                        .title("商品简介")
                        .input("商品简介", DefaultUtil.getString(mProduct.getDetail(), ""), this);
                break;
            case "freight": //运费
                dialogBuilder
                        .title("设置运费")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入运费", "", this);
                break;
            case "shelf_life":    //保质期
                dialogBuilder
                        .title("保质期")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入商品保质期", NumberUtils.saveInt(mProduct.getShelf_life()), this);
                break;
            case "shelf_life_remind":    //保质期提醒
                dialogBuilder
                        .title("保质期提醒")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入保质期提前几天提醒", NumberUtils.saveInt(mProduct.getShelf_life_notice()), this);
                break;
            case "stock"://库存
                // The stock row opens StockActivity instead, so this branch is only reached when
                // something calls showInputDialog with "stock".
                dialogBuilder
                        .title("库存")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入商品库存", "", this);
                break;
            case "stock_remind"://库存提醒
                dialogBuilder
                        .title("库存提醒")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入库存不足多少数量提醒", "", this);
                break;
            case "product_point"://商品积分
                dialogBuilder
                        .title("商品积分")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入商品积分", "", this);
                break;
            case "vip_price"://会员价
                dialogBuilder
                        .title("会员价")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入会员价", "", this);
                break;
            case "vip_point"://会员积分
                dialogBuilder
                        .title("会员积分")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入会员积分", "", this);
                break;
            case "commissions"://提成比例
                dialogBuilder
                        .title("店员销售提成比例")
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入店员销售提成比例", "", this);
                break;
            // An unknown tag falls through with no title or input set, and an empty dialog is
            // still shown below.
            default:
        }
        // The tag is what onInput switches on, so it must match one of the case labels there.
        dialogBuilder
                .tag(tag)
                .show();
    }

    @Override
    public void onInput(@NonNull MaterialDialog materialDialog, CharSequence charSequence) {
        // Runs on the positive button of any input dialog and writes the typed value into both
        // mProduct and its label.
        String content = DefaultUtil.getString(charSequence.toString(), "");
        // The cast is valid because showInputDialog always stores a String tag.
        switch ((String) materialDialog.getTag()) {
            case "in_price":    //成本价
                // Decimal fields are checked with isStringIsDouble; on failure only a toast
                // appears and the bean keeps its old value.
                if (StringUtils.isStringIsDouble(content)) {
                    mProduct.setIn_price(NumberUtils.string2Double(content));
                    if (GetActualValues.checkShopPower("4")) {
                        tvEditProductInPrice.setText(String.format("￥%s", NumberUtils.string2Double(content)));
                    }
                } else {
                    ToastUtils.showSingleToast("请输入正确的数字");
                }
                break;
            case "mark":    //备注
                mProduct.setMark(content);
                tvEditProductMark.setText(content);
                break;
            case "out_price":   //售价
                if (StringUtils.isStringIsDouble(content)) {
                    mProduct.setOut_price(NumberUtils.string2Double(content));
                    tvEditProductOutPrice.setText(String.format("￥%s", NumberUtils.string2Double(content)));
                    // The commission amount depends on the sale price, so its label is recomputed
                    // whenever the price changes.
                    adjustCommission();
                } else {
                    ToastUtils.showSingleToast("请输入正确的数字");
                }
                break;
            case "desc":    //商品介绍
                mProduct.setDetail(content);
                tvProduceExVipDesc.setText(content);
                break;
            case "freight": //运费
                if (StringUtils.isStringIsDouble(content)) {
                    mProduct.setFreight_price(NumberUtils.string2Double(content));
                    // Freight and points show the raw typed text, while prices show the parsed
                    // number with a currency sign.
                    tvProduceExVipFreight.setText(content);
                } else {
                    ToastUtils.showSingleToast("请输入正确的数字");
                }

                break;
            case "shelf_life":
                // Integer fields are parsed without a check; their dialogs only allow digits, and
                // stringToInt handles what gets through.
                mProduct.setShelf_life(NumberUtils.stringToInt(content));
                tvProduceExShelfLife.setText(content);
                break;
            case "shelf_life_remind":    //保质期提醒
                mProduct.setShelf_life_notice(NumberUtils.stringToInt(content));
                tvProduceExShelfLifeRemind.setText(content);
                break;

            case "stock"://库存
                mProduct.setStocks(NumberUtils.stringToInt(content));
                tvProduceExStock.setText(content);
                break;
            case "stock_remind"://库存提醒
                mProduct.setNotice_stocks(NumberUtils.stringToInt(content));
                tvProduceExStockRemind.setText(content);
                break;
            case "product_point"://商品积分
                if (StringUtils.isStringIsDouble(content)) {
                    mProduct.setProduct_integral(NumberUtils.string2Double(content));
                    tvProduceExProductPoint.setText(content);
                } else {
                    ToastUtils.showSingleToast("请输入正确的数字");
                }
                break;
            case "vip_price"://会员价
                if (StringUtils.isStringIsDouble(content)) {
                    mProduct.setPlus_price(NumberUtils.string2Double(content));
                    tvProduceExVipPrice.setText(String.format("￥%s", NumberUtils.string2Double(content)));
                } else {
                    ToastUtils.showSingleToast("请输入正确的数字");
                }
                break;
            case "vip_point"://会员积分
                if (StringUtils.isStringIsDouble(content)) {
                    mProduct.setPoint(NumberUtils.string2Double(content));
                    tvProduceExVipPoint.setText(content);
                } else {
                    ToastUtils.showSingleToast("请输入正确的数字");
                }
                break;
            case "commissions"://设置商品提成比例
                if (StringUtils.isStringIsDouble(content)) {
                    // Only the percentage is stored; adjustCommission builds the label from it and
                    // the current sale price.
                    mProduct.setPercentage(NumberUtils.string2Double(content));
                    adjustCommission();
                } else {
                    ToastUtils.showSingleToast("请输入正确的数字");
                }
                break;
            default:
                break;
        }
    }

    /**
     * With a percentage of 10 and a sale price of 50, the label shows 10 percent followed by
     * 10/100 × 50 = 5 in brackets; Arith does the division and the multiplication.
     */
    private void adjustCommission() {
        /**
         * 店员销售提成=售价*提成比例
         *
         * */

        tvProduceExCommissions.setText(String.format("%s %%(¥%s)", mProduct.getPercentage(),
                Arith.mul(Arith.div(mProduct.getPercentage(), 100.0), mProduct.getOut_price())));
    }

    /**
     * 展示点击更多信息
     */
    private void showMoreInfo() {
        // Hides the "more" button and shows the extra section; it does not toggle back.
        llProduceExMoreTip.setVisibility(View.GONE);               //更多按钮
        llProduceExMore.setVisibility(View.VISIBLE);                     //更多布局
    }

    /**
     * 设置库存
     */
    private void toSetStock() {
        // Opens the stock screen for this product; the id goes as a String because it is built by
        // string concatenation.
        Intent intent = new Intent(this, StockActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("productId", mProduct.getProduct_id() + "");
        intent.putExtras(bundle);

        startActivityForResult(intent, REQ_STOCK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored, and resultCode is not checked, so any returned
        // intent is processed.
        if (data != null) {
            ProductBean productBean;
            switch (requestCode) {
                case REQ_BASIC: //从编辑基本信息页面返回
                    // The returned bean replaces mProduct entirely; the first logo image becomes
                    // the head image so the avatar shows the updated picture after initProduct.
                    if (data.getParcelableExtra("product") != null) {
                        productBean = data.getParcelableExtra("product");
                        mProduct = productBean;
                        if (mProduct != null && mProduct.getLogo_images() != null && mProduct.getLogo_images().size() > 0) {
                            mProduct.setHead_image(new ProductBean.ImagesBean(mProduct.getLogo_images().get(0).getImage_url()));
                        }
                        initProduct();
                    }
                    break;
                case REQ_SUPPLIER:  //从供应商选择界面返回
                    // A supplier result is only checked by setSupplier; no visible row currently
                    // starts this request.
                    String supplier = data.getStringExtra("supplier");
                    setSupplier(supplier);
                    break;
                case REQ_STOCK: //从库存页面返回
                    setStock(data);
                    break;
                case REQ_PRODUCT_TAG:
                    setTags(data);
                    break;
                default:
            }
        }
    }

    /**
     * 设置供应商
     *
     * @param supplier 供应商
     */
    private void setSupplier(String supplier) {
        // A null or empty name is rejected, and so is any length of 25 or more, so at most 24
        // characters are stored.
        if (StringUtils.strIsNull(supplier)) {
            ToastUtils.showSingleToast("请输入供应商");
        } else if (supplier.length() >= 25) {
            ToastUtils.showSingleToast("输入的供应商名称太长");
        } else {
            mProduct.setSupplier(supplier);
            tvProduceExSupplier.setText(supplier);
        }
    }

    /**
     * 设置库存和过期时间等
     *
     * @param data data
     */
    private void setStock(Intent data) {
        // Stock and cost are applied only when present and non-empty; shelf life defaults to 0
        // when absent, and only positive values are applied.
        String stock = data.getStringExtra("stock");
        if (!TextUtils.isEmpty(stock)) {
            mProduct.setStocks(NumberUtils.stringToInt(stock));
            tvProduceExStock.setText(stock);
        }
        String cost = data.getStringExtra("cost");
        if (!TextUtils.isEmpty(cost)) {
            mProduct.setIn_price(NumberUtils.string2Double(cost));
            // The cost label follows the same "4" power check as in initProduct, though the bean
            // is updated either way.
            if (GetActualValues.checkShopPower("4")) {
                tvEditProductInPrice.setText(String.format("￥%s", NumberUtils.string2Double(cost)));
            }
        }
        int shelfLife = data.getIntExtra("shelf_life", 0);
        if (shelfLife > 0) {
            mProduct.setShelf_life(shelfLife);
            tvProduceExShelfLife.setText(NumberUtils.saveInt(shelfLife));
        }
    }

    /**
     * 设置商品标签
     *
     * @param data 标签选择页面返回的数据
     */
    private void setTags(Intent data) {
        // Replaces the bean's tags with the picker's result in place, creating the list when the
        // bean has none.
        if (data == null) {
            return;
        }
        List<ProductTagBean> tagBeans = data.getParcelableArrayListExtra("tags");
        if (mProduct.getTags() == null) {
            mProduct.setTags(new ArrayList<>());
        } else {
            mProduct.getTags().clear();
        }
        if (tagBeans != null) {
            mProduct.getTags().addAll(tagBeans);
        }
        // The count label is only rewritten when tags remain, so choosing none keeps the previous
        // label.
        if (mProduct.getTags() != null && !mProduct.getTags().isEmpty()) {
            tvProductExTag.setText(String.format("已选择%s个", mProduct.getTags().size()));
        }
    }

    // region 更新商品
    private void saveProduct(boolean checkVip, boolean checkPrice) {
        // checkPrice and checkVip let the two confirm dialogs run once: confirming re-enters with
        // that check off. For a sale price of 8, a cost of 10 and a member price of 0, the first
        // call asks about price, the second (true, false) asks about member price, and the third
        // (false, false) goes on to validation.
        if (checkPrice && mProduct.getOut_price() < mProduct.getIn_price()) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tips)
                    .content("是否设置售价低于成本价？")
                    .cancelable(false)
                    .positiveColorRes(R.color.color_theme)
                    .negativeColorRes(R.color.color_theme)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> saveProduct(checkVip, false))
                    .show();
            return;
        }
        // An empty member price label blocks saving outright, even after the user has confirmed a
        // price below cost.
        if (checkVip && (mProduct.getIs_share_vip() == 1 && TextUtils.isEmpty(tvProduceExVipPrice.getText().toString()))) {
            showMsg("请填写会员价");
            return;
        }
        if (checkVip && (mProduct.getIs_share_vip() == 1 && mProduct.getPlus_price() == 0)) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tips)
                    .content("是否将该商品的会员价设置为0？")
                    .positiveColorRes(R.color.color_theme)
                    .negativeColorRes(R.color.color_theme)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> saveProduct(false, checkPrice))
                    .show();
            return;
        }
        if (TextUtils.isEmpty(mProduct.getName())) {
            showMsg("请填写商品名称");
            return;
        }
        // Either a category id or a brand product category id must be non-zero.
        if (mProduct.getCategory_id() == 0 && mProduct.getBrand_product_cid() == 0) {
            showMsg("请选择商品分类");
            return;
        }
        // These checks read the labels rather than the bean, so a feature that is switched on
        // needs visible text in its row.
        if (mProduct.getIs_open_commission() == 1 && TextUtils.isEmpty(tvProduceExCommissions.getText().toString())) {
            showMsg("请填写店员提成比例");
            return;
        }
        if (mProduct.getIs_open_integral() == 1 && TextUtils.isEmpty(tvProduceExProductPoint.getText().toString())) {
            showMsg("请填写商品积累积分");
            return;
        }
        if (mProduct.getIs_share_vip() == 1 && TextUtils.isEmpty(tvProduceExVipPrice.getText().toString())) {
            showMsg("请填写会员价");
            return;
        }
        if (mProduct.getIs_use_point() == 1 && TextUtils.isEmpty(tvProduceExVipPoint.getText().toString())) {
            showMsg("请填写会员兑换积分");
            return;
        }
        // Card changes are sent only when the toggle differs from the server state; these requests
        // are not awaited and run alongside the product update.
        if (mIsCard && !mIsSetAsCard) {
            //从原来状态有改成没有，删除次卡
            delOnceCard();
        } else if (!mIsCard && mIsSetAsCard) {
            //从没有改成有，增加次卡
            addOnceCard();
        }
        // The complete button is disabled while the request runs, and both callbacks enable it
        // again, so a double tap cannot send two updates.
        mLoadingDialog.showLoading("保存中...");
        tvEditProductComplete.setEnabled(false);
        NetApi.getInstance().updateProduct(mProduct)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("商品修改失败！");
                        tvEditProductComplete.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        tvEditProductComplete.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error entity keeps the screen open with the user's edits; only
                        // success posts the refresh event, sets RESULT_OK and closes.
                        if (entity.isError())
                            return;
                        showMsg("商品修改成功！");
                        EventBus.getDefault().post(new EventTags.ProductRefresh(true));
                        Intent intent = new Intent();
                        intent.putExtra("status", true);
                        // The "status" extra tells the caller that the product changed.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
    //endregion

    // region 下架或删除商品

    /**
     * 从云端删除商品
     */
    private void delProduct() {
        // Deletes by product id; titleRight is disabled until a reply or an error arrives.
        mLoadingDialog.showLoading("请稍等～");
        titleRight.setEnabled(false);
        NetApi.getInstance().delProduct(mProduct.getProduct_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("操作失败！");
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity o) {
                        super.onNextWithCatchError(o);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only success closes the screen, posting a delete event and returning
                        // both status and del so the caller can drop the product.
                        if (o.isSuccess()) {
                            showMsg("操作成功！");
                            EventBus.getDefault().post(new EventTags.ProductDelete());
                            Intent intent = new Intent();
                            intent.putExtra("status", true);
                            intent.putExtra("del", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * 下架或上架商品
     */
    private void onOrOffProduct() {
        // Sends the product with mIsOff as the direction: 1 from the take-down title action, 0
        // from the bottom button when putting the product on sale.
        mLoadingDialog.showLoading("请稍等～");
        titleRight.setEnabled(false);
        NetApi.getInstance().moduleOne().onChainProduct(mProduct, mIsOff)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("操作失败！");
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity o) {
                        super.onNextWithCatchError(o);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (o.isSuccess()) {
                            showMsg("操作成功！");
                            // In chain mode a take-down is reported as a delete so lists drop the
                            // item; every other case asks lists to refresh.
                            if (CustomApp.isChain && mIsOff == 1) {
                                EventBus.getDefault().post(new EventTags.ProductDelete());
                            } else {
                                EventBus.getDefault().post(new EventTags.ProductOnRefresh());
                            }
                            finish();
                        }
                    }
                });
    }
    //endregion

    private void delOnceCard() {
        // Deletes the once-card recorded by getProductCards and clears mIsCard only on success, so
        // a failed delete leaves the old state for the next save.
        NetApi.getInstance()
                .delOnceCard(mCardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess()) {
                            mIsCard = false;
                            ToastUtils.showToast("删除次卡成功！");
                        }
                    }
                });
    }

    /**
     * Creates a once-card named after the product and sets mIsCard only on success.
     */
    private void addOnceCard() {
        NetApi.getInstance()
                .addOnceCard(mProduct.getName(), mProduct.getProduct_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess()) {
                            mIsCard = true;
                            ToastUtils.showToast("添加次卡成功！");
                        }
                    }
                });
    }

    /**
     * Target of the supplier row click; the row is hidden in initView.
     */
    @Deprecated
    private void toChooseSupplier() {
    }

}
