/*
 * Shows a product report for one category over a day range the user picks. Two date labels open
 * one shared calendar popup. The picked date replaces either the start or the end bound, and each
 * accepted pick re-requests the report and rebuilds the list. onClick stores which label was
 * tapped in timePos before the popup answers, so the item listener knows which bound to change.
 * Both bounds begin as today, and no request is sent until the first accepted pick.
 */
package com.calritia.snailshop.fargment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ReportFormProductAdapter;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.dataBean.ReportFormProductMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.StatisticsHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.ToasUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductCustomFragment extends Fragment implements View.OnClickListener {

	private ListView lv_reportFormProduct_custom;
	private ArrayList<ReportFormProductMsg> reportFormProductMsgList;
	private ReportFormProductAdapter reportFormProductAdapter;
	/**
	 * Read from the fragment arguments in onCreateView and sent with every report request.
	 */
	private String categoryId;
	/**
	 * Both bounds are yyyy-MM-dd strings. They are changed only by the popup listener, which puts
	 * back the old value when a pick would place the start after the end.
	 */
	private String endTime;
	private String startTime;
	/**
	 * 1 means the start label and 2 the end label; any other value makes a pick do nothing but
	 * close the popup.
	 */
	private int timePos;// 记录点击的那个时间
	private TimePickerView pvTime;
	private TextView tv_reportFormProduct_chooseData;
	private TextView tv_reportFormProduct_nowData;
	/**
	 * One instance serves both labels, and it must exist before initView, which registers its
	 * listener.
	 */
	private CalendarPopup calendarPopup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_report_form_product_custom, container, false);
		calendarPopup = new CalendarPopup(getActivity());

		initView(view);
		initEvent();
		// getArguments() must be non-null here. No request is made at this point, so the list
		// stays empty until a date is picked.
		categoryId = getArguments().getString("categoryId");
		return view;
	}

	private void initEvent() {
		tv_reportFormProduct_chooseData.setOnClickListener(this);
		tv_reportFormProduct_nowData.setOnClickListener(this);
	}

	private void initView(View view) {

		lv_reportFormProduct_custom = (ListView) view.findViewById(R.id.lv_reportFormProduct_custom);
		tv_reportFormProduct_nowData = (TextView) view.findViewById(R.id.tv_reportFormProduct_nowData);
		tv_reportFormProduct_chooseData = (TextView) view.findViewById(R.id.tv_reportFormProduct_chooseData);
		startTime = DataUtils.getTime("yyyy-MM-dd");
		endTime = DataUtils.getTime("yyyy-MM-dd");
		tv_reportFormProduct_nowData.setText((DataUtils.getTime("yyyy年MM月dd日")));
		tv_reportFormProduct_chooseData.setText((DataUtils.getTime("yyyy年MM月dd日")));
		calendarPopup.setOnMyItemClickListener(new CalendarPopup.OnMyItemClickListener() {

			@Override
			public void onMyItemClick(String selectData) {
				switch (timePos) {
				case 1:
					// The new start is applied before the check so the comparison uses it;
					// oldStart lets it be restored.
					String oldStart = startTime;
					startTime = selectData;
					// 时间间隔判断
					int st,
					et;
					try {
						// Parsed stamps are compared, not strings: a start stamp of 200 against an
						// end stamp of 100 rejects the pick, while equal stamps (the same day)
						// pass. If parsing throws, the check is skipped and the pick is kept.
						st = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", startTime));
						et = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", endTime));
						if (st > et) {
							ToasUtils.toastShort(getActivity(), "开始时间不能大于结束时间！");
							startTime = oldStart;
							// Returning here skips the dismiss at the end, so the popup stays open
							// for another choice.
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// 显示选择的时间到控件上
					String chooseStar = null;
					try {
						// The yyyy-MM-dd pick is turned into a stamp and back to get the label's
						// 年月日 form; chooseStar stays null if parsing fails.
						chooseStar = DataUtils.dateToStamp("yyyy-MM-dd", selectData);
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
					tv_reportFormProduct_chooseData.setText(DataUtils.stampToDate("yyyy年MM月dd日", chooseStar));
					tv_reportFormProduct_chooseData.setTextColor(getResources().getColor(R.color.blackText));
					// 根据选择的时间 查找求相应数值
					reportProductByCategoryId();
					break;

				case 2:
					String oldEnd = endTime;
					endTime = selectData;
					// 时间间隔判断
					int st2,
					et2;
					try {
						st2 = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", startTime));
						et2 = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", endTime));
						// The same check from the end side; an end equal to the start is accepted.
						if (et2 < st2) {
							ToasUtils.toastShort(getActivity(), "结束时间不能小于开始时间！");
							endTime = oldEnd;
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// 显示选择的时间到控件上
					String chooseEnd = null;
					try {
						chooseEnd = DataUtils.dateToStamp("yyyy-MM-dd", selectData);
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
					tv_reportFormProduct_nowData.setText(DataUtils.stampToDate("yyyy年MM月dd日", chooseEnd));
					tv_reportFormProduct_nowData.setTextColor(getResources().getColor(R.color.blackText));

					// 根据选择的时间 查找求相应数值
					reportProductByCategoryId();
					break;
				default:
					break;
				}
				// Reached after an accepted pick or an unknown timePos.
				calendarPopup.dismiss();
			}
		});

	}

	/**
	 * Formats a Date with the same 年月日 pattern the labels use, building a new SimpleDateFormat on
	 * each call.
	 */
	public static String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		return format.format(date);
	}

	/**
	 * 按小类获取商品列表
	 */
	private void reportProductByCategoryId() {
		// Widens the days to whole days, from midnight to the last second, so a range of one day
		// still covers that day.
		String sTime = startTime + " 00:00:00";
		String eTime = endTime + " 23:59:59";
		try {
			// If a conversion throws, that variable keeps its date-time text, and that text is
			// what gets sent.
			sTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", sTime);
			eTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", eTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		StatisticsHttp.reportProductByCategoryId(CustomApp.shopId, sTime, eTime, categoryId, new ReListener(getActivity()) {
			@Override
			public void result(int code, Object result) {
				// Only code 0 with a non-null result rebuilds the list, and the result is cast to
				// JSONArray.
				if (code == 0) {
					if (null == result) {
						// This early return also skips super.result.
						return;
					}
					JSONArray data = (JSONArray) result;
					// A new list and a new adapter replace the old ones on each response, so
					// earlier rows are not kept.
					reportFormProductMsgList = new ArrayList<>();
					for (int i = 0; i < data.length(); i++) {
						JSONObject productObj = JsUtils.getJsobjectByPosition(data, i);
						ReportFormProductMsg reportFormProductMsg = new ReportFormProductMsg();
						reportFormProductMsg.setCreated(JsUtils.getValueByName("created", productObj));
						reportFormProductMsg.setOut_price(JsUtils.getValueByName("out_price", productObj));
						reportFormProductMsg.setMember_id(JsUtils.getValueByName("member_id", productObj));
						reportFormProductMsg.setOrder_id(JsUtils.getValueByName("order_id", productObj));
						reportFormProductMsg.setOrder_time(JsUtils.getValueByName("order_time", productObj));
						// The nested member object is optional; without it the row carries no
						// MemberMsg.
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
					lv_reportFormProduct_custom.setAdapter(reportFormProductAdapter);
				}
				// Passed on for every code, including the nonzero ones the list ignores.
				super.result(code, result);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reportFormProduct_chooseData:
			// timePos is set just after the popup is shown, and the popup's listener reads it when
			// a date is chosen.
			calendarPopup.showPopupWindow(tv_reportFormProduct_chooseData, getActivity());
			timePos = 1;
			break;
		case R.id.tv_reportFormProduct_nowData:
			calendarPopup.showPopupWindow(tv_reportFormProduct_nowData, getActivity());
			timePos = 2;
			break;
		default:
			break;
		}
	}
}
