/*
 * Implements the screen that creates one shop product. It loads the shop's categories into a
 * two-level picker and collects the name, prices, stock, supplier, remarks, specifications and
 * commission through text-input dialogs. It lets up to three pictures be shot, picked or chosen
 * from a gallery, uploads them, and then posts everything to the server. Each input dialog carries
 * a tag string that entryCallBack switches on to reach a setter, which validates the text, shows
 * it and stores it in a field. Picture handling relies on CustomApp.addProductImageP holding the
 * slot number, set before the popup opens, because onActivityResult and the upload callback read
 * it later to pick the slot. Leaving the screen returns to the activity whose object
 * CustomApp.activityJump holds under "activityName" and then clears that map.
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
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddProductsActivity extends Activity implements View.OnClickListener, CustomDialog.CustomDialogCallBack, RemindDialog.RemindDialogCallBack {
    /**
     * Request code for GalleryActivity; it equals 5, which is the value onActivityResult matches
     * for a gallery result that carries a "url" extra.
     */
    private static int Gallry = 0X5;
    /**
     * The three defalut views are the picture slots, numbered 1 to 3 to match
     * CustomApp.addProductImageP; each deleteimg view is shown only while its slot holds an image
     * and is hidden again by deleteAddImage.
     */
    private ImageView iv_addproducts_back, iv_addproducts_defalut1, iv_addproducts_defalut2, iv_addproducts_defalut3, iv_addproducts_deleteimg1, iv_addproducts_deleteimg2, iv_addproducts_deleteimg3;
    private RelativeLayout rl_addproducts_save, rl_addproducts_name, rl_addproducts_category, rl_addproducts_inprice,
            rl_addproducts_outprice, rl_addproducts_stock, rl_addproducts_supplier,
            rl_addproducts_remarks, rl_addproducts_service, rl_addproducts_goods,
            rl_addproducts_specifications, rl_addproducts_commissions;
    private TextView tv_addproducts_name, tv_addproducts_category, tv_addproducts_inprice,
            tv_addproducts_outprice, tv_addproducts_stock, tv_addproducts_supplier, tv_addproducts_remarks,
            tv_addproducts_goodsCategory, tv_addproducts_serviceCategory, tv_addproducts_specifications, tv_addproducts_commissions;
    private ImageView iv_addproducts_help;

    /**
     * These four lists run in parallel: index i of each refers to the same top-level category.
     * Entry j of smallCategorys.get(i) and of smallCategoryIdList.get(i) refers to the same
     * subcategory.
     */
    private ArrayList<CategoryBean> categoryBeanList = new ArrayList<>();
    private ArrayList<ArrayList<String>> smallCategorys = new ArrayList<>();
    private ArrayList<String> categoryId = new ArrayList<>();
    private ArrayList<ArrayList<String>> smallCategoryIdList = new ArrayList<>();
    /**
     * Scratch lists that setPickView replaces with fresh ones for every category, so each category
     * gets its own pair of subcategory lists.
     */
    private ArrayList<String> smallCategory, smallCategoryId;
    private OptionsPickerView pvOptions;
    /**
     * Holds the category id chosen in the picker, either the parent's or a subcategory's;
     * addProduct sends it as the category id, and it stays null until a selection is made.
     */
    private String productId = null;
    /**
     * Uploaded or gallery image URLs per slot, index 0 to 2 for slots 1 to 3; a null entry means
     * the slot is empty and addProduct skips it.
     */
    private String[] imageString = new String[3];

    /**
     * Values accepted by the setters and sent by addProduct; any field never set through its
     * dialog is still null when the request is built.
     */
    private String name, supplier, in_price, out_price, stocks, mark, specifications, commissions;
    /**
     * isName and isCategory together gate addProduct; the three slot flags follow whether each
     * image slot is filled.
     */
    private boolean oneHave = false, twoHave = false, threeHave = false, isName = false, isCategory = false;
    private AVLoadingIndicatorView loadview_addproducts;
    private String timestr, productImageName;
    /**
     * Shared between setHeaderByCamera, which points it at the capture target, and upDaataHeader,
     * which repoints it at the cropped image it uploads.
     */
    private File file;
    private String category_Id;
    /**
     * "0" for goods, "1" for service; it stays empty if neither type tile is tapped, and it is
     * sent in that state.
     */
    private String is_server = "";

    /**
     * Views must be bound by initView before initEvent attaches listeners to them. pvOptions must
     * exist before getCategoryData, whose callback fills it in setPickView. The loading indicator
     * shown here stays up until setPickView hides it after the categories arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_products);
        // The translucent status bar flag and the tint only apply from API 19 on, which is also
        // why setTranslucentStatus is marked @TargetApi(19).
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        initView();
        initEvent();
        loadview_addproducts.smoothToShow();
        pvOptions = new OptionsPickerView(this);
        getCategoryData();
    }

    /**
     * Every field and selector row sends its clicks to onClick, which switches on the view id.
     */
    private void initEvent() {
        rl_addproducts_name.setOnClickListener(this);
        rl_addproducts_inprice.setOnClickListener(this);
        rl_addproducts_outprice.setOnClickListener(this);
        rl_addproducts_outprice.setOnClickListener(this);
        rl_addproducts_remarks.setOnClickListener(this);
        rl_addproducts_stock.setOnClickListener(this);
        rl_addproducts_supplier.setOnClickListener(this);
        rl_addproducts_save.setOnClickListener(this);
        rl_addproducts_category.setOnClickListener(this);
        iv_addproducts_back.setOnClickListener(this);
        iv_addproducts_defalut1.setOnClickListener(this);
        iv_addproducts_defalut2.setOnClickListener(this);
        iv_addproducts_defalut3.setOnClickListener(this);
        rl_addproducts_service.setOnClickListener(this);
        rl_addproducts_goods.setOnClickListener(this);
        // Attaching a click listener makes a view clickable on Android, so disabling the save row
        // has to come after the setOnClickListener call above. It becomes clickable again only
        // when setName accepts a name or a category is picked.
        rl_addproducts_save.setClickable(false);
        iv_addproducts_help.setOnClickListener(this);
        rl_addproducts_specifications.setOnClickListener(this);
        rl_addproducts_commissions.setOnClickListener(this);
    }

    private void initView() {
        rl_addproducts_save = (RelativeLayout) findViewById(R.id.rl_addproducts_save);
        rl_addproducts_name = (RelativeLayout) findViewById(R.id.rl_addproducts_name);
        rl_addproducts_category = (RelativeLayout) findViewById(R.id.rl_addproducts_category);
        rl_addproducts_inprice = (RelativeLayout) findViewById(R.id.rl_addproducts_inprice);
        rl_addproducts_outprice = (RelativeLayout) findViewById(R.id.rl_addproducts_outprice);
        rl_addproducts_stock = (RelativeLayout) findViewById(R.id.rl_addproducts_stock);
        rl_addproducts_supplier = (RelativeLayout) findViewById(R.id.rl_addproducts_supplier);
        rl_addproducts_remarks = (RelativeLayout) findViewById(R.id.rl_addproducts_remarks);

        tv_addproducts_name = (TextView) findViewById(R.id.tv_addproducts_name);
        tv_addproducts_category = (TextView) findViewById(R.id.tv_addproducts_category);
        tv_addproducts_inprice = (TextView) findViewById(R.id.tv_addproducts_inprice);
        tv_addproducts_outprice = (TextView) findViewById(R.id.tv_addproducts_outprice);
        tv_addproducts_stock = (TextView) findViewById(R.id.tv_addproducts_stock);
        tv_addproducts_supplier = (TextView) findViewById(R.id.tv_addproducts_supplier);
        tv_addproducts_remarks = (TextView) findViewById(R.id.tv_addproducts_remarks);

        iv_addproducts_back = (ImageView) findViewById(R.id.iv_addproducts_back);
        iv_addproducts_defalut1 = (ImageView) findViewById(R.id.iv_addproducts_defalut1);
        iv_addproducts_defalut2 = (ImageView) findViewById(R.id.iv_addproducts_defalut2);
        iv_addproducts_defalut3 = (ImageView) findViewById(R.id.iv_addproducts_defalut3);
        iv_addproducts_deleteimg1 = (ImageView) findViewById(R.id.iv_addproducts_deleteimg1);
        iv_addproducts_deleteimg2 = (ImageView) findViewById(R.id.iv_addproducts_deleteimg2);
        iv_addproducts_deleteimg3 = (ImageView) findViewById(R.id.iv_addproducts_deleteimg3);
        rl_addproducts_service = (RelativeLayout) findViewById(R.id.rl_addproducts_service);
        rl_addproducts_goods = (RelativeLayout) findViewById(R.id.rl_addproducts_goods);
        tv_addproducts_goodsCategory = (TextView) findViewById(R.id.tv_addproducts_goodsCategory);
        tv_addproducts_serviceCategory = (TextView) findViewById(R.id.tv_addproducts_serviceCategory);
        loadview_addproducts = (AVLoadingIndicatorView) findViewById(R.id.loadview_addproducts);
        iv_addproducts_help = (ImageView) findViewById(R.id.iv_addproducts_help);
        rl_addproducts_specifications = (RelativeLayout) findViewById(R.id.rl_addproducts_specifications);
        tv_addproducts_specifications = (TextView) findViewById(R.id.tv_addproducts_specifications);
        rl_addproducts_commissions = (RelativeLayout) findViewById(R.id.rl_addproducts_commissions);
        tv_addproducts_commissions = (TextView) findViewById(R.id.tv_addproducts_commissions);

    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS on the window attributes and writes them back; the
     * change takes effect only through setAttributes.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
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

    /**
     * Requests the categories of CustomApp.shopId. On a success code with a non-empty array, it
     * builds the picker from that array.
     */
    private void getCategoryData() {
        GoodsHttp.getCategory(CustomApp.shopId, new ReListener(AddProductsActivity.this) {

            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    JSONArray categoryArray = (JSONArray) result;
                    // A product cannot be created without a category, so an empty or missing list
                    // closes the screen at once, returning before the base ReListener handling
                    // runs.
                    if (categoryArray == null || categoryArray.length() == 0) {
                        //目前没有任何categorry
                        ToasUtils.toastShort(AddProductsActivity.this, "目前您没有任何分类，无法创建商品，请先创建分类。");
                        finish();
                        return;
                    }
                    setPickView(categoryArray);
                }
                // Passes every result, whether success or failure, to the base ReListener once the
                // success case has been handled here.
                super.result(code, result);
            }
        });
    }

    /**
     * Turns the JSON category tree into the parallel lists, installs them in the picker and wires
     * its selection listener. Each element supplies "name", "category_id" and an optional "list"
     * array of subcategories with the same two keys.
     */
    private void setPickView(JSONArray categoryarray) {
        for (int i = 0; i < categoryarray.length(); i++) {
            JSONObject category = JsUtils.getJsobjectByPosition(categoryarray, i);
            String catagoryname = JsUtils.getValueByName("name", category);
            String categoryid = JsUtils.getValueByName("category_id", category);
            categoryBeanList.add(new CategoryBean(catagoryname));
            categoryId.add(categoryid);

            // A category without a "list" array still gets empty subcategory lists, so index i
            // stays aligned across all four parallel lists.
            JSONArray smallcatagory = JsUtils.getjsonArrayByName("list", category);
            smallCategory = new ArrayList<>();
            smallCategoryId = new ArrayList<>();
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
        // The picker is given the parent beans and their subcategory name lists, with the two
        // columns linked.
        if (categoryBeanList != null && smallCategorys != null) {
            pvOptions.setPicker(categoryBeanList, smallCategorys, true);
            pvOptions.setCyclic(false);
            // Each category that has subcategories overwrites the selection, so the picker opens
            // on the last such category. With sublist sizes 2, 0 and 1, the calls are
            // setSelectOptions(0,0) and then (2,0), leaving category index 2 selected.
            if (smallCategorys.size() > 0) {
                for (int i = 0; i < smallCategorys.size(); i++) {
                    if (smallCategorys.get(i).size() > 0) {
                        pvOptions.setSelectOptions(i, 0);
                    }
                }
            }else {
                pvOptions.setSelectOptions(0, 0);
            }
            // Maps the picked indices back to an id and a label. options3 is ignored because only
            // two columns are set.
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    String tx;
                    // When the category has no subcategories, option2 has nothing to index, so the
                    // parent's name and id are used. Otherwise the label becomes "parent > child"
                    // and the subcategory's id is stored.
                    if (smallCategorys.get(options1).size() == 0) {
                        tx = categoryBeanList.get(options1).getPickerViewText();
                        productId = categoryId.get(options1);
                    } else {
                        tx = categoryBeanList.get(options1).getPickerViewText() + " > " +
                                smallCategorys.get(options1).get(option2);
                        productId = smallCategoryIdList.get(options1).get(option2);
                    }
                    // A valid category both enables the save row and sets isCategory; addProduct
                    // also needs isName.
                    rl_addproducts_save.setBackgroundResource(R.color.Orange);
                    rl_addproducts_save.setClickable(true);
                    isCategory = true;
                    tv_addproducts_category.setText(tx);
                    tv_addproducts_category.setTextColor(getResources().getColor(R.color.blackText));
                }
            });
            // Hides the indicator that onCreate showed, once the picker is ready.
            loadview_addproducts.smoothToHide();
        }
    }

    /**
     * Dispatches every row and slot click. The input rows each open a CustomDialog whose tag, such
     * as "名称", must match the case label in entryCallBack exactly, or the entered text is dropped.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Returns to the activity recorded under "activityName" if there is one, then clears
            // the map and closes. onKeyDown and the "添加成功" cancel path do the same.
            case R.id.iv_addproducts_back: {
                if (CustomApp.activityJump.get("activityName") != null) {
                    ActivityJump.toActivity(AddProductsActivity.this, CustomApp.activityJump.get("activityName").getClass());
                }
                CustomApp.activityJump.clear();
                finish();
            }
            break;
            // Goods mode shows the stock and supplier rows and sets is_server to "0"; service mode
            // below hides them and sets "1". Values already entered in those rows stay in their
            // fields and are still sent.
            case R.id.rl_addproducts_goods:
                rl_addproducts_service.setBackground(getResources().getDrawable(R.drawable.un_service));
                tv_addproducts_serviceCategory.setTextColor(getResources().getColor(R.color.dark_gray));
                rl_addproducts_goods.setBackground(getResources().getDrawable(R.drawable.good_category));
                tv_addproducts_goodsCategory.setTextColor(getResources().getColor(R.color.blackText));
                rl_addproducts_stock.setVisibility(View.VISIBLE);
                rl_addproducts_supplier.setVisibility(View.VISIBLE);
                is_server = "0";
                break;
            case R.id.rl_addproducts_service:
                rl_addproducts_service.setBackground(getResources().getDrawable(R.drawable.service_category));
                tv_addproducts_serviceCategory.setTextColor(getResources().getColor(R.color.blackText));
                rl_addproducts_goods.setBackground(getResources().getDrawable(R.drawable.un_good_category));
                tv_addproducts_goodsCategory.setTextColor(getResources().getColor(R.color.dark_gray));
                rl_addproducts_stock.setVisibility(View.GONE);
                rl_addproducts_supplier.setVisibility(View.GONE);
                is_server = "1";
                break;
            // The help dialog uses the tag "提示", which neither RemindDialog callback handles, so
            // closing it has no further effect.
            case R.id.iv_addproducts_help:
                String tx = "商品： 适合宠物食品、用品、营养品等出售实物商品。";
                String tx1= "服务： 适合宠物洗澡、美容、训练等服务项目。";
                new RemindDialog(AddProductsActivity.this,"提示").setTitle("温馨提示")
                        .setMid(tx).setMid1(tx1).setRl_remind_enterShow(true)
                                .setCallBack(AddProductsActivity.this).showDialog();
                break;
            case R.id.rl_addproducts_name: {
                String name = tv_addproducts_name.getText().toString();
                // The placeholder text is turned into an empty string so the dialog opens blank
                // instead of with the hint pre-filled.
                if (name.equals("点击输入")) {
                    name = "";
                }
                new CustomDialog(AddProductsActivity.this, "名称").setTitle("输入商品名称")
                        .setEd_input_dialog_show(true).setEd_input_text(name)
                        .setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green)
                        .setCallBack(AddProductsActivity.this).showDialog();
            }
            break;
            case R.id.rl_addproducts_category: {
                pvOptions.show();
            }
            break;
            // Specifications and commission open with whatever text the view currently shows, with
            // no placeholder check.
            case R.id.rl_addproducts_specifications:
                String specifications = tv_addproducts_specifications.getText().toString();
                new CustomDialog(AddProductsActivity.this, "规格").setTitle("输入规格")
                        .setEd_input_dialog_show(true).setEd_input_text(specifications)
                        .setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green)
                        .setCallBack(AddProductsActivity.this).showDialog();
                break;
            case R.id.rl_addproducts_inprice: {
                String inprice = tv_addproducts_inprice.getText().toString();
                // A displayed "0" opens the dialog empty. Once a value like "12.0" has been
                // stored, that text is pre-filled instead.
                if (inprice.equals("0")) {
                    inprice = "";
                }
                new CustomDialog(AddProductsActivity.this, "进价").setTitle("输入进价")
                        .setEd_input_dialog_show(true).setEd_input_text(inprice)
                        .setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green)
                        .setCallBack(AddProductsActivity.this).showDialog();
            }
            break;
            case R.id.rl_addproducts_outprice: {
                String outprice = tv_addproducts_outprice.getText().toString();
                if (outprice.equals("0")) {
                    outprice = "";
                }
                new CustomDialog(AddProductsActivity.this, "售价").setTitle("输入售价")
                        .setEd_input_dialog_show(true).setEd_input_text(outprice)
                        .setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green)
                        .setCallBack(AddProductsActivity.this).showDialog();
            }
            break;
            case R.id.rl_addproducts_commissions:
                String commissions = tv_addproducts_commissions.getText().toString();
                new CustomDialog(AddProductsActivity.this, "提成").setTitle("输入提成")
                        .setEd_input_dialog_show(true).setEd_input_text(commissions)
                        .setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green)
                        .setCallBack(AddProductsActivity.this).showDialog();
                break;
            case R.id.rl_addproducts_stock: {
                String stock = tv_addproducts_stock.getText().toString();
                if (stock.equals("0")) {
                    stock = "";
                }
                new CustomDialog(AddProductsActivity.this, "库存").setTitle("输入库存")
                        .setEd_input_dialog_show(true).setEd_input_text(stock)
                        .setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green)
                        .setCallBack(AddProductsActivity.this).showDialog();
            }
            break;
            case R.id.rl_addproducts_supplier: {
                String supplier = tv_addproducts_supplier.getText().toString();
                if (supplier.equals("点击输入")) {
                    supplier = "";
                }
                new CustomDialog(AddProductsActivity.this, "供应商").setTitle("输入供应商")
                        .setEd_input_dialog_show(true).setEd_input_text(supplier)
                        .setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green)
                        .setCallBack(AddProductsActivity.this).showDialog();
            }
            break;
            case R.id.rl_addproducts_remarks: {
                String remarks = tv_addproducts_remarks.getText().toString();
                if (remarks.equals("点击输入")) {
                    remarks = "";
                }
                new CustomDialog(AddProductsActivity.this, "备注").setTitle("输入备注")
                        .setEd_input_dialog_show(true).setEd_input_text(remarks)
                        .setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green)
                        .setCallBack(AddProductsActivity.this).showDialog();
            }
            break;
            // The slot number is written to CustomApp before the popup opens, because the camera,
            // crop, upload and gallery results all read it later to decide which slot to fill.
            case R.id.iv_addproducts_defalut1: {
                CustomApp.addProductImageP = 1;
                selectImagePhone();
            }
            break;
            case R.id.iv_addproducts_defalut2: {
                CustomApp.addProductImageP = 2;
                selectImagePhone();
            }
            break;
            case R.id.iv_addproducts_defalut3: {
                CustomApp.addProductImageP = 3;
                selectImagePhone();
            }
            break;
            // Clicks arrive here only after setName or a picker selection has made the row
            // clickable; addProduct still checks both flags.
            case R.id.rl_addproducts_save: {
                addProduct();
            }
            break;
        }

    }

    /**
     * Offers three picture sources in a popup anchored on the category text view. Each source ends
     * in onActivityResult with a different request code.
     */
    private void selectImagePhone() {
        ChoosePicturePopup choosePicturePopup = new ChoosePicturePopup(this);
        choosePicturePopup.showPopupWindow(tv_addproducts_category, AddProductsActivity.this);
        choosePicturePopup.setOnMyItemClickListener(new ChoosePicturePopup.OnMyItemClickListener() {
            // Starts the Camera.jumpCamre flow with code 0; its returned data is cropped in
            // onActivityResult's case 0.
            @Override
            public void cameraClick() {
                jumpToPhoneCamare();

            }

            // From API 23 on, the CAMERA permission is checked first. When it is missing, the code
            // only requests it with code 1 and returns, so the capture starts only on a later tap
            // once the permission is granted.
            @Override
            public void photoClick() {
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(AddProductsActivity.this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddProductsActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        setHeaderByCamera();
                    }
                } else {
                    setHeaderByCamera();
                }

            }

            // GalleryActivity is expected to return a "url" extra, which onActivityResult puts
            // straight into the current slot without uploading.
            @Override
            public void galleryClick() {
                Intent intent2 = new Intent(AddProductsActivity.this, GalleryActivity.class);
                startActivityForResult(intent2, Gallry);
            }
        });
    }

    /**
     * Sends the product only when both a name and a category have been accepted; otherwise it just
     * shows a toast.
     */
    private void addProduct() {
        if (isName && isCategory) {
            String category_id = productId;
            // The name is read back from the text view. It holds the accepted name, because
            // setName is the only place that writes a new value into it.
            String name = tv_addproducts_name.getText().toString();
            String imagelist = "";
            // Joins the non-null slot URLs with commas and no leading comma. For example, {null,
            // "a", "b"} gives "a,b", and three empty slots give "".
            for (int i = 0; i < imageString.length; i++) {
                if (imageString[i] != null) {
                    if (imagelist.length() == 0) {
                        imagelist += imageString[i];
                    } else {
                        imagelist += ("," + imageString[i]);
                    }
                }
            }
            GoodsHttp.addProducts(category_id, supplier, name, in_price,
                    out_price, stocks, mark, is_server, specifications, commissions,
                    imagelist, new ReListener(AddProductsActivity.this) {

                        @Override
                        public void result(int code, Object result) {
                            // On success, a RemindDialog tagged "添加成功" asks whether to add another
                            // product. Its buttons lead to entryCallBack, which restarts this
                            // screen, or cancelCallBack, which leaves it.
                            if (code == 0) {
                                ToasUtils.toastLong(AddProductsActivity.this, "添加成功!");
                                String remid = "添加商品成功，是否继续添加？";
                                new RemindDialog(AddProductsActivity.this, "添加成功")
                                        .setTitle("温馨提示").setMid(remid)
                                        .setCancelColor(R.color.white_background)
                                        .setEntryColor(R.color.white_background)
                                        .setTv_entry_dialog_text("继续添加")
                                        .setTv_cancel_dialog_text("返回")
                                        .setCallBack(AddProductsActivity.this).showDialog();
                            }
                            super.result(code, result);
                        }
                    });
        } else {
            ToasUtils.toastLong(AddProductsActivity.this, "请检查填写内容！");
        }
    }

    /**
     * Called when an input dialog is cancelled. The only tag it lists has an empty case, so
     * cancelling any dialog leaves the field unchanged.
     */
    @Override
    public void cancelCallBack(String tag, String input) {
        switch (tag) {
            case "上传图片":

                break;

        }
    }

    private void jumpToPhoneCamare() {
        Camera.jumpCamre(this, 0);
    }

    /**
     * Routes the confirmed text of each CustomDialog to its setter by tag. Every setter validates
     * on its own, so rejected input never reaches the fields.
     */
    @Override
    public void entryCallBack(String tag, String input) {
        switch (tag) {
            case "名称": {
                setName(input);
            }
            break;
            case "进价": {
                setInprice(input);
            }
            break;
            case "售价": {
                setOutprice(input);
            }
            break;
            case "备注": {
                setMarks(input);
            }
            break;
            case "库存":
                setStocks(input);
                break;
            case "供应商": {
                setSupplier(input);
            }
            break;
            case "提成":
                setCommissions(input);
                break;
            case "规格":
                setSpecifications(input);
                break;
            case "上传图片": {

            }
            break;
        }
    }

    /**
     * Prepares the fixed capture target under the app's SD path, creating the folder if needed.
     * Any earlier file at that path is deleted, so the file present afterwards comes from this
     * capture.
     */
    private void setHeaderByCamera() {
        String url = SDUrl.singleton(this).getSDUrl() + "/snailsmallstore/Camera/";
        File fileJpg = new File(url);
        if (!fileJpg.exists()) {
            fileJpg.mkdirs();// 创建文件夹
        }
        file = new File(fileJpg, "IMG_sssgoodsimagestart.PNG");
        if (file.exists()) {
            file.delete();
            file = new File(fileJpg, "IMG_sssgoodsimagestart.PNG");
        }
        // Request code 0X4 is handled in onActivityResult, which crops this start file into the
        // second fixed PNG that upDaataHeader uploads.
        Camera.jumpPhone(AddProductsActivity.this, 0X4, file);

    }

    /**
     * Empty input is ignored without a message. The view shows the parsed double while the field
     * keeps the raw text, so "5" displays as "5.0" but is sent as "5".
     */
    private void setCommissions(String input) {
        if (!StringUtils.strIsNull(input)) {
            if (!StringUtils.isStringIsDouble(input)) {
                ToasUtils.toastLong(AddProductsActivity.this, "请输入正确的数字");
            } else {
                double Commissions = Double.parseDouble(input);
                tv_addproducts_commissions.setText(String.valueOf(Commissions));
                AddProductsActivity.this.commissions = input;
            }
        }
    }

    /**
     * Accepts any non-empty text as-is; empty input is ignored without a message.
     */
    private void setSpecifications(String input) {
        if (!StringUtils.strIsNull(input)) {
            tv_addproducts_specifications.setText(String.valueOf(input));
            specifications = input;
        }
    }

    /**
     * Rejects empty text and any name of 25 or more characters, so at most 24 characters are
     * accepted.
     */
    private void setSupplier(String s) {
        if (StringUtils.strIsNull(s)) {
            ToasUtils.toastLong(AddProductsActivity.this, "请输入供应商");
        } else {
            if (s.length() >= 25) {
                ToasUtils.toastLong(AddProductsActivity.this, "输入的供应商名称太长");
                return;
            }
            tv_addproducts_supplier.setText(s);
            AddProductsActivity.this.supplier = s;
        }
    }

    /**
     * Only length is checked here: text of 15 or more characters is refused, but there is no
     * numeric check.
     */
    private void setStocks(String st) {
        if (StringUtils.strIsNull(st)) {
            ToasUtils.toastLong(AddProductsActivity.this, "请输入库存");
        } else {
            if (st.length() >= 15) {
                ToasUtils.toastLong(AddProductsActivity.this, "输入的库存太长");
                return;
            }
            tv_addproducts_stock.setText(st);
            tv_addproducts_stock.setTextColor(getResources().getColor(R.color.Orange));
            stocks = st;
        }
    }

    /**
     * Remarks are limited to at most 14 characters; empty input shows a prompt instead.
     */
    private void setMarks(String ma) {
        if (StringUtils.strIsNull(ma)) {
            ToasUtils.toastLong(AddProductsActivity.this, "请输入备注");
        } else {
            if (ma.length() >= 15) {
                ToasUtils.toastLong(AddProductsActivity.this, "输入的备注太长");
                return;
            }
            tv_addproducts_remarks.setText(ma);
            mark = ma;
        }
    }

    /**
     * The value is parsed and re-rendered, so both the display and the stored field use the
     * double's string form. For example, "12" becomes "12.0".
     */
    private void setOutprice(String out) {
        if (StringUtils.strIsNull(out)) {
            ToasUtils.toastLong(AddProductsActivity.this, "请输入价格");
        } else {
            //判断是否是浮点型
            if (!StringUtils.isStringIsDouble(out)) {
                ToasUtils.toastLong(AddProductsActivity.this, "请输入正确的数字");
            } else {
                double outprice = Double.parseDouble(out);
                tv_addproducts_outprice.setText(String.valueOf(outprice));
                tv_addproducts_outprice.setTextColor(getResources().getColor(R.color.Orange));
                out_price = String.valueOf(outprice);
            }
        }
    }

    /**
     * Handles the purchase price the same way setOutprice handles the selling price: an empty
     * value triggers a prompt, non-numbers are rejected, and "8" is stored as "8.0".
     */
    private void setInprice(String inprice) {
        if (StringUtils.strIsNull(inprice)) {
            ToasUtils.toastLong(AddProductsActivity.this, "请输入价格");
        } else {
            //判断是否是浮点型
            if (!StringUtils.isStringIsDouble(inprice)) {
                ToasUtils.toastLong(AddProductsActivity.this, "请输入正确的数字");
            } else {
                double inp = Double.parseDouble(inprice);
                tv_addproducts_inprice.setText(String.valueOf(inp));
                tv_addproducts_inprice.setTextColor(getResources().getColor(R.color.Orange));
                in_price = String.valueOf(inp);
            }
        }
    }

    /**
     * A name must be non-empty, shorter than 15 characters and not rejected by
     * StringUtils.isNumeric. Only then is isName set and the save row made clickable.
     */
    private void setName(String productname) {
        if (StringUtils.strIsNull(productname)) {
            ToasUtils.toastLong(AddProductsActivity.this, "请输入商品名");
        } else {
            if (productname.length() >= 15) {
                ToasUtils.toastLong(AddProductsActivity.this, "输入的商品名太长");
                return;
            }

            if (StringUtils.isNumeric(productname)) {
                ToasUtils.toastLong(AddProductsActivity.this, "输入的商品名不能为全数字");
                return;
            }
            rl_addproducts_save.setBackgroundResource(R.color.Orange);
            rl_addproducts_save.setClickable(true);
            isName = true;
            tv_addproducts_name.setText(productname);
            tv_addproducts_name.setTextColor(getResources().getColor(R.color.blackText));
            name = productname;
        }

    }

    /**
     * Drives the picture pipeline: a camera capture (0X4) is cropped, the crop result (0X2) is
     * uploaded, a gallery pick (5) is used directly, and the code-0 result is cropped from its
     * data URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below except the camera capture and the crop reads the returned Intent, so
        // a result without data is dropped unless it is a completed 0X4 capture or 0X2 crop.
        if (data == null && ((requestCode != 0X4 && requestCode != 0X2) || resultCode != RESULT_OK)) {
            return;
        }
        switch (requestCode) {
            // Crops the fixed capture file into IMG_sssgoodsimages.PNG, the path upDaataHeader
            // later reads.
            case 0X4:
                Camera.startPhotoZoom(this, SDUrl.singleton(this).getSDUrl() + "/snailsmallstore/Camera/IMG_sssgoodsimagestart.PNG", SDUrl.singleton(this).getSDUrl() + "/snailsmallstore/Camera/IMG_sssgoodsimages.PNG");
                break;
            case 0X2:
                upDaataHeader();
                break;
            // The gallery URL goes into the slot named by CustomApp.addProductImageP, with
            // goods_default as the placeholder while it loads. A slot value outside 1 to 3 changes
            // nothing.
            case 5:
                String url = data.getStringExtra("url");
                switch (CustomApp.addProductImageP) {
                    case 1:
                        ShowImage.showImage(iv_addproducts_defalut1, url, R.drawable.goods_default);
                        oneHave = true;
                        imageString[0] = url;
                        iv_addproducts_deleteimg1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ShowImage.showImage(iv_addproducts_defalut2, url, R.drawable.goods_default);
                        twoHave = true;
                        imageString[1] = url;
                        iv_addproducts_deleteimg2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ShowImage.showImage(iv_addproducts_defalut3, url, R.drawable.goods_default);
                        threeHave = true;
                        imageString[2] = url;
                        iv_addproducts_deleteimg3.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // Crops the image at the returned data URI into the same target file used by the 0X4
            // path, so both routes finish in upDaataHeader.
            case 0:
                if (data != null) {
                    Camera.startPhotoZoom(AddProductsActivity.this, data.getData(), SDUrl.singleton(this).getSDUrl() + "/snailsmallstore/Camera/IMG_sssgoodsimages.PNG");
                }
                break;


        }

    }

    /**
     * Formats with the pattern yyyyMMHHmmss: a four-digit year and two-digit month, then the
     * 24-hour hour, minutes and seconds, for twelve digits in all.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMHHmmss");
        return format.format(date);
    }

    /**
     * Uploads the cropped image only if the crop produced the file; otherwise nothing happens and
     * the slot stays as it was.
     */
    private void upDaataHeader() {
        file = new File(SDUrl.singleton(this).getSDUrl() + "/snailsmallstore/Camera/IMG_sssgoodsimages.PNG");
        if (file.exists()) {
            loadview_addproducts.smoothToShow();
            try {
                GoodsHttp.upDataImage(file, new ReListener(AddProductsActivity.this) {

                    @Override
                    public void result(int code, Object result) {
                        if (code == 0) {
                            // The bitmap is decoded at slot 1's current size, and that size is
                            // used whichever slot is filled.
                            Bitmap bitmap = BitmapUtils.getBitmapBySD(file, iv_addproducts_defalut1.getWidth(), iv_addproducts_defalut1.getHeight());
                            switch (CustomApp.addProductImageP) {
                                case 1:
                                    iv_addproducts_defalut1.setImageBitmap(bitmap);
                                    oneHave = true;
                                    // The slot stores the URL the server returns under "url", not
                                    // the local file path, so addProduct sends server URLs.
                                    imageString[0] = JsUtils.getValueByName("url", (JSONObject) result);
                                    iv_addproducts_deleteimg1.setVisibility(View.VISIBLE);
                                    loadview_addproducts.smoothToHide();
                                    ToasUtils.toastShort(AddProductsActivity.this, "上传成功!");
                                    break;
                                case 2:
                                    iv_addproducts_defalut2.setImageBitmap(bitmap);
                                    twoHave = true;
                                    imageString[1] = JsUtils.getValueByName("url", (JSONObject) result);
                                    iv_addproducts_deleteimg2.setVisibility(View.VISIBLE);
                                    loadview_addproducts.smoothToHide();
                                    ToasUtils.toastShort(AddProductsActivity.this, "上传成功!");
                                    break;
                                case 3:
                                    iv_addproducts_defalut3.setImageBitmap(bitmap);
                                    threeHave = true;
                                    imageString[2] = JsUtils.getValueByName("url", (JSONObject) result);
                                    iv_addproducts_deleteimg3.setVisibility(View.VISIBLE);
                                    loadview_addproducts.smoothToHide();
                                    ToasUtils.toastShort(AddProductsActivity.this, "上传成功!");
                                    break;
                            }
                        } else {
                            // Only failures reach the base ReListener handling; the success branch
                            // handles its result entirely here.
                            super.result(code, result);
                        }
                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the tapped delete icon, whose id selects the slot. Clearing the slot's imageString
     * entry is what removes that image from the list addProduct joins.
     */
    public void deleteAddImage(View v) {
        switch (v.getId()) {
            case R.id.iv_addproducts_deleteimg1:
                iv_addproducts_defalut1.setImageDrawable(getResources().getDrawable(R.drawable.goods_defualt));
                iv_addproducts_deleteimg1.setVisibility(View.GONE);
                oneHave = false;
                imageString[0] = null;
                break;
            case R.id.iv_addproducts_deleteimg2:
                iv_addproducts_defalut2.setImageDrawable(getResources().getDrawable(R.drawable.goods_defualt));
                iv_addproducts_deleteimg2.setVisibility(View.GONE);
                twoHave = false;
                imageString[1] = null;
                break;
            case R.id.iv_addproducts_deleteimg3:
                iv_addproducts_defalut3.setImageDrawable(getResources().getDrawable(R.drawable.goods_defualt));
                iv_addproducts_deleteimg3.setVisibility(View.GONE);
                threeHave = false;
                imageString[2] = null;
                break;
        }

    }

    /**
     * 退出键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same return path as the back arrow and consumes the event. All
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CustomApp.activityJump.get("activityName") != null) {
                ActivityJump.toActivity(AddProductsActivity.this, CustomApp.activityJump.get("activityName").getClass());
            }
            CustomApp.activityJump.clear();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the "添加成功" dialog's cancel button is handled; it leaves the screen the same way the
     * back arrow does.
     */
    @Override
    public void cancelCallBack(String tag) {
        switch (tag) {
            case "添加成功":
                if (CustomApp.activityJump.get("activityName") != null) {
                    ActivityJump.toActivity(AddProductsActivity.this, CustomApp.activityJump.get("activityName").getClass());
                }
                CustomApp.activityJump.clear();
                finish();
                break;
        }

    }

    /**
     * "Continue adding" opens a new instance of this screen and finishes the current one, so the
     * form starts empty.
     */
    @Override
    public void entryCallBack(String tag) {
        switch (tag) {
            case "添加成功":
                ActivityJump.toActivity(AddProductsActivity.this, AddProductsActivity.class);
                finish();
                break;
        }
    }

    /**
     * Page start here and page end in onPause use the same page name, so MobclickAgent can record
     * the visit to this screen as one paired page view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("添加商品");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("添加商品");
        MobclickAgent.onPause(this);
    }


}
