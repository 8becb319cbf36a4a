/*
 * Loads one product through the Elm product endpoints, using the id from the launching intent, and
 * shows its fields. The user can change the price, open a basic-info editor, and then save the
 * product, list it or delist it. The shared mProduct is filled by the detail request, changed by
 * the price dialog and by the basic-info result, and sent by the save request. The tag extra makes
 * the bottom button list (1) or delist (2). When mIsModify is set, that button first saves through
 * updateProduct(true), which starts the status request only after the save succeeds.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ElmOnProductBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

/**
 * Every view field below is assigned by ElmProductEditActivity_ViewBinding and set back to null by
 * its unbind.
 */
public class ElmProductEditActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_elm_product_edit_avatar)
    ImageView ivElmProductEditAvatar;
    @BindView(R.id.tv_elm_product_edit_name_)
    TextView tvElmProductEditName;
    @BindView(R.id.tv_elm_product_edit_bar_code_)
    TextView tvElmProductEditBarCode;
    @BindView(R.id.tv_elm_product_edit_category_)
    TextView tvElmProductEditCategory;
    @BindView(R.id.ll_elm_product_edit_brand_)
    LinearLayout llElmProductEditBrand;
    @BindView(R.id.tv_elm_product_edit_brand_)
    TextView tvElmProductEditBrand;
    @BindView(R.id.tv_elm_product_edit_specifications_)
    TextView tvElmProductEditSpecifications;
    @BindView(R.id.tv_elm_product_edit_type_)
    TextView tvElmProductEditType;
    @BindView(R.id.ll_elm_product_edit_weight_)
    LinearLayout llElmProductEditWeight;
    @BindView(R.id.tv_elm_product_edit_weight_)
    TextView tvElmProductEditWeight;
    @BindView(R.id.tv_elm_product_edit_price)
    TextView tvElmProductEditPrice;
    @BindView(R.id.tv_elm_product_edit_btn)
    TextView tvElmProductEditBtn;

    /**
     * Request code for the basic-info screen; onActivityResult applies a returned product only
     * when it comes back under this code.
     */
    private final int REQ_BASIC = 0;

    /**
     * Taken from the id extra, or 0 when the extra is absent, and sent unchanged to the detail,
     * online and offline requests.
     */
    private int mProductId;

    /**
     * Stays null until the detail request answers. After a failure or empty answer it becomes an
     * empty ProductBean, and a result from the basic-info screen replaces it with the returned
     * instance.
     */
    private ProductBean mProduct;

    /**
     * 1为上架  2为下架
     */
    private int mTag = 1;

    /**
     * 是否有修改
     */
    private boolean mIsModify;

    /**
     * initView must run before initData: initData sets the button text, and getProductDetail uses
     * mLoadingDialog, which initView creates.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        titleName.setText("商品编辑");
        titleRight.setText("保存");
        titleRight.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initData() {
        // Only tags 1 and 2 set the button text. Any other value leaves the layout's text, and a
        // tap on the button then does nothing.
        mTag = getIntent().getIntExtra("tag", 1);
        mProductId = getIntent().getIntExtra("id", 0);

        if (mTag == 1) {
            tvElmProductEditBtn.setText("上架");
        } else if (mTag == 2) {
            tvElmProductEditBtn.setText("下架");
        }

        getProductDetail();
    }

    // 饿了么商品详情
    private void getProductDetail() {
        mLoadingDialog.showLoading("请稍等～");
        // The request runs on the IO scheduler and its callbacks on the main thread, so the
        // subscriber can touch views directly; the lifecycle composer ties the subscription to
        // this activity.
        NetApi.getInstance().moduleTwo().getElmProductDetail(mProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // An empty product is kept on failure so the price, save and basic-info
                        // paths have an object to work on; initProduct is not called, so the
                        // fields keep their layout defaults.
                        mProduct = new ProductBean();
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductBean> response) {
                        super.onNextWithCatchError(response);

                        mLoadingDialog.dismissLoadingSoon("");

                        // An error flag or a missing payload is handled the same way as a failed
                        // request.
                        if (response.isError() || response.getData() == null) {
                            mProduct = new ProductBean();
                            return;
                        }

                        mProduct = response.getData();
                        initProduct();
                    }
                });
    }

    private void initProduct() {
        // Without a head image no load starts, and the image view keeps whatever it already shows.
        if (mProduct.getHead_image() != null) {
            GlideApp.with(this)
                    .load(mProduct.getHead_image().getImage_url())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into(ivElmProductEditAvatar);
        }

        tvElmProductEditBarCode.setText(DefaultUtil.getString(mProduct.getBar_code()));
        tvElmProductEditName.setText(DefaultUtil.getString(mProduct.getName()));
        tvElmProductEditCategory.setText(DefaultUtil.getString(mProduct.getCategory_name()));
        tvElmProductEditBrand.setText(DefaultUtil.getString(mProduct.getBrand_name()));
        tvElmProductEditSpecifications.setText(DefaultUtil.getString(mProduct.getSpecifications()));
        // Only 0 gives the first type label; any other value gives the second.
        tvElmProductEditType.setText(mProduct.getIs_server() == 0 ? "商品类" : "服务类");
        tvElmProductEditWeight.setText(String.format("%skg", NumberUtils.saveTwo(mProduct.getWeight())));
        // ele_price holds hundredths of the currency unit, so for example 1250 is divided by 100.0
        // and shown as 12.5 after the ¥ sign.
        tvElmProductEditPrice.setText(String.format("¥%s", Arith.div(mProduct.getEle_price(), 100.0)));

        // The brand and weight rows hide only when is_server is exactly 1.
        llElmProductEditBrand.setVisibility(mProduct.getIs_server() == 1 ? View.GONE : View.VISIBLE);
        llElmProductEditWeight.setVisibility(mProduct.getIs_server() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * All five clickable views route here, and the branch is chosen by view id.
     */
    @OnClick({R.id.title_left, R.id.title_right, R.id.fl_elm_product_edit_edit_, R.id.ll_elm_product_edit_price, R.id.tv_elm_product_edit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // Save only: after success the page finishes with RESULT_OK and no status request
                // is sent.
                updateProduct(false);
                break;
            case R.id.fl_elm_product_edit_edit_:
                toEditBasic();
                break;
            case R.id.ll_elm_product_edit_price:
                showPriceInputDialog();
                break;
            case R.id.tv_elm_product_edit_btn:
                if (mTag == 1) {
                    showOnDialog();
                } else if (mTag == 2) {
                    showDownDialog();
                }
                break;
        }
    }

    private void showOnDialog() {
        // 如果不是修改过数据 那么上架就不提示保存
        if (!mIsModify) {
            onProduct();
            return;
        }

        // On confirm the product is saved first, and only a successful save leads updateProduct to
        // call onProduct; cancelling sends nothing.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("上架会保存你在本页面修改的商品信息，是否确认上架？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        updateProduct(true);
                    }
                })
                .show();
    }

    // 上架饿了么商品的信息
    public void onProduct() {
        // The button stays disabled until one of the callbacks fires, so repeated taps cannot send
        // a second online request.
        tvElmProductEditBtn.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // The endpoint takes a list of ids; this screen always sends a one-element list.
        NetApi.getInstance().moduleTwo().onlineElmProduct(Collections.singletonList(mProductId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmOnProductBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        tvElmProductEditBtn.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmOnProductBean> response) {
                        super.onNextWithCatchError(response);

                        tvElmProductEditBtn.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");

                        // On an error response the page stays open with the button enabled again,
                        // so the user can retry.
                        if (response.isError()) {
                            return;
                        }

                        checkNoBarCodeProducts(response.getData());
                    }
                });
    }

    private void checkNoBarCodeProducts(ElmOnProductBean data) {
        // A non-empty list of products lacking a bar code means this product was not submitted,
        // and the page stays open so the code can be added. A null or empty list counts as
        // submitted, and the caller gets RESULT_OK.
        if (data.getNo_bar_code_product_list() != null && data.getNo_bar_code_product_list().size() > 0) {
            showMsg("请补全条码后上架");
        } else {
            showMsg("已提交上架申请，请耐心等待审核");
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showDownDialog() {
        // 如果不是修改过数据 那么下架就不提示保存
        if (!mIsModify) {
            downProduct();
            return;
        }

        // This is the same save-then-act flow as showOnDialog; after a successful save,
        // updateProduct calls downProduct because mTag is 2.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("下架会保存你在本页面修改的商品信息，是否确认下架？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        updateProduct(true);
                    }
                })
                .show();
    }

    // 下架饿了么商品的信息
    public void downProduct() {
        tvElmProductEditBtn.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // This is the one-element id list again, sent to the offline endpoint. Only a non-error
        // response closes the page with RESULT_OK.
        NetApi.getInstance().moduleTwo().offlineElmProduct(Collections.singletonList(mProductId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        tvElmProductEditBtn.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);

                        tvElmProductEditBtn.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");

                        if (response.isError()) {
                            return;
                        }

                        showMsg("下架成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 跳转到基础信息页
     */
    private void toEditBasic() {
        // Taps on the edit area are ignored until the detail request has set mProduct.
        if (mProduct == null) {
            return;
        }

        Intent i = new Intent(this, ProductBasicActivity.class);
        // The current product goes out in the product extra, and the edited one comes back under
        // the same key in onActivityResult.
        i.putExtra("isElm", true);
        i.putExtra("product", mProduct);

        startActivityForResult(i, REQ_BASIC);
    }

    private void showPriceInputDialog() {
        new MaterialDialog.Builder(this)
                .title("售价")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("请输入售价", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Any confirmed input marks the page as modified, even one equal to the
                        // old price.
                        mIsModify = true;

                        // Empty input counts as 0.
                        double price = TextUtils.isEmpty(input) ? 0.00D : NumberUtils.string2Double(input.toString());

                        // The price is stored as a long in hundredths: 12.5 gives 1250. If
                        // Arith.mul returns 1234.5 for input 12.345, the cast drops the fraction
                        // and stores 1234.
                        mProduct.setEle_price((long) Arith.mul(price, 100));
                        // The label shows the entered value, not one recomputed from the stored
                        // integer.
                        tvElmProductEditPrice.setText(String.format("¥%s", NumberUtils.saveTwo(price)));
                    }
                })
                .show();
    }

    /**
     * With doNext false the page saves, then finishes with RESULT_OK. With doNext true a
     * successful save goes on to the list or delist request chosen by mTag, and that request
     * decides whether the page closes.
     */
    private void updateProduct(boolean doNext) {
        // Save stays disabled until a callback fires, so one tap sends at most one update.
        titleRight.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo()
                .updateElmProduct(mProduct)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);

                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");

                        // On an error response nothing more happens; the page stays open and no
                        // status request follows.
                        if (response.isError()) {
                            return;
                        }

                        if (!doNext) {
                            showMsg("商品修改成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            if (mTag == 1) {
                                onProduct();
                            } else if (mTag == 2) {
                                downProduct();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as from a child closed without a result, is ignored. resultCode is
        // never checked, so any product returned under REQ_BASIC is applied.
        if (data == null) {
            return;
        }

        if (requestCode == REQ_BASIC && data.getParcelableExtra("product") != null) {
            mIsModify = true;

            // The returned instance replaces mProduct, and later saves send this one.
            mProduct = data.getParcelableExtra("product");
            if (mProduct != null && mProduct.getLogo_images() != null && mProduct.getLogo_images().size() > 0) {
                // The first logo image becomes the head image so initProduct shows it. With no
                // logo images, head_image stays as the returned product has it.
                mProduct.setHead_image(new ProductBean.ImagesBean(mProduct.getLogo_images().get(0).getImage_url()));
            }
            initProduct();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_product_edit;
    }

}
