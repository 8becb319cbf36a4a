/*
 * Sends the shop's category management requests (add, rename, product check, delete, save and sort
 * update) through one static async client of its own. Each method sets the token and
 * Client-Version headers on that client, fires the request and reports back through the ReListener
 * when it completes. Replies are read as JSON with a code field. Code 0 passes the data field to
 * the listener, and any other code passes the code with the message field. Transport failures and
 * bodies that do not parse become code 5001 with a network-error message.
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

/**
 * 分类管理
 */

public class CategoryHttp {

    /**
     * This client is separate from BaseHttp's client; headers added to it stay on this instance
     * and go out with every later request it sends.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * 添加商品分类
     */
    public static void addCategory(String shopId,String categoryId,String newCategoryName,final ReListener reListener){
        // The values are sent as the form fields shopId, categoryId and name.
        RequestParams rp = new RequestParams();
        rp.put("shopId",shopId);
        rp.put("categoryId",categoryId);
        rp.put("name",newCategoryName);
        String url = "https://api.shopserver.example/v2/Category/addCategory";
        // The headers are set again on every call, so each request carries the token and version
        // current at call time.
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(url, rp, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Every HTTP or connection failure is collapsed into code 5001, so the caller
                // cannot tell a server error status apart from a missing network.
                reListener.result(5001,"网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // A body that does not parse into a JSON object gives null and is reported the
                // same way as a network failure.
                JSONObject jsonObject = JsUtils.getJsobjectByJsString(s);
                if (jsonObject == null){
                    reListener.result(5001,"网络错误");
                }else{
                    // Example: a code of 0 with a data array gives result(0, array), while a code
                    // of 3 with message m gives result(3, m). Positive and negative nonzero codes
                    // end in the same call shape.
                    int code = JsUtils.getIntByName("code",jsonObject);
                    if (code >= 0){
                        if (code == 0){
                            // For code 0 the listener receives the data field read as a JSONArray.
                            reListener.result(0,JsUtils.getjsonArrayByName("data",jsonObject));
                        }else{
                            reListener.result(JsUtils.getIntByName("code",jsonObject), JsUtils.getValueByName("message",jsonObject));
                        }
                    } else {
                        reListener.result(code, JsUtils.getValueByName("message", jsonObject));
                    }
                }
            }
        });
    }

    /**
     * 更新分类名称
     */
    public static void updateName(String shopId,String categoryId,String newCategoryName,final ReListener reListener){
        // Sends the same form fields as addCategory to the rename endpoint, and handles the reply
        // the same way.
        RequestParams rp = new RequestParams();
        rp.put("shopId",shopId);
        rp.put("categoryId",categoryId);
        rp.put("name",newCategoryName);
        String url = "https://api.shopserver.example/v2/Category/updateName";
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(url, rp, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001,"网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject jsonObject = JsUtils.getJsobjectByJsString(s);
                if (jsonObject == null){
                    reListener.result(5001,"网络错误");
                }else{
                    int code = JsUtils.getIntByName("code",jsonObject);
                    if (code >= 0){
                        if (code == 0){
                            // The data field is again read as an array.
                            reListener.result(0,JsUtils.getjsonArrayByName("data",jsonObject));
                        }else{
                            reListener.result(JsUtils.getIntByName("code",jsonObject), JsUtils.getValueByName("message",jsonObject));
                        }
                    } else {
                        reListener.result(code, JsUtils.getValueByName("message", jsonObject));
                    }
                }
            }
        });
    }

    /**
     * 判断分类下是否有商品
     */
    public static void hasProducts(String shopId, String category_id, final ReListener reListener){
        // Unlike the other calls this is a GET, so the shop and category ids travel in the query
        // string.
        RequestParams rp = new RequestParams();
        rp.put("shopId",shopId);
        rp.put("categoryId",category_id);
        String url = "https://api.shopserver.example/v2/Category/hasProducts";
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.get(url, rp, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001,"网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject jsonObject = JsUtils.getJsobjectByJsString(s);
                if (jsonObject == null){
                    reListener.result(5001,"网络错误");
                }else{
                    int code = JsUtils.getIntByName("code",jsonObject);
                    if (code >= 0){
                        if (code == 0){
                            // Here data is read as a plain value rather than an array, and that
                            // value is what the listener receives for code 0.
                            reListener.result(0,JsUtils.getValueByName("data",jsonObject));
                        }else{
                            reListener.result(JsUtils.getIntByName("code",jsonObject), JsUtils.getValueByName("message",jsonObject));
                        }
                    } else {
                        reListener.result(code, JsUtils.getValueByName("message", jsonObject));
                    }
                }
            }
        });
    }

    /**
     * 删除分类
     */
    public static void delCategory(String shopId,String category_id,final ReListener reListener){
        // Only the shop and category ids are posted, and reply handling matches addCategory.
        RequestParams rp = new RequestParams();
        rp.put("shopId",shopId);
        rp.put("categoryId",category_id);
        String url = "https://api.shopserver.example/v2/Category/del";
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(url, rp, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                reListener.result(5001,"网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                JSONObject jsonObject = JsUtils.getJsobjectByJsString(s);
                if (jsonObject == null){
                    reListener.result(5001,"网络错误");
                }else{
                    int code = JsUtils.getIntByName("code",jsonObject);
                    if (code >= 0){
                        if (code == 0){
                            reListener.result(0,JsUtils.getjsonArrayByName("data",jsonObject));
                        }else{
                            reListener.result(JsUtils.getIntByName("code",jsonObject), JsUtils.getValueByName("message",jsonObject));
                        }
                    } else {
                        reListener.result(code, JsUtils.getValueByName("message", jsonObject));
                    }
                }
            }
        });
    }

    /**
     * 创建／更新 分类信息
     */
    public static void saveCategory(Context context, JSONObject jsonObject,final ReListener reListener){
        String url = "https://api.shopserver.example/v2/Category/save";
        ByteArrayEntity entity = null;
        try {
            // The whole JSONObject is sent as a UTF-8 JSON body instead of form fields. Java
            // guarantees UTF-8 support, so the catch is not reached in practice and entity is
            // always built.
            entity = new ByteArrayEntity(jsonObject.toString().getBytes("utf-8"));
            entity.setContentType(new BasicHeader("Content-Type","application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        // JsonHttpResponseHandler parses the body itself, so no string-parsing step via JsUtils is
        // needed; a reply that parses to a JSON object arrives in this onSuccess.
        client.post(context, url, entity, "application/json", new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                if (jsonObject == null){
                    reListener.result(5001,"网络错误");
                }else{
                    int code = JsUtils.getIntByName("code",jsonObject);
                    if (code >= 0){
                        if (code == 0){
                            // For code 0 the data field is read as a JSONObject rather than an
                            // array.
                            reListener.result(0,JsUtils.getJsobjectByName("data",jsonObject));
                        }else{
                            reListener.result(JsUtils.getIntByName("code",jsonObject), JsUtils.getValueByName("message",jsonObject));
                        }
                    } else {
                        reListener.result(code, JsUtils.getValueByName("message", jsonObject));
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // This failure overload receives the error body as text; the caller gets 5001
                // either way.
                reListener.result(5001,"网络错误");
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // This overload receives the error body when it parsed as JSON, and it is likewise
                // mapped to 5001.
                reListener.result(5001,"网络错误");
            }
        });
    }

    /**
     * 更新分类排序
     */
    public static void updateCategorySort(Context context, JSONObject jsonObject,final ReListener reListener){
        // Sends the same JSON-body request as saveCategory to the sort endpoint, with identical
        // reply and failure handling.
        String url = "https://api.shopserver.example/v2/Category/updateSort";
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(jsonObject.toString().getBytes("utf-8"));
            entity.setContentType(new BasicHeader("Content-Type","application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        client.addHeader("token",CustomApp.token);
        client.addHeader("Client-Version",CustomApp.Client_Version);
        client.post(context, url, entity, "application/json", new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                if (jsonObject == null){
                    reListener.result(5001,"网络错误");
                }else{
                    int code = JsUtils.getIntByName("code",jsonObject);
                    if (code >= 0){
                        if (code == 0){
                            // For code 0 the listener again receives the data field as a
                            // JSONObject.
                            reListener.result(0,JsUtils.getJsobjectByName("data",jsonObject));
                        }else{
                            reListener.result(JsUtils.getIntByName("code",jsonObject), JsUtils.getValueByName("message",jsonObject));
                        }
                    } else {
                        reListener.result(code, JsUtils.getValueByName("message", jsonObject));
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Any failure that comes with a text body is reported as 5001.
                reListener.result(5001,"网络错误");
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Any failure that comes with a JSON error body is also reported as 5001.
                reListener.result(5001,"网络错误");
            }
        });
    }
}
