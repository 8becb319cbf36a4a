/*
 * Shows the shop's images in a grid and returns the URL of the one the user taps. onCreate starts
 * the image-list request for CustomApp.shopId and then binds the views. The response callback
 * turns each JSON entry into an ImageMsg and fills imageMsgList, and only then creates and
 * attaches the GalleryAdapter. Picking an item finishes with result code 1 and the image URL in
 * the "url" extra. The back arrow or back key finish without a result.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.GalleryAdapter;
import com.calritia.snailshop.dataBean.ImageMsg;
import com.calritia.snailshop.http.GoodsHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图库页面
 */
public class GalleryActivity extends Activity implements View.OnClickListener {
    private ImageView iv_gallery_back;
    /**
     * Filled only by the response callback. The adapter and the click handler both read this same
     * list, so adapter positions index it directly.
     */
    private ArrayList<ImageMsg> imageMsgList;
    private GalleryAdapter galleryAdapter;
    private RecyclerView recyclerView_gallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 使用颜色资源
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        imageMsgList = new ArrayList<>();
        imageGetList();
        initView();
        initEvent();
    }

    //设置监听事件
    private void initEvent() {
        iv_gallery_back.setOnClickListener(this);
    }

    private void initView() {
        iv_gallery_back = (ImageView) findViewById(R.id.iv_gallery_back);
        recyclerView_gallery = (RecyclerView) findViewById(R.id.recyclerView_gallery);
        recyclerView_gallery.setHasFixedSize(true);
        // Vertical staggered grid with 5 columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        recyclerView_gallery.setLayoutManager(staggeredGridLayoutManager);
    }

    //客户的店内图片
    private void imageGetList() {
        GoodsHttp.ImageGetList(CustomApp.shopId, new ReListener(GalleryActivity.this) {
            @Override
            public void result(int requestCode, Object o) {
                super.result(requestCode, o);
                // Request code 0 is treated as success with a JSONArray payload. Other codes add
                // nothing and leave the grid without an adapter.
                if (requestCode == 0) {
                    JSONArray jsonArray = (JSONArray) o;
                    if (jsonArray != null) {
                        // Each element becomes one ImageMsg with image_url, id and title read by
                        // name. For example, a response of three objects gives three grid items in
                        // the same order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = JsUtils.getJsobjectByPosition(jsonArray, i);
                            ImageMsg imageMsg=new ImageMsg();
                            imageMsg.setImage_url(JsUtils.getValueByName("image_url", jsonObject));
                            imageMsg.setId(JsUtils.getValueByName("id", jsonObject));
                            imageMsg.setTitle(JsUtils.getValueByName("title", jsonObject));
                            imageMsgList.add(imageMsg);
                        }
                        galleryAdapter = new GalleryAdapter(imageMsgList, GalleryActivity.this);
                        recyclerView_gallery.setAdapter(galleryAdapter);
                        // The adapter reports the tapped position, which indexes imageMsgList to
                        // return that image's URL.
                        galleryAdapter.setOnMyItemClickListener(new GalleryAdapter.OnMyItemClickListener() {
                            @Override
                            public void onMyItemClick(int position) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("url", imageMsgList.get(position).getImage_url());
                                intent.putExtras(bundle);
                                // Result code 1 with the "url" extra tells the caller an image was
                                // chosen.
                                setResult(1, intent);
                                finish();
                            }
                        });

                    }

                }
            }
        });


    }

    /*
* 设置状态栏颜色  Translucent_状态栏透明的
* */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears FLAG_TRANSLUCENT_STATUS and reapplies the window attributes. onCreate
        // passes true, and only on API 19 and above.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gallery_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes without setting a result, so the caller receives RESULT_CANCELED and no
        // URL.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
