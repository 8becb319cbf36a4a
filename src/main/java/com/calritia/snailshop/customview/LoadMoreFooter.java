/*
 * A footer for a load-more list that changes the status text of the load_more layout as loading
 * starts, completes, or finds no more data, and getFootView hands that layout to the list. The
 * state methods only change the text and visibility of views found once in the constructor, and
 * onReset leaves them as they are.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.view.LoadingFooter;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * @Description:监听上拉加载的Footerview
 */

public class LoadMoreFooter extends LoadingFooter implements ILoadMoreFooter {

    private String onComplete;
    private String onLoading;
    private String onNoMore;

    private AVLoadingIndicatorView av_load;
    private TextView tv_load;
    private LinearLayout ll_load;

    private View loadView;
    private Context context;

    public LoadMoreFooter(Context context) {
        super(context);
        this.context = context;
        // load_more is inflated with no parent, and getFootView returns this view.
        loadView = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        av_load = (AVLoadingIndicatorView) loadView.findViewById(R.id.av_load);
        tv_load = (TextView) loadView.findViewById(R.id.tv_load);
        ll_load = (LinearLayout) loadView.findViewById(R.id.ll_load);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onLoading() {
        // Shows the row and sets the loading text.
        ll_load.setVisibility(View.VISIBLE);
        tv_load.setText("加载中...");
    }

    @Override
    public void onComplete() {
        // Changes only the text; the row's visibility stays as onLoading left it.
        tv_load.setText("加载完毕");
    }

    @Override
    public void onNoMore() {
        // This method hides ll_load, and onLoading makes it visible again.
        ll_load.setVisibility(View.GONE);
        tv_load.setText("已经到底了");
    }

    @Override
    public View getFootView() {
        return loadView;
    }

}
