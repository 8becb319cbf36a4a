/*
 * Lets the user reorder, rename and delete either the shop's categories or the products of one
 * category. Whether the launch intent carries extras picks the mode: with no extras every category
 * is loaded, and with extras the products of the given category id are loaded page by page. A
 * long-press drag swaps entries in the list the adapter shows, marks the screen as changed and
 * shows the save button. Saving sends the whole order with descending sort values and, once the
 * server accepts it, posts a refresh event and closes. Delete and rename dialogs report back
 * through tagged callbacks that use the row position stored when the dialog opened.
 */
package com.calritia.snailshop.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.SortCategoryAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.EndLessOnScrollListener;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortActivity extends BaseNewActivity implements View.OnClickListener, RemindDialog.RemindDialogCallBack,
        CustomDialog.CustomDialogCallBack {
    private TextView tv_sort_title;
    private TextView tv_sort_save;
    private RecyclerView recyclerView_sort;
    /**
     * Backing list in category mode; the adapter gets the same instance, so removals and swaps
     * here show after a notify call. It stays null in product mode.
     */
    private ArrayList<ProductCategoryMsg> productCategoryMsgList;
    private SortCategoryAdapter sortCategoryAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private RelativeLayout rl_sort_back;
    /**
     * Row whose category name is being edited; set on item click and read by updateName after the
     * dialog confirms.
     */
    private int choosePostion;
    /**
     * Row awaiting delete confirmation; set in onItemRemove and read by entryCallBack and by the
     * delete success handlers to drop that row.
     */
    private int choosePos;
    /**
     * Set by any drag or delete request; decides whether the back button asks before leaving.
     */
    private boolean isChanged = false;
    /**
     * Paging state that is overwritten from each server response; loading more stops once
     * currentPage reaches pageCount.
     */
    private int currentPage = 1;
    private int pageCount;
    private ArrayList<ProductsMsg> productsMsgList;
    private String categoryId;
    /**
     * True only in product mode; onItemRemove uses it to pick which list to bounds-check.
     */
    private boolean isProduct;
    private Handler handler;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sort;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        initView();
        initEvent();
        // A message with what == 0 saves the category order through updateCategory; JSON errors
        // are only printed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    try {
                        updateCategory();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * 获取所有分类信息
     */
    private void getCategoryData() {
        // Each returned category becomes a ProductCategoryMsg with its id turned into a string and
        // is appended to the shared list; an empty or null result leaves the list unchanged.
        NetApi.getInstance().getCategory(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<GoodsCategoryBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<GoodsCategoryBean>> entity) {
                        super.onNextWithCatchError(entity);
                        if (ArrayUtil.isNullOrEmpty(entity.getData())) {
                            return;
                        }
                        for (GoodsCategoryBean bean : entity.getData()) {
                            ProductCategoryMsg msg = new ProductCategoryMsg();
                            msg.setName(bean.getName());
                            msg.setCategory_id(String.valueOf(bean.getCategory_id()));
                            productCategoryMsgList.add(msg);
                            // Runs once per appended item, so the adapter redraws after every
                            // addition.
                            sortCategoryAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 分页获取分类下商品信息
     */
    private void getProductsByCategoryId() {
        // Fetches page currentPage of the chosen category; the id string is converted to an int
        // before the call.
        NetApi.getInstance().moduleTwo().getProductByCategory(NumberUtil.convertToInt(categoryId),
                currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<ProductsListBean>>(this) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductsListBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess()) {
                            // The pager in the response replaces both counters, so the next scroll
                            // check uses the server's page numbers.
                            pageCount = entity.getData().getPager().getPageCount();
                            currentPage = entity.getData().getPager().getCurrentPage();
                            if (ArrayUtil.isNotNullAndEmpty(entity.getData().getProducts())) {
                                for (ProductBean product : entity.getData().getProducts()) {
                                    ProductsMsg msg = new ProductsMsg();
                                    msg.setName(product.getName());
                                    msg.setProduct_id(String.valueOf(product.getProduct_id()));
                                    productsMsgList.add(msg);
                                }
                            }
                            // Products are appended, not replaced, so later pages extend the list
                            // below the rows already shown.
                            sortCategoryAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        tv_sort_title = findViewById(R.id.tv_sort_title);
        tv_sort_save = findViewById(R.id.tv_sort_save);
        recyclerView_sort = findViewById(R.id.recyclerView_sort);
        rl_sort_back = findViewById(R.id.rl_sort_back);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView_sort.setLayoutManager(linearLayoutManager);
        tv_sort_save.setVisibility(View.INVISIBLE);
        // The mode follows only from whether any extras exist; each branch creates just one list
        // and gives the adapter that list plus null for the other.
        if (extras == null) {
            productCategoryMsgList = new ArrayList<>();
            getCategoryData();
            tv_sort_title.setText("编辑大分类");
            sortCategoryAdapter = new SortCategoryAdapter(this, null, productCategoryMsgList);
        } else {
            isProduct = true;
            productsMsgList = new ArrayList<>();
            tv_sort_title.setText("编辑商品顺序");
            categoryId = extras.getString("categoryId");
            getProductsByCategoryId();
            sortCategoryAdapter = new SortCategoryAdapter(this, productsMsgList, null);
        }
        recyclerView_sort.setAdapter(sortCategoryAdapter);
        recyclerView_sort.setHasFixedSize(true); //不受Item影响
        //分页
        recyclerView_sort.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // A zero delay posts the check to the main thread's queue instead of running it
                // inside the scroll callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With pageCount 3 and currentPage 3 nothing more is requested; with
                        // currentPage 2 the page becomes 3 and one more fetch is made.
                        if (pageCount == 1 || currentPage == pageCount) { //如果只有一页或者是最后一页
                            return;
                        }
                        // Category mode loads everything in one call, so it is never paged.
                        if (extras == null) { //大分类不做分页处理
                            return;
                        }
                        currentPage++;
                        getProductsByCategoryId();
                    }
                }, 0);
            }
        });
        //条目点击
        sortCategoryAdapter.setOnMyItemClickListener(new SortCategoryAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, ProductCategoryMsg products) {
                // Remembers the row before the rename dialog opens, because the dialog callback
                // only returns the tag and the typed text.
                choosePostion = position;
                new CustomDialog(SortActivity.this, "修改大分类").setTitle("修改分类名")
                        .setEd_input_dialog_show(true)
                        .setTv_msg_dialog_text(products.getName())
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(SortActivity.this)
                        .showDialog();
            }

            @Override
            public void onItemMove(int formPostion, int toPostion) {  //排序
                // Keeps the backing list in the same order as the rows on screen; the list is
                // chosen by whether a category id exists.
                if (categoryId == null) {
                    Collections.swap(productCategoryMsgList, formPostion, toPostion);
                } else {
                    Collections.swap(productsMsgList, formPostion, toPostion);
                }
                sortCategoryAdapter.notifyItemMoved(formPostion, toPostion);
                isChanged = true;
                tv_sort_save.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemRemove(int position) {
                // Out-of-range positions return early, before a dialog opens or anything is
                // flagged as changed.
                choosePos = position;
                if (isProduct) {
                    if (productsMsgList == null || productsMsgList.size() == 0 || choosePos >= productsMsgList.size()) {
                        return;
                    }
                } else {
                    if (productCategoryMsgList == null || productCategoryMsgList.size() == 0) {
                        return;
                    }
                    if (choosePos >= productCategoryMsgList.size()) {
                        return;
                    }
                }
                // In chain mode on a product list, the dialog asks to take the product off sale
                // instead of deleting it; both cases use the same delete tag.
                String name = categoryId == null ? productCategoryMsgList.get(position).getName() :
                        productsMsgList.get(position).getName();
                //删除
                new RemindDialog(SortActivity.this, "删除")
                        .setTitle("温馨提示")
                        .setMid(String.format("%s：%s", CustomApp.isChain && !TextUtils.isEmpty(categoryId) ? "是否下架" : "是否删除", name))
                        .setTv_cancel_dialog_text("取消")
                        .setTv_entry_dialog_text(CustomApp.isChain && !TextUtils.isEmpty(categoryId) ? "确认下架" : "确认删除")
                        .setEntryColor(R.color.white_background)
                        .setCancelColor(R.color.white_background)
                        .setCallBack(SortActivity.this)
                        .showDialog();
                // Marks the screen as changed when the confirm dialog opens, before the user has
                // confirmed anything.
                isChanged = true;
                tv_sort_save.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initEvent() {
        rl_sort_back.setOnClickListener(this);
        tv_sort_save.setOnClickListener(this);
        //拖动监听
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Allows vertical dragging; the horizontal flags are also returned, though
                // isItemViewSwipeEnabled returns false.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                if (categoryId == null) {
                    // Fires for each row the dragged item passes, so a move from 0 to 2 arrives as
                    // two adjacent swaps, 0↔1 then 1↔2.
                    Collections.swap(productCategoryMsgList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                } else {  //商品拖拽
                    Collections.swap(productsMsgList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                }
                // Positions are read again after the swap; the holder positions stay the same
                // until the adapter processes the move.
                sortCategoryAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The idle state follows the end of a drag; one full refresh redraws every row,
                // and then the change flag and save button are set.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) { //判断状态是否结束
                    sortCategoryAdapter.notifyDataSetChanged(); //刷新数据
                    isChanged = true;
                    tv_sort_save.setVisibility(View.VISIBLE);
                }
                // While a row is being dragged or swiped its background is highlighted; clearView
                // resets it.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.backgurangde));
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Sets the row background to a fixed colour value, replacing the drag highlight,
                // before the default clean-up runs.
                viewHolder.itemView.setBackgroundColor(-1);
                super.clearView(recyclerView, viewHolder);
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState,
                                    boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                // For a swipe, opacity falls as the row moves sideways: with a width of 400 and dX
                // of 100, alpha is 1 − 100/400 = 0.75.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                    viewHolder.itemView.setAlpha(alpha);
                    viewHolder.itemView.setTranslationX(dX);
                }
            }
        };
        // Attaching the helper makes this callback handle long-press drags on the sort list.
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView_sort);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sort_back://返回
                // With unsaved changes, the confirm button saves through the sort tag and the
                // cancel button leaves without saving through cancelCallBack.
                if (isChanged) {
                    new RemindDialog(SortActivity.this, "排序")
                            .setTitle("温馨提示")
                            .setMid("您的改动尚未保存，是否放弃改动？")
                            .setEntryColor(R.color.white_background)
                            .setCancelColor(R.color.white_background)
                            .setTv_entry_dialog_text("立即保存")
                            .setTv_cancel_dialog_text("返回")
                            .setCallBack(this)
                            .showDialog();
                } else {
                    // Tells other screens to reload categories even though nothing changed here.
                    EventBus.getDefault().post(new EventTags.ProductCategoryRefresh());
                    finish();
                }
                break;
            case R.id.tv_sort_save://保存
                // Picks the save request by mode; both requests finish the activity only after the
                // server accepts the new order.
                if (categoryId == null) {
                    try {
                        updateCategory();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        updateProductSort(); //商品信息
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    //修改分类排序
    private void updateCategory() throws JSONException {
        // Reads the adapter's list, which is the same instance filled by getCategoryData, in its
        // current on-screen order.
        ArrayList<ProductCategoryMsg> productsMsgList = sortCategoryAdapter.getProductCategoryMsgList();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int size = productsMsgList.size();
        JSONObject jsonObject1;
        for (int i = 0; i < size; i++) {
            jsonObject1 = new JSONObject();
            jsonObject1.put("categoryId", productsMsgList.get(i).getCategory_id());
            jsonObject1.put("name", productsMsgList.get(i).getName());
            // The first row gets the highest value: with 3 rows the sorts sent are 3, 2, 1.
            jsonObject1.put("sort", size - i);
            jsonArray.put(jsonObject1);
        }
        jsonObject.put("data", jsonArray);
        jsonObject.put("shopId", CustomApp.shopId);
        // One request carries every category with its id, name and new sort value, along with the
        // shop id.
        NetApi.getInstance().moduleTwo().updateCategorySort(jsonObject)
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Only response code 0 counts as success here; on any other code the
                        // activity stays open and the changes are kept.
                        if (baseEntity.getCode() == 0) {
                            EventBus.getDefault().post(new EventTags.ProductCategoryRefresh());
                            finish();
                        }
                    }
                });
    }

    //修改商品排序
    private void updateProductSort() throws JSONException {
        ArrayList<ProductsMsg> productsMsgList = sortCategoryAdapter.getProductsMsgList();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int size = productsMsgList.size();
        JSONObject jsonObject1;
        for (int i = 0; i < size; i++) {
            jsonObject1 = new JSONObject();
            jsonObject1.put("productId", productsMsgList.get(i).getProduct_id());
            // Uses the same descending numbering as categories, so the top product gets size and
            // the last gets 1.
            jsonObject1.put("sort", size - i);
            jsonArray.put(jsonObject1);
        }
        jsonObject.put("data", jsonArray);
        jsonObject.put("shopId", CustomApp.shopId);
        NetApi.getInstance().moduleTwo().updateProductSort(jsonObject)
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            EventBus.getDefault().post(new EventTags.ProductCategoryRefresh());
                            finish();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key always leaves without asking, even when changes are unsaved,
            // and still posts the refresh event.
            EventBus.getDefault().post(new EventTags.ProductCategoryRefresh());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void cancelCallBack(String msg_type) {
        // Only the unsaved-changes dialog has a cancel action here; it discards the changes and
        // closes.
        switch (msg_type) {
            case "排序":
                EventBus.getDefault().post(new EventTags.ProductCategoryRefresh());
                finish();
                break;
        }
    }

    @Override
    public void entryCallBack(String msg_type) {
        switch (msg_type) {
            // Uses the row stored in choosePos; by this point onItemRemove has already
            // bounds-checked it.
            case "删除":
                if (categoryId == null) {
                    delCategory(productCategoryMsgList.get(choosePos).getCategory_id());
                } else { //商品删除
                    deleteGoods(productsMsgList.get(choosePos).getProduct_id());
                }
                break;
            case "排序":
                if (categoryId == null) {
                    try {
                        updateCategory();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        updateProductSort();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 删除商品分类
     */
    private void delCategory(String category_id) {
        NetApi.getInstance().moduleTwo().delCategory(CustomApp.shopId, category_id)
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() == 0) {
                            ToasUtils.toastLong(SortActivity.this, "分类删除成功");
                            // Removes the row from the list and the adapter only after the server
                            // confirms; choosePos must still point at that row.
                            productCategoryMsgList.remove(choosePos);
                            sortCategoryAdapter.notifyItemRemoved(choosePos);
                        }
                    }
                });
    }

    private void deleteGoods(String id) {
        // In chain mode the product is taken off sale with a status value of 1 instead of being
        // deleted; both paths drop the row on success.
        if (CustomApp.isChain) {
            ProductBean productBean = new ProductBean();
            productBean.setProduct_id(NumberUtils.saveInt(id));
            NetApi.getInstance().moduleOne().onChainProduct(productBean, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseEntity>(this) {
                        @Override
                        public void onNextWithCatchError(BaseEntity baseEntity) {
                            super.onNextWithCatchError(baseEntity);
                            if (baseEntity.isSuccess()) {
                                ToastUtils.showSingleToast("商品下架成功");
                                productsMsgList.remove(choosePos);
                                sortCategoryAdapter.notifyItemRemoved(choosePos);
                            }
                        }
                    });
        } else {
            NetApi.getInstance().delProduct(NumberUtil.convertToInt(id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseEntity>(this) {
                        @Override
                        public void onNextWithCatchError(BaseEntity baseEntity) {
                            super.onNextWithCatchError(baseEntity);
                            if (baseEntity.isSuccess()) {
                                ToasUtils.toastLong(SortActivity.this, "商品删除成功");
                                productsMsgList.remove(choosePos);
                                sortCategoryAdapter.notifyItemRemoved(choosePos);
                            }
                        }
                    });
        }

    }

    @Override
    public void cancelCallBack(String msg_type, String data) {

    }

    @Override
    public void entryCallBack(String msg_type, String data) {
        // Only the rename dialog's tag is handled; it passes the text typed into the dialog.
        switch (msg_type) {
            case "修改大分类":
                updateName("大分类", data);
                break;
        }
    }

    /**
     * 修改分类
     */
    private void updateName(String type, final String input) {
        // Empty input makes no request, so the name stays as it was.
        if (input.equals("")) {
            return;
        }
        NetApi.getInstance().moduleTwo().updateName(CustomApp.shopId,
                productCategoryMsgList.get(choosePostion).getCategory_id(), input)
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() == 0) {
                            // The local name changes only after the server accepts it, using the
                            // row recorded in choosePostion when the dialog opened.
                            productCategoryMsgList.get(choosePostion).setName(input);
                            sortCategoryAdapter.notifyDataSetChanged();
                            ToasUtils.toastShort(SortActivity.this, "修改成功！");
                        }
                    }
                });
    }
}
