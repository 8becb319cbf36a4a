/*
 * Lets a shop owner edit one top-level product category and the subcategories it received through
 * the launching intent. Subcategories appear in a list that can be reordered by long-press
 * dragging, and the order is saved only when the save button or a save prompt is confirmed. The
 * big category and each subcategory can be renamed through input dialogs, and the big category can
 * be deleted once the server reports it holds no products. Dialogs are told apart by their tag
 * strings, which the callback methods switch on. Every successful save or delete, and every exit
 * without pending reorder, posts a ProductCategoryRefresh event before finishing.
 */
package com.calritia.snailshop.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.EditCategoryAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditCategoryActivity extends BaseNewActivity implements View.OnClickListener, RemindDialog.RemindDialogCallBack, CustomDialog.CustomDialogCallBack {
    private LinearLayout ll_editcategory_back;
    private ImageView iv_editcategory_delete;
    private ImageView iv_editcategory_edit;
    private TextView tv_editcategory_big;
    private RecyclerView recyclerView_editCategory;
    /**
     * Subcategories of the edited category; drag moves swap entries in this list and a successful
     * rename writes the new name into it at choosePostion.
     */
    private ArrayList<ProductCategoryMsg> smallCategoryList;
    private EditCategoryAdapter editCategoryAdapter;
    /**
     * bigCategoryId is used for the big-category rename and delete; categoryName starts as the big
     * name and is overwritten with a subcategory's name when its edit button is tapped.
     */
    private String bigCategoryId, categoryName;
    private TextView editCategory_save;
    /**
     * Id of the subcategory last picked for renaming; updateName sends it for the subcategory tag.
     */
    private String categoryId;
    /**
     * -1 means the pending rename targets the big category; otherwise it is the list index of the
     * subcategory being renamed, read by the rename success handler.
     */
    private int choosePostion = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_category;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The parcelable under key "data" carries the big category and its subcategory list.
        ProductCategoryMsg category = getIntent().getExtras().getParcelable("data");
        // With no category the screen closes, returning before initView so no view or listener is
        // set up.
        if (category == null) {
            ToasUtils.toastShort(this, "请添加分类！");
            EditCategoryActivity.this.finish();
            return;
        } else {
            smallCategoryList = category.getCategoryList();
            categoryName = category.getName();
            bigCategoryId = category.getCategory_id();
            initView();
            initEvent();
        }
    }

    private void initView() {
        ll_editcategory_back = findViewById(R.id.ll_editcategory_back);
        tv_editcategory_big = findViewById(R.id.tv_editcategory_big);
        recyclerView_editCategory = findViewById(R.id.recyclerView_editCategory);
        iv_editcategory_delete = findViewById(R.id.iv_editcategory_delete);
        iv_editcategory_edit = findViewById(R.id.iv_editcategory_edit);
        recyclerView_editCategory.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter is built on smallCategoryList, the same list that onMove reorders with
        // Collections.swap.
        editCategoryAdapter = new EditCategoryAdapter(this, smallCategoryList);
        recyclerView_editCategory.setAdapter(editCategoryAdapter);
        tv_editcategory_big.setText(categoryName);
        editCategory_save = findViewById(R.id.editCategory_save);
    }

    private void initEvent() {
        ll_editcategory_back.setOnClickListener(this);
        iv_editcategory_delete.setOnClickListener(this);
        iv_editcategory_edit.setOnClickListener(this);
        editCategory_save.setOnClickListener(this);
        // Save stays unclickable until a drag ends, which turns it orange and enables it in
        // onSelectedChanged.
        editCategory_save.setClickable(false);
        editCategoryAdapter.setMyEditClickListener(new EditCategoryAdapter.OnMyEditClickListener() {
            @Override
            public void onMyEditClick(int postion, Object object) {
                ProductCategoryMsg category = (ProductCategoryMsg) object;
                categoryName = category.getName();
                categoryId = category.getCategory_id();
                choosePostion = postion;
                // The "修改小分类" tag routes the confirmed input to updateName for a subcategory.
                new CustomDialog(EditCategoryActivity.this, "修改小分类").setTitle("修改小分类名")
                        .setEd_input_dialog_show(true)
                        .setTv_msg_dialog_text(categoryName)
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(EditCategoryActivity.this)
                        .showDialog();
            }
        });
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
//                不改原来代表 可以长按item 拖曳排序 改false 代表不可以
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
//                不改原来代表 item可以被侧滑 改false 代表不可以
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical dragging is offered; the swipe flags are given but
                // isItemViewSwipeEnabled returns false, so no swipe starts.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Swaps the two entries at their current adapter positions, so a drag across
                // several rows becomes a chain of adjacent swaps, e.g. dragging row 0 to row 2
                // swaps 0 with 1, then 1 with 2.
                Collections.swap(smallCategoryList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                editCategoryAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The idle state arrives when a dragged row is released; all rows are rebound, and
                // the reorder is flagged as unsaved and save enabled even if the row lands where
                // it started.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    editCategoryAdapter.notifyDataSetChanged();
                    sorted=true;
                    editCategory_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                    editCategory_save.setClickable(true);
                }
//                如果选中的状态不是空状态（
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //  在选择拖拽item时 改变item的颜色     根据自己的UI需求 去 color.xml 设置颜色
                    viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.backgurangde));
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView_editCategory);
    }
    /**
     * True once any drag has ended; back navigation then asks whether to save instead of leaving
     * directly.
     */
    private boolean sorted = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_editcategory_edit:
                // Resets the target to the big category so a stale subcategory position from an
                // earlier edit is not used by the rename handler.
                choosePostion = -1;
                // The "修改分类" tag makes entryCallBack rename the big category, prefilled with the
                // currently shown name.
                new CustomDialog(this, "修改分类").setTitle("修改分类名")
                        .setEd_input_dialog_show(true)
                        .setTv_msg_dialog_text(tv_editcategory_big.getText().toString())
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(this)
                        .showDialog();
                break;
            case R.id.editCategory_save:
                // A JSON build failure is only printed; the screen stays open and nothing is sent.
                try {
                    updateCategory();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_editcategory_back:
                // Same choice as the hardware back key in onKeyDown: prompt if a reorder is
                // pending, otherwise refresh and close.
                if (sorted) {
                    new RemindDialog(EditCategoryActivity.this, "排序")
                            .setTitle("温馨提示")
                            .setMid("您的改动尚未保存，是否放弃改动？")
                            .setEntryColor(R.color.white_background)
                            .setCancelColor(R.color.white_background)
                            .setTv_entry_dialog_text("立即保存")
                            .setTv_cancel_dialog_text("返回")
                            .setCallBack(EditCategoryActivity.this)
                            .showDialog();
                } else {
                    EventBus.getDefault().post(new EventTags.ProductCategoryRefresh());
                    EditCategoryActivity.this.finish();
                }
                break;
            case R.id.iv_editcategory_delete:
                // Confirming this "删除分类" dialog checks for products first; cancelling does
                // nothing.
                new RemindDialog(EditCategoryActivity.this, "删除分类")
                        .setTitle("温馨提示")
                        .setMid("是否删除 " + tv_editcategory_big.getText().toString() + " ?" + "如果此分类下有商品会导致删除失败，是否确定删除此分类？")
                        .setEntryColor(R.color.white_background)
                        .setCancelColor(R.color.white_background)
                        .setTv_entry_dialog_text("确认删除")
                        .setTv_cancel_dialog_text("取消")
                        .setCallBack(EditCategoryActivity.this)
                        .showDialog();
                break;
        }
    }

    /**
     * Sends the adapter's current order as a "data" array of id, name and sort, plus shopId. Sort
     * counts down from the list size, so the first row gets the highest value: with three rows the
     * sorts are 3, 2, 1. On response code 0 a refresh event is posted and the screen closes; other
     * codes leave it open.
     */
    private void updateCategory() throws JSONException {
        ArrayList<ProductCategoryMsg> list = editCategoryAdapter.getList();
        JSONObject obj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("categoryId", list.get(i).getCategory_id());
            jsonObj.put("name", list.get(i).getName());
            jsonObj.put("sort", size - i);
            jsonArray.put(jsonObj);
        }
        obj.put("data", jsonArray);
        obj.put("shopId", CustomApp.shopId);
        NetApi.getInstance().moduleTwo().updateCategorySort(obj)
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.getCode() == 0) {
                            EventBus.getDefault().post(new EventTags.ProductCategoryRefresh());
                            finish();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the default finish runs only through the
        // branches here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sorted) {
                new RemindDialog(EditCategoryActivity.this, "排序").setTitle("温馨提示")
                        .setMid("您的改动尚未保存，是否放弃改动？")
                        .setEntryColor(R.color.white_background)
                        .setCancelColor(R.color.white_background)
                        .setTv_entry_dialog_text("立即保存")
                        .setTv_cancel_dialog_text("返回")
                        .setCallBack(this)
                        .showDialog();
            } else {
                EventBus.getDefault().post(new EventTags.ProductCategoryRefresh());
                EditCategoryActivity.this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void cancelCallBack(String tag) {
        switch (tag) {
            case "排序":
                EventBus.getDefault().post(new EventTags.ProductCategoryRefresh());
                EditCategoryActivity.this.finish();
                break;
            case "删除分类":
                break;
        }
    }

    @Override
    public void entryCallBack(String tag) {
        switch (tag) {
            case "排序":
                try {
                    updateCategory();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "删除分类":
                hasProducts(bigCategoryId);
                break;
        }
    }

    /**
     * Asks the server whether the category still has products; if so a notice tagged "提示" is
     * shown, whose callbacks match no case, otherwise deletion proceeds.
     */
    private void hasProducts(String categoryId) {
        NetApi.getInstance().moduleTwo().hasProducts(CustomApp.shopId, categoryId)
                .subscribe(new BaseSubscriber<BaseEntity<Boolean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Boolean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.getData()) {
                            new RemindDialog(EditCategoryActivity.this, "提示").setTitle("温馨提示")
                                    .setMid("此分类下已有商品，无法进行删除")
                                    .setRl_remind_enterShow(true)
                                    .setCallBack(EditCategoryActivity.this)
                                    .showDialog();
                        } else {
                            // Deletion is chained inside this response, so it never runs before
                            // the product check answers.
                            delCategory(categoryId);
                        }
                    }
                });
    }

    /**
     * Deletes the category; only response code 0 shows a success toast, posts the refresh event
     * and closes, any other code leaves the screen as it was.
     */
    private void delCategory(String categoryId) {
        NetApi.getInstance().moduleTwo().delCategory(CustomApp.shopId, categoryId)
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.getCode() == 0) {
                            ToasUtils.toastShort(EditCategoryActivity.this, "删除成功！");
                            EventBus.getDefault().post(new EventTags.ProductCategoryRefresh());
                            EditCategoryActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    public void cancelCallBack(String tag, String input) {

    }

    @Override
    public void entryCallBack(String tag, String input) {
        switch (tag) {
            case "修改分类":
                updateName("大分类", input);
                break;
            case "修改小分类":
                updateName("小分类", input);
                break;
        }
    }

    /**
     * Empty input returns without a request. The tag picks the id: bigCategoryId for the big
     * category, otherwise categoryId. On code 0, choosePostion decides what is updated on screen:
     * -1 sets the header text, any other value renames that list entry and rebinds the list.
     */
    private void updateName(String tag, String input) {
        if (input.equals("")) {
            return;
        }
        String id=tag.equals("大分类")?bigCategoryId:categoryId;
        NetApi.getInstance().moduleTwo().updateName(CustomApp.shopId, id, input)
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.getCode() == 0) {
                            // choosePostion is read when the response arrives, not when the
                            // request was sent, so opening another rename dialog in between
                            // changes which row is updated.
                            if (choosePostion == -1) {
                                tv_editcategory_big.setText(input);
                            } else {
                                smallCategoryList.get(choosePostion).setName(input);
                                editCategoryAdapter.notifyDataSetChanged();
                            }
                            ToasUtils.toastShort(EditCategoryActivity.this, "修改成功！");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start and resume calls here are matched by the page-end and pause calls in
        // onPause, with the same page name, for Umeng's page tracking.
        MobclickAgent.onPageStart("编辑分类界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page tracking started in onResume under the same page name.
        MobclickAgent.onPageEnd("编辑分类界面");
        MobclickAgent.onPause(this);
    }

}
