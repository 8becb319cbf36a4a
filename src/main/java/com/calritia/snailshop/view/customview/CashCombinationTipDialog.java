/*
 * Shows a full-screen dialog listing the combination activities attached to one product so the
 * user can pick one or back out. The factory stores a parcelable product and a count, and initData
 * reads them and fills the list from the product's combination list, with no network call. Both
 * kinds of tap report to the Listener given through addListener. A tap outside the list reports
 * isCancel true with a null item, and a tap on a row reports that row's entry with isCancel false.
 * The stored product and count are passed back unchanged in both cases.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductListInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CashCombinationTipDialog extends DialogFragment {

    // TAG
    private static final String TAG_NUM = "TAG_NUM";
    private static final String TAG_ACT = "TAG_ACT";

    private Context mContext;
    private InnnerAdapter mAdapter;

    private List<MarketingBean.ListBean> mProducts;

    private RecyclerView rvProducts;

    /**
     * Product and count are kept only to be handed back through the listener.
     */
    private ProductListInfo.ProductsBean mProduct;
    private int mNum;
    private Listener mListener;

    /**
     * Returns this so it can be chained after newInstance. Without a listener, row taps do nothing
     * and leave the dialog open, while outside taps still dismiss it.
     */
    public CashCombinationTipDialog addListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public static CashCombinationTipDialog newInstance(ProductListInfo.ProductsBean bean, int num) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG_ACT, bean);
        bundle.putInt(TAG_NUM, num);
        CashCombinationTipDialog dialog = new CashCombinationTipDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cash_group, null);
        initView(view);
        Dialog dg = new Dialog(getActivity(), R.style.transparentBgDialog);
        dg.setCanceledOnTouchOutside(true);
        dg.setContentView(view);
        dg.show();
        Window window = dg.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dg;
    }

    private void initView(View view) {
        rvProducts = view.findViewById(R.id.rv_dialog_cag_products);
        initData();
        // initEvent must follow initData, since it sets a click listener on the mAdapter created
        // there.
        initEvent(view);
    }

    private void initEvent(View view) {
        view.findViewById(R.id.cl_dialog_cag_products).setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog dismisses first, then reports a cancel with a null item.
                dismiss();
                if (mListener != null) {
                    // 回调 -> listener true
                    mListener.itemClick(mProduct, mNum, null, true);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    // position indexes mProducts, the same list the adapter shows. In this branch
                    // the dialog dismisses only after the callback, and only when a listener
                    // exists.
                    mListener.itemClick(mProduct, mNum, mProducts.get(position), false);
                    dismiss();
                }
            }
        });
    }

    private void initData() {
        mProducts = new ArrayList<>();
        mAdapter = new InnnerAdapter(mProducts);
        rvProducts.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.bindToRecyclerView(rvProducts);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing count reads as 0; a missing product leaves the list empty.
            mNum = arguments.getInt(TAG_NUM, 0);
            mProduct = arguments.getParcelable(TAG_ACT);
            if (mProduct != null) {
                setData(mProduct.getMarketing_activity_combination());
            }
        }
    }

    private void setData(List<MarketingBean.ListBean> mData) {
        mProducts.clear();
        if (mData != null && mData.size() > 0) {
            mProducts.addAll(mData);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 组合
     */
    private class InnnerAdapter extends BaseQuickAdapter<MarketingBean.ListBean, BaseViewHolder> {

        InnnerAdapter(List<MarketingBean.ListBean> data) {
            // All rows share the item_dialog_cash_group layout.
            super(R.layout.item_dialog_cash_group, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, MarketingBean.ListBean item) {
            initAvatar(helper, item);
            // The name is limited to 15 characters. Kind 9 with combination type 1 and unfixed
            // price 1 shows the start buy price with a "起" suffix; every other case shows the
            // discount value.
            helper.setText(R.id.tv_item_cg_name, DefaultUtil.getCenterMaxLengthText(item.getName(), 15))
                    .setText(R.id.tv_item_cg_price, item.getKind() == 9 && item.getCombination_type() == 1 && item.getUnfixed_price() == 1 ?
                            String.format("¥%s起", NumberUtils.saveTwo(item.getStart_buy_price())) :
                            String.format("¥%s", NumberUtils.saveTwo(item.getDiscount_value())));
        }

        private void initAvatar(BaseViewHolder helper, MarketingBean.ListBean item) {
            // A null image falls back to the empty string given to DefaultUtil.getString, and
            // goods_default covers loading and errors.
            GlideApp.with(mContext)
                    .load(DefaultUtil.getString(item.getImage(), ""))
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .transforms(new CenterCrop(),
                            new RoundedCornersTransformation(5, 0,
                                    RoundedCornersTransformation.CornerType.ALL
                            ))
                    .into((ImageView) helper.getView(R.id.iv_item_cg_avatar));
        }
    }

    /**
     * Receives the product and count passed to newInstance, the chosen entry (null on cancel) and
     * whether the dialog was dismissed without a choice.
     */
    public interface Listener {
        void itemClick(ProductListInfo.ProductsBean product, int num, MarketingBean.ListBean item, boolean isCancel);
    }
}
