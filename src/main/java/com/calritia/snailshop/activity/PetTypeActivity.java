/*
 * Lets the user pick a dog or cat breed and returns the choice to the calling screen. onCreate
 * reads "species_id" from the intent, titles the screen for dogs ("1") or cats ("2") and fetches
 * the breed catalogue. The callback takes the matching species object and builds two lists: every
 * breed under header "0" and the recommended breeds under header "1". It appends the full list
 * after the recommended one and binds the result to a sticky-header list. Tapping a breed sends
 * its name, species id and type back with result code 3 and finishes the screen.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.PetTypeAdapter;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.dataBean.PetTypeMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.VipHttp;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

//宠物类型界面
public class PetTypeActivity extends Activity implements View.OnClickListener {
	private ImageView iv_petType_back;
	private EditText ed_petType_search;
	private RefreshableView refrelash_petType;
	private ExpandableStickyListHeadersListView expandsticky_petType;
	private TextView tv_petType_title;
	/**
	 * Only "1" and "2" lead to a filled list; any other non-null value still triggers the request
	 * but adds no breeds.
	 */
	private String  species_id;
    private PetTypeAdapter petTypeAdapter;
    /**
     * All breeds of the chosen species, each tagged with header "0".
     */
    private ArrayList<PetTypeMsg> petTypeMsgList;
    /**
     * Recommended breeds tagged with header "1"; after loading, the full list is appended to it,
     * so this becomes the adapter's data.
     */
    private ArrayList<PetTypeMsg> petTypeMsgs;

	// Activity的生命周期
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens, even though it has a search box.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	
		// 设置状态栏透明
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// 激活状态栏设置
			tintManager.setStatusBarTintEnabled(true);

			// 设置一个颜色给系统栏
			tintManager.setStatusBarTintResource(R.color.backgurangde);
		}

		setContentView(R.layout.activity_pet_type);
	
		initView();
		initEvent();
		// The intent must carry extras, or getExtras() returns null and this throws; a missing
		// "species_id" leaves the title unchanged and loads nothing.
		species_id = this.getIntent().getExtras().getString("species_id");
		if (species_id != null) {
			if (species_id.equals("1")) {
				tv_petType_title.setText("选择狗品种");
			}
			if (species_id.equals("2")) {
				tv_petType_title.setText("选择猫品种");
			}
			getPetLevel();
		}
		
	}
	
	 /**
     * 获取宠物品种
     */
	private void getPetLevel() {
		VipHttp.getPetLevel(new ReListener(this){
			@Override
			public void result(int code, Object result) {
				if(code==0){
					JSONArray petCategory = (JSONArray) result;
					// The response is read by position: the dog object at index 0 and the cat
					// object at index 1.
					JSONObject dogObj = JsUtils.getJsobjectByPosition(petCategory, 0);
					JSONObject catObj = JsUtils.getJsobjectByPosition(petCategory, 1);
					petTypeMsgList=new ArrayList<PetTypeMsg>();
					petTypeMsgs=new ArrayList<PetTypeMsg>();
					if(species_id.equals("1")){
						JSONArray dogArray = JsUtils.getjsonArrayByName("list", dogObj);
						// A missing "list" returns at once, so no adapter is set and super.result
						// below is skipped.
						if(dogArray==null) return;
						for (int position = 0; position < dogArray.length(); position++) {
							JSONObject petObj = JsUtils.getJsobjectByPosition(dogArray, position);
							PetTypeMsg petTypeMsg=new PetTypeMsg();
							petTypeMsg.setSpecies_id(JsUtils.getValueByName("species_id", petObj));
							petTypeMsg.setName(JsUtils.getValueByName("name", petObj));
							petTypeMsg.setPid(JsUtils.getValueByName("pid", petObj));
							// Read once for the recommendation test; a null value counts as not
							// recommended.
							String recommend = JsUtils.getValueByName("is_recommend", petObj);
							petTypeMsg.setIs_recommend(JsUtils.getValueByName("is_recommend", petObj));
							petTypeMsg.setType(JsUtils.getValueByName("type", petObj));
							petTypeMsg.setHeader("0");
							petTypeMsg.setHeaderName("所有品种");
							petTypeMsgList.add(petTypeMsg);
							PetTypeMsg petTypeMsg1=new PetTypeMsg();
							// Only the exact string "1" marks a breed as recommended, so such a
							// breed appears twice, once under each header.
							if (recommend != null && recommend.equals("1")) {
								petTypeMsg1.setSpecies_id(JsUtils.getValueByName("species_id", petObj));
								petTypeMsg1.setName(JsUtils.getValueByName("name", petObj));
								petTypeMsg1.setPid(JsUtils.getValueByName("pid", petObj));
								petTypeMsg1.setIs_recommend(JsUtils.getValueByName("is_recommend", petObj));
								petTypeMsg1.setType(JsUtils.getValueByName("type", petObj));
								petTypeMsg1.setHeader("1");
								petTypeMsg1.setHeaderName("常见品种");
								petTypeMsgs.add(petTypeMsg1);
							}
						}
						
					}
					if(species_id.equals("2")){
						JSONArray catArray = JsUtils.getjsonArrayByName("list", catObj);
						if(catArray==null) return;
						for (int position = 0; position < catArray.length(); position++) {
							JSONObject petObj = JsUtils.getJsobjectByPosition(catArray, position);
							PetTypeMsg petTypeMsg=new PetTypeMsg();
							petTypeMsg.setSpecies_id(JsUtils.getValueByName("species_id", petObj));
							petTypeMsg.setName(JsUtils.getValueByName("name", petObj));
							petTypeMsg.setPid(JsUtils.getValueByName("pid", petObj));
							String recommend = JsUtils.getValueByName("is_recommend", petObj);
							petTypeMsg.setIs_recommend(JsUtils.getValueByName("is_recommend", petObj));
							petTypeMsg.setType(JsUtils.getValueByName("type", petObj));
							petTypeMsg.setHeader("0");
							petTypeMsg.setHeaderName("所有品种");
							petTypeMsgList.add(petTypeMsg);
							PetTypeMsg petTypeMsg1=new PetTypeMsg();
							if (recommend != null && recommend.equals("1")) {
								petTypeMsg1.setSpecies_id(JsUtils.getValueByName("species_id", petObj));
								petTypeMsg1.setName(JsUtils.getValueByName("name", petObj));
								petTypeMsg1.setPid(JsUtils.getValueByName("pid", petObj));
								petTypeMsg1.setIs_recommend(JsUtils.getValueByName("is_recommend", petObj));
								petTypeMsg1.setType(JsUtils.getValueByName("type", petObj));
								petTypeMsg1.setHeader("1");
								petTypeMsg1.setHeaderName("常见品种");
								petTypeMsgs.add(petTypeMsg1);
							}
						}
						
					}
					// For breeds A (recommended), B and C (recommended), the final order is A, C
					// under header "1", then A, B, C under header "0".
					petTypeMsgs.addAll(petTypeMsgList);
					petTypeAdapter=new PetTypeAdapter(PetTypeActivity.this, petTypeMsgs);
					expandsticky_petType.setAdapter(petTypeAdapter);
					petTypeAdapter.setOnMyItemClickListener(new PetTypeAdapter.OnMyItemClickListener() {
						public void onMyItemClick(int position, Object petType) {
							PetTypeMsg petTypeMsg = (PetTypeMsg)petType;
							// Uses the tapped breed's own species id, which shadows the field of
							// the same name.
							String species_id = petTypeMsg.getSpecies_id();
							String name = petTypeMsg.getName();
							String type = petTypeMsg.getType();
							Intent intent=new Intent();
							intent.putExtra("name", name);
							intent.putExtra("species_id", species_id);
							intent.putExtra("type", type);
							// The caller must check for result code 3 to read the "name",
							// "species_id" and "type" extras.
							PetTypeActivity.this.setResult(3, intent);
							PetTypeActivity.this.finish();
						}
					});
				}
				// Runs for every code except when a missing breed list returned early above.
				super.result(code, result);
			}
		});
	}

	
	private void initView() {
		iv_petType_back = (ImageView) findViewById(R.id.iv_petType_back);
		tv_petType_title=(TextView) findViewById(R.id.tv_petType_title);
		ed_petType_search = (EditText) findViewById(R.id.ed_petType_search);
		refrelash_petType=(RefreshableView) findViewById(R.id.refrelash_petType);
		expandsticky_petType=(ExpandableStickyListHeadersListView) findViewById(R.id.expandsticky_petType);
	}

	private void initEvent() {
		iv_petType_back.setOnClickListener(this);
	}


	// 用于沉浸式状态栏
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets only the translucent-status bit and keeps the other window flags.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_petType_back:
			// Finishes without calling setResult, so the caller receives the default canceled
			// result and no breed.
			finish();
			break;

		
		}

	}

}
