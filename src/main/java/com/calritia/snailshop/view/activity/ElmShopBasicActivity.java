/*
 * Shows a read-only summary of the store profile in four sections and opens an editor for a tapped
 * row. init builds the views and adapter, then requests the profile over the network behind a
 * loading dialog. syncShop turns a successful response into NormalItemBean groups of label/value
 * rows in mItems and tells the adapter to redraw. Rows are routed by position to one of four
 * editor activities, all started with the same request code, and an OK result from any of them
 * closes this screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.calritia.snailshop.bean.NormalItemBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ElmShopBasicAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ElmShopBasicActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_elm_sb_tip)
    TextView tvElmSbTip;
    @BindView(R.id.rv_elm_sb_basic)
    RecyclerView rvElmSbBasic;

    private List<NormalItemBean> mItems;
    private ElmShopBasicAdapter mAdapter;

    /**
     * Shared by all four editors, so onActivityResult cannot tell which one returned.
     */
    private final int REQ_EDIT = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters here. initView creates the loading dialog that getElmShop shows, and
        // initRecycler creates mItems and mAdapter before initEvent attaches a listener and
        // initData fills the list.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("基础资料");
        mLoadingDialog = new LoadingDialog(ElmShopBasicActivity.this);
    }

    private void initRecycler() {
        mItems = new ArrayList<>();
        // mItems is the list given to the adapter; syncShop refills this same object in place
        // rather than assigning a new one.
        mAdapter = new ElmShopBasicAdapter(mItems);
        rvElmSbBasic.setNestedScrollingEnabled(false);
        rvElmSbBasic.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvElmSbBasic);
    }

    private void initEvent() {
        mAdapter.setListener(new ElmShopBasicAdapter.Listener() {
            @Override
            public void subClick(NormalItemBean.SubBean item, int groupPosition, int position) {
                // Only position is read, not groupPosition or item. Positions 0 to 3 open the
                // basic, business, delivery and contact editors, and any other value is ignored.
                switch (position) {
                    case 0:
                        toEdit(ElmShopBasicInfoActivity.class);
                        break;
                    case 1:
                        toEdit(ElmShopBusinessInfoActivity.class);
                        break;
                    case 2:
                        toEdit(ElmShopDeliveryInfoActivity.class);
                        break;
                    case 3:
                        toEdit(ElmShopContactInfoActivity.class);
                        break;
                }
            }
        });
    }

    private void initData() {
        getElmShop();
    }

    private void toEdit(Class<?> cls) {
        startActivityForResult(new Intent(ElmShopBasicActivity.this, cls), REQ_EDIT);
    }

    @OnClick({R.id.title_left, R.id.tv_elm_sb_tip})
    public void onViewClicked(View view) {
        // tv_elm_sb_tip is also routed here but matches no branch, so tapping it does nothing.
        if (view.getId() == R.id.title_left) {
            finish();
        }
    }

    /**
     * 获取饿了么店铺详情
     */
    private void getElmShop() {
        mLoadingDialog.showLoading("请稍等～");
        // The request runs on an io thread and its result arrives on the main thread, where
        // syncShop can update the adapter. The stream is also passed through
        // RxLifecycleUtils.bindLifecycle with this activity.
        NetApi.getInstance().moduleTwo()
                .getElmShopInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmShopInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is dismissed on failures as well as on responses.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmShopInfo> s) {
                        super.onNextWithCatchError(s);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error response leaves the current rows untouched, which on the first
                        // load means an empty list.
                        if (s.isError()) {
                            return;
                        }
                        syncShop(s.getData());
                    }
                });
    }

    private void syncShop(ElmShopInfo elmShop) {
        // Null data returns before the clear, so the list keeps whatever it already showed.
        if (elmShop == null) {
            return;
        }
        mItems.clear();
        List<NormalItemBean.SubBean> li = new ArrayList<>();
        String logo = elmShop.getShop_logo();
        li.add(new NormalItemBean.SubBean("店铺头像", logo, 1));

        String name = elmShop.getName();
        li.add(new NormalItemBean.SubBean("店铺名称", name));

        // Parts join with no separator. A null part prints as empty text, e.g. "杭州市西湖区…".
        String address = String.format("%s%s%s%s",
                DefaultUtil.getString(elmShop.getProvince()),
                DefaultUtil.getString(elmShop.getCity()),
                DefaultUtil.getString(elmShop.getCounty()),
                DefaultUtil.getString(elmShop.getAddress()));
        li.add(new NormalItemBean.SubBean("店铺地址", address));
        // Null categories give an empty value, but an empty list still shows a count. For example,
        // three categories yield "3个范围" and none yield "0个范围".
        String categories = "";
        if (elmShop.getCategorys() != null) {
            categories = String.format("%s个范围", elmShop.getCategorys().size());
        }
        li.add(new NormalItemBean.SubBean("经营范围", categories));
        mItems.add(new NormalItemBean("基本信息", li));

        List<NormalItemBean.SubBean> li2 = new ArrayList<>();
        // Each range is prefixed with ";" and substring(1) cuts off the leading one, so ranges
        // 08:00-12:00 and 14:00-20:00 become "08:00-12:00;14:00-20:00". The size check matters
        // because substring(1) on an empty builder would throw.
        if (elmShop.getBusiness_time() != null && elmShop.getBusiness_time().size() > 0) {
            StringBuilder businessTime = new StringBuilder();
            for (ElmShopInfo.BusinessTimeBean bt : elmShop.getBusiness_time()) {
                businessTime.append(";");
                businessTime.append(String.format("%s-%s", bt.getStart(), bt.getEnd()));
            }
            String bt = businessTime.substring(1);
            li2.add(new NormalItemBean.SubBean("营业时间", bt));
        } else {
            li2.add(new NormalItemBean.SubBean("营业时间", ""));
        }
        // Only the exact string "1" shows 是; null or any other value shows 否.
        String isInvoice = "1".equals(elmShop.getInvoice_support()) ? "是" : "否";
        li2.add(new NormalItemBean.SubBean("是否提供发票", isInvoice));
        // The stored price and 100D are passed to Arith.div, and its result is printed after a ¥
        // sign.
        String packagePrice = String.format("¥%s", Arith.div(elmShop.getPackage_box_price(), 100D));
        li2.add(new NormalItemBean.SubBean("包装费", packagePrice));
        mItems.add(new NormalItemBean("营业信息", li2));

        List<NormalItemBean.SubBean> li3 = new ArrayList<>();
        String deliveryRegion = "";
        // Same rule as categories: null shows an empty value, otherwise the region count is shown.
        if (elmShop.getDelivery_region() != null) {
            deliveryRegion = String.format("%s个区域", elmShop.getDelivery_region().size());
        }
        li3.add(new NormalItemBean.SubBean("配送区域", deliveryRegion));
        mItems.add(new NormalItemBean("配送信息", li3));

        List<NormalItemBean.SubBean> li4 = new ArrayList<>();
        String phone = elmShop.getPhone();
        li4.add(new NormalItemBean.SubBean("店铺电话", phone));
        String ivrPhone = elmShop.getIvr_phone();
        li4.add(new NormalItemBean.SubBean("订单提醒电话", ivrPhone));
        // Joined the same way as the business hours, with ";" between numbers and the empty-list
        // check guarding substring(1).
        if (elmShop.getService_phones() != null && elmShop.getService_phones().size() > 0) {
            StringBuilder servicePhone = new StringBuilder();
            for (String sp : elmShop.getService_phones()) {
                servicePhone.append(";");
                servicePhone.append(sp);
            }
            String sp = servicePhone.substring(1);
            li4.add(new NormalItemBean.SubBean("客服电话", sp));
        } else {
            li4.add(new NormalItemBean.SubBean("客服电话", ""));
        }
        mItems.add(new NormalItemBean("联系信息", li4));
        // Called once, after all four groups are added, so the adapter redraws the rebuilt list in
        // a single pass.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop_basic;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with REQ_EDIT closes this screen instead of reloading it; other results are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDIT:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
