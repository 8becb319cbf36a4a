/*
 * Collects a walk-in customer's name, phone, pet nickname, pet sex and pet species, then hands
 * them back to the calling screen. When the launching intent carries any extras, the form is
 * prefilled from the VipBean held in CustomApp.object. Otherwise it starts empty with the dd sex
 * chosen. Tapping the dog or cat row opens PetTypeActivity with request code 3, and
 * onActivityResult copies the chosen species name and type into the form. saveMsg checks the
 * fields in order and, on success, writes the data to CustomApp.object and to result extras before
 * finishing with result code 1.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.dataBean.SpeciesMsg;
import com.calritia.snailshop.dataBean.VipBean;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/*
* 寄养散客信息
* */
public class FosterSanKeActivity extends Activity implements View.OnClickListener {
    private ImageView iv_fosterSanKe_back;//返回键
    private EditText ed_fosterSanKe_name;//姓名
    private EditText ed_fosterSanKe_phone;//电话
    private EditText ed_fosterSanKe_nickName;//宠物昵称
    private TextView tv_fosterSanKe_dd;//宠物性别
    private TextView tv_fosterSanKe_mm;
    private TextView tv_fosterSanKe_cat;
    private TextView tv_fosterSanKe_dog;
    private LinearLayout ll_fosterSanKe_dog;
    private LinearLayout ll_fosterSanKe_cat;
    private TextView tv_fosterSanKe_type;//宠物种类
    private LinearLayout ll_fosterSanKe_save;//保存
    /**
     * Sex code sent back with the result: "1" while the dd label is selected, "2" for mm. Every
     * path that changes that highlight also updates this value.
     */
    private String sex = "1";//默认是dd
    /**
     * Species type string taken from the prefilled bean or from PetTypeActivity's "type" extra. It
     * decides which of the dog or cat rows is highlighted and is saved as the species type.
     */
    private String petType;//宠物种类：cat,Dog
    /**
     * Replaced by the shared bean in initView when the screen opens with extras, so a save then
     * overwrites that same object's name, phone and pet data.
     */
    private VipBean vipBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar tinting is applied only on API 19 and above, the same level
        // setTranslucentStatus targets.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        setContentView(R.layout.activity_foster_san_ke);
        vipBean=new VipBean();
        // initView must run before initEvent, because initEvent registers listeners on the views
        // that initView looks up.
        initView();
        initEvent();
    }

    private void initEvent() {
        iv_fosterSanKe_back.setOnClickListener(this);
        ll_fosterSanKe_save.setOnClickListener(this);
        tv_fosterSanKe_dd.setOnClickListener(this);
        tv_fosterSanKe_mm.setOnClickListener(this);
        ll_fosterSanKe_dog.setOnClickListener(this);
        ll_fosterSanKe_cat.setOnClickListener(this);
    }

    private void initView() {
        iv_fosterSanKe_back= (ImageView) findViewById(R.id.iv_fosterSanKe_back);
        ed_fosterSanKe_name= (EditText) findViewById(R.id.ed_fosterSanKe_name);
        ed_fosterSanKe_phone= (EditText) findViewById(R.id.ed_fosterSanKe_phone);
        ed_fosterSanKe_nickName= (EditText) findViewById(R.id.ed_fosterSanKe_nickName);
        tv_fosterSanKe_dd= (TextView) findViewById(R.id.tv_fosterSanKe_dd);
        tv_fosterSanKe_mm= (TextView) findViewById(R.id.tv_fosterSanKe_mm);
        tv_fosterSanKe_cat= (TextView) findViewById(R.id.tv_fosterSanKe_cat);
        tv_fosterSanKe_dog= (TextView) findViewById(R.id.tv_fosterSanKe_dog);
        ll_fosterSanKe_dog= (LinearLayout) findViewById(R.id.ll_fosterSanKe_dog);
        ll_fosterSanKe_cat= (LinearLayout) findViewById(R.id.ll_fosterSanKe_cat);
        tv_fosterSanKe_type= (TextView) findViewById(R.id.tv_fosterSanKe_type);
        tv_fosterSanKe_type= (TextView) findViewById(R.id.tv_fosterSanKe_type);
        ll_fosterSanKe_save= (LinearLayout) findViewById(R.id.ll_fosterSanKe_save);

        // The extras only signal edit mode. The customer data itself is read from
        // CustomApp.object, which the caller must have set to a VipBean with pet and species info.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
           vipBean=(VipBean) CustomApp.object;
            ed_fosterSanKe_name.setText(vipBean.getName());
            ed_fosterSanKe_phone.setText(vipBean.getPhone());
            ed_fosterSanKe_nickName.setText(vipBean.getPetsMsg().getName());
            // Any sex code other than "1" is shown as mm and stored as "2", so a prefilled value
            // such as "0" would be saved back as "2".
            if (vipBean.getPetsMsg().getSex().equals("1")){
                tv_fosterSanKe_dd.setTextColor(getResources().getColor(R.color.steelblue));
                tv_fosterSanKe_mm.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_fosterSanKe_dd.setSelected(true);
                tv_fosterSanKe_mm.setSelected(false);
                sex="1";
            }else {
                tv_fosterSanKe_dd.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_fosterSanKe_mm.setTextColor(getResources().getColor(R.color.steelblue));
                tv_fosterSanKe_dd.setSelected(false);
                tv_fosterSanKe_mm.setSelected(true);
                sex="2";
            }
            tv_fosterSanKe_type.setText(vipBean.getPetsMsg().getSpecies_info().getName());
            String type=vipBean.getPetsMsg().getSpecies_info().getType();
           petType=type;
            // The two checks are independent and case-sensitive. A type containing both "cat" and
            // "Dog" ends with the dog row selected, and a type matching neither leaves both rows
            // as the layout defines them.
            if (type.contains("cat")){
                tv_fosterSanKe_dog.setTextColor(getResources().getColor(R.color.light_gray));
                tv_fosterSanKe_cat.setTextColor(getResources().getColor(R.color.steelblue));
                ll_fosterSanKe_dog.setSelected(false);
                ll_fosterSanKe_cat.setSelected(true);
            }
            if (type.contains("Dog")){
                tv_fosterSanKe_dog.setTextColor(getResources().getColor(R.color.steelblue));
                tv_fosterSanKe_cat.setTextColor(getResources().getColor(R.color.light_gray));
                ll_fosterSanKe_dog.setSelected(true);
                ll_fosterSanKe_cat.setSelected(false);
            }
        }else{
            // New customer: default to the dd selection so sex is never empty when saving.
            tv_fosterSanKe_dd.setTextColor(getResources().getColor(R.color.steelblue));
            tv_fosterSanKe_mm.setTextColor(getResources().getColor(R.color.dark_gray));
            tv_fosterSanKe_dd.setSelected(true);
            tv_fosterSanKe_mm.setSelected(false);
            sex="1";
        }
    }

    /*
    * 设置状态栏颜色  Translucent_状态栏透明的
    * */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes and reapplies them.
        // onCreate passes true, so the status bar becomes translucent under the tint view.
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
        switch (v.getId()){
            // Leaving this way sets no result, so the caller receives RESULT_CANCELED with no
            // data.
            case R.id.iv_fosterSanKe_back :
                finish();
                break;
            case  R.id.tv_fosterSanKe_dd :
                tv_fosterSanKe_dd.setTextColor(getResources().getColor(R.color.steelblue));
                tv_fosterSanKe_mm.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_fosterSanKe_dd.setSelected(true);
                tv_fosterSanKe_mm.setSelected(false);
                sex="1";
                break;
            case  R.id.tv_fosterSanKe_mm :
                tv_fosterSanKe_dd.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_fosterSanKe_mm.setTextColor(getResources().getColor(R.color.steelblue));
                tv_fosterSanKe_dd.setSelected(false);
                tv_fosterSanKe_mm.setSelected(true);
                sex="2";
                break;
            // Both species rows open the same picker with request code 3. Only species_id differs:
            // "1" for the dog row and "2" for the cat row. The highlight is not changed here but
            // only after a pick returns.
            case  R.id.ll_fosterSanKe_dog :
                Intent intent1=new Intent(this,PetTypeActivity.class);
                Bundle  bundle=new Bundle();
                bundle.putString("species_id","1");
                intent1.putExtras(bundle);
                startActivityForResult(intent1,3);
                break;
            case  R.id.ll_fosterSanKe_cat :
                Intent intent2=new Intent(this,PetTypeActivity.class);
                Bundle  bundle2=new Bundle();
                bundle2.putString("species_id","2");
                intent2.putExtras(bundle2);
                startActivityForResult(intent2,3);
                break;
            case  R.id.ll_fosterSanKe_save :
                saveMsg();
                break;
        }
    }

    /**
     * Checks the name, the phone, the phone format via StringUtils.isMobileNO, the pet nickname
     * and the species text, in that order. It shows a toast for the first failure and does nothing
     * else. For example, a filled name with an empty phone shows only the phone prompt.
     */
    private void saveMsg() {
        String name=ed_fosterSanKe_name.getText().toString();
        if (name.equals("")){
            ToasUtils.toastShort(this,"请输入顾客姓名！");
        }else {
            String phone=ed_fosterSanKe_phone.getText().toString();
            if (phone.equals("")){
                ToasUtils.toastShort(this,"请输入顾客电话！");
            }else {
                if (!StringUtils.isMobileNO(phone)){
                    ToasUtils.toastShort(this,"请输入正确的手机号！");
                }else {
                    String petName=ed_fosterSanKe_nickName.getText().toString();
                    if (petName.equals("")){
                        ToasUtils.toastShort(this,"请输入宠物昵称！");
                    }else {
                        // The species is judged by the label text, which is filled from the
                        // prefilled bean or from a picker result.
                        String pet_type=tv_fosterSanKe_type.getText().toString();
                        if (pet_type.equals("")){
                            ToasUtils.toastShort(this,"请选择宠物种类！");
                        }else{
                            vipBean.setName(name);
                            vipBean.setPhone(phone);
                            // A fresh PetsMsg replaces any pet data on the bean, so pet fields not
                            // set here are not carried over from the prefilled pet.
                            PetsMsg petsMsg=new PetsMsg(0);
                            petsMsg.setName(petName);
                            petsMsg.setSex(sex);
                            SpeciesMsg speciesMsg=new SpeciesMsg();
                            speciesMsg.setName(pet_type);
                            speciesMsg.setType(petType);
                            petsMsg.setSpecies_info(speciesMsg);
                            vipBean.setPetsMsg(petsMsg);
                            // The result travels two ways: through the shared CustomApp.object and
                            // through the intent extras below. In the extras, petType holds the
                            // species display name and type holds the species type string.
                            CustomApp.object=vipBean;
                            Intent intent=new Intent();
                            intent.putExtra("name",name);
                            intent.putExtra("phone",phone);
                            intent.putExtra("petName",petName);
                            intent.putExtra("petSex",sex);
                            intent.putExtra("petType",pet_type);
                            intent.putExtra("type",petType);
                            // Result code 1 marks a successful save for the caller.
                            setResult(1,intent);

                            finish();
                        }
                    }

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any return with non-null data and request code 3 updates the
        // species label and highlight.
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null){
            switch (requestCode){
                case 3:
                    // The picker returns the species display name under "name". It becomes the
                    // label that saveMsg later checks and saves.
                    String petName=data.getStringExtra("name");
                    String id=data.getStringExtra("species_id");
                    String type=data.getStringExtra("type");
                    petType=type;
                    tv_fosterSanKe_type.setText(petName);
                    if (type.contains("cat")){
                        tv_fosterSanKe_dog.setTextColor(getResources().getColor(R.color.light_gray));
                        tv_fosterSanKe_cat.setTextColor(getResources().getColor(R.color.steelblue));
                        ll_fosterSanKe_dog.setSelected(false);
                        ll_fosterSanKe_cat.setSelected(true);
                    }
                    if (type.contains("Dog")){
                        tv_fosterSanKe_dog.setTextColor(getResources().getColor(R.color.steelblue));
                        tv_fosterSanKe_cat.setTextColor(getResources().getColor(R.color.light_gray));
                        ll_fosterSanKe_dog.setSelected(true);
                        ll_fosterSanKe_cat.setSelected(false);
                    }
                    break;
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setting a result, the same as the back arrow. Other keys get the
        // default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
