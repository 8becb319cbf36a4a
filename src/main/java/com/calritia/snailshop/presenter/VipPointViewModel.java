/*
 * ViewModel shared by member-point screens. It loads the point-exchange product list, converts a
 * product, and records point exchanges, publishing each result through its own LiveData for the UI
 * to observe. Requests run on the io scheduler, callbacks run on the main thread, and results are
 * handed over with postValue.
 */
package com.calritia.snailshop.presenter;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ToastUtils;
import com.snail.link.base.AppViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 会员积分公共内容
 */
public class VipPointViewModel extends AppViewModel {
    /**
     * Holds the latest product list. It is only updated by non-error replies.
     */
    public MutableLiveData<List<ProductBean>> ldConvertList = new MutableLiveData<>();
    /**
     * Receives every conversion reply, including failures, so observers must check the result
     * themselves.
     */
    public MutableLiveData<BaseEntity> ldConvert = new MutableLiveData<>();
    /**
     * Receives only successful exchange replies.
     */
    public MutableLiveData<BaseEntity> ldExchange = new MutableLiveData<>();

    public VipPointViewModel(Application application) {
        super(application);
    }


    /**
     * 获取积分兑换商品列表
     */
    public void getConvertList() {
        // An empty name is passed as the search term.
        getConvertList("");
    }
    public void getConvertList(String name) {
        NetApi.getInstance().getConvertList(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ProductBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ProductBean>> result) {
                        super.onNextWithCatchError(result);
                        // Error replies are dropped, so observers keep the previous list.
                        if (result.isError()) return;
                        ldConvertList.postValue(result.getData());
                    }
                });
    }


    //商品兑换  productId 商品id   number 数量
    public void convertProduct(int productId, int number) {
        NetApi.getInstance().convertProduct(productId, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity result) {
                        super.onNextWithCatchError(result);
                        ldConvert.postValue(result);
                    }
                });
    }

    //积分兑换
    public void integralExchange(boolean makeUp, int stamp, double money, String remark) {
        // The shop id is parsed with Integer.parseInt, which throws NumberFormatException for
        // non-numeric text before any request is made.
        NetApi.getInstance().integralExchange(Integer.parseInt(CustomApp.shopId),
                stamp, money, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity result) {
                        super.onNextWithCatchError(result);
                        if (result.isError())
                            return;
                        // makeUp only chooses the toast text. The request is the same either way.
                        if (makeUp) {
                            ToastUtils.showSingleToast("积分补录成功！");
                        } else {
                            ToastUtils.showSingleToast("积分兑换成功！");
                        }
                        ldExchange.postValue(result);
                    }
                });
    }


}
