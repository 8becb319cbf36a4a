/*
 * Binds one order's activity groups into rows, and each row hosts two nested lists: the activity's
 * products and the sales staff taken from its first product. The parent convert builds a fresh
 * ActivitiesProductsAdapter and OrderCommissionAdapter on every bind. It routes their child clicks
 * to product detail, to an EventBus refund-delete event, to amount and pay-way dialogs that edit
 * the product bean in place, or to the OrderCommissionListener. The isRefundOrder and mMemberId
 * flags are read at bind time, so they must be set before the list binds, or the rows rebound
 * after a change. In refund mode the product rows switch from normal actions to editable refund
 * fields.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.PayWayDialog;
import com.calritia.snailshop.dataBean.OrderMsgNew;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.activity.ProductDetailActivity;
import com.calritia.snailshop.view.customview.PayWayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.bean.MemberPetEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Parent adapter with one row per activity; it owns the listener and the flags that are passed
 * down to both nested adapters.
 */
public class MemberOrderNewActivitiesAdapter extends BaseQuickAdapter<OrderMsgNew.ActivityBean, BaseViewHolder> {

    /**
     * Copied into each nested adapter when it is created. When true it disables the add-sale,
     * commission and pet-row clicks.
     */
    private boolean isRefundOrder = false;

    /**
     * May stay null. Every click path checks it before calling, so commission and add-sale taps
     * simply do nothing without it.
     */
    private OrderCommissionListener orderCommissionListener;

    /**
     * Only used to decide whether the pet row is shown, and only when it is above zero.
     */
    private int mMemberId;

    public MemberOrderNewActivitiesAdapter(List<OrderMsgNew.ActivityBean> data) {
        super(R.layout.item_member_order_new_activities, data);
    }


    public void setOrderCommissionListener(OrderCommissionListener orderCommissionListener) {
        this.orderCommissionListener = orderCommissionListener;
    }


    @Override
    protected void convert(BaseViewHolder holder, OrderMsgNew.ActivityBean orderActivityBean) {

        holder.setText(R.id.tv_member_order_new_activities_title, orderActivityBean.getName());

        // The nested product adapter is rebuilt on every bind, so its click listener always
        // captures the current activity bean and holder.
        if (ArrayUtil.isNotNullAndEmpty(orderActivityBean.getOrder_products())) {
            RecyclerView productsRv = holder.itemView.findViewById(R.id.rv_member_order_new_activities_list);
            productsRv.setNestedScrollingEnabled(false);
            productsRv.setLayoutManager(new LinearLayoutManager(mContext));
            ActivitiesProductsAdapter productsAdapter = new ActivitiesProductsAdapter(orderActivityBean.getOrder_products());
            productsAdapter.setRefundOrder(isRefundOrder);
            productsAdapter.bindToRecyclerView(productsRv);
            productsAdapter.notifyDataSetChanged();
            productsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // pp is the activity row's position in this adapter and pp2 the product's index
                // inside that activity; the refund-delete event carries both.
                int pp = holder.getLayoutPosition();
                int pp2 = position;
                OrderMsgNew.ActivityBean.OrderProductsBean orderProductsBean = orderActivityBean.getOrder_products().get(position);
                switch (view.getId()) {
                    case R.id.ll_item_new_member_order_product:
                        toProductDetail("" + orderProductsBean.getProduct_id());
                        break;
                    case R.id.tv_item_new_member_order_product_add_sale:
                        // Adding a salesperson is ignored in refund mode or when no listener is
                        // set. The listener receives the product index, not a sales-list index.
                        if (!isRefundOrder && null != orderCommissionListener) {
                            orderCommissionListener.onAddClick(orderActivityBean, view, position);
                        }
                        break;
                    case R.id.tv_item_new_member_order_product_delete:
                        //退货商品删除
                        EventBus.getDefault().post(new EventTags.ActivityProductRefundEvent(pp, pp2));
                        break;
                    case R.id.tv_item_new_member_order_product_refund_refund_num:
                        new MaterialDialog.Builder(mContext)
                                .title("退回金额")
                                .inputType(8194)
                                .input(orderProductsBean.getRefund_temp_price() < 0 ? orderProductsBean.getActual_price() + "" : orderProductsBean.getRefund_temp_price() + "", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        // Empty input leaves the stored amount unchanged.
                                        // Non-numeric input shows a toast and is likewise dropped.
                                        if (TextUtils.isEmpty(input)) {
                                            return;
                                        }
                                        if (!StringUtils.isStringIsDouble(input.toString())) {
                                            ToastUtils.showSingleToast("请输入正确的数字");
                                            return;
                                        }
                                        // Writing into the bean and then redrawing only that
                                        // product row makes the partial-refund branch of the
                                        // nested convert show the new amount.
                                        orderProductsBean.setRefund_temp_price(Double.parseDouble(input.toString()));
                                        productsAdapter.notifyItemChanged(position);
                                    }
                                }).build().show();
                        break;
                    case R.id.tv_item_new_member_order_product_refund_refund_way:
                        // Pay way 23 is the one the nested convert labels as 购物卡. It is locked
                        // here, and the return leaves the click listener without opening the
                        // dialog.
                        if (orderProductsBean.getRefund_pay_way() == 23) {
                            ToastUtils.showSingleToast("购物卡消费不可更改退款方式");
                            return;
                        }
                        // The dialog gets the current refund way, the refund scene's ordinal and
                        // the order id. The cast requires mContext to be an AppCompatActivity, or
                        // a ClassCastException is thrown.
                        PayWayDialog.newInstance(orderProductsBean.getRefund_pay_way(), PayWayView.PayScene.REFUND_ORDER.ordinal(),
                                orderProductsBean.getOrder_id()).singleListener(payWay -> {
                            orderProductsBean.setRefund_pay_way(payWay);
                            productsAdapter.notifyItemChanged(position);
                        }).show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");

                        break;
                    default:
                        break;
                }
            });
        }


        // Stays false for a null or empty product list. Otherwise it is true only if every product
        // has is_refund above zero; for example, flags 1, 1, 0 give false at the third product.
        boolean isAllRefund = false;
        if (ArrayUtil.isNotNullAndEmpty(orderActivityBean.getOrder_products())) {
            isAllRefund = true;
            for (OrderMsgNew.ActivityBean.OrderProductsBean orderProductsBean : orderActivityBean.getOrder_products()) {
                if (orderProductsBean.getIs_refund() <= 0) {
                    isAllRefund = false;
                    break;
                }
            }
        }

        // The all-refunded result also locks the sales list, so it must be computed before this
        // call.
        initCommission(holder, orderActivityBean, isAllRefund);

        // In BaseQuickAdapter, setGone(id, true) makes the view visible. The pet row therefore
        // appears only when mMemberId is positive.
        holder.setGone(R.id.ll_item_new_member_order_activities_pet, mMemberId > 0)
                .setText(R.id.tv_item_new_member_order_activities_pet, getMemberPetStr(orderActivityBean.getMember_pets()));

        // The pet row is registered as clickable only outside refund mode and when at least one
        // product is not yet refunded.
        if (!isRefundOrder && !isAllRefund) {
            holder.addOnClickListener(R.id.ll_item_new_member_order_activities_pet);
        }

    }

    /**
     * Joins pet names with 、 and adds the species in parentheses when species info exists. A null
     * or empty list gives 未关联.
     */
    private String getMemberPetStr(List<MemberPetEntity> pets) {
        if (ArrayUtil.isNullOrEmpty(pets)) {
            return "未关联";
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < pets.size(); i++) {
            MemberPetEntity petEntity = pets.get(i);
            // Each name is preceded by the separator and substring(1) drops the first one. For
            // example, pets A (species X) and B give "、A(X)、B", which becomes "A(X)、B".
            builder.append("、").append(petEntity.getName());
            if (petEntity.getSpecies_info() != null) {
                builder.append("(").append(petEntity.getSpecies_info().getName()).append(")");
            }
        }

        return builder.substring(1);
    }

    public void setRefundOrder(boolean refundOrder) {
        isRefundOrder = refundOrder;
    }

    public void setmMemberId(int mMemberId) {
        this.mMemberId = mMemberId;
    }

    /**
     * 进入商品详情
     */
    private void toProductDetail(String item_id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("productId", item_id);
        intent.putExtras(bundle);
        intent.setClass(mContext, ProductDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * @param holder
     * @param orderActivityBean
     * @param isAllRefund       是否全退，业务员列表可切换开关
     */
    private void initCommission(BaseViewHolder holder, OrderMsgNew.ActivityBean orderActivityBean, boolean isAllRefund) {

        RecyclerView recyclerView = holder.getView(R.id.rv_member_order_new_activities_sales);

        // The sales list always comes from the first product's sale_users. With no products, or a
        // null list there, the whole sales view is hidden.
        if (null == orderActivityBean.getOrder_products()
                || orderActivityBean.getOrder_products().size() <= 0
                || null == orderActivityBean.getOrder_products().get(0)
                .getSale_users()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        OrderCommissionAdapter adapter = new OrderCommissionAdapter(
                orderActivityBean.getOrder_products().get(0).getSale_users());
        adapter.setRefundOrder(isRefundOrder);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);

        // Taps are swallowed in refund mode, for fully refunded activities or without a listener.
        // View ids other than the four cases are ignored.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (isRefundOrder || isAllRefund || orderCommissionListener == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.fl_item_oc_del:
                    orderCommissionListener.onDelClick(orderActivityBean, view, position);
                    break;
                case R.id.tv_item_oc_switch:
                    orderCommissionListener.onSwitchClick(orderActivityBean, view, position);
                    break;
                case R.id.tv_item_oc_commission:
                    orderCommissionListener.onCommissionClick(orderActivityBean, view, position);
                    break;
                case R.id.tv_item_oc_commission_amount:
                    orderCommissionListener.onCommissionAmountClick(orderActivityBean, view, position);
                    break;
            }
        });
    }

    private void changeRefundWay() {

    }


    /**
     * Product rows inside one activity. Binding also writes back a derived refund pay way into the
     * bean when none is set yet.
     */
    public static class ActivitiesProductsAdapter extends BaseQuickAdapter<OrderMsgNew.ActivityBean.OrderProductsBean, BaseViewHolder> {

        /**
         * Set by the parent right after construction and before binding, so every row of one
         * instance uses the same mode.
         */
        private boolean isRefundOrder = false;


        public void setRefundOrder(boolean refundOrder) {
            isRefundOrder = refundOrder;
        }

        public ActivitiesProductsAdapter(List<OrderMsgNew.ActivityBean.OrderProductsBean> data) {
            super(R.layout.item_new_member_order_product, data);
        }


        @Override
        protected void convert(BaseViewHolder holder, OrderMsgNew.ActivityBean.OrderProductsBean orderProductsBean) {

            // A missing head image gives an empty URL, and Glide then shows the goods_default
            // drawable as placeholder, error or fallback image.
            String url = orderProductsBean.getHead_image() != null ? orderProductsBean.getHead_image().getImage_url() : "";
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(url)
                    .error(R.drawable.goods_default)
                    .placeholder(R.drawable.goods_default)
                    .fallback(R.drawable.goods_default)
                    .dontAnimate()
                    .into((ImageView) holder.itemView.findViewById(R.id.iv_item_new_member_order_product_head));



            // Recycled holders may still show refund widgets from an earlier item, so every
            // optional view is first reset to gone and later branches re-show what applies. The
            // out price shown is the line total, for example 12.5 × 3 = 37.5 after trim0.
            holder.setText(R.id.tv_item_new_member_order_product_categoryName, orderProductsBean.getCategory_name())
                    .setText(R.id.tv_item_new_member_order_productr_name, orderProductsBean.getName() + DefaultUtil.getString(orderProductsBean.getSpecifications()))
                    .setText(R.id.tv_item_new_member_order_product_number, "x" + orderProductsBean.getOrder_number())
                    .setText(R.id.tv_item_new_member_order_product_outPrice, NumberUtil.trim0(orderProductsBean.getOut_price() * orderProductsBean.getOrder_number()))
                    .setText(R.id.tv_item_new_member_order_product_actualPrice, NumberUtil.trim0(orderProductsBean.getActual_price()))
                    .setGone(R.id.tv_item_new_member_order_product_status, false)
                    .setGone(R.id.rl_item_new_member_order_product_refund_way, false)
                    .setGone(R.id.rl_item_new_member_order_product_refund_num, false)
                    .setGone(R.id.ll_item_new_member_order_product_sale_name, false)
                    .setGone(R.id.view_item_new_member_order_product_refund_way, false)
                    .setGone(R.id.view_item_new_member_order_product_refund_num, false)
                    .setGone(R.id.view_item_new_member_order_product_sale_name, false)
                    .setGone(R.id.view_item_new_member_order_product_refund_sale_name, false)
                    .addOnClickListener(R.id.ll_item_new_member_order_product)
                    .addOnClickListener(R.id.tv_item_new_member_order_product_add_sale).addOnClickListener(R.id.tv_item_new_member_order_product_delete);

            holder.setText(R.id.tv_item_new_member_order_product_disCount,
                    NumberUtil.trim0(orderProductsBean.getDiscount()));


            // 判断可退数量再选
            SwipeMenuLayout swipeMenuLayout = holder.itemView.findViewById(R.id.swipe_item_new_member_order_produc_order);
            // Swiping starts enabled, is switched off for refunded products with no remaining
            // quantity, and is always switched off in refund mode.
            swipeMenuLayout.setSwipeEnable(true);
            // 已退
            if (orderProductsBean.getIs_refund() > 0) {
                swipeMenuLayout.setSwipeEnable(!(orderProductsBean.getRemnant_order_number() == 0));
                holder.setText(R.id.tv_item_new_member_order_product_status,
                        String.format("(已退x%s)", orderProductsBean.getTotal_refund_number()))
                        .setGone(R.id.tv_item_new_member_order_product_status, true);
            }

            if (isRefundOrder) {
                swipeMenuLayout.setSwipeEnable(false);
                holder.setGone(R.id.ll_item_new_member_order_product_normal_action, false)
                        .setGone(R.id.ll_item_new_member_order_product_refund_action, true)
                        .setText(R.id.tv_item_new_member_order_product_refund_modify_sale,
                                orderProductsBean.getSale_name());

                // 全退
                if (orderProductsBean.getRemnant_order_number() == 0) {
                    holder.setText(R.id.tv_item_new_member_order_product_refund_refund_num,
                            NumberUtil.trim0(orderProductsBean.getRefund_price()));
                } else {
                    // 部分退款
                    holder.setText(R.id.tv_item_new_member_order_product_refund_refund_num,
                            NumberUtil.trim0(orderProductsBean.getRefund_temp_price() < 0 ? orderProductsBean.getActual_price() - orderProductsBean.getTotal_refund_price() : orderProductsBean.getRefund_temp_price()))
                            .addOnClickListener(R.id.tv_item_new_member_order_product_refund_refund_num)
                            .addOnClickListener(R.id.tv_item_new_member_order_product_refund_refund_way);
                }

                RadioGroup radioGroup = holder.getView(R.id.rg_item_new_member_order_product_refund_type);
                // The old listener is removed first so that checking a button for this row does
                // not fire it and overwrite refund_type on the bean.
                radioGroup.setOnCheckedChangeListener(null);

                // refund_type 1 selects the second button and any other value the first; the
                // listener below maps them back to 1 and 0.
                radioGroup.check(orderProductsBean.getRefund_type() == 1 ?
                        R.id.rb_item_new_member_order_product_refund_type2 :
                        R.id.rb_item_new_member_order_product_refund_type1);

                // 售后不允许修改退货方式
                if (orderProductsBean.getIs_server() == 1) {
                    holder.setGone(R.id.ll_item_new_member_order_product_refund_type, false)
                            .setGone(R.id.view_item_new_member_order_product_refund_type, false);
                } else {
                    holder.setGone(R.id.ll_item_new_member_order_product_refund_type, true)
                            .setGone(R.id.view_item_new_member_order_product_refund_type, true);
                    radioGroup.check(orderProductsBean.getRefund_type() != 1 ?
                            R.id.rb_item_new_member_order_product_refund_type1 :
                            R.id.rb_item_new_member_order_product_refund_type2);
                    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        if (checkedId == R.id.rb_item_new_member_order_product_refund_type1) {
                            orderProductsBean.setRefund_type(0);
                        } else {
                            orderProductsBean.setRefund_type(1);
                        }
                    });
                }

                // 已全退
                if (orderProductsBean.getRemnant_order_number() == 0) {
                    holder.setGone(R.id.ll_item_new_member_order_product_refund_type, false)
                            .setGone(R.id.view_item_new_member_order_product_refund_type, false)
                            .setGone(R.id.ll_item_new_member_order_product_refund_info, false)
                            .setGone(R.id.view_item_new_member_order_product_refund_refund_num, false);
                    holder.setBackgroundRes(R.id.ll_item_new_member_order, R.color.color_FA);
                } else {
                    holder.setBackgroundRes(R.id.ll_item_new_member_order, R.color.color_FFF3F3);
                }

            } else {
                holder.setGone(R.id.ll_item_new_member_order_product_normal_action, true)
                        .setGone(R.id.ll_item_new_member_order_product_refund_action, false);
                holder.setBackgroundRes(R.id.ll_item_new_member_order, R.color.color_FA);
            }

            String refundWayStr;
            // A refund pay way of 0 means none is set yet. The code derives one from the original
            // pay ways and stores it in the bean, so later binds take the else branch.
            if (orderProductsBean.getRefund_pay_way() == 0) {
                StringBuilder stringBuilder = new StringBuilder();
                if (orderProductsBean.getPay_way_int() != null) {
                    for (int payWay : orderProductsBean.getPay_way_int()) {
                        stringBuilder.append(",").append(payWay);
                    }
                }
                // The pay ways are joined with commas, for example [1, 4] gives "1,4". A null or
                // empty list gives "".
                String payWays = stringBuilder.length() == 0 ? "" : stringBuilder.substring(1);

                // contains works on the whole joined string, so any part of it holding 23 makes it
                // choose 23.
                if (!TextUtils.isEmpty(payWays) && payWays.contains("23")){
                    orderProductsBean.setRefund_pay_way(23);
                    refundWayStr = "购物卡";
                }else if (!TextUtils.isEmpty(payWays)
                        && !"6".equals(payWays) && !"8".equals(payWays) && !"9".equals(payWays)) {
                    if (!TextUtils.isEmpty(payWays) && payWays.contains(",")) {
                        // With several pay ways only the first is used, for example "1,4" gives 1
                        // and its name.
                        String finalWay = payWays.split(",")[0];
                        refundWayStr = GetActualValues.getRefundWayName(finalWay);
                        orderProductsBean.setRefund_pay_way(NumberUtils.stringToInt(finalWay));
                    } else {
                        refundWayStr = GetActualValues.getRefundWayName(payWays);
                        orderProductsBean.setRefund_pay_way(NumberUtils.stringToInt(payWays));
                    }
                } else {
                    if (orderProductsBean.getMember_id() != 0) {
                        refundWayStr = "余额";
                    } else {
                        refundWayStr = "现金";
                    }
                    // A member gets 余额 with pay way 5 and a non-member gets 现金 with 3; the label
                    // and the stored value are set together.
                    orderProductsBean.setRefund_pay_way(orderProductsBean.getMember_id() != 0 ? 5 : 3);
                }

            } else {
                refundWayStr = GetActualValues.getRefundWayName("" + orderProductsBean.getRefund_pay_way());
            }

            // The text is always set. The way field is hidden only for products already marked
            // refunded.
            if (orderProductsBean.getIs_refund() > 0) {
                holder.setGone(R.id.tv_item_new_member_order_product_refund_refund_way, false)
                        .setText(R.id.tv_item_new_member_order_product_refund_refund_way, refundWayStr);
            } else {
                holder.setGone(R.id.tv_item_new_member_order_product_refund_refund_way, true)
                        .setText(R.id.tv_item_new_member_order_product_refund_refund_way,
                                refundWayStr);
            }


            holder.setGone(R.id.tv_item_new_member_order_product_split, false);

            // The split marker is shown only when split_out_id is positive; the other split view
            // is always hidden.
            holder.setText(R.id.tv_item_new_member_order_product_split_tip, "(拆)")
                    .setGone(R.id.tv_item_new_member_order_product_split_tip, orderProductsBean.getSplit_out_id() > 0);
        }
    }


    /**
     * Callbacks for the commission and add-sale taps. position is the index in the sales list, or
     * the product index for onAddClick.
     */
    public interface OrderCommissionListener {

        void onDelClick(OrderMsgNew.ActivityBean orderActivityBean, View view, int position);

        void onSwitchClick(OrderMsgNew.ActivityBean orderActivityBean, View view, int position);

        void onCommissionClick(OrderMsgNew.ActivityBean orderActivityBean, View view, int position);

        void onCommissionAmountClick(OrderMsgNew.ActivityBean orderActivityBean, View view, int position);

        void onAddClick(OrderMsgNew.ActivityBean orderActivityBean, View view, int position);
    }
}
