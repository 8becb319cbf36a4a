/*
 * Fetches ticket data for an order and prints it on a printer template, then tells the view when
 * printing is done. doPrint() stores the kind and requests the data. The reply callback hands the
 * data to proxyPrint(), which prints through printTemplate() on a new thread and reports success
 * on the main thread.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.TicketPrintDataBean;
import com.calritia.snailshop.contract.TicketPrintContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.printer.SnailTemplatePrint;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TicketPrintPresenterImpl extends SimplePresenter<TicketPrintContract.TicketPrintView> {

    private int mKind;

    /**
     * @param kind 订单类型
     * @param id   订单id
     */
    public void doPrint(int kind, int id) {
        // The kind is kept for proxyPrint, which runs later in the response callback. Each reply
        // sets it again to its own request's kind before printing.
        mKind = kind;
        getPrintData(kind, id);
    }

    /**
     * @param kind 订单类型
     * @param id   订单id
     */
    private void getPrintData(int kind, int id) {
        // Loading starts on subscribe and is closed in both onError and onNextWithCatchError. A
        // reply that is not successful, or has no data, prints nothing and shows no message from
        // here.
        NetApi.getInstance().moduleTwo().getPrintData(kind, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(new BaseSubscriber<BaseEntity<TicketPrintDataBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loadingDismiss("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<TicketPrintDataBean> result) {
                        super.onNextWithCatchError(result);
                        mView.loadingDismiss("");
                        if (result.isSuccess() && result.getData() != null) {
                            mKind = kind;
                            proxyPrint(result.getData());
                        }
                    }
                });
    }

    /**
     * 代理打印
     */
    private void proxyPrint(TicketPrintDataBean bean) {
        // One copy is printed. The try block only catches exceptions thrown while building or
        // subscribing. Exceptions thrown inside the Observable.create body go to the subscriber's
        // onError instead.
        if (bean == null) return;
        try {
            printTemplate(mKind, bean, 1)
                    .subscribe(new BaseSubscriber<Object>() {
                        @Override
                        public void onNextWithCatchError(Object ok) {
                            super.onNextWithCatchError(ok);
                            mView.onPrintSuccess();
                        }
                    });
        } catch (Exception e) {
            mView.showMsg("发生未知异常");
        }
    }

    /**
     * @param type     模板类型
     * @param count    打印联数
     */
    public static Observable<Object> printTemplate(int type, TicketPrintDataBean dataBean, int count) {
        // The same data is printed count times in a row, then true is emitted. A count of 0 prints
        // nothing but still emits true. The method is static, so other code can print without a
        // presenter.
        return Observable.create(emitter -> {
            for (int i = 0; i < count; i++) {
                SnailTemplatePrint.INSTANCE.printTemplate(type, dataBean);
            }
            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
