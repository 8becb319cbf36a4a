/*
 * Shows a full-screen dialog listing the combination groups of one marketing activity. The factory
 * puts the activity name and id into the arguments. onCreateDialog inflates the layout, and
 * initView finds the views before initData sets the title and requests the activity detail from
 * the network. The response sets mKind and passes the group list to setData, which refills the
 * shared mProducts list and expands every type 0 row through the adapter. The inner adapter draws
 * type 0 rows as group headers, whose wording depends on mKind, and type 1 rows as product rows.
 * Tapping anywhere outside the content panel dismisses the dialog.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingDetailBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.TextUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 组合活动
 */
public class CashCombinationDialog extends DialogFragment {

    // TAG
    private static final String TAG_TITLE = "TAG_TITLE";
    /**
     * Argument key for the activity id, read in initData and sent with the detail request;
     * TAG_TITLE carries the activity name.
     */
    private static final String TAG_ACT = "TAG_ACT";

    private Context mContext;
    private InnnerAdapter mAdapter;

    /**
     * Backing list handed to the adapter, so setData clears and refills it in place instead of
     * replacing it. Group headers and the child rows that expansion inserts all sit here as one
     * flat list.
     */
    private List<MultiItemEntity> mProducts;

    private TextView tvTitle;
    private TextView tvTip;
    private RecyclerView rvProducts;

    /**
     * Activity kind taken from the last response and read by initHead, where 9 selects the
     * rule-based header text; it stays 0 until a response arrives.
     */
    private int mKind = 0;

    public static CashCombinationDialog newInstance(String actName, int actId) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_TITLE, actName);
        bundle.putInt(TAG_ACT, actId);
        CashCombinationDialog dialog = new CashCombinationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager, the divider builder and the Glide loads in the adapter.
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cash_activity_group, null);
        initView(view);
        Dialog dg = new Dialog(getActivity(), R.style.transparentBgDialog);
        dg.setCanceledOnTouchOutside(true);
        dg.setContentView(view);
        dg.show();
        Window window = dg.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Zero decor padding plus a MATCH_PARENT size makes the inflated root cover the whole
            // screen, so taps on its empty area reach the dismiss listener set in initEvent.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dg;
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_dialog_cag_title);
        tvTip = view.findViewById(R.id.tv_dialog_cag_products);
        rvProducts = view.findViewById(R.id.rv_dialog_cag_products);
        tvTip.setVisibility(View.GONE);
        // Runs after the views are found, because initData binds the adapter to rvProducts and
        // writes the title into tvTitle.
        initData();
        initEvent(view);
    }

    private void initEvent(View view) {
        // The inner panel consumes its own taps, so only taps outside it fall through to the root
        // listener that dismisses.
        view.findViewById(R.id.cl_dialog_cag_products).setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        mProducts = new ArrayList<>();
        // The adapter is bound before the request starts, so the callback only has to refill
        // mProducts and notify.
        mAdapter = new InnnerAdapter(mProducts);
        rvProducts.setLayoutManager(new LinearLayoutManager(mContext));
        rvProducts.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.white).build());
        mAdapter.bindToRecyclerView(rvProducts);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The title is limited to 10 characters by DefaultUtil; a missing activity id is read
            // as 0 and still requested.
            tvTitle.setText(DefaultUtil.getCenterMaxLengthText(arguments.getString(TAG_TITLE, ""), 10));
            getFreeCombination(arguments.getInt(TAG_ACT));
        }
    }

    /**
     * 加载组合商品
     */
    private void getFreeCombination(int actid) {
        // The request runs on the io scheduler and delivers on the main thread, so setData can
        // touch the adapter directly; the shop comes from CustomApp.shopId.
        NetApi.getInstance()
                .getMarketingDetail(CustomApp.shopId, actid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<MarketingDetailBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketingDetailBean> data) {
                        super.onNextWithCatchError(data);
                        // On an error flag or any null level the list keeps its current content.
                        // mKind is set before setData, so headers bound during the refresh already
                        // see the new kind.
                        if (!data.isError() && data.getData() != null && data.getData().getData() != null) {
                            mKind = data.getData().getData().getKind();
                            setData(data.getData().getData().getMarketing_activity_group());
                        }
                    }
                });
    }

    private void setData(List<FreeCombinationBean> mData) {
        mProducts.clear();
        // Null or empty input leaves the list empty, and the notify below clears the screen.
        if (mData != null && mData.size() > 0) {
            mProducts.addAll(mData);
        }
        mAdapter.notifyDataSetChanged();
        // The size is re-read on every pass because expand inserts children into mProducts right
        // after index i. Example: [H0, H1] with two children each becomes [H0, c, c, H1] at i = 0.
        // Indexes 1 and 2 are type 1 and are skipped, and i = 3 expands H1.
        for (int i = 0; i < mProducts.size(); i++) {
            if (mProducts.get(i).getItemType() == 0) {
                // An item already flagged expanded is collapsed first, so the following expand
                // starts from the collapsed state.
                if (mProducts.get(i) instanceof IExpandable && ((IExpandable) mProducts.get(i)).isExpanded()) {
                    mAdapter.collapse(i, false);
                }
                mAdapter.expand(i, false);
            }
        }
    }

    /**
     * 9 自由定价组合
     */
    private class InnnerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        /**
         * Row layout is chosen by getItemType: 0 for a group header, 1 for a product inside a
         * group.
         */
        InnnerAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.item_combination_inner_head);
            addItemType(1, R.layout.item_combination_inner_sub);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // Items of any other type are left unbound.
            switch (item.getItemType()) {
                case 0:
                    initHead(helper, (FreeCombinationBean) item);
                    break;
                case 1:
                    initSub(helper, (MarketingBean.ListBean.ActivityProductsBean) item);
                    break;
                default:
                    break;
            }
        }

        /**
         * Head
         */
        private void initHead(BaseViewHolder helper, FreeCombinationBean item) {
            // With kind 9, the name is followed by the rule text from taskGroupTitleTip. Otherwise
            // it shows the product count and the choice number, e.g. name "A", 3 products, choice
            // 2 gives "A(3种选2)". A null product list counts as 0.
            helper.setText(R.id.tv_item_cci_name, mKind == 9 ?
                    String.format("%s(%s)", item.getName(), taskGroupTitleTip(item)) :
                    String.format("%s(%s种选%s)", item.getName(),
                            item.getMarketing_activity_product() != null ? item.getMarketing_activity_product().size() : 0,
                            item.getChoice_number()));
        }

        /**
         * The flag pairs are checked in order. Any pair not listed, such as 0 and 0 or -1 and 0,
         * falls through to "任选".
         */
        private String taskGroupTitleTip(FreeCombinationBean data) {
            if (data.getMultiple_choice() == -1 && data.getMore_than_one() == -1) return "不可操作";
            if (data.getMultiple_choice() == 1 && data.getMore_than_one() == 1) return "支持多选，必选一件";
            if (data.getMultiple_choice() == 1 && data.getMore_than_one() == 0) return "支持多选";
            if (data.getMultiple_choice() == 0 && data.getMore_than_one() == 1) return "必选一件";
            return "任选";
        }

        /**
         * Sub
         */
        private void initSub(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
            // Rows whose product is null are left unbound.
            if (item.getProduct() == null) {
                return;
            }
            // 头像
            initAvatar(helper, item.getProduct());
            // name
            TextUtil.autoSize(mContext, (TextView) helper.getView(R.id.tv_item_cci_name), 1, 14, 1);
            // The price gets a "¥" prefix over NumberUtils.saveTwo. For is_server 0 the count
            // shows stock; otherwise it shows the service count as the absolute value of stocks,
            // so -3 displays as 3.
            helper.setText(R.id.tv_item_cci_name, DefaultUtil.getString(item.getProduct().getName()))
                    .setText(R.id.tv_item_cci_price, String.format("¥%s", NumberUtils.saveTwo(item.getProduct().getOut_price())))
                    .setText(R.id.tv_item_cci_count, item.getProduct().getIs_server() == 0 ?
                            String.format("库存：%s", item.getProduct().getStocks()) :
                            String.format("服务次数：%s", Math.abs(item.getProduct().getStocks())));
        }

        private void initAvatar(BaseViewHolder helper, ProductBean bean) {
            // With no head image, the empty URL is loaded. The goods_default drawable is the
            // placeholder and the error image, and the image is center-cropped and then given
            // rounded corners of radius 5 on all corners.
            String image = bean.getHead_image() != null ? bean.getHead_image().getImage_url() : "";
            GlideApp.with(mContext)
                    .load(image)
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .transforms(new CenterCrop(),
                            new RoundedCornersTransformation(5, 0,
                                    RoundedCornersTransformation.CornerType.ALL
                            ))
                    .into((ImageView) helper.getView(R.id.iv_item_cci_avatar));
        }
    }
}
