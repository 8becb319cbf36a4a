/*
 * Shows the product lines of one pending order in item_pending_order rows, with picture, name,
 * price, quantity and a once-card deduction label. Tapping delete on a row stores that row's
 * layout position and opens a RemindDialog whose callback is this adapter. On confirmation,
 * entryCallBack hands the stored position to the MyOnclickListener. The adapter never removes the
 * item itself, so the listener must change the list and refresh it.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.PendingOrderBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class PendingOrderListAdapter extends BaseQuickAdapter<PendingOrderBean.DataBean.ProductsBean, BaseViewHolder> implements RemindDialog.RemindDialogCallBack {

    private Context mContext;
    private int mChoicePos = 0;
    private List<PendingOrderBean.DataBean.ProductsBean> mProductList;
    private MyOnclickListener mListener;
    /**
     * Holds the layout position captured on the latest delete tap and is read back when the dialog
     * is confirmed. It stays -1 until the first delete tap.
     */
    private int mDeleteProductPosition = -1;

    public PendingOrderListAdapter(Context context, List<PendingOrderBean.DataBean.ProductsBean> productList, MyOnclickListener myOnclickListener) {
        super(R.layout.item_pending_order, productList);
        this.mProductList = productList;
        this.mListener = myOnclickListener;
        this.mContext = context;
    }

    public void setChoicePos(int pos) {
        this.mChoicePos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, PendingOrderBean.DataBean.ProductsBean item) {
        // Only the first image is loaded. A null or empty image list falls back to goods_default,
        // so a recycled row never keeps the previous product's picture.
        if (item.getProduct().getImages() != null && !item.getProduct().getImages().isEmpty()) {
            GlideApp.with(CustomApp.getInstance()).load(item.getProduct().getImages().get(0).getImage_url()).placeholder(R.drawable.goods_default).into((ImageView) helper.getView(R.id.iv_itemPic));
        } else {
            helper.setImageDrawable(R.id.iv_itemPic, mContext.getResources().getDrawable(R.drawable.goods_default));
        }
        TextView tv_delete = helper.getView(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so it matches the
                // row's current place. Only one position is kept, so the most recent delete tap
                // wins.
                mDeleteProductPosition = helper.getLayoutPosition();
                new RemindDialog(mContext, "删除商品")
                        .setTitle("温馨提示")
                        .setTv_entry_dialog_text("确认删除")
                        .setTv_cancel_dialog_text("取消")
                        .setEntryColor(R.color.white_background)
                        .setCancelColor(R.color.white_background)
                        .setMid("是否删除此商品？")
                        .setCallBack(PendingOrderListAdapter.this)
                        .showDialog();
            }
        });
        helper.setText(R.id.tv_itemName, item.getProduct().getName()).setText(R.id.tv_itemPrice, NumberUtils.saveTwo(item.getPrice()));
        // card_number drives the once-card label. For example, 3 shows "次卡抵扣x3", while 0 or less
        // hides the label and clears its text.
        int onceNum = item.getCard_number();
        helper.setText(R.id.tv_itemNum, "x" + item.getCarts_num());
        helper.getView(R.id.tv_onceNum).setVisibility(onceNum > 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_onceNum, onceNum > 0 ? "次卡抵扣x" + onceNum : "");
    }

    @Override
    public void entryCallBack(String value) {
        // Passes the stored position on. Removing the product and refreshing the list are left to
        // the listener.
        mListener.onDelete(mDeleteProductPosition);
    }

    /**
     * Cancelling does nothing, and mDeleteProductPosition keeps its value until the next delete
     * tap overwrites it.
     */
    @Override
    public void cancelCallBack(String value) {

    }

    // 自定义接口
    public interface MyOnclickListener {
        /**
         * Receives the layout position of the row whose deletion was confirmed.
         */
        void onDelete(int pos);
    }
}
