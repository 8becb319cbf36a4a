/*
 * Loads an existing product or service item from the launching intent's extras, lets the user
 * change each field, and posts the whole edited record to the server on save. onCreate copies the
 * extras into string fields and initView paints them. Each editor (input dialogs, the two-level
 * category picker, the goods/service toggle and three image slots) writes an accepted value back
 * into its field and turns the save bar orange and clickable. Images are tracked in imageString,
 * whose non-null entries are joined with commas on save. The chosen slot travels through the
 * shared CustomApp.imagePosition, set before a picker opens and read when the result or upload
 * reply arrives, so it must not change in between.
 */
package com.calritia.snailshop.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ChoosePicturePopup;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.CategoryBean;
import com.calritia.snailshop.http.GoodsHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.BitmapUtils;
import com.calritia.snailshop.utils.Camera;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.SDUrl;
import com.calritia.snailshop.utils.ShowImage;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品编辑界面
 */
public class EditGoodsActivity extends Activity implements View.OnClickListener, CustomDialog.CustomDialogCallBack, RemindDialog.RemindDialogCallBack {

    /**
     * Clickable rows that open the editor for each field, plus the two type toggles and the save
     * bar.
     */
    private RelativeLayout rl_editgoods_name;
    private RelativeLayout rl_editgoods_category;
    private RelativeLayout rl_editgoods_inprice;
    private RelativeLayout rl_editgoods_specifications;
    private RelativeLayout rl_editgoods_outprice;
    private RelativeLayout rl_editgoods_remarks;
    private RelativeLayout rl_editgoods_save;
    private RelativeLayout rl_editgood_service;
    private RelativeLayout rl_editgood_goods;
    private RelativeLayout rl_editgoods_stock;
    private RelativeLayout rl_editgoods_supplier;
    private RelativeLayout rl_editgoods_commissions;
    /**
     * Value labels for each row; most editors also recolour their label once a new value is
     * accepted.
     */
    private TextView tv_editgoods_name;
    private TextView tv_editgoods_commissions;
    private TextView tv_editgoods_category;
    private TextView tv_editgoods_serviceCategory;
    private TextView tv_editgoods_goodsCategory;
    private TextView tv_editgoods_inprice;
    private TextView tv_editgoods_outprice;
    private TextView tv_editgoods_remarks;
    private TextView tv_editgoods_stock;
    private TextView tv_editgoods_supplier;
    /**
     * Three image slots; tapping one records its number in CustomApp.imagePosition and opens the
     * picture chooser.
     */
    private ImageView iv_editgoods_defalut1;
    private ImageView iv_editgoods_defalut2;
    private ImageView iv_editgoods_defalut3;
    private ImageView iv_editgoods_back;
    /**
     * Delete icons over the slots; they are shown only while the matching slot holds an image.
     */
    private ImageView iv_editgoods_deleteimg1;
    private ImageView iv_editgoods_deleteimg2;
    private ImageView iv_editgoods_deleteimg3;
    private ImageView iv_editgoods_help;
    private TextView tv_editgoods_delete;
    private TextView tv_editgoods_specifications;
    /**
     * Progress indicator shown while a save or an image upload is in flight.
     */
    private AVLoadingIndicatorView loadview_editgoods;
    /**
     * Editable product values, filled from the intent extras and overwritten by each accepted
     * edit; upDataProduct sends them exactly as they stand, so an untouched field goes back with
     * its original text.
     */
    private String name;
    private String productId;
    private String category_id;
    private String inPrice;
    private String outPrice;
    private String stocks;
    private String mark;
    /**
     * "1" marks a service item, which hides the stock and supplier rows; choosing the goods toggle
     * stores "2".
     */
    private String is_server;
    private String category_name;
    private String image_url;
    private String supplier;
    private String specifications;
    private String commissions;//提成
    /**
     * Image URLs from the extras, read only by setImagesShow to fill the slots and seed
     * imageString.
     */
    private ArrayList<String> imageList;
    /**
     * Both set from getTime when a picked photo goes to cropping (request 0).
     */
    private String timestr;
    private String upDataImageName;
    /**
     * Capture target for the camera path; upDaataHeader later points it at the cropped file and
     * the upload callback reads it after the request returns.
     */
    private File file;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    // 设置图片初始化监听器
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Rebuilt on every setShowImage call.
     */
    private DisplayImageOptions options; // 设置图片显示相关参数
    /**
     * Created in onCreate before the category request so that setPickView can fill it when the
     * reply arrives.
     */
    private OptionsPickerView pvOptions;
    /**
     * These four outer lists are parallel: index i of each describes the same top-level category,
     * and inner index j pairs a child name with its id.
     */
    private ArrayList<CategoryBean> categoryBeanList = new ArrayList<CategoryBean>();
    /**
     * Scratch lists replaced for each top-level category inside setPickView before being appended
     * to the outer lists.
     */
    private ArrayList<String> smallCategory;
    private ArrayList<String> smallCategoryId;
    private ArrayList<ArrayList<String>> smallCategorys = new ArrayList<ArrayList<String>>();
    private ArrayList<String> categoryId = new ArrayList<String>();
    private ArrayList<ArrayList<String>> smallCategoryIdList = new ArrayList<ArrayList<String>>();
    /**
     * Server URLs of slots 1..3 at indexes 0..2; null means the slot is empty. Example: {"a",
     * null, "c"} is saved as "a,c".
     */
    private String[] imageString = new String[3];
    /**
     * Slot-occupied flags set and cleared together with imageString; the save path reads only
     * imageString.
     */
    private boolean one_have = false;
    private boolean two_have = false;
    private boolean three_have = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_goods);
        // From KitKat on, the status bar is made translucent and tinted with the page background
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        // getExtras is used without a null check, so the launching intent must carry extras, and
        // is_server must be present because initView calls equals on it.
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("name");
        productId = bundle.getString("productId");
        category_id = bundle.getString("category_id");
        inPrice = bundle.getString("inPrice");
        outPrice = bundle.getString("outPrice");
        stocks = bundle.getString("stocks");
        mark = bundle.getString("mark");
        is_server = bundle.getString("is_server");
        category_name = bundle.getString("category_name");
        image_url = bundle.getString("image_url");
        imageList = bundle.getStringArrayList("imageList");
        supplier = bundle.getString("supplier");
        specifications = bundle.getString("specifications");
        commissions = bundle.getString("commissions");
        // Views must be found before initEvent attaches listeners to them.
        initView();
        initEvent();
        // The picker exists before getCategoryData so the asynchronous reply always has something
        // to fill.
        pvOptions = new OptionsPickerView(EditGoodsActivity.this);
        getCategoryData();
    }

    private void initEvent() {
        iv_editgoods_defalut1.setOnClickListener(EditGoodsActivity.this);
        iv_editgoods_defalut2.setOnClickListener(EditGoodsActivity.this);
        iv_editgoods_defalut3.setOnClickListener(EditGoodsActivity.this);
        rl_editgoods_name.setOnClickListener(EditGoodsActivity.this);
        rl_editgoods_category.setOnClickListener(EditGoodsActivity.this);
        rl_editgoods_inprice.setOnClickListener(EditGoodsActivity.this);
        rl_editgoods_outprice.setOnClickListener(EditGoodsActivity.this);
        rl_editgoods_remarks.setOnClickListener(EditGoodsActivity.this);
        rl_editgoods_save.setOnClickListener(EditGoodsActivity.this);
        iv_editgoods_back.setOnClickListener(EditGoodsActivity.this);
        tv_editgoods_delete.setOnClickListener(EditGoodsActivity.this);
        rl_editgood_goods.setOnClickListener(EditGoodsActivity.this);
        rl_editgood_service.setOnClickListener(EditGoodsActivity.this);
        rl_editgoods_stock.setOnClickListener(EditGoodsActivity.this);
        rl_editgoods_supplier.setOnClickListener(EditGoodsActivity.this);
        rl_editgoods_specifications.setOnClickListener(EditGoodsActivity.this);
        rl_editgoods_commissions.setOnClickListener(EditGoodsActivity.this);
        // Must follow setOnClickListener, which itself makes the view clickable again; save stays
        // disabled until some edit re-enables it.
        rl_editgoods_save.setClickable(false);
        iv_editgoods_help.setOnClickListener(EditGoodsActivity.this);

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        tv_editgoods_serviceCategory = (TextView) findViewById(R.id.tv_editgoods_serviceCategory);
        tv_editgoods_goodsCategory = (TextView) findViewById(R.id.tv_editgoods_goodsCategory);
        tv_editgoods_name = (TextView) findViewById(R.id.tv_editgoods_name);
        tv_editgoods_category = (TextView) findViewById(R.id.tv_editgoods_category);
        tv_editgoods_inprice = (TextView) findViewById(R.id.tv_editgoods_inprice);
        tv_editgoods_outprice = (TextView) findViewById(R.id.tv_editgoods_outprice);
        tv_editgoods_remarks = (TextView) findViewById(R.id.tv_editgoods_remarks);
        iv_editgoods_defalut1 = (ImageView) findViewById(R.id.iv_editgoods_defalut1);
        iv_editgoods_defalut2 = (ImageView) findViewById(R.id.iv_editgoods_defalut2);
        iv_editgoods_defalut3 = (ImageView) findViewById(R.id.iv_editgoods_defalut3);
        rl_editgoods_name = (RelativeLayout) findViewById(R.id.rl_editgoods_name);
        rl_editgoods_category = (RelativeLayout) findViewById(R.id.rl_editgoods_category);
        rl_editgoods_inprice = (RelativeLayout) findViewById(R.id.rl_editgoods_inprice);
        rl_editgoods_outprice = (RelativeLayout) findViewById(R.id.rl_editgoods_outprice);
        rl_editgoods_remarks = (RelativeLayout) findViewById(R.id.rl_editgoods_remarks);
        rl_editgoods_save = (RelativeLayout) findViewById(R.id.rl_editgoods_save);
        iv_editgoods_deleteimg1 = (ImageView) findViewById(R.id.iv_editgoods_deleteimg1);
        iv_editgoods_deleteimg2 = (ImageView) findViewById(R.id.iv_editgoods_deleteimg2);
        iv_editgoods_deleteimg3 = (ImageView) findViewById(R.id.iv_editgoods_deleteimg3);
        iv_editgoods_back = (ImageView) findViewById(R.id.iv_editgoods_back);
        tv_editgoods_delete = (TextView) findViewById(R.id.tv_editgoods_delete);
        loadview_editgoods = (AVLoadingIndicatorView) findViewById(R.id.loadview_editgoods);
        rl_editgoods_stock = (RelativeLayout) findViewById(R.id.rl_editgoods_stock);
        rl_editgoods_supplier = (RelativeLayout) findViewById(R.id.rl_editgoods_supplier);
        rl_editgood_service = (RelativeLayout) findViewById(R.id.rl_editgood_service);
        rl_editgood_goods = (RelativeLayout) findViewById(R.id.rl_editgood_goods);
        tv_editgoods_supplier = (TextView) findViewById(R.id.tv_editgoods_supplier);
        tv_editgoods_stock = (TextView) findViewById(R.id.tv_editgoods_stock);
        iv_editgoods_help = (ImageView) findViewById(R.id.iv_editgoods_help);
        rl_editgoods_specifications = (RelativeLayout) findViewById(R.id.rl_editgoods_specifications);
        tv_editgoods_specifications = (TextView) findViewById(R.id.tv_editgoods_specifications);
        rl_editgoods_commissions = (RelativeLayout) findViewById(R.id.rl_editgoods_commissions);
        tv_editgoods_commissions = (TextView) findViewById(R.id.tv_editgoods_commissions);

        tv_editgoods_name.setText(name);
        tv_editgoods_category.setText(category_name);
        // When CustomApp.inPrice is false the cost price is masked as "**", and the cost-price row
        // refuses edits under the same flag.
        if (CustomApp.inPrice) {
            tv_editgoods_inprice.setText(inPrice);
        } else {
            tv_editgoods_inprice.setText("**");
        }
        tv_editgoods_outprice.setText(outPrice);
        tv_editgoods_remarks.setText(mark);
        tv_editgoods_stock.setText(stocks);
        tv_editgoods_supplier.setText(supplier);
        tv_editgoods_specifications.setText(specifications);
        tv_editgoods_commissions.setText(commissions);
        // Sets the same toggle look and row visibility as the two toggle cases in onClick, so
        // opening a service item starts with stock and supplier hidden.
        if (is_server.equals("1")) {
            rl_editgood_service.setBackground(getResources().getDrawable(R.drawable.service_category));
            tv_editgoods_serviceCategory.setTextColor(getResources().getColor(R.color.blackText));
            rl_editgoods_stock.setVisibility(View.GONE);
            rl_editgoods_supplier.setVisibility(View.GONE);
            rl_editgood_goods.setBackground(getResources().getDrawable(R.drawable.un_good_category));
            tv_editgoods_goodsCategory.setTextColor(getResources().getColor(R.color.dark_gray));
        } else {
            rl_editgood_goods.setBackground(getResources().getDrawable(R.drawable.good_category));
            tv_editgoods_goodsCategory.setTextColor(getResources().getColor(R.color.blackText));
            rl_editgood_service.setBackground(getResources().getDrawable(R.drawable.un_service));
            tv_editgoods_serviceCategory.setTextColor(getResources().getColor(R.color.dark_gray));
            rl_editgoods_stock.setVisibility(View.VISIBLE);
            rl_editgoods_supplier.setVisibility(View.VISIBLE);
        }
        // Fills the image slots and imageString from the incoming URL list; the list must be
        // non-null.
        setImagesShow(imageList);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and keeps the other window flags
        // unchanged.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void getCategoryData() {
        // Requests the shop's category tree; on code 0 the result is a JSONArray that fills the
        // picker, and the base ReListener.result runs afterwards for every code.
        GoodsHttp.getCategory(CustomApp.shopId, new ReListener(EditGoodsActivity.this) {

            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    JSONArray categoryArray = (JSONArray) result;
                    setPickView(categoryArray);
                }
                super.result(code, result);
            }
        });
    }

    private void setPickView(JSONArray categoryarray) {
        // Each top-level entry gives a name and category_id plus an optional "list" of children
        // with the same two keys.
        for (int i = 0; i < categoryarray.length(); i++) {
            JSONObject category = JsUtils.getJsobjectByPosition(categoryarray, i);
            String catagoryname = JsUtils.getValueByName("name", category);
            String categoryid = JsUtils.getValueByName("category_id", category);
            categoryBeanList.add(new CategoryBean(catagoryname));
            categoryId.add(categoryid);
            JSONArray smallcatagory = JsUtils.getjsonArrayByName("list", category);
            // Fresh lists per category keep each category's children separate; reusing one list
            // would make every category share the same children.
            smallCategory = new ArrayList<String>();
            smallCategoryId = new ArrayList<String>();
            // With no "list" the category gets an empty child list, which onOptionsSelect treats
            // as a leaf.
            if (smallcatagory != null) {
                for (int j = 0; j < smallcatagory.length(); j++) {
                    JSONObject smallcategory_obj = JsUtils.getJsobjectByPosition(smallcatagory, j);
                    String smallcategoryname = JsUtils.getValueByName("name", smallcategory_obj);
                    String smallcategoryid = JsUtils.getValueByName("category_id", smallcategory_obj);
                    smallCategory.add(smallcategoryname);
                    smallCategoryId.add(smallcategoryid);
                }
            }
            smallCategorys.add(smallCategory);
            smallCategoryIdList.add(smallCategoryId);
        }
        // The third argument links the second column to the first, so the children shown follow
        // the chosen category.
        pvOptions.setPicker(categoryBeanList, smallCategorys, true);
        pvOptions.setCyclic(false);
        // Every category with children calls setSelectOptions(i, 0), so the last such category
        // wins. Example: child counts [0, 2, 3, 0] leave the picker on (2, 0). If the tree is
        // non-empty but has no children at all, no initial selection is set.
        if (smallCategorys.size() > 0) {
            for (int i = 0; i < smallCategorys.size(); i++) {
                if (smallCategorys.get(i).size() > 0) {
                    pvOptions.setSelectOptions(i, 0);
                }
            }
        } else {
            pvOptions.setSelectOptions(0, 0);
        }
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                String tx = "";
                // A leaf category saves its own id and shows just its name; otherwise the child's
                // id is saved and the label becomes "parent > child". Example: options (1, 0)
                // takes smallCategoryIdList[1][0].
                if (smallCategorys.get(options1).size() == 0) {
                    tx = categoryBeanList.get(options1).getPickerViewText();
                    category_id = categoryId.get(options1);
                } else {
                    tx = categoryBeanList.get(options1).getPickerViewText() + " > " + smallCategorys.get(options1).get(options2);
                    category_id = smallCategoryIdList.get(options1).get(options2);
                }
                // Picking a category counts as an edit and arms the save bar.
                rl_editgoods_save.setBackgroundResource(R.color.Orange);
                rl_editgoods_save.setClickable(true);
                tv_editgoods_category.setText(tx);
            }
        });
    }

    private void setImagesShow(ArrayList<String> imageList) {
        // Fills slots from the front: a list of n URLs occupies slots 1..n and shows their delete
        // icons. An empty list sets the add placeholder on all three; sizes above three match no
        // case and leave the slots as laid out.
        switch (imageList.size()) {
            case 0:
                iv_editgoods_defalut1.setImageDrawable(getResources().getDrawable(R.drawable.add_img));
                iv_editgoods_defalut2.setImageDrawable(getResources().getDrawable(R.drawable.add_img));
                iv_editgoods_defalut3.setImageDrawable(getResources().getDrawable(R.drawable.add_img));
                break;
            case 1:
                setShowImage(iv_editgoods_defalut1, imageList.get(0));
                one_have = true;
                imageString[0] = imageList.get(0);
                iv_editgoods_deleteimg1.setVisibility(View.VISIBLE);
                break;
            case 2:
                setShowImage(iv_editgoods_defalut1, imageList.get(0));
                setShowImage(iv_editgoods_defalut2, imageList.get(1));
                one_have = true;
                two_have = true;
                imageString[0] = imageList.get(0);
                imageString[1] = imageList.get(1);
                iv_editgoods_deleteimg1.setVisibility(View.VISIBLE);
                iv_editgoods_deleteimg2.setVisibility(View.VISIBLE);
                break;
            case 3:
                setShowImage(iv_editgoods_defalut1, imageList.get(0));
                setShowImage(iv_editgoods_defalut2, imageList.get(1));
                setShowImage(iv_editgoods_defalut3, imageList.get(2));
                one_have = true;
                two_have = true;
                three_have = true;
                imageString[0] = imageList.get(0);
                imageString[1] = imageList.get(1);
                imageString[2] = imageList.get(2);
                iv_editgoods_deleteimg1.setVisibility(View.VISIBLE);
                iv_editgoods_deleteimg2.setVisibility(View.VISIBLE);
                iv_editgoods_deleteimg3.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setShowImage(ImageView iv, String url) {
        // Placeholder shown while loading, for an empty URI and on failure; RGB_565 bitmaps,
        // subsampled by a power of two, cached in memory and on disk, with 10-pixel rounded
        // corners.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.goods_defualt) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.goods_defualt) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.goods_defualt) // 设置图片加载/解码过程中错误时候显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(10)) // 设置成圆角图片
                .build(); // 构建完成
        // The listener fades the image in only the first time its URI is displayed.
        imageLoader.displayImage(url, iv, options, animateFirstListener);
    }

    // 设置图片的相关参数，监听图片刷新情况
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Static and synchronized, so the fade-once record is shared by every instance for the
         * life of the process and grows by one entry per distinct URI.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only a successfully loaded bitmap is recorded; a failed load can fade in on a
                // later attempt.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Takes the tapped delete icon; nulling the matching imageString entry is what drops the image
     * from the next save, and the save bar is armed.
     */
    public void deleteImage(View v) {
        switch (v.getId()) {
            case R.id.iv_editgoods_deleteimg1:
                iv_editgoods_defalut1.setImageDrawable(getResources().getDrawable(R.drawable.add_img));
                iv_editgoods_deleteimg1.setVisibility(View.GONE);
                rl_editgoods_save.setBackgroundResource(R.color.Orange);
                rl_editgoods_save.setClickable(true);
                rl_editgoods_save.setClickable(true);
                one_have = false;
                imageString[0] = null;
                break;
            case R.id.iv_editgoods_deleteimg2:
                iv_editgoods_defalut2.setImageDrawable(getResources().getDrawable(R.drawable.add_img));
                iv_editgoods_deleteimg2.setVisibility(View.GONE);
                rl_editgoods_save.setBackgroundResource(R.color.Orange);
                rl_editgoods_save.setClickable(true);
                two_have = false;
                imageString[1] = null;
                break;
            case R.id.iv_editgoods_deleteimg3:
                iv_editgoods_defalut3.setImageDrawable(getResources().getDrawable(R.drawable.add_img));
                iv_editgoods_deleteimg3.setVisibility(View.GONE);
                rl_editgoods_save.setBackgroundResource(R.color.Orange);
                rl_editgoods_save.setClickable(true);
                three_have = false;
                imageString[2] = null;
                break;
        }
    }

    /**
     * Cancelling a RemindDialog needs no action.
     */
    @Override
    public void cancelCallBack(String tag) {

    }

    @Override
    public void entryCallBack(String tag) {
        // Only the delete-goods tag acts; the help dialog is built with another tag, so confirming
        // it does nothing.
        switch (tag) {
            case "删除商品"://删除商品
                deleteGoods();
                break;
        }
    }

    /**
     * 控制选择本地图片或照相
     */
    private void selectImagePhone() {
        // The popup is anchored to the category label; its three buttons each start a different
        // image source.
        ChoosePicturePopup choosePicturePopup = new ChoosePicturePopup(EditGoodsActivity.this);
        choosePicturePopup.showPopupWindow(tv_editgoods_category, EditGoodsActivity.this);
        choosePicturePopup.setOnMyItemClickListener(new ChoosePicturePopup.OnMyItemClickListener() {

            @Override
            public void cameraClick() {
                // Launches the camera with request code 0; onActivityResult then crops the
                // returned data URI.
                jumpToPhoneCamare();
            }

            @Override
            public void photoClick() {
                // On API 23 and up the CAMERA permission is checked first; when it has to be
                // requested, this tap starts no capture.
                if (Build.VERSION.SDK_INT >= 23) {
                    // 如果 API level 是大于等于 23(Android 6.0) 时
                    if (ContextCompat.checkSelfPermission(EditGoodsActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(EditGoodsActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        setHeaderByCamera();
                    }
                } else {
                    setHeaderByCamera();
                }
            }

            @Override
            public void galleryClick() {
                // Request code 5; the gallery returns the chosen image's URL in the "url" extra.
                Intent galleryIntent = new Intent(EditGoodsActivity.this, GalleryActivity.class);
                startActivityForResult(galleryIntent, 5);
            }
        });
    }

    @Override
    public void cancelCallBack(String tag, String input) {
        // Cancelling an input dialog keeps the current value for every tag.
        switch (tag) {
            case "上传图片":
                break;

        }

    }

    private void jumpToPhoneCamare() {
        Camera.jumpCamre(EditGoodsActivity.this, 0);
    }

    @Override
    public void entryCallBack(String tag, String input) {
        // Tags must match, character for character, the strings passed to the CustomDialog
        // constructors in onClick; an unmatched tag is ignored.
        switch (tag) {
            case "名称"://修改商品名称
                setName(input);
                break;
            case "进价"://修改进价
                setInprice(input);
                break;
            case "售价"://修改售价
                setOutprice(input);
                break;
            case "备注"://修改备注
                setMarks(input);
                break;
            case "库存"://修改库存
                setStok(input);
                break;
            case "供应商"://修改供应商
                setSupplier(input);
                break;
            case "规格":
                setSpecifications(input);
                break;
            case "提成":
                setCommissions(input);
                break;
            case "上传图片":
                break;

        }

    }

    private void setCommissions(String input) {
        // Empty input is ignored without a toast, unlike the other editors.
        if (!StringUtils.strIsNull(input)) {
            // The label shows the parsed double, so "5" displays as "5.0", while the commissions
            // field keeps the text as typed.
            if (StringUtils.isStringIsDouble(input)) {
                double commissionValue = Double.parseDouble(input);
                setButtonClickable();
                tv_editgoods_commissions.setText(String.valueOf(commissionValue));
                tv_editgoods_commissions.setTextColor(getResources().getColor(R.color.Orange));
                commissions = input;
            } else {
                ToasUtils.toastShort(EditGoodsActivity.this, "请输入整数！");
            }
        }
    }

    /**
     * Blank input is ignored silently, and no length limit applies.
     */
    private void setSpecifications(String input) {
        if (!StringUtils.strIsNull(input)) {
            setButtonClickable();
            tv_editgoods_specifications.setText(input);
            tv_editgoods_specifications.setTextColor(getResources().getColor(R.color.blackText));
            specifications = input;
        }
    }

    private void setButtonClickable() {
        // Rewrites the remarks label from the current mark before arming save; setMarks calls this
        // before updating mark, then sets the label to the new remark right after.
        tv_editgoods_remarks.setText(mark);
        rl_editgoods_save.setBackgroundResource(R.color.Orange);
        rl_editgoods_save.setClickable(true);
    }

    /**
     * Blank input gets a toast; a length of 15 or more is rejected, so at most 14 characters are
     * kept.
     */
    private void setSupplier(String input) {
        if (StringUtils.strIsNull(input)) {
            ToasUtils.toastLong(EditGoodsActivity.this, "请输入修改的供应商");
        } else {
            if (input.length() >= 15) {
                ToasUtils.toastLong(EditGoodsActivity.this, "输入的供应商太长");
            } else {
                setButtonClickable();
                tv_editgoods_supplier.setText(input);
                tv_editgoods_supplier.setTextColor(getResources().getColor(R.color.blackText));
                supplier = input;
            }
        }
    }

    /**
     * Same 14-character limit as supplier, then a numeric check through isStringIsDouble, so "3.5"
     * passes as a stock value.
     */
    private void setStok(String input) {
        if (StringUtils.strIsNull(input)) {
            ToasUtils.toastLong(EditGoodsActivity.this, "请输入修改的库存");
        } else {
            if (input.length() >= 15) {
                ToasUtils.toastLong(EditGoodsActivity.this, "输入的库存太长");
            } else {
                if (StringUtils.isStringIsDouble(input)) {
                    setButtonClickable();
                    tv_editgoods_stock.setText(input);
                    tv_editgoods_stock.setTextColor(getResources().getColor(R.color.blackText));
                    stocks = input;
                } else {
                    ToasUtils.toastLong(EditGoodsActivity.this, "请输入数字！");
                }

            }
        }
    }

    /**
     * Blank input gets a toast, and remarks are capped at 14 characters.
     */
    private void setMarks(String remark) {
        if (StringUtils.strIsNull(remark)) {
            ToasUtils.toastLong(EditGoodsActivity.this, "请输入修改的备注");
        } else {
            if (remark.length() >= 15) {
                ToasUtils.toastLong(EditGoodsActivity.this, "输入的备注太长");
            } else {
                setButtonClickable();
                tv_editgoods_remarks.setText(remark);
                tv_editgoods_remarks.setTextColor(getResources().getColor(R.color.blackText));
                mark = remark;
            }
        }
    }

    /**
     * Only presence and a numeric check through isStringIsDouble are applied, with no length
     * limit; the accepted price is shown in orange.
     */
    private void setOutprice(String outprice) {
        if (StringUtils.strIsNull(outprice)) {
            ToasUtils.toastLong(EditGoodsActivity.this, "请输入修改的价格");
        } else {
            if (StringUtils.isStringIsDouble(outprice)) {
                setButtonClickable();
                tv_editgoods_outprice.setText(outprice);
                tv_editgoods_outprice.setTextColor(getResources().getColor(R.color.Orange));
                outPrice = outprice;
            } else {
                ToasUtils.toastLong(EditGoodsActivity.this, "请输入数字");
            }
        }

    }

    /**
     * Validated like the selling price; reachable only when CustomApp.inPrice allows the dialog to
     * open.
     */
    private void setInprice(String inprice) {
        if (StringUtils.strIsNull(inprice)) {
            ToasUtils.toastLong(EditGoodsActivity.this, "请输入修改的价格");
        } else {
            if (StringUtils.isStringIsDouble(inprice)) {
                setButtonClickable();
                tv_editgoods_inprice.setText(inprice);
                tv_editgoods_inprice.setTextColor(getResources().getColor(R.color.Orange));
                inPrice = inprice;
            } else {
                ToasUtils.toastLong(EditGoodsActivity.this, "请输入数字");
            }

        }
    }

    /**
     * 修改商品名称
     */
    private void setName(String productname) {
        // Names are capped at 24 characters (25 or more is rejected), and an all-digit name is
        // refused through StringUtils.isNumeric.
        if (StringUtils.strIsNull(productname)) {
            ToasUtils.toastLong(EditGoodsActivity.this, "请输入修改的商品名");
        } else {
            if (productname.length() >= 25) {
                ToasUtils.toastLong(EditGoodsActivity.this, "输入的商品名太长");
            } else {
                if (StringUtils.isNumeric(productname)) {
                    ToasUtils.toastLong(EditGoodsActivity.this, "输入的商品名不能为全数字");
                } else {
                    setButtonClickable();
                    tv_editgoods_name.setText(productname);
                    tv_editgoods_name.setTextColor(getResources().getColor(R.color.blackText));
                    name = productname;
                }
            }
        }
    }

    /**
     * 照相上传图片
     */
    private void setHeaderByCamera() {
        // The camera directory under the SD path is created on first use.
        String url = SDUrl.singleton(EditGoodsActivity.this).getSDUrl() + "/snailsmallstore/Camera/";
        File file = new File(url);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Fixed file name; an existing file is deleted first so the capture writes a fresh one.
        // The local variable named file is the directory, while the field receives the image file.
        EditGoodsActivity.this.file = new File(file, "IMG_sssgoodsimagestart.PNG");
        if (EditGoodsActivity.this.file.exists()) {
            EditGoodsActivity.this.file.delete();
            EditGoodsActivity.this.file = new File(file, "IMG_sssgoodsimagestart.PNG");
        }
        // Request code 4; onActivityResult crops this same file into IMG_sssgoodsimages.PNG.
        Camera.jumpPhone(EditGoodsActivity.this, 4, EditGoodsActivity.this.file);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_editgoods_help:
                // Built with a tag that entryCallBack does not handle, so this dialog only shows
                // information.
                RemindDialog remindDialog = new RemindDialog(EditGoodsActivity.this, "提示");
                remindDialog.setTitle("温馨提示").setMid("商品： 适合宠物食品、用品、营养品等出售实物商品。").setMid1("服务： 适合宠物洗澡、美容、训练等服务项目。").setRl_remind_enterShow(true).setCallBack(EditGoodsActivity.this).showDialog();
                break;
            case R.id.tv_editgoods_delete:
                // The "删除商品" tag routes a confirm to deleteGoods through entryCallBack(String).
                RemindDialog deleteDialog = new RemindDialog(EditGoodsActivity.this, "删除商品");
                deleteDialog.setTitle("温馨提示").setTv_entry_dialog_text("确定删除").setTv_cancel_dialog_text("取消").setMid("是否删除商品  " + this.name).setCallBack(EditGoodsActivity.this).setEntryColor(R.color.white_background).setCancelColor(R.color.white_background).showDialog();
                break;
            // Switching type arms save and shows the stock and supplier rows; is_server becomes
            // "2".
            case R.id.rl_editgood_goods://当选择商品种类
                rl_editgood_goods.setBackground(getResources().getDrawable(R.drawable.good_category));
                tv_editgoods_goodsCategory.setTextColor(getResources().getColor(R.color.blackText));
                rl_editgood_service.setBackground(getResources().getDrawable(R.drawable.un_service));
                tv_editgoods_serviceCategory.setTextColor(getResources().getColor(R.color.dark_gray));
                rl_editgoods_save.setBackgroundResource(R.color.Orange);
                rl_editgoods_save.setClickable(true);
                rl_editgoods_stock.setVisibility(View.VISIBLE);
                rl_editgoods_supplier.setVisibility(View.VISIBLE);
                is_server = "2";
                break;
            // The service type hides stock and supplier and sets is_server to "1"; the hidden
            // values are still sent on save.
            case R.id.rl_editgood_service:
                rl_editgood_service.setBackground(getResources().getDrawable(R.drawable.service_category));
                tv_editgoods_serviceCategory.setTextColor(getResources().getColor(R.color.blackText));
                rl_editgood_goods.setBackground(getResources().getDrawable(R.drawable.un_good_category));
                tv_editgoods_goodsCategory.setTextColor(getResources().getColor(R.color.dark_gray));
                rl_editgoods_save.setBackgroundResource(R.color.Orange);
                rl_editgoods_save.setClickable(true);
                rl_editgoods_stock.setVisibility(View.GONE);
                rl_editgoods_supplier.setVisibility(View.GONE);
                is_server = "1";
                break;
            case R.id.iv_editgoods_back:
                // The stored return target is cleared before leaving without saving, mirroring
                // onKeyDown.
                if (CustomApp.activityJump != null) {
                    CustomApp.activityJump.clear();
                }
                EditGoodsActivity.this.finish();
                break;
            case R.id.rl_editgoods_name:
                CustomDialog nameDialog = new CustomDialog(EditGoodsActivity.this, "名称");
                // The constructor's tag is what entryCallBack switches on; the input is prefilled
                // with the label's current text.
                nameDialog.setTitle("修改商品名称").setEd_input_dialog_show(true).setEd_input_text(tv_editgoods_name.getText().toString()).setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green).setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green).setCallBack(EditGoodsActivity.this).setEdtext("dianjia").showDialog();
                break;
            case R.id.rl_editgoods_category:
                // The picker is filled only after the category reply arrives; before that it is
                // empty.
                pvOptions.show();
                break;
            case R.id.rl_editgoods_specifications:
                CustomDialog specificationsDialog = new CustomDialog(EditGoodsActivity.this, "规格");
                specificationsDialog.setTitle("修改规格").setEd_input_dialog_show(true).setEd_input_text(tv_editgoods_specifications.getText().toString()).setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green).setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green).setCallBack(EditGoodsActivity.this).showDialog();
                break;
            case R.id.rl_editgoods_inprice:
                // Gated by the same CustomApp.inPrice flag as the masked label. This dialog puts
                // the current value in its message text rather than prefilling the input.
                if (CustomApp.inPrice) {
                    CustomDialog inpriceDialog = new CustomDialog(EditGoodsActivity.this, "进价");
                    inpriceDialog.setTitle("修改进价").setEd_input_dialog_show(true).setTv_msg_dialog_text(tv_editgoods_inprice.getText().toString()).setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green).setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green).setCallBack(EditGoodsActivity.this).setEdtext("dianjia").showDialog();
                } else {
                    ToasUtils.toastShort(EditGoodsActivity.this, "无修改进价权限！");
                }
                break;
            case R.id.rl_editgoods_outprice:
                CustomDialog outPriceDialog = new CustomDialog(EditGoodsActivity.this, "售价");
                outPriceDialog.setTitle("修改售价").setEd_input_dialog_show(true).setEd_input_text(tv_editgoods_outprice.getText().toString()).setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green).setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green).setCallBack(EditGoodsActivity.this).setEdtext("dianjia").showDialog();
                break;
            case R.id.rl_editgoods_commissions:
                CustomDialog commissionsDialog = new CustomDialog(EditGoodsActivity.this, "提成");
                commissionsDialog.setTitle("修改提成").setEd_input_dialog_show(true).setEd_input_text(tv_editgoods_commissions.getText().toString()).setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green).setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green).setCallBack(EditGoodsActivity.this).showDialog();
                break;
            case R.id.rl_editgoods_stock:
                CustomDialog stockDialog = new CustomDialog(EditGoodsActivity.this, "库存");
                stockDialog.setTitle("修改库存").setEd_input_dialog_show(true).setEd_input_text(tv_editgoods_stock.getText().toString()).setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green).setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green).setCallBack(EditGoodsActivity.this).showDialog();
                break;
            case R.id.rl_editgoods_supplier:
                CustomDialog supplierDialog = new CustomDialog(EditGoodsActivity.this, "供应商");
                supplierDialog.setTitle("修改供应商").setEd_input_dialog_show(true).setEd_input_text(tv_editgoods_supplier.getText().toString()).setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green).setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green).setCallBack(EditGoodsActivity.this).showDialog();
                break;
            case R.id.rl_editgoods_remarks:
                CustomDialog remarksDialog = new CustomDialog(EditGoodsActivity.this, "备注");
                remarksDialog.setTitle("修改备注").setEd_input_dialog_show(true).setEd_input_text(tv_editgoods_remarks.getText().toString()).setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green).setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green).setCallBack(EditGoodsActivity.this).setEdtext("dianjia").showDialog();
                break;
            // The slot number must be stored before the chooser opens, because the gallery result
            // and the upload reply both read it to choose the target slot.
            case R.id.iv_editgoods_defalut1:
                CustomApp.imagePosition = 1;
                selectImagePhone();
                break;
            case R.id.iv_editgoods_defalut2:
                CustomApp.imagePosition = 2;
                selectImagePhone();
                break;
            case R.id.iv_editgoods_defalut3:
                CustomApp.imagePosition = 3;
                selectImagePhone();
                break;
            // Save is reachable only after some edit has re-enabled the bar.
            case R.id.rl_editgoods_save:
                upDataProduct();
                break;
        }
    }

    private void deleteGoods() {
        String productId = this.productId;
        // On code 0 it toasts, opens the class of the object stored under "activityName" when one
        // exists, clears the map and finishes; the base result runs for every code.
        GoodsHttp.deleteGoods(productId, CustomApp.shopId, new ReListener(EditGoodsActivity.this) {

            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    ToasUtils.toastLong(EditGoodsActivity.this, "商品删除成功");
                    // Here CustomApp.activityJump must be non-null, since get is called on it
                    // directly.
                    if (CustomApp.activityJump.get("activityName") != null) {
                        ActivityJump.toActivity(EditGoodsActivity.this, CustomApp.activityJump.get("activityName").getClass());
                        CustomApp.activityJump.clear();
                    }
                    EditGoodsActivity.this.finish();
                }
                super.result(code, result);
            }
        });
    }

    private void upDataProduct() {
        // The indicator is hidden in the callback only on code 0.
        loadview_editgoods.smoothToShow();
        String imagelist = "";
        // Joins the non-null slot URLs in slot order with commas, with no leading comma. Example:
        // {null, "b", "c"} gives "b,c", and all null gives "".
        for (int i = 0; i < imageString.length; i++) {
            if (imageString[i] != null) {
                if (imagelist.length() == 0) {
                    imagelist = imagelist + imageString[i];
                } else {
                    imagelist = imagelist + "," + imageString[i];
                }
            }
        }
        // Every field goes out as its current string, including category_id from the picker and
        // is_server from the toggle.
        GoodsHttp.upDataProduct(productId, category_id, name, inPrice, outPrice, stocks, mark, is_server, supplier, specifications, commissions, imagelist, new ReListener(EditGoodsActivity.this) {

            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    ToasUtils.toastShort(EditGoodsActivity.this, "修改成功！");
                    loadview_editgoods.hide();
                    if (CustomApp.activityJump.get("activityName") != null) {
                        ActivityJump.toActivity(EditGoodsActivity.this, CustomApp.activityJump.get("activityName").getClass());
                        CustomApp.activityJump.clear();
                    }
                    EditGoodsActivity.this.finish();
                }
                super.result(code, result);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with null data are ignored, except successful 2 and 4, whose handling reads
        // files rather than the intent.
        if (data != null || (resultCode == RESULT_OK && (requestCode == 2 || requestCode == 4))) {
            // Request codes: 0 is the camera photo, 4 the capture file, 2 the cropped file ready
            // to upload, and 5 a gallery URL.
            switch (requestCode) {
                case 0:
                    if (data != null) {

                        // 截取部分图片并保存至指定路径
                        timestr = getTime(new Date());
                        // The name is built from getTime plus ".png".
                        upDataImageName = timestr + ".png";
                        // Crops the returned URI into IMG_sssgoodsimages.PNG, the same file that
                        // upDaataHeader uploads.
                        Camera.startPhotoZoom(EditGoodsActivity.this, data.getData(), SDUrl.singleton(EditGoodsActivity.this).getSDUrl() + "/snailsmallstore/Camera/IMG_sssgoodsimages.PNG");
                    }
                    break;
                case 2:
                    // Uploads the cropped file; the slot is chosen from CustomApp.imagePosition
                    // inside the reply.
                    upDaataHeader();
                    break;
                case 4:
                    // Crops the capture file written by setHeaderByCamera into the same upload
                    // file used by the other paths.
                    Camera.startPhotoZoom(EditGoodsActivity.this, SDUrl.singleton(EditGoodsActivity.this).getSDUrl() + "/snailsmallstore/Camera/IMG_sssgoodsimagestart.PNG", SDUrl.singleton(EditGoodsActivity.this).getSDUrl() + "/snailsmallstore/Camera/IMG_sssgoodsimages.PNG");
                    break;
                case 5:
                    // A gallery image is already a URL, so it goes straight into the slot without
                    // an upload; slot values outside 1..3 leave everything unchanged.
                    String url = data.getStringExtra("url");
                    switch (CustomApp.imagePosition) {
                        case 1:
                            ShowImage.showImage(iv_editgoods_defalut1, url, R.drawable.goods_default);
                            one_have = true;
                            imageString[0] = url;
                            rl_editgoods_save.setBackgroundResource(R.color.Orange);
                            iv_editgoods_deleteimg1.setVisibility(View.VISIBLE);
                            rl_editgoods_save.setClickable(true);
                            break;
                        case 2:
                            ShowImage.showImage(iv_editgoods_defalut2, url, R.drawable.goods_default);
                            two_have = true;
                            imageString[1] = url;
                            rl_editgoods_save.setBackgroundResource(R.color.Orange);
                            rl_editgoods_save.setClickable(true);
                            iv_editgoods_deleteimg2.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            ShowImage.showImage(iv_editgoods_defalut3, url, R.drawable.goods_default);
                            three_have = true;
                            imageString[2] = url;
                            rl_editgoods_save.setBackgroundResource(R.color.Orange);
                            rl_editgoods_save.setClickable(true);
                            iv_editgoods_deleteimg3.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
        }
    }

    public static String getTime(Date date) {
        // The pattern gives twelve digits: four for the year, two for the month, then hour
        // (00-23), minute and second.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMHHmmss");
        return format.format(date);
    }

    private void upDaataHeader() {
        // Points the shared file field at the cropped output so the upload callback decodes the
        // same file.
        file = new File(SDUrl.singleton(EditGoodsActivity.this).getSDUrl() + "/snailsmallstore/Camera/IMG_sssgoodsimages.PNG");
        Log.i("TAG", "那张图片的地址============" + SDUrl.singleton(EditGoodsActivity.this).getSDUrl() + "/snailsmallstore/Camera/IMG_sssgoodsimages.PNG");
        // If no cropped file exists, nothing is uploaded and the indicator is not shown.
        if (file.exists()) {
            loadview_editgoods.smoothToShow();
            try {
                // FileNotFoundException from the upload call is caught and only printed, leaving
                // the slots unchanged.
                GoodsHttp.upDataImage(file, new ReListener(EditGoodsActivity.this) {

                    @Override
                    public void result(int code, Object result) {
                        if (code == 0) {
                            // The bitmap is decoded at slot 1's measured size whichever slot
                            // receives it.
                            Bitmap bitmap = BitmapUtils.getBitmapBySD(file, iv_editgoods_defalut1.getWidth(), iv_editgoods_defalut1.getHeight());
                            Log.i("TAG", "那张图片的标志==============" + CustomApp.imagePosition);
                            switch (CustomApp.imagePosition) {
                                case 1:
                                    iv_editgoods_defalut1.setImageBitmap(bitmap);
                                    one_have = true;
                                    // The slot stores the server's "url" from the reply, not the
                                    // local path, so the save request sends server URLs.
                                    imageString[0] = JsUtils.getValueByName("url", (JSONObject) result);
                                    rl_editgoods_save.setBackgroundResource(R.color.Orange);
                                    iv_editgoods_deleteimg1.setVisibility(View.VISIBLE);
                                    rl_editgoods_save.setClickable(true);
                                    loadview_editgoods.smoothToHide();
                                    ToasUtils.toastShort(EditGoodsActivity.this, "上传成功！");
                                    break;
                                case 2:
                                    iv_editgoods_defalut2.setImageBitmap(bitmap);
                                    two_have = true;
                                    imageString[1] = JsUtils.getValueByName("url", (JSONObject) result);
                                    rl_editgoods_save.setBackgroundResource(R.color.Orange);
                                    rl_editgoods_save.setClickable(true);
                                    iv_editgoods_deleteimg2.setVisibility(View.VISIBLE);
                                    loadview_editgoods.smoothToHide();
                                    ToasUtils.toastShort(EditGoodsActivity.this, "上传成功！");
                                    break;
                                case 3:
                                    iv_editgoods_defalut3.setImageBitmap(bitmap);
                                    three_have = true;
                                    imageString[2] = JsUtils.getValueByName("url", (JSONObject) result);
                                    rl_editgoods_save.setBackgroundResource(R.color.Orange);
                                    rl_editgoods_save.setClickable(true);
                                    iv_editgoods_deleteimg3.setVisibility(View.VISIBLE);
                                    loadview_editgoods.smoothToHide();
                                    ToasUtils.toastShort(EditGoodsActivity.this, "上传成功！");
                                    break;
                            }

                        } else {
                            // The base handler runs only on failure; on success it is skipped,
                            // unlike the other callbacks here.
                            super.result(code, result);
                        }
                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is consumed (returns true): the stored return target is cleared and the page
        // finishes. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = true;
            if (CustomApp.activityJump != null) {
                CustomApp.activityJump.clear();
            }
            EditGoodsActivity.this.finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end must use the same page name as onPause so the analytics agent pairs
        // them.
        MobclickAgent.onPageStart("编辑商品界面"); // 统计页面
        MobclickAgent.onResume(EditGoodsActivity.this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page and session timing opened in onResume.
        MobclickAgent.onPageEnd("编辑商品界面");
        MobclickAgent.onPause(EditGoodsActivity.this);
    }
}
