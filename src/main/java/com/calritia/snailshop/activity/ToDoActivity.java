package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ToDoAdapter;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.dataBean.SpeciesMsg;
import com.calritia.snailshop.dataBean.TaskMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.TaskHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToDoActivity extends Activity implements View.OnClickListener {
	private ImageView iv_back, iv_add;
	private ListView mlistview;
	private RefreshableView refreshableView;
	private Handler handler;

	// 数据
	private ArrayList<TaskMsg> data = new ArrayList<TaskMsg>();
	private ToDoAdapter mtodoAdapter;
	/**
	 * This page is sent with each request. It is overwritten from the response's pager and reset
	 * to 1 before a refresh.
	 */
	private int currentPage = 1;
	private int pageCount;
	/**
	 * Status filter sent to TaskHttp.getTaskList; nothing in this class changes it from "1".
	 */
	private String status = "1";
	private AVLoadingIndicatorView av_todo;
	private ImageView iv_itemto_yiwancheng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_todo);
		// The translucent status bar needs API 19, which matches the @TargetApi(19) on
		// setTranslucentStatus. The tint manager then paints the bar with the app colour.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.backgurangde);// 通知栏所需颜色
		}
		initView();
		initEvent();
		// The loading indicator stays visible until a successful response hides it in getData.
		av_todo.smoothToShow();
		getData();

		// The handler is assigned only after the first load has started. Refresh posts to it, so
		// it has to exist before any pull gesture can fire.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Message 0 means a full reload. The page goes back to 1, the list is emptied and
				// the adapter is told before getData refills it, so the list shows blank while
				// waiting.
				if (msg.what == 0) {
					currentPage = 1;
					data.clear();
					if (mtodoAdapter != null) {
						mtodoAdapter.notifyDataSetChanged();
					}
					getData();
				}
			}

		};
	}

	/**
	 * Requests currentPage. On code 0 it takes pageCount and currentPage from the "pager" object,
	 * appends the parsed "tasks" to data and binds a fresh adapter over it. Every outcome, success
	 * or not, is then passed on to ReListener.result.
	 */
	private void getData() {
		TaskHttp.getTaskList(CustomApp.shopId, status, currentPage,
				new ReListener(this) {
					@Override
					public void result(int code, Object result) {
						if (code == 0) {
							JSONObject pager = JsUtils.getJsobjectByName(
									"pager", (JSONObject) result);
							pageCount = JsUtils.getIntByName("pageCount", pager);
							currentPage = JsUtils.getIntByName("currentPage",
									pager);
							JSONArray tasks = JsUtils.getjsonArrayByName(
									"tasks", (JSONObject) result);
							setDataFromJSon(data, tasks);

							mtodoAdapter = new ToDoAdapter(context, data);
							mlistview.setAdapter(mtodoAdapter);
							av_todo.hide();
						}
						super.result(code, result);
					}

				});
	}

	/**
	 * Appends one TaskMsg per element of tasks, in array order, without clearing the list first.
	 * Each user becomes a ClerkMsg. The member's name and first pet are read only when no array is
	 * found under "member".
	 */
	private void setDataFromJSon(ArrayList<TaskMsg> data, JSONArray tasks) {
		for (int i = 0; i < tasks.length(); i++) {
			JSONObject taskObj = JsUtils.getJsobjectByPosition(tasks, i);
			TaskMsg item = new TaskMsg();

			String type = JsUtils.getValueByName("type", taskObj);
			String action_time = JsUtils.getValueByName("action_time", taskObj);
			String mark = JsUtils.getValueByName("mark", taskObj);
			String task_id = JsUtils.getValueByName("task_id", taskObj);

			// 员工
			ArrayList<ClerkMsg> clerkMsgList = new ArrayList<ClerkMsg>();
			JSONArray users = JsUtils.getjsonArrayByName("users", taskObj);
			if (users != null) {
				for (int j = 0; j < users.length(); j++) {
					JSONObject userObj = JsUtils.getJsobjectByPosition(users, j);
					ClerkMsg clerkMsg = new ClerkMsg();
					String user_id = JsUtils.getValueByName("user_id", userObj);
					String truename = JsUtils.getValueByName("truename", userObj);
					// An empty truename is shown with a fixed label instead of a blank.
					if(truename.equals("")){
						clerkMsg.setTruename("店长");
					}else {
						clerkMsg.setTruename(truename);
					}

					clerkMsg.setUser_id(user_id);
					clerkMsgList.add(clerkMsg);
				}
			}

			// 宠主
			JSONArray memberArray = JsUtils.getjsonArrayByName("member", taskObj);
			JSONObject memberObj = JsUtils.getJsobjectByName("member", taskObj);
			MemberMsg memberMsg = new MemberMsg();
			// When an array is found under "member", the name and pet fields are skipped and the
			// MemberMsg stays as constructed.
			if (memberArray == null) {
				String member_name = JsUtils.getValueByName("name", memberObj);
				memberMsg.setName(member_name);
				// 宠物
				JSONArray petArray = JsUtils.getjsonArrayByName("pets", memberObj);
				PetsMsg petsMsg = new PetsMsg(i);
				// No pets or an empty pets array gives an empty pet name. Otherwise only index 0
				// is read, together with its species type from species_info.
				if(petArray == null || petArray.length() == 0){
					petsMsg.setName("");
				}else{
				JSONObject petObj = JsUtils.getJsobjectByPosition(petArray, 0);
				String pet_name = JsUtils.getValueByName("name", petObj);
				JSONObject species_info = JsUtils.getJsobjectByName(
						"species_info", petObj);
				SpeciesMsg speciesMsg = new SpeciesMsg();
				String pet_type = JsUtils.getValueByName("type", species_info);
				speciesMsg.setType(pet_type);
				petsMsg.setSpecies_info(speciesMsg);
				petsMsg.setName(pet_name);
				}
				memberMsg.setPetsMsg(petsMsg);
			}

			item.setTask_id(task_id);
			item.setType(type);
			item.setAction_time(action_time);
			item.setMark(mark);
			item.setMember(memberMsg);
			item.setUsers(clerkMsgList);

			data.add(item);
		}
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Only the translucent-status bit is touched and other window flags are kept. Turning it
		// on ORs the bit in; turning it off ANDs the flags with its complement.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private void initEvent() {
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_itemto_yiwancheng.setOnClickListener(this);

		refreshableView.setOnRefreshListener(
				new RefreshableView.PullToRefreshListener() {
					@Override
					public void onRefresh() {
						Refresh();
					}
				}, refreshableView.getId());

		mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(ToDoActivity.this,
						ToDoDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("task_id", data.get(position).getTask_id());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Waits 800 ms on the calling thread, posts the reload message, then ends the pull animation.
	 * The reload itself runs when the handler processes message 0.
	 */
	private void Refresh() {
		try {
			Thread.sleep(800L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
		refreshableView.finishRefreshing();
	}

	private void initView() {
		refreshableView = (RefreshableView) findViewById(R.id.refrelash_todo);
		mlistview = (ListView) findViewById(R.id.lv_todo);
		iv_back = (ImageView) findViewById(R.id.iv_todo_back);
		iv_add = (ImageView) findViewById(R.id.iv_todo_add);
		av_todo = (AVLoadingIndicatorView) findViewById(R.id.av_todo);
		iv_itemto_yiwancheng = (ImageView) findViewById(R.id.iv_itemto_yiwancheng);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_todo_back:
				this.finish();
				break;
			case R.id.iv_todo_add:
				ActivityJump.toActivity(this, NewToDoActivity.class);
				break;
			case R.id.iv_itemto_yiwancheng:
				ActivityJump.toActivity(this, CompletedTaskActivity.class);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen directly and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start/end and resume/pause calls are paired across onResume and onPause under the
		// same page label.
		MobclickAgent.onPageStart("待办事项界面");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("待办事项界面");
		MobclickAgent.onPause(this);
	}
}
