/*
 * Loads one shop member with their pets, lets the user edit them, and sends the edited record back
 * to the server. onCreate reads the member id from the launching intent and fetches the member.
 * The reply is parsed into a MemberMsg and a petsList, which feed a PetsAdapter. The activity
 * keeps petsList itself: the add-pet footer appends to it, and species picks change one of its
 * rows. Saving checks the name and phone, builds a JSON body from the adapter's data and, on
 * status 0, returns to VipDetailsActivity. A local broadcast receiver is registered in onResume
 * and removed in onPause; it enables the save button when EDIT_MEMBER arrives.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.PetsAdapter;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.dataBean.SpeciesMsg;
import com.calritia.snailshop.http.MemberHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditMemberActivity extends Activity implements View.OnClickListener, RemindDialog.RemindDialogCallBack {

    private ListView lv_editMember;
    private RelativeLayout rl_editMember_back;
    private RelativeLayout rl_editMember_save;
    private View footer;
    private ImageView iv_viewaddvip_addvip;
    private RelativeLayout rl_viewaddvip_footer;
    
    private PetsAdapter petsAdapter;
    private LinearLayout ll_addvip_header;
    private String name;
    private String phone;
    private ArrayList<PetsMsg> petsList;
    private String memberId;
    /**
     * Row whose species picker was opened; onActivityResult reads it when request 3 returns.
     */
    private int typePos;
    /**
     * Passed to the PetsMsg constructor for each pet added from the footer, then incremented.
     */
    private int nextPetIndex=0;
    private boolean hasName=false;
    private boolean hasPhone=false;
    /**
     * The back control checks this to decide whether to show the unsaved-changes reminder dialog.
     */
    private boolean isChanged = false;
    public LocalBroadcastManager broadcastManager;
    private EditMemberBroadcast editMemberBroadcast;
    /**
     * Starts empty and is replaced by the server value once the member loads.
     */
    private String sex = "";



	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actviity_edit_member);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The translucent status flag and the tint exist only from API 19, so older devices keep
        // the default status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        initView();
        initEvent();
        // The launching intent must carry extras with "member_id"; without extras, getExtras()
        // returns null and this line throws.
        memberId = getIntent().getExtras().getString("member_id");
        getMemberById(memberId);
    }
	

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

	
	private void initView() {
		
		rl_editMember_back = (RelativeLayout) findViewById(R.id.rl_editMember_back);
		lv_editMember = (ListView) findViewById(R.id.lv_editMember);
		rl_editMember_save = (RelativeLayout) findViewById(R.id.rl_editMember_save);
		// Save starts disabled; a species pick or an EDIT_MEMBER broadcast later makes it
		// clickable and turns it orange.
		rl_editMember_save.setClickable(false);
		
		footer = getLayoutInflater().inflate(R.layout.view_add_vip_footer, null);
		rl_viewaddvip_footer = (RelativeLayout) footer.findViewById(R.id.rl_viewaddvip_footer);
		ll_addvip_header = (LinearLayout) footer.findViewById(R.id.ll_addvip_header);
		// The footer is added here, before the adapter is set in the load callback, because older
		// ListView versions accept footers only before setAdapter.
		lv_editMember.addFooterView(footer);
		iv_viewaddvip_addvip = (ImageView) footer.findViewById(R.id.iv_viewaddvip_addvip);
		
	}
	
	
	
	
	
	
	
	/**
	 * The request is asynchronous, so petsAdapter and petsList stay null until a status 0 reply
	 * arrives; buildJson checks for the null adapter.
	 */
	private void getMemberById(String memberId) {
		MemberHttp.getMemberByID(CustomApp.shopId,
				memberId, new ReListener(this) {
					public void result(int status, Object data) {
						super.result(status, data);
						// On any other status the list stays empty; the base ReListener result
						// still runs first for every status.
						if (status == 0) {
							JSONObject memberObj = (JSONObject) data;
							name = JsUtils.getValueByName(
									"name", memberObj);
							phone = JsUtils.getValueByName(
									"phone", memberObj);
							sex = JsUtils.getValueByName(
									"sex", memberObj);
							//封装数据
							MemberMsg memberMsg = new MemberMsg();
							memberMsg.setName(name);
							memberMsg.setPhone(phone);
							memberMsg.setSex(sex);
							JSONArray petsArray = JsUtils
									.getjsonArrayByName(
											"pets", memberObj);
							petsList = new ArrayList<PetsMsg>();
							setDataFromJson(petsList,petsArray);
							memberMsg.setPetsMsgList(petsList);
							petsAdapter = new PetsAdapter(EditMemberActivity.this,memberMsg);
							lv_editMember.setAdapter(petsAdapter);
							// Both handlers remember the row and open PetTypeActivity with request
							// code 3. They differ only in the species_id sent: "1" from
							// onDogClick, "2" from onCatClick.
							petsAdapter.setMyEditClickListener(new PetsAdapter.OnMyEditClickListener() {
								@Override
								public void onDogClick(int position) {
									typePos=position;
									Intent intent = new Intent(EditMemberActivity.this, PetTypeActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("species_id", "1");
									intent.putExtras(bundle);
									startActivityForResult(intent, 3);
								}
								@Override
								public void onCatClick(int position) {
									typePos=position;
									Intent intent = new Intent(EditMemberActivity.this, PetTypeActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("species_id", "2");
									intent.putExtras(bundle);
									startActivityForResult(intent, 3);
								}
							});
						}
					}



				});
	}





	/**
	 * An empty or missing array yields one blank pet with index 0 and sex "1", so one entry form
	 * still shows. Otherwise each array element becomes one PetsMsg with index i; for example, two
	 * pets give indices 0 and 1.
	 */
	private void setDataFromJson(ArrayList<PetsMsg> petsList,JSONArray petsArray) {
		if (petsArray == null || petsArray.length() == 0){
			PetsMsg petsMsg = new PetsMsg(0);
			petsMsg.setSex("1");	//默认性别
			petsList.add(petsMsg);
			return;
		}else{
		for (int i = 0; i < petsArray.length(); i++) {
			JSONObject petObj = JsUtils.getJsobjectByPosition(petsArray, i);
			PetsMsg petsMsg=new PetsMsg(i);
			String species_id = JsUtils.getValueByName(
					"species_id", petObj);
			String member_pet_id = JsUtils.getValueByName(
					"member_pet_id", petObj);
			String pet_name = JsUtils.getValueByName("name",
					petObj);
			String birthday = JsUtils.getValueByName(
					"birthday", petObj);
			String sex = JsUtils.getValueByName(
					"sex", petObj);
			String next_vaccine_time = JsUtils
					.getValueByName("next_vaccine_time",
							petObj);
			String next_repellent_time = JsUtils
					.getValueByName(
							"next_repellent_time", petObj);
			String next_vaccine_is_notice = JsUtils.getValueByName("next_vaccine_is_notice", petObj);
			String next_repellent_is_notice = JsUtils.getValueByName("next_repellent_is_notice", petObj);
			String mark = JsUtils.getValueByName(
					"mark", petObj);
			// The species name and type come from the nested species_info object, while species_id
			// is read from the pet object itself.
			JSONObject speciesObj = JsUtils
					.getJsobjectByName(
							"species_info", petObj);
			SpeciesMsg speciesMsg = new SpeciesMsg();
			String species_name = JsUtils.getValueByName(
					"name", speciesObj);
			String type = JsUtils.getValueByName("type",
					speciesObj);
			//封装数据
			speciesMsg.setType(type);
			speciesMsg.setSpecies_id(species_id);
			speciesMsg.setName(species_name);
			
			petsMsg.setName(pet_name);
			petsMsg.setMember_pet_id(member_pet_id);
			petsMsg.setBirthday(birthday);
			petsMsg.setMark(mark);
			petsMsg.setSex(sex);
			petsMsg.setVaccineNotice(next_vaccine_is_notice);
			petsMsg.setRepellentNotice(next_repellent_is_notice);
			petsMsg.setVaccine(next_vaccine_time);
			petsMsg.setRepellent(next_repellent_time);
			petsMsg.setSpecies_info(speciesMsg);
			
			petsList.add(petsMsg);
		}
		}
	}
	
	

	private void initEvent() {
		rl_editMember_back.setOnClickListener(this);
		rl_editMember_save.setOnClickListener(this);
		iv_viewaddvip_addvip.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_editMember_back:
			if (isChanged) {// 如果做过更改
				new RemindDialog(EditMemberActivity.this, "更改").setMid(
						"您的更改尚未保存，是否保存修改？").setTitle("温馨提示").setCancelColor(
						R.color.white_background)
						.setEntryColor(R.color.white_background)
						.setTv_cancel_dialog_text("返回")
						.setTv_entry_dialog_text("立即保存").setCallBack(this)
						.showDialog();
			}
			// Returns to the member details screen with this member's id, then closes this screen.
			ActivityJump.toActivityWith(this, VipDetailsActivity.class,
					memberId);
			finish();
			break;
		case R.id.rl_editMember_save:
			upDataMember();
			break;
		case R.id.iv_viewaddvip_addvip:
			// The new pet takes the next index and the default sex "1". The list is then handed
			// back to the adapter and refreshed.
			PetsMsg petsMsg = new PetsMsg(nextPetIndex++);
			petsMsg.setSex("1");//默认性别
			petsList.add(petsMsg);
			petsAdapter.setList(petsList);
			petsAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}

	}



	
	
	/**
	 * If building the JSON throws, the error is printed and swallowed, and no request is sent.
	 */
	private void upDataMember() {
		
		try {
			buildJson();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Checks run in this order: no adapter (member not loaded) returns silently; an empty name
	 * shows a toast; an empty or non-mobile phone shows a toast. Only a record that passes all
	 * three is sent.
	 */
	private void buildJson() throws JSONException {
		JSONObject vipObj = new JSONObject();
		if (petsAdapter == null) {
			return;
		}
		MemberMsg memberMsg = petsAdapter.getMemberMsg();
		if (!StringUtils.strIsNull(memberMsg.getName())) {//姓名不为空时
			vipObj.put("name", memberMsg.getName());
			vipObj.put("memberId", memberId);
			if (memberMsg.getPhone() == null || memberMsg.getPhone().equals("")){// 电话号码为空时
				ToasUtils.toastLong(this, "电话号码格式不正确！");
				return;
			}
			if(!StringUtils.isMobileNO(memberMsg.getPhone())){//号码格式不正确时
				ToasUtils.toastLong(this, "电话号码格式不正确！");
				return;
			}
			vipObj.put("phone", memberMsg.getPhone());
			vipObj.put("sex", memberMsg.getSex());
			//宠物信息
			ArrayList<PetsMsg> p = petsAdapter.getList();
			JSONArray pets = new JSONArray();
			for(int i=0;i<p.size();i++){
				JSONObject pet = new JSONObject();
				// Pets with a null name are left out of the body. For example, three rows where
				// one has a null name give a two-element pets array.
				if (p.get(i).getName()==null){
					continue;
				}
				// petId is sent only for pets that came from the server with a member_pet_id; pets
				// added from the footer have none, so the key is left out.
				if (p.get(i).getMember_pet_id()!=null){
					pet.put("petId", p.get(i).getMember_pet_id());
				}
				pet.put("name", p.get(i).getName());
				// speciesId and mark are added only when present, while the other pet fields are
				// always put, even when null.
				if (p.get(i).getSpecies_info()!=null)
				pet.put("speciesId", p.get(i).getSpecies_info().getSpecies_id());
				pet.put("sex", p.get(i).getSex());
				pet.put("birthday", p.get(i).getBirthday());
				if (p.get(i).getMark()!=null)
				pet.put("mark", p.get(i).getMark());
				pet.put("nextVaccineTime", p.get(i).getVaccine());
				pet.put("nextRepellentTime", p.get(i).getRepellent());
				pet.put("nextVaccineIsNotice", p.get(i).getVaccineNotice());
				pet.put("nextRepellentIsNotice", p.get(i).getRepellentNotice());
				pets.put(pet);
			}
			vipObj.put("pets", pets);
		}else{//姓名为空时
			ToasUtils.toastLong(this, "请输入姓名！");
			return;
		}
		// On status 0 it shows a success toast, opens the member details and closes this screen;
		// on any other status the user stays here with their edits.
		MemberHttp.updateMember(EditMemberActivity.this,vipObj, new ReListener(this) {
			@Override
			public void result(int status, Object data) {
				super.result(status, data);
				if (status == 0) {
					ToasUtils.toastShort(EditMemberActivity.this, "保存成功！");
					ActivityJump.toActivityWith(EditMemberActivity.this, VipDetailsActivity.class, memberId);
					finish();
				}
			}
		});
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no result intent there is nothing to apply, so the request code is not examined.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 3:
			String name = data.getStringExtra("name");
			String species_id = data.getStringExtra("species_id");
			String type = data.getStringExtra("type");
			SpeciesMsg speciesMsg = new SpeciesMsg();
			speciesMsg.setType(type);
			speciesMsg.setSpecies_id(species_id);
			speciesMsg.setName(name);
			// Replaces the species of the row stored in typePos, redraws the list, and enables the
			// save button in orange.
			petsList.get(typePos).setSpecies_info(speciesMsg);
			petsAdapter.notifyDataSetChanged();
			rl_editMember_save.setClickable(true);
			rl_editMember_save.setBackgroundResource(R.color.Orange);
			break;

		default:
			break;
		}


	}





	/**
	 * For the handled tag, cancelling leaves for the details screen without saving, while
	 * confirming runs the same save path as the save button.
	 */
	@Override
	public void cancelCallBack(String tag) {
		switch (tag) {
		case "修改":
			ActivityJump.toActivityWith(this, VipDetailsActivity.class,
					memberId);
			finish();
			break;
		}
	}

	@Override
	public void entryCallBack(String tag) {
		switch (tag) {
		case "修改":
			upDataMember();
			break;
		}

	}

	/**
	 * The hardware back key finishes at once, without the reminder dialog or the jump to the
	 * details screen, and returns true to consume the event.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics page tracking and session timing, paired with the calls in onPause.
		MobclickAgent.onPageStart("编辑会员界面"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		// 添加广播接收者接受的广播
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ADD_VIP");
		intentFilter.addAction("EDIT_MEMBER");
		editMemberBroadcast = new EditMemberBroadcast();
		// 注册广播
		broadcastManager.registerReceiver(editMemberBroadcast, intentFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("编辑会员界面"); // 保证 onPageEnd 在 onPause 之前调用
		MobclickAgent.onPause(this);
		broadcastManager.unregisterReceiver(editMemberBroadcast);
	}


	/**
	 * Only EDIT_MEMBER has an effect here; ADD_VIP is in the filter but is ignored by this switch.
	 */
	private class EditMemberBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
			case "EDIT_MEMBER":
				rl_editMember_save.setClickable(true);
				rl_editMember_save.setBackgroundResource(R.color.Orange);
				break;
			}
		}
	}
	

}
