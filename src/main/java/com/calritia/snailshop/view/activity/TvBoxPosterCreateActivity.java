/*
 * Creates a new poster, or edits one already placed, from a PosterBean.ListBean passed in the
 * intent under "poster". A non-zero log_id selects edit mode, which hides the box picker.
 * Otherwise default times and a 15-second duration are filled in and the user's boxes are loaded
 * for multi-selection. One time picker serves both the start and end times, with mIsBeginTime
 * choosing the field, and every chosen time is stored in seconds on mPosterBean. The preview
 * button checks the fields, writes the selected box ids and re-serialized position into the bean,
 * and opens the preview screen. A RESULT_OK from preview closes this screen.
 */
package com.calritia.snailshop.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.bean.TvBoxBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxPosterCreateBoxAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.google.gson.Gson;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.AnalysisHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 制作海报
 */
public class TvBoxPosterCreateActivity extends BaseNewActivity {
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.tv_tbpc_start_time)
	TextView tvTbpcStartTime;
	@BindView(R.id.tv_tbpc_preview)
	TextView tvTbpcPreview;
	@BindView(R.id.tv_tbpc_end_time)
	TextView tvTbpcEndTime;
	@BindView(R.id.rv_tbpc_image)
	RecyclerView rvTbpcImage;
	@BindView(R.id.ll_tbpc_duration)
	LinearLayout llTbpcEndDuration;
	@BindView(R.id.tv_tbpc_duration)
	TextView tvTbpcEndDuration;
	@BindView(R.id.rv_tbpc_desc)
	RecyclerView rvTbpcDesc;
	@BindView(R.id.iv_tbpc_poster)
	ImageView ivTbpcPoster;
	@BindView(R.id.iv_tbpc_animate)
	ImageView ivTbpcAnimate;
	@BindView(R.id.iv_tbpc_free)
	ImageView ivTbpcFree;
	@BindView(R.id.ll_tbpc_box)
	LinearLayout llTbpcBox;
	@BindView(R.id.rv_tbpc_box)
	RecyclerView rvTbpcBox;

	/**
	 * Its selection map is keyed by box id and stores the id as the value; saveShopPoster reads
	 * the values back as the box ids.
	 */
	private TvBoxPosterCreateBoxAdapter mBoxAdapter;

	//海报数据
	private PosterPositionBean mPositionBean;
	private int mImageIndex;
	/**
	 * A single picker is built once; each click sets mIsBeginTime just before show(), so the
	 * callback knows which field to update.
	 */
	private TimePickerView mTimePicker;
	private boolean mIsBeginTime;//是否是开始时间
	private PosterBean.ListBean mPosterBean;

	/**
	 * Request code for the preview screen; only its RESULT_OK closes this activity.
	 */
	private final int REQ_PREVIEW = 0;

	private List<TvBoxBean> mBox;

	@SuppressLint("CheckResult")
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		initView();
		// The picker and box adapter are created before initData, which may start the box request
		// whose callback fills mBox.
		initPicker();
		initRecycler();
		initEvent();
		initData();
	}

	private void initView() {
		mLoadingDialog = new LoadingDialog(this);
	}


	private void initPicker() {
		mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@SuppressLint("CheckResult")
			@Override
			public void onTimeSelect(Date date, View v) {
				//获取时间
				if (mIsBeginTime) {
					// Times are compared in seconds. An end_time of 0 means no end is set yet and
					// skips the check; with end 1700000000, picking 1700000060 as the start is
					// rejected.
					if (mPosterBean.getEnd_time() != 0 && date.getTime() / 1000 > mPosterBean.getEnd_time()) {
						showMsg("开始时间不能大于结束时间");
						return;

					}
					// A rejected pick returns before this point, so the stored time and its label
					// keep their previous value.
					mPosterBean.setBegin_time(date.getTime() / 1000);
					tvTbpcStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mPosterBean.getBegin_time()));

				} else {
					// This mirrors the start-time check; a begin_time of 0 allows any end.
					if (mPosterBean.getBegin_time() != 0 && date.getTime() / 1000 < mPosterBean.getBegin_time()) {
						showMsg("结束时间不能小于开始时间");
						return;

					}
					mPosterBean.setEnd_time(date.getTime() / 1000);
					tvTbpcEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mPosterBean.getEnd_time()));
				}
			}
		}).setType(new boolean[]{true, true, true, true, true, false})
				.setDate(Calendar.getInstance())
				.setContentTextSize(20)
				.build();
	}

	private void initRecycler() {
		//盒子
		mBox = new ArrayList<>();
		mBoxAdapter = new TvBoxPosterCreateBoxAdapter(mBox);
		// The list sits inside a scrolling parent, so it does not scroll on its own.
		rvTbpcBox.setNestedScrollingEnabled(false);
		rvTbpcBox.setLayoutManager(new LinearLayoutManager(this));
		//分割线
		rvTbpcBox.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
				.colorResId(R.color.white)
				.sizeResId(R.dimen.margin_Twenty).build());

		mBoxAdapter.bindToRecyclerView(rvTbpcBox);
	}

	@SuppressLint("CheckResult")
	private void initEvent() {
		//盒子点击
		mBoxAdapter.setOnItemClickListener((adapter, view, position) -> {
			// A tap toggles the box: if its id is already a key it is removed, otherwise it is
			// added. The whole list is then redrawn so the selection marks update.
			TvBoxBean boxBean = mBox.get(position);
			if (mBoxAdapter.getSelected().indexOfKey(boxBean.getId()) >= 0) {
				mBoxAdapter.getSelected().delete(boxBean.getId());
			} else {
				mBoxAdapter.getSelected().put(boxBean.getId(), boxBean.getId());
			}
			mBoxAdapter.notifyDataSetChanged();
		});
	}


	@Override
	protected int getContentViewId() {
		return R.layout.activity_tv_box_poster_create;
	}


	private void initData() {
		//获取传入数据
		mPosterBean = getIntent().getParcelableExtra("poster");
		// Without a poster there is nothing to edit, so the screen leaves at once and the later
		// steps never run with a null bean.
		if (null == mPosterBean) {
			showMsg("暂无海报信息");
			finishIsOpenHome();
			return;
		}
		// Position is stored as a JSON string on the bean. When this parses to null,
		// syncPosterInfo and saveShopPoster both do nothing.
		mPositionBean = new Gson().fromJson(mPosterBean.getPosition(), PosterPositionBean.class);
		// log_id distinguishes a poster that is already placed (edit) from a new one (create).
		if (mPosterBean.getLog_id() != 0) {
			//编辑
			titleName.setText("编辑海报");
			llTbpcBox.setVisibility(View.GONE);
			syncLogPosterInfo();
		} else {
			//创建
			titleName.setText("制作海报");
			llTbpcBox.setVisibility(View.VISIBLE);

			//设置默认图片时长
			mPosterBean.setDuration(15);
			// The current time is converted to seconds to match the bean's time fields. The end
			// time is computed by getCustomizeDayNight from this start with the argument 30.
			long beginTime = System.currentTimeMillis() / 1000;
			Date date = DataUtils.getCustomizeDayNight(30, beginTime);
			long endTime = date.getTime() / 1000;
			mPosterBean.setBegin_time(beginTime);
			mPosterBean.setEnd_time(endTime);
			tvTbpcStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mPosterBean.getBegin_time()));
			tvTbpcEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mPosterBean.getEnd_time()));


			// Boxes are fetched only in create mode, because edit mode hides the box section and
			// does not require a selection.
			getBoxList();
			syncPosterInfo();
		}
	}

	/**
	 * Edit mode keeps the bean's stored times and only shows them here, while create mode shows
	 * times it has just set.
	 */
	private void syncLogPosterInfo() {
		syncPosterInfo();
		tvTbpcStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mPosterBean.getBegin_time()));
		tvTbpcEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mPosterBean.getEnd_time()));
	}

	/**
	 * 同步海报信息到view
	 */
	private void syncPosterInfo() {
		// Skips every view update when the position JSON did not parse.
		if (null == mPositionBean) {
			return;
		}

		// The duration label reads, for example, "15秒" for the create-mode default of 15.
		tvTbpcEndDuration.setText(String.format("%s秒", mPosterBean.getDuration()));
		//设置图片
		GlideApp.with(mContext)
				.load(DefaultUtil.getString(mPosterBean.getLogo(), ""))
				.placeholder(R.drawable.default_tv_box_poster)
				.error(R.drawable.default_tv_box_poster)
				.dontAnimate()
				.override(DensityUtil.dip2px(mContext, 335), DensityUtil.dip2px(mContext, 185))
				.transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
				.into(ivTbpcPoster);
		// The duration row is hidden for type 3, so its duration can't be edited here.
		llTbpcEndDuration.setVisibility(mPosterBean.getType() == 3 ? View.GONE : View.VISIBLE);
		// The free badge appears only when is_free equals 1.
		ivTbpcFree.setVisibility(mPosterBean.getIs_free() != 1 ? View.GONE : View.VISIBLE);
		GlideApp.with(this)
				.load(mPosterBean.getLevel_icon())
				.error(R.color.transparent)
				.dontAnimate()
				.into(ivTbpcAnimate);
	}


	/**
	 * 获取盒子
	 */
	private void getBoxList() {
		NetApi.getInstance().moduleTwo().getTvBoxList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<BaseEntity<List<TvBoxBean>>>(mContext) {
					@Override
					public void onNextWithCatchError(BaseEntity<List<TvBoxBean>> result) {
						super.onNextWithCatchError(result);
						// On error the box list is left as it was. A null data list clears it,
						// leaving nothing to select.
						if (result.isError()) {
							return;
						}

						mBox.clear();
						if (null != result.getData()) {
							mBox.addAll(result.getData());
						}

						mBoxAdapter.notifyDataSetChanged();
					}
				});
	}

	@OnClick({R.id.title_left, R.id.tv_tbpc_preview, R.id.ll_tbpc_start_time, R.id.ll_tbpc_end_time, R
			.id.ll_tbpc_duration})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_left:
				finish();
				break;
			case R.id.tv_tbpc_preview:
				saveShopPoster();
				break;
			case R.id.ll_tbpc_start_time:
				// The flag must be set before show(), because the shared picker callback reads it
				// to decide which time to update.
				mIsBeginTime = true;
				mTimePicker.show();
				break;
			case R.id.ll_tbpc_end_time:
				mIsBeginTime = false;
				mTimePicker.show();
				break;
			case R.id.ll_tbpc_duration:
				showDurationDialog();
				break;
			default:
				break;
		}
	}

	/**
	 * 设置图片播放时间
	 */
	@SuppressLint("CheckResult")
	private void showDurationDialog() {
		new MaterialDialog.Builder(this)
				.title("选择时长")
				.inputType(InputType.TYPE_CLASS_NUMBER)
				.input(String.valueOf(mPosterBean.getDuration()), "", (dialog, inputText) -> {
					long duration;
					// Empty input is treated as 0 so that it hits the same rejection as a typed 0.
					if (TextUtils.isEmpty(inputText)) {
						duration = 0;
					} else {
						duration = NumberUtils.stringToLong(inputText.toString());
					}

					// A zero duration is refused and the previous value and label stay unchanged.
					if (duration == 0) {
						showMsg("时长不能为0");
						return;
					}

					mPosterBean.setDuration(duration);
					tvTbpcEndDuration.setText(String.format("%s秒", mPosterBean.getDuration()));

				}).show();
	}

	/**
	 * 保存海报
	 */
	private void saveShopPoster() {
		// Silently does nothing when the position JSON did not parse, matching syncPosterInfo.
		if (null == mPositionBean) {
			return;
		}

		//校验
		if (mPosterBean.getBegin_time() == 0) {
			showMsg("请选择上线时间");
			return;
		}
		if (mPosterBean.getEnd_time() == 0) {
			showMsg("请选择下线线时间");
			return;
		}
		if (mPosterBean.getDuration() == 0) {
			showMsg("播放时长不能为0");
			return;
		}
		// A box choice is required only when creating. In edit mode the box section is hidden and
		// no ids are set.
		if (mPosterBean.getLog_id() == 0 && mBoxAdapter.getSelected().size() == 0) {
			showMsg("请选择盒子");
			return;
		}

		if (mPosterBean.getLog_id() == 0) {
			//盒子
			List<Integer> ids = new ArrayList<>();
			// Collects the stored values, which are the box ids, in the map's own order.
			for (int i = 0; i < mBoxAdapter.getSelected().size(); i++) {
				ids.add(mBoxAdapter.getSelected().valueAt(i));
			}
			mPosterBean.setBox_ids(ids);
		}

		AnalysisHelper.with(this).clickCatBoxBtn("预览效果", mPosterBean.getPoster_id());
		//跳转
		Intent intent = new Intent(this, TvBoxPosterPreviewActivity.class);
		// The position object is written back into the bean as JSON before the bean is passed to
		// the preview screen.
		mPosterBean.setPosition(new Gson().toJson(mPositionBean));
		intent.putExtra("poster", mPosterBean);
		startActivityForResult(intent, REQ_PREVIEW);

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Preview reports RESULT_OK after a successful save, so this screen closes too; any other
		// result keeps the form open for more edits.
		if (requestCode == REQ_PREVIEW && resultCode == RESULT_OK) {
			//预览成功
			finish();
		}
	}
}
