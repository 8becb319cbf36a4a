/*
 * Shows a full-screen popup listing the cash register's cart, with a member header above the
 * product list. refreshData fills the header and the shared product list from a CashCartInfo
 * snapshot. Taps on item buttons or header views become network calls through NetApi, run on the
 * IO scheduler and handled on the main thread. Quantity edits go through checkBalanceTip, which
 * either shows a member balance prompt or posts a CashCartRefresh event. Member pick results come
 * back through an activity result launcher and are sent to the server as a member change.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SingleCallback;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.activity.BalanceActivity;
import com.calritia.snailshop.view.activity.VipDetailMsgActivity;
import com.calritia.snailshop.view.activity.VipListActivity;
import com.calritia.snailshop.view.adapter.CashProductActivityInfoTagAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.snail.common.utils.GlideApp;
import com.snail.link.widget.CommonTipDialog;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the last cart snapshot in mCart; that snapshot decides whether the header opens member
 * details or the member picker, and supplies the cart id for click analytics.
 */
public class CashCartPopup extends PopupWindow {
    private Context mContext;
    private int mPopupWidth;
    private int mPopupHeight;
    private List<CashCartInfo.ProductsBean> mProducts;
    private CartAdapter mAdapter;
    private CashCartInfo mCart;
    /**
     * Set only when the context is an AppCompatActivity; both member screens launch through it.
     */
    private ActivityResultLauncher<Intent> mLauncher;

    private TextView mTvName;
    private TextView mTvSwitchMember;
    private TextView mTvClear;
    private View mVLine;
    private RecyclerView mRvProducts;
    private int mProductPosition;

    public CashCartPopup(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_cash_cart, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ACTION_OUTSIDE touches dismiss the popup and are consumed, so they do not reach the
        // window underneath.
        setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
            return false;
        });
        mPopupWidth = view.getMeasuredWidth();
        mPopupHeight = view.getMeasuredHeight();
        initView(view);
    }

    private void initView(View view) {
        // bind views
        mTvName = view.findViewById(R.id.tv_popup_cc_member);
        mTvSwitchMember = view.findViewById(R.id.tv_popup_cc_switch_member);
        mVLine = view.findViewById(R.id.v_popup_cc_line);
        mTvClear = view.findViewById(R.id.tv_popup_cc_clear);
        mRvProducts = view.findViewById(R.id.rv_popup_cc_products);
        // While a cash order is pending, the clear-cart action is hidden, so the cart cannot be
        // emptied from here.
        if (Constant.isCashPending()) {
            mTvClear.setVisibility(View.GONE);
        }
        // recycler
        initRecycler();
        // event
        initEvent(view);
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mAdapter = new CartAdapter(mProducts);
        // Uses two columns on SunMi T1 devices and one column elsewhere.
        mRvProducts.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 2 : 1));
        // The adapter wraps mProducts itself, so refreshData changes that same list in place and
        // then calls notifyDataSetChanged instead of swapping the adapter's data.
        mAdapter.bindToRecyclerView(mRvProducts);
        mAdapter.setEmptyView(R.layout.empty_view_cash_cart);
        // 不播放刷新动画
        ((DefaultItemAnimator) mRvProducts.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initEvent(View view) {
        // The outer and bottom overlay views both close the popup, alongside the outside-touch
        // interceptor.
        view.findViewById(R.id.v_popup_cc_out).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.v_popup_cc_bottom).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_popup_cc_clear).setOnClickListener(v -> showClearDialog());
        // With no cart yet, or a cart without a member, the name line opens the member picker.
        // Otherwise it opens the current member's detail screen.
        view.findViewById(R.id.tv_popup_cc_member).setOnClickListener(v -> {
            if (mCart == null || mCart.getMember_info() == null) {
                toChooseMember();
            } else {
                toMember();
            }
        });
        view.findViewById(R.id.tv_popup_cc_switch_member).setOnClickListener(v -> toChooseMember());
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> productClick(view1, position));

        // registerForActivityResult must run before the activity reaches STARTED, so this popup
        // has to be constructed early in the activity's life. Both launched screens report back
        // through onActivityResult.
        if (mContext instanceof AppCompatActivity) {
            mLauncher = ((AppCompatActivity) mContext).registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult()
                    , this::onActivityResult);
        }
    }

    private void toMember() {
        // Does nothing without a member. The detail screen gets the member id and can return a
        // memberId result that changes the cart member.
        if (mCart != null && mCart.getMember_info() != null) {
            Intent intent = new Intent(mContext, VipDetailMsgActivity.class);
            intent.putExtra("memberId", mCart.getMember_info().getMember_id());
            mLauncher.launch(intent);
        }

    }

    private void toChooseMember() {
        Intent intent = new Intent(mContext, VipListActivity.class);
        // choseMode 1 opens the member list as a picker; the chosen member comes back as the
        // memberId extra.
        intent.putExtra("choseMode", 1);
        mLauncher.launch(intent);
    }

    private void showClearDialog() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("是否清空购物车？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        clearCashCart();
                    }
                })
                .show();
    }

    /**
     * Each branch is chosen by the id of the tapped child view, registered in CartAdapter.convert.
     * The add, count and minus branches log an analytics click first, and cashClick skips that
     * when no cart snapshot is loaded yet.
     */
    private void productClick(View view, int position) {
        mProductPosition = position;
        CashCartInfo.ProductsBean bean = mProducts.get(position);
        if (bean == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_item_pc_check:
                CashCartCombinationDialog.newInstance(
                        bean.getName(), bean.getMarketing_activity_group(), bean.getActivity_kind())
                        .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "combination");
                break;
            case R.id.rl_item_pc_add:
                cashClick("购物车+");
                // Add and minus send the current count plus or minus one. For example, num 3
                // becomes 4 or 2, and the stock check in editCashCartNum applies only to the
                // increase.
                editCashCartNum(bean, bean.getNum() + 1);
                break;
            case R.id.tv_item_pc_count:
                cashClick("购物车数量");
                showEditNumDialog(bean);
                break;
            case R.id.rl_item_pc_minus:
                cashClick("购物车-");
                editCashCartNum(bean, bean.getNum() - 1);
                break;
        }
    }

    /**
     * 编辑数量
     */
    private void showEditNumDialog(CashCartInfo.ProductsBean product) {
        new MaterialDialog.Builder(mContext)
                .title("商品数量")
                .negativeText("取消")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("请输入下单商品数量", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // An empty input closes the dialog with no request. Any other text is
                        // parsed by NumberUtils.stringToInt and sent as the new quantity.
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        editCashCartNum(product, NumberUtils.stringToInt(input.toString()));
                    }
                }).show();
    }

    /**
     * 修改某一条购物车数量
     */
    private void editCashCartNum(CashCartInfo.ProductsBean product, int editNum) {
        // Service items (is_server 1) skip the stock check. For example, with stocks 5, asking for
        // 6 shows the toast and sends nothing. The check applies only to increases: with num 8
        // and stocks 5, minus to 7 is allowed.
        if (product.getIs_server() != 1 && editNum > product.getNum() && editNum > product.getStocks()) {
            ToastUtils.showSingleToast("商品库存不足！");
            return;
        }
        // The item is identified by product, activity, activity auto and split ids, together with
        // the global cart type and cash-out id from Constant.
        NetApi.getInstance().editCashCartNum(
                product.getProduct_id(), product.getActivity_id(), product.getActivity_auto_id(), product.getSplit_out_id(),
                Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, editNum
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) return;
                        // The retry callback re-sends this same edit with the same target
                        // quantity. checkBalanceTip runs it only after the user confirms the
                        // balance prompt.
                        checkBalanceTip(entity, () -> editCashCartNum(product, editNum));
                    }
                });
    }


    /**
     * 检查余额提示
     */
    private void checkBalanceTip(BaseEntity<CashCartInfo> entity, SingleCallback callback) {
        // A response without data ends here, so no refresh event is posted and the cart screen
        // keeps its old state.
        if (entity.getData() == null) {
            return;
        }
        // A positive notice kind means the server asks for a balance prompt before the cart is
        // refreshed. In that case no CashCartRefresh is posted here.
        if (entity.getData().getNotice_vip_kind() > 0) {
            CommonTipDialog.builder()
                    .title("温馨提示")
                    .content(DefaultUtil.getString(entity.getData().getNotice_vip_info()))
                    .btnList(entity.getData().getNotice_vip_kind() == 1 ? "继续添加" : "不添加", "去充值")
                    .btnClick((index, str) -> {
                        // For kind 1, the first button sets Constant.NOTICE_VIP to 0 and then
                        // re-runs the callback, so the retried request is sent with the flag
                        // cleared. For other kinds, the first button only closes the dialog.
                        if (index == 0) {
                            if (entity.getData().getNotice_vip_kind() == 1) {
                                Constant.NOTICE_VIP = 0;
                                callback.callback();
                            }
                        } else if (index == 1) {
                            Intent intent = new Intent(mContext, BalanceActivity.class);
                            // Opens the balance screen in cash mode for the member id the server
                            // returned with this cart.
                            intent.putExtra("member_id", entity.getData().getMember_id());
                            intent.putExtra("cash", true);
                            mContext.startActivity(intent);
                        }
                    })
                    .build()
                    .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
        } else {
            EventBus.getDefault().post(new EventTags.CashCartRefresh(entity.getData()));
        }
    }

    /**
     * 清空购物车
     */
    private void clearCashCart() {
        cashClick("购物车清空");
        NetApi.getInstance().delCashCart(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) return;
                        // Clearing the cart sets NOTICE_VIP back to 1, reversing the 0 set when
                        // the user chose to continue, so the next cart starts with the flag at 1
                        // again.
                        Constant.NOTICE_VIP = 1;
                        // The true flag goes along with the refresh after a clear and after a
                        // member change, but not after quantity edits. The popup then closes,
                        // since the list is now empty.
                        EventBus.getDefault().post(new EventTags.CashCartRefresh(entity.getData(), true));
                        dismiss();
                    }
                });
    }

    /**
     * 切换购物车会员
     */
    private void editCashCartMember(int memberId) {
        NetApi.getInstance().editCashCartMember(memberId, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) return;
                        // Updates this popup at once and also posts the refresh, so other screens
                        // holding the cart get the new member too.
                        CashCartInfo data = entity.getData();
                        refreshData(data);
                        EventBus.getDefault().post(new EventTags.CashCartRefresh(data, true));
                    }
                });
    }

    /**
     * Null data is ignored and keeps the previous snapshot. mCart is stored before the view check,
     * so the member click logic and analytics see the newest cart even when the views are not set
     * up.
     */
    public void refreshData(CashCartInfo data) {
        if (data == null) {
            return;
        }
        mCart = data;
        if (mProducts == null || mAdapter == null) {
            return;
        }

        // Shows the member's name and the switch action when a member is attached. Otherwise the
        // header becomes a prompt to choose a member and the switch action is hidden.
        if (data.getMember_info() != null) {
            mTvName.setText(String.format("会员名称：%s >", data.getMember_info().getName()));
            mVLine.setVisibility(View.VISIBLE);
            mTvSwitchMember.setVisibility(View.VISIBLE);
        } else {
            mTvName.setText("选择会员 >");
            mVLine.setVisibility(View.GONE);
            mTvSwitchMember.setVisibility(View.GONE);
        }
        // Replaces the list contents instead of the list object, because the adapter keeps a
        // reference to mProducts. A null product list leaves the cart empty, which shows the
        // adapter's empty view.
        mProducts.clear();
        if (data.getProducts() != null) {
            mProducts.addAll(data.getProducts());
        }
        mAdapter.notifyDataSetChanged();

    }

    public void showCart(View view) {
        // Repeated calls while the popup is visible do nothing, so the popup is never shown twice
        // at once.
        if (isShowing()) {
            return;
        }
        setAnimationStyle(R.style.anim_cash_cart_poopup);
        // Gravity 0 at offset 0,0 with MATCH_PARENT size makes the popup cover the whole window of
        // the anchor view.
        showAtLocation(view, 0, 0, 0);
    }

    private void cashClick(String object) {
        if (mCart != null && mContext != null) {
            AnalysisHelper.with(mContext).clickCashBtn(mCart.getSnail_shop_cart_id(), object);
        }
    }

    public void onActivityResult(ActivityResult result) {
        // Cancelled results and results without an intent are ignored. A memberId of 0 also counts
        // as no choice, so only a real member id reaches the server.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        int memberId = result.getData().getIntExtra("memberId", 0);
        if (memberId == 0) {
            return;
        }

        editCashCartMember(memberId);
    }

    /**
     * Binds one cart line per row. All visibility is set on every bind, because recycled rows keep
     * the state of the item they showed before.
     */
    private static class CartAdapter extends BaseQuickAdapter<CashCartInfo.ProductsBean, BaseViewHolder> {

        CartAdapter(List<CashCartInfo.ProductsBean> data) {
            super(R.layout.item_popup_cart, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CashCartInfo.ProductsBean item) {
            initAvatar(helper, item);

            // BaseViewHolder.setGone shows the view when the flag is true and hides it otherwise.
            // The count and minus controls appear only for a nonzero quantity, the split tip only
            // for split items, and the combination text and check link only when combination_type
            // is 1.
            helper.setText(R.id.tv_item_pc_name, DefaultUtil.getCenterMaxLengthText(item.getName(), 10))
                    .setText(R.id.tv_item_pc_count, NumberUtils.saveInt(item.getNum()))
                    .setText(R.id.tv_item_pc_price, String.format("¥%s", NumberUtils.saveTwo(item.getOut_price())))
                    .setText(R.id.tv_item_pc_combination, item.getCombination_type() == 1 ? getCombinationInfo(item) : "")
                    .setGone(R.id.tv_item_pc_check, item.getCombination_type() == 1)
                    .setGone(R.id.tv_item_pc_combination, item.getCombination_type() == 1)
                    .setGone(R.id.tv_item_cp_split_tip, item.getSplit_out_id() != 0)
                    .setGone(R.id.tv_item_pc_count, item.getNum() != 0)
                    .setGone(R.id.rl_item_pc_minus, item.getNum() != 0)
                    .addOnClickListener(R.id.tv_item_pc_check)
                    .addOnClickListener(R.id.rl_item_pc_add)
                    .addOnClickListener(R.id.tv_item_pc_count)
                    .addOnClickListener(R.id.rl_item_pc_minus)
            ;
            ((TextView) helper.getView(R.id.tv_item_pc_check)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // 免费、促销、加钱的相关活动
            RecyclerView rvDiscount = helper.getView(R.id.rv_item_pc_discount);
            // Hidden first on every bind, so a recycled row from a promotion item does not keep
            // its tags. Only items matched by isOther get a new flex layout and a new tag adapter.
            rvDiscount.setVisibility(View.GONE);
            if (isOther(item)) {
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
                rvDiscount.setVisibility(View.VISIBLE);
                rvDiscount.setLayoutManager(flexboxLayoutManager);
                CashProductActivityInfoTagAdapter.newInstance(item.getActivity_infos()).bindToRecyclerView(rvDiscount);
            }
        }

        private void initAvatar(BaseViewHolder helper, CashCartInfo.ProductsBean item) {
            // A null image URL becomes an empty string. The same default goods drawable is used as
            // placeholder and as error image, and the image is center-cropped with 5 px rounded
            // corners on all sides.
            GlideApp.with(mContext)
                    .load(DefaultUtil.getString(item.getImage_url(), ""))
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into((ImageView) helper.getView(R.id.iv_item_pc_avatar));
        }

        private boolean isGroup(CashCartInfo.ProductsBean data) {
            return data.getProduct_id() == 0
                    && data.getActivity_id() > 0
                    && data.getActivity_products() != null && !data.getActivity_products().isEmpty();
        }

        /**
         * Matches a regular product, with nonzero product id and activity id 0, that has at least
         * one activity info to show as tags.
         */
        private boolean isOther(CashCartInfo.ProductsBean data) {
            return data.getProduct_id() > 0
                    && data.getActivity_id() == 0
                    && data.getActivity_infos() != null && !data.getActivity_infos().isEmpty();
        }

        /**
         * 捆绑商品信息（商品名x数量，逗号分隔）
         */
        private String getCombinationInfo(CashCartInfo.ProductsBean data) {
            // Builds the "name x per_amount" list from every product in every group, skipping
            // groups or entries whose product is null.
            if (data.getMarketing_activity_group() == null) {
                return "";
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (FreeCombinationBean bean : data.getMarketing_activity_group()) {
                if (bean.getMarketing_activity_product() == null) {
                    continue;
                }
                for (MarketingBean.ListBean.ActivityProductsBean product : bean.getMarketing_activity_product()) {
                    if (product.getProduct() == null) {
                        continue;
                    }
                    // Each entry gets a leading comma, and the first one is cut off at the end.
                    // For example, products A with per_amount 2 and B with per_amount 1 build
                    // ",Ax2,Bx1", which is returned as "Ax2,Bx1". With no valid products the
                    // result is "".
                    stringBuilder.append(",");
                    stringBuilder.append(product.getProduct().getName());
                    stringBuilder.append("x").append(product.getPer_amount());
                }
            }
            return !TextUtils.isEmpty(stringBuilder) ? stringBuilder.substring(1) : "";
        }
    }

}
