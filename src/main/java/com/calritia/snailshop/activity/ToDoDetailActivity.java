package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.dataBean.TaskMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.TaskHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToDoDetailActivity extends Activity implements View.OnClickListener {
	/**
	 * Filled in place by setDataFromJSon and read by initData, both of which run inside a
	 * successful getTask callback.
	 */
	private TaskMsg taskMsg = new TaskMsg();
	/**
	 * Collects the executing clerks in response order; setDataFromJSon only appends to it.
	 */
	private ArrayList<ClerkMsg> clerkMsgList = new ArrayList<ClerkMsg>();

	private RelativeLayout rl_tododetail_content;
	private RelativeLayout rl_tododetail_pet1, rl_tododetail_pet2,
			rl_tododetail_pet3;
	private LinearLayout ll_tododetail_delete, ll_tododetail_compelet,
			ll_tododetail_member;
	private ImageView iv_tododetail_heade, iv_tododetail_type,
			iv_tododetail_pethead1, iv_tododetail_pethead2,
			iv_tododetail_pethead3;
	private TextView tv_tododetail_name, tv_tododetail_phone,
			tv_tododetail_petname1, tv_tododetail_petname2,
			tv_tododetail_petname3, tv_tododetail_type, tv_tododetail_time,
			tv_tododetail_mark, tv_tododetail_clerk;
	private ImageView iv_tododetail_back;
	private RelativeLayout rl_tododetail_show;
	private LinearLayout ll_tododetail_pet;
	private RelativeLayout rl_tododetail_Status;
	private AVLoadingIndicatorView av_todo_detail;
	/**
	 * Holds the id from the intent until the server response replaces it with its own task_id,
	 * before any status update uses it.
	 */
	private String taskId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.backgurangde);// 通知栏所需颜色
		}
		setContentView(R.layout.activity_to_do_detail);
		// All view lookups need activity_to_do_detail to be the content view already, which is why
		// setContentView comes first.
		initView();
		initEvent();
		
		taskId = getIntent().getExtras().getString("task_id");
		getTask(taskId);
	}

	/**
	 * When the member has no name, the member block is hidden; type, time, clerks and mark are
	 * filled either way.
	 */
	private void initData(TaskMsg taskMsg, ArrayList<ClerkMsg> clerkMsgList) {
		if(taskMsg.getMember().getName()==null){
			ll_tododetail_member.setVisibility(View.GONE);
		}else{
			// Sex "1" picks the boy avatar; any other non-null value, including an empty one,
			// picks the girl avatar.
			if (taskMsg.getMember().getSex().equals("1")) {
				iv_tododetail_heade.setImageDrawable(getResources().getDrawable(
						R.drawable.on_vip_boy));
			} else {
				iv_tododetail_heade.setImageDrawable(getResources().getDrawable(
						R.drawable.on_vip_girl));
			}
			tv_tododetail_name.setText(taskMsg.getMember().getName());

			// CustomApp.customerPhone decides whether the real number or a masked placeholder is
			// shown.
			if (!CustomApp.customerPhone) {
				tv_tododetail_phone.setText("1** **** ****");
			} else {
				tv_tododetail_phone.setText(taskMsg.getMember().getPhone());
			}

			// An empty pet list hides the pet row and shows the alternate block instead. Otherwise
			// only the first pet's name is written.
			if (taskMsg.getMember().getPetsMsgList().size() == 0) {
				ll_tododetail_pet.setVisibility(View.GONE);
				rl_tododetail_show.setVisibility(View.VISIBLE);
			} else {
				tv_tododetail_petname1.setText(taskMsg.getMember()
						.getPetsMsgList().get(0).getName());
			}
		}
		// Types "1" to "4" each choose their own icon; any other value leaves the image as the
		// layout set it.
		switch (taskMsg.getType()) {
			case "1":
				iv_tododetail_type.setImageDrawable(getResources().getDrawable(
						R.drawable.cosmetology));
				break;
			case "2":
				iv_tododetail_type.setImageDrawable(getResources().getDrawable(
						R.drawable.foster));
				break;
			case "3":
				iv_tododetail_type.setImageDrawable(getResources().getDrawable(
						R.drawable.take));
				break;
			case "4":
				iv_tododetail_type.setImageDrawable(getResources().getDrawable(
						R.drawable.remind));
				break;
			default:
				break;
		}

		// action_time is a timestamp string, turned into text by DataUtils.stampToDate with the
		// given pattern.
		tv_tododetail_time.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm",
				taskMsg.getAction_time()));
		// Clerk names are joined with "、": one clerk gives "A" and three give "A、B、C". With no
		// clerks the name stays empty, so only the suffix shows.
		String name = "";
		for (int i = 0; i < clerkMsgList.size(); i++) {
			if (clerkMsgList.size() == 1) {
				name += clerkMsgList.get(i).getTruename();
			} else{
				if(i == 0){
					name = clerkMsgList.get(i).getTruename();
				}else {
					name += "、"+clerkMsgList.get(i).getTruename();
				}
			}
		}
		tv_tododetail_clerk.setText(name + "   执行");
		tv_tododetail_mark.setText(taskMsg.getMark());

	}

	private void getTask(String id) {
		// Unlike the list screen, ReListener.result runs here before the success branch.
		TaskHttp.getTask(CustomApp.shopId, id, new ReListener(this) {
			@Override
			public void result(int code, Object result) {
				super.result(code, result);
				if (code == 0) {
					JSONObject taskobj = ((JSONObject) result);
					taskId = JsUtils.getValueByName("task_id", taskobj);
					setDataFromJSon(taskMsg, clerkMsgList, taskobj);

					initData(taskMsg, clerkMsgList);
				}
			}
		});
	}

	/**
	 * The member is read only when "member" does not hold a non-empty array. In that case sex,
	 * name and phone are copied, along with every pet's name and sex. type, action_time and mark
	 * are always set. Each user's truename is appended as is, without the empty-name substitute
	 * the list screen uses.
	 */
	private void setDataFromJSon(TaskMsg taskMsg,
			ArrayList<ClerkMsg> clerkMsgList, JSONObject taskobj) {


		JSONObject memberobj = JsUtils.getJsobjectByName("member", taskobj);
		JSONArray memberArray = JsUtils.getjsonArrayByName("member", taskobj);

		if (memberArray == null || memberArray.length() == 0) {
			MemberMsg memberMsg = new MemberMsg();
			String member_sex = JsUtils.getValueByName("sex", memberobj);
			String member_name = JsUtils.getValueByName("name", memberobj);
			String member_phone = JsUtils.getValueByName("phone", memberobj);
			memberMsg.setSex(member_sex);
			memberMsg.setName(member_name);
			memberMsg.setPhone(member_phone);

			// 宠物
			JSONArray petArray = JsUtils.getjsonArrayByName("pets", memberobj);
			ArrayList<PetsMsg> petsMsgList = new ArrayList<PetsMsg>();

			if (petArray != null) {
				for (int i = 0; i < petArray.length(); i++) {
					PetsMsg petsMsg = new PetsMsg(1);
					JSONObject petobj = JsUtils.getJsobjectByPosition(petArray, i);
					petsMsg.setName(JsUtils.getValueByName("name", petobj));
					petsMsg.setSex(JsUtils.getValueByName("sex", petobj));
					petsMsgList.add(petsMsg);
				}
			}
			memberMsg.setPetsMsgList(petsMsgList);
			taskMsg.setMember(memberMsg);
		}


		String type = JsUtils.getValueByName("type", taskobj);
		String action_time = JsUtils.getValueByName("action_time", taskobj);
		String mark = JsUtils.getValueByName("mark", taskobj);
		taskMsg.setMark(mark);
		taskMsg.setType(type);
		taskMsg.setAction_time(action_time);

		// 执行
		JSONArray userArray = JsUtils.getjsonArrayByName("users", taskobj);
		if (userArray != null) {
			for (int i = 0; i < userArray.length(); i++) {
				ClerkMsg clerkMsg = new ClerkMsg();
				JSONObject userobj = JsUtils.getJsobjectByPosition(userArray, i);
				String user_name = JsUtils.getValueByName("truename", userobj);
				clerkMsg.setTruename(user_name);
				clerkMsgList.add(clerkMsg);
			}
		}
	}

	private void initEvent() {
		ll_tododetail_delete.setOnClickListener(this);
		ll_tododetail_compelet.setOnClickListener(this);
		iv_tododetail_back.setOnClickListener(this);
		ll_tododetail_delete.setOnClickListener(this);
		ll_tododetail_compelet.setOnClickListener(this);
	}

	private void initView() {
		rl_tododetail_content = (RelativeLayout) findViewById(R.id.rl_tododetail_content);
		rl_tododetail_pet1 = (RelativeLayout) findViewById(R.id.rl_tododetail_pet1);
		rl_tododetail_pet2 = (RelativeLayout) findViewById(R.id.rl_tododetail_pet2);
		rl_tododetail_pet3 = (RelativeLayout) findViewById(R.id.rl_tododetail_pet3);
		ll_tododetail_delete = (LinearLayout) findViewById(R.id.ll_tododetail_delete);
		ll_tododetail_compelet = (LinearLayout) findViewById(R.id.ll_tododetail_compelet);

		iv_tododetail_heade = (ImageView) findViewById(R.id.iv_tododetail_heade);
		iv_tododetail_type = (ImageView) findViewById(R.id.iv_tododetail_type);
		iv_tododetail_pethead1 = (ImageView) findViewById(R.id.iv_tododetail_pethead1);
		iv_tododetail_pethead2 = (ImageView) findViewById(R.id.iv_tododetail_pethead2);
		iv_tododetail_pethead3 = (ImageView) findViewById(R.id.iv_tododetail_pethead3);

		tv_tododetail_name = (TextView) findViewById(R.id.tv_tododetail_name);
		tv_tododetail_phone = (TextView) findViewById(R.id.tv_tododetail_phone);
		tv_tododetail_petname1 = (TextView) findViewById(R.id.tv_tododetail_petname1);
		tv_tododetail_petname2 = (TextView) findViewById(R.id.tv_tododetail_petname2);
		tv_tododetail_petname3 = (TextView) findViewById(R.id.tv_tododetail_petname3);

		tv_tododetail_type = (TextView) findViewById(R.id.tv_tododetail_type);
		tv_tododetail_time = (TextView) findViewById(R.id.tv_tododetail_time);
		tv_tododetail_mark = (TextView) findViewById(R.id.tv_tododetail_mark);

		iv_tododetail_back = (ImageView) findViewById(R.id.iv_tododetail_back);

		ll_tododetail_member = (LinearLayout) findViewById(R.id.ll_tododetail_member);
		tv_tododetail_clerk = (TextView) findViewById(R.id.tv_tododetail_clerk);
		rl_tododetail_show = (RelativeLayout) findViewById(R.id.rl_tododetail_show);
		ll_tododetail_pet = (LinearLayout) findViewById(R.id.ll_tododetail_pet);
		rl_tododetail_Status = (RelativeLayout) findViewById(R.id.rl_tododetail_Status);
		av_todo_detail = (AVLoadingIndicatorView) findViewById(R.id.av_todo_detail);
	}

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
	 * Delete sends status "3" and complete sends "2". Both show the indicator, which only a
	 * successful update hides.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_tododetail_back:
				finish();
				break;
			case R.id.ll_tododetail_delete:
				av_todo_detail.smoothToShow();
				updateStatus("3");
				break;
			case R.id.ll_tododetail_compelet:
				av_todo_detail.smoothToShow();
				updateStatus("2");
				break;
			default:
				break;
		}
	}

	private void updateStatus(String status) {
		TaskHttp.updateStatus(CustomApp.shopId, status, taskId,
				new ReListener(this) {
					@Override
					public void result(int code, Object result) {
						super.result(code, result);
						if (code == 0) {
							av_todo_detail.smoothToHide();
							rl_tododetail_Status.setVisibility(View.GONE);
							ActivityJump.toActivity(ToDoDetailActivity.this,
									ToDoActivity.class);
							finish();
						}
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start/end and resume/pause calls are paired across onResume and onPause under this
		// screen's own page label.
		MobclickAgent.onPageStart("待办详情界面");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("待办详情界面");
		MobclickAgent.onPause(this);
	}
}
