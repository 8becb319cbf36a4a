/*
 * Sends the order and product removal and refund requests as form-encoded POSTs, and turns each
 * JSON reply into one call of ReListener.result. Every method follows the same path: build the
 * params, put the token and Client-Version headers on the shared static client, then post.
 * Transport failures and unparsable bodies both arrive as code 5001 with the fixed text 网络错误. A
 * reply code of 0 passes the "data" object on, and any other code passes the server "message" on.
 */
package com.calritia.snailshop.http;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.utils.JsUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class OrderHttp {
	
	/**
	 * One client is shared by all methods here, so the headers set by one call stay on it for
	 * every later request it makes.
	 */
	public static AsyncHttpClient client=new AsyncHttpClient();

	//删除订单
	public static void deleteOrder( String shopId,String orderId ,final ReListener reListener){
		String url="https://api.125i.cn/v2/Order/del";
		RequestParams params=new RequestParams();
		params.put("shopId", shopId);
		params.put("orderId", orderId);
		// The headers go onto the client before post is called, because the client attaches its
		// stored headers when it builds the request; CustomApp.token is read at call time, so a
		// token changed after login is picked up by the next request.
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		// post sends params as a form body; the response handler's callbacks report back through
		// reListener, and nothing is returned to the caller.
		client.post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				// Any HTTP or connection failure, whatever statusCode is, is reported to the
				// listener as the local code 5001.
				reListener.result(5001, "网络错误");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				// A body that JsUtils cannot turn into a JSONObject is treated the same as a
				// network failure, so the listener sees 5001 either way.
				JSONObject object=JsUtils.getJsobjectByJsString(responseString);
				if (object==null) {
					reListener.result(5001, "网络错误");
				}else{
					// The reply is routed by its "code" field; for example {"code":0,"data":{...}}
					// gives result(0, data object), while {"code":1007,"message":"..."} gives
					// result(1007, message), which ReListener turns into the login-expired dialog.
					int code=JsUtils.getIntByName("code", object);
					// A negative code is passed on with the server message.
					if (code>=0) {
						if (0==code) {
							// Only code 0 hands over "data", read as an object through
							// getJsobjectByName.
							reListener.result(0, JsUtils.getJsobjectByName("data", object));
						}else {
							reListener.result(JsUtils.getIntByName("code", object), JsUtils.getValueByName("message", object));
						}
					}else {
						reListener.result(code, JsUtils.getValueByName("message", object));
					}
				} 
			}
		});
	}
	

	//删除商品
	public static void deleteProduct( String shopId,String productId ,final ReListener reListener){
		// Same flow as deleteOrder, only the endpoint and the productId param differ.
		String url="https://api.125i.cn/v2/Product/del";
		RequestParams params=new RequestParams();
		params.put("shopId", shopId);
		params.put("productId", productId);
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		client.post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				JSONObject object=JsUtils.getJsobjectByJsString(responseString);
				if (object==null) {
					reListener.result(5001, "网络错误");
				}else{
					int code=JsUtils.getIntByName("code", object);
					if (code>=0) {
						if (0==code) {
							reListener.result(0, JsUtils.getJsobjectByName("data", object));
						}else {
							reListener.result(JsUtils.getIntByName("code", object), JsUtils.getValueByName("message", object));
						}
					}else {
						reListener.result(code, JsUtils.getValueByName("message", object));
					}
				} 
			}
		});
	}
	
	//退款
	public static void refundOrder( String shopId,String orderId,String productId,String refundPrice ,final ReListener reListener){
		String url="https://api.125i.cn/v2/Order/refund";
		RequestParams params=new RequestParams();
		params.put("shopId", shopId);
		params.put("orderId", orderId);
		// refundPrice is sent exactly as the caller's string, with no formatting or range check on
		// this side.
		params.put("refundPrice", refundPrice);
		params.put("productId", productId);
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		client.post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				reListener.result(5001, "网络错误");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				JSONObject object=JsUtils.getJsobjectByJsString(responseString);
				if (object==null) {
					reListener.result(5001, "网络错误");
				}else{
					int code=JsUtils.getIntByName("code", object);
					if (code>=0) {
						if (0==code) {
							reListener.result(0, JsUtils.getJsobjectByName("data", object));
						}else {
							reListener.result(JsUtils.getIntByName("code", object), JsUtils.getValueByName("message", object));
						}
					}else {
						reListener.result(code, JsUtils.getValueByName("message", object));
					}
				} 
			}
		});
	}
}
