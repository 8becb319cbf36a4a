/*
 * Loads the shop's delivery regions from the server into a list shown in a RecyclerView and lets
 * the user edit them. Each row's map button opens ElmAreaActivity to draw the region shape, and
 * its price and time buttons open number-input dialogs. A footer button adds a new region, and
 * each row can be deleted while more than one remains. The shared field mIndex records which row
 * an action started from (-1 for a new one). The dialog callback onInput and onActivityResult both
 * read mIndex to decide which list entry to change. Confirm posts the whole list back, opens
 * ElmShopCheckActivity with status 5 and finishes with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ElmShopDeliveryInfoAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MaterialDialog.InputCallback so that every dialog built in showInputDialog delivers
 * its text to this activity's onInput.
 */
public class ElmShopDeliveryInfoActivity extends BaseNewActivity implements MaterialDialog.InputCallback {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_elm_sdi_list)
    RecyclerView rvElmSdiList;
    @BindView(R.id.tv_elm_sdi_confirm)
    TextView tvElmSdiConfirm;
    /**
     * This is the same list instance the adapter was built with, so the code only changes it in
     * place (clear, addAll, add, remove) and then calls notifyDataSetChanged; assigning a new list
     * would leave the adapter showing the old one.
     */
    private List<ElmShopInfo.DeliveryRegionBean> mList;
    private ElmShopDeliveryInfoAdapter mAdapter;
    /**
     * Request code for ElmAreaActivity, matched again in onActivityResult.
     */
    private final int REQ_REGION = 0;
    /**
     * Row the current edit applies to: set from the clicked row position, or -1 when the footer
     * starts a new region; read later by onInput and syncRegion.
     */
    private int mIndex;
    /**
     * Filled from the shop info in syncShop and sent to the area screen when a row has no region
     * yet.
     */
    public double latitude;
    public double longitude;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop_delivery_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: the adapter must exist before initEvent attaches its listener, and
        // initData comes last because its response fills mList and refreshes mAdapter.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("配送区域");
        // mLoadingDialog is inherited; it must be created here before getElmShop calls showLoading
        // on it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new ElmShopDeliveryInfoAdapter(mList);
        rvElmSdiList.setLayoutManager(new LinearLayoutManager(this));
        // The divider is transparent, so it only adds vertical space (margin_Twenty) between rows.
        rvElmSdiList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.margin_Twenty).colorResId(R.color.transparent).build());
        mAdapter.bindToRecyclerView(rvElmSdiList);
        initHeader();
        initFooter();
    }

    private void initHeader() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(mContext, 37);
        params.bottomMargin = DensityUtil.dip2px(mContext, 16);
        TextView tv = new TextView(this);
        tv.setLayoutParams(params);
        tv.setText("设置配送区域");
        tv.setTextSize(21);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
        // setFlags replaces all of the paint's flags, so only fake-bold and anti-aliasing stay
        // set.
        tv.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mAdapter.addHeaderView(tv);
    }

    private void initFooter() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = DensityUtil.dip2px(mContext, 16);
        TextView tv = new TextView(this);
        tv.setLayoutParams(params);
        tv.setText("添加配送区域");
        tv.setTextSize(12);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
        tv.setBackgroundResource(R.drawable.shape_cir_23_theme_stoke);
        tv.setPadding(DensityUtil.dip2px(mContext, 30), DensityUtil.dip2px(mContext, 14), DensityUtil.dip2px(mContext, 30), DensityUtil.dip2px(mContext, 14));
        mAdapter.addFooterView(tv);
        // A new region gets no row until ElmAreaActivity returns a shape; syncRegion then appends
        // it because mIndex is -1.
        tv.setOnClickListener(v -> {
            //-1表示新增区域
            mIndex = -1;
            toEditRegion(null);

        });
    }

    private void initEvent() {
        // mIndex is set before the switch so that the dialog or area screen opened below knows
        // which row to update when it returns.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mIndex = position;
            switch (view.getId()) {
                case R.id.tv_item_elm_sdi_map:
                    toEditRegion(mList.get(position));

                    break;
                case R.id.tv_item_elm_sdi_min_price:
                    showInputDialog("min_price");

                    break;
                case R.id.tv_item_elm_sdi_shipping_price:
                    showInputDialog("shipping_price");

                    break;
                case R.id.tv_item_elm_sdi_time:
                    showInputDialog("time");

                    break;
                case R.id.tv_item_elm_sdi_del:
                    // At least one region must remain, so deleting the last row is refused with a
                    // message.
                    if (mList.size() == 1) {
                        showMsg("请至少绘制一个配送区域");
                    } else {
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }

                    break;
            }
        });
    }

    private void initData() {
        getElmShop();
    }

    private void toEditRegion(ElmShopInfo.DeliveryRegionBean info) {
        Intent intent = new Intent(this, ElmAreaActivity.class);
        // Only the first shape in the region list is sent for editing; with no shape the shop's
        // own coordinates are passed instead.
        if (info != null && info.getRegion() != null && info.getRegion().size() > 0) {
            intent.putParcelableArrayListExtra("region", (ArrayList) info.getRegion().get(0));
        } else {
            intent.putExtra("latitude", this.latitude);
            intent.putExtra("longitude", this.longitude);
        }
        startActivityForResult(intent, REQ_REGION);
    }

    /**
     * The key is stored as the dialog's tag and read back in onInput to choose which field to set.
     */
    private void showInputDialog(String key) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (key) {
            case "name":
                builder.title("区域方案名称");
                builder.input("请输入区域方案名称", "", this);
                break;
            case "min_price":
                builder.title("起送价");
                // The two price inputs allow decimals; the time input further down allows whole
                // numbers only.
                builder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                builder.input("请输入起送价", "", this);
                break;
            case "shipping_price":
                builder.title("配送费");
                builder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                builder.input("请输入配送费", "", this);
                break;
            case "time":
                builder.title("送达时间");
                builder.inputType(InputType.TYPE_CLASS_NUMBER);
                builder.content("单位：分钟，在30-180之间");
                builder.input("请输入送达时间（单位：分钟，在30-180之间）", "", this);
                break;
        }
        builder.tag(key).show();
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // A null or empty input becomes "", so str is never null when it is parsed or stored.
        String str = TextUtils.isEmpty(input) ? "" : input.toString();
        String key = (String) dialog.getTag();
        double value = NumberUtils.string2Double(str);
        // mIndex must point at an existing row here; the dialogs are opened only from row clicks,
        // which set it to that row's position.
        ElmShopInfo.DeliveryRegionBean info = mList.get(mIndex);
        switch (key) {
            case "name":
                //区域方案名称
                info.setName(str);

                break;
            case "min_price":
                //起送价
                info.setMin_order_price(NumberUtils.stringToInt(String.valueOf(Arith.mul(value, 100))));

                break;
            case "shipping_price":
                //配送费
                info.setDelivery_fee(NumberUtils.stringToInt(String.valueOf(Arith.mul(value, 100, 1))));

                break;
            case "time":
                //配送时间
                if (value < 30 || value > 180) {
                    showMsg("请限制送达时间在30-180分钟之间");
                    return;
                }
                info.setDelivery_time(NumberUtils.stringToInt(String.valueOf(value)));

                break;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void getElmShop() {
        // The loading dialog is dismissed in both the error path and the result path.
        mLoadingDialog.showLoading("请稍等～");
        // The request runs on the io scheduler, the result is handled on the main thread, and
        // bindLifecycle ties the subscription to this activity's lifecycle.
        NetApi.getInstance()
                .moduleTwo().getElmShopInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmShopInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmShopInfo> resultBaseEntity) {
                        super.onNextWithCatchError(resultBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On an error result the list stays empty and the coordinates keep their
                        // default of 0.
                        if (resultBaseEntity.isError()) return;
                        syncShop(resultBaseEntity.getData());

                    }
                });
    }

    private void syncShop(ElmShopInfo info) {
        // The coordinates are kept so that a region added later can be started from the shop's
        // location.
        this.latitude = info.getLatitude();
        this.longitude = info.getLongitude();
        mList.clear();
        // A missing delivery_region leaves the list empty rather than failing.
        if (info.getDelivery_region() != null) {
            mList.addAll(info.getDelivery_region());
        }
        mAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.title_left, R.id.tv_elm_sdi_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_elm_sdi_confirm:
                saveRegion();
                break;
        }
    }

    private void saveRegion() {
        mLoadingDialog.showLoading("请稍等～");
        // The full local list is sent, including every unsaved edit from the dialogs and area
        // screen.
        NetApi.getInstance()
                .moduleTwo().setElmDeliveryRegion(mList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity resultBaseEntity) {
                        super.onNextWithCatchError(resultBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (resultBaseEntity.isError()) {
                            return;
                        }
                        // On success, ElmShopCheckActivity is opened with status 5, and this
                        // screen then finishes with RESULT_OK for its caller.
                        toApprovalStatus(5);
                        showMsg("保存成功");
                        setResult(RESULT_OK);
                        finish();

                    }
                });
    }

    private void toApprovalStatus(int status) {
        Intent intent = new Intent(this, ElmShopCheckActivity.class);
        intent.putExtra("status", status);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled area screen changes nothing, so a new region started from the footer is
        // simply not added.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQ_REGION:
                //区域选择
                if (data == null) break;
                syncRegion(data);

                break;
        }
    }

    private void syncRegion(Intent data) {
        // A raw list of the points returned by ElmAreaActivity; if it is missing, nothing changes.
        ArrayList lList = data.getParcelableArrayListExtra("region");
        if (lList != null) {
            ElmShopInfo.DeliveryRegionBean info;
            // When mIndex is -1 the shape becomes a new region appended at the end; otherwise it
            // replaces the shape of the row that was clicked.
            if (mIndex == -1) {
                //标明这是一个新的方案
                info = new ElmShopInfo.DeliveryRegionBean();
                mList.add(info);
            } else {
                info = mList.get(mIndex);
            }
            // The region list is cleared before the single new shape is added, so each row holds
            // at most one shape, which is the one toEditRegion reads with get(0).
            if (info.getRegion() == null) {
                info.setRegion(new ArrayList<>());
            }
            info.getRegion().clear();
            info.getRegion().add(lList);
            mAdapter.notifyDataSetChanged();
        }
    }
}
