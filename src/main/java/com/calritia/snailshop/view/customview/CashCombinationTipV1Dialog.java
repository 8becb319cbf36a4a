/*
 * Shows a full-screen dialog that lists the marketing activities which can be combined with one
 * cash-register product, and reports the cashier's choice through Listener. newInstance stores the
 * product and a count in the fragment arguments. onCreateDialog inflates the layout and calls
 * initView, which builds the adapter, reads the arguments and starts a network request, then wires
 * up the clicks. The request sends the ids of the product's own activities of kind 5 or 9, and the
 * returned list replaces the adapter rows on the main thread. Tapping a row merges that row with
 * the matching product activity into a CashCombinationData; tapping outside the panel reports no
 * data.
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
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.shop.bean.CashActivity;
import com.snail.shop.bean.CashCombinationData;
import com.snail.shop.bean.CashProductEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CashCombinationTipV1Dialog extends DialogFragment {
    /**
     * Argument keys under which newInstance stores the product and the count, read back in
     * initData.
     */
    private final static String TAG_ACT = "TAG_ACT";
    private final static String TAG_NUM = "TAG_NUM";

    private InnnerAdapter mAdapter;
    private Context mContext;

    private RecyclerView rvProducts;

    /**
     * Backing list shared with mAdapter; setData changes it in place so the adapter sees the new
     * rows.
     */
    private List<MarketingBean.ListBean> mProducts;
    private CashProductEntity mProduct;
    /**
     * Count passed unchanged to every Listener callback; stays 0 when the arguments are missing.
     */
    private int mNum;

    private Listener mListener;

    /**
     * The values go into the argument bundle rather than fields, so initData can read them back
     * even after the fragment is recreated.
     */
    public static CashCombinationTipV1Dialog newInstance(CashProductEntity product, int num) {
        Bundle args = new Bundle();
        args.putParcelable(TAG_ACT, product);
        args.putInt(TAG_NUM, num);
        CashCombinationTipV1Dialog fragment = new CashCombinationTipV1Dialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used by the layout manager, the subscriber and Glide in the adapter; onAttach runs
        // before onCreateDialog, so it is set before initView needs it.
        this.mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cash_group, null);
        initView(view);
        // The window is stretched to MATCH_PARENT both ways below, so the root view covers the
        // whole screen and its click handler acts as the outside-tap area.
        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    private void initView(View view) {
        rvProducts = view.findViewById(R.id.rv_dialog_cag_products);
        // initData must run before initEvent, because initEvent registers the item listener on
        // mAdapter, which initData creates.
        initData();
        initEvent(view);
    }

    private void initEvent(View view) {
        // A clickable panel consumes its own taps, so touches inside it do not fall through to the
        // root view's outside-tap handler below.
        view.findViewById(R.id.cl_dialog_cag_products).setClickable(true);
        // On an outside tap the dialog is dismissed first, then the listener gets the product and
        // count with null data and isClickOutSide true.
        view.setOnClickListener(view1 -> {
            dismiss();
            if (mListener != null) {
                mListener.itemClick(mProduct, mNum, null, true);
            }
        });
        // Looks up the product activity whose id equals the tapped row's activity id; if several
        // match, the loop keeps the last one. With no listener, no product, no sku data or no
        // match, the tap does nothing and the dialog stays open.
        mAdapter.setOnItemClickListener((adapter, view12, position) -> {
            if (mListener != null && mProduct != null && mProduct.getCash_sku_data() != null) {
                List<CashActivity> mActivities = mProduct.getCash_sku_data().getActivities();
                MarketingBean.ListBean bean = mProducts.get(position);
                CashActivity mActivity = null;
                if (ArrayUtil.isNotNullAndEmpty(mActivities)) {
                    for (CashActivity mIndexAct : mActivities) {
                        if (mIndexAct.getActivity_id() == bean.getActivity_id()) {
                            mActivity = mIndexAct;
                        }
                    }
                }
                if (mActivity == null) {
                    return;
                }
                // Ids, kind and combination type come from the server row; availability and its
                // reason come from the product's own activity.
                CashCombinationData data = new CashCombinationData();
                data.setActivity_id(bean.getActivity_id());
                data.setTask_project_id(bean.getTask_project_id());
                data.setKind(bean.getKind());
                data.setCombination_type(bean.getCombination_type());
                data.setMember_available(mActivity.getMember_available());
                data.setUn_available_reason(mActivity.getUn_available_reason());
                mListener.itemClick(CashCombinationTipV1Dialog.this.mProduct, mNum, data, false);
                dismiss();
            }
        });
    }

    private void initData() {
        mProducts = new ArrayList<>();
        mAdapter = new InnnerAdapter(mProducts);
        rvProducts.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.bindToRecyclerView(rvProducts);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mNum = bundle.getInt(TAG_NUM, 0);
            mProduct = bundle.getParcelable(TAG_ACT);
            getCashActivity();
        }
    }

    /**
     * Without a product or sku data no request is made and the list stays empty.
     */
    private void getCashActivity() {
        if (mProduct != null && mProduct.getCash_sku_data() != null) {
            List<CashActivity> mActivities = mProduct.getCash_sku_data().getActivities();
            StringBuilder builder = new StringBuilder();
            if (ArrayUtil.isNotNullAndEmpty(mActivities)) {
                for (CashActivity mActivity : mActivities) {
                    // Example: activities with ids 12 (kind 5), 30 (kind 2) and 41 (kind 9) give
                    // the query "12,41,", with a comma after each id.
                    if (mActivity.getKind() == 5 || mActivity.getKind() == 9) {
                        builder.append(mActivity.getActivity_id()).append(",");
                    }
                }
            }
            // The request runs on the io scheduler and the result arrives on the main thread,
            // where the adapter can be touched.
            NetApi.getInstance().moduleTwo().getCashActivityList(builder.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseEntity<MarketingBean>>(mContext) {
                        @Override
                        public void onNextWithCatchError(BaseEntity<MarketingBean> mMarketingBeanBaseEntity) {
                            super.onNextWithCatchError(mMarketingBeanBaseEntity);
                            // An error response leaves the current rows as they were.
                            if (mMarketingBeanBaseEntity.isError()) {
                                return;
                            }
                            CashCombinationTipV1Dialog.this.setData(mMarketingBeanBaseEntity.getData().getList());
                        }
                    });
        }
    }

    /**
     * Replaces the rows in place; a null or empty list leaves the dialog empty.
     */
    private void setData(List<MarketingBean.ListBean> list) {
        mProducts.clear();
        if (list != null && list.size() > 0) {
            mProducts.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained after newInstance; without a listener, taps still
     * dismiss the dialog but report nothing.
     */
    public CashCombinationTipV1Dialog addListener(Listener listener) {
        this.mListener = listener;
        return this;
    }

    public interface Listener {
        /**
         * Within this class, data is null only when isClickOutSide is true.
         */
        void itemClick(CashProductEntity product, int num, CashCombinationData data, boolean isClickOutSide);
    }

    private class InnnerAdapter extends BaseQuickAdapter<MarketingBean.ListBean, BaseViewHolder> {

        InnnerAdapter(List<MarketingBean.ListBean> data) {
            super(R.layout.item_dialog_cash_group, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MarketingBean.ListBean item) {
            initAvatar(helper, item);
            // The price shows the start-buy price followed by 起 only when kind is 9, combination
            // type is 1 and unfixed price is 1; otherwise it shows the discount value. Both pass
            // through NumberUtils.saveTwo. The name goes through getCenterMaxLengthText with a
            // limit of 15.
            helper.setText(R.id.tv_item_cg_name, DefaultUtil.getCenterMaxLengthText(item.getName(), 15))
                    .setText(R.id.tv_item_cg_price, item.getKind() == 9 && item.getCombination_type() == 1 && item.getUnfixed_price() == 1 ? String.format("¥%s起", NumberUtils.saveTwo(item.getStart_buy_price())) : String.format("¥%s", NumberUtils.saveTwo(item.getDiscount_value())));
        }

        private void initAvatar(BaseViewHolder helper, MarketingBean.ListBean item) {
            // The image is center-cropped first, then its corners are rounded with radius 5 and no
            // margin; the same default drawable is shown while loading and on failure.
            GlideApp.with(mContext)
                    .load(DefaultUtil.getString(item.getImage(), ""))
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into((ImageView) helper.getView(R.id.iv_item_cg_avatar));
        }
    }
}
