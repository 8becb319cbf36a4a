/*
 * Plays a single video for preview and lets the user delete it. It reads the "pictures" list from
 * the launching intent and treats its first entry as the video. That entry's picture URL feeds the
 * thumbnail, and its local video URL feeds the player's options. Title clicks arrive in onClick.
 * Confirming the delete dialog drops the first entry and returns the remaining list, flagged with
 * isVideo, as an OK result.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.databinding.ActivityVideoPreviewBinding;
import com.calritia.snailshop.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.snail.common.utils.GlideApp;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.GSYBaseDetailActivity;
import com.snail.shop.common.util.GSYHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoPreviewActivity extends GSYBaseDetailActivity<NullViewModel, ActivityVideoPreviewBinding, StandardGSYVideoPlayer> {
    private PictureAddBean mVideoEntity;
    /**
     * The list received from the intent; deleteVideo removes index 0 and sends the rest back to
     * the caller.
     */
    private List<PictureAddBean> mPictures;

    @Override
    protected int layoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    protected int statusBarColor() {
        return R.color.color_151419;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mBinding.includeTitle.titleName.setTextColor(Color.WHITE);
        mBinding.includeTitle.titleRightImg.setImageResource(R.drawable.cof_delete);
        mBinding.includeTitle.titleRightImg.setVisibility(View.VISIBLE);
        mBinding.includeTitle.rlIncludeTitle.setBackgroundColor(Color.parseColor("#151419"));
        // Both title views route to this activity's onClick, which tells them apart by id.
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRightImg.setOnClickListener(this);

        // When the extras are missing or the list is empty, mVideoEntity stays null. The early
        // return below then keeps the player from being set up.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            mPictures = extras.getParcelableArrayList("pictures");
            if(mPictures.size()>0) mVideoEntity = mPictures.get(0);
        }

        if(mVideoEntity==null) {
            ToastUtils.showSingleToast("视频播放出错啦～");
            finish();
            return;
        }

        initVideoBuilderMode();
        // The thumbnail shows the entry's picture URL, while playback uses its local video URL
        // through getGSYVideoOptionBuilder.
        ImageView thumbImageView = new ImageView(this);
        mBinding.vvVideoPreview.setThumbImageView(thumbImageView);
        GlideApp.with(this).load(mVideoEntity.getPicUrl()).into(thumbImageView);
        mBinding.vvVideoPreview.startPlayLogic();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                showTipDialog();
                break;
        }
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return mBinding.vvVideoPreview;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Reads mVideoEntity, which init has already checked for null before it calls
        // initVideoBuilderMode.
        return GSYHelper.getSimpleVideoBuiler(mVideoEntity.getLocalVideoUrl());
    }


    /**
     * The positive button deletes; the negative button only closes the dialog and keeps the video.
     */
    private void showTipDialog() {
        new MaterialDialog.Builder(VideoPreviewActivity.this)
                .title("温馨提示")
                .content("删除视频后再选择将重新上传\n确定删除该视频吗？")
                .negativeText("再想想")
                .positiveText("忍心删除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        deleteVideo();
                    }
                })
                .show();
    }

    private void deleteVideo(){
        // Guards against an empty list. Otherwise the caller receives the shortened list with
        // isVideo set to true under RESULT_OK. Leaving through the back title sets no result in
        // this class.
        if(mPictures.size()<1) return;
        mPictures.remove(0);
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVideo", true);
        bundle.putParcelableArrayList("pictures", (ArrayList) mPictures);
        mIntent.putExtras(bundle);
        setResult(RESULT_OK, mIntent);

        finish();
    }
}
