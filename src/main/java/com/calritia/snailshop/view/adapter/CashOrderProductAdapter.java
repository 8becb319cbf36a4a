/*
 * Binds each cart product row of a cashier order: image, name, category, quantity, prices, split
 * and gift tags, once-card deduction, linked member pets, activity tags and a staff commission
 * sublist. convert loads the image and sets texts and visibility. It then registers child clicks
 * for the host's item-child listener, builds the commission section, and enables or disables the
 * two plus buttons against stock and quantity. The commission toggle and the staff sublist clicks
 * go to a CashOrderCommissionListener. That field is read only when an event fires, so setting it
 * after rows are bound still takes effect. closeSwipe closes a row's swipe menu from outside.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.shop.bean.MemberPetEntity;
import com.zcw.togglebutton.ToggleButton;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Rows use item_cash_order_product; the list passed in is the adapter's live data.
 */
public class CashOrderProductAdapter extends BaseQuickAdapter<CashCartInfo.ProductsBean, BaseViewHolder> {

    public CashOrderProductAdapter(List<CashCartInfo.ProductsBean> data) {
        super(R.layout.item_cash_order_product, data);
    }

    public void setCashOrderCommissionListener(CashOrderCommissionListener cashOrderCommissionListener) {
        this.cashOrderCommissionListener = cashOrderCommissionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCartInfo.ProductsBean item) {
        initAvatar(helper, item);

        String str = "";
        // Picks the tag from two flags: split_out_id 3 with is_gift 1 gives "(拆/赠)", split_out_id
        // 3 with is_gift 0 gives "(拆)", and split_out_id 0 with is_gift 1 gives "(赠)"; otherwise
        // it stays empty.
        if (item.getSplit_out_id() > 0 && item.getIs_gift() ==1){
            str = "(拆/赠)";
        }else if(item.getSplit_out_id() > 0){
            str = "(拆)";
        }else if (item.getIs_gift() ==1){
            str = "(赠)";
        }

        // setGone(id, true) shows a view and false hides it. The count and minus views disappear
        // at quantity 0. The discount row shows for is_vip_plus 0 and the plus row for 1.
        // Once-card views show only when card_info exists, and the card price falls back to "0元".
        // The pet row shows only for member_id above 0.
        helper.setText(R.id.tv_item_cop_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_cop_category, DefaultUtil.getCenterMaxLengthText(item.getCategory_name(), 10))
                .setText(R.id.tv_item_cop_count, NumberUtils.saveInt(item.getNum()))
                .setText(R.id.tv_item_cop_split_tip,str)
                .setGone(R.id.tv_item_cop_split_tip, item.getSplit_out_id() != 0 || item.getIs_gift() ==1)
                .setGone(R.id.iv_item_cop_tip, item.getActivity_id() != 0)
                .setGone(R.id.tv_item_cop_count, item.getNum() != 0)
                .setGone(R.id.rl_item_cop_minus, item.getNum() != 0)
                .addOnClickListener(R.id.ll_item_cop_tip)
                .addOnClickListener(R.id.rl_item_cop_add)
                .addOnClickListener(R.id.tv_item_cop_count)
                .addOnClickListener(R.id.rl_item_cop_minus)
                .setText(R.id.tv_item_cop_out_price, NumberUtils.saveTwo(item.getOut_price_sum()))
                .setText(R.id.tv_item_cop_discount, NumberUtils.saveTwo(item.getDiscount()))
                .setText(R.id.tv_item_cop_plus, NumberUtils.saveTwo(item.getVip_plus()))
                .setText(R.id.tv_item_cop_actual_price, NumberUtils.saveTwo(item.getActual_price_sum()))
                .setGone(R.id.ll_item_cop_discount, item.getIs_vip_plus() == 0)
                .setGone(R.id.ll_item_cop_plus, item.getIs_vip_plus() == 1)
                .addOnClickListener(R.id.tv_item_cop_discount)
                .addOnClickListener(R.id.tv_item_cop_actual_price)
                .addOnClickListener(R.id.tv_item_cop_add_clerk)
                .setGone(R.id.ll_item_cop_once_card, item.getCard_info() != null)
                .setGone(R.id.ll_item_cop_minus_oc, item.getCard_num() > 0)
                .setText(R.id.tv_item_cop_oc_name, item.getCard_info() != null ? DefaultUtil.getString(item.getCard_info().getCard_name()) : "")
                .setText(R.id.tv_item_cop_oc_price, String.format("%s元", item.getCard_info() != null ? NumberUtils.saveTwo(item.getCard_info().getAmount()) : 0))
                .setText(R.id.tv_item_cop_oc_count, NumberUtils.saveInt(item.getCard_num()))
                .setText(R.id.tv_item_cop_gift_or_not, item.getIs_gift() == 0 ? "标记赠送" : "取消赠送")
                .setGone(R.id.ll_item_cop_stock_tips, !TextUtils.isEmpty(item.getBuy_gift_stock_mark()))
                .setText(R.id.tv_item_cop_stock_tips, "温馨提示：" + item.getBuy_gift_stock_mark())
                .setGone(R.id.ll_item_cop_pet, item.getMember_id() > 0)
                .setText(R.id.tv_item_cop_pet, getMemberPetStr(item.getMember_pets()))
                .addOnClickListener(R.id.ll_item_cop_minus_oc)
                .addOnClickListener(R.id.ll_item_cop_add_oc)
                .addOnClickListener(R.id.tv_item_cop_del)
                .addOnClickListener(R.id.tv_item_cop_split)
                .addOnClickListener(R.id.ll_item_cop_pet)
                .addOnClickListener(R.id.tv_item_cop_gift_or_not);

        initCommission(helper, item);

        // Physical goods cap the plus button at stock: num 5 with stocks 5 disables it and shows
        // add_cash. Service items (is_server 1) never disable it.
        if (item.getIs_server() != 1) {
            if (item.getNum() >= item.getStocks()) {
                helper.setImageResource(R.id.iv_item_cop_add, R.drawable.add_cash)
                        .getView(R.id.rl_item_cop_add).setEnabled(false);
            } else {
                helper.setImageResource(R.id.iv_item_cop_add, R.drawable.cash_add)
                        .getView(R.id.rl_item_cop_add).setEnabled(true);
            }
        } else {
            helper.setImageResource(R.id.iv_item_cop_add, R.drawable.cash_add)
                    .getView(R.id.rl_item_cop_add).setEnabled(true);
        }

        // Once-card deductions cannot exceed the quantity: card_num 2 with num 2 disables the
        // once-card plus button.
        if (item.getCard_num() >= item.getNum()) {
            helper.setImageResource(R.id.iv_item_cop_add_oc, R.drawable.add_cash)
                    .getView(R.id.ll_item_cop_add_oc).setEnabled(false);
        } else {
            helper.setImageResource(R.id.iv_item_cop_add_oc, R.drawable.cash_add)
                    .getView(R.id.ll_item_cop_add_oc).setEnabled(true);
        }

        RecyclerView rv = helper.getView(R.id.rv_item_cash_order_discount_info);
        // Hidden first because holders are recycled, so a row without tags does not keep a
        // previous row's tag list.
        rv.setVisibility(View.GONE);
        if (isOther(item)) {
            // A new wrapping row-direction layout manager and tag adapter are created on every
            // bind of a qualifying row.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            //可换行，主轴为水平方向，子项拉伸
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            rv.setVisibility(View.VISIBLE);
            rv.setLayoutManager(flexboxLayoutManager);
            CashProductActivityInfoTagAdapter tagAdapter = CashProductActivityInfoTagAdapter.newInstance(item.getActivity_infos());
            tagAdapter.bindToRecyclerView(rv);
        }
    }

    /**
     * Each pet is prefixed with "、" and substring(1) drops the leading separator. For example, pet
     * A with species cat and pet B with no species give "A(cat)、B". A null or empty list gives
     * "未关联".
     */
    private String getMemberPetStr(List<MemberPetEntity> infos) {
        if (ArrayUtil.isNullOrEmpty(infos)) {
            return "未关联";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < infos.size(); i++) {
            MemberPetEntity v = infos.get(i);
            builder.append("、").append(v.getName());
            if (v.getSpecies_info() != null) {
                builder.append("(").append(v.getSpecies_info().getName()).append(")");
            }
        }
        return builder.substring(1);
    }

    /**
     * Activity tags show only for a real product (product_id above 0) that is not already in an
     * activity and has a non-empty activity_infos list.
     */
    private boolean isOther(CashCartInfo.ProductsBean item) {
        return item.getProduct_id() > 0 &&
                item.getActivity_id() == 0 &&
                item.getActivity_infos() != null &&
                !item.getActivity_infos().isEmpty();
    }

    /**
     * Loads a 45dp square thumbnail, center-cropped with 5px rounded corners, using goods_default
     * as placeholder and on error; the + "" keeps the load argument non-null.
     */
    private void initAvatar(BaseViewHolder helper, CashCartInfo.ProductsBean item) {
        GlideApp.with(mContext)
                .load(item.getImage_url() + "")
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_cop_avatar));
    }

    /**
     * Receives commission toggles and staff sublist clicks; when it is null those events are
     * dropped.
     */
    private CashOrderCommissionListener cashOrderCommissionListener;

    /**
     * Callbacks pass the row's product so the host does not need to map positions back to items.
     */
    public interface CashOrderCommissionListener {
        /**
         * @param isChecked 原价提成开关状态：true 开、false 关
         */
        void toggleCommission(CashCartInfo.ProductsBean item, boolean isChecked);

        /**
         * 员工列表操作
         *
         * @param v        被点击的子控件
         * @param position 列表索引
         */
        void onItemChildClick(CashCartInfo.ProductsBean item, View v, int position);
    }

    /**
     * 员工佣金分配
     *
     * @param item 当前商品
     */
    private void initCommission(BaseViewHolder helper, CashCartInfo.ProductsBean item) {
        // The toggle starts on only when is_original is 1.
        ToggleButton toggleButton = helper.getView(R.id.toggle_item_cop_commission_old);

        if (item.getIs_original() == 1) {
            toggleButton.setToggleOn();
        } else {
            toggleButton.setToggleOff();
        }
        // The callback is replaced on every bind, so it always captures the item currently shown
        // in this holder.
        toggleButton.setOnToggleChanged(on -> {
            // Without shop power "26", a toast is shown, the toggle is flipped back to its
            // previous state and the listener is not told.
            if (!GetActualValues.checkShopPower("26")){
                ToastUtils.showSingleToast("无操作权限");
                if (on){
                    toggleButton.setToggleOff();
                }else {
                    toggleButton.setToggleOn();
                }
            }else {
                if (cashOrderCommissionListener != null) {
                    cashOrderCommissionListener.toggleCommission(item, on);
                }
            }

        });

        RecyclerView rv = helper.getView(R.id.rv_item_cop_commission);
        // A null staff list hides the sublist; an empty list still shows it, with no rows.
        if (item.getOpt_users() == null) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            CashOrderCommissionAdapter adapter = new CashOrderCommissionAdapter(item.getOpt_users());
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            adapter.bindToRecyclerView(rv);
            // position is the index within opt_users, forwarded together with the parent product.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (cashOrderCommissionListener != null) {
                    cashOrderCommissionListener.onItemChildClick(item, view, position);
                }
            });
        }
    }

    /**
     * 子列表点击后收取侧滑菜单
     * @param position 商品在列表中的位置
     */
    public void closeSwipe(int position) {
        try {
            if (getRecyclerView()==null || getRecyclerView().getLayoutManager()==null){
                return;
            }
            // Looks up layout position position+1 and casts it to SwipeMenuLayout. If that row is
            // off screen or is another view type, the resulting exception is caught and printed,
            // so nothing closes.
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout)getRecyclerView().getLayoutManager().findViewByPosition(position+1);
            swipeMenuLayout.smoothClose();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
