/*
 * A full-screen transparent popup that drops down from an anchor view, shows a coin gain as "+N"
 * and closes itself after three seconds. The constructor sets the window flags and inflates the
 * content, keeping the count TextView for later calls. Each showSnailCoinTip call updates the text
 * and shows the popup if it is hidden. It also restarts a single RxJava timer held in mDisposable,
 * so repeated calls keep the popup up longer.
 */
package com.calritia.snailshop.view.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.snail.common.utils.PopupUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TopTipPopup extends PopupWindow {
    private Disposable mDisposable;
    private TextView mSnailCoinCount;
    private Context mContext;

    @SuppressLint("InflateParams")
    public TopTipPopup(Context context) {
        super();
        this.mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        initSnailCoin(context);
    }

    private void initSnailCoin(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_snail_coin, null);
        setContentView(contentView);
        mSnailCoinCount = contentView.findViewById(R.id.tv_popup_snail_coin_count);
        contentView.findViewById(R.id.v_popup_transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showSnailCoinTip(View v, int coin) {
        // The count view is found in the constructor, so this guard returns early only if the
        // layout lacks that view.
        if (mSnailCoinCount == null) {
            return;
        }
        mSnailCoinCount.setText("+" + coin);
        // The animation style is set before showing because a popup picks it up when it is shown;
        // if the popup is already showing, only the text changes.
        if (!isShowing()) {
            setAnimationStyle(R.style.ClassFilterPopup);
            showAsDropDown(v);
        }
        // Disposing the previous timer restarts the countdown: calls at 0 ms and 2000 ms close the
        // popup at 5000 ms instead of 3000 ms.
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }
        //3秒后自动关闭弹窗
        mDisposable = Flowable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Clears the shared handle once the timer ends or is disposed, so the next
                        // call starts from null.
                        if (null != mDisposable) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        dismiss();
                    }
                });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // PopupUtil is called before the platform showAsDropDown, and every drop-down show,
        // including the one in showSnailCoinTip, passes through here.
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
        super.showAsDropDown(anchor);
    }
}
