/*
 * Shows the products of one stocktaking as a paged, searchable list and lets the user change
 * counted quantities, remove rows, send a draft status, or move on to adding products, completing
 * or exporting. init reads the stocktaking from intent extras and asks the presenter for page 1;
 * the presenter answers through the InventoryEditView callbacks, which append rows to mList, drop
 * a deleted row or close the screen. Typed searches, scan results and refresh events all go
 * through refreshData, which empties the list and restarts paging at page 1 with the current
 * mKeywords. Adapter row actions store the row they concern in mOperationPosition or mDeleteBean,
 * so the later dialog result or server reply can find it.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.adapter.InventoryEditAdapter;
import com.calritia.snailshop.contract.InventoryEditContract;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.InventoryListBean;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.event.FinishInventoryEditEvent;
import com.calritia.snailshop.event.RefreshInventoryProductEvent;
import com.calritia.snailshop.helper.LRecyclerViewHelper;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.InventoryEditPresenterImpl;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.snail.link.utils.ScannerKeyEventHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description： 盘点编辑界面
 */
public class InventoryEditActivity extends BaseNewActivity implements InventoryEditContract.InventoryEditView, CommonDialog.CommonDialogCallBack {
    @BindView(R.id.ll_inventoryEdit_back)
    LinearLayout llBack;
    @BindView(R.id.ll_inventoryEdit_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_inventoryEdit_add)
    LinearLayout llAdd;
    @BindView(R.id.recycler_inventory_edit)
    LRecyclerView recycler;
    @BindView(R.id.tv_inventoryEdit_count)
    TextView tvCount;
    @BindView(R.id.tv_inventoryEdit_draft)
    TextView tvDraft;
    @BindView(R.id.tv_inventoryEdit_next)
    TextView tvNext;
    @BindView(R.id.ed_inventoryEdit_search)
    ClearEditText edSearch;
    @BindView(R.id.fl_inventoryEdit_scan)
    FrameLayout flScan;
    @BindView(R.id.tv_inventoryEdit_edit)
    TextView tvEdit;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    /**
     * Set by the Dagger component in initInject; init and every later handler call it without a
     * null check, so it must be injected before init runs.
     */
    @Inject
    InventoryEditPresenterImpl mPresenter;
    //是否处于编辑状态
    private boolean mIsEdit;
    //上一个界面传递的值
    private InventoryListBean.ListBean mBean;
    //扫码请求码
    private final int REQ_CODE_SCAN = 0;
    //adapter
    private InventoryEditAdapter mAdapter;
    //LRecyclerView帮助类
    private LRecyclerViewHelper mHelper;
    //商品列表
    private List<InventoryProductListBean.ListBean> mList;
    /**
     * Same value as mBean's stocktaking id; both come from the inventoryId extra, which is 0 when
     * the extra is absent.
     */
    private int mInventoryId;
    //当前操作的itemposition
    private int mOperationPosition;
    //待删除的商品
    private InventoryProductListBean.ListBean mDeleteBean;
    //分页码
    private int mCurrentPage = 1;
    /**
     * Total page count from the last response; it stays 0 until the first page arrives, so a
     * load-more before that only marks the list as having no more items.
     */
    private int mCountPage;
    //商品数量
    private int mDataCount;
    //搜索关键字
    private String mKeywords;
    /**
     * Holds the last instance that ran init. It is assigned there and cleared in onDestroy.
     */
    public static InventoryEditActivity instance;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_inventory_edit;
    }

    @Override
    protected void initInject() {
        super.initInject();
        // Fields are injected before attachView, so the presenter exists when it is handed this
        // view.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setRelativeLayout(rlContainer);
        instance = this;
        // Registered here and unregistered in onDestroy; the two @Subscribe methods receive events
        // only in between.
        EventBus.getDefault().register(this);
        // mBean is rebuilt from the extras; its name, mark and user id are read again only when
        // forwarding them to the completion screen.
        mBean = new InventoryListBean.ListBean();
        mBean.setStocktaking_id(getIntent().getIntExtra("inventoryId", 0));
        mBean.setName(getIntent().getStringExtra("inventoryName"));
        mBean.setMark(getIntent().getStringExtra("inventoryMark"));
        mBean.setUser_id(getIntent().getIntExtra("userId", 0));
        mInventoryId = getIntent().getIntExtra("inventoryId", 0);
        initRecycler();
        initEvent();
        // First load uses page 1 with mKeywords still null.
        mPresenter.getInventoryProducts(mInventoryId, mKeywords, mCurrentPage);
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mHelper = new LRecyclerViewHelper(recycler);
        mHelper.setRefreshHeader();
        mHelper.setRefreshFooter();
        mAdapter = new InventoryEditAdapter(this, mList);
        mHelper.setRecyclerAdapter(mAdapter);
        mHelper.setOnRefreshDataListener(new LRecyclerViewHelper.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                refreshData();
                recycler.refreshComplete(15);
            }

            @Override
            public void onLoadMore() {
                // Example: with pageCount 3, the next two load-more calls request pages 2 and 3;
                // the third finds mCurrentPage 3 >= 3 and sets no-more instead of requesting.
                if (mCurrentPage >= mCountPage) {
                    recycler.setNoMore(true);
                    recycler.refreshComplete(15);
                } else {
                    mCurrentPage++;
                    mPresenter.getInventoryProducts(mInventoryId, mKeywords, mCurrentPage);
                    recycler.refreshComplete(15);
                }
            }
        });
        mAdapter.setOnDeleteProductClickListener(new InventoryEditAdapter.OnDeleteProductClickListener() {
            @Override
            public void onDeleteClick(int position, int id) {
                // Only the most recent row is kept. deleteProduct removes that row, if it is still
                // in the list, when the response comes back.
                mDeleteBean = mList.get(position);
                mPresenter.deleteInventoryProduct(mInventoryId, id);
            }

            @Override
            public void inventoryProduct(int position, int productId, int number) {
                // Sends the adapter-supplied count straight to the presenter with the screen's
                // stocktaking id; unlike saveStoke it does not read or change mList.
                mPresenter.inventoryProduct(productId, number, mBean.getStocktaking_id());
            }

            @Override
            public void showKeyboard(int position, int productId) {
                // Kept for entryCallBack, because the dialog result carries only the type and the
                // entered text.
                mOperationPosition = position;
                showInputDialog("盘点数量");
            }
        });
    }

    private void initEvent() {
        // When this device check is true the camera scan button is hidden; the search field and
        // its scan helper stay active.
        if (SunMiUtils.isSunMiT1()) {
            flScan.setVisibility(View.GONE);
        }
        edSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String text) {
                super.searchInput(text);
                // Typing alone never searches; only clearing the field does, setting mKeywords to
                // the empty text and reloading the whole list.
                if (TextUtils.isEmpty(text)) {
                    mKeywords = text;
                    refreshData();
                }
            }
        });
        // Scanner input fills the field and moves the cursor to its end; an empty barcode changes
        // the text but starts no search.
        edSearch.addScanHelper(new ScannerKeyEventHelper(new ScannerKeyEventHelper.OnScanSuccessListener() {
            @Override
            public void onScanSuccess(String barcode) {
                edSearch.setText(barcode);
                edSearch.setSelection(barcode.length());
                if (!TextUtils.isEmpty(barcode)) {
                    mKeywords = barcode;
                    refreshData();
                }
            }
        }));
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this matches the IME search action, or a non-null
                // key event carrying Enter; event is null when the action comes from the soft
                // keyboard's action button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    closeKeyboard(edSearch);
                    mKeywords = edSearch.getText().toString();
                    refreshData();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The type string is both the dialog's identity and the key entryCallBack switches on, so a
     * new type needs a case in both places; other types get a dialog with no title or mode set
     * here.
     */
    private void showInputDialog(String type) {
        CommonDialog dialog = new CommonDialog(this, type);
        switch (type) {
            case "盘点数量":
                dialog.setTitle("盘点数量")
                        .setInputHint("请输入盘点数量")
                        .setDialogMode(2);
                break;
            default:
                break;
        }
        dialog.setDialogCallBack(this).show();
    }

    @Override
    public void entryCallBack(String type, String value) {
        switch (type) {
            case "盘点数量":
                // The row is updated locally first, then saveStoke sends its now_stocks; if the
                // entered text is not numeric the row keeps its old count and that old count is
                // sent.
                changeInventoryNumber(mOperationPosition, value);
                saveStoke(mOperationPosition);
                break;
            default:
                break;
        }
    }


    /**
     * Empties the shown rows at once so pages of the new query are appended to an empty list, and
     * resets the page so load-more counts from page 1 again.
     */
    private void refreshData() {
        if (mList != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        mCurrentPage = 1;
        mPresenter.getInventoryProducts(mInventoryId, mKeywords, mCurrentPage);
    }

    @OnClick({R.id.ll_inventoryEdit_back, R.id.ll_inventoryEdit_edit, R.id.ll_inventoryEdit_add, R.id.tv_inventoryEdit_draft, R.id.tv_inventoryEdit_next, R.id.fl_inventoryEdit_scan, R.id.tv_inventoryEdit_export})
    public void onViewClicked(View view) {
        // Closes the keyboard for every button, including those that leave the screen.
        KeyBoardUtils.closeKeybord(edSearch, this);
        switch (view.getId()) {
            case R.id.ll_inventoryEdit_edit:
                // Toggles edit mode; the adapter's reduce controls and the button label follow
                // mIsEdit.
                if (mIsEdit) {
                    mIsEdit = false;
                    mAdapter.setIsShowReduce(false);
                    tvEdit.setText("编辑");
                } else {
                    mIsEdit = true;
                    mAdapter.setIsShowReduce(true);
                    tvEdit.setText("完成");
                }
                break;
            case R.id.ll_inventoryEdit_add:
                Intent intentAdd = new Intent(this, InventoryChoseProductActivity.class);
                intentAdd.putExtra("inventoryId", mInventoryId);
                startActivity(intentAdd);
                // This screen finishes after opening the product chooser, so leaving the chooser
                // does not return here.
                finish();
                break;
            case R.id.ll_inventoryEdit_back:
                finish();
                break;
            case R.id.tv_inventoryEdit_next:
                Intent intent = new Intent(this, InventoryCompleteActivity.class);
                intent.putExtra("inventoryName", mBean.getName());
                intent.putExtra("inventoryMark", mBean.getMark());
                intent.putExtra("userId", mBean.getUser_id());
                intent.putExtra("inventoryId", mInventoryId);
                // Unlike add, this screen stays open beneath the completion screen until back or a
                // FinishInventoryEditEvent closes it.
                startActivity(intent);
                break;
            case R.id.fl_inventoryEdit_scan:
                toScan();
                break;
            case R.id.tv_inventoryEdit_draft:
                // The draft button sends status 1; updateStatus, the matching view callback, shows
                // a message and finishes.
                mPresenter.updateInventoryStatus(mInventoryId, 1);
                break;
            case R.id.tv_inventoryEdit_export:
                toExport();
                break;
            default:
                break;
        }
    }

    private void toExport() {
        Intent intent = new Intent(this, DataExportActivity.class);
        intent.putExtra("stocktaking_id", mInventoryId);
        startActivity(intent);
    }

    /**
     * 扫描二维码
     */
    private void toScan() {
        // 扫描二维码/条码
        Intent intent = new Intent(this, ScanCodeActivity.class);
        intent.putExtras(new Bundle());
        startActivityForResult(intent, REQ_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no Intent are ignored before the request code is read.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_SCAN:
                String code = data.getStringExtra("code");
                // The scanned code becomes both keyword and field text, then the list reloads from
                // page 1; a missing code extra gives null, the same keyword as the first load.
                mKeywords = code;
                edSearch.setText(code);
                refreshData();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes initInject and init in turn: presenter detached, EventBus unregistered, static
        // instance cleared, scan helper removed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        // Cleared only if it still points here, so a newer instance that already replaced it keeps
        // its reference.
        if (instance == this) {
            instance = null;
        }
        if (edSearch != null) {
            edSearch.clearScanHelper();
        }
    }

    @Override
    public void showInventoryProductList(InventoryProductListBean bean) {
        // A response without a list is ignored entirely, counts included; when a list is present,
        // getPager() must be non-null.
        if (bean.getList() == null) {
            return;
        }
        mCountPage = bean.getPager().getPageCount();
        mDataCount = bean.getPager().getCount();
        // Pages are appended, so mList holds every page loaded since the last refreshData.
        mList.addAll(bean.getList());
        mAdapter.notifyDataSetChanged();
        // Shows the server's total count, not mList's size, so it includes pages not yet loaded.
        tvCount.setText((mDataCount) + "种商品");
    }

    @Override
    public void deleteProduct() {
        // Looks the row up again instead of using the tapped position, because rows may have moved
        // or been reloaded since the delete was sent.
        int index = mList.indexOf(mDeleteBean);
        if (index >= 0) {
            mList.remove(index);
            mAdapter.notifyItemRemoved(index);
        }
        // The total is decremented on every call, whether or not the row was still in mList.
        tvCount.setText(--mDataCount + "种商品");
        showMsg("移除成功");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateStatus() {
        showMsg("保存成功");
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshInvemtoryProduct(RefreshInventoryProductEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishInventoryEditEvent(FinishInventoryEditEvent event) {
        finish();
    }

    @Override
    public void cancelCallBack(String type, String value) {

    }

    /**
     * Sends the row's current now_stocks, turned into a string and passed through
     * NumberUtils.saveInt, together with the row's own stocktaking id.
     */
    private void saveStoke(int position) {
        InventoryProductListBean.ListBean bean = mList.get(position);
        int number = NumberUtils.saveInt(bean.getNow_stocks() + "");
        mPresenter.inventoryProduct(bean.getId(), number, bean.getStocktaking_id());
    }

    private void changeInventoryNumber(int position, String value) {
        // Example: a null or empty entry becomes "0", passes the numeric check and sets now_stocks
        // to 0; "abc" fails the check and leaves the row as it was.
        if (value == null || value.equals("")) {
            value = "0";
        }
        if (!StringUtils.isStringIsDouble(value)) {
            return;
        }
        int number = NumberUtils.saveInt(value);
        // position is the one saved by showKeyboard and must still be a valid index into mList.
        mList.get(position).setNow_stocks(number);
        mAdapter.notifyItemChanged(position);
    }
}
