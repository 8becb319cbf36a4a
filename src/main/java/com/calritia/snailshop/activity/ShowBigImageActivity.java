/*
 * Shows one image, chosen by position from a list of paths passed in the intent, with buttons to
 * go back, rotate and delete. Delete asks for confirmation, then posts a DeletePicEvent carrying
 * the position on the default EventBus and closes. The actual removal is left to whoever
 * subscribes to that event. Each tap on rotate turns the image a further quarter turn.
 */
package com.calritia.snailshop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.calritia.snailshop.R;
import com.calritia.snailshop.event.DeletePicEvent;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示大图界面,显示单张图片
 */
public class ShowBigImageActivity extends BaseNewActivity {
    private PhotoView  simpleDraweeView;
    private ImageView img_rotating;// 图片旋转的按钮
    private ImageView img_loading;// 加载进度框;
    private ImageView  img_back;// 返回
    private ImageView  img_delete;// 删除
    private View       view;
    /**
     * Counts the quarter turns applied so far; each rotation starts where the previous one ended.
     */
    public  int        count=0;
    private AlertDialog deletePicDialog;// 删除图片的提示对话框
    private ArrayList<String> mPicPaths=new ArrayList<>();
    private int               mPosition;// 图片的下标位置

    @Override
    protected int getContentViewId() {
        return R.layout.show_big_image;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView(){
        simpleDraweeView= (PhotoView)findViewById(R.id.img_show_big_image);
        img_rotating= (ImageView) findViewById(R.id.img_rotating);
        img_loading=(ImageView)findViewById(R.id.img_loading);
        img_back=(ImageView) findViewById(R.id.img_back);
        img_delete=(ImageView)findViewById(R.id.img_delete);
        Bundle bundle= getIntent().getExtras();
        try {
            // A failed read or cast is only printed, so the empty list assigned at declaration
            // stays in place.
            mPicPaths= (ArrayList<String>) bundle.getSerializable("listPath");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bundle.getInt returns 0 when "position" is absent.
        mPosition=bundle.getInt("position");
        img_delete.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ShowBigImageActivity.this);
            builder.setTitle("提示")
                    .setIcon(R.drawable.icon)
                    .setMessage("确定要删除本张图片吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        DeletePicEvent deletePicEvent=new DeletePicEvent();
                        deletePicEvent.position=mPosition;
                        EventBus.getDefault().post(deletePicEvent);
                        ShowBigImageActivity.this.finish();
                    })
                    .setNegativeButton("取消",null);
            deletePicDialog = builder.create();
            // Tapping outside does not dismiss the dialog; only the two buttons close it.
            deletePicDialog.setCanceledOnTouchOutside(false);
            deletePicDialog.show();
        });

        Glide.with(this)
            .load(mPicPaths.get(mPosition))
            .into(simpleDraweeView);


        img_back.setOnClickListener(view -> finish());

        img_rotating.setOnClickListener(view -> {
            // Arguments are evaluated left to right, so the start angle uses the old count and the
            // end angle uses the incremented one. With count 0, the image turns from 0 to 90 and
            // count becomes 1; the next tap turns it from 90 to 180.
            RotateAnimation animation =new RotateAnimation(count*90,++count*90,Animation.RELATIVE_TO_SELF, 0.5f , Animation.RELATIVE_TO_SELF,0.5f);
            animation.setDuration(200); // 设置动画时间为200毫秒.
            animation.setFillAfter(true); // 设置保持动画最后的状态.
            animation.start(); // 启动Animation动画.
            // Clearing the previous animation drops its held end state. The new animation starts
            // at that same angle, so the image does not visibly jump.
            simpleDraweeView.clearAnimation();
            simpleDraweeView.startAnimation(animation);
        });
    }
}
