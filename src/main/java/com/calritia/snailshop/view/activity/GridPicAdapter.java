/*
 * Binds a list of image URLs into grid cells. Each cell loads its image with Glide and rounds the
 * corners. When the list holds exactly one image, that cell gets a wide 3:2 shape and a different
 * transformation; otherwise every cell is square and center-cropped. Tapping a cell opens
 * ImageDialog over the whole list, starting at that position. When certification is required and
 * the shop is not certified, the tap instead offers to open CertificationActivity. The click flag
 * is read while binding and the certification flag when a tap happens, so both setters should run
 * before the list is shown.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.CofOnePicTransformation;
import com.calritia.snailshop.view.customview.ImageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GridPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * When true, taps are gated on CustomApp.isAuthentication. It is read inside the click
     * listener, so changing it affects cells that are already bound.
     */
    private boolean mIsNeedAuthentication;
    /**
     * Defaults to true. It is only read in convert, so changing it later affects only cells bound
     * afterwards.
     */
    private boolean mIsNeedClickShowPic = true;

    public GridPicAdapter(List<String> data) {
        super(R.layout.item_simple_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The single-image layout applies only when the list has exactly one element, which must
        // then be at position 0.
        boolean isSingleLayout = helper.getLayoutPosition() == 0 && mData.size() == 1;

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) helper.getView(R.id.iv_item_simple_pic).getLayoutParams();
        // "H,3:2" makes ConstraintLayout derive the height from the width at 3:2, so a 300 px wide
        // cell becomes 200 px tall; otherwise the cell is square.
        layoutParams.dimensionRatio = isSingleLayout ? "H,3:2" : "1:1";
        helper.getView(R.id.iv_item_simple_pic).setLayoutParams(layoutParams);

        // Cropping runs before corner rounding, so the 10 px radius (margin 0) is applied to the
        // final cropped shape.
        Transformation[] transformations = isSingleLayout ? new Transformation[]{new CofOnePicTransformation(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)} : new Transformation[]{new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)};

        GlideApp.with(mContext).asBitmap()
                .load(item)
                .placeholder(R.drawable.goods_default).error(R.drawable.goods_default)
                .transform(transformations).into((ImageView) helper.getView(R.id.iv_item_simple_pic));

        if (mIsNeedClickShowPic) {

            // 为视图设置事件监听
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Even when certification is required, certified shops go straight to the
                    // viewer.
                    if (mIsNeedAuthentication && !CustomApp.isAuthentication) {
                        showAuthenticationDialog();
                    } else {
                        // The position is read at click time, so the viewer starts on the item
                        // this cell shows now.
                        ImageDialog dialog = ImageDialog.newInstance(mData, helper.getLayoutPosition());
                        // The cast requires the adapter's context to be an Activity.
                        dialog.setmIsAllowSave(true).show(((Activity) mContext).getFragmentManager(), "IMG");
                    }
                }
            });
        }
    }

    public void setmIsNeedAuthentication(boolean mIsNeedAuthentication) {
        this.mIsNeedAuthentication = mIsNeedAuthentication;
    }

    public void setmIsNeedClickShowPic(boolean mIsNeedClickShowPic) {
        this.mIsNeedClickShowPic = mIsNeedClickShowPic;
    }

    /**
     * Only the positive button has a callback; choosing cancel just dismisses the dialog.
     */
    private void showAuthenticationDialog() {
        new MaterialDialog.Builder(mContext).title("温馨提示")
                .content("该功能仅认证店铺可用，是否立即认证？").negativeText("取消").positiveText("立即认证")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ActivityJump.JumpWithActivityName((Activity) mContext, CertificationActivity.class, "CertificationActivity");
                    }
                }).show();
    }
}
