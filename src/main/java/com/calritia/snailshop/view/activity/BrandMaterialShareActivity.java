/*
 * Shows the pictures of one brand material item in a three-column grid and shares them. The item
 * arrives as the parcelable "share" extra, and its URLs become picture tiles (type 1), followed by
 * one add tile (type 0). Tapping a picture opens the preview screen and adopts the list it
 * returns, and tapping the add tile opens a picker that inserts new pictures ahead of the add
 * tile. Confirm first requests permissions, then copies the text to the clipboard and shares the
 * text alone, a single image, or, for several images, saves them to storage and offers to open
 * WeChat. The share count is reported to the server when the screen opens without closing it, and
 * again after a successful share, which closes the screen with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.WXImageUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PictureAddAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.PermissionUtils;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BrandMaterialShareActivity extends BaseNewActivity {

  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.rl_include_title)
  RelativeLayout rlIncludeTitle;
  @BindView(R.id.rv_bm_share_pic)
  RecyclerView rvBmSharePic;

  /**
   * The adapter and the activity share this list, so every change to mPictures must be followed by
   * a notify call.
   */
  private PictureAddAdapter mAdapter;
  private List<PictureAddBean> mPictures;

  private BrandMaterialBean.ListBean mShareData;

  /**
   * Request code matched in onActivityResult to pick up the list that the preview screen returns.
   */
  private final int REQ_PREVIEW = 1;

  private boolean isShare;


  @Override
  protected int getContentViewId() {
    return R.layout.activity_brand_material_share;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    initView();
    initRecycler();
    initEvent();
    initData();

  }

  /**
   * mLoadingDialog is inherited from the base class and has to be created here before any share or
   * save shows it.
   */
  private void initView() {
    titleName.setText("素材转发");
    rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
    Bundle bundle = getIntent().getExtras();
    if(bundle != null){
      mShareData = bundle.getParcelable("share");
    }
    mLoadingDialog = new LoadingDialog(this);
  }

  private void initRecycler() {
    mPictures = new ArrayList<>();
    mAdapter = new PictureAddAdapter(mPictures);
    // Pictures are laid out three per row, with 20-unit white gaps between cells.
    rvBmSharePic.setLayoutManager(new GridLayoutManager(this, 3));
    rvBmSharePic.addItemDecoration(new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF")));
    mAdapter.bindToRecyclerView(rvBmSharePic);
  }

  private void initEvent() {
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 0 is the trailing add tile and type 1 a picture; any other type is ignored.
        int itemType = mPictures.get(position).getItemType();
        switch (itemType) {
          case 0:
            selectImagePhone();
            break;
          case 1:
            toPreview(position);
            break;
        }
      }
    });
  }

  private void toPreview(int position) {
    // The preview receives the whole list, add tile included, with the tapped index. The cast is
    // valid because initRecycler creates mPictures as an ArrayList.
    Intent intent = new Intent(this, PicturePreviewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("pictures", (ArrayList<? extends Parcelable>) mPictures);
    bundle.putInt("position",position);
    intent.putExtras(bundle);
    startActivityForResult(intent, REQ_PREVIEW);
  }

  private void initData() {
    // Only an item with a non-empty URL list adds picture tiles, so an item without pictures shows
    // just the add tile.
    if(mShareData != null && mShareData.getUrl_list() != null && mShareData.getUrl_list().size()>0){
      for (BrandMaterialBean.ListBean.UrlListBean urlListBean : mShareData.getUrl_list()) {
        mPictures.add(new PictureAddBean(1,urlListBean.getUrl()));
      }
    }
    // The add tile is always appended last; selectImagePhone relies on it being the final element.
    mPictures.add(new PictureAddBean(0));
    mAdapter.notifyDataSetChanged();
    certification(titleName);
    if (mShareData != null) {
      // Passing false reports the share count without closing the screen.
      updateLibraryShareCount(mShareData.getId(),false);
    }
  }

  private void selectImagePhone() {
    // The size includes the add tile, so a size above 9 means nine pictures are already present.
    if (mPictures.size() > 9) {
      ToastUtils.showToast("只能选择9张图片！");
      return;
    }
    PictureSelectorUtil.getInstance()
        .chooseMultiImage(mContext, 10 - mPictures.size())
        .result(new PictureSelectorUtil.ImageCallBack() {
          @Override public void selectionPictures(List<String> list) {
            for (String pic : list) {
              if (mPictures.size() > 0) {//如果图片不为空
                // Inserting at size minus one keeps the add tile last, and the picked pictures
                // keep their order.
                mPictures.add(mPictures.size() - 1, new PictureAddBean(1, pic));//集合添加元素
              } else {
                // An empty list has no add tile, so pictures start at index 0 and no add tile is
                // added back.
                mPictures.add(0, new PictureAddBean(1, pic));
              }
            }
            mAdapter.notifyDataSetChanged();
        }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQ_PREVIEW:
          if(data.getExtras() != null){
            ArrayList<PictureAddBean> pictures = data.getExtras().getParcelableArrayList("pictures");
            // The returned list replaces the current one completely; if the extras hold no list,
            // mPictures ends up empty, without the add tile.
            mPictures.clear();
            if (pictures != null) mPictures.addAll(pictures);
            mAdapter.notifyDataSetChanged();
          }

          break;
      }
    }
  }

  @OnClick({R.id.title_left, R.id.tv_bm_share_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left:
        finish();
        break;
      case R.id.tv_bm_share_confirm:
        XXPermissions.with(this).permission(PermissionUtils.PERMISSION_UMENG).interceptor(
            new SnailPermissionInterceptor("存储权限","用于分享图片")).request(new OnPermissionCallback() {
          @Override public void onGranted(List<String> permissions, boolean all) {
            // Sharing starts only if every requested permission was granted; a partial grant does
            // nothing.
            if(all){
              share();
            }
          }
        });
        break;
    }
  }

  private UMShareListener umShareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
      showMsg("正在打开微信");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
      showMsg("分享成功啦");
      // share() returns early when mShareData is null, so it is set here; this overload closes the
      // screen once the server answers with code 0.
      updateLibraryShareCount(mShareData.getId());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      showMsg("分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
      // Only cancel dismisses the loading dialog; start, result and error just show a message.
      mLoadingDialog.dismissLoading("");
      showMsg("分享取消了");
    }
  };

  private void share() {
    if(mShareData == null) return;
    List<String> data = new ArrayList<>();
    for (PictureAddBean mPicture : mPictures) {
      // Add tiles carry no URL, so only picture tiles are shared.
      if(mPicture.getItemType() == 0) continue;
      data.add(mPicture.getPicUrl());
    }
    String content = mShareData.getContent();
    // The text is copied before branching, so it is on the clipboard in all three cases, including
    // the multi-image path whose later dialog says so.
    putTextIntoClip(this,content);
    if(data.size() == 0){
      UMShareUtil.create(this).shareType(2).addCallBack(umShareListener).shareText(content);
    }else if(data.size() == 1){
      UMShareUtil.create(this).shareType(2).addCallBack(umShareListener).shareImage(data.get(0));
    }else {
      // With two or more pictures nothing is shared directly; the user is asked to save them to
      // the album instead.
      new MaterialDialog.Builder(this)
          .title("提示")
          .content("因为微信6.7.3版本以上不再支持多图转发至朋友圈，是否下载所有素材图片到相册？")
          .positiveText("确定")
          .negativeText("取消")
          .cancelable(false)
          .onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
              switch (which) {
                case NEGATIVE:
                  dialog.dismiss();
                  break;
                case POSITIVE:
                  shareWXImage(data);
                  break;
              }
            }
          }).show();
    }
  }

  private void shareWXImage(List<String> images) {
    // Without WeChat installed nothing is saved and no dialog is shown.
    if (!WXImageUtil.getInstance().isWeiXinExist(this)) {
      Toast.makeText(BrandMaterialShareActivity.this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
      return;
    }
    System.gc();
    mLoadingDialog.showLoading("正在保存图片");
    Observable.just(images)
        .map(new Function<List<String>, Integer>() {
          @Override public Integer apply(List<String> strings) throws Exception {
            for (String image : images) {
              WXImageUtil.getInstance().saveImageToSdCard(mContext,image);
            }
            return 0;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<Integer>(this) {
          @Override public void onError(Throwable e) {
            super.onError(e);
            // If any save throws, the loading dialog is dismissed and no open-WeChat prompt
            // appears.
            mLoadingDialog.dismissLoading("");
          }

          @Override public void onNextWithCatchError(Integer integer) {
            super.onNextWithCatchError(integer);
            mLoadingDialog.dismissLoading("");
            new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("图片已下载到相册，文字已自动复制到粘贴板。是否现在打开微信分享？")
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                  @Override
                  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    switch (which) {
                      case NEGATIVE:
                        dialog.dismiss();
                        break;
                      case POSITIVE:
                        openWx();
                        break;
                    }
                  }
                }).show();
          }
        });
  }

  private void openWx(){
    Intent intent = new Intent(Intent.ACTION_MAIN);
    // WeChat's launcher activity is addressed by package and class name; openWx is reached only
    // after isWeiXinExist has succeeded.
    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setComponent(comp);
    startActivity(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isShare){
      if(mShareData != null){
        isShare = false;
        updateLibraryShareCount(mShareData.getId());
      }
    }
  }

  /**
   * One-argument form used after a successful share; it closes the screen when the server accepts
   * the update.
   */
  private void updateLibraryShareCount(int id) {
    updateLibraryShareCount(id,true);
  }

  private void updateLibraryShareCount(int id, boolean isFinish) {
    NetApi.getInstance().updateBrandShare(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity>(this) {
          @Override public void onNextWithCatchError(BaseEntity baseEntity) {
            super.onNextWithCatchError(baseEntity);
            // Only a response with code 0 closes the screen, and only when isFinish is set; on the
            // initial report from initData the screen stays open.
            if(baseEntity.getCode() == 0 && isFinish){
              setResult(Activity.RESULT_OK,new Intent());
              finish();
            }
          }
        });
  }

  private void putTextIntoClip(Context context, String text) {
    ClipboardManager clipboardManager =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // String concatenation turns a null content into the text "null" instead of failing.
    ClipData clipData = ClipData.newPlainText("weixin copy", "" + text);
    if (clipboardManager != null) {
      clipboardManager.setPrimaryClip(clipData);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the share SDK's resources held for this activity.
    UMShareAPI.get(this).release();
  }
}
