/*
 * Shows the category product report without a chosen range and loads it once from onCreateView.
 * The response is turned into rows the same way as in the month and custom screens. Each array
 * item becomes a ReportFormProductMsg, with an optional nested member.
 */
package com.calritia.snailshop.fargment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ReportFormProductAdapter;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.dataBean.ReportFormProductMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.StatisticsHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductTotalFragment extends Fragment {

	private ListView lv_reportFormProduct;
	private ArrayList<ReportFormProductMsg> reportFormProductMsgList;
	private ReportFormProductAdapter reportFormProductAdapter;
	private String categoryId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_report_form_product, container, false);
		initView(view);
		// Must be read before the request below, which sends it; getArguments() must be non-null.
		categoryId = getArguments().getString("categoryId");
		reportProductByCategoryId();
		return view;
	}

	private void initView(View view) {
		lv_reportFormProduct = (ListView) view.findViewById(R.id.lv_reportFormProduct);

	}

	/**
	 * 按小类获取商品列表
	 */
	private void reportProductByCategoryId() {
		String startTime = "1990年1月1日 00:00:00";
		String endTime = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");

		try {
			DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", startTime);
			DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The shop id comes from CustomApp.shopId, and both time arguments are passed as empty
		// strings.
		StatisticsHttp.reportProductByCategoryId(CustomApp.shopId, "", "", categoryId, new ReListener(getActivity()) {
			@Override
			public void result(int code, Object result) {
				// The list is rebuilt only for code 0 with a non-null result, which is cast to
				// JSONArray.
				if (code == 0) {
					if (null == result) {
						return;
					}
					JSONArray data = (JSONArray) result;
					// Each response starts a new list, so rows from an earlier load are dropped.
					reportFormProductMsgList = new ArrayList<>();
					for (int i = 0; i < data.length(); i++) {
						JSONObject productObj = JsUtils.getJsobjectByPosition(data, i);
						ReportFormProductMsg reportFormProductMsg = new ReportFormProductMsg();
						reportFormProductMsg.setCreated(JsUtils.getValueByName("created", productObj));
						reportFormProductMsg.setOut_price(JsUtils.getValueByName("out_price", productObj));
						reportFormProductMsg.setMember_id(JsUtils.getValueByName("member_id", productObj));
						reportFormProductMsg.setOrder_id(JsUtils.getValueByName("order_id", productObj));
						reportFormProductMsg.setOrder_time(JsUtils.getValueByName("order_time", productObj));
						// A row without a member object gets no MemberMsg.
						JSONObject memberObj = JsUtils.getJsobjectByName("member", productObj);
						if (null != memberObj) {
							MemberMsg memberMsg = new MemberMsg();
							memberMsg.setName(JsUtils.getValueByName("name", memberObj));
							memberMsg.setMember_id(JsUtils.getValueByName("member_id", memberObj));
							memberMsg.setSex(JsUtils.getValueByName("sex", memberObj));
							reportFormProductMsg.setMemberMsg(memberMsg);
						}

						reportFormProductMsgList.add(reportFormProductMsg);
					}
					reportFormProductAdapter = new ReportFormProductAdapter(getActivity(), reportFormProductMsgList);
					// The list view was found in initView before the request was sent, so it is
					// set by the time this runs.
					lv_reportFormProduct.setAdapter(reportFormProductAdapter);
				}
				// Called for every code except a code 0 with a null result, which returned
				// earlier.
				super.result(code, result);
			}
		});

	}
}
