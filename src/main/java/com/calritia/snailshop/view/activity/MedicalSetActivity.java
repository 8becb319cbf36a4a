/*
 * Shows a pull-to-refresh list of medicine or vaccine reminder entries for one kind and one store
 * filter, lets the user attach a product and a dose frequency to entries, and posts the whole list
 * back in one batch save. The fields mKind and mStoreId decide what getMedicalByKind fetches, and
 * each kind tab, store pick and pull-to-refresh goes through refreshData, which clears the list
 * and fetches again. mList is shared with the adapter, so each change to it is followed by a
 * notify call. mChosePosition carries the tapped row, or -1 for the footer's add button, from the
 * click to the product picker result or the frequency dialog.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.customview.SingleFilterPopup;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MedicalBean;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.ViewUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MedicalSetAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***
 * 疫苗、药品设置
 *
 */
public class MedicalSetActivity extends BaseNewActivity {

    @BindView(R.id.srl_medical_refresh)
    SmartRefreshLayout srlMedicalRefresh;
    @BindView(R.id.rv_medical_setting)
    RecyclerView rvMedicalSetting;
    @BindView(R.id.ll_drugSet_back)
    LinearLayout llBack;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_drugSet_title)
    TextView tvTitle;
    @BindView(R.id.tv_medical_vaccine)
    TextView tvVaccine;
    @BindView(R.id.tv_medical_out)
    TextView tvOut;
    @BindView(R.id.tv_medical_in)
    TextView tvIn;
    @BindView(R.id.tv_medical_in_and_out)
    TextView tvInAndOut;
    @BindView(R.id.tv_drugSet_save)
    TextView tvSave;
    /**
     * Kind code sent to the server, one of 1, 2, 3 or 7 as set by ChooseMedicType; it starts at 1,
     * which is why initData highlights the vaccine tab.
     */
    private int mKind = 1;
    /**
     * Row index that setProduct and the frequency dialog write to; -1 means setProduct inserts a
     * new entry at the top instead of replacing a row.
     */
    private int mChosePosition; //选中的位置
    private List<MedicalBean> mList; //数据列表
    private MedicalSetAdapter mAdapter; //数据适配器
    private SingleFilterPopup mStoreFilter; //门店筛选
    /**
     * Kept index-aligned with the popup labels: slot 0 holds a blank bean standing for "全部", so
     * popup position n always maps to mStores.get(n).
     */
    private List<ShopsBean.StoreShopBean> mStores; //门店列表
    /**
     * Store filter for each fetch; it is 0 until a store is picked, and picking "全部" sets it to
     * the blank placeholder bean's store id.
     */
    private int mStoreId; //门店id
    /**
     * Incremented by each fetch; a reply whose captured number no longer matches is dropped, so a
     * slow earlier reply cannot append rows after a newer refresh has cleared the list.
     */
    private int mFetchSeq; //最新一次列表请求的序号

    @Override
    protected int getContentViewId() {
        return R.layout.activity_medical_set;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initEvent attaches listeners to mAdapter, which initRecycler creates, and
        // initData's store reply writes into mStores and mStoreFilter, which initFilter creates.
        initView();
        initRecycler();
        initFilter();
        initEvent();
        initData();
    }

    /***
     * 初始化View
     */
    private void initView() {
        setRelativeLayout(rlContainer);
    }

    /***
     * 初始化列表
     */
    private void initRecycler() {
        mList = new ArrayList<>();
        // The adapter is built on mList itself, so later edits to mList appear once a notify call
        // runs.
        mAdapter = new MedicalSetAdapter(mList);
        rvMedicalSetting.setLayoutManager(new LinearLayoutManager(this));
        rvMedicalSetting.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_F7)
                .sizeResId(R.dimen.margin_Twenty)
                .build());
        mAdapter.bindToRecyclerView(rvMedicalSetting);
        // The footer sits after the last row and acts as the add-entry button.
        mAdapter.addFooterView(getFooterView());
    }

    /***
     * 初始化过滤器
     */
    private void initFilter() {
        mStores = new ArrayList<>();
        // Placeholder for "全部", so position 0 already maps to an entry before the store list
        // arrives.
        mStores.add(new ShopsBean.StoreShopBean());
        mStoreFilter = new SingleFilterPopup(this);
        mStoreFilter.setData(Collections.singletonList("全部"));
        mStoreFilter.setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                // Because of the placeholder, popup position 2 maps to mStores.get(2), which is
                // the second store the server returned.
                mStoreId = mStores.get(position).getStore_id();
                refreshData();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /***
     * 初始化事件
     */
    private void initEvent() {
        //刷新监听
        srlMedicalRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows of another store are read-only: the tap is ignored before mChosePosition is
                // touched.
                if (mList.get(position).getStore_id() != CustomApp.storeId)
                    return;
                mChosePosition = position;
                // Both branches act on the row just saved in mChosePosition: the edit area opens
                // the product picker, the frequency area opens the input dialog.
                if (view.getId() == R.id.ll_item_medical_setting_edit) {
                    toChooseProduct();
                } else if (view.getId() == R.id.ll_item_medical_setting_frequency) {
                    showInputDialog();
                }
            }
        });
    }

    /***
     * 初始化数据
     */
    private void initData() {
        // Highlights the tab that matches the default mKind of 1 without triggering a refresh.
        ViewUtils.setPressed(this, tvVaccine, true, R.color.white);
        getMedicalByKind();
        // The store list request runs on its own; the first entry fetch uses mStoreId 0 and does
        // not wait for it.
        getStoreList();
    }

    /***
     * 获取列表底部的添加商品
     */
    private ImageView getFooterView() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.add_card);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = DensityUtil.dip2px(this, 20);
        // These fixed 63 dp sizes replace the MATCH_PARENT and WRAP_CONTENT passed to the
        // constructor, so the button is a centred square.
        params.width = DensityUtil.dip2px(this, 63);
        params.height = DensityUtil.dip2px(this, 63);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this as an insert, so setProduct adds a new entry instead of overwriting
                // the last tapped row.
                mChosePosition = -1;
                toChooseProduct();
            }
        });
        return imageView;
    }

    /***
     * 跳转到选择商品界面
     */
    private void toChooseProduct() {
        Intent intent = new Intent(this, ProductsManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_single_choose", true);
        intent.putExtras(bundle);
        // Request code 1 is the one onActivityResult routes to setProduct.
        startActivityForResult(intent, 1);
    }

    /***
     * 展示填写频次的dialog
     */
    private void showInputDialog() {
        new MaterialDialog.Builder(this)
                .title("用药频次（天/次）")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("请输入用药频次", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        //判断字符串是否为空
                        if (TextUtils.isEmpty(input))
                            return;
                        //判断是否为纯数字
                        if (!StringUtils.isStringIsDouble(input.toString())) {
                            ToasUtils.toastShort(MedicalSetActivity.this, "请输入纯数字");
                            return;
                        }

                        // Safe to parse here because isStringIsDouble has already accepted the
                        // text.
                        double rate = Double.parseDouble(input.toString());

                        //判断用药频次是否大于0
                        if (rate <= 0) {
                            ToasUtils.toastShort(MedicalSetActivity.this, "用药频次不能小于0");
                            return;
                        }
                        // The frequency is entered in days and stored in seconds, rounded to a
                        // whole number: 1.5 days gives 1.5 × 86400 = 129600; an input of 0.000001
                        // gives 0.0864, which rounds to 0, and saveMedicalDrug treats 0 as
                        // unfilled.
                        mList.get(mChosePosition).setRate(Math.round(rate * 86400L));
                        // Clearing the empty flag makes saveMedicalDrug validate this row.
                        mList.get(mChosePosition).setEmpty(false);
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    /***
     * 获取店铺列表
     */
    private void getStoreList() {
        NetApi.getInstance().moduleOne()
                .getStoreList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean.StoreShopBean>>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean.StoreShopBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error reply the filter keeps only the "全部" entry.
                        if (entity.isError())
                            return;
                        setStore(entity.getData());
                    }
                });
    }

    /***
     * 设置门店筛选数据
     */
    private void setStore(List<ShopsBean.StoreShopBean> stores) {
        // A null list leaves the current filter contents in place.
        if (stores == null)
            return;
        mStores.clear();
        mStores.addAll(stores);
        // Names are collected before the placeholder is inserted, so label i+1 is the name of
        // server store i and label 0 is "全部", matching mStores after the insert below.
        List<String> storeNames = new ArrayList<>();
        storeNames.add("全部");
        for (ShopsBean.StoreShopBean store : mStores) {
            storeNames.add(store.getStore_name());
        }
        mStores.add(0, new ShopsBean.StoreShopBean());
        mStoreFilter.setData(storeNames);
    }

    @OnClick({R.id.ll_drugSet_back, R.id.tv_medical_vaccine, R.id.tv_medical_out, R.id.tv_medical_in, R.id.tv_medical_in_and_out,
            R.id.tv_drugSet_save, R.id.tv_drugSet_remind, R.id.tv_drugSet_filter})
    public void onViewClicked(View view) {
        // Each kind tab maps to its kind code here: vaccine 1, out 2, in 3, in-and-out 7.
        switch (view.getId()) {
            case R.id.ll_drugSet_back:
                finish();
                break;
            case R.id.tv_drugSet_save:
                saveMedicalDrug();
                break;
            case R.id.tv_medical_vaccine:
                ChooseMedicType(1);
                break;
            case R.id.tv_medical_out:
                ChooseMedicType(2);
                break;
            case R.id.tv_medical_in:
                ChooseMedicType(3);
                break;
            case R.id.tv_medical_in_and_out:
                ChooseMedicType(7);
                break;
            case R.id.tv_drugSet_remind:
                //跳转到自动弹出提醒设置界面
                ActivityJump.toActivity(this, MedicalSetAutoStartActivity.class);
                break;
            case R.id.tv_drugSet_filter:
                //展示过滤器
                if (mStoreFilter != null)
                    mStoreFilter.showAsDropDown(llBack);
                break;
            default:
                break;
        }
    }

    /***
     * 选择不同类别的提醒商品
     */
    private void ChooseMedicType(int filter) {
        // All four tabs are first reset to unpressed, then only the one matching the code is
        // pressed; a code outside 1, 2, 3 and 7 leaves none highlighted, and the list is still
        // refetched.
        mKind = filter;
        ViewUtils.setPressed(this, tvVaccine, false, R.color.Orange);
        ViewUtils.setPressed(this, tvIn, false, R.color.Orange);
        ViewUtils.setPressed(this, tvOut, false, R.color.Orange);
        ViewUtils.setPressed(this, tvInAndOut, false, R.color.Orange);

        switch (mKind) {
            case 1:
                ViewUtils.setPressed(this, tvVaccine, true, R.color.white);
                break;
            case 2:
                ViewUtils.setPressed(this, tvOut, true, R.color.white);
                break;
            case 3:
                ViewUtils.setPressed(this, tvIn, true, R.color.white);
                break;
            case 7:
                ViewUtils.setPressed(this, tvInAndOut, true, R.color.white);
                break;
            default:
                break;
        }
        refreshData();
    }

    /***
     * 获取用药or疫苗等
     */
    public void getMedicalByKind() {
        // The number is captured per request so the reply can check whether a newer fetch has
        // started since.
        final int seq = ++mFetchSeq;
        NetApi.getInstance().getMedicalByKind(mStoreId, mKind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs on completion or error, including superseded requests, so the
                        // refresh spinner always stops.
                        srlMedicalRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Code 0 is treated as success, as in the save reply; replies from older
                        // fetches are ignored.
                        if (baseBean.getCode() == 0 && seq == mFetchSeq) {
                            Gson gson = new Gson();
                            // The untyped payload is written back to JSON and read again with a
                            // TypeToken to turn it into a typed MedicalBean list.
                            List<MedicalBean> beans = gson.fromJson(gson.toJson(baseBean.getData()), new TypeToken<List<MedicalBean>>() {
                            }.getType());
                            // Appends rather than replaces, relying on refreshData having cleared
                            // the list before the fetch.
                            mList.addAll(beans);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /***
     * 刷新数据
     */
    private void refreshData() {
        // Old rows are cleared and redrawn at once, so they vanish while the new fetch is pending.
        if (mList != null && mList.size() > 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        getMedicalByKind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result intent, for example when the picker is closed without a choice, leaves the
        // list unchanged.
        if (data == null)
            return;

        switch (requestCode) {
            case 1:
                setProduct(data);
                break;
        }
    }

    /***
     * 设置选中的商品
     */
    private void setProduct(Intent data) {
        ProductBean bean = data.getParcelableExtra("product");
        if (bean == null)
            return;

        // A new entry takes the app's current store, so it stays editable, and the current tab's
        // kind; its rate of 0 means a frequency must be entered before saving.
        if (mChosePosition == -1) {
            MedicalBean medicalBean = new MedicalBean();
            medicalBean.setStore_id(CustomApp.storeId);
            medicalBean.setStore_name(CustomApp.shopName);
            medicalBean.setProduct(bean);
            medicalBean.setProduct_id(bean.getProduct_id());
            medicalBean.setEmpty(false);
            medicalBean.setKind(mKind);
            medicalBean.setRate(0);
            mList.add(0, medicalBean);
            mAdapter.notifyDataSetChanged();
            rvMedicalSetting.scrollToPosition(0);
            return;
        }
        // Choosing a new product for an existing row also resets its rate to 0 and its kind to the
        // current tab, so the frequency must be entered again.
        mList.get(mChosePosition).setProduct(bean);
        mList.get(mChosePosition).setProduct_id(bean.getProduct_id());
        mList.get(mChosePosition).setEmpty(false);
        mList.get(mChosePosition).setKind(mKind);
        mList.get(mChosePosition).setRate(0);
        mAdapter.notifyDataSetChanged();
    }

    /***
     * 保存用药等项目
     */
    private void saveMedicalDrug() {
        //判断是否有数据没有填写
        for (MedicalBean bean : mList) {
            // Rows still flagged empty are skipped; any other row with no product id or a zero
            // rate stops the save.
            if (bean.isEmpty())
                continue;

            if (bean.getProduct_id() == 0 || bean.getRate() == 0) {
                showMsg("请完善药品信息");
                return;
            }
        }
        // Disabled until a reply arrives, so repeated taps do not send the batch twice.
        tvSave.setEnabled(false);
        showLoading("正在保存...");
        // The whole list is sent, including rows still flagged empty, under CustomApp.shopId
        // parsed as an int.
        NetApi.getInstance().saveBatchMedicalDrug(Integer.parseInt(CustomApp.shopId), mList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Re-enabled on failure so the user can retry.
                        tvSave.setEnabled(true);
                        loadingDismiss(null);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        tvSave.setEnabled(true);
                        if (baseBean.getCode() == 0) {
                            showMsg("药品保存成功！");
                            loadingDismiss("药品保存成功！");
                            // On success the activity closes; on any other code the loading view
                            // is dismissed and the user stays on the screen.
                            finish();
                        } else {
                            loadingDismiss(null);
                        }
                    }
                });
    }

}
