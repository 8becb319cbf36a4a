/*
 * Lists either products or product categories in swipe-layout rows, and deletes a row after the
 * user confirms in a RemindDialog. When productsMsgList is null, the adapter works on
 * productCategoryMsgList and shows an edit icon; otherwise it shows products without it. A delete
 * tap records the row index and id in fields, then opens a dialog whose action string returns
 * through entryCallBack. That string picks the product or the category request. Category deletion
 * first asks the server whether the category still holds products. A successful delete removes the
 * recorded index from the matching list and refreshes all rows.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.utils.ToasUtils;
import com.daimajia.swipe.SwipeLayout;
import com.snail.common.utils.NumberUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**分类adapter*/

public class SortCategoryAdapter extends RecyclerView.Adapter<SortCategoryAdapter.ViewHolder> implements RemindDialog.RemindDialogCallBack {
    private Context context;
    private ArrayList<ProductsMsg> productsMsgList;//商品主实体类
    private ArrayList<ProductCategoryMsg> productCategoryMsgList;//商品分类实体类
    private LayoutInflater mInflater;
    private OnMyItemClickListener listener;
    /**
     * Row index picked by the last delete tap. The success handlers remove this index, so it must
     * still point at the same item when the response arrives.
     */
    private int choosePos;
    /**
     * Product or category id from the last delete tap; deleteGoods converts it to an int.
     */
    private String id;
    /**
     * Category id captured when the category dialog opens; hasProducts uses it after confirmation.
     */
    private String bigCategoryId;

    public SortCategoryAdapter(Context mContext, ArrayList<ProductsMsg> list, ArrayList<ProductCategoryMsg> averageProductList) {
        this.context = mContext;
        this.productsMsgList = list;
        this.productCategoryMsgList = averageProductList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_sort, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Swiping is turned off, so a drag gesture does not open the row.
        holder.swipLayout_sort.setSwipeEnabled(false);
        String mName = null;
        // A null productsMsgList means category mode; the same test drives the edit icon and
        // getItemCount.
        if (productsMsgList == null) {
            mName = productCategoryMsgList.get(position).getName();
        } else {
            mName = productsMsgList.get(position).getName();
        }
        if (productsMsgList == null){
            holder.iv_sort_edit.setVisibility(View.VISIBLE);
        } else {
            holder.iv_sort_edit.setVisibility(View.GONE);
        }
        // Passes the category at this position to the listener; the icon is visible only in
        // category mode.
        holder.iv_sort_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(position,productCategoryMsgList.get(position));
            }
        });
        holder.ll_sort_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemRemove(position);
            }
        });
        holder.tv_itemSort_category.setText(mName);
        holder.tv_delete_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog callbacks read both fields later, so they must be set before the
                // dialog is shown.
                choosePos = position;
                id = productsMsgList == null ? productCategoryMsgList.get(position).getCategory_id() : productsMsgList.get(position).getProduct_id();
                // The dialog's action string, "删除商品" or "删除分类", is the key that entryCallBack
                // switches on.
                if (productCategoryMsgList == null) {
                    new RemindDialog(context, "删除商品").setTitle("温馨提示").setMid("是否删除商品："+productsMsgList.get(position).getName())
                            .setTv_cancel_dialog_text("取消")
                            .setTv_entry_dialog_text("确认删除").setEntryColor(R.color.white_background).
                            setCancelColor(R.color.white_background).setCallBack(SortCategoryAdapter.this).showDialog();
                } else {
                    new RemindDialog(context, "删除分类").setTitle("温馨提示").setMid("是否删除分类："+productCategoryMsgList.get(position).getName())
                            .setTv_cancel_dialog_text("取消")
                            .setTv_entry_dialog_text("确认删除").setEntryColor(R.color.white_background).
                            setCancelColor(R.color.white_background).setCallBack(SortCategoryAdapter.this).showDialog();
                    bigCategoryId = productCategoryMsgList.get(position).getCategory_id();
                }
                // Collapses the swipe row once the dialog is up.
                holder.swipLayout_sort.close();
            }
        });
    }

    private void hasProducts(String category_id) {
        NetApi.getInstance().moduleTwo()
                .hasProducts(CustomApp.shopId, category_id)
                .subscribe(new BaseSubscriber<BaseEntity<Boolean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Boolean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A true data value means the category still has products, so a notice
                        // dialog is shown instead. Its action "提示" matches no case in
                        // entryCallBack, so confirming it does nothing further.
                        if (baseEntity.getData()) {
                            new RemindDialog(context, "提示").setTitle("温馨提示").setMid("此分类下已有商品，无法进行删除")
                                    .setRl_remind_enterShow(true)
                                    .setCallBack(SortCategoryAdapter.this).showDialog();
                        } else {
                            delCategory(category_id);
                        }
                    }
                });
    }

    /*删除分类*/
    private void delCategory(String categoryId) {
        NetApi.getInstance().moduleTwo()
                .delCategory(CustomApp.shopId, categoryId)
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Code 0 counts as success; on any other code the list stays unchanged.
                        if (baseEntity.getCode() == 0) {
                            ToasUtils.toastLong(context, "分类删除成功");
                            // Removes the index stored at tap time, then redraws every row, which
                            // also rebinds the positions captured by the click listeners.
                            productCategoryMsgList.remove(choosePos);
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    private void deleteGoods(){
        // The stored id string is converted to an int for the request. The call runs on the io
        // scheduler, and its result is handled on the main thread, where the list is changed.
        NetApi.getInstance().delProduct(NumberUtil.convertToInt(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(context) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()){
                            ToasUtils.toastLong(context,"商品删除成功");
                            productsMsgList.remove(choosePos);
                            notifyDataSetChanged();
                        }
                    }
                });

    }

    @Override
    public int getItemCount() {
        // Counts whichever list is active, using the same null test as onBindViewHolder.
        return productsMsgList == null ? productCategoryMsgList.size() : productsMsgList.size();
    }

    @Override
    public void entryCallBack(String action) {
        // Matches the action string given to RemindDialog when the dialog was built; any other
        // string is ignored.
        switch (action) {
            case "删除商品":
                deleteGoods();
                break;
            case "删除分类":
                hasProducts(bigCategoryId);
                break;
        }
    }

    @Override
    public void cancelCallBack(String action) {

    }

    /*
    *返回productsMsgList
    */
    public ArrayList<ProductsMsg> getProductsMsgList() {
        // Returns the adapter's own list rather than a copy, so changes made through it show after
        // the next refresh.
        return productsMsgList;
    }

    /*
    *返回productCategoryMsgList
    */
    public ArrayList<ProductCategoryMsg> getProductCategoryMsgList() {
        return productCategoryMsgList;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onMyItemClick receives edit taps with the category at that row, and onItemRemove receives
     * taps on the remove area with the row index.
     */
    public interface OnMyItemClickListener {
        public void onMyItemClick(int position, ProductCategoryMsg entity);

        public void onItemRemove(int position);

        public void onItemMove(int fromPosition,int toPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_itemSort_category;
        private SwipeLayout swipLayout_sort;
        private TextView tv_delete_sort;
        private ImageView iv_sort_edit;
        private LinearLayout ll_sort_remove;

        public ViewHolder(View view) {
            super(view);
            tv_itemSort_category = view.findViewById(R.id.tv_itemSort_category);
            swipLayout_sort = view.findViewById(R.id.swipLayout_sort);
            tv_delete_sort = view.findViewById(R.id.tv_delete_sort);
            iv_sort_edit = view.findViewById(R.id.iv_sort_edit);
            ll_sort_remove = view.findViewById(R.id.ll_sort_remove);
        }
    }
}
