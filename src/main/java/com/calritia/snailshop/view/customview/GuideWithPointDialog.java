/*
 * Shows a full-screen pager of guide images that the back key and outside touches cannot close,
 * loaded from URL strings or drawable ids, on the androidx DialogFragment with the
 * guide_with_point layout. The factories store a mode flag and the list as arguments. initView,
 * called from onCreateDialog, copies them into model and mUrls or mIds, which the page listener
 * and the Glide adapter read. The close button starts hidden and appears when the last page is
 * selected, or at once when there is at most one page.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;
import com.snail.common.utils.GlideApp;

import java.util.ArrayList;

/**
 * 引导图弹窗：按图片地址或资源ID轮播显示，
 * 翻到最后一页时显示关闭按钮
 */
public class GuideWithPointDialog extends DialogFragment {
    private ImageView mIvCancel;
    private BGABanner mBanner;
    private Context mContext;
    private ArrayList<Integer> mIds;
    private ArrayList<String> mUrls;
    /**
     * 0 means the pages come from mUrls, 1 from mIds.
     */
    private int model;

    /**
     * Wraps one URL as a one-page guide, so the close button shows immediately.
     */
    public static GuideWithPointDialog newInstance(String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        return newUrlsInstance(urls);
    }

    public static GuideWithPointDialog newUrlsInstance(ArrayList<String> urls) {
        Bundle bundle = new Bundle();
        bundle.putInt("model", 0);
        bundle.putStringArrayList("urls", urls);
        GuideWithPointDialog dialog = new GuideWithPointDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * One drawable resource id as a one-page guide.
     */
    public static GuideWithPointDialog newInstace(int id) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(id);
        return newIdsInstance(ids);
    }

    public static GuideWithPointDialog newIdsInstance(ArrayList<Integer> ids) {
        Bundle bundle = new Bundle();
        bundle.putInt("model", 1);
        bundle.putIntegerArrayList("ids", ids);
        GuideWithPointDialog dialog = new GuideWithPointDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used by the Glide calls that fill each page; it is set before onCreateDialog runs.
        this.mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //加载布局
        View view = getActivity().getLayoutInflater().inflate(R.layout.guide_with_point_dialog_layout,null);
        initView(view);
        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        // The back key and outside touches do not close the dialog; inside this class only the
        // close button dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            //设置弹出位置
            window.setGravity(Gravity.CENTER);
            //消除边距
            window.getDecorView().setPadding(0, 0, 0,0);
            //设置窗口的大小
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            }
        return dialog;
    }

    private void initView(View view) {
        mBanner = view.findViewById(R.id.banner_guide_dialog);
        mIvCancel = view.findViewById(R.id.iv_cancel_guide_dialog);
        // Hidden first so that only the last-page and page-count checks below can reveal it;
        // nothing here hides it again.
        mIvCancel.setVisibility(View.GONE);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (model == 0) {
                    // For example, with four URLs the button appears on position 3 and stays
                    // visible if the user swipes back.
                    if (position == mUrls.size() - 1) {
                        mIvCancel.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (position == mIds.size() - 1) {
                        mIvCancel.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBanner.setAdapter(new cn.bingoogolapple.bgabanner.BGABanner.Adapter<ImageView, Object>() {
            @Override
            public void fillBannerItem(cn.bingoogolapple.bgabanner.BGABanner banner, ImageView itemView, Object model, int position) {
                itemView.setAdjustViewBounds(true);
                // The outer field is named explicitly because the adapter parameter model hides
                // it.
                if(GuideWithPointDialog.this.model == 0 ) {
                    GlideApp.with(mContext).load(mUrls.get(position)).placeholder(R.drawable.goods_default)
                            .error(R.drawable.goods_default).centerCrop().dontAnimate().into(itemView);
                }else {
                    GlideApp.with(mContext).load(mIds.get(position)).placeholder(R.drawable.goods_default)
                            .error(R.drawable.goods_default).centerCrop().dontAnimate().into(itemView);
                }
            }
        });
        mIvCancel.setOnClickListener(v -> dismiss());
        Bundle bundle = getArguments();
        // A missing flag defaults to URL mode; it must be set before setData, which fills pages by
        // reading it.
        model = bundle.getInt("model",0);
        if(model == 0){
            mUrls = bundle.getStringArrayList("urls");
            mBanner.setData(mUrls,null);
            // A guide with one page has no later page to select, so the button is shown at once;
            // one URL gives size 1 here.
            if (mUrls.size() <= 1) {
                mIvCancel.setVisibility(View.VISIBLE);
            }
        }else {
            mIds = bundle.getIntegerArrayList("ids");
            mBanner.setData(mIds, null);
            if (mIds.size() <= 1) {
                mIvCancel.setVisibility(View.VISIBLE);
            }
        }

    }
}
