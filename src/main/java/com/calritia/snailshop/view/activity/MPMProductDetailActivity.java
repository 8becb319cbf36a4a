/*
 * Shows one market product, loaded by the id passed in the intent, and lets the user edit its
 * stock, sale price, description, category and ladder rows before sending it back through
 * updateMarketProduct. init runs view setup, picker, list and listener wiring, then starts two
 * independent requests: product detail and category list. The category picker only has entries
 * once the category request has filled mBigCategorys and mSmallCategorys. Edits collect in the
 * shared mProduct and mLevels, and every text dialog reports back through onInput, which
 * dispatches on the tag string set in showInputDialog. Basic-info edits go to ProductBasicActivity
 * and return through onActivityResult.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ProductLadderBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MPMProductDetailLvAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is itself the InputCallback, so each input dialog it opens delivers its text to
 * onInput below.
 */
public class MPMProductDetailActivity extends BaseNewActivity implements MaterialDialog.InputCallback {

    @BindView(R.id.iv_msm_product_detail_avatar)
    ImageView ivMsmProductDetailAvatar;
    @BindView(R.id.tv_msm_product_detail_bar_code_)
    TextView tvMsmProductDetailBarCode_;
    @BindView(R.id.tv_msm_product_detail_name_)
    TextView tvMsmProductDetailName_;
    @BindView(R.id.tv_msm_product_detail_specifications_)
    TextView tvMsmProductDetailSpecifications_;
    @BindView(R.id.tv_msm_product_detail_brand_)
    TextView tvMsmProductDetailBrand_;
    @BindView(R.id.tv_msm_product_detail_weight_)
    TextView tvMsmProductDetailWeight_;
    @BindView(R.id.tv_msm_product_detail_type_)
    TextView tvMsmProductDetailType_;
    @BindView(R.id.tv_msm_product_detail_category)
    TextView tvMsmProductDetailCategory;
    @BindView(R.id.tv_msm_product_detail_sale_price)
    TextView tvMsmProductDetailSalePrice;
    @BindView(R.id.tv_msm_product_detail_stock)
    TextView tvMsmProductDetailStock;
    @BindView(R.id.tv_msm_product_detail_desc)
    TextView tvMsmProductDetailDesc;
    @BindView(R.id.rv_msm_product_detail_lv)
    RecyclerView rvMsmProductDetailLv;
    @BindView(R.id.tv_msm_product_detail_btn)
    TextView tvMsmProductDetailBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;

    private MPMProductDetailLvAdapter mAdapter;
    /**
     * Backing list of the adapter; it is mutated in place and followed by notifyDataSetChanged, so
     * it must stay the same instance the adapter was built with.
     */
    private List<ProductLadderBean> mLevels;
    /**
     * Row position of the last ladder child click; onInput reads it for the unit_price and count
     * cases, so it must be set before those dialogs open.
     */
    private int mIndex;
    /**
     * Parallel to mSmallCategorys: index i of this list pairs with index i of the second-level
     * lists, which is how the picker and its listener resolve a selection.
     */
    private List<CategoryInfo> mBigCategorys;
    private List<List<CategoryInfo.ListBean>> mSmallCategorys;
    private OptionsPickerView mCategoryPicker;
    private int mProductId;
    /**
     * Null until the detail request answers; both answer paths then set it to a non-null bean, and
     * submitModify, toEditBasic and showInputDialog return early while it is null.
     */
    private ProductBean mProduct;
    private final int REQ_BASIC = 0;

    /**
     * Screen mode from the "tag" extra: 1 shows a list-on button and submits with update code 1, 2
     * shows a delist action plus a save button and submits with code 0.
     */
    private int mTag = 1;

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // An id of 0 (missing extra) is treated as no product: a message is shown and the activity
        // finishes.
        mTag = getIntent().getIntExtra("tag", 1);
        mProductId = getIntent().getIntExtra("id", 0);
        if (mProductId == 0) {
            showMsg("暂无商品信息");
            finish();
            return;
        }
        titleName.setText("商品详情");
        if (mTag == 1) {
            tvMsmProductDetailBtn.setText("上架");
        } else if (mTag == 2) {
            titleRight.setText("下架");
            tvMsmProductDetailBtn.setText("保存");
        }
        // Non-cancelable, so the user cannot dismiss it while a request it covers is running.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
    }

    private void initPicker() {
        mBigCategorys = new ArrayList<>();
        mSmallCategorys = new ArrayList<>();
        // Built with empty data; initCategory supplies the lists later through setPicker, and the
        // initial selection is the first entry of each column.
        mCategoryPicker = new OptionsPickerBuilder(this, getCategoryListener())
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(0, 0, 0)
                .setContentTextSize(20)
                .setTitleText("选择分类")
                .build();

    }

    private void initRecycler() {
        mLevels = new ArrayList<>();
        mAdapter = new MPMProductDetailLvAdapter(mLevels);
        rvMsmProductDetailLv.setNestedScrollingEnabled(false);
        rvMsmProductDetailLv.setLayoutManager(new LinearLayoutManager(this));
        // Attaches the adapter to the list; the child-click listener in initEvent acts on this
        // adapter.
        mAdapter.bindToRecyclerView(rvMsmProductDetailLv);
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so a count or price dialog opened here later edits the
                // correct row; deletion happens immediately with no confirmation.
                mIndex = position;
                switch (view.getId()) {
                    case R.id.fl_msm_product_detail_lv_del:
                        mLevels.remove(position);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_msm_product_detail_lv_count:
                        showInputDialog("count");
                        break;
                    case R.id.tv_msm_product_detail_lv_price:
                        showInputDialog("unit_price");
                        break;
                }
            }
        });
    }

    private void initData() {
        getProductDetail();
        getCategory();
    }

    /**
     * On a network error, an error entity or null data, mProduct becomes an empty bean and the
     * form is not filled, so submitModify later stops at the missing name; only a good response
     * calls initProduct(true).
     */
    private void getProductDetail() {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().getMarketProductDetail(mProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mProduct = new ProductBean();
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductBean> tBaseEntity) {
                        super.onNextWithCatchError(tBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (tBaseEntity.isError() || tBaseEntity.getData() == null) {
                            mProduct = new ProductBean();
                            return;
                        }
                        mProduct = tBaseEntity.getData();
                        initProduct(true);
                    }
                });
    }

    /**
     * hasLevels true replaces the ladder rows with the server's list; false, used after a
     * basic-info edit, keeps the rows the user already changed on screen.
     */
    private void initProduct(boolean hasLevels) {
        if (mProduct.getHead_image() != null)
            GlideApp.with(this).load(mProduct.getHead_image().getImage_url())
                    .placeholder(R.drawable.goods_default).error(R.drawable.goods_default)
                    .into(ivMsmProductDetailAvatar);
        tvMsmProductDetailBarCode_.setText(DefaultUtil.getString(mProduct.getBar_code()));
        tvMsmProductDetailName_.setText(DefaultUtil.getString(mProduct.getName()));
        tvMsmProductDetailSpecifications_.setText(DefaultUtil.getString(mProduct.getSpecifications()));
        tvMsmProductDetailBrand_.setText(DefaultUtil.getString(mProduct.getBrand_name()));
        tvMsmProductDetailWeight_.setText(String.format("%skg",
                NumberUtils.saveTwo(mProduct.getWeight())));
        // The type label is fixed text, not read from the product.
        tvMsmProductDetailType_.setText("商品类");
        tvMsmProductDetailCategory.setText(DefaultUtil.getString(mProduct.getCategory_name(),""));
        tvMsmProductDetailSalePrice.setText(String.format("¥%s",
                NumberUtils.saveTwo(mProduct.getOut_price())));
        tvMsmProductDetailStock.setText(NumberUtils.saveInt(mProduct.getStocks()));
        tvMsmProductDetailDesc.setText(DefaultUtil.getString(mProduct.getDetail(), ""));

        // Everything above runs in both modes; only the ladder refresh below depends on hasLevels.
        if (!hasLevels) return;
        mLevels.clear();
        if (mProduct.getProduct_ladder() != null)
            mLevels.addAll(mProduct.getProduct_ladder());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取分类数据
     */
    public void getCategory() {

        // No loading dialog here, and only a successful entity reaches initCategory; a failure
        // leaves the category lists empty, so tapping the category row just shows the loading
        // message.
        NetApi.getInstance().moduleOne().getMarketCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> entity) {
                        if (entity.isSuccess()) {
                            List<CategoryInfo> infoList = entity.getData();
                            initCategory(infoList);
                        }
                    }
                });
    }

    /**
     * 初始化分类数据
     */
    private void initCategory(List<CategoryInfo> list) {
        // An empty or null category list closes the screen, since a product cannot be given a
        // category.
        if (list == null || list.size() == 0) {
            showMsg("目前您没有任何分类，无法创建商品，请先创建分类。");
            finish();
            return;
        }
        mBigCategorys.clear();
        mBigCategorys.addAll(list);
        // A top-level entry without a sub-list gets a single synthetic child copying its own name
        // and id, so the picker has a second column for it and choosing it yields the top-level
        // id.
        for (CategoryInfo info : list) {
            if (info.getList() == null) {
                List<CategoryInfo.ListBean> mList = new ArrayList<>();
                CategoryInfo.ListBean mBean = new CategoryInfo.ListBean();
                mBean.setName(DefaultUtil.getString(info.getName(), ""));
                mBean.setCategory_id(info.getCategory_id());
                mList.add(mBean);
                mSmallCategorys.add(mList);
            } else {
                mSmallCategorys.add(info.getList() != null ? info.getList() : new ArrayList<>());
            }
        }
        mCategoryPicker.setPicker(mBigCategorys, mSmallCategorys);

    }

    /**
     * 分类选择监听
     */
    private OnOptionsSelectListener getCategoryListener() {
        return new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    String categoryName;
                    int categoryId;
                    // Example: top entry A with children [B] selected as (0,0) gives name "A>B"
                    // and B's id; a top entry whose child list is empty gives just A's name and
                    // id.
                    if (mSmallCategorys.get(options1).size() == 0) {
                        categoryName = mBigCategorys.get(options1).getName();
                        categoryId = mBigCategorys.get(options1).getCategory_id();
                    } else {
                        categoryName = String.format("%s>%s", mBigCategorys.get(options1).getName(),
                                mSmallCategorys.get(options1).get(options2).getName());
                        categoryId = mSmallCategorys.get(options1).get(options2).getCategory_id();
                    }
                    mProduct.setCategory_id(categoryId);
                    mProduct.setCategory_name(categoryName);
                    tvMsmProductDetailCategory.setText(categoryName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @OnClick({R.id.title_left, R.id.fl_msm_product_detail_edit_, R.id.fl_msm_product_detail_add_lv, R.id.tv_msm_product_detail_btn, R.id.ll_msm_product_detail_category, R.id.ll_msm_product_detail_stock, R.id.ll_msm_product_detail_sale_price, R.id.ll_msm_product_detail_desc, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.fl_msm_product_detail_edit_:
                toEditBasic();
                break;
            case R.id.fl_msm_product_detail_add_lv:
                // Adds a blank ladder row; its values are filled through the count and unit_price
                // dialogs.
                mLevels.add(new ProductLadderBean());
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_msm_product_detail_category:
                // The picker is not shown until the category request has filled the top-level
                // list.
                if (mBigCategorys.size() == 0) {
                    showMsg("分类信息加载中...");
                    return;
                }
                mCategoryPicker.show();
                break;
            case R.id.ll_msm_product_detail_stock:
                showInputDialog("stock");
                break;
            case R.id.ll_msm_product_detail_sale_price:
                showInputDialog("price");
                break;
            case R.id.ll_msm_product_detail_desc:
                showInputDialog("desc");
                break;
            case R.id.title_right:
                showDelDialog();
                break;
            case R.id.tv_msm_product_detail_btn:
                submitModify();
                break;
        }
    }

    /**
     * Confirming delists by sending update code 2, which on success follows the same
     * refresh-and-finish path as a save.
     */
    private void showDelDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认下架商品？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        updateProduct(2);
                    }
                }).show();
    }
    /**
     * Checks stop at the first failure in the order name, weight, category, stock; only after they
     * pass is the on-screen ladder list copied into the product.
     */
    private void submitModify() {
        if (mProduct == null) return;
        if (TextUtils.isEmpty(mProduct.getName())) {
            showMsg("请填写商品名称");
            return;
        }
        if (mProduct.getWeight() <= 0) {
            showMsg("商品重量必须大于0");
            return;
        }
        if (mProduct.getCategory_id() == 0) {
            showMsg("请选择集市分类");
            return;
        }

        if (mProduct.getStocks() == 0) {
            showMsg("集市库存必须大于0");
            return;
        }
        mProduct.setProduct_ladder(mLevels);
        // A mode other than 1 or 2 passes validation but sends no request.
        if (mTag == 1) {
            updateProduct(1);
        } else if (mTag == 2) {
            updateProduct(0);
        }
    }


    /**
     * The int is forwarded as the first argument of updateMarketProduct (1 list-on, 0 save, 2
     * delist); on success a MarketProductListRefresh event is posted for listeners before the
     * screen closes, while an error entity leaves the screen open.
     */
    private void updateProduct(int tag) {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().updateMarketProduct(tag, mProduct)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isError()) return;
                        showMsg("操作成功");
                        EventBus.getDefault().post(new EventTags.MarketProductListRefresh());
                        finish();
                    }
                });

    }

    /**
     * The current product travels as a parcel with isMarket set; the edited copy comes back
     * through onActivityResult under REQ_BASIC.
     */
    private void toEditBasic() {
        if (mProduct == null) return;
        Intent i = new Intent(this, ProductBasicActivity.class);
        i.putExtra("isMarket", true);
        i.putExtra("product", mProduct);
        startActivityForResult(i, REQ_BASIC);
    }

    /**
     * The tag is stored on the dialog so onInput can tell which field the text belongs to; only
     * the description dialog is prefilled, the numeric ones start empty.
     */
    private void showInputDialog(String tag) {
        if (mProduct == null) return;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (tag) {
            case "stock":
                builder.title("集市库存")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入集市库存", "", this);
                break;
            case "price":
                builder.title("出售价格")
                        .inputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                        .input("请输入出售价格", "", this);
                break;
            case "desc":
                builder.title("商品简介")
                        .input("请输入商品简介", DefaultUtil.getString(mProduct.getDetail(), ""), this);
                break;
            case "unit_price":
                builder.title("每件价格")
                        .inputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                        .input("请输入每件价格", "", this);
                break;
            case "count":
                builder.title("拿货数量（阶梯1）")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入拿货数量", "", this);
                break;
        }

        builder.tag(tag).show();
    }


    @Override
    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
        // Empty input becomes "" before parsing, and the number is parsed once up front even for
        // the description case, which ignores it.
        String mInput = TextUtils.isEmpty(input) ? "" : input.toString();
        String tag = (String) dialog.getTag();
        double price = NumberUtils.string2Double(mInput);
        switch (tag) {
            case "stock":
                mProduct.setStocks(NumberUtils.saveInt(mInput));
                // The label gets the raw text while the model gets the parsed value; for example
                // price input 12.5 stores 12.5 but shows "12.5" without the ¥ prefix initProduct
                // uses.
                tvMsmProductDetailStock.setText(input);
                break;
            case "price":
                mProduct.setOut_price(price);
                tvMsmProductDetailSalePrice.setText(input);
                break;
            case "desc":
                mProduct.setDetail(mInput);
                tvMsmProductDetailDesc.setText(input);
                break;
            case "unit_price":
                // Uses the row remembered from the last child click in initEvent.
                mLevels.get(mIndex).setOut_price(price);
                mAdapter.notifyDataSetChanged();
                break;
            case "count":
                mLevels.get(mIndex).setNumber(NumberUtils.saveInt(mInput));
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored; resultCode is not checked, so any returned intent
        // carrying a product is applied.
        if (data == null) return;
        switch (requestCode) {
            case REQ_BASIC:
                setBasicProduct(data);
                break;
        }
    }

    private void setBasicProduct(Intent data) {
        // The returned bean replaces mProduct entirely; its first logo image becomes the head
        // image so the avatar refreshes, and initProduct(false) keeps the local ladder rows, which
        // submitModify copies back in.
        if (data.getParcelableExtra("product") != null) {
            mProduct = data.getParcelableExtra("product");
            if (mProduct != null && mProduct.getLogo_images() != null && mProduct.getLogo_images().size() > 0) {
                mProduct.setHead_image(new ProductBean.ImagesBean(mProduct.getLogo_images().get(0).getImage_url()));
            }
            initProduct(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same finishIsOpenHome path as the title-bar left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//退出按钮
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mpmproduct_detail;
    }
}
