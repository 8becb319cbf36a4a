/*
 * Shows one stocktaking sheet. It builds the sheet from the launching intent's name, mark, user id
 * and id, then pages through the sheet's products through the injected presenter. After each page
 * arrives it asks for the sheet's totals. mActivityKind picks one of three layouts, and that
 * layout is reapplied whenever totals come back, so changing the kind redraws the screen. The
 * buttons open the copy or completion screens or raise a confirmation dialog, whose confirm
 * callback asks the presenter to change the sheet's status. completeInventory then posts notices
 * and reloads the screen in the completed kind.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.InventoryCompleteAdapter;
import com.calritia.snailshop.contract.InventoryCompleteContract;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.InventoryDetailBean;
import com.calritia.snailshop.dataBean.InventoryListBean;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.event.FinishInventoryEditEvent;
import com.calritia.snailshop.helper.LRecyclerViewHelper;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.InventoryCompletePresenterImpl;
import com.calritia.snailshop.utils.ClerkUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.idlefish.flutterboost.FlutterBoost;
import com.snail.shop.mvp.ui.activity.InventoryEditCompleteActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class InventoryCompleteActivity
	extends BaseNewActivity
	implements InventoryCompleteContract.InventoryCompleteView, RemindDialog.RemindDialogCallBack {
	
	/**
	 * Kinds read from the "activityKind" extra; in init any value other than 2 or 3 gets the same
	 * layout as 1.
	 */
	private static final int INVENTORY_COMPLETING = 1;
	
	private static final int INVENTORY_COMPLETED = 2;
	
	private static final int INVENTORY_COMPLEMENT = 3;
	
	/**
	 * Set in init and cleared in onDestroy while it still refers to the screen being destroyed.
	 */
	public static InventoryCompleteActivity instance;
	
	@Inject
	InventoryCompletePresenterImpl mPresenter;
	
	@BindView(R.id.ll_inventoryComplete_back)
	LinearLayout llBack;
	
	@BindView(R.id.tv_inventoryComplete_name)
	TextView     tvName;
	@BindView(R.id.tv_inventoryComplete_clerk)
	TextView     tvClerk;
	@BindView(R.id.tv_inventoryComplete_mark)
	TextView     tvMark;
	
	@BindView(R.id.recycler_inventory_complete)
	LRecyclerView recycler;
	
	@BindView(R.id.tv_inventoryComplete_complete)
	TextView tvComplete;
	@BindView(R.id.tv_inventoryComplete_confirm)
	TextView tvConfirm;
	
	@BindView(R.id.ll_inventoryComplete_udo)
	LinearLayout llUdo;
	@BindView(R.id.tv_inventoryComplete_stock)
	TextView     tvStock;
	@BindView(R.id.tv_inventoryComplete_uStock)
	TextView     tvUStock;
	@BindView(R.id.tv_inventoryComplete_title)
	TextView     tvTitle;
	@BindView(R.id.ll_inventoryComplete_do)
	LinearLayout llDo;
	@BindView(R.id.tv_inventoryComplete_uProfit)
	TextView     tvUProfit;
	@BindView(R.id.tv_inventoryComplete_uLoss)
	TextView     tvULoss;
	@BindView(R.id.tv_inventoryComplete_profit)
	TextView     tvProfit;
	@BindView(R.id.tv_inventoryComplete_loss)
	TextView     tvLoss;
	@BindView(R.id.ll_inventory_bottom)
	LinearLayout llBottom;
	
	@BindView(R.id.rl_container)
	RelativeLayout rlContainer;
	
	
	/**
	 * One of the three kinds above; it comes from the intent (default 1) and becomes
	 * INVENTORY_COMPLETED once completeInventory runs.
	 */
	private int mActivityKind;
	
	/**
	 * Assembled from intent extras; only name, mark, user id and stocktaking id are filled, with 0
	 * for a missing id.
	 */
	private InventoryListBean.ListBean mBean;
	
	/**
	 * Backing list shared with mAdapter; pages are appended and refresh clears it, so the adapter
	 * must be notified after each change.
	 */
	private List<InventoryProductListBean.ListBean> mList;
	
	private InventoryCompleteAdapter mAdapter;
	
	/**
	 * 1-based number of the page fetched most recently, and of the next one to request.
	 */
	private int mCurrentPage = 1;
	
	/**
	 * Page count from the last product response's pager; 0 until the first page arrives.
	 */
	private int mCountPage;
	
	/**
	 * Chooses the confirm dialog's warning; stays true until a detail response reports unfilled
	 * products.
	 */
	private boolean isAllFiled = true;
	
	@Override
	protected void initInject() {
		super.initInject();
		DaggerActivityComponent.builder()
			.activityModule(new ActivityModule(this))
			.build()
			.inject(this);
		
		// The product fetch started in init reports back through this attached view.
		if (mPresenter != null) {
			mPresenter.attachView(this);
		}
	}
	
	@Override
	protected int getContentViewId() {
		return R.layout.activity_inventory_complete;
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		
		setRelativeLayout(rlContainer);
		
		instance = this;
		
		// A launch without the extra opens the in-progress layout.
		mActivityKind = getIntent().getIntExtra("activityKind", 1);
		
		mBean = new InventoryListBean.ListBean();
		mBean.setName(getIntent().getStringExtra("inventoryName"));
		mBean.setMark(getIntent().getStringExtra("inventoryMark"));
		mBean.setUser_id(getIntent().getIntExtra("userId", 0));
		mBean.setStocktaking_id(getIntent().getIntExtra("inventoryId", 0));
		
		tvName.setText(mBean.getName());
		tvMark.setText(mBean.getMark());
		
		mList = new ArrayList<>();
		
		initRecycler();
		// Only products are requested here; showInventoryProductList chains the detail request
		// after each page.
		mPresenter.getInventoryProducts(mBean.getStocktaking_id(), mCurrentPage);
		
		// Provisional clerk name from the user id, replaced by the maker's real name when detail
		// arrives with maker info.
		tvClerk.setText(ClerkUtils.getClerkName(mBean.getUser_id()));
		
		// Sets the layout before any data arrives; showInventoryDetail repeats it because the kind
		// can change later. The completed kind also hides the bottom bar, and the complement kind
		// relabels the complete button.
		if (mActivityKind == INVENTORY_COMPLETED) {
			llDo.setVisibility(View.VISIBLE);
			llUdo.setVisibility(View.GONE);
			llBottom.setVisibility(View.GONE);
			tvTitle.setText("盘点单");
		} else if (mActivityKind == INVENTORY_COMPLEMENT){
			llDo.setVisibility(View.VISIBLE);
			llUdo.setVisibility(View.GONE);
			tvTitle.setText("盘点单");
			tvComplete.setText("继续补齐");
		} else {
			llDo.setVisibility(View.GONE);
			llUdo.setVisibility(View.VISIBLE);
			tvTitle.setText("盘点补齐");
		}
	}
	
	private void initRecycler() {
		recycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
		
		mAdapter = new InventoryCompleteAdapter(this, mList);
		// Both finished kinds draw rows as completed; completeInventory later sets this to true as
		// well.
		mAdapter.setIsCompleted(mActivityKind == INVENTORY_COMPLETED || mActivityKind == INVENTORY_COMPLEMENT);
		LRecyclerViewHelper helper = new LRecyclerViewHelper(recycler);
		helper.setRecyclerAdapter(mAdapter);
		helper.setRefreshFooter();
		helper.setRefreshHeader();
		helper.setOnRefreshDataListener(new LRecyclerViewHelper.OnRefreshDataListener() {
			@Override
			public void onRefresh() {
				// refreshComplete(15) runs right after the fetch starts, not when its data
				// arrives.
				refreshData();
				recycler.refreshComplete(15);
			}
			
			@Override
			public void onLoadMore() {
				// Loads the next page only while pages remain: with mCountPage 3, pages 2 and 3
				// are fetched, then mCurrentPage equals 3 and setNoMore ends loading. A sheet with
				// mCountPage 1 never loads more.
				if (mCountPage != 1 && mCurrentPage != mCountPage) {
					mCurrentPage++;
					mPresenter.getInventoryProducts(mBean.getStocktaking_id(), mCurrentPage);
					recycler.refreshComplete(15);
				} else {
					recycler.setNoMore(true);
					recycler.refreshComplete(15);
				}
			}
		});
	}
	
	/**
	 * Clears and redraws before refetching so old rows don't stay next to the new ones. It resets
	 * the page counter and fetches the first page.
	 */
	private void refreshData() {
		if (mList != null) {
			mList.clear();
			mAdapter.notifyDataSetChanged();
		}
		mCurrentPage = 1;
		mPresenter.getInventoryProducts(mBean.getStocktaking_id(), mCurrentPage);
	}
	
	@OnClick({
		R.id.ll_inventoryComplete_back,
		R.id.tv_inventoryComplete_confirm,
		R.id.tv_inventoryComplete_complete,
		R.id.tv_inventoryComplete_copy
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_inventoryComplete_back: {
				finish();
				break;
			}
			// Copy sends the same four extras as the launch intent plus is_copy true.
			case R.id.tv_inventoryComplete_copy: {
				Intent intent = new Intent(this, InventorySetActivity.class);
				intent.putExtra("is_copy", true);
				intent.putExtra("inventoryName", mBean.getName());
				intent.putExtra("inventoryMark", mBean.getMark());
				intent.putExtra("userId", mBean.getUser_id());
				intent.putExtra("inventoryId", mBean.getStocktaking_id());
				startActivity(intent);
				break;
			}
			// Opens the completion editor with the same four sheet extras.
			case R.id.tv_inventoryComplete_complete: {
				Intent intent = new Intent(this, InventoryEditCompleteActivity.class);
				intent.putExtra("inventoryName", mBean.getName());
				intent.putExtra("inventoryMark", mBean.getMark());
				intent.putExtra("userId", mBean.getUser_id());
				intent.putExtra("inventoryId", mBean.getStocktaking_id());
				startActivity(intent);
				break;
			}
			// Completion takes two steps: the dialog's tag "完成盘点" is what entryCallBack matches
			// before asking the presenter for the status change.
			case R.id.tv_inventoryComplete_confirm:
				// The warning shown depends on isAllFiled, as set by the last detail response.
				String message = isAllFiled ? "完成盘点后，盘点单中的商品都将无法编辑、盘点。是否完成此次盘点？"
					                             : "当前盘点单存在未补齐商品，完成盘点单后无法补齐。是否确认完成？";
				new RemindDialog(this, "完成盘点")
					.setTitle("温馨提示")
					.setMid(message)
					.setCancelColor(R.color.whiteText)
					.setCancelBackground(R.drawable.bg_dialog_button_orange)
					.setConfirmBackground(R.drawable.bg_dialog_button_gray)
					.setEntryColor(R.color.blackText)
					.setTv_entry_dialog_text("完成")
					.setTv_cancel_dialog_text("再看看")
					.setCallBack(this)
					.showDialog();
				break;
		}
	}
	
	
	@Override
	public void showInventoryDetail(InventoryDetailBean data) {
		// Amounts are formatted with saveTwo and counts with saveInt; shop permission "4" decides
		// whether amounts are shown or masked with ***.
		String finalProfit = NumberUtils.saveTwo(data.getPrice_profit());
		String finalLoss = NumberUtils.saveTwo(data.getPrice_loss());
		String profitCount = NumberUtils.saveInt(data.getProduct_stocks_profit());
		String lossCount = NumberUtils.saveInt(data.getProduct_stocks_loss());
		
		// Reapplies the kind's layout, since completeInventory may have switched the kind after
		// init.
		if (mActivityKind == INVENTORY_COMPLETED) {
			llDo.setVisibility(View.VISIBLE);
			llUdo.setVisibility(View.GONE);
			llBottom.setVisibility(View.GONE);
			tvTitle.setText("盘点单");
		} else if (mActivityKind == INVENTORY_COMPLEMENT){
			llDo.setVisibility(View.VISIBLE);
			llUdo.setVisibility(View.GONE);
			tvTitle.setText("盘点单");
			tvComplete.setText("继续补齐");
		} else {
			llDo.setVisibility(View.GONE);
			llUdo.setVisibility(View.VISIBLE);
			tvTitle.setText("盘点补齐");
		}
		
		// In-progress sheets fill the profit and loss rows of the udo block; the other kinds fill
		// the fill-status rows of the do block.
		if (mActivityKind == INVENTORY_COMPLETING) {
			if (GetActualValues.checkShopPower("4")) {
				tvProfit.setText("+" + profitCount + "件   ;   +" + finalProfit + "元");
				tvLoss.setText(lossCount + "件   ;   " + finalLoss + "元");
			} else {
				tvProfit.setText("+" + profitCount + "件   ;   +***元");
				tvLoss.setText(lossCount + "件   ;   ***元");
			}
			llDo.setVisibility(View.GONE);
			llUdo.setVisibility(View.VISIBLE);
		} else {
			// The int casts drop any fractional part of these counts.
			int countFilled = (int) data.getProduct_count_filled();
			int profitFilled = (int) data.getProduct_count_filled_profit();
			int lossFilled = (int) data.getProduct_count_filled_loss();
			data.getProduct_count_deviation();
			data.getProduct_count_filled();
			data.getProduct_stocks_sum_deviation();
			data.getProduct_stocks_sum_filled();
			
			// lossFilled is negated for display, so a value of -4 appears as 4 in the outbound
			// part.
			tvStock.setText("已补齐" + countFilled + "种商品，出库" + -lossFilled + "件 ；入库" + profitFilled + "件");
			tvUStock.setText("未补齐" + NumberUtils.saveInt(data.getNot_filled_product_num()) + "种商品，" + NumberUtils.saveInt(data.getNot_filled_stock_num()) + "件");
			if (GetActualValues.checkShopPower("4")) {
				tvUProfit.setText("+" + profitCount + "件   ;   +" + finalProfit + "元");
				tvULoss.setText(lossCount + "件   ;   " + finalLoss + "元");
			} else {
				tvUProfit.setText("***");
				tvULoss.setText("***");
			}
			llDo.setVisibility(View.VISIBLE);
			llUdo.setVisibility(View.GONE);
		}
		
		// This runs for every kind after the branch above, so its text is what tvUProfit and
		// tvULoss finally show.
		if (GetActualValues.checkShopPower("4")) {
			tvUProfit.setText("+" + profitCount + "件   ;   +" + finalProfit + "元");
			tvULoss.setText(lossCount + "件   ;   " + finalLoss + "元");
		} else {
			tvUProfit.setText("+" + profitCount + "件   ;   +***元");
			tvULoss.setText(lossCount + "件   ;   ***元");
		}
		
		tvName.setText(data.getName());
		tvMark.setText(data.getMark());
		// Without maker info, the clerk name set in init stays.
		if (data.getMaker_info() != null) {
			tvClerk.setText("" + data.getMaker_info().getTruename());
		}
		// Only a count of exactly 0 switches the confirm dialog to the plain completion warning.
		isAllFiled = data.getNot_filled_product_num() == 0;
	}
	
	@Override
	public void showInventoryProductList(InventoryProductListBean data) {
		// A null list returns before the detail request, so the totals aren't refreshed for that
		// response.
		if (data.getList() == null) return;
		mCountPage = data.getPager().getPageCount();
		mList.addAll(data.getList());
		mAdapter.notifyDataSetChanged();
		// Totals are requested again after every page, including load-more pages.
		mPresenter.getInventoryDetail(mBean.getStocktaking_id());
	}
	
	@Override
	public void completeInventory() {
		showMsg("盘点完成");
		// Notifies EventBus subscribers and the Flutter side before switching this screen over.
		FinishInventoryEditEvent finishInventoryEditEvent = new FinishInventoryEditEvent();
		EventBus.getDefault().post(finishInventoryEditEvent);
		FlutterBoost.instance().sendEventToFlutter("inventory_complete_notice", new HashMap<>());
		// The kind and adapter change first, then refreshData refetches; the detail response that
		// follows draws the completed layout.
		mActivityKind = INVENTORY_COMPLETED;
		mAdapter.setIsCompleted(true);
		refreshData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		EventBus.getDefault().unregister(this);
		if (this.mPresenter != null) {
			// Detaches the view attached in initInject.
			this.mPresenter.detachView();
		}
	}
	
	@Override
	public void entryCallBack(String title) {
		// The title is the tag given to RemindDialog in onViewClicked; "完成盘点" sends status 2 for
		// this sheet.
		switch (title) {
			case "完成盘点":
				mPresenter.updateInventoryStatus(mBean.getStocktaking_id(), 2);
				break;
		}
	}
	
	@Override
	public void cancelCallBack(String title) {
	
	}
	
	
}
