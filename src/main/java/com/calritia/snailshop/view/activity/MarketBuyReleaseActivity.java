/*
 * Lets a user create, edit or republish a market buy request (求购) and submit it. init sets up the
 * views, pickers, recommendation grid, listeners and data in that order, and the intent's "data"
 * extra chooses between a blank request and a prefilled one. All pickers, the price dialog and the
 * results from other screens write into the shared mBean, which releaseOrder validates and sends
 * to the server. Network calls are made on the io scheduler, handled on the main thread and bound
 * to this activity's lifecycle. Typing a product name asks the server for matching products and
 * shows them in a two-column grid.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketBuyDetailBean;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridLayoutItemDecoration;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketBuyRecommendAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.PictureSelectorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class MarketBuyReleaseActivity extends BaseNewActivity {
	/**
	 * True only when an existing request was passed in without the "republish" flag. It lets
	 * releaseOrder accept an expiry that has already passed, and it skips opening the detail
	 * screen after a save.
	 */
	private boolean mIsEdit;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// Order matters here. initPicker creates the category lists and picker that initData's
		// category request fills. initRecycler creates mAdapter before initEvent attaches a click
		// listener to it.
		initView();
		initPicker();
		initRecycler();
		initEvent();
		initData();
	}

	private void initView() {
		mLoadingDialog = new LoadingDialog(this);
	}

	private void initPicker() {
		// setType shows only the year, month and day wheels. The picker starts at the current
		// date.
		mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// Rejects any moment not strictly after now, with a message. In that case mBean
				// keeps its previous expiry.
				if (date.getTime() <= System.currentTimeMillis()) {
					showMsg("截止日期不能小于当前日期");
					return;
				}
				// The picked time is passed in seconds, with argument 0, to
				// DataUtils.getCustomizeDayNight. The returned Date is turned back into whole
				// seconds, the unit expired_time is stored in. releaseOrder multiplies it by 1000
				// before comparing it with the clock.
				long expiredTime = DataUtils.getCustomizeDayNight(0, date.getTime() / 1000).getTime() / 1000;
				mBean.setExpired_time(expiredTime);
				tvMbrDate.setText(DataUtils.stampToDate("yyyy.MM.dd", mBean.getExpired_time()));
			}
		}).setType(new boolean[]{true, true, true, false, false, false})
				.setDate(Calendar.getInstance()).setContentTextSize(20).build();
		// Both lists start empty and are filled by initCategory. onViewClicked treats an empty
		// mBigCategorys as "still loading".
		mBigCategorys = new ArrayList<>();
		mSmallCategorys = new ArrayList<>();
		// Starts both wheels at their first entry.
		mCategoryPicker = new OptionsPickerBuilder(this, getCategoryListener()).
				setDividerType(WheelView.DividerType.FILL).
				setTextColorCenter(Color.BLACK).
				setSelectOptions(0, 0, 0).setContentTextSize(20).
				setTitleText("选择分类").build();
	}

	private void initRecycler() {
		mRecommend = new ArrayList<>();
		mAdapter = new MarketBuyRecommendAdapter(mRecommend);
		rvMbrRecommend.setLayoutManager(new GridLayoutManager(this, 2));
		// Puts 14dp of spacing between grid items in both directions.
		rvMbrRecommend.addItemDecoration(new GridLayoutItemDecoration(DensityUtil.dip2px(mContext, 14), DensityUtil.dip2px(mContext, 14)));
		mAdapter.bindToRecyclerView(rvMbrRecommend);
	}

	private void initEvent() {
		edMbrName.addTextChangedListener(new CustomTextWatcher() {
			@Override
			protected void searchInput(String content) {
				super.searchInput(content);
				// Clearing the name empties the recommendations, which hides the whole section.
				// Any other text requests new guesses.
				if (TextUtils.isEmpty(content)) {
					showProducts(null);
				} else {
					getGuessWant(content);
				}
			}
		});
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position indexes mRecommend, the same list instance the adapter displays.
				toDetail(mRecommend.get(position));
			}
		});
	}

	private void initData() {
		// With no "data" extra this is a new request. Otherwise the bean is shown for editing or
		// republishing.
		mBean = getIntent().getParcelableExtra("data");
		if (mBean == null) {
			titleName.setText("发布求购");
			mBean = new MarketBuyDetailBean();
			// Only new requests look up the default address. Prefilled requests show the address
			// stored in the bean.
			getAddress();
		} else {
			syncData();
		}
		getCategory();
	}

	private void toDetail(ProductBean bean) {
		if (bean == null) return;
		Intent intent = new Intent(mContext, MarketSquareProductDetailActivity.class);
		intent.putExtra("id", bean.getProduct_id());
		startActivity(intent);
	}

	private void syncData() {
		// Republishing sets the id to 0 and leaves mIsEdit false. So a future expiry is required
		// again, and the detail screen opens after saving.
		if (getIntent().getBooleanExtra("republish", false)) {
			/*重新发布*/
			mBean.setId(0);
		} else {
			/*更改*/
			mIsEdit = true;
			titleName.setText("修改求购");
			tvMbrRelease.setText("确定");
		}
		edMbrName.setText(DefaultUtil.getString(mBean.getProduct_name(), ""));
		// The count is always written out, so a stored 0 appears as "0".
		edMbrCount.setText(String.valueOf(mBean.getNumber()));
		tvMbrPrice.setText(NumberUtils.saveTwo(mBean.getTotal_price()));
		tvMbrDate.setText(DataUtils.stampToDate("yyyy.MM.dd", mBean.getExpired_time()));
		tvMbrBrand.setText(DefaultUtil.getString(mBean.getBrand_name(), ""));
		// Shows the category as "parent>child", for example "Phones>Android". A null name prints
		// as "null".
		String category = String.format("%s>%s", mBean.getCategory_name(), mBean.getChild_category_name());
		tvMbrCategory.setText(category);
		tvMbrAddressName.setText(DefaultUtil.getString(mBean.getName()));
		tvMbrAddressPhone.setText(DefaultUtil.getString(mBean.getPhone()));
		// Joins province, city, district and street with no separators.
		tvMbrAddress.setText(DefaultUtil.getString(mBean.getProvince()) + DefaultUtil.getString(mBean.getCity()) + DefaultUtil.getString(mBean.getDistrict()) + DefaultUtil.getString(mBean.getAddress()));
		edMbrDetail.setText(DefaultUtil.getString(mBean.getDetail(), ""));
		setImage(mBean.getImage());
	}

	public void getAddress() {
		NetApi.getInstance().getShopAddressList(1).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<BaseEntity<List<ShopAddressBean>>>(this) {
					@Override
					public void onNextWithCatchError(BaseEntity<List<ShopAddressBean>> listBaseEntity) {
						super.onNextWithCatchError(listBaseEntity);
						// Error responses and null data leave the address fields empty.
						if (listBaseEntity.isError() || listBaseEntity.getData() == null) return;
						showAddress(listBaseEntity.getData());
					}
				});
	}

	private void showAddress(List<ShopAddressBean> data) {
		// Uses the first address whose is_default is 1, and stops there. If none is marked
		// default, nothing is shown. setAddress only updates the text views, not mBean.
		if (data == null) return;
		for (ShopAddressBean datum : data) {
			if (datum.getIs_default() == 1) {
				setAddress(datum);
				break;
			}
		}
	}

	public void getCategory() {
		NetApi.getInstance().moduleOne().getMarketCategoryList().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(this) {
					@Override
					public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> listBaseEntity) {
						if (listBaseEntity.isSuccess()) {
							initCategory(listBaseEntity.getData());
						}
					}
				});
	}

	private void initCategory(List<CategoryInfo> data) {
		// A null or empty category list shows a message and closes the screen, since no category
		// could be chosen.
		if (data == null || data.size() == 0) {
			showMsg("目前您没有任何分类，无法创建商品，请先创建分类。");
			finish();
			return;
		}
		mBigCategorys.clear();
		mBigCategorys.addAll(data);
		for (CategoryInfo datum : data) {
			// A parent with a null child list gets one synthetic child that copies its name and
			// id. For example, parent "Books" with id 5 yields child "Books" with id 5, and
			// picking it sets category_id 5 and shows "Books>Books".
			if (datum.getList() == null) {
				List<CategoryInfo.ListBean> list1 = new ArrayList<>();
				CategoryInfo.ListBean listBean = new CategoryInfo.ListBean();
				listBean.setName(DefaultUtil.getString(datum.getName(), ""));
				listBean.setCategory_id(datum.getCategory_id());
				list1.add(listBean);
				mSmallCategorys.add(list1);
			} else {
				// A non-null but empty child list is kept as it is. The select listener handles
				// that case by using the parent alone.
				List<CategoryInfo.ListBean> list = datum.getList() == null ? new ArrayList<CategoryInfo.ListBean>() : datum.getList();
				mSmallCategorys.add(list);
			}
		}
		// Index i of mSmallCategorys holds the children of index i of mBigCategorys. The picker
		// relies on this pairing for its second wheel.
		mCategoryPicker.setPicker(mBigCategorys, mSmallCategorys);
	}

	private OnOptionsSelectListener getCategoryListener() {
		return new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				// Any index error from a stale or mismatched list is printed, and the selection is
				// then ignored.
				try {
					String category;
					int category_id;
					// With no children, the parent's own name and id are used. With children, the
					// label is "parent>child" and the child's id is saved.
					if (mSmallCategorys.get(options1).size() == 0) {
						category = mBigCategorys.get(options1).getName();
						category_id = mBigCategorys.get(options1).getCategory_id();
					} else {
						category = String.format("%s>%s", mBigCategorys.get(options1).getName(), mSmallCategorys.get(options1).get(options2).getName());
						category_id = mSmallCategorys.get(options1).get(options2).getCategory_id();
					}
					mBean.setCategory_id(category_id);
					tvMbrCategory.setText(category);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	public void getGuessWant(String content) {
		// Sends the typed text together with the fixed arguments 0, 1 and 2. Only the product list
		// from the response reaches showProducts.
		NetApi.getInstance().moduleOne().getMarketRequestBuyGuessWant(content, 0, 1, 2).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<BaseEntity<MarketProductListBean>>(this) {
					@Override
					public void onNextWithCatchError(BaseEntity<MarketProductListBean> listBaseEntity) {
						super.onNextWithCatchError(listBaseEntity);
						if (listBaseEntity.isError() || listBaseEntity.getData() == null) return;
						showProducts(listBaseEntity.getData().getList());
					}
				});
	}

	/**
	 * Refills mRecommend in place so the adapter sees the change. A null list simply clears it.
	 */
	private void showProducts(List<ProductBean> listBeans) {
		mRecommend.clear();
		if (listBeans != null)
			mRecommend.addAll(listBeans);
		mAdapter.notifyDataSetChanged();
		// 0 results hide the section. 1 result shows the section but hides the "see all" link,
		// with INVISIBLE keeping its space. 2 or more results show both.
		if (mRecommend.size() == 0) {
			clMbrRecommend.setVisibility(View.GONE);
			llMbrRecommendAll.setVisibility(View.INVISIBLE);
		} else if (mRecommend.size() == 1) {
			clMbrRecommend.setVisibility(View.VISIBLE);
			llMbrRecommendAll.setVisibility(View.INVISIBLE);
		} else {
			clMbrRecommend.setVisibility(View.VISIBLE);
			llMbrRecommendAll.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({R.id.cl_mbr_address, R.id.title_left, R.id.tv_mbr_brand, R.id.tv_mbr_category, R.id.tv_mbr_date, R.id.iv_mbr_logo, R.id.ll_mbr_recommend_all, R.id.tv_mbr_price, R.id.tv_mbr_release})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cl_mbr_address:/*选择收货地址*/
				toChooseAddress();
				break;
			case R.id.iv_mbr_logo:/*图片查看*/
				// Tapping the image previews it once one is set. Otherwise it opens the picker for
				// a single image.
				if (!TextUtils.isEmpty(mBean.getImage())) {
					toPreview();
				} else {
					selectImagePhone();
				}
				break;
			case R.id.ll_mbr_recommend_all:
				toRecommend();
				break;
			case R.id.title_left:
				finish();
				break;
			case R.id.tv_mbr_brand:
				toChooseBrand();
				break;
			case R.id.tv_mbr_category:
				// Blocks the picker until the category request has filled the lists.
				if (mBigCategorys.size() == 0) {
					showMsg("分类信息加载中...");
				} else {
					mCategoryPicker.show();
				}
				break;
			case R.id.tv_mbr_date:
				mTimePicker.show();
				break;
			case R.id.tv_mbr_price:
				showPriceDialog();
				break;
			case R.id.tv_mbr_release:
				releaseOrder();
				break;
		}
	}

	private void releaseOrder() {
		// Copies the typed fields into mBean first, because the checks below read them from the
		// bean.
		mBean.setProduct_name(edMbrName.getText().toString());
		mBean.setNumber(NumberUtils.saveInt(edMbrCount.getText().toString()));
		mBean.setDetail(edMbrDetail.getText().toString());
		// The checks run in order and only the first failure is shown. For example, an empty name
		// reports only the name message, even if the price is also missing.
		if (TextUtils.isEmpty(mBean.getProduct_name())) {
			showMsg("请输入求购商品名称");
		} else if (mBean.getNumber() == 0) {
			showMsg("请输入求购总数");
		} else if (mBean.getTotal_price() <= 0) {
			showMsg("求购价必须大于0");
		} else if (mBean.getExpired_time() == 0 || (!mIsEdit && mBean.getExpired_time() * 1000 <= System.currentTimeMillis())) {
			showMsg("请选择截止日期");
		} else if (mBean.getCategory_id() == 0) {
			showMsg("请选择商品类目");
		} else {
			/*开始提交*/
			tvMbrRelease.setEnabled(false);
			mLoadingDialog.showLoading("请稍等～");
			NetApi.getInstance().moduleOne().saveMarketRequestBuyOrder(mBean).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
					.subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
						@Override
						public void onError(Throwable e) {
							super.onError(e);
							// On failure the button and loading dialog are reset, so the user can
							// retry.
							tvMbrRelease.setEnabled(true);
							mLoadingDialog.dismissLoadingSoon("");
						}

						@Override
						public void onNextWithCatchError(BaseEntity<Integer> updateBannerBeanBaseEntity) {
							super.onNextWithCatchError(updateBannerBeanBaseEntity);
							tvMbrRelease.setEnabled(true);
							mLoadingDialog.dismissLoadingSoon("");
							// An error response only resets the button and dialog, and the user
							// stays on the form.
							if (updateBannerBeanBaseEntity.isError()) {
							} else {
								if (!mIsEdit) {
									// For a non-edit save, the response data is treated as the new
									// request's id and its detail screen is opened.
									toDetail(updateBannerBeanBaseEntity.getData());
								}
								// Tells list screens to refresh, returns RESULT_OK to the caller,
								// and then closes.
								EventBus.getDefault().post(new EventTags.MarketBuyListRefresh());
								showMsg("发布成功");
								setResult(RESULT_OK);
								finish();
							}
						}
					});
		}
	}

	/**
	 * Overload taking an id, which opens the buy request detail screen rather than the product
	 * detail screen.
	 */
	private void toDetail(int id) {
		Intent intent = new Intent(this, MarketBuyDetailActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	private void toRecommend() {
		Intent intent = new Intent(this, MarketBuyRecommendActivity.class);
		// Passes the current name text as the keyword for the full recommendation list.
		intent.putExtra("keyword", edMbrName.getText().toString());
		startActivity(intent);
	}

	private void showPriceDialog() {
		new MaterialDialog.Builder(this)
				.title("求购总价")
				.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
				.input("请输入求购总价", "", new MaterialDialog.InputCallback() {
					@Override
					public void onInput(MaterialDialog dialog, CharSequence input) {
						double total;
						// Empty input stores 0, which releaseOrder later rejects. The label shows
						// the value with a "¥" prefix and two decimals, for example 12.5 becomes
						// "¥12.50".
						if (TextUtils.isEmpty(input)) total = 0;
						else total = NumberUtils.string2Double(input.toString());
						mBean.setTotal_price(total);
						tvMbrPrice.setText(String.format("¥%s", NumberUtils.saveTwo(total)));
					}
				}).show();
	}

	private void toChooseBrand() {
		Intent intent = new Intent(this, BrandLibraryActivity.class);
		// Asks the brand screen to return a selection, which is handled under REQ_BRAND.
		intent.putExtra("isSelect", true);
		startActivityForResult(intent, REQ_BRAND);
	}

	private void toChooseAddress() {
		Intent intent = new Intent(this, PurchaseAddressActivity.class);
		startActivityForResult(intent, REQ_ADDRESS);
	}

	private void toPreview() {
		Intent intent = new Intent(this, PicturePreviewActivity.class);
		Bundle bundle = new Bundle();
		// Wraps the single image URL in a one-item list of PictureAddBean, the form the preview
		// screen reads and returns.
		bundle.putParcelableArrayList("pictures", new ArrayList<>(Collections.singletonList(new PictureAddBean(1, mBean.getImage()))));
		intent.putExtras(bundle);
		startActivityForResult(intent, REQ_PREVIEW);
	}

	private void selectImagePhone() {
		PictureSelectorUtil.getInstance().chooseSingleImage(this)
				.result(new PictureSelectorUtil.ImageCallBack() {
					@Override
					public void selectionPictures(List<String> pictures) {
						// Only the first selected picture is kept.
						if (ArrayUtil.isNotNullAndEmpty(pictures)) {
							mBean.setImage(pictures.get(0));
							setImage(mBean.getImage());
						}
					}
				});
	}

	private void setImage(String url) {
		// With no URL the "add image" drawable is shown. Otherwise the image is loaded at 70dp
		// square, center-cropped, with 10px rounded corners and that drawable as placeholder and
		// fallback.
		if (TextUtils.isEmpty(url)) {
			ivMbrLogo.setImageResource(R.drawable.icon_add_img_radius);
		} else {
			GlideApp.with(mContext).load(url)
					.placeholder(R.drawable.icon_add_img_radius).error(R.drawable.icon_add_img_radius)
					.override(DensityUtil.dip2px(mContext, 70), DensityUtil.dip2px(mContext, 70))
					.transforms(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
					.into(ivMbrLogo);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns early on null data for every request code, including the preview.
		if (data == null) return;
		if (resultCode == RESULT_OK) {
			/*地址*/
			if (requestCode == REQ_ADDRESS) {
				ShopAddressBean address = data.getParcelableExtra("address");
				boolean is_change = data.getBooleanExtra("is_change", false);
				// Records whether the address screen reported a change, as 1 or 0.
				mBean.setAddress_change(is_change ? 1 : 0);
				setAddress(address);
			}
			if (requestCode == REQ_BRAND) {
				Bundle extras = data.getExtras();
				setBrand(extras.getParcelable("brand"), extras.getString("brand_name"));
			}
		}
		// If the preview comes back with an empty list, the image is cleared and the "add image"
		// drawable is shown again.
		if (resultCode == RESULT_OK && requestCode == REQ_PREVIEW) {
			Bundle extras = data.getExtras();
			List<PictureAddBean> pictures = extras.getParcelableArrayList("pictures");
			if (pictures != null && pictures.size() > 0) {
				mBean.setImage(pictures.get(0).getPicUrl());
			} else {
				mBean.setImage(null);
			}
			setImage(mBean.getImage());
		}
	}

	private void setBrand(BrandBean.ListBean listBean, String brand_name) {
		// A null brand leaves the current brand unchanged.
		if (listBean != null) {
			tvMbrBrand.setText(DefaultUtil.getString(listBean.getName()));
			mBean.setBrand_id(listBean.getId());
			mBean.setBrand_name(listBean.getName());
		}
	}

	private void setAddress(ShopAddressBean address) {
		// Only the three address text views are updated. mBean is not changed here.
		if (address == null) return;
		tvMbrAddressName.setText(DefaultUtil.getString(address.getName()));
		tvMbrAddressPhone.setText(DefaultUtil.getString(address.getPhone()));
		tvMbrAddress.setText(DefaultUtil.getString(address.getProvince()) + DefaultUtil.getString(address.getCity()) + DefaultUtil.getString(address.getDistrict()) + DefaultUtil.getString(address.getAddress()));
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_market_buy_release;
	}

	/**
	 * The three request codes tell the returned results apart in onActivityResult.
	 */
	private final int REQ_ADDRESS = 0;
	private final int REQ_PREVIEW = 1;
	private final int REQ_BRAND = 2;
	@BindView(R.id.ed_mbr_name)
	AppCompatEditText edMbrName;
	@BindView(R.id.tv_mbr_brand)
	AppCompatTextView tvMbrBrand;
	@BindView(R.id.tv_mbr_category)
	AppCompatTextView tvMbrCategory;
	@BindView(R.id.iv_mbr_logo)
	ImageView ivMbrLogo;
	@BindView(R.id.tv_mbr_date)
	TextView tvMbrDate;
	@BindView(R.id.tv_mbr_price)
	TextView tvMbrPrice;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.tv_mbr_release)
	TextView tvMbrRelease;
	@BindView(R.id.ed_mbr_detail)
	AppCompatEditText edMbrDetail;
	@BindView(R.id.tv_mbr_address_name)
	TextView tvMbrAddressName;
	@BindView(R.id.tv_mbr_address_phone)
	TextView tvMbrAddressPhone;
	@BindView(R.id.tv_mbr_address)
	TextView tvMbrAddress;
	@BindView(R.id.rv_mbr_recommend)
	androidx.recyclerview.widget.RecyclerView rvMbrRecommend;
	@BindView(R.id.cl_mbr_recommend)
	ConstraintLayout clMbrRecommend;
	@BindView(R.id.ed_mbr_count)
	AppCompatEditText edMbrCount;
	@BindView(R.id.ll_mbr_recommend_all)
	LinearLayout llMbrRecommendAll;

	/**
	 * The request being built or edited. Every field handler writes into it, and releaseOrder
	 * submits it.
	 */
	private MarketBuyDetailBean mBean;
	private TimePickerView mTimePicker;
	private OptionsPickerView mCategoryPicker;
	private List<CategoryInfo> mBigCategorys;
	/**
	 * One child list per parent, in the same order as mBigCategorys.
	 */
	private List<List<CategoryInfo.ListBean>> mSmallCategorys;
	private MarketBuyRecommendAdapter mAdapter;
	/**
	 * The same list instance backs mAdapter, so it is changed in place and then
	 * notifyDataSetChanged is called.
	 */
	private List<ProductBean> mRecommend;
}
