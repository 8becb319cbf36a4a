/*
 * Collects an SMS signature text and one picture, checks both, and submits them with the current
 * user id. The picture selector stores the chosen path in mPic and previews it in ivPic. submit
 * opens the loading dialog and sends the request. On success it posts SmsSignRefresh and closes
 * the host page. Both the error path and the reply path dismiss the dialog.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.snail.common.utils.ArrayUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.SMSReviewActivity;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.shop.common.util.PictureSelectorUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 短信签名申请: the sign text and a proof picture, sent with saveSmsSign.
 */
public class SMSReviewFragment extends BaseFragment {

    private EditText etSign;
    private ImageView ivPic;
    private TextView tvSubmit;
    /**
     * Stays null until a picture is chosen, and submit refuses to send while it is empty.
     */
    private String mPic;

    public static SMSReviewFragment newInstance() {
        return new SMSReviewFragment();
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_sms_review;
    }

    @Override
    protected void init(Bundle arguments) {
        super.init(arguments);
        // mLoadingDialog is a field of the base class and must be created here, before any submit
        // can use it.
        mLoadingDialog = new LoadingDialog(_mActivity);
        etSign = mRootView.findViewById(R.id.et_sms_review_sign);
        ivPic = mRootView.findViewById(R.id.iv_sms_review_pic);
        tvSubmit = mRootView.findViewById(R.id.tv_sms_review_submit);
        ivPic.setOnClickListener(v -> choosePic());
        tvSubmit.setOnClickListener(v -> submit());
    }

    private void choosePic() {
        PictureSelectorUtil.getInstance().chooseSingleImage(_mActivity).result(new PictureSelectorUtil.ImageCallBack() {
            @Override
            public void selectionPictures(List<String> images) {
                // Only the first returned path is used. A null or empty result keeps the previous
                // picture and preview.
                if (ArrayUtil.isNotNullAndEmpty(images)) {
                    mPic = images.get(0);
                    Glide.with(SMSReviewFragment.this).load(mPic).into(ivPic);
                }
            }
        });
    }

    private void submit() {
        // The text is trimmed, so input of only spaces counts as empty.
        String text = etSign.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showSingleToast("请输入短信签名");
            return;
        }
        if (TextUtils.isEmpty(mPic)) {
            ToastUtils.showSingleToast("请上传图片");
            return;
        }
        mLoadingDialog.showLoading("提交中～");
        // The user id comes from CustomApp.userId converted by NumberUtils.stringToInt, and the
        // picture is sent as the path string from the selector.
        NetApi.getInstance().moduleOne().saveSmsSign(NumberUtils.stringToInt(CustomApp.userId), text, mPic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, then the dialog closes.
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // The dialog is dismissed before the error check, so a failed reply does
                        // not leave it showing.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (entity.isError()) return;
                        ToastUtils.showSingleToast("提交成功，请等待审核");
                        // The refresh event is posted on the default EventBus before the page
                        // closes.
                        EventBus.getDefault().post(new EventTags.SmsSignRefresh());
                        // Inside SMSReviewActivity the page closes through finishFromMessage; any
                        // other host is simply finished.
                        if (_mActivity instanceof SMSReviewActivity) {
                            ((SMSReviewActivity) _mActivity).finishFromMessage();
                        } else {
                            _mActivity.finish();
                        }
                    }
                });
    }
}
