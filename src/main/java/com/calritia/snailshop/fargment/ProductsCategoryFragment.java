/*
 * Shows a small-category list and redraws it when a local broadcast with action TAG arrives. The
 * same TAG string is both the argument key for the category names and the broadcast action. The
 * receiver is registered in onResume at most once per instance, because of the null check, and
 * unregistered in onDestroy. onReceive only asks the shared static adapter to redraw.
 */
package com.calritia.snailshop.fargment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.SmallCategoryAdapter;

import java.util.ArrayList;

public class ProductsCategoryFragment extends Fragment {
	/**
	 * Serves both as the argument key for the string list and as the broadcast action.
	 */
	public static final String TAG = "ADD_SMALL_CATEGORY";
	private ListView lv_productcate_fragmet;
	private TextView tv_productcate_fragmet;
	private ArrayList<String> smallCategorys;
	public LocalBroadcastManager broadcastManager; // 广播接收者管理类
	protected AddSmallCategoryBroadcast receiver;
	/**
	 * Static, so it is shared by every instance; it must be set elsewhere before a broadcast
	 * arrives.
	 */
	public static SmallCategoryAdapter smallCategoryAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_small_category, container, false);

		lv_productcate_fragmet = (ListView) view.findViewById(R.id.lv_productcate_fragmet);
		tv_productcate_fragmet = (TextView) view.findViewById(R.id.tv_productcate_fragmet);
		smallCategorys = getArguments().getStringArrayList(TAG);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 获取本地广播管理器
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// 创建intents-filter过滤对象，并且添加频道标识
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(TAG);
		// 注册广播接收者
		if (receiver == null) {
			receiver = new AddSmallCategoryBroadcast();
			broadcastManager.registerReceiver(receiver, intentFilter);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the single registration made in onResume.
		broadcastManager.unregisterReceiver(receiver);
	}

	public class AddSmallCategoryBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The intent is not read; the adapter's data must already hold the change before this
			// redraw.
			smallCategoryAdapter.notifyDataSetChanged();
		}

	}
}
