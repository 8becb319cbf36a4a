/*
 * Renders a commission list with two row kinds: type 0 group headers backed by
 * ClerkCommisssionBean and type 1 category rows backed by its CommissionsBean, each tied to its
 * layout in the constructor. Tapping a header expands or collapses it through the library's
 * expandable-item support, which inserts or removes its category rows below it. Each category row
 * holds a nested ClerkCommisssionProductAdapter that shows at most five products. A load-all flag
 * kept on the row's bean lifts that cap, so the choice survives view recycling.
 */
package com.calritia.snailshop.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ClerkCommisssionBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.activity.MemberOrderNewActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * @备注 抽佣Adapter
 */
public class ClerkCommisssionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public ClerkCommisssionAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_clerk_commission_head);
        addItemType(1, R.layout.item_clerk_commission_sub);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each cast relies on the item type matching its bean class. An item of any other type is
        // left unbound.
        switch (item.getItemType()) {
            //组别头部
            case 0:
                initHead(helper, (ClerkCommisssionBean) item);
                break;
            //子
            case 1:
                initSub(helper, (ClerkCommisssionBean.CommissionsBean) item);
                break;
        }
    }

    /**
     * Fills the header with the period as two yyyy-MM-dd dates, the total count and three money
     * totals from NumberUtils.saveTwo. The arrow points up while the group is expanded.
     */
    private void initHead(BaseViewHolder helper, ClerkCommisssionBean head) {
        helper.setText(R.id.tv_item_co_head_time, String.format("%s至%s", DataUtils.stampToDate("yyyy-MM-dd", head.getStart_time()), DataUtils.stampToDate("yyyy-MM-dd", head.getEnd_time())))
                .setText(R.id.tv_item_co_head_count, String.format("合计：%s", head.getTotal_number()))
                .setText(R.id.tv_item_co_head_wage, NumberUtils.saveTwo(head.getTotal_salary()))
                .setText(R.id.tv_item_co_head_commission, NumberUtils.saveTwo(head.getTotal_commissions()))
                .setText(R.id.tv_item_co_head_sale, NumberUtils.saveTwo(head.getTotal_actual_price()))
                .setImageResource(R.id.iv_item_co_head_arrow, head.isExpanded() ? R.drawable.arrow_u : R.drawable.arrow_d);
        helper.getView(R.id.cl_item_co_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, because expanding an
                // earlier group shifts this header's layout position. The false argument asks for
                // no animation.
                if (head.isExpanded()) {
                    //收起
                    collapse(helper.getLayoutPosition(), false);
                } else {
                    //展开
                    expand(helper.getLayoutPosition(), false);
                }
            }
        });

    }

    private void initSub(BaseViewHolder helper, ClerkCommisssionBean.CommissionsBean sub) {
        // The load-all button is shown only for five or more products, which matches the nested
        // adapter's default cap, so shorter lists never offer it.
        helper.setText(R.id.tv_item_co_sub_product, String.format("%sx%s", DefaultUtil.getMaxLengthText(sub.getCategory_name(), 8), NumberUtils.saveInt(sub.getTotal_number())))
                .setText(R.id.tv_item_co_sub_sale, String.format("销售总金额：%s", NumberUtils.saveTwo(sub.getActual_price())))
                .setText(R.id.tv_item_co_sub_commission, NumberUtils.saveTwo(sub.getTotal_commissions()))
                .setGone(R.id.tv_item_co_sub_load_all, sub.getProducts() != null && sub.getProducts().size() >= 5);
        initProducts(helper, sub);
    }

    private void initProducts(BaseViewHolder helper, ClerkCommisssionBean.CommissionsBean sub) {
        RecyclerView view = helper.getView(R.id.rv_item_co_sub_products);
        // With no product list the nested list is hidden and no listeners are wired. The load-all
        // button is already hidden above in that case.
        if (sub.getProducts() == null) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // A new nested adapter is built on every bind and seeded from the bean's flag, so a
        // recycled row shows the state chosen for its own data.
        ClerkCommisssionProductAdapter adapter = new ClerkCommisssionProductAdapter(sub.getProducts());
        adapter.setmIsLoadAll(sub.isLoadAll());
        view.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the order screen for the tapped product's order id. The cast requires the
                // adapter's context to be an Activity.
                MemberOrderNewActivity.start((Activity) mContext, String.valueOf(sub.getProducts().get(position).getOrder_id()));
            }
        });
        TextView load = helper.getView(R.id.tv_item_co_sub_load_all);
        load.setText(sub.isLoadAll() ? "收起" : "加载更多");
        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the bean and relabels the button. It then passes the flag to
                // the nested adapter and refreshes it, so the list grows to all products or
                // shrinks back to five.
                if (sub.isLoadAll()) {
                    //收起
                    sub.setLoadAll(false);
                    load.setText("加载更多");
                } else {
                    //展开
                    sub.setLoadAll(true);
                    load.setText("收起");
                }
                adapter.setmIsLoadAll(sub.isLoadAll());
                adapter.notifyDataSetChanged();
            }
        });
    }

}
