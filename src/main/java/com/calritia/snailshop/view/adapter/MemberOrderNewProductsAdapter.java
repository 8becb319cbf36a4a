/*
 * Binds an order's product rows as one of two layouts: type 0 is a regular product row and type 1
 * is a gift row. In refund mode, convert first works out a refund-way label for each item and may
 * write a refund_pay_way id back into the bean, then sends the item to the binder for its type.
 * The regular-row binder also builds a nested commission list for each product and passes that
 * list's clicks to OrderCommissionListener. The flags isRefundOrder and isBatchRefund, and the
 * values orderAction and mMemberId, are set through setters and read on every bind, so rows bound
 * before a setter call keep the old look.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.OrderMsgNew.ProductsBean;
import com.calritia.snailshop.dataBean.Pay;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.bean.MemberPetEntity;

import java.util.List;

/**
 * Multi-type adapter whose layout is picked by each ProductsBean's item type, 0 or 1, as
 * registered in the constructor.
 */
public class MemberOrderNewProductsAdapter extends BaseMultiItemQuickAdapter<ProductsBean, BaseViewHolder> {

    private boolean isBatchRefund = false;
    private boolean isRefundOrder = false;
    private int mMemberId;
    /**
     * Only compared with 8 in setDefaultRefundWay, where it allows a default refund way to be
     * filled in.
     */
    private int orderAction;

    public MemberOrderNewProductsAdapter(List<ProductsBean> data) {
        super(data);
        addItemType(0, R.layout.item_new_member_order_product);
        addItemType(1, R.layout.item_cash_order_send_product);
    }

    private OrderCommissionListener orderCommissionListener;

    /**
     * Callbacks for taps inside the nested commission list; each gets the owning product and the
     * tapped row's position within that nested list, not within this adapter.
     */
    public interface OrderCommissionListener {
        void onDelClick(ProductsBean productsBean, View view, int pos);

        void onCommissionClick(ProductsBean productsBean, View view, int pos);

        void onCommissionAmountClick(ProductsBean productsBean, View view, int pos);

        void onSwitchClick(ProductsBean productsBean, View view, int pos);
    }

    public void setOrderCommissionListener(OrderCommissionListener orderCommissionListener) {
        this.orderCommissionListener = orderCommissionListener;
    }

    public void setOrderAction(int orderAction) {
        this.orderAction = orderAction;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductsBean item) {
        // Stays empty unless this is a refund order, so the gift binder never needs it.
        String refundWay = "";
        String head_image = "";
        ProductsBean.ImagesBean mHeadImage = item.getHead_image();
        if (mHeadImage != null) {
            head_image = item.getHead_image().getImage_url();
        }

        if (isRefundOrder) {
            // May set refund_pay_way first (only when orderAction is 8), in which case the
            // inference below is skipped.
            setDefaultRefundWay(item);
            if (item.getRefund_pay_way() == 0) {
                // 未设置退款方式时，根据支付方式推断
                StringBuilder payWays = new StringBuilder();
                // Joins the pay-way ids into a comma list, e.g. [2, 23] gives ",2,23" and then
                // "2,23"; an empty or null list gives "".
                if (item.getPay_way_int() != null) {
                    for (int payWay : item.getPay_way_int()) {
                        payWays.append(",").append(payWay);
                    }
                }
                refundWay = payWays.length() == 0 ? "" : payWays.substring(1);
                // Matches "23" anywhere in the joined text; the item is then set to refund by pay
                // way 23 with a fixed label.
                if (!TextUtils.isEmpty(refundWay) && refundWay.contains("23")) {
                    item.setRefund_pay_way(23);
                    refundWay = "购物卡";
                } else if (!TextUtils.isEmpty(refundWay) && (!"6".equals(refundWay)
                        && !"8".equals(refundWay) && !"9".equals(refundWay))) {
                    // For several pay ways, the first id is used, e.g. "2,5" labels and stores way
                    // 2.
                    if (!TextUtils.isEmpty(refundWay) && refundWay.contains(",")) {
                        String[] refundWaySplit = refundWay.split(",");
                        refundWay = GetActualValues.getRefundWayName(refundWaySplit[0]);
                        item.setRefund_pay_way(NumberUtils.stringToInt(refundWaySplit[0]));
                    } else {
                        String refundWayId = refundWay;
                        refundWay = GetActualValues.getRefundWayName(refundWayId);
                        item.setRefund_pay_way(NumberUtils.stringToInt(refundWayId));
                    }
                } else {
                    // Reached when no pay way is known or the only pay way is 6, 8 or 9: members
                    // default to way 5 and non-members to way 3.
                    refundWay = item.getMember_id() != 0 ? "余额" : "现金";
                    item.setRefund_pay_way(item.getMember_id() != 0 ? 5 : 3);
                }

            } else {
                // An id that was already set only needs its label looked up.
                refundWay = GetActualValues.getRefundWayName("" + item.getRefund_pay_way());
            }
        }

        // Item types other than 0 and 1 bind nothing.
        switch (item.getItemType()) {
            case 0: {
                convertNormalProduct(helper, item, head_image, refundWay);
                break;
            }
            case 1: {
                convertGiftProduct(helper, item, head_image);
                break;
            }
        }
    }

    private void convertGiftProduct(BaseViewHolder helper, ProductsBean item, String head_image) {
        ((SwipeMenuLayout) helper.getView(R.id.swipe_co_send_product)).setSwipeEnable(item.getRemnant_order_number() != 0);
        // The same default drawable is used for error, placeholder and fallback, so an empty
        // head_image still shows an image.
        GlideApp.with(mContext)
                .asBitmap()
                .load(head_image)
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default).fallback(R.drawable.goods_default)
                .dontAnimate()
                .into((ImageView) helper.itemView.findViewById(R.id.iv_item_co_send_product));
        helper.setText(R.id.tv_item_co_send_product_name, item.getName())
                .setText(R.id.tv_item_co_send_product_num, String.format("x%s", item.getOrder_number()))
                .setText(R.id.tv_item_co_send_product_desc, item.getGift_desc())
                .setText(R.id.tv_item_co_send_product_delete, "退货")
                .setText(R.id.tv_item_co_send_product_status, String.format("(已退x%s)", item.getTotal_refund_number()))
                .setGone(R.id.tv_item_co_send_product_status, item.getIs_refund() == 1)
                .addOnClickListener(R.id.rl_item_co_send_product)
                .addOnClickListener(R.id.tv_item_co_send_product_delete);
    }

    //常规商品
    private void convertNormalProduct(BaseViewHolder helper, ProductsBean item, String head_image, String refundWay) {
        // Glide
        GlideApp.with(mContext)
                .asBitmap()
                .load(head_image)
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default).fallback(R.drawable.goods_default)
                .dontAnimate()
                .into((ImageView) helper.itemView.findViewById(R.id.iv_item_new_member_order_product_head));
        helper.setText(R.id.tv_item_new_member_order_product_categoryName, item.getCategory_name())
                .setText(R.id.tv_item_new_member_order_productr_name, item.getName() + (item.getSpecifications() != null ? item.getSpecifications() : ""))
                .setText(R.id.tv_item_new_member_order_product_number, "x" + item.getOrder_number())
                .setText(R.id.tv_item_new_member_order_product_outPrice, NumberUtil.trim0(item.getOut_price() * item.getOrder_number()))
                .setText(R.id.tv_item_new_member_order_product_actualPrice, NumberUtil.trim0(item.getActual_price()))
                .addOnClickListener(R.id.ll_item_new_member_order_product);

        // Fills the sales list that belongs to the current mode, refund or normal.
        initCommission(helper, item);

        helper.setText(R.id.tv_item_new_member_order_product_disCount, NumberUtil.trim0(item.getDiscount()));

        // 退货商品
        SwipeMenuLayout swipeMenuLayout = helper.itemView.findViewById(R.id.swipe_item_new_member_order_produc_order);
        // Recycled holders may still carry a disabled swipe, so it is reset here; the refund
        // branches below may turn it off again.
        swipeMenuLayout.setSwipeEnable(true);
        // For a partly or fully refunded item, the swipe and the add-sale click are kept only
        // while quantity remains.
        if (item.getIs_refund() > 0) {
            swipeMenuLayout.setSwipeEnable(item.getRemnant_order_number() != 0);
            helper.setText(R.id.tv_item_new_member_order_product_status, String.format("(已退x%s)", item.getTotal_refund_number())).setGone(R.id.tv_item_new_member_order_product_status, true)
                    .addOnClickListener(R.id.tv_item_new_member_order_product_delete)
                    .addOnClickListener(R.id.tv_item_new_member_order_product_split);
            if (item.getRemnant_order_number() != 0) {
                helper.addOnClickListener(R.id.tv_item_new_member_order_product_add_sale);
            }
            // In batch refund, the refund way comes from the item's pay list rather than from
            // refundWay computed above.
            if (isBatchRefund == true) {
                helper.setGone(R.id.rl_item_new_member_order_product_refund_way, true)
                        .setGone(R.id.rl_item_new_member_order_product_refund_num, true)
                        .setGone(R.id.view_item_new_member_order_product_refund_way, true)
                        .setGone(R.id.view_item_new_member_order_product_refund_num, true)
                        .setText(R.id.tv_item_new_member_order_product_refund_way, getRefundWay(item))
                        .setText(R.id.tv_item_new_member_order_product_refund_num, NumberUtil.trim0(item.getRefund_price()));
            } else {
                helper.setGone(R.id.rl_item_new_member_order_product_refund_way, false)
                        .setGone(R.id.rl_item_new_member_order_product_refund_num, false)
                        .setGone(R.id.view_item_new_member_order_product_refund_way, false)
                        .setGone(R.id.view_item_new_member_order_product_refund_num, false);
            }
        } else {
            // For an item never refunded, all refund rows are hidden and every action, including
            // the pet link, is clickable.
            helper.setGone(R.id.tv_item_new_member_order_product_status, false)
                    .setGone(R.id.rl_item_new_member_order_product_refund_way, false)
                    .setGone(R.id.rl_item_new_member_order_product_refund_num, false)
                    .setGone(R.id.view_item_new_member_order_product_refund_way, false)
                    .setGone(R.id.view_item_new_member_order_product_refund_num, false)
                    .addOnClickListener(R.id.tv_item_new_member_order_product_add_sale)
                    .addOnClickListener(R.id.tv_item_new_member_order_product_delete)
                    .addOnClickListener(R.id.tv_item_new_member_order_product_split)
                    .addOnClickListener(R.id.ll_item_new_member_order_product_pet);
        }
        if (isRefundOrder) {
            // 退款单
            swipeMenuLayout.setSwipeEnable(false);
            // The refund action panel replaces the normal one; swiping is always off here,
            // whatever the branches above set.
            helper.setGone(R.id.ll_item_new_member_order_product_normal_action, false)
                    .setGone(R.id.ll_item_new_member_order_product_refund_action, true)
                    .setText(R.id.tv_item_new_member_order_product_refund_modify_sale, item.getSale_name());
            if (item.getRemnant_order_number() == 0) {
                helper.setText(R.id.tv_item_new_member_order_product_refund_refund_num, NumberUtil.trim0(item.getRefund_price()));
            } else {
                // A negative refund_temp_price means no amount has been entered, so the default is
                // actual price minus once-card deduction minus amount already refunded, e.g. 100 −
                // 20 − 30 = 50.
                helper.setText(R.id.tv_item_new_member_order_product_refund_refund_num, NumberUtil.trim0(item.getRefund_temp_price() < 0 ? (item.getActual_price() - item.getOnce_card_deduction() - item.getTotal_refund_price()) : item.getRefund_temp_price()))
                        .addOnClickListener(R.id.tv_item_new_member_order_product_refund_refund_num)
                        .addOnClickListener(R.id.tv_item_new_member_order_product_refund_refund_way);
            }
            // Both branches set the same label.
            if (item.getIs_refund() > 0) {
                helper.setText(R.id.tv_item_new_member_order_product_refund_refund_way, refundWay);
            } else {
                helper.setText(R.id.tv_item_new_member_order_product_refund_refund_way, refundWay);
            }
            RadioGroup rgType = helper.getView(R.id.rg_item_new_member_order_product_refund_type);
            if (item.getIs_server() == 1) {
                // 服务商品不显示退款类型
                helper.setGone(R.id.ll_item_new_member_order_product_refund_type, false)
                        .setGone(R.id.view_item_new_member_order_product_refund_type, false);
            } else {
                helper.setGone(R.id.ll_item_new_member_order_product_refund_type, true)
                        .setGone(R.id.view_item_new_member_order_product_refund_type, true);
                // The old listener is removed before check() so the programmatic selection does
                // not write into this item, or into an item bound earlier to this recycled holder.
                rgType.setOnCheckedChangeListener(null);
                // A refund_type of 1 selects the second button; any other value selects the first.
                rgType.check(item.getRefund_type() == 1 ? R.id.rb_item_new_member_order_product_refund_type2 : R.id.rb_item_new_member_order_product_refund_type1);
                rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == R.id.rb_item_new_member_order_product_refund_type1) {
                            // The choice is written straight into the bound bean, which the caller
                            // can read later.
                            item.setRefund_type(0);
                        } else {
                            item.setRefund_type(1);
                        }
                    }
                });
            }
            // A fully refunded item hides the type, info and amount rows, overriding the
            // visibility set just above even for non-service items.
            if (item.getRemnant_order_number() == 0) {
                helper.setGone(R.id.ll_item_new_member_order_product_refund_type, false)
                        .setGone(R.id.view_item_new_member_order_product_refund_type, false)// 退款类型
                        .setGone(R.id.ll_item_new_member_order_product_refund_info, false)// 退款信息
                        .setGone(R.id.view_item_new_member_order_product_refund_refund_num, false);// 退款金额
                helper.setBackgroundRes(R.id.ll_item_new_member_order, R.color.color_FA);
            } else {
                helper.setBackgroundRes(R.id.ll_item_new_member_order, R.color.color_FFF3F3);
            }
            // Pet rows show only when a member id greater than zero has been set.
            helper.setGone(R.id.ll_item_new_member_order_product_refund_pet, mMemberId > 0)
                    .setText(R.id.tv_item_new_member_order_product_refund_pet, getMemberPetStr(item.getMember_pets()));
        } else {
            // 非退款单
            helper.setGone(R.id.ll_item_new_member_order_product_normal_action, true)
                    .setGone(R.id.ll_item_new_member_order_product_refund_action, false);
            helper.setBackgroundRes(R.id.ll_item_new_member_order, R.color.color_FA);
            helper.setGone(R.id.ll_item_new_member_order_product_pet, mMemberId > 0)
                    .setText(R.id.tv_item_new_member_order_product_pet, getMemberPetStr(item.getMember_pets()));
        }
        // 拆分赠送
        helper.setText(R.id.tv_item_new_member_order_product_split_tip, (item.getSplit_out_id() > 0 && item.getIs_gift() == 1) ? "(拆/赠)" : item.getSplit_out_id() > 0 ? "(拆)" : item.getIs_gift() == 1 ? "(赠)" : "")
                .setGone(R.id.tv_item_new_member_order_product_split_tip, item.getSplit_out_id() > 0 || item.getIs_gift() == 1);
    }

    //拼接商品关联的宠物项目
    private String getMemberPetStr(List<MemberPetEntity> petEntityList) {
        // A null or empty list shows the "not linked" text instead of a blank.
        if (ArrayUtil.isNullOrEmpty(petEntityList)) {
            return "未关联";
        }

        StringBuilder str = new StringBuilder();
        // Each pet is added with a leading "、" and, when known, its species in brackets, e.g.
        // "、A(cat)、B", and the first separator is then cut off.
        for (int i = 0; i < petEntityList.size(); i++) {
            MemberPetEntity petEntity = petEntityList.get(i);
            //添加名字
            str.append("、").append(petEntity.getName());
            //添加物种
            if (petEntity.getSpecies_info() != null) {
                str.append("(").append(petEntity.getSpecies_info().getName()).append(")");
            }
        }
        return str.substring(1);
    }

    private void setDefaultRefundWay(ProductsBean item) {
        // Without pay ways there is nothing to choose from, so refund_pay_way is left as it is.
        if (item.getPay_way_int() == null) {
            return;
        }
        //获取默认退款方式
        if (orderAction == 8 && item.getRefund_pay_way() <= 0) {
            int refundWay;
            // Starts from the member/non-member default, 5 or 3, which is kept if every pay way is
            // skipped.
            refundWay = item.getMember_id() > 0 ? 5 : 3;
            for (int payWay: item.getPay_way_int()) {
                // Pay ways 14, 15, 11 and 6 are passed over; the first other one wins, e.g. [14,
                // 2, 4] gives 2 and [6] keeps the default.
                if (payWay == 14 || payWay == 15
                        || payWay == 11 || payWay == 6
                ) {
                    continue;
                }
                refundWay = payWay;
                break;
            }
            item.setRefund_pay_way(refundWay);
        }

    }

    private void initCommission(BaseViewHolder helper, ProductsBean item) {
        RecyclerView recyclerView = null;
        if (isRefundOrder) {
            recyclerView = helper.getView(R.id.rv_item_new_member_order_product_refund_sales);
        } else {
            recyclerView = helper.getView(R.id.rv_item_new_member_order_product_sales);
        }
        // Without sale users the list is hidden and no adapter is attached.
        if (item.getSale_users() == null) {
            recyclerView.setVisibility(View.GONE);
            return;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }

        // A new nested adapter and layout manager are made on every bind, so the nested list
        // always reflects the current sale_users list.
        OrderCommissionAdapter adapter = new OrderCommissionAdapter(item.getSale_users());
        // Either refund mode puts the nested rows in their refund look.
        adapter.setRefundOrder(isRefundOrder || isBatchRefund);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In either refund mode, taps in the nested list are ignored, and they are also
                // dropped when no listener is set.
                if (isRefundOrder || isBatchRefund) {
                    return;
                } else {
                    if (orderCommissionListener != null) {
                        switch (view.getId()) {
                            case R.id.fl_item_oc_del:
                                orderCommissionListener.onDelClick(item, view, position);
                                break;
                            case R.id.tv_item_oc_commission:
                                orderCommissionListener.onCommissionClick(item, view, position);
                                break;
                            case R.id.tv_item_oc_commission_amount:
                                orderCommissionListener.onCommissionAmountClick(item, view, position);
                                break;
                            case R.id.tv_item_oc_switch:
                                orderCommissionListener.onSwitchClick(item, view, position);
                                break;
                        }
                    }
                }
            }
        });
    }

    public void setBatchRefund(boolean batchRefund) {
        isBatchRefund = batchRefund;
    }

    public void setRefundOrder(boolean refundOrder) {
        isRefundOrder = refundOrder;
    }

    public void setmMemberId(int mMemberId) {
        this.mMemberId = mMemberId;
    }

    /**
     * Returns the label of the first payment whose type is 2, or "" when the list is null or has
     * no such entry.
     */
    private String getRefundWay(ProductsBean item) {
        if (item.getPayList() == null) {
            return "";
        }
        for (Pay pay : item.getPayList()) {
            if (pay.getType() == 2) {
                return GetActualValues.getRefundWayName(pay.getPay_way());
            }
        }
        return "";
    }
}
