/*
 * Shows one marketing activity's products in a full-screen, tap-outside-to-close dialog.
 * newInstance puts the title and activity id into the fragment arguments. onCreateDialog inflates
 * the layout and calls initView, which finds the views and then runs initData. initData builds the
 * adapter over the shared mProducts list, sets the title shortened by DefaultUtil, and requests
 * the activity detail from NetApi on the io scheduler. The reply is handled on the main thread,
 * where setData refills mProducts in place and refreshes the adapter.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingDetailBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.TextUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CashActivityDialog extends DialogFragment {
    /**
     * Argument keys; newInstance writes these and initData reads them back.
     */
    private static final String TAG_ACT = "TAG_ACT";
    private static final String TAG_TITLE = "TAG_TITLE";

    /**
     * Keeping the title and id in the arguments, not in fields, lets a recreated fragment read
     * them again in initData.
     */
    public static CashActivityDialog newInstance(String title, int activity_id) {
        Bundle bundle = new Bundle();
        List<MarketingBean.ListBean.ActivityProductsBean> act = new ArrayList<>();
        bundle.putString(TAG_TITLE, title);
        bundle.putInt(TAG_ACT,activity_id);
        CashActivityDialog dialog = new CashActivityDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Set in onAttach; the layout manager, divider, Glide and TextUtil calls all use it, which
     * works because onCreateDialog runs after onAttach.
     */
    private Context mContext;
    private TextView tvTitle;
    private RecyclerView rvProducts;

    /**
     * The adapter holds this same list instance, so setData must clear and add to it rather than
     * assign a new list.
     */
    private List<MarketingBean.ListBean.ActivityProductsBean> mProducts;
    private CashActivityAdapter mAdapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cash_activity_group, null);
        initView(view);

        // The window is widened to MATCH_PARENT in both directions with no decor padding, so the
        // inflated root covers the whole screen and its click listener in initEvent catches taps
        // anywhere outside the product panel.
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

    /**
     * Views must be found before initData, which binds the adapter to rvProducts and writes
     * tvTitle.
     */
    private void initView(View contentView) {
        tvTitle = contentView.findViewById(R.id.tv_dialog_cag_title);
        rvProducts = contentView.findViewById(R.id.rv_dialog_cag_products);

        initData();
        initEvent(contentView);
    }

    /**
     * Making the panel clickable lets it consume its own taps, so only taps on the rest of the
     * full-screen root reach the listener that dismisses.
     */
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

    private void initData() {
        mProducts = new ArrayList<>();
        mAdapter = new CashActivityAdapter(mProducts);
        rvProducts.setLayoutManager(new LinearLayoutManager(mContext));
        rvProducts.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(mContext)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.white)
                .build());
        mAdapter.bindToRecyclerView(rvProducts);

        // With no arguments the title stays as laid out, no request is made and the list stays
        // empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tvTitle.setText(DefaultUtil.getCenterMaxLengthText(bundle.getString(TAG_TITLE,""),10));
            // A missing id reads as 0 and is still sent to the server.
            getFreeCombination(bundle.getInt(TAG_ACT));
        }
    }

    private void getFreeCombination(int activityId) {
        NetApi.getInstance()
                .getMarketingDetail(CustomApp.shopId,activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<MarketingDetailBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketingDetailBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Data is applied only when the response is not an error and both nested
                        // data levels are non-null; otherwise the list keeps its current contents.
                        if (!baseEntity.isError()&& baseEntity.getData()!=null
                                && baseEntity.getData().getData() != null)
                            setData(baseEntity.getData().getData().getActivity_products());
                    }
                });
    }

    /**
     * Null or empty input still clears the list, so the dialog then shows no rows.
     */
    private void setData(List<MarketingBean.ListBean.ActivityProductsBean> data){
        mProducts.clear();
        if (data != null && data.size() > 0) {
            mProducts.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Binds each activity product row from item_dialog_cash_acticity over the shared mProducts
     * list.
     */
    private class CashActivityAdapter extends BaseQuickAdapter<MarketingBean.ListBean.ActivityProductsBean, BaseViewHolder> {
        CashActivityAdapter(List<MarketingBean.ListBean.ActivityProductsBean> data) {
            super(R.layout.item_dialog_cash_acticity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
            // A row whose product is null is left unbound.
            if (item.getProduct()==null)return;
            initAvatar(helper, item);

            // The struck-through figure is the bundle's original total, out_price times
            // per_amount; for example out_price 12.5 with per_amount 2 gives 25, passed to
            // saveTwo. The coloured figure after it is the activity price.
            String price = String.format("<del>¥%s</del>&nbsp;&nbsp;&nbsp;&nbsp;<font color='#1377FF'>¥%s</font>"
                    , NumberUtils.saveTwo(item.getProduct().getOut_price() * item.getPer_amount())
                    , NumberUtils.saveTwo(item.getPrice()));
            
            TextUtil.autoSize(mContext, helper.getView(R.id.tv_item_ca_name), 1, 14, 1);
            
            // The name shows as "name*amount", for example "Tea*2"; the stock line shows the stock
            // count unless is_server equals 1, where it shows a fixed service label.
            helper.setText(R.id.tv_item_ca_name, String.format("%s*%s", item.getProduct().getName(), item.getPer_amount()))
                    .setText(R.id.tv_item_ca_stock, item.getProduct().getIs_server()!=1?String.format("库存:%s", NumberUtils.saveInt(item.getProduct().getStocks())):"服务类")
                    .setText(R.id.tv_item_ca_price, Html.fromHtml(price));
        }

        /**
         * A missing head image becomes an empty string, so Glide shows the goods_default error
         * drawable; images are centre-cropped and then given radius-5 rounded corners on all
         * sides.
         */
        private void initAvatar(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
            GlideApp.with(mContext)
                    .load(DefaultUtil.getString(item.getProduct().getHead_image() != null ? item.getProduct().getHead_image().getImage_url() : "", ""))
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into((ImageView) helper.getView(R.id.iv_item_ca_avatar));
        }
    }
}
