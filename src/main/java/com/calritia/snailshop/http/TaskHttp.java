/*
 * Wraps the backend's follow-up task endpoints as static calls that list, create, fetch and update
 * tasks for a shop. Each method puts its arguments into RequestParams, sets the token and
 * Client-Version headers on a shared client, and sends a GET for reads or a POST for changes. The
 * handler parses the JSON body and makes one listener call. Code 0 passes data as a JSON object,
 * and other codes pass the code with the message. Parse and transport failures both give 5001 with
 * a fixed network-error text.
 */
package com.calritia.snailshop.http;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.utils.JsUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Like the statistics wrapper, keeps its own static client, so headers set here persist for every
 * later task request but are separate from the other class's client.
 */
public class TaskHttp {
	/**
	 * Shared by all four methods; each call rewrites token and Client-Version on it before
	 * sending.
	 */
	public static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * 跟进列表
	 * 
	 * @param shopId
	 * @param status
	 * @param page
	 * @param reListener
	 */
	public static void getTaskList(String shopId, String status, int page,
			final ReListener reListener) {
		String url = "https://backend.shopservice.example/v2/Task/getList";
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("status", status);
		// page is passed as an int, and RequestParams stores its text form, so page 2 goes out as
		// page=2 in the query string.
		requestParams.put("page", page);
		client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				// The else branch keeps code parsing away from a null object, so a body that
				// yields no JSONObject produces exactly one 5001 callback and nothing more.
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				} else {
					int code = JsUtils.getIntByName("code", jsonObject);
					if (code >= 0) {// 返回信息
						if (code == 0) {

							reListener
									.result(0,
											JsUtils.getJsobjectByName("data",
													jsonObject));

						} else {
							// Positive non-zero codes pass the message through getValueByName, the
							// same helper the negative branch uses, so both error cases deliver
							// the message in one form.
							reListener.result(JsUtils.getIntByName("code",
									jsonObject), JsUtils.getValueByName(
									"message", jsonObject));
						}
					} else {
						reListener.result(code, JsUtils.getValueByName("message", jsonObject));
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				// Any transport failure, including an HTTP status the handler treats as an error,
				// is reported as 5001 without the status or body.
				reListener.result(5001, "网络错误");
			}
		});
	}

	/**
	 * 创建任务跟进
	 * 
	 * @param shopId
	 * @param memberId
	 * @param type
	 * @param actionTime
	 * @param mark
	 * @param userIds
	 * @param reListener
	 */
	public static void createTask(String shopId, String memberId, String type,
			String actionTime, String mark, String userIds,
			final ReListener reListener) {
		String url = "https://backend.shopservice.example/v2/Task/create";
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("memberId", memberId);
		requestParams.put("type", type);
		requestParams.put("actionTime", actionTime);
		requestParams.put("mark", mark);
		// userIds is sent as a single string value, so several ids must already be joined by the
		// caller in whatever form the server accepts.
		requestParams.put("userIds", userIds);
		client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);
		// Sends a POST, so AsyncHttpClient encodes the params as a form body instead of appending
		// them to the URL.
		client.post(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				} else {
					int code = JsUtils.getIntByName("code", jsonObject);
					if (code >= 0) {// 返回信息
						if (code == 0) {

							reListener
									.result(0,
											JsUtils.getJsobjectByName("data",
													jsonObject));

						} else {
							reListener.result(JsUtils.getIntByName("code",
									jsonObject), JsUtils.getValueByName(
									"message", jsonObject));
						}
					} else {
						reListener.result(code, JsUtils.getValueByName("message", jsonObject));
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}
		});
	}

	/**
	 * Fetches a single task by taskId within a shop with a GET, and passes data as a JSON object
	 * on code 0.
	 */
	public static void getTask(String shopId, String taskId,
			final ReListener reListener) {
		String url = "https://backend.shopservice.example/v2/Task/getById";
		RequestParams requestParams = new RequestParams();
		requestParams.put("taskId", taskId);
		requestParams.put("shopId", shopId);
		client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				} else {
					int code = JsUtils.getIntByName("code", jsonObject);
					if (code >= 0) {// 返回信息
						if (code == 0) {

							reListener.result(0,
									JsUtils.getJsobjectByName("data",
											jsonObject));

						} else {
							reListener.result(JsUtils.getIntByName("code",
									jsonObject), JsUtils.getValueByName(
									"message", jsonObject));
						}
					} else {
						reListener.result(code, JsUtils.getValueByName("message", jsonObject));
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}
		});

	}

	/**
	 * 修改状态
	 * 
	 * @param shopId
	 * @param status
	 * @param taskId
	 * @param reListener
	 */
	public static void updateStatus(String shopId, String status, String taskId,
			final ReListener reListener) {
		String url = "https://backend.shopservice.example/v2/Task/updateStatus";
		RequestParams requestParams = new RequestParams();
		requestParams.put("taskId", taskId);
		requestParams.put("shopId", shopId);
		requestParams.put("status", status);
		client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);
		// Status changes are sent as a POST form body with taskId, shopId and status; the response
		// is handled exactly like createTask's.
		client.post(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				} else {
					int code = JsUtils.getIntByName("code", jsonObject);
					if (code >= 0) {// 返回信息
						if (code == 0) {

							reListener
									.result(0,
											JsUtils.getJsobjectByName("data",
													jsonObject));

						} else {
							reListener.result(JsUtils.getIntByName("code",
									jsonObject), JsUtils.getValueByName(
									"message", jsonObject));
						}
					} else {
						reListener.result(code, JsUtils.getValueByName("message", jsonObject));
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}
		});
	}
}
