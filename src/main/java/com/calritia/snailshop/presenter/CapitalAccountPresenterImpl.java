/*
 * Loads a shop's fund data for a capital-account screen and builds the filter menus that screen
 * shows. Each network method reads the shop id from CustomApp.shopId, fetches on the IO scheduler,
 * delivers on the Android main thread, and is tied to the view's lifecycle through
 * RxLifecycleUtils. The list responses arrive as a generic BaseBean whose data is converted
 * through the shared Gson into typed lists. Those lists go to the view together with a page state:
 * loading, empty, success or failed. The two filter builders only fill a caller-supplied list and
 * make no calls.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.contract.CapitalAccountContract;
import com.calritia.snailshop.dataBean.BankCardBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.CapitalAccountBean;
import com.calritia.snailshop.dataBean.CapitalFilterBean;
import com.calritia.snailshop.dataBean.OrderFundsBean;
import com.calritia.snailshop.dataBean.SmallItemBean;
import com.calritia.snailshop.dataBean.WithdrawalsRecordBean;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CapitalAccountPresenterImpl extends SimplePresenter<CapitalAccountContract.CapitalAccountView> implements CapitalAccountContract.CapitalAccountPresenter {
    /**
     * One Gson instance is reused by every response handler for the JSON round trip that turns
     * BaseBean data into typed beans.
     */
    private Gson gson;
    /**
     * Handed to every BaseSubscriber created here; the constructor stores it as given.
     */
    private Context mContext;

    public CapitalAccountPresenterImpl(Context mContext) {
        this.mContext = mContext;
        gson=new Gson();

    }

    @Override
    public void getOrderFundsList(int type, String keyword, long startTime, long endTime, int pageIndex, boolean isLoadMore) {

        // Only a first-page request puts the view into its loading state, so a load-more request
        // leaves the list already on screen as it is; the null check covers a view that is not
        // attached.
        if (!isLoadMore){
            if (mView !=null){
                mView.showLoading();
            }

        }
        // Integer.parseInt throws NumberFormatException if the shop id is not a decimal integer,
        // before any request is built; 15 is the page size sent with pageIndex.
        NetApi.getInstance().getOrderFundsList(Integer.parseInt(CustomApp.shopId),
                type, keyword, startTime, endTime, pageIndex, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Code 0 is the success code; any other code marks the whole page as
                        // failed.
                        if (baseBean.getCode() == 0) {

                            // getData is converted back to JSON and then parsed with a TypeToken
                            // so that Gson builds OrderFundsBean items rather than generic maps.
                            String jsonString = gson.toJson(baseBean.getData());
                            Type type = new TypeToken<List<OrderFundsBean>>() {
                            }.getType();
                            List list = gson.fromJson(jsonString, type);
                            // The list is handed to the view before the page-state check, so the
                            // view also receives a null or empty page and must cope with it.
                            getView().showOrderFundsList(list);
                            // On load-more the page state is left alone: an empty next page does
                            // not replace the visible list with the empty screen.
                            if (isLoadMore) {
                                return;
                            }

                            // Example: a first-page call that returns [] reaches here and shows
                            // the empty state, while a first page with three items shows success.
                            if (list == null || list.size() == 0) {
                                getView().showLoadingEmpty();
                            } else {
                                getView().loadingSuccess();
                            }
                        } else {
                            getView().loadingFailed();
                        }
                    }
                });
    }

    @Override
    public void getTradeDetail() {
        // Same shop-id parsing as the list requests, but no loading state is shown and no page
        // state is set for any outcome.
        NetApi.getInstance().getShopCapital(Integer.parseInt(CustomApp.shopId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Only a code-0 response updates the view; any other code is dropped here,
                        // leaving whatever is on screen unchanged.
                        if (baseBean.getCode() == 0) {
                            String jsonString = gson.toJson(baseBean.getData());
                            // The data is a single object, so the JSON round trip targets
                            // CapitalAccountBean directly instead of a list type.
                            CapitalAccountBean capitalAccountBean = gson.fromJson(jsonString, CapitalAccountBean.class);
                            getView().showCapitalAccount(capitalAccountBean);
                        }
                    }
                });
    }

    @Override
    public void getShopWithdrawalsList(String keyword, long startTime, long endTime, int useStatus, boolean isLoadMore) {
        // Follows the same first-page-only loading rule as getOrderFundsList.
        if (!isLoadMore){
            if (mView !=null){
                mView.showLoading();
            }

        }
        // Sends the keyword, the time range, useStatus and a page size of 15; unlike the
        // order-funds request, no page index is passed.
        NetApi.getInstance().getShopWithdrawalsList(Integer.parseInt(CustomApp.shopId), keyword, startTime, endTime, useStatus, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);

                        // Uses the same success-code rule as the order-funds list, this time
                        // parsing the data as WithdrawalsRecordBean items.
                        if (baseBean.getCode() == 0) {
                            String jsonString = gson.toJson(baseBean.getData());
                            Type type = new TypeToken<List<WithdrawalsRecordBean>>() {
                            }.getType();
                            List list = gson.fromJson(jsonString, type);

                            getView().showWithdrawalsList(list);
                            // A load-more result never changes the page state, whether it is empty
                            // or not.
                            if (isLoadMore) {
                                return;
                            }

                            // A null or empty first page shows the empty state; anything else
                            // shows success.
                            if (list == null || list.size() == 0) {
                                getView().showLoadingEmpty();
                            } else {
                                getView().loadingSuccess();
                            }
                        } else {
                            getView().loadingFailed();
                        }
                    }
                });
    }

    @Override
    public void setFilterData(List<CapitalFilterBean> list) {
        // Appends three groups to the caller's list in a fixed order (payment type, then payment
        // time, then payment status), so index 0, 1 and 2 of the list match those groups if the
        // list started empty.
        CapitalFilterBean filterBean = new CapitalFilterBean();
        List<SmallItemBean> itemList = new ArrayList<>();
        // Nine payment-type options; an option's position in this list is its only identifier
        // here, because every option is given null as its second argument.
        itemList.add(new SmallItemBean("全部",null));
        itemList.add(new SmallItemBean("收银支付",null));
        itemList.add(new SmallItemBean("手机橱窗",null));
        itemList.add(new SmallItemBean("拼团奖励",null));
        itemList.add(new SmallItemBean("自建拼团收益",null));
        itemList.add(new SmallItemBean("采购商城进货",null));
        itemList.add(new SmallItemBean("小程序充值",null));
        itemList.add(new SmallItemBean("蜗牛集市",null));
        itemList.add(new SmallItemBean("预约押金",null));
        filterBean.setItemList(itemList);
        filterBean.setTypeName("支付类型");
        list.add(filterBean);

        CapitalFilterBean filterTime = new CapitalFilterBean();
        // Five time options; this group is built the same way in setWithdrawalsFilterData, with
        // only the group title differing.
        List<SmallItemBean> itemTime = new ArrayList<>();
        itemTime.add(new SmallItemBean("全部", null));
        itemTime.add(new SmallItemBean("今天", null));
        itemTime.add(new SmallItemBean("昨天", null));
        itemTime.add(new SmallItemBean("本月", null));
        itemTime.add(new SmallItemBean("自定义", null));
        filterTime.setItemList(itemTime);
        filterTime.setTypeName("支付时间");
        list.add(filterTime);

        CapitalFilterBean filterStatus=new CapitalFilterBean();
        // Five payment-status options, each with the same leading option as the other groups.
        List<SmallItemBean> itemStatus=new ArrayList<>();
        itemStatus.add(new SmallItemBean("全部", null));
        itemStatus.add(new SmallItemBean("支付等待", null));
        itemStatus.add(new SmallItemBean("支付成功", null));
        itemStatus.add(new SmallItemBean("支付取消", null));
        itemStatus.add(new SmallItemBean("支付失败", null));
        filterStatus.setItemList(itemStatus);
        filterStatus.setTypeName("支付状态");
        list.add(filterStatus);


    }

    @Override
    public void getOrderFundsDetail(int grossType, String streamNo) {

    }

    @Override
    public void setWithdrawalsFilterData(List<CapitalFilterBean> list) {
        // Appends two groups to the caller's list, time first and then withdrawal status, so with
        // an empty list they land at indexes 0 and 1.
        CapitalFilterBean filterTime = new CapitalFilterBean();
        List<SmallItemBean> itemTime = new ArrayList<>();
        itemTime.add(new SmallItemBean("全部", null));
        itemTime.add(new SmallItemBean("今天", null));
        itemTime.add(new SmallItemBean("昨天", null));
        itemTime.add(new SmallItemBean("本月", null));
        itemTime.add(new SmallItemBean("自定义", null));
        filterTime.setItemList(itemTime);
        filterTime.setTypeName("提现时间");
        list.add(filterTime);

        CapitalFilterBean filterStatus=new CapitalFilterBean();
        // Four withdrawal-status options; order matters for the same reason as in setFilterData.
        List<SmallItemBean> itemStatus=new ArrayList<>();
        itemStatus.add(new SmallItemBean("全部", null));
        itemStatus.add(new SmallItemBean("审核中", null));
        itemStatus.add(new SmallItemBean("提现成功", null));
        itemStatus.add(new SmallItemBean("提现失败", null));
        filterStatus.setItemList(itemStatus);
        filterStatus.setTypeName("提现状态");
        list.add(filterStatus);
    }

    @Override
    public void queryBankCards() {
        // The response type is BankCardBean, so its data is passed straight to the view with no
        // Gson conversion.
        NetApi.getInstance().findBankCard(Integer.parseInt(CustomApp.shopId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BankCardBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base handler runs, the error screen is shown only if a view is
                        // still attached.
                        if (mView==null){
                            return;
                        }
                        getView().showLoadingError();
                    }

                    @Override
                    public void onNextWithCatchError(BankCardBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // A non-zero code shows the server's message in a single toast and does
                        // not change the page state.
                        if (baseBean.getCode()==0){
                            getView().showBankCard(baseBean.getData());
                        }else {
                            ToastUtils.showSingleToast(baseBean.getMessage());
                        }
                    }
                });
    }
}
