/*
 * Shows the user's collected poster templates in a pull-to-refresh list whose header line gives
 * the count. init wires the views, recycler, listeners and first load in that order, and every
 * reload goes through getPosterList, which fills the shared mList in place for the adapter.
 * Tapping a row opens the template screen for that poster id, and a RESULT_OK from that screen
 * triggers another reload. Both the title back button and the hardware back key leave through
 * finishIsOpenHome.
 */
package com.calritia.snailshop.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxPosterColAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 海报展示界面
 */
public class TvBoxPosterColActivity extends BaseNewActivity {
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.rv_tbpc_list)
	RecyclerView rvTbpcList;
	@BindView(R.id.srl_tbpc_refresh)
	SmartRefreshLayout srlTbpcRefresh;

	/**
	 * The same list instance is handed to the adapter, so it must be refilled in place rather than
	 * reassigned or the adapter keeps showing the old data.
	 */
	private List<PosterBean.ListBean> mList;
	private TvBoxPosterColAdapter mAdapter;
	private TextView tvTbpcCount;
	/**
	 * Request code used to recognise the template screen's result in onActivityResult.
	 */
	private int REQ_DETAIL = 0;

	@SuppressLint("CheckResult")
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// initRecycler must run before initEvent, because initEvent attaches a click listener to
		// mAdapter; initData comes last so the list and header exist when data arrives.
		initView();
		initRecycler();
		initEvent();
		initData();
	}

	private void initView() {
		titleName.setText("收藏");
	}

	private void initRecycler() {
		mList = new ArrayList<>();
		mAdapter = new TvBoxPosterColAdapter(mList);
		rvTbpcList.setLayoutManager(new LinearLayoutManager(this));

		// The header is added only after binding. It is a plain TextView, so its text is updated
		// only by showPoster.
		mAdapter.bindToRecyclerView(rvTbpcList);
		//头部显示
		tvTbpcCount = new TextView(this);
		tvTbpcCount.setTextColor(ContextCompat.getColor(this, R.color.color_33));
		tvTbpcCount.setTextSize(21);
		tvTbpcCount.setPadding(0, DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10));
		mAdapter.addHeaderView(tvTbpcCount);
	}

	private void initEvent() {
		//刷新
		srlTbpcRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NotNull RefreshLayout refreshLayout) {
				getPosterList();
			}
		});
		//点击
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Looks up the tapped row's poster in mList by the position the adapter passes in.
				toTemplate(mList.get(position));
			}
		});
	}

	private void initData() {
		getPosterList();
	}

	private void toTemplate(PosterBean.ListBean listBean) {
		Intent intent = new Intent(this, TvBoxPosterTemplateActivity.class);
		intent.putExtra("id", listBean.getId());
		// Started for a result so that a change made on the template screen can reload this list.
		startActivityForResult(intent, REQ_DETAIL);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_tv_box_poster_col;
	}


	/**
	 * 获取列表
	 */
	private void getPosterList() {
		NetApi.getInstance().moduleTwo().getTvBoxPosterColList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(new Action() {
					@Override
					public void run() {
						// Runs on success, error and disposal, so the refresh spinner never stays
						// on after a failed request.
						srlTbpcRefresh.finishRefresh();
						srlTbpcRefresh.finishLoadMore();
					}
				})
				.compose(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<BaseEntity<List<PosterBean.ListBean>>>(mContext) {
					@Override
					public void onNextWithCatchError(BaseEntity<List<PosterBean.ListBean>> entity) {
						super.onNextWithCatchError(entity);
						// On an error or missing data the current list and header are left as they
						// were.
						if (entity.isError() || null == entity.getData()) {
							return;
						}
						showPoster(entity.getData());
					}
				});
	}

	private void showPoster(List<PosterBean.ListBean> listBeans) {
		// Clears and refills the shared list before one notify. For example, 3 returned items give
		// the header "3个收藏模板", and an empty list gives "0个收藏模板" with no rows.
		mList.clear();
		if (null != listBeans) {
			mList.addAll(listBeans);
			tvTbpcCount.setText(String.format("%s个收藏模板", listBeans.size()));
		}
		mAdapter.notifyDataSetChanged();

	}


	@OnClick(R.id.title_left)
	public void onViewClicked() {
		finishIsOpenHome();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the template screen reports RESULT_OK; cancelling it leaves the list
		// untouched.
		if (requestCode == REQ_DETAIL && resultCode == RESULT_OK) {
			getPosterList();
		}
	}

	//返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so it exits the same way as the title back button; all other keys
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishIsOpenHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
