/*
 * Lists product categories in a RecyclerView, with an edit action and a delete action on each row.
 * An edit tap goes straight to the OnMyEditClickListener. A delete tap stores the row's id, name
 * and position in fields and asks for confirmation in a RemindDialog tagged "删除分类". When
 * confirmed, the code asks the server whether the category still holds products; if it does, a
 * second dialog says so. Otherwise the category is deleted on the server, and if the reply code is
 * 0 the row at the stored position is removed and the list redrawn. The fields keep only the
 * latest delete tap, so a second tap replaces the first.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calritia.snailshop.utils.ToasUtils;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

/**
 * Serves as the callback for its own RemindDialogs; the name argument is the dialog's tag and
 * tells which dialog was confirmed.
 */
public class EditCategoryAdapter extends RecyclerView.Adapter<EditCategoryAdapter.ViewHolder> implements RemindDialog.RemindDialogCallBack {
    private Context context;
    private ArrayList<ProductCategoryMsg> mList;
    private  OnMyEditClickListener listener;
    /**
     * Together with categoryName and mPositon, set by the latest delete tap and read by the
     * confirm callback and by the delete reply.
     */
    private String  categoryId;
    private String categoryName;
    private int mPositon;


    public EditCategoryAdapter(Context context, ArrayList<ProductCategoryMsg> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=  LayoutInflater.from(context).inflate(R.layout.item_edit_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click handlers below capture this bind-time position and keep it until the row is
        // bound again.
        holder.tv_itemeditcategory_small.setText( mList.get(position).getName());
        // Swiping is switched off on every row.
        holder.swipLayout_sort.setSwipeEnabled(false);

        holder.ll_editCategory_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is dereferenced without a null check, so setMyEditClickListener must be
                // called before an edit tap.
                listener.onMyEditClick(position,mList.get(position));
            }
        });

        holder.ll_editCategory_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = mList.get(position).getCategory_id();
                categoryName = mList.get(position).getName();
                mPositon = position;
                new RemindDialog(context, "删除分类")
                        .setTitle("温馨提示")
                        .setMid("是否删除 "+categoryName+" ?如果此分类下有商品会导致删除失败，是否确定删除此分类？")
                        .setEntryColor(R.color.white_background)
                        .setCancelColor(R.color.white_background)
                        .setTv_entry_dialog_text("确认删除")
                        .setTv_cancel_dialog_text("取消")
                        .setCallBack(EditCategoryAdapter.this)
                        .showDialog();
            }
        });
    }

    @Override
    public void entryCallBack( String name) {
        // Only the delete-confirm tag does anything; confirming the "提示" dialog shown by
        // hasProducts falls through and does nothing.
        switch (name){
            case "删除分类":
              hasProducts(categoryId);
                break;

        }
    }

    private void hasProducts( final String category_id) {
        // The server replies with a Boolean in data, and true (products remain) blocks the delete.
        NetApi.getInstance().moduleTwo().hasProducts(CustomApp.shopId,category_id).subscribe(new BaseSubscriber<BaseEntity<Boolean>>(){
            @Override
            public void onNextWithCatchError(BaseEntity<Boolean> result) {
                super.onNextWithCatchError(result);
                // getData() is unboxed here, so a reply whose data is null throws instead of
                // taking either branch.
                if(result.getData()){
                    new RemindDialog(context,"提示").setTitle("温馨提示").setMid("此分类下已有商品，无法进行删除")
                            .setRl_remind_enterShow(true)
                            .setCallBack(EditCategoryAdapter.this)
                            .showDialog();

                }else{
                    delCategory(category_id);
                }
            }
        });
    }

    private void delCategory(String category_id) {
        NetApi.getInstance().moduleTwo().delCategory(CustomApp.shopId,category_id).subscribe(new BaseSubscriber<BaseEntity>(){
            @Override
            public void onNextWithCatchError(BaseEntity result) {
                super.onNextWithCatchError(result);
                // Any code other than 0 leaves the list unchanged and shows nothing here.
                if(result.getCode() == 0){
                    ToasUtils.toastShort(context,"删除成功！");
                    // The row is removed by the position stored at tap time, not by category id.
                    mList.remove(mPositon);
                    RefreshAdapter();
                }
            }
        });
    }

    @Override
    public void cancelCallBack(String name) {

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a row is removed.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_itemeditcategory_small;
        private LinearLayout ll_editCategory_edit,ll_editCategory_remove;
        private SwipeLayout swipLayout_sort;
        private TextView tv_editCategory_sort;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_itemeditcategory_small = itemView.findViewById(R.id.tv_itemeditcategory_small);
            ll_editCategory_remove = itemView.findViewById(R.id.ll_editCategory_remove);
            tv_editCategory_sort = itemView.findViewById(R.id.tv_editCategory_sort);
            ll_editCategory_edit = itemView.findViewById(R.id.ll_editCategory_edit);
            swipLayout_sort = itemView.findViewById(R.id.swipLayout_sort);

        }
    }

    public void setMyEditClickListener(OnMyEditClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyEditClickListener{
        void onMyEditClick(int position, Object object);
    }


    /**
     * Redraws every row, not only the one that was removed.
     */
    public void RefreshAdapter(){
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so the caller's changes show up on the next redraw.
     */
    public ArrayList<ProductCategoryMsg> getList(){
        return mList;
    }
}
