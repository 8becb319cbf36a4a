/*
 * Loads one order from the server using the id and code passed in the launching intent, fills the
 * screen from the returned bean, and then changes which views are shown according to the order's
 * status. init runs the setup steps in a fixed order so that the views, adapter and loading dialog
 * exist before the asynchronous fetch writes to them. The confirm button chooses a shipping path
 * from the order's self-pick flag, the presence of mOrderCode and the radio choice. That path is a
 * pick-up code call, a merchant-delivery call, or a separate screen whose result closes this one.
 * A successful shipment posts a refresh event on EventBus and finishes the activity.
 */
package com.calritia.snailshop.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FgManagerOrderListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FgOrderDetailAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.PickUpCodeDialog;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FgOrderDetailActivity extends BaseNewActivity {

	@BindView(R.id.title_name)
    TextView titleName;
	@BindView(R.id.tv_fgo_detail_status)
    TextView tvFgoDetailStatus;
	@BindView(R.id.cl_fgo_detail_delivery)
    ConstraintLayout clFgoDetailDelivery;
	@BindView(R.id.cl_fgo_detail_company)
    ConstraintLayout clFgoDetailCompany;
	@BindView(R.id.tv_fgo_detail_tracking_number)
    TextView tvFgoDetailTrackingNumber;
	@BindView(R.id.tv_fgo_detail_done_delivery_time)
    TextView tvFgoDetailDoneDeliveryTime;
	@BindView(R.id.tv_fgo_detail_done_receive_time)
    TextView tvFgoDetailDoneReceiveTime;
	@BindView(R.id.tv_fgo_detail_done_delivery_time_tip)
    TextView tvFgoDetailDoneDeliveryTimeTip;
	@BindView(R.id.tv_fgo_detail_done_receive_time_tip)
    TextView tvFgoDetailDoneReceiveTimeTip;
	@BindView(R.id.rv_fgo_detail_products)
    RecyclerView rvFgoDetailProducts;
	@BindView(R.id.iv_fgo_detail_avatar)
    ImageView ivFgoDetailAvatar;
	@BindView(R.id.tv_fgo_detail_name)
    TextView tvFgoDetailName;
	@BindView(R.id.tv_fgo_detail_adress)
    TextView tvFgoDetailAdress;
	@BindView(R.id.tv_fgo_detail_company)
    TextView tvFgoDetailCompany;
	@BindView(R.id.tv_fgo_detail_number)
    TextView tvFgoDetailNumber;
	@BindView(R.id.tv_fgo_detail_delivery)
    TextView tvFgoDetailDelivery;
	@BindView(R.id.tv_fgo_detail_price)
    TextView tvFgoDetailPrice;
	@BindView(R.id.tv_fgo_detail_order_status)
    TextView tvFgoDetailOrderStatus;
	@BindView(R.id.tv_fgo_detail_refund)
    TextView tvFgoDetailRefund;
	@BindView(R.id.tv_fgo_detail_refund_wait)
    TextView tvFgoDetailRefundWait;
	@BindView(R.id.tv_fgo_detail_date)
    TextView tvFgoDetailDate;
	@BindView(R.id.tv_fgo_detail_mark)
    TextView tvFgoDetailMark;
	@BindView(R.id.ll_fgo_detail_bottom)
    LinearLayout llFgoDetailBottom;
	@BindView(R.id.tv_fgo_detail_confirm)
    TextView tvFgoDetailConfirm;
	@BindView(R.id.tv_fgo_detail_real_payment)
    TextView tvFgoDetailRealPayment;
	@BindView(R.id.tv_fgo_detail_payway)
    TextView tvFgoDetailPayway;
	@BindView(R.id.tv_fgo_detail_delivery_tip)
    TextView tvFgoDetailDeliveryTip;
	@BindView(R.id.tv_fgo_detail_delivery_choose_tip)
    TextView tvFgoDetailDeliveryChooseTip;
	@BindView(R.id.rg_fgo_detail_delivery)
    RadioGroup rgFgoDetailDelivery;
	@BindView(R.id.tv_fgo_detail_delivery_time)
    TextView tvFgoDetailDeliveryTime;
	@BindView(R.id.tv_fgo_detail_receive_time)
    TextView tvFgoDetailReceiveTime;
	@BindView(R.id.tv_fgo_detail_receive_time_tip)
    TextView tvFgoDetailReceiveTimeTip;
	@BindView(R.id.tv_fgo_detail_seller_name)
    TextView tvFgoDetailSellerName;
	@BindView(R.id.tv_fgo_detail_seller_phone)
    TextView tvFgoDetailSellerPhone;
	@BindView(R.id.tv_fgo_detail_seller_address)
    TextView tvFgoDetailSellerAddress;

	/**
	 * Request code for the shipping-choice screen; onActivityResult compares against it to know
	 * that this screen's result has arrived.
	 */
	private final int REQ_DELIVER = 0;

	/**
	 * Backing list shared with the adapter. initOrder adds the order bean itself as the only row,
	 * so the adapter renders the goods from the same object as the header views.
	 */
	private List<FgManagerOrderListBean.ListBean> mProducts;

	/**
	 * Starts as the "order_id" extra (0 when absent) and is then replaced by the id the server
	 * returns. Both shipping calls and the shipping-choice screen use this value.
	 */
	private int mOrderId;
	/**
	 * Can be null. For a self-pick order, a non-empty value makes confirm ship with the order's
	 * own pick code instead of asking the user for one.
	 */
	private String mOrderCode;

	/**
	 * Null until the detail request succeeds, which is why the click handlers check it before use.
	 */
	private FgManagerOrderListBean.ListBean mOrder;
	private FgOrderDetailAdapter mAdapter;

	/**
	 * Only meaningful for orders that are not self-pick. It stays false (logistics) until the
	 * pick-up radio button is checked.
	 */
	private boolean mIsDeliveryBySelf;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		initView();
		initRecycler();
		initEvent();
		initData();
	}

	private void initView() {
		// mLoadingDialog is inherited from the base class. It is created here because
		// getOrderDetail shows it right away.
		mLoadingDialog = new LoadingDialog(this);
	}

	private void initRecycler() {
		mProducts = new ArrayList<>();
		mAdapter = new FgOrderDetailAdapter(mProducts);
		// Disabled so the product list scrolls with the rest of the page instead of on its own.
		rvFgoDetailProducts.setNestedScrollingEnabled(false);
		rvFgoDetailProducts.setLayoutManager(new LinearLayoutManager(this));
		mAdapter.bindToRecyclerView(rvFgoDetailProducts);
	}

	private void initEvent() {
		rgFgoDetailDelivery.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Ids other than the two radio buttons leave the current choice unchanged.
				switch (checkedId) {
					case R.id.rb_fgo_detail_logistics:
						mIsDeliveryBySelf = false;
						break;
					case R.id.rb_fgo_detail_pick_up:
						mIsDeliveryBySelf = true;
						break;
				}
			}
		});
	}

	private void initData() {
		Bundle extras = getIntent().getExtras();
		// Without extras the id stays 0 and the code stays null, and the request is still sent
		// with those values.
		if (extras != null) {
			mOrderId = extras.getInt("order_id", 0);
			mOrderCode = extras.getString("code");
		}
		getOrderDetail();
	}

	/**
	 * Runs the request on the io scheduler and delivers the result on the main thread, bound to
	 * this activity's lifecycle. The loading dialog is dismissed on both the error and the success
	 * path, and the views are filled only when the entity is not an error and carries data.
	 */
	private void getOrderDetail() {
		mLoadingDialog.showLoading("加载中～");
		NetApi.getInstance().getFgManagerOrderDetail(mOrderId, mOrderCode)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<BaseEntity<FgManagerOrderListBean.ListBean>>(mContext) {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mLoadingDialog.dismissLoadingSoon("");
					}

					@Override
					public void onNextWithCatchError(BaseEntity<FgManagerOrderListBean.ListBean> entity) {
						super.onNextWithCatchError(entity);
						mLoadingDialog.dismissLoadingSoon("");
						if (!entity.isError() && entity.getData() != null) {
							mOrder = entity.getData();
							initOrder();
						}
					}
				});
	}

	private void initOrder() {
		if (mOrder == null) {
			return;
		}
		// Replaces the id from the intent with the server's id, so later shipping calls use the id
		// the server returned.
		mOrderId = mOrder.getId();
		GlideApp.with(this)
				.asBitmap()
				.load("" + mOrder.getWx_avatar())
				.error(R.drawable.goods_default)
				.placeholder(R.drawable.goods_default)
				.dontAnimate()
				.into(CircleBitmapTarget.crate(ivFgoDetailAvatar));

		// Each null part becomes the text "null" during concatenation, so DefaultUtil.getString
		// always receives a non-null string here.
		tvFgoDetailName.setText(DefaultUtil.getString(mOrder.getReceive_name() + " " + mOrder.getReceive_phone()));
		tvFgoDetailAdress.setText(DefaultUtil.getString(mOrder.getReceive_province() + mOrder.getReceive_city() + mOrder.getReceive_address()));

		// The list is never cleared. Each call adds one more row, which is why a single successful
		// fetch shows a single row.
		mProducts.add(mOrder);
		mAdapter.notifyDataSetChanged();

		tvFgoDetailPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mOrder.getPay_total())));
		tvFgoDetailRefund.setText(String.format("¥%s", NumberUtils.saveTwo(mOrder.getRefund_price())));
		tvFgoDetailRefundWait.setText(String.format("¥%s", NumberUtils.saveTwo(mOrder.getWait_refund())));

		tvFgoDetailNumber.setText(mOrder.getOut_transaction_no());
		tvFgoDetailDate.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOrder.getCreated()));
		tvFgoDetailMark.setText(DefaultUtil.getString(mOrder.getMark()));
		tvFgoDetailPayway.setText("微信支付");

		// Html.fromHtml is used so that only the status name, not the label in front of it, is
		// drawn in the font color.
		tvFgoDetailStatus.setText(Html.fromHtml("订单状态：<font color=\"#FD6047\">" + mOrder.getStatus_name() + "</font>"));
		tvFgoDetailOrderStatus.setText(DefaultUtil.getString(mOrder.getStatus_name()));
		titleName.setText(String.format("顾客订单[%s]", DefaultUtil.getString(mOrder.getStatus_name())));
		tvFgoDetailRealPayment.setText(String.format("¥%s", NumberUtils.saveTwo(mOrder.getActual_price())));

		tvFgoDetailSellerName.setText(DefaultUtil.getString(mOrder.getCustomer_pick_name()));
		tvFgoDetailSellerPhone.setText(DefaultUtil.getString(mOrder.getCustomer_pick_phone()));
		tvFgoDetailSellerAddress.setText(DefaultUtil.getString(mOrder.getCustomer_pick_province()
				+ mOrder.getCustomer_pick_city() + mOrder.getCustomer_pick_address()));

		// Known status codes are -4, 0, 1, 2 and 3. Any other value keeps the layout's default
		// visibility, with only the common fields filled in.
		switch (mOrder.getStatus()) {
			case -4:
				initFailure();
				break;
			case 1:
				initWaitDelivery();
				break;
			case 2:
				initDelivering();
				break;
			case 3:
				initDone();
				break;
			case 0:
				initFighting();
				break;
		}
	}

	/**
	 * Reuses the delivery label and text to show the failure reason, and hides the bottom action
	 * bar so the order cannot be shipped.
	 */
	private void initFailure() {
		tvFgoDetailDeliveryTip.setText("拼团失败原因");

		tvFgoDetailDelivery.setText(DefaultUtil.getString(mOrder.getReason()));

		tvFgoDetailOrderStatus.setVisibility(View.VISIBLE);
		llFgoDetailBottom.setVisibility(View.GONE);
	}

	/**
	 * Hides the whole delivery block, because nothing has been decided about shipping at this
	 * status.
	 */
	private void initFighting() {
		clFgoDetailDelivery.setVisibility(View.GONE);
	}

	/**
	 * Shows the confirm button. For a non-self-pick order, the fixed delivery text is replaced by
	 * the radio group whose listener sets mIsDeliveryBySelf, and delivery reads that flag.
	 */
	private void initWaitDelivery() {
		tvFgoDetailConfirm.setVisibility(View.VISIBLE);
		if (mOrder.getIs_self_pick() == 1) {
			tvFgoDetailDelivery.setText("买家自取");
		} else {
			tvFgoDetailDelivery.setVisibility(View.GONE);
			tvFgoDetailDeliveryChooseTip.setVisibility(View.VISIBLE);
			rgFgoDetailDelivery.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The branch is picked by the self-pick flag first, then by the tracking number. An empty
	 * tracking number on a non-self-pick order is treated as merchant delivery, so only the send
	 * time is shown. A tracking number shows the company block instead.
	 */
	private void initDelivering() {
		if (mOrder.getIs_self_pick() == 1) {
			//自取
			tvFgoDetailDelivery.setText("买家自取");
		} else if (TextUtils.isEmpty(mOrder.getExp_order_number())) {
			//商家配送
			tvFgoDetailDelivery.setText("商家配送");
			tvFgoDetailDoneDeliveryTime.setVisibility(View.VISIBLE);
			tvFgoDetailDoneDeliveryTimeTip.setVisibility(View.VISIBLE);

			tvFgoDetailDoneDeliveryTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOrder.getSend_time()));
		} else {
			tvFgoDetailDelivery.setText("物流配送");
			clFgoDetailCompany.setVisibility(View.VISIBLE);

			tvFgoDetailCompany.setText(DefaultUtil.getString(mOrder.getExp_name()));
			tvFgoDetailTrackingNumber.setText(DefaultUtil.getString(mOrder.getExp_order_number()));
			tvFgoDetailDeliveryTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOrder.getSend_time()));
		}
	}

	/**
	 * Uses the same three-way branch as initDelivering, and also shows the receive time in every
	 * branch, since a completed order has one.
	 */
	private void initDone() {
		if (mOrder.getIs_self_pick() == 1) {
			tvFgoDetailDelivery.setText("买家自取");
			tvFgoDetailDoneReceiveTime.setVisibility(View.VISIBLE);
			tvFgoDetailDoneReceiveTimeTip.setVisibility(View.VISIBLE);
			tvFgoDetailDoneReceiveTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOrder.getReceive_time()));
		} else if (TextUtils.isEmpty(mOrder.getExp_order_number())) {
			//自己配送
			tvFgoDetailDelivery.setText("商家配送");
			tvFgoDetailDoneDeliveryTime.setVisibility(View.VISIBLE);
			tvFgoDetailDoneDeliveryTimeTip.setVisibility(View.VISIBLE);
			tvFgoDetailDoneReceiveTime.setVisibility(View.VISIBLE);
			tvFgoDetailDoneReceiveTimeTip.setVisibility(View.VISIBLE);

			tvFgoDetailDoneDeliveryTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOrder.getSend_time()));
			tvFgoDetailDoneReceiveTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOrder.getReceive_time()));
		} else {
			tvFgoDetailDelivery.setText("物流配送");
			clFgoDetailCompany.setVisibility(View.VISIBLE);

			tvFgoDetailReceiveTime.setVisibility(View.VISIBLE);
			tvFgoDetailReceiveTimeTip.setVisibility(View.VISIBLE);

			tvFgoDetailCompany.setText(DefaultUtil.getString(mOrder.getExp_name()));
			tvFgoDetailTrackingNumber.setText(DefaultUtil.getString(mOrder.getExp_order_number()));
			tvFgoDetailDeliveryTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOrder.getSend_time()));
			tvFgoDetailReceiveTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOrder.getReceive_time()));
		}
		// Runs for every branch: the status text is shown and the bottom bar is hidden, so a
		// completed order cannot be shipped again.
		tvFgoDetailOrderStatus.setVisibility(View.VISIBLE);
		llFgoDetailBottom.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
			finishIsOpenHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick({R.id.cl_fgo_detail_user, R.id.title_left, R.id.tv_fgo_detail_confirm,
			R.id.tv_fgo_detail_freight, R.id.cl_fgo_detail_company})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cl_fgo_detail_user:
				toMemberDetail();
				break;
			case R.id.title_left:
				finishIsOpenHome();
				break;
			case R.id.tv_fgo_detail_confirm:
				delivery();
				break;
			case R.id.tv_fgo_detail_freight:
				if (mOrder != null) {
					// Opens the freight screen with the courier code, tracking number and the
					// order's image. It does nothing before the order has loaded.
					FgFreightActivity.start(FgOrderDetailActivity.this, mOrder.getExp_code(), mOrder.getExp_order_number(), mOrder.getPin_image());
				}
				break;
			case R.id.cl_fgo_detail_company:
				if (mOrder != null) {
					// Copies the tracking number, which the company block shows for logistics
					// orders, and confirms with a message.
					putTextIntoClip(mContext, mOrder.getExp_order_number());
					showMsg("已复制快递单号");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Decision table for confirm. A self-pick order with a known code uses the order's pick code
	 * after a yes/no dialog. A self-pick order without a code asks the user to enter one.
	 * Otherwise the pick-up radio choice leads to merchant delivery, and the logistics choice (the
	 * default) opens the shipping-choice screen.
	 */
	private void delivery() {
		if (mOrder == null) {
			return;
		}
		if (mOrder.getIs_self_pick() == 1) {
			if (!TextUtils.isEmpty(mOrderCode)) {
				showDeliverSelfDialog();
			} else {
				showCodeDialog();
			}
		} else {
			if (mIsDeliveryBySelf) {
				showDeliverDialog();
			} else {
				toChooseDeliver();
			}
		}
	}

	private void showDeliverSelfDialog() {
		new MaterialDialog.Builder(this)
				.title("发货确认")
				.content("是否确认发货？")
				.negativeText("取消")
				.positiveText("确认")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						// Sends the pick code from the loaded order, not mOrderCode.
						deliverBySelf(mOrder.getPick_code());
					}
				})
				.show();
	}

	private void showDeliverDialog() {
		new MaterialDialog.Builder(this)
				.title("发货确认")
				.content("是否确认由商家自己配送？")
				.negativeText("取消")
				.positiveText("确认")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						deliverByMerchant();
					}
				})
				.show();
	}

	private void toChooseDeliver() {
		// Opened for a result with REQ_DELIVER. A RESULT_OK reply leaves this screen through
		// onActivityResult.
		DeliverGoodsActivity.startForResult(this, mOrderId, 0, REQ_DELIVER);
	}

	private void toMemberDetail() {
		if (mOrder == null) {
			return;
		}
		Intent intent = new Intent(this, VipDetailMsgActivity.class);
		// Uses the member id from the loaded order. The null check above means this click does
		// nothing before the fetch succeeds.
		intent.putExtra("memberId", mOrder.getMember_id());
		startActivity(intent);
	}

	private void showCodeDialog() {
		PickUpCodeDialog.newInstance()
				.setListener(new PickUpCodeDialog.CodeCallBack() {
					@Override
					public void confirm(String code) {
						// Whatever code the user confirms in the dialog is sent as is. Checking it
						// is left to the server's reply in deliverBySelf.
						deliverBySelf(code);
					}
				})
				.show(getSupportFragmentManager(), "pickUp");
	}

	/**
	 * On success, posts FgOrderRefresh so other order screens can reload, then finishes. On an
	 * error or an unsuccessful entity, the loading dialog is dismissed and the screen stays open,
	 * so the user can try again.
	 */
	private void deliverBySelf(String pickCode) {
		mLoadingDialog.showLoading("请稍等～");
		NetApi.getInstance().sendFightGroup(mOrderId, pickCode)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<BaseEntity>(mContext) {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mLoadingDialog.dismissLoadingSoon("");
					}

					@Override
					public void onNextWithCatchError(BaseEntity entity) {
						super.onNextWithCatchError(entity);
						mLoadingDialog.dismissLoadingSoon("");
						if (entity.isSuccess()) {
							EventBus.getDefault().post(new EventTags.FgOrderRefresh());
							showMsg("发货成功");
							finish();
						}
					}
				});
	}

	private void deliverByMerchant() {
		mLoadingDialog.showLoading("请稍等～");
		// Passes only the order id, with the other three arguments null, for delivery by the
		// merchant instead of a courier.
		NetApi.getInstance().sendFightGroup(mOrderId, null, null, null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<BaseEntity>(mContext) {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mLoadingDialog.dismissLoadingSoon("");
					}

					@Override
					public void onNextWithCatchError(BaseEntity entity) {
						super.onNextWithCatchError(entity);
						mLoadingDialog.dismissLoadingSoon("");
						if (entity.isSuccess()) {
							showMsg("发货成功");
							EventBus.getDefault().post(new EventTags.FgOrderRefresh());
							// Unlike deliverBySelf, this path also reports RESULT_OK to whichever
							// activity started this one for a result.
							setResult(RESULT_OK);
							finish();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts only to this screen's request and only to RESULT_OK. A cancelled shipping choice
		// returns here unchanged.
		if (requestCode == REQ_DELIVER && resultCode == RESULT_OK) {
			finishIsOpenHome();
		}
	}

	private void putTextIntoClip(Context context, String copyStr) {
		ClipboardManager cm = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Prefixing "" stores the text "null" instead of passing a null value when the order has
		// no tracking number.
		ClipData mClipData = ClipData.newPlainText("exp_no copy", "" + copyStr);
		// If the clipboard service is unavailable, nothing is copied, yet the caller still shows
		// its "copied" message.
		if (cm != null) {
			cm.setPrimaryClip(mClipData);
		}
	}

	@Override
	protected int getContentViewId() {
		// Layout that supplies every view id bound by the @BindView fields above.
		return R.layout.activity_fg_order_detail;
	}
}
