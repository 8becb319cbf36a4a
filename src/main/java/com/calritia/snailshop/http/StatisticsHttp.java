/*
 * Wraps the shop statistics endpoints of the backend as static calls that each send one
 * asynchronous GET and report back through a ReListener. Every method follows the same path: it
 * fills RequestParams with the shop id and a start/end time range, sometimes adding a member or
 * category id, sets headers on the one shared client, and sends the request. The response handler
 * parses the body as JSON and turns it into a single listener call. Code 0 yields the data field,
 * and other codes yield the server's message. Transport failures yield 5001 with a fixed
 * network-error text. Callers must choose their data type per method, because some endpoints have
 * data read as a JSON array and others as a JSON object.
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
 * Keeps no per-call state of its own; the one static client is shared by every method, so each
 * header added to it stays stored there and goes out with all later requests made through it.
 */
public class StatisticsHttp {
	/**
	 * Shared AsyncHttpClient; because it is static, every method below writes its token and
	 * Client-Version headers into the same header map, each call overwriting the previous values.
	 */
	public static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * 自己门店所有店员日志
	 * 
	 * [地址]/Statistics/getShopLoadedLogs
	 * 
	 * @param shopId
	 * @param startTime
	 * @param endTime
	 * @param reListener
	 */
	public static void getShopLoadedLogs(String shopId, String startTime,
			String endTime, final ReListener reListener) {
		// A fresh RequestParams object is built per call; for a GET, AsyncHttpClient appends these
		// entries to the URL as a query string, e.g. ?shopId=12&startTime=...&endTime=...
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		// The token is read from CustomApp at call time, so a token replaced after login is used
		// by the next request; only this header is set here, and any Client-Version value already
		// stored on the shared client by another method is still sent.
		client.addHeader("token", CustomApp.token);
		String url = "https://backend.shopservice.example/v2/Statistics/getShopLoadedLogs";
		// The request runs asynchronously: this method returns at once, and the listener is called
		// later from exactly one of the two handler callbacks below.
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				// Any transport failure, including an HTTP status of 300 or above as
				// TextHttpResponseHandler routes it, reaches the listener as code 5001 with a
				// fixed network-error text; neither the status code nor the body is forwarded.
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				// Turns the raw body into a JSONObject through JsUtils; a null result is reported
				// to the listener the same way as a network failure.
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				// The envelope's code field picks the branch. For example, {"code":0,"data":[...]}
				// leads to result(0, data). A body like {"code":2,"message":...} leads to
				// result(2, message). A negative code takes the last branch.
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						// For the shop log endpoint, data is read as a JSON array, so the listener
						// receives the array itself rather than an object.
						reListener.result(0,
								JsUtils.getjsonArrayByName("data", jsonObject));

					} else {
						// Reads code again from the same object, so it equals the value tested
						// above, and reads message through getJsobjectByName; the negative branch
						// below reads message through getValueByName instead, so the message
						// argument comes from a different helper in the two error branches.
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					// Negative codes are forwarded unchanged together with the message, so the
					// listener sees the server's own value rather than 5001.
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});

	}

	/**
	 * 按天分组的订单列表
	 * 
	 * /v2/Statistics/getOrderListGroupByDay
	 * 
	 * @param shopId
	 * @param startTime
	 * @param endTime
	 * @param reListener
	 */
	public static void getOrderListGroupByDay(String shopId, String startTime,
			String endTime, final ReListener reListener) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		client.addHeader("token", CustomApp.token);
		// Unlike getShopLoadedLogs, this call also sets Client-Version, which replaces any earlier
		// value for that header on the shared client and stays in place for later calls.
		client.addHeader("Client-Version", CustomApp.Client_Version);
		String url = "https://backend.shopservice.example/v2/Statistics/getOrderListGroupByDay";
		// Same query parameters as the shop log request; only the endpoint path and the extra
		// header differ.
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						// The per-day order groups arrive under data and are read as a JSON array,
						// so listeners for this call must expect an array.
						reListener.result(0,
								JsUtils.getjsonArrayByName("data", jsonObject));

					} else {
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});

	}

	/**
	 * 可结算总金额和销售总金额
	 * 
	 * v2/Statistics/findSaleCount
	 * 
	 * @param shopId
	 * @param startTime
	 * @param endTime
	 * @param memberId
	 * @param reListener
	 */
	public static void findSaleCount(String shopId, String startTime,
			String endTime, String memberId, final ReListener reListener) {
		// Only the shop id and the time range go into the query; findmemberSaleCount calls the
		// same endpoint URL with memberId added as a further parameter.
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		String url = "https://backend.shopservice.example/v2/Statistics/findSaleCount";
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						// Here data is read as a single JSON object rather than an array, so the
						// listener gets an object for a successful response.
						reListener.result(0,
								JsUtils.getJsobjectByName("data", jsonObject));

					} else {
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});

	}

	/**
	 * Sends the same findSaleCount request as findSaleCount, with one more query entry for
	 * memberId, and handles the response the same way, passing data as a JSON object on code 0.
	 */
	public static void findmemberSaleCount(String shopId, String startTime,
			String endTime, String memberId, final ReListener reListener) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		requestParams.put("memberId", memberId);
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		// Same URL as findSaleCount; the added memberId query parameter is the only difference in
		// the request.
		String url = "https://backend.shopservice.example/v2/Statistics/findSaleCount";
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						reListener.result(0,
								JsUtils.getJsobjectByName("data", jsonObject));

					} else {
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});

	}

	/**
	 * 按天统计销售总金额和制作成本
	 * 
	 * /v2/Statistics/findSale
	 * 
	 * @param shopId
	 * @param startTime
	 * @param endTime
	 * @param memberId
	 * @param reListener
	 */
	public static void findSale(String shopId, String startTime,
			String endTime, String memberId, final ReListener reListener) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		// The query parameters match findSaleCount, but this endpoint's data is read as a JSON
		// array in the handler below.
		String url = "https://backend.shopservice.example/v2/Statistics/findSale";
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						// On code 0 the listener receives data as a JSON array, in contrast to the
						// object that findSaleCount passes.
						reListener.result(0,
								JsUtils.getjsonArrayByName("data", jsonObject));

					} else {
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});
	}

	/**
	 * 某会员的销售总金额和制作成本
	 * 
	 * 
	 * v2/Statistics/findSale
	 * 
	 * @param shopId
	 * @param startTime
	 * @param endTime
	 * @param memberId
	 * @param reListener
	 */
	public static void findmemberSale(String shopId, String startTime,
			String endTime, String memberId, final ReListener reListener) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		// memberId is the one query entry that separates this request from findSale; both hit the
		// same URL and read data as a JSON array.
		requestParams.put("memberId", memberId);
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		String url = "https://backend.shopservice.example/v2/Statistics/findSale";
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						reListener.result(0,
								JsUtils.getjsonArrayByName("data", jsonObject));

					} else {
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});
	}

	/**
	 * 有消费的会员数与非消费会员数
	 * 
	 * v2/Statistics/countSpendingMembersAndOtherMembers
	 * 
	 * @param shopId
	 * @param startTime
	 * @param endTime
	 * @param reListener
	 */

	public static void getCountMembers(String shopId, String startTime,
			String endTime, final ReListener reListener) {

		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		// Member-count endpoint; it takes the same three query parameters as the other statistics
		// calls.
		String url = "https://backend.shopservice.example/v2/Statistics/countSpendingMembersAndOtherMembers";
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						// On success data is read as a JSON object, so the listener receives one
						// object rather than a list.
						reListener.result(0,
								JsUtils.getJsobjectByName("data", jsonObject));

					} else {
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});
	}

	/**
	 * 
	 * 
	 * 按月统计
	 * /v2/Statistics/monthAmountAndSpending
	 * 
	 * @param shopId
	 * @param startTime
	 * @param endTime
	 * @param reListener
	 */
	public static void monthAmountAndSpending(String shopId, String startTime,
			String endTime, final ReListener reListener) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		// Month-based figures come from this endpoint with the same shop and time-range parameters
		// as the others.
		String url = "https://backend.shopservice.example/v2/Statistics/monthAmountAndSpending";
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						// data is read as a JSON object for this endpoint.
						reListener.result(0,
								JsUtils.getJsobjectByName("data", jsonObject));

					} else {
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});
	}

	/**
	 * 商品销售排行
	 * 
	 * /v2/Statistics/reportProduct
	 * 
	 * @param shopId
	 * @param startTime
	 * @param endTime
	 * @param reListener
	 */
	public static void reportProduct(String shopId, String startTime,
			String endTime, final ReListener reListener) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		// The product ranking is requested with only shop and time range;
		// reportProductByCategoryId adds a category filter on a separate endpoint.
		String url = "https://backend.shopservice.example/v2/Statistics/reportProduct";
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						// The ranking arrives as a JSON array under data, and the array is passed
						// to the listener as-is.
						reListener.result(0,
								JsUtils.getjsonArrayByName("data", jsonObject));

					} else {
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});

	}

	/**
	 * 会员排行
	 * 
	 * 
	 * /v2/Statistics/reportMember
	 * 
	 * @param shopId
	 * @param startTime
	 * @param endTime
	 * @param reListener
	 */
	public static void reportMember(String shopId, String startTime,
			String endTime, final ReListener reListener) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		String url = "https://backend.shopservice.example/v2/Statistics/reportMember";
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						// For the member ranking, data is read as a JSON object, unlike the array
						// read by reportProduct.
						reListener.result(0,
								JsUtils.getJsobjectByName("data", jsonObject));

					} else {
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});
	}

	/**
	 * 按类型统计商品数量
	 * 
	 * 
	 * /v2/Statistics/reportSale
	 * 
	 * @param shopId
	 * @param startTime
	 * @param endTime
	 * @param reListener
	 */
	public static void reportSale(String shopId, String startTime,
			String endTime, final ReListener reListener) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		String url = "https://backend.shopservice.example/v2/Statistics/reportSale";
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						// data is read as a JSON object for this endpoint.
						reListener.result(0,
								JsUtils.getJsobjectByName("data", jsonObject));

					} else {
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});

	}

	/**
	 * Requests the product report for one category: the shop and time range plus categoryId as a
	 * fourth query parameter. Headers are set in the opposite order to the other methods, which
	 * has no effect because both are stored on the shared client before the request is sent. On
	 * code 0, data is read as a JSON array.
	 */
	public static void reportProductByCategoryId(String shopId,
			String startTime, String endTime, String categoryId,
			final ReListener reListener) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("shopId", shopId);
		requestParams.put("startTime", startTime);
		requestParams.put("endTime", endTime);
		requestParams.put("categoryId", categoryId);
        client.addHeader("Client-Version", CustomApp.Client_Version);
		client.addHeader("token", CustomApp.token);
		String url = "https://backend.shopservice.example/v2/Statistics/reportProductByCategoryId";
		client.get(url, requestParams, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);
				if (jsonObject == null) {

					reListener.result(5001, "网络错误");
				}
				int code = JsUtils.getIntByName("code", jsonObject);
				if (code >= 0) {// 返回信息
					if (code == 0) {

						reListener.result(0,
								JsUtils.getjsonArrayByName("data", jsonObject));

					} else {
						reListener.result(
								JsUtils.getIntByName("code", jsonObject),
								JsUtils.getJsobjectByName("message", jsonObject));
					}

				} else {
					reListener.result(code, JsUtils.getValueByName("message", jsonObject));
				}

			}
		});
	}

}
