/*
 * Shows the detail of one shopping-card transaction. The record id comes from the launching
 * intent, is fetched from the server, and is then turned into a header amount, a tip label and a
 * list of label/value rows. The rows and the fetched bean are shared state: the click handler
 * tells rows apart by their left-hand label and reads the bean's out_id and member_id to open the
 * linked balance entry or order. init must run its steps in order, because the click listener
 * needs the adapter and the response needs the list.
 */
package com.calritia.snailshop.view.activity;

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
import com.calritia.snailshop.bean.ShoppingCardRecordDetailBean;
import com.calritia.snailshop.bean.SingleItemBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SingleItemAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCardRecordDetailActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_scrd_price)
    TextView tvScrdPrice;
    @BindView(R.id.tv_scrd_tip)
    TextView tvScrdTip;
    @BindView(R.id.rv_scrd_list)
    RecyclerView rvScrdList;

    /**
     * Adapter built over mItems, so rows added to that list appear after notifyDataSetChanged.
     */
    private SingleItemAdapter mAdapter;
    private List<SingleItemBean> mItems;

    private int mId;

    /**
     * Stays null until the first successful response; initItems and the click handler both read
     * it.
     */
    private ShoppingCardRecordDetailBean mBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_card_record_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Each step depends on the previous one: initEvent sets a listener on the adapter created
        // in initRecycler, and initData starts the request whose result fills that adapter's list.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("购物卡流水详情");
    }

    private void initRecycler() {
        mItems = new ArrayList<>();
        mAdapter = new SingleItemAdapter(mItems);

        // Nested scrolling is turned off so the list scrolls with its parent layout and not on its
        // own.
        rvScrdList.setNestedScrollingEnabled(false);
        rvScrdList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvScrdList);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are matched by their exact label text, so any change to the two clickable
                // labels in initItems must be made here too. Other rows do nothing when tapped.
                if ("关联余额流水号（点击查看）".equals(mItems.get(position).getLeftString())) {
                    MemberBalanceDetailsActivity.start(mContext, mBean.getOut_id());
                } else if ("关联订单号（点击查看）".equals(mItems.get(position).getLeftString())) {
                    // The first argument is true only when the record has a positive member_id.
                    MemberOrderNewActivity.start(mContext, mBean.getMember_id() > 0, String.valueOf(mBean.getOut_id()));
                }
            }
        });
    }

    private void initData() {
        // A missing "id" extra gives 0, and the request is still sent with that value.
        mId = getIntent().getIntExtra("id", 0);
        getRecord();
    }

    private void getRecord() {
        NetApi.getInstance().moduleOne()
                .getShoppingCardRecordDetail(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ShoppingCardRecordDetailBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ShoppingCardRecordDetailBean> entity) {
                        super.onNextWithCatchError(entity);
                        // Error responses and empty data leave mBean and the list as they were, so
                        // the screen keeps whatever it showed before.
                        if (!entity.isError() && entity.getData() != null) {
                            mBean = entity.getData();
                            initItems();
                        }
                    }
                });
    }

    private void initItems() {
        // Guards against a call before any record has loaded.
        if (null == mBean) {
            return;
        }
        tvScrdPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mBean.getAmount())));

        // The list is cleared and rebuilt each time, so a repeated load does not duplicate rows.
        mItems.clear();
        List<SingleItemBean> items = mItems;
        items.add(new SingleItemBean("会员名称", mBean.getMember_name()));
        items.add(new SingleItemBean("购物卡名称", mBean.getShopping_card_name()));
        items.add(new SingleItemBean("结算前余额", String.format("¥%s", NumberUtils.saveTwo(mBean.getPre_number()))));
        items.add(new SingleItemBean("结算后余额", String.format("¥%s", NumberUtils.saveTwo(mBean.getCurrent_number()))));
        // Only action codes 11 and 14 add a clickable linked-id row, placed after the two balance
        // rows. For example, code 14 gives eight rows: name, card, two balances, linked order,
        // operation, operator and time.
        if (mBean.getAction() == 11) {
            items.add(new SingleItemBean("关联余额流水号（点击查看）", String.valueOf(mBean.getOut_id()), true));
        } else if (mBean.getAction() == 14) {
            items.add(new SingleItemBean("关联订单号（点击查看）", String.valueOf(mBean.getOut_id()), true));
        }
        // Each case from 11 to 16 sets the header tip and adds an operation row. Any other code
        // adds neither, which gives six rows and leaves the tip text from the layout.
        switch (mBean.getAction()) {
            case 11://赠送
                tvScrdTip.setText("赠送金额");
                mItems.add(new SingleItemBean("操作方式", "赠送"));

                break;
            case 12:
                tvScrdTip.setText("发卡金额");
                mItems.add(new SingleItemBean("操作方式", "发卡"));

                break;
            case 13:
                tvScrdTip.setText("作废金额");
                mItems.add(new SingleItemBean("操作方式", "作废"));

                break;
            case 14:
                tvScrdTip.setText("消费金额");
                mItems.add(new SingleItemBean("操作方式", "消费"));


                break;
            case 15:
                tvScrdTip.setText("退款金额");
                mItems.add(new SingleItemBean("操作方式", "退款"));

                break;
            case 16:
                tvScrdTip.setText("扣减金额");
                mItems.add(new SingleItemBean("操作方式", "扣减"));

                break;
        }
        // The operator name goes through DefaultUtil.getString before it is shown.
        String operatorName = DefaultUtil.getString(mBean.getOpt_user_name());
        items.add(new SingleItemBean("操作人员", operatorName));
        // The created timestamp is shown as year-month-day hours:minutes.
        String createdTime = DataUtils.stampToDate("yyyy-MM-dd HH:mm", mBean.getCreated());
        items.add(new SingleItemBean("操作时间", createdTime));
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

}
