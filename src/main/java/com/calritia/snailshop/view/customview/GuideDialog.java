/*
 * Shows a full-screen pager of guide images that the back key and outside touches cannot close,
 * loaded from URL strings or from drawable resource ids. The static factories put a mode flag and
 * the list into the arguments. onCreateDialog inflates the layout and calls initView, which copies
 * them into model and mUrls or mIds; the page listener and the banner adapter both read these. The
 * class extends the framework DialogFragment, so it is shown through the framework
 * FragmentManager.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;
import com.snail.common.utils.GlideApp;

import java.util.ArrayList;

/**
 * 引导图弹窗：按图片地址或资源ID轮播显示，
 * 翻到最后一页时显示关闭按钮
 */
public class GuideDialog extends DialogFragment {
    private ImageView mIvCancel;
    private BGABanner mBanner;
    private Context mContext;
    private ArrayList<Integer> mIds;
    private ArrayList<String> mUrls;
    /**
     * 0 selects mUrls and 1 selects mIds; every list read in this class is chosen by this flag.
     */
    private int model;

    /**
     * Wraps one URL in a one-entry list, which initView treats as a one-page guide.
     */
    public static GuideDialog newInstance(String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        return newUrlsInstance(urls);
    }

    public static GuideDialog newUrlsInstance(ArrayList<String> urls) {
        Bundle bundle = new Bundle();
        bundle.putInt("model", 0);
        bundle.putStringArrayList("urls", urls);
        GuideDialog dialog = new GuideDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * One drawable resource id, which Glide loads as a local image.
     */
    public static GuideDialog newInstace(int id) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(id);
        return newIdsInstance(ids);
    }

    public static GuideDialog newIdsInstance(ArrayList<Integer> ids) {
        Bundle bundle = new Bundle();
        bundle.putInt("model", 1);
        bundle.putIntegerArrayList("ids", ids);
        GuideDialog dialog = new GuideDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Glide calls in fillBannerItem use this context; onAttach runs before onCreateDialog,
        // so it is set by the time pages are filled.
        this.mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //加载布局
        View view = getActivity().getLayoutInflater().inflate(R.layout.guide_dialog_layout,null);
        initView(view);
        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        // With both cancel paths off, the only close path inside this class is the close button's
        // dismiss.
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
            // Full width and height, together with the cleared decor padding, make the transparent
            // dialog cover the whole screen.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            }
        return dialog;
    }

    private void initView(View view) {
        mBanner = view.findViewById(R.id.banner_guide_dialog);
        mIvCancel = view.findViewById(R.id.iv_cancel_guide_dialog);
        // The close button stays hidden until the last page is selected, or is shown at once for a
        // single page (see below). Once shown, it stays visible even if the user swipes back.
        mIvCancel.setVisibility(View.GONE);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, with three URLs the button appears when position 2 is selected.
                if (model == 0) {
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
                // The adapter's own parameter, also named model, hides the field, so the outer
                // instance is named.
                if(GuideDialog.this.model == 0 ) {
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
        // A missing flag defaults to 0, which is URL mode; model is assigned before setData
        // because filling pages reads it.
        model = bundle.getInt("model",0);
        if(model == 0){
            mUrls = bundle.getStringArrayList("urls");
            mBanner.setData(mUrls,null);
        }else {
            mIds = bundle.getIntegerArrayList("ids");
            mBanner.setData(mIds, null);
        }
        // A single page is already the last page, and it is never reported as selected.
        int pageCount = model == 0 ? mUrls.size() : mIds.size();
        if (pageCount <= 1) {
            mIvCancel.setVisibility(View.VISIBLE);
        }

    }
}
