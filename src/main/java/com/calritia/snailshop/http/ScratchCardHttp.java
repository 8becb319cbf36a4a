/*
 * Wraps the scratch card endpoints, covering card and activity lists, status changes, hit logs,
 * prize awarding, prize categories and activity saving. Each method sets the token and
 * Client-Version headers on its own static client and sends the request. It then maps the reply
 * onto ReListener.result, using 5001 for transport or parse failure, 0 with "data" on success, and
 * otherwise the server code with its "message". The methods differ in the HTTP verb and in how
 * "data" is read. The list calls use getjsonArrayByName, the single-record calls use
 * getJsobjectByName, and updateStatus and save use getValueByName. ScratchCardSave is the only one
 * that sends a JSON body and parses the reply through JsonHttpResponseHandler.
 */
package com.calritia.snailshop.http;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.utils.JsUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class ScratchCardHttp {
	
  
  /**
   * This client is separate from the one in OrderHttp, so headers set here do not reach it, and
   * the reverse holds too.
   */
  public static AsyncHttpClient client=new AsyncHttpClient();
  
  //获取刮刮卡列表
  public static void ScratchCardGetList(String ShopId, final ReListener reListener)
  {
		RequestParams params=new RequestParams();
		params.put("shopId", ShopId);
		
		String Url="https://api.125i.cn/v2/ScratchCard/getList";
		
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		// get appends params to the URL as a query string, so shopId travels in the URL and not in
		// a body.
		client.get(Url, params, new TextHttpResponseHandler() {			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
						// An unparsable body becomes 5001, the same code the onFailure path uses.
						JSONObject json=JsUtils.getJsobjectByJsString(response);
						if(json==null){
							reListener.result(5001, "网络错误");
						}else
						{
							// Code 0 leads to the data branch; a positive or negative non-zero
							// code is forwarded with the server message, so the listener decides
							// what it means, with 1007 for example triggering re-login.
							int cod=JsUtils.getIntByName("code",json);
							// A negative code is passed on with the server message.
							if(cod>=0)
							{
								if(0==cod)
								{
									// Data is read with the array helper, so callers of this
									// method get a different type from the object-style calls such
									// as getActivityHitLog.
									reListener.result(0, JsUtils.getjsonArrayByName("data", json));
								}else
								{
									reListener.result(JsUtils.getIntByName("code",json), JsUtils.getValueByName("message", json));
								}
							}else
							{
								reListener.result(cod, JsUtils.getValueByName("message", json));
							}
						}
			}
		});
  }
  
  //获取活动列表
  public static void getActivityList(String ShopId, final ReListener reListener)
  {
		RequestParams params=new RequestParams();
		params.put("shopId", ShopId);
		
		// Same flow as ScratchCardGetList against the activity list endpoint, again reading "data"
		// with the array helper.
		String Url="https://api.125i.cn/v2/ScratchCard/Activity/getActivityList";
		
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		client.get(Url, params, new TextHttpResponseHandler() {			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
						JSONObject json=JsUtils.getJsobjectByJsString(response);
						if(json==null){
							reListener.result(5001, "网络错误");
						}else
						{
							int cod=JsUtils.getIntByName("code",json);
							if(cod>=0)
							{
								if(0==cod)
								{
									reListener.result(0, JsUtils.getjsonArrayByName("data", json));
								}else
								{
									reListener.result(JsUtils.getIntByName("code",json), JsUtils.getValueByName("message", json));
								}
							}else
							{
								reListener.result(cod, JsUtils.getValueByName("message", json));
							}
						}
			}
		});
  }
  
  
  //设置活动状态
  public static void ScratchCardUpdateStatus(String ShopId,String id,String Status, final ReListener reListener)
  {
		RequestParams params=new RequestParams();
		params.put("shopId", ShopId);
		params.put("id", id);
		// The key is the capitalised "Status" as written here, while every other key in this class
		// is lower camel case.
		params.put("Status", Status);
		
		String Url="https://api.125i.cn/v2/ScratchCard/Activity/updateStatus";
		
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		// This state change is sent as a GET, so id and Status go in the query string.
		client.get(Url, params, new TextHttpResponseHandler() {			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
						JSONObject json=JsUtils.getJsobjectByJsString(response);
						if(json==null){
							reListener.result(5001, "网络错误");
						}else
						{
							int cod=JsUtils.getIntByName("code",json);
							if(cod>=0)
							{
								if(0==cod)
								{
									// Success data is read with getValueByName and not with the
									// object or array helper, so the listener receives that
									// helper's result.
									reListener.result(0, JsUtils.getValueByName("data", json));
								}else
								{
									reListener.result(JsUtils.getIntByName("code",json), JsUtils.getValueByName("message", json));
								}
							}else
							{
								reListener.result(cod, JsUtils.getValueByName("message", json));
							}
						}
			}
		});
  }
  
  
  
  //获取活动中奖记录
  public static void getActivityHitLog(String shopId,String id,String code,String nickname,String page, final ReListener reListener)
  {
		RequestParams params=new RequestParams();
		params.put("id", id);
		params.put("shopId", shopId);
		// This "code" is a request filter taken from the caller, separate from the "code" field
		// read from the reply.
		params.put("code", code);
		params.put("nickname", nickname);
		// page is passed through as the caller's string; paging rules are left to the server.
		params.put("page", page);
		
		String Url="https://api.125i.cn/v2/ScratchCard/Activity/getActivityHitLog";
		
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		client.get(Url, params, new TextHttpResponseHandler() {			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
						JSONObject json=JsUtils.getJsobjectByJsString(response);
						if(json==null){
							reListener.result(5001, "网络错误");
						}else
						{
							int cod=JsUtils.getIntByName("code",json);
							if(cod>=0)
							{
								if(0==cod)
								{
									// The hit log arrives as one object read with
									// getJsobjectByName, not as an array.
									reListener.result(0, JsUtils.getJsobjectByName("data", json));
								}else
								{
									reListener.result(JsUtils.getIntByName("code",json), JsUtils.getValueByName("message", json));
								}
							}else
							{
								reListener.result(cod, JsUtils.getValueByName("message", json));
							}
						}
			}
		});
  }
  
  
  //发放奖品
  public static void awardPrize(String shopId,String logId,final ReListener reListener)
  {
		RequestParams params=new RequestParams();
		params.put("shopId", shopId);
		params.put("logId", logId);
		
		String Url="https://api.125i.cn/v2/ScratchCard/Activity/awardPrize";
		
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		// Awarding a prize is sent as a form POST, unlike the GET calls above.
		client.post(Url, params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				reListener.result(5001, "网络错误");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
						JSONObject json=JsUtils.getJsobjectByJsString(response);
						if(json==null){
							reListener.result(5001, "网络错误");
						}else
						{
							int cod=JsUtils.getIntByName("code",json);
							if(cod>=0)
							{
								if(0==cod)
								{
									reListener.result(0, JsUtils.getJsobjectByName("data", json));
								}else
								{
									reListener.result(JsUtils.getIntByName("code",json), JsUtils.getValueByName("message", json));
								}
							}else
							{
								reListener.result(cod, JsUtils.getValueByName("message", json));
							}
						}
			}
		});
  }

  
  
  //获取奖品分类列表
  public static void ScratchCardGetCategoryList(String shopId, final ReListener reListener)
  {
		RequestParams params=new RequestParams();
		params.put("shopId", shopId);
		
		String Url="https://api.125i.cn/v2/ScratchCard/Prize/Category/getList";
		
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		client.get(Url, params, new TextHttpResponseHandler() {			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
						JSONObject json=JsUtils.getJsobjectByJsString(response);
						if(json==null){
							reListener.result(5001, "网络错误");
						}else
						{
							int cod=JsUtils.getIntByName("code",json);
							if(cod>=0)
							{
								if(0==cod)
								{
									// Prize categories come back through the array helper, like
									// the other list calls.
									reListener.result(0, JsUtils.getjsonArrayByName("data", json));
								}else
								{
									reListener.result(JsUtils.getIntByName("code",json), JsUtils.getValueByName("message", json));
								}
							}else
							{
								reListener.result(cod, JsUtils.getValueByName("message", json));
							}
						}
			}
		});
  }
  
  //以JSON提交保存活动
  public static void ScratchCardSave(Context context, JSONObject jsonObject, final ReListener reListener)
	{
		// The activity is posted as a raw JSON body and not as form params, so the caller builds
		// the whole jsonObject.
		String Url="https://api.125i.cn/v2/ScratchCard/Activity/save";

		ByteArrayEntity entity = null;
		try {
			// The JSON text is encoded as UTF-8 bytes, so non-ASCII text in the activity is sent
			// unchanged.
			entity = new ByteArrayEntity(jsonObject.toString().getBytes("utf-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		client.addHeader("token", CustomApp.token);
		client.addHeader("Client-Version", CustomApp.Client_Version);
		// The "application/json" argument sets the request content type for the entity, and
		// JsonHttpResponseHandler parses the reply before the callbacks run.
		client.post(context, Url, entity, "application/json", new JsonHttpResponseHandler()
		{

			// A reply that is not valid JSON arrives here with the raw text, and it is reported as
			// 5001 like a network failure.
			@Override
			public void onFailure(int code, Header[] headers, String responseString, Throwable throwable) {
				reListener.result(5001, "网络错误");
			}

			// An HTTP error with a JSON body also becomes 5001, so any server message in
			// errorResponse is not passed on.
			@Override
			public void onFailure(int code, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				reListener.result(5001, "网络错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						// A success with no parsed object is still reported as 5001.
						if(response==null){
							reListener.result(5001, "网络错误");
						}else
						{
							int cod=JsUtils.getIntByName("code",response);
							if(cod>=0)
							{
								if(0==cod)
								{
									// Code 0 forwards "data" through getValueByName, the same
									// helper ScratchCardUpdateStatus uses.
									reListener.result(0, JsUtils.getValueByName("data", response));
								}else
								{
									reListener.result(JsUtils.getIntByName("code",response), JsUtils.getValueByName("message", response));
								}
							}else
							{
								reListener.result(cod, JsUtils.getValueByName("message", response));
							}
						}
			}

		});
   }
}
