/*
 * Edits the basic fields of a product (bar code, name, description, category, brand,
 * specifications, weight and media) and hands the edited ProductBean back to the caller. initData
 * picks the starting point from the intent: a scanned bar code loads a cloud match, the cloud flag
 * loads cloud detail, and otherwise the passed product is shown directly. Each loaded path then
 * calls initProduct, which paints the views from mProduct. mProduct is the shared state that every
 * handler writes into. Text fields are edited through MaterialDialog inputs routed back to onInput
 * by dialog tag, and brands arrive by EventBus, by a name lookup or by an activity result.
 * saveEdit copies media out of the image view, then either returns the product at once or, in
 * cloud mode, sends it to the server first.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.ProductUpImgView;
import com.contrarywind.view.WheelView;
import com.snail.common.utils.ArrayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建商品-基础
 */
public class ProductBasicActivity extends BaseNewActivity implements MaterialDialog.InputCallback {

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_product_basic_bar_code)
    TextView tvProductBasicBarCode;
    @BindView(R.id.tv_product_basic_name)
    TextView tvProductBasicName;
    @BindView(R.id.tv_product_basic_desc)
    TextView tvProductBasicDesc;
    @BindView(R.id.tv_product_basic_category)
    TextView tvProductBasicCategory;
    @BindView(R.id.tv_product_basic_brand)
    TextView tvProductBasicBrand;
    @BindView(R.id.tv_product_basic_specifications)
    TextView tvProductBasicSpecifications;
    @BindView(R.id.tv_product_basic_weight)
    TextView tvProductBasicWeight;
    /**
     * Holds the head images, detail images and video. saveEdit rebuilds mProduct's media from this
     * view, so whatever it shows at save time is what gets returned.
     */
    @BindView(R.id.image_product_basic)
    ProductUpImgView imageProductBasic;
    @BindView(R.id.tv_product_basic_save)
    TextView tvProductBasicSave;
    @BindView(R.id.rl_product_basic_category)
    RelativeLayout rlProductBasicCategory;
    @BindView(R.id.ll_product_basic_weight)
    LinearLayout llProductBasicWeight;
    @BindView(R.id.ll_product_basic_brand)
    LinearLayout llProductBasicBrand;
    @BindView(R.id.rl_product_basic_goods)
    RelativeLayout rlProductBasicGoods;
    @BindView(R.id.tv_product_basic_goods)
    TextView tvProductBasicGoods;
    @BindView(R.id.tv_product_basic_service)
    TextView tvProductBasicService;
    @BindView(R.id.ll_product_basic_desc)
    LinearLayout llProductBasicDesc;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     * toChooseBarCode uses REQ_BAR_CODE; a result with code 1 is read as a brand pick.
     */
    private final int REQ_BAR_CODE = 0, REQ_BRAND = 1;

    /**
     * Built once in initPicker with no data; initCategory later supplies the two wheel lists
     * through setPicker.
     */
    private OptionsPickerView mCategoryPicker;
    private List<GoodsCategoryBean> mBigCategorys;
    /**
     * Index-aligned with mBigCategorys: entry i holds the children of top-level category i, which
     * is the nested shape the two-wheel picker expects.
     */
    private List<List<GoodsCategoryBean.ListBean>> mSmallCategorys;

    /**
     * The product being edited; every setter on this screen writes into this object, and saveEdit
     * returns it. It is null until initData reads the intent, and initProduct replaces it with a
     * blank bean when no product extra was passed.
     */
    private ProductBean mProduct;
    //更新云平台商品
    private boolean mIsUpdateCloud;
    /**
     * When true, initProduct hides the category row.
     */
    private boolean mIsMarket;
    private boolean mIsElm;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_basic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initView creates mLoadingDialog, which the network calls in initData
        // show. initPicker creates mCategoryPicker before getCategory's response reaches
        // setPicker.
        super.init(savedInstanceState);
        initView();
        initPicker();
        initData();
    }

    private void initView() {
        // Guarded because EventBus rejects registering the same subscriber twice. Registration is
        // needed for chooseProductBrand and is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleName.setText("基本信息");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker() {
        mBigCategorys = new ArrayList<>();
        mSmallCategorys = new ArrayList<>();
        // setSelectOptions(0, 0, 0) opens the wheels at the first top-level category and its first
        // child.
        mCategoryPicker = new OptionsPickerBuilder(this, getCategoryListener())
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(0, 0, 0)
                .setContentTextSize(20)
                .setTitleText("选择分类")
                .build();
    }

    private void initData() {
        String barCode = getIntent().getStringExtra("barCode");
        mIsUpdateCloud = getIntent().getBooleanExtra("isCloud", false);
        mIsMarket = getIntent().getBooleanExtra("isMarket", false);
        mIsElm = getIntent().getBooleanExtra("isElm", false);
        mProduct = getIntent().getParcelableExtra("product");
        //扫码得到
        if (!TextUtils.isEmpty(barCode)) {
            tvProductBasicSave.setText("确定更新覆盖");
            getByBarCode(barCode);
        }
        //商品云平台更新
        else if (mIsUpdateCloud) {
            tvProductBasicSave.setText("确定更新覆盖");
            // getCloudProduct reads mProduct.getBrand_product_id(), so this path relies on a
            // product extra having been passed.
            getCloudProduct();
        } else {
            initProduct();
        }
        // Categories are fetched on every path, independently of which branch above ran.
        getCategory();
    }

    private OnOptionsSelectListener getCategoryListener() {
        // options1 indexes mBigCategorys and options2 indexes the matching child list; options3 is
        // unused because only two wheels are set.
        return (options1, options2, options3, v) -> {
            try {
                String category;
                int categoryId;
                // An empty child list selects the parent itself. For example, group "Food" with an
                // empty list gives label "Food" and Food's id. A group whose list was null
                // received a synthetic child in initCategory, so it gives "Food>Food" with the
                // same id.
                if (mSmallCategorys.get(options1).isEmpty()) {
                    category = mBigCategorys.get(options1).getName();
                    categoryId = mBigCategorys.get(options1).getCategory_id();
                } else {
                    category = String.format("%s>%s", mBigCategorys.get(options1).getName(), mSmallCategorys.get(options1).get(options2).getName());
                    categoryId = mSmallCategorys.get(options1).get(options2).getCategory_id();
                }
                mProduct.setCategory_id(categoryId);
                mProduct.setCategory_name(category);
                tvProductBasicCategory.setText(category);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * 获取分类
     */
    public void getCategory() {
        // Loads the shop's categories using CustomApp.shopId. Only a successful response reaches
        // initCategory; otherwise the lists stay empty and tapping the category row keeps showing
        // the loading message.
        NetApi.getInstance().getCategory(CustomApp.shopId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<GoodsCategoryBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<GoodsCategoryBean>> data) {
                        if (data.isSuccess()) {
                            initCategory(data.getData());
                        }
                    }
                });
    }

    /**
     * 云平台商品更新获取详情
     */
    private void getCloudProduct() {
        // The loading dialog is dismissed in both onError and onNextWithCatchError, so it closes
        // whether the request fails or returns.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().getCloudProductDetail(mProduct.getBrand_product_id()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductBean> data) {
                        super.onNextWithCatchError(data);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On a failure response initProduct is not called, so the views keep their
                        // layout text.
                        if (data.isSuccess()) {
                            adjustCloudProduct(data.getData());
                        }
                    }
                });
    }

    /**
     * 获取云平台商品
     */
    private void getByBarCode(String barCode) {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().getCloudByBarCode(barCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductBean> data) {
                        super.onNextWithCatchError(data);
                        mLoadingDialog.dismissLoadingSoon("");
                        // A bar code with no cloud match closes the screen after the message, so
                        // the user never edits an empty form.
                        if (data.isSuccess()) {
                            adjustCloudProductByBarCode(data.getData());
                        } else {
                            showMsg("未匹配");
                            finish();
                        }
                    }
                });
    }

    /**
     * 云平台商品更新
     */
    private void adjustCloudProduct(ProductBean product) {
        // Only name, bar code and specifications are copied unconditionally. Brand fields change
        // only when brand_info is present, and description, category and weight are left as passed
        // in.
        mProduct.setName(product.getName());
        mProduct.setBar_code(product.getBar_code());
        mProduct.setSpecifications(product.getSpecifications());
        if (product.getBrand_info() != null) {
            mProduct.setBrand_name(product.getBrand_info().getName());
            mProduct.setBrand_id(product.getBrand_info().getId());
        }

        // The cloud returns plain URL strings, which are wrapped as ImagesBean. The new lists
        // replace the old ones even when empty, so existing images are cleared when the cloud has
        // none.
        List<ProductBean.ImagesBean> logoImages = new ArrayList<>();
        List<String> logos = product.getLogos();
        if (ArrayUtil.isNotNullAndEmpty(logos)) {
            //截取图片
            if (logos.size() > 10) {
                logos = logos.subList(0, 10);
            }
            for (String url : logos) {
                logoImages.add(new ProductBean.ImagesBean(url));
            }
        }
        mProduct.setLogo_images(logoImages);
        List<ProductBean.ImagesBean> detailImages = new ArrayList<>();
        List<String> details = product.getP_list();
        if (ArrayUtil.isNotNullAndEmpty(details)) {
            //截取图片
            if (details.size() > 20) {
                details = details.subList(0, 20);
            }
            for (String url : details) {
                detailImages.add(new ProductBean.ImagesBean(url));
            }
        }
        mProduct.setDetail_images(detailImages);
        initProduct();
    }

    /**
     * 更新扫码商品
     */
    private void adjustCloudProductByBarCode(ProductBean product) {
        mProduct.setName(product.getName());
        mProduct.setBar_code(product.getBar_code());
        mProduct.setSpecifications(product.getSpecifications());
        // Unlike adjustCloudProduct, brand fields are copied even when they are empty. The image
        // lists are taken as ImagesBean lists directly and may be null, in which case initProduct
        // skips pushing them to the image view.
        mProduct.setBrand_id(product.getBrand_id());
        mProduct.setBrand_name(product.getBrand_name());

        List<ProductBean.ImagesBean> imagesBeans = product.getLogo_images();
        if (ArrayUtil.isNotNullAndEmpty(imagesBeans) && imagesBeans.size() > 10) {
            imagesBeans = imagesBeans.subList(0, 10);
            mProduct.setLogo_images(imagesBeans);
        } else {
            mProduct.setLogo_images(imagesBeans);
        }
        imagesBeans = product.getDetail_images();
        if (ArrayUtil.isNotNullAndEmpty(imagesBeans) && imagesBeans.size() > 20) {
            imagesBeans = imagesBeans.subList(0, 20);
            mProduct.setDetail_images(imagesBeans);
        } else {
            mProduct.setDetail_images(imagesBeans);
        }
        initProduct();
    }

    /**
     * 初始化商品数据
     */
    private void initProduct() {
        // Without a product extra a blank bean is created and painting is skipped, so the views
        // keep their layout defaults and later edits fill the new bean.
        if (mProduct == null) {
            mProduct = new ProductBean();
            return;
        }
        // An is_server value of 1 means a service: the service tag is selected and the goods,
        // brand and weight rows are hidden. Any other value selects goods and hides the service
        // tag.
        if (mProduct.getIs_server() == 1) {
            tvProductBasicService.setSelected(true);
            rlProductBasicGoods.setVisibility(View.GONE);
            llProductBasicBrand.setVisibility(View.GONE);
            llProductBasicWeight.setVisibility(View.GONE);
        } else {
            rlProductBasicGoods.setSelected(true);
            tvProductBasicService.setVisibility(View.GONE);
        }
        // Each text field falls back to the "未设置" placeholder through DefaultUtil when the product
        // value is missing.
        tvProductBasicBarCode.setText(DefaultUtil.getString(mProduct.getBar_code(), "未设置"));
        tvProductBasicName.setText(DefaultUtil.getString(mProduct.getName(), "未设置"));
        tvProductBasicDesc.setText(DefaultUtil.getString(mProduct.getDetail(), "未设置"));
        tvProductBasicCategory.setText(DefaultUtil.getString(mProduct.getCategory_name(), "未设置"));
        tvProductBasicBrand.setText(DefaultUtil.getString(mProduct.getBrand_name(), "未设置"));
        // Weight is stored as a number and shown through NumberUtils.saveTwo with a kg suffix.
        // onInput uses the same format after an edit.
        tvProductBasicWeight.setText(String.format("%skg", NumberUtils.saveTwo(mProduct.getWeight())));
        tvProductBasicSpecifications.setText(DefaultUtil.getString(mProduct.getSpecifications(), "未设置"));
        if(mIsMarket){
            rlProductBasicCategory.setVisibility(View.GONE);
        }
        // A video is only loaded when a URL is present; the cover image goes with it.
        if (!TextUtils.isEmpty(mProduct.getVideo())) {
            imageProductBasic.setVideoUrls(mProduct.getVideo(), mProduct.getVideo_image());
        }
        if (mProduct.getLogo_images() != null) {
            imageProductBasic.setHeadImgUrls(mProduct.getLogo_images());
        }
        if (mProduct.getDetail_images() != null) {
            imageProductBasic.setBodyImgUrls(mProduct.getDetail_images());
        }
    }

    /**
     * 初始化分类数据
     */
    private void initCategory(List<GoodsCategoryBean> category) {
        // With no categories a product cannot be saved with one, so the screen shows the message
        // and closes.
        if (category == null || category.size() == 0) {
            showMsg("目前您没有任何分类，无法创建商品，请先创建分类。");
            finish();
            return;
        }
        // mBigCategorys is refilled in place because the picker and the click handler hold the
        // same list instance.
        mBigCategorys.clear();
        mBigCategorys.addAll(category);
        for (GoodsCategoryBean c : category) {
            // A null child list is replaced by one synthetic child carrying the parent's name and
            // id, so the second wheel always has an entry for that group.
            if (c.getList() == null) {
                List<GoodsCategoryBean.ListBean> temp = new ArrayList<>();
                GoodsCategoryBean.ListBean temp1 = new GoodsCategoryBean.ListBean();
                temp1.setName(DefaultUtil.getString(c.getName(), ""));
                temp1.setCategory_id(c.getCategory_id());
                temp.add(temp1);
                mSmallCategorys.add(temp);
            } else {
                // A non-null child list, even an empty one, is used as is; the listener then falls
                // back to the parent.
                mSmallCategorys.add(c.getList() != null ? c.getList() : new ArrayList<>());
            }
        }
        // Until this runs both lists are empty and the category row refuses to open the picker.
        mCategoryPicker.setPicker(mBigCategorys, mSmallCategorys);
    }

    @OnClick({R.id.tv_product_basic_save, R.id.title_left, R.id.ll_product_basic_bar_code, R.id.tv_product_basic_service, R.id.ll_product_basic_weight, R.id.ll_product_basic_category,
            R.id.ll_product_basic_name, R.id.ll_product_basic_desc, R.id.iv_product_basic_help, R.id.ll_product_basic_specifications,
            R.id.ll_product_basic_brand, R.id.tv_product_basic_goods})
    public void onViewClicked(View view) {
        // Each row opens its own editor. Dialog-based fields return through onInput, the scanner
        // through onActivityResult, and the brand page through EventBus.
        switch (view.getId()) {
            //保存修改
            case R.id.tv_product_basic_save:
                saveEdit();
                break;
            case R.id.title_left:
                finishIsOpenHome();
                break;
            //条码
            case R.id.ll_product_basic_bar_code:
                toChooseBarCode();
                break;
            //商品名称
            case R.id.ll_product_basic_name:
                showInputDialog("name", DefaultUtil.getString(mProduct.getName(), ""));
                break;
            //商品描述
            case R.id.ll_product_basic_desc:
                showInputDialog("desc", DefaultUtil.getString(mProduct.getDetail(), ""));
                break;
            //商品分类
            case R.id.ll_product_basic_category:
                // Guards against opening the picker before getCategory has filled it.
                if (mBigCategorys.size() == 0) {
                    showMsg("分类信息加载中...");
                } else {
                    mCategoryPicker.show();
                }
                break;
            //商品品牌
            case R.id.ll_product_basic_brand:
                toChooseBrand();
                break;
            //商品重量
            case R.id.ll_product_basic_weight:
                // The weight dialog opens with an empty field rather than the current weight.
                showInputDialog("weight", "");
                break;
            //商品规格
            case R.id.ll_product_basic_specifications:
                showInputDialog("specifications", DefaultUtil.getString(mProduct.getSpecifications(), ""));
                break;
            case R.id.iv_product_basic_help:
                showTypeTipDialog();
                break;
        }
    }

    /**
     * 商品类型提示
     */
    private void showTypeTipDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("商品： 适合宠物食品、用品、营养品等出售实物商品。\n" +
                        "服务： 适合宠物洗澡、美容、训练等服务项目。")
                .positiveText("确定")
                .show();
    }

    /**
     * 选择条码
     */
    private void toChooseBarCode() {
        Intent intent = new Intent(this, ScanCodeActivity.class);
        Bundle bundle = new Bundle();
        // The scanner receives the "idEdit" flag; its result returns under REQ_BAR_CODE and is
        // handled by initScanProduct.
        bundle.putBoolean("idEdit", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_BAR_CODE);
    }

    /**
     * 选择品牌
     */
    private void toChooseBrand() {
        // The brand list opens as a Flutter page; the picked brand comes back as an EventBus
        // ProductBrandChoose event handled by chooseProductBrand.
        ActivityJump.toFlutterActivity("product_brand_list", null, -1);
    }

    /**
     * 弹出输入窗口
     */
    private void showInputDialog(String tag, String defaultContent) {
        // The tag is stored on the dialog and read back in onInput to decide which field the text
        // belongs to. This activity is the input callback for every case.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (tag) {
            case "weight":
                builder.title("商品重量(kg)");
                // A number keyboard with the decimal flag, so weights such as 1.5 can be typed.
                builder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                builder.input("请输入商品重量(kg)", DefaultUtil.getString(defaultContent, ""), this);
                break;
            case "name":
                builder.title("商品名称");
                builder.input("请输入商品名称", DefaultUtil.getString(defaultContent, ""), this);
                break;
            case "specifications":
                builder.title("商品规格");
                builder.input("请输入商品规格", DefaultUtil.getString(defaultContent, ""), this);
                break;
            case "desc":
                builder.title("商品简介");
                builder.input("商品简介", DefaultUtil.getString(defaultContent, ""), this);
                break;
        }
        builder.tag(tag).show();
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // Input text is normalised through DefaultUtil, and a dialog without a tag is ignored.
        String value = DefaultUtil.getString(input.toString(), "");
        String type = (String) dialog.getTag();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "name":
                mProduct.setName(value);
                tvProductBasicName.setText(value);
                //根据名称获取品牌
                getBrandFromName(value);
                break;
            case "desc":
                mProduct.setDetail(value);
                tvProductBasicDesc.setText(value);
                break;
            case "weight":
                // The text is parsed by NumberUtils.string2Double, then shown in the same kg
                // format that initProduct uses.
                mProduct.setWeight(NumberUtils.string2Double(value));
                tvProductBasicWeight.setText(String.format("%skg", NumberUtils.saveTwo(mProduct.getWeight())));
                break;
            case "specifications":
                mProduct.setSpecifications(value);
                tvProductBasicSpecifications.setText(value);
                break;
        }
    }

    /**
     * 根据名称获取品牌
     */
    private void getBrandFromName(String brandName) {
        // Error responses and empty result lists leave the current brand unchanged. Otherwise the
        // first match in the list becomes the product's brand.
        NetApi.getInstance().moduleOne().getBrandFromProductName(brandName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<BrandBean.ListBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<BrandBean.ListBean>> data) {
                        super.onNextWithCatchError(data);
                        if (data.isError()) {
                            return;
                        }
                        if (ArrayUtil.isNullOrEmpty(data.getData())) {
                            return;
                        }
                        setBrand(data.getData().get(0));
                    }
                });
    }

    /**
     * 修改品牌信息
     */
    private void setBrand(BrandBean.ListBean listBean) {
        // A null brand is ignored, so callers can pass a missing parcelable without checking it
        // first.
        if (listBean != null) {
            tvProductBasicBrand.setText(DefaultUtil.getString(listBean.getName()));
            mProduct.setBrand_id(listBean.getId());
            mProduct.setBrand_name(listBean.getName());
        }
    }

    /**
     * 接收品牌数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseProductBrand(EventTags.ProductBrandChoose event) {
        // Runs on the main thread because setBrand updates a TextView.
        if (event.getBrand() != null) setBrand(event.getBrand());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked; resultCode is not consulted, so any returned
        // intent is processed.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_BAR_CODE:
                initScanProduct(data);
                break;
            case REQ_BRAND:
                if (data.getExtras() == null) {
                    break;
                }
                // The brand is read from the "brand" parcelable of the result extras and applied
                // through setBrand.
                BrandBean.ListBean brand = data.getExtras().getParcelable("brand");
                setBrand(brand);
                break;
            default:
                break;
        }
    }

    /**
     * 扫描展示
     */
    private void initScanProduct(Intent data) {
        // When the result carries a non-empty "time" value, the bar code is that value prefixed
        // with "0000". For example, "123" becomes "0000123". No other fields change and no
        // autofill is offered.
        String barCodeSingle = data.getStringExtra("time");
        if (!TextUtils.isEmpty(barCodeSingle)) {
            mProduct.setBar_code("0000" + barCodeSingle);
            tvProductBasicBarCode.setText(mProduct.getBar_code());
            return;
        }
        String msg = data.getStringExtra("cloudMsg");
        if (!TextUtils.isEmpty(msg)) {
            showMsg(msg);
        }
        // Otherwise the bar code comes from the "code" extra, after any "cloudMsg" notice has been
        // shown.
        mProduct.setBar_code(data.getStringExtra("code"));
        tvProductBasicBarCode.setText(mProduct.getBar_code());
        String productId = data.getStringExtra("id");
        // Autofill is offered only when the scanner returned a product id. Confirming runs
        // coverInfo with the same result intent.
        if (!TextUtils.isEmpty(productId)) {
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content("条码识别成功，是否自动填充名称、品牌、规格、图片、简介信息")
                    .negativeText("取消")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> coverInfo(data))
                    .show();
        }
    }

    /**
     * 覆盖信息
     */
    private void coverInfo(Intent data) {
        // Name and specifications default to empty strings; detail and brand name are stored as
        // received, and brand_id is 0 when the extra is absent.
        String name = data.getStringExtra("name");
        mProduct.setName(DefaultUtil.getString(name, ""));
        tvProductBasicName.setText(mProduct.getName());
        String detail = data.getStringExtra("detail");
        mProduct.setDetail(detail);
        tvProductBasicDesc.setText(detail);
        String specifications = data.getStringExtra("specifications");
        mProduct.setSpecifications(DefaultUtil.getString(specifications, ""));
        tvProductBasicSpecifications.setText(mProduct.getSpecifications());
        int brandId = data.getIntExtra("brand_id", 0);
        String brandName = data.getStringExtra("brand_name");
        mProduct.setBrand_id(brandId);
        mProduct.setBrand_name(brandName);
        tvProductBasicBrand.setText(DefaultUtil.getString(mProduct.getBrand_name()));
        //logo
        List<ProductBean.ImagesBean> logoImages = data.getParcelableArrayListExtra("logo_images");
        // The same 10 head and 20 detail image caps as adjustCloudProductByBarCode.
        if (ArrayUtil.isNotNullAndEmpty(logoImages) && logoImages.size() > 10) {
            logoImages = logoImages.subList(0, 10);
            mProduct.setLogo_images(logoImages);
        } else {
            mProduct.setLogo_images(logoImages);
        }
        // Pushed to the image view immediately, because saveEdit rebuilds the lists from the view
        // and would otherwise discard them.
        imageProductBasic.setHeadImgUrls(mProduct.getLogo_images());
        //详情图片
        List<ProductBean.ImagesBean> detailImages = data.getParcelableArrayListExtra("detail_images");
        if (ArrayUtil.isNotNullAndEmpty(detailImages) && detailImages.size() > 20) {
            mProduct.setDetail_images(detailImages.subList(0, 20));
        } else {
            mProduct.setDetail_images(detailImages);
        }
        imageProductBasic.setBodyImgUrls(mProduct.getDetail_images());
    }


    /**
     * 保存修改
     */
    private void saveEdit() {
        // Nothing is saved or returned if no product exists.
        if (mProduct == null) {
            return;
        }
        //视频
        if (imageProductBasic.getVideoUrls() != null && imageProductBasic.getVideoUrls().size() > 0) {
            // Only the first video is kept.
            mProduct.setVideo(imageProductBasic.getVideoUrls().get(0).getVideoUrl());
            mProduct.setVideo_image(imageProductBasic.getVideoUrls().get(0).getPicUrl());
        } else {
            // With no video in the view both fields are cleared, so a removed video is also
            // removed from the saved product.
            mProduct.setVideo("");
            mProduct.setVideo_image("");
        }
         //头图
        if (imageProductBasic.getHeadImgUrls() != null) {
            // Head images are rebuilt from the URLs the view holds, replacing whatever lists were
            // set earlier. A null from the view keeps the existing list.
            List<ProductBean.ImagesBean> logoImages = new ArrayList<>();
            for (String url : imageProductBasic.getHeadImgUrls()) {
                logoImages.add(new ProductBean.ImagesBean(url));
            }
            mProduct.setLogo_images(logoImages);
        }
        //详情图片
        if (imageProductBasic.getBodyImgUrls() != null) {
            List<ProductBean.ImagesBean> detailImages = new ArrayList<>();
            for (String url : imageProductBasic.getBodyImgUrls()) {
                detailImages.add(new ProductBean.ImagesBean(url));
            }
            mProduct.setDetail_images(detailImages);
        }
        // In cloud mode the server must accept the update before the screen closes; otherwise the
        // product is returned to the caller under "product" with RESULT_OK.
        if (mIsUpdateCloud) {
            saveCloudUpdate();
        } else {
            //更新数据
            Intent intent = new Intent();
            intent.putExtra("product", mProduct);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 更新云平台商品基本信息
     */
    private void saveCloudUpdate() {
        // Disabling the button blocks repeated taps while the request is in flight; both callbacks
        // enable it again.
        tvProductBasicSave.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().updateProductBasic(mProduct)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("商品更新失败！");
                        tvProductBasicSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        tvProductBasicSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On an error response the button is usable again and the screen stays
                        // open so the user can retry.
                        if (data.isError()) {
                            return;
                        }
                        showMsg("商品更新成功！");
                        // Signals other screens listening for ProductRefresh to reload, then
                        // returns the saved product to the caller the same way as the non-cloud
                        // path.
                        EventBus.getDefault().post(new EventTags.ProductRefresh());
                        Intent intent = new Intent();
                        intent.putExtra("product", mProduct);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the finished activity receives no further
        // brand events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
