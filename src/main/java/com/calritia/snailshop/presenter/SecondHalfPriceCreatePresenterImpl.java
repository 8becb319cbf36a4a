/*
 * Builds the form actions for a marketing activity whose fields are a name, a discount and a
 * purchase count. Text fields are filled through input dialogs keyed by view id. Products,
 * categories and member cards are picked in other activities started for a result, and the
 * platform is picked from a list dialog. Remote calls fetch the activity's detail text and save
 * the bean, which closes the screen on success. The two category helpers prune or count what the
 * product chooser returned; both skip a sub-entry whose id equals its parent's id.
 */
package com.calritia.snailshop.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.contract.SecondHalfPriceCreateContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.MarketingProductTypeActivity;
import com.calritia.snailshop.view.activity.VipCardChooseActivity;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * All methods use mContext and mView from SimplePresenter, so both must be set before any method
 * is called, and saveMarketing also needs mContext to be an Activity.
 */
public class SecondHalfPriceCreatePresenterImpl extends SimplePresenter<SecondHalfPriceCreateContract.View>{
    /**
     * 输入
     *
     * @param viewId        控件ID
     * @param defaultValue 输入框显示默认值
     */
    public void input(String defaultValue, int viewId, MaterialDialog.InputCallback inputCallback) {
        // The builder is configured per field, and unknown ids leave the switch through the
        // default branch without showing anything.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);

        switch (viewId) {

            //活动名称
            case R.id.tv_shp_create_name:
                // The activity name is free text limited to 1 to 15 characters, and inputRange
                // limits character count, not value.
                builder.title(mContext.getString(R.string.activity_name))
                        .input(mContext.getString(R.string.activity_name), defaultValue, inputCallback)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .inputRange(1, 15);
                break;

            //折扣
            case R.id.tv_shp_create_discount:
                // The discount accepts digits and a decimal point, 1 to 7 characters long, so any
                // numeric range check is left to the callback.
                builder.title(mContext.getString(R.string.shp_create_discount_tip))
                        .input(mContext.getString(R.string.shp_create_discount_tip), defaultValue, inputCallback)
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .inputRange(1, 7);
                break;

            //购买件数
            case R.id.tv_shp_create_count:
                // The count accepts whole digits only, with the same 1 to 7 character limit as the
                // discount.
                builder.title(mContext.getString(R.string.shp_create_count_tip))
                        .input(mContext.getString(R.string.shp_create_count_tip), defaultValue, inputCallback)
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .inputRange(1, 7);
                break;

            default:
                return;
        }
        // The dialog's view is tagged with viewId so code holding the dialog, such as the input
        // callback, can read back which field it was opened for.
        builder.show().getView().setTag(viewId);
    }

    //到商品选择页
    public void toChooseProducts(Activity activity, int activityId, int requestCode,
                                 ArrayList<ProductBean> productList, ArrayList<CategoryInfo> categoryList, int platform) {
        // The chooser gets the current products and categories so it can show the existing picks,
        // and this presenter always sends kind 7.
        Intent intent = new Intent(activity, MarketingProductTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("product_list", productList);
        bundle.putParcelableArrayList("categories", categoryList);
        bundle.putInt("activity_id", activityId);
        bundle.putInt("platform", platform);
        bundle.putInt("kind", 7);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 到选中会员
     */
    public void toChooseMemberLevel(Activity activity, int requestCode, ArrayList<VipCardBean> vipCardList) {
        Intent intent = new Intent(activity, VipCardChooseActivity.class);
        Bundle bundle = new Bundle();
        // The "vip_card_list" extra is only added for a non-empty list, so for null or empty input
        // the chooser finds no such key.
        if (vipCardList != null && !vipCardList.isEmpty()) {
            bundle.putParcelableArrayList("vip_card_list", vipCardList);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    // 选择平台
    public void toChoosePlatform() {
        // The chosen position (0, 1 or 2) and its label are passed to the view; the labels are
        // fixed here in code.
        new MaterialDialog.Builder(mContext)
                .items("通用类型", "到店消费", "线上橱窗")
                .itemsCallback((dialog, itemView, position, text) -> mView.onPlatformChosen(position, text.toString()))
                .show();
    }

    /**
     * 获取营销活动详情介绍
     */
    public void makeMarketingDetails(MarketingBean.ListBean bean) {
        // With a null bean no request is made and the view is not called.
        if (bean == null) {
            return;
        }
        NetApi.getInstance().moduleOne()
                .getMarketingActivityDetailsContent(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<String>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<String> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A non-zero error code shows the server message, and zero passes the
                        // detail text to showDetailsContent.
                        if (baseEntity.getError() != 0) {
                            mView.showMsg(baseEntity.getMessage());
                        } else {
                            mView.showDetailsContent(baseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 保存营销活动
     */
    public void saveMarketing(MarketingBean.ListBean bean) {
        // The progress indicator opens on subscribe, and doFinally hides it on success, error or
        // disposal.
        NetApi.getInstance().saveMarketing(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showProgress())
                .doFinally(() -> mView.disProgress())
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // On success the hosting Activity returns RESULT_OK and finishes; a
                        // non-success result gets nothing beyond BaseSubscriber's handling.
                        if (baseEntity.isSuccess()) {
                            mView.showMsg("保存成功");
                            ((Activity)mContext).setResult(Activity.RESULT_OK);
                            ((Activity)mContext).finish();
                        }
                    }
                });
    }

    /**
     * 清除未选中的类型
     */
    public ArrayList<CategoryInfo> cleanNotChosenCategories(ArrayList<CategoryInfo> chosenCategoryList) {
        // Copies each category with only its selected sub-entries. For example, parent 5 with subs
        // [5 selected, 8 selected, 9 unselected] becomes parent 5 with [8].
        ArrayList<CategoryInfo> result = new ArrayList<>();
        if (ArrayUtils.nullOrEmpty(chosenCategoryList)) {
            return result;
        }
        for (CategoryInfo category : chosenCategoryList) {
            CategoryInfo resultCategory = new CategoryInfo();
            resultCategory.setCategory_id(category.getCategory_id());
            resultCategory.setPid(category.getPid());
            resultCategory.setName(category.getName());
            resultCategory.setList(new ArrayList<>());
            if (!ArrayUtils.nullOrEmpty(category.getList())) {
                for (CategoryInfo.ListBean subCategory : category.getList()) {
                    // A sub-entry carrying the parent's own id is skipped even when it is
                    // selected.
                    if (subCategory.getCategory_id() == category.getCategory_id()) {
                        continue;
                    }
                    if (subCategory.isSelected()) {
                        resultCategory.getList().add(subCategory);
                    }
                }
            } else {
                // A category with a null or empty sub-list is left out of the result entirely.
                continue;
            }
            result.add(resultCategory);
        }
        return result;
    }

    /**
     * Counts picked items. A category with no sub-list counts as 1; otherwise each selected
     * sub-entry with an id other than the parent's counts. For example, [parent 5 with subs 5, 8
     * selected, 9 selected] plus [parent 7 with no list] gives 3.
     */
    public int calculateChosenCategoriesNumber(List<CategoryInfo> chosenCategories) {
        if (ArrayUtils.nullOrEmpty(chosenCategories))
            return 0;
        int result = 0;
        for (CategoryInfo category : chosenCategories) {
            if (ArrayUtils.nullOrEmpty(category.getList())) {
                result++;
            } else {
                for (CategoryInfo.ListBean subCategory : category.getList()) {
                    if (subCategory.getCategory_id() == category.getCategory_id()) {
                        continue;
                    }
                    if (subCategory.isSelected()) {
                        result++;
                    }
                }
            }
        }
        return result;
    }
}
