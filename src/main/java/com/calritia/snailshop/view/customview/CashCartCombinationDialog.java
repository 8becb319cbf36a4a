/*
 * Shows combination groups as an expandable list in the same full-screen dialog layout as
 * CashActivityDialog. newInstance copies the groups into a parcelable list in the arguments,
 * together with a title and a kind that defaults to 5. initData reads the kind into mKind and
 * passes the groups to setData. setData loads the group headers and expands each one, so the
 * header's products are inserted after it as sub rows. InnnerAdapter draws type 0 as a group
 * header, worded by mKind, and type 1 as a product row.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.TextUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CashCartCombinationDialog extends DialogFragment {
    private static final String TAG_TITLE = "TAG_TITLE";
    private static final String TAG_ACT = "TAG_ACT";
    private static final String TAG_KIND = "TAG_KIND";

    /**
     * Uses the default kind 5.
     */
    public static CashCartCombinationDialog newInstance(String title, List<FreeCombinationBean> combos) {
        return newInstance(title,combos,5);
    }

    /**
     * Copying into a fresh ArrayList gives the cast a concrete ArrayList even when combos is
     * another List type or null, in which case an empty list is stored. getParcelableArrayList in
     * initData bounds FreeCombinationBean to Parcelable.
     */
    public static CashCartCombinationDialog newInstance(String title, List<FreeCombinationBean> combos,int kind) {
        Bundle bundle = new Bundle();
        List<FreeCombinationBean> act = new ArrayList<>();
        if (combos != null && combos.size() > 0) {
            act.addAll(combos);
        }
        bundle.putInt(TAG_KIND,kind);
        bundle.putString(TAG_TITLE, title);
        bundle.putParcelableArrayList(TAG_ACT, (ArrayList<? extends Parcelable>) act);
        CashCartCombinationDialog dialog = new CashCartCombinationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    private Context mContext;
    private TextView tvTitle;
    private TextView tvTip;
    private RecyclerView rvProducts;


    /**
     * Holds both header (type 0) and product (type 1) entities; only headers come from the
     * arguments, and products are inserted by expand in setData.
     */
    private List<MultiItemEntity> mProducts;
    private InnnerAdapter mAdapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cash_activity_group, null);
        initView(view);

        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();

        // 设置宽高为全屏，居中显示。
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
        return dialog;
    }

    private void initView(View contentView) {
        tvTitle = contentView.findViewById(R.id.tv_dialog_cag_title);
        tvTip = contentView.findViewById(R.id.tv_dialog_cag_products);
        rvProducts = contentView.findViewById(R.id.rv_dialog_cag_products);
        // The layout is shared with CashActivityDialog, and this dialog has no use for the tip
        // text.
        tvTip.setVisibility(View.GONE);

        initData();
        initEvent(contentView);
    }

    private void initEvent(View contentView){
        //消费
        contentView.findViewById(R.id.cl_dialog_cag_products).setClickable(true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Holds 0 until initData reads it. It is assigned before setData, so header binding reads the
     * argument's kind.
     */
    private int mKind = 0;
    private void initData() {
        mProducts = new ArrayList<>();
        mAdapter = new InnnerAdapter(mProducts);
        rvProducts.setLayoutManager(new LinearLayoutManager(mContext));
        rvProducts.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(mContext)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.white)
                .build());
        mAdapter.bindToRecyclerView(rvProducts);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mKind = bundle.getInt(TAG_KIND,5);
            setData(bundle.getString(TAG_TITLE),bundle.<FreeCombinationBean>getParcelableArrayList(TAG_ACT));
        }
    }

    /**
     * The title is shortened by DefaultUtil to a length of 10 before display.
     */
    private void setData(String name, List<FreeCombinationBean> data) {
        tvTitle.setText(DefaultUtil.getCenterMaxLengthText(name,10));
        mProducts.clear();
        if (data != null && data.size() > 0) {
            mProducts.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        //展开
        for (int i = 0;i<mProducts.size();i++){
            if (mProducts.get(i).getItemType() == 0){
                // A header already flagged expanded is collapsed first, so that the expand call
                // starts from the collapsed state.
                if (mProducts.get(i) instanceof IExpandable && ((IExpandable) mProducts.get(i)).isExpanded()){
                    mAdapter.collapse(i,false);
                }
                mAdapter.expand(i,false);

            }
        }

    }


    /**
     * Maps type 0 to the head layout and type 1 to the sub layout; convert casts by type, so
     * entities must carry a matching class.
     */
    private class InnnerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        InnnerAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.item_cash_combination_inner_head);
            addItemType(1, R.layout.item_cash_combination_inner_sub);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemEntity item) {
            // Any other item type is left unbound.
            switch (item.getItemType()) {
                case 0:
                    initHead(holder, (FreeCombinationBean) item);
                    break;
                case 1:
                    initSub(holder, (MarketingBean.ListBean.ActivityProductsBean) item);
                    break;
            }

        }

        private void initHead(BaseViewHolder holder, FreeCombinationBean item) {
            // With kind 9 the header reads "name(tip)". Otherwise it gives the group's product
            // count, or 0 when that list is null, and the choice number; for example, 3 products
            // with choice 2 give "name(3种选2)".
            holder.setText(R.id.tv_item_cci_name,mKind==9?String.format("%s(%s)", item.getName(),taskGroupTitleTip(item)):String.format("%s(%s种选%s)", item.getName(), item.getMarketing_activity_product() != null ? item.getMarketing_activity_product().size() : 0, item.getChoice_number()));
        }

        /**
         * Checks run in order on the two flags. Both -1 give the not-operable text, and any
         * combination not listed, such as one flag -1, falls through to the last text. Example:
         * multiple_choice 1 with more_than_one 0 gives the multi-select text.
         */
        private String taskGroupTitleTip(FreeCombinationBean item) {
            String actTip;
            if (item.getMultiple_choice() == -1 && item.getMore_than_one() == -1) {
                actTip = "不可操作";
            } else if (item.getMultiple_choice() == 1 && item.getMore_than_one() == 1) {
                actTip = "支持多选，必选一件";
            } else if (item.getMultiple_choice() == 1 && item.getMore_than_one() == 0) {
                actTip = "支持多选";
            } else if (item.getMultiple_choice() == 0 && item.getMore_than_one() == 1) {
                actTip = "必选一件";
            } else {
                actTip = "任选";
            }
            return actTip;
        }


        private void initSub(BaseViewHolder holder, MarketingBean.ListBean.ActivityProductsBean item) {
            if (item.getProduct()==null)return;
            initAvatar(holder, item.getProduct());
            TextUtil.autoSize(mContext, holder.getView(R.id.tv_item_cci_name), 1, 14, 1);
            // The refunded count is order_number minus refundable_number. For example, 5 ordered
            // and 3 refundable append a grey "（已退款*2）", while a count of 0 appends an empty
            // string.
            if (item.isShow_wx_order_refund()) {
                int count = item.getProduct().getOrder_number() - item.getProduct().getRefundable_number();
                holder.setText(R.id.tv_item_cci_name, Html.fromHtml(String.format("%s%s", DefaultUtil.getString(item.getProduct().getName()), StringUtils.changeColor(count != 0 ? String.format("（已退款*%s）", count) : "", "#999999"))));
            } else {
                holder.setText(R.id.tv_item_cci_name, DefaultUtil.getString(item.getProduct().getName()));
            }
            // Unlike CashActivityDialog, the price is the unit original price, not multiplied by
            // per_amount, which is shown separately as "x" plus the amount.
            holder.setText(R.id.tv_item_cci_price, String.format("原价：¥%s", NumberUtils.saveTwo(item.getProduct().getOut_price())))
                    .setText(R.id.tv_item_cci_count, String.format("x%s", item.getPer_amount()));

        }


        private void initAvatar(BaseViewHolder helper, ProductBean item) {
            // A missing head image gives an empty URL, which is passed to Glide directly, so the
            // goods_default error drawable appears.
            String headImgUrl = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";
            GlideApp.with(mContext)
                    .load(headImgUrl)
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into((ImageView) helper.getView(R.id.iv_item_cci_avatar));
        }

    }

}
