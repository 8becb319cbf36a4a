/*
 * Shows a full-screen dialog with a transparent-background style that lists a title and a set of
 * ProductBean rows. Each row shows an image, the name with its quantity and refund count, and an
 * original versus actual price. newInstance packs the title and a copied product list into the
 * arguments Bundle. onCreateDialog inflates the layout and calls initView, which binds the views;
 * initData then reads those arguments back into the adapter's list through setData. Tapping the
 * root view closes the dialog, but the product container is made clickable so taps on it are
 * absorbed.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.TextUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SWActivityDialog extends DialogFragment {
    private static final String TAG_TITLE = "TAG_TITLE";
    private static final String TAG_ACT = "TAG_ACT";
    private Context mContext;
    private TextView tvTitle;
    private RecyclerView rvProducts;
    private List<ProductBean> mProducts;
    private SWActivityAdapter mAdapter;

    /**
     * Copies products into a new ArrayList, so a null or empty input still stores an empty list.
     * putParcelableArrayList needs an ArrayList of a Parcelable type, which is why ProductBean
     * must be Parcelable.
     */
    public static SWActivityDialog newInstance(String title, List<ProductBean> products) {
        Bundle bundle = new Bundle();
        ArrayList<ProductBean> list = new ArrayList<>();
        if (null != products && products.size() > 0) {
            list.addAll(products);
        }
        bundle.putString(SWActivityDialog.TAG_TITLE, title);
        bundle.putParcelableArrayList(SWActivityDialog.TAG_ACT, list);
        SWActivityDialog dialog = new SWActivityDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initData builds the layout manager, divider and image loads from this context. onAttach
        // runs before onCreateDialog, so the field is set by the time the list is built.
        this.mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dlgView = getActivity().getLayoutInflater().inflate(R.layout.dialog_cash_activity_group, null);
        initView(dlgView);
        final Dialog ad = new Dialog(getActivity(), R.style.transparentBgDialog);
        ad.setCanceledOnTouchOutside(true);
        ad.setContentView(dlgView);
        // The window is adjusted after show(). Clearing the decor view's padding lets the
        // MATCH_PARENT width and height reach the screen edges.
        ad.show();
        Window window = ad.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        return ad;
    }

    private void initView(View dlgView) {
        tvTitle = dlgView.findViewById(R.id.tv_dialog_cag_title);
        rvProducts = dlgView.findViewById(R.id.rv_dialog_cag_products);
        initData();
        initEvent(dlgView);
    }

    private void initEvent(View dlgView) {
        // A clickable container consumes its own taps. Only taps on the surrounding area reach the
        // root listener below and dismiss the dialog.
        dlgView.findViewById(R.id.cl_dialog_cag_products).setClickable(true);
        dlgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SWActivityDialog.this.dismiss();
            }
        });
    }

    private void initData() {
        mProducts = new ArrayList<>();
        mAdapter = new SWActivityAdapter(mProducts);
        rvProducts.setLayoutManager(new LinearLayoutManager(mContext));
        rvProducts.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.white)
                .build());
        mAdapter.bindToRecyclerView(rvProducts);
        // Arguments exist only when the dialog comes from newInstance. One made with the plain
        // constructor keeps an empty list and no title text.
        Bundle bundle = getArguments();
        if (null != bundle) { // 初始化数据
            setData(bundle.getString(SWActivityDialog.TAG_TITLE), bundle.getParcelableArrayList(SWActivityDialog.TAG_ACT));
        }
    }

    /**
     * 设置数据
     */
    private void setData(String title, List<ProductBean> products) {
        tvTitle.setText(DefaultUtil.getCenterMaxLengthText(title, 10));
        // mProducts is the adapter's own backing list, so it is cleared and refilled in place
        // rather than replaced. notifyDataSetChanged then redraws every row.
        mProducts.clear();
        if (null != products && products.size() > 0)
            mProducts.addAll(products);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Inner, not static, because rows read the dialog's mContext for text sizing and Glide
     * loading. It inflates item_dialog_cash_acticity for each ProductBean.
     */
    private class SWActivityAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

        SWActivityAdapter(List<ProductBean> data) {
            super(R.layout.item_dialog_cash_acticity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {
            initAvatar(helper, item.getHead_image());// 头像
            // The struck-through figure is out price times order number, and the actual price
            // follows after four non-breaking spaces in #1377FF. For example, an out price of 12.5
            // with 2 ordered passes 25.0 to NumberUtils.saveTwo.
            String price = "<del>¥" + NumberUtils.saveTwo(item.getOut_price() * item.getOrder_number()) + "</del>" +
                    "&nbsp;&nbsp;&nbsp;&nbsp;<font color='#1377FF'>¥" + NumberUtils.saveTwo(item.getActual_price()) + "</font>";
            TextUtil.autoSize(mContext, (TextView) helper.getView(R.id.tv_item_ca_name), 1, 14, 1);
            int refundNumber = item.getOrder_number() - item.getRefundable_number();// 退单数量
            // 商品名字 + 购买数量 +（退款数量）
            helper.setText(R.id.tv_item_ca_name, Html.fromHtml(String.format("%s*%s%s", item.getName(), item.getOrder_number(), StringUtils.changeColor(refundNumber != 0 ? String.format("（已退款*%s）", refundNumber) : "", "#999999"))))
                    .setText(R.id.tv_item_ca_stock, "")
                    .setText(R.id.tv_item_ca_price, Html.fromHtml(price));
        }

        /**
         * 展示头像
         */
        private void initAvatar(BaseViewHolder helper, ProductBean.ImagesBean image) {
            // A null image sends an empty string to DefaultUtil.getString. goods_default serves as
            // both placeholder and error image, and the picture is center-cropped before its
            // corners are rounded by 5.
            GlideApp.with(mContext)
                    .load(DefaultUtil.getString(null != image ? image.getImage_url() : "", ""))
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .transforms(new CenterCrop(),
                            new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into((ImageView) helper.getView(R.id.iv_item_ca_avatar));
        }
    }
}
