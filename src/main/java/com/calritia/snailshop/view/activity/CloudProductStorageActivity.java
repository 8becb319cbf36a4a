/*
 * Lets the user go through a list of products passed in the intent and set each one's category,
 * cost, price and count, then send them all in one batch request. init runs the setup steps in a
 * fixed order: views, list, category picker, click handlers, then data, which copies the intent
 * list and requests the categories. A row click stores that row in mProduct. The picker listener
 * and onInput both write into that shared field, so each edit lands on the last-clicked row.
 * Submitting first checks that the list is not empty and that every product has a non-zero
 * category id, then asks for confirmation and sends the request.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.CloudProductStorageAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：批量添加云商品
 */
public class CloudProductStorageActivity extends BaseNewActivity implements MaterialDialog.InputCallback {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_cps_products)
    RecyclerView rvCpsProducts;
    @BindView(R.id.tv_cps_product_num)
    TextView tvCpsProductNum;
    @BindView(R.id.tv_cps_submit)
    TextView tvCpsSubmit;
    /**
     * Handed to the adapter when it is created and changed in place afterwards. Each change is
     * followed by notifyDataSetChanged so the rows redraw.
     */
    private List<ProductBean> mProducts;
    private CloudProductStorageAdapter mAdapter;
    private OptionsPickerView mCategoryPicker;
    /**
     * Index i of mSmallCategorys holds the second-level entries for mBigCategorys index i,
     * matching the picker's first and second columns.
     */
    private List<GoodsCategoryBean> mBigCategorys;
    private List<List<GoodsCategoryBean.ListBean>> mSmallCategorys;
    //编辑修改的商品
    private ProductBean mProduct;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initEvent attaches to the adapter made in initRecycler, and initData's
        // category response fills the lists and picker made in initPicker.
        initView();
        initRecycler();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("批量入库");
        // mLoadingDialog is an inherited field; submitAdd shows it and dismisses it.
        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        mProducts = new ArrayList<>();
        mAdapter = new CloudProductStorageAdapter(mProducts);
        rvCpsProducts.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvCpsProducts);
    }

    /**
     * 初始话选择
     */
    private void initPicker() {
        // These start empty, and the row click handler reads size 0 as "categories not loaded
        // yet".
        mBigCategorys = new ArrayList<>();
        mSmallCategorys = new ArrayList<>();
        //条件选择器
        mCategoryPicker = new OptionsPickerBuilder(this, getCategoryListener())
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(0, 0, 0)
                .setContentTextSize(20)
                .setTitleText("选择分类")
                .build();
    }

    /**
     * 初始化监听
     */
    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is saved before the switch so that the dialog and picker callbacks,
                // which run later, know which product to change.
                mProduct = mProducts.get(position);
                switch (view.getId()) {
                    // The picker is not shown until the category response has filled
                    // mBigCategorys.
                    case R.id.ll_item_cps_category: if(mBigCategorys.size()==0){
                        showMsg("分类信息加载中...");
                        return;
                    }
                        mCategoryPicker.show();break;
                    case R.id.iv_item_cps_add:
                        // The count stays within 0 to 10000. At 10000 the plus button keeps it at
                        // 10000, and at 0 the minus button keeps it at 0.
                        mProduct.setChooseCount(mProduct.getChooseCount() < 10000 ? mProduct.getChooseCount() + 1 : 10000);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_item_cps_reduce:
                        mProduct.setChooseCount(mProduct.getChooseCount() > 0 ? mProduct.getChooseCount() - 1 : 0);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_item_cps_in_price:
                        showTipDialog("in_price");
                        break;
                    case R.id.tv_item_cps_out_price:
                        showTipDialog("out_price");
                        break;
                    case R.id.tv_item_cps_count:
                        showTipDialog("count");
                        break;
                    case R.id.tv_item_cps_delete:
                        // Removes the first element equal to mProduct, then refreshes the
                        // "selected N products" label to match the new size.
                        mProducts.remove(mProduct);
                        tvCpsProductNum.setText(String.format("已选择%s款商品", mProducts.size()));
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 获取初始化数据
     */
    private void initData() {
        // Returns null when the extra is absent. The list then stays empty and the label reads 0.
        List<ProductBean> products = getIntent().getParcelableArrayListExtra("products");
        if (products != null) {
            mProducts.addAll(products);
            mAdapter.notifyDataSetChanged();
        }
        tvCpsProductNum.setText(String.format("已选择%s款商品", mProducts.size()));
        getCategory();
    }

    /**
     * 获取类及分类数据
     */
    public void getCategory() {
        // Runs the request on the io scheduler and delivers the result on the main thread, tied to
        // this activity's lifecycle. Only a successful response is parsed, so on failure the
        // category lists stay empty.
        NetApi.getInstance()
                .getCategory(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<GoodsCategoryBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<GoodsCategoryBean>> listBaseEntity) {
                        if (listBaseEntity.isSuccess()) {
                            initCategory(listBaseEntity.getData());
                        }

                    }
                });

    }

    /**
     * 解析
     */
    private void initCategory(List<GoodsCategoryBean> data) {
        // With no categories no product can get a category id, so the screen is closed instead.
        if (data == null || data.size() == 0) {
            showMsg("目前您没有任何分类，无法添加商品，请先创建分类。");
            finish();
            return;
        }
        mBigCategorys.clear();
        mBigCategorys.addAll(data);
        // A top-level category with a null sub-list gets a one-item list holding a copy of its own
        // name and id. For example, category "A" with id 5 gives [A/5], so choosing it in the
        // second column yields id 5.
        for (GoodsCategoryBean goodsCategory : data) {
            if (goodsCategory.getList() == null) {
                List<GoodsCategoryBean.ListBean> allCategory = new ArrayList<>();
                GoodsCategoryBean.ListBean category = new GoodsCategoryBean.ListBean();
                category.setName(DefaultUtil.getString(goodsCategory.getName(), ""));
                category.setCategory_id(goodsCategory.getCategory_id());
                allCategory.add(category);
                mSmallCategorys.add(allCategory);
            } else {
                // An empty sub-list is kept empty, and the picker listener then falls back to the
                // top-level category.
                mSmallCategorys.add(goodsCategory.getList() != null ? goodsCategory.getList() : new ArrayList<GoodsCategoryBean.ListBean>());
            }
        }
        mCategoryPicker.setPicker(mBigCategorys, mSmallCategorys);
    }

    /**
     * 条件选择器监听
     */
    private OnOptionsSelectListener getCategoryListener() {
        return new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    String name;
                    int categoryId;
                    // For example, if options1 points to a parent with an empty sub-list, the name
                    // is the parent's name and the id is the parent's id. Otherwise the name
                    // becomes "Parent>Child" and the id is the child's. An out-of-range index is
                    // caught and logged, and the product is left unchanged.
                    if (mSmallCategorys.get(options1).size() == 0) {
                        //二级分类为空时,选择默认一级分类
                        name = mBigCategorys.get(options1).getName();
                        categoryId = mBigCategorys.get(options1).getCategory_id();
                    } else {
                        //都不为空,返回二级分类
                        name = String.format("%s>%s", mBigCategorys.get(options1).getName(),
                                mSmallCategorys.get(options1).get(options2).getName());
                        categoryId = mSmallCategorys.get(options1).get(options2).getCategory_id();
                    }
                    // Writes into the row saved by the last row click.
                    mProduct.setCloud_category_id(categoryId);
                    mProduct.setCloud_category_name(name);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cloud_product_storage;
    }

    @OnClick({R.id.title_left, R.id.tv_cps_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_cps_submit:
                submitDialog();
                break;
        }
    }

    /**
     * 添加价格，数量的弹窗
     */
    private void showTipDialog(String tag) {
        // The tag picks the title and input type. It is also stored on the dialog so that onInput
        // can tell which field the answer belongs to.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (tag) {
            case "in_price":
                builder.title("商品成本")
                        .inputType(InputType.TYPE_CLASS_NUMBER
                                | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入商品成本", "", CloudProductStorageActivity.this);
                break;
            case "out_price":
                builder.title("商品售价")
                        .inputType(InputType.TYPE_CLASS_NUMBER
                                | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .input("请输入商品售价", "", CloudProductStorageActivity.this);
                break;
            case "count":
                // The count uses digits only, while both prices also accept a decimal point.
                builder.title("商品数量")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请输入商品数量", "", CloudProductStorageActivity.this);
                break;
        }
        builder.tag(tag).show();
    }

    /**
     * 弹窗确定后
     */
    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        String inputString = input.toString();
        // The tag is one of the three strings set in showTipDialog. Invalid input shows a message
        // and breaks out, so the list is still refreshed with no change made.
        switch ((String) dialog.getTag()) {
            case "in_price":
                if (!StringUtils.isStringIsDouble(inputString)) {
                    showMsg("请输入正确的数字");
                    break;
                }
                mProduct.setIn_price(NumberUtils.string2Double(inputString));
                break;
            case "out_price":
                if (!StringUtils.isStringIsDouble(inputString)) {
                    showMsg("请输入正确的数字");
                    break;
                }
                mProduct.setOut_price(NumberUtils.string2Double(inputString));
                break;
            case "count":
                // The count is checked with the same decimal test as the prices and then parsed as
                // an int. Values above 10000 are rejected, matching the cap the plus button uses,
                // and this case returns before the refresh.
                if (!StringUtils.isStringIsDouble(inputString)) {
                    showMsg("请输入正确的数字");
                    break;
                }
                if (NumberUtils.stringToInt(inputString) > 10000) {
                    ToasUtils.toastShort(this, "您输入的库存过大！");
                    return;
                }
                mProduct.setChooseCount(NumberUtils.stringToInt(inputString));
                break;

        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 添加弹窗
     */
    private void submitDialog() {
        // Preconditions for submitting: at least one product, and a category chosen for each
        // product.
        if (mProducts.size() == 0) {
            showMsg("请选择商品后添加");
            return;
        }
        for (ProductBean product : mProducts) {
            // A category id of 0 means none was chosen. The first such product is named in the
            // message and submission stops there.
            if (product.getCloud_category_id() == 0) {
                showMsg(String.format("请选择商品'%s'的分类信息", product.getName()));
                return;
            }
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认添加选中商品？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        submitAdd();
                    }
                }).show();
    }

    /**
     * 提交入库
     */
    private void submitAdd() {
        // The submit button is disabled and the loading dialog shown while the request runs. Both
        // are undone on error or on any response, so the user can try again.
        tvCpsSubmit.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // Sends the whole current list, with the category, prices and counts edited on this
        // screen.
        NetApi.getInstance()
                .moduleOne()
                .batchAddCloudProduct(mProducts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvCpsSubmit.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvCpsSubmit.setEnabled(true);
                        // An error response keeps the screen open with the list as it is. Success
                        // returns RESULT_OK to the caller and closes the screen.
                        if(baseEntity.isError()){
                        }else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
