/*
 * A full-screen dialog where a product's quantity is chosen per specification before confirming.
 * newInstance sends a Gson copy of the product in the arguments. onCreateDialog reads that copy,
 * lists its specifications and shows the product's logo, name and price range. The plus and minus
 * buttons and the typed count all go through editCartCount, which clamps the value, stores it on
 * the specification bean and recomputes the total. Confirm passes the edited copy to
 * DismissListener.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SpecificationsBean;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.snail.common.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the num field of the product copy's specification beans and hands the copy back on
 * confirm.
 */
public class PurchaseProductDialog extends DialogFragment implements View.OnClickListener {

    private Context mContext;
    private DismissListener dismissListener;
    private ProductBean mProduct;
    private List<SpecificationsBean> mProductSpc;
    private ProductSpcAdapter mAdapter;
    private ImageView ivAvatar;
    private TextView tvName, tvPrice, tvTotal, tvConfirm;
    private RecyclerView rvSpc;

    public static PurchaseProductDialog newInstance(ProductBean bean) {
        Gson gson = new Gson();
        Bundle args = new Bundle();
        PurchaseProductDialog fragment = new PurchaseProductDialog();
        // Pass a deep copy so edits in the dialog don't touch the caller's bean
        args.putParcelable("product", gson.fromJson(gson.toJson(bean), ProductBean.class));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for Glide, the layout manager and MaterialDialog, all of which are used while the
        // dialog is built.
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View purchaseRoot = getActivity().getLayoutInflater().inflate(R.layout.dialog_purchase_product, null);
        // initView must run before setContentView so the bound views, adapter and listeners are
        // ready when the dialog is shown.
        initView(purchaseRoot);

        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(purchaseRoot);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Removing the decor padding and setting both dimensions to MATCH_PARENT makes the
            // content cover the whole screen, which is why taps outside the card reach the root's
            // dismiss listener in initEvent.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        return dialog;
    }

    public PurchaseProductDialog setDismissListener(DismissListener listener) {
        dismissListener = listener;
        return this;
    }

    private void initView(View view) {
        // Read first because initRecycler and initProduct both use mProduct.
        mProduct = getArguments().getParcelable("product");
        ivAvatar = view.findViewById(R.id.iv_dialog_pp_avatar);
        tvName = view.findViewById(R.id.tv_dialog_pp_name);
        tvPrice = view.findViewById(R.id.tv_dialog_pp_price);
        rvSpc = view.findViewById(R.id.rv_dialog_pp_spc);
        tvTotal = view.findViewById(R.id.tv_dialog_pp_total);
        tvConfirm = view.findViewById(R.id.tv_dialog_pp_confirm);
        initRecycler();
        initEvent(view);
        initProduct();
    }

    private void initRecycler() {
        mProductSpc = new ArrayList<>();
        // addAll copies references, so the adapter shows the same SpecificationsBean objects that
        // live inside mProduct. Counts set through the adapter are therefore visible in
        // adjustTotalPrice and in the product passed on confirm.
        if (mProduct.getSpecifications_list() != null)
            mProductSpc.addAll(mProduct.getSpecifications_list());
        mAdapter = new ProductSpcAdapter(mProductSpc);
        rvSpc.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.bindToRecyclerView(rvSpc);
    }

    private void initEvent(View view) {
        // The root fills the window, so a tap on any part that does not handle its own clicks
        // closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(this);

        // Child clicks registered in ProductSpcAdapter.convert arrive here with the row position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                productClick(view, position);
            }
        });
    }

    private void initProduct() {
        if (mProduct == null)
            return;

        // Only the first logo is loaded, sized to 100dp, with goods_default shown while loading or
        // on error.
        if (mProduct.getLogos() != null && mProduct.getLogos().size() > 0)
            GlideApp.with(mContext)
                    .load(mProduct.getLogos().get(0))
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .override(DensityUtil.dip2px(mContext, 100))
                    .into(ivAvatar);

        tvName.setText(DefaultUtil.getString(mProduct.getName()));
        // The price range is shown as given, with a ¥ prefix.
        tvPrice.setText(String.format("¥%s",mProduct.getPrice_range()));
        adjustTotalPrice();
    }

    private void productClick(View view, int position) {
        if (view.getId() == R.id.rl_item_dialog_ps_add) {
            // Plus and minus pass num ± 1 and leave the range check to editCartCount.
            editCartCount(mProductSpc.get(position), mProductSpc.get(position).getNum() + 1);
        } else if (view.getId() == R.id.rl_item_dialog_ps_minus) {
            editCartCount(mProductSpc.get(position), mProductSpc.get(position).getNum() - 1);
        } else if (view.getId() == R.id.tv_item_dialog_ps_count) {
            showCountDialog(position);
        }
    }

    private void showCountDialog(int position) {
        new MaterialDialog.Builder(mContext)
                .title("商品数量")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(NumberUtils.saveInt(mProductSpc.get(position).getNum()), "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Empty input is ignored. Anything else is converted with
                                // NumberUtils.saveInt and then clamped by editCartCount.
                                if (TextUtils.isEmpty(input)) return;

                                editCartCount(mProductSpc.get(position), NumberUtils.saveInt(input.toString()));
                            }
                        }).show();
    }

    /**
     * Used by both the buttons and the typed count, so every change is stored on the bean and the
     * total is refreshed.
     */
    private void editCartCount(SpecificationsBean bean, int count) {
        // Clamp to [0, stocks]
        count = count > 0 ? count : 0;
        // Example: with stocks 5 and num 5, pressing plus gives 6, which is clamped back to 5.
        // Pressing minus at 0 gives -1, which becomes 0.
        count = count > bean.getStocks() ? bean.getStocks() : count;
        bean.setNum(count);
        mAdapter.notifyDataSetChanged();
        adjustTotalPrice();
    }

    private void adjustTotalPrice() {
        if (mProduct == null || mProduct.getSpecifications_list() == null)
            return;

        double priceTotal = 0.0;
        long countTotal = 0;
        // Sums from mProduct's own list, which holds the same beans the adapter edits. Example: 2
        // × 3.5 and 1 × 10 give 3 items and 17.0, formatted with NumberUtils.saveTwo.
        for (SpecificationsBean bean : mProduct.getSpecifications_list()) {
            countTotal += bean.getNum();
            priceTotal += Arith.mul(bean.getNum(), bean.getOut_price());
        }

        // Html.fromHtml colours the item count and the price blue inside the summary text.
        tvTotal.setText(Html.fromHtml(String.format("共<font color=\"#1377FF\">%s</font>件，<font color=\"#1377FF\">%s</font>元",
                countTotal, NumberUtils.saveTwo(priceTotal))));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_pp_confirm) {
            // The listener receives the dialog's product copy, whose specification beans now carry
            // the chosen counts.
            if (dismissListener != null)
                dismissListener.confirmClick(mProduct);

            dismiss();
        }
    }

    /**
     * Callback for the confirm button, which receives the product with its edited counts.
     */
    public interface DismissListener {
        void confirmClick(ProductBean bean);
    }

    /**
     * Inner class, so it can reach the dialog's fields. Each row shows a specification's name, out
     * price, stock and current count.
     */
    private class ProductSpcAdapter extends BaseQuickAdapter<SpecificationsBean, BaseViewHolder> {

        private ProductSpcAdapter(@Nullable List<SpecificationsBean> data) {
            super(R.layout.item_dialog_product_spc, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpecificationsBean item) {
            helper.setText(R.id.tv_item_dialog_ps_spc, DefaultUtil.getString(item.getName()))
                    .setText(R.id.tv_item_dialog_ps_price, String.format("¥%s", NumberUtils.saveTwo(item.getOut_price())))
                    .setText(R.id.tv_item_dialog_ps_stock, NumberUtils.saveInt(item.getStocks()))
                    .setText(R.id.tv_item_dialog_ps_count, NumberUtils.saveInt(item.getNum()))
                    .addOnClickListener(R.id.rl_item_dialog_ps_minus)
                    .addOnClickListener(R.id.tv_item_dialog_ps_count)
                    .addOnClickListener(R.id.rl_item_dialog_ps_add);
        }
    }
}
