/*
 * Member and species-level requests against the shop server, sent through one shared static
 * AsyncHttpClient that has the token and Client-Version headers set before each call. The list and
 * level lookups are GETs whose text bodies JsUtils parses. Adding a member instead posts a raw
 * JSON body and lets JsonHttpResponseHandler parse the reply. All methods report to the ReListener
 * the same way: 5001 on failure, the payload on code 0, and the code plus the server's message
 * otherwise.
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

public class VipHttp {
    /**
     * One client shared by all calls here; headers set on it remain for later requests through it.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * @param shopId:店铺Id
     * @param page:当前页
     * @param reListener:回调接口
     */
    public static void getVipList(String shopId, int page, final ReListener reListener) {
        // Page and shop id go in the query string of a GET; on code 0 the listener gets the "data"
        // object, for example one page of members.
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("page", page);
        String url = "https://api.shopserver.example/v2/Members/getList";
        client
                .addHeader("token", CustomApp.token);
        client
                .addHeader("Client-Version", CustomApp.Client_Version);
        client.get(url, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JSONObject jsb = JsUtils.getJsobjectByJsString(responseString);
                if (jsb == null) {
                    reListener.result(5001, "网络错误");
                } else {
                    if (JsUtils.getIntByName("code", jsb) >= 0) {
                        if (JsUtils.getIntByName("code", jsb) == 0) {
                            reListener.result(0, JsUtils.getJsobjectByName("data", jsb));
                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsb),
                                    JsUtils.getValueByName("message", jsb));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsb),
                                JsUtils.getValueByName("message", jsb));
                    }
                }
            }
        });
    }

    /**
     * @param shopId:店铺Id
     * @param page:当前页
     * @param keywords:搜索关键字
     * @param reListener:回调接口
     */
    public static void searchVipList(String shopId, int page, String keywords, final ReListener reListener) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("page", page);
        params.put("keywords", keywords);
        // Uses the same endpoint as getVipList; only the extra keywords parameter tells the server
        // to filter.
        String url = "https://api.shopserver.example/v2/Members/getList";
        client
                .addHeader("token", CustomApp.token);
        client
                .addHeader("Client-Version", CustomApp.Client_Version);
        client.get(url, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JSONObject jsb = JsUtils.getJsobjectByJsString(responseString);
                if (jsb == null) {
                    reListener.result(5001, "网络错误");
                } else {
                    if (JsUtils.getIntByName("code", jsb) >= 0) {
                        if (JsUtils.getIntByName("code", jsb) == 0) {
                            reListener.result(0, JsUtils.getJsobjectByName("data", jsb));
                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsb),
                                    JsUtils.getValueByName("message", jsb));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsb),
                                JsUtils.getValueByName("message", jsb));
                    }
                }
            }
        });
    }

    /**
     * Posts the given JSON object as the request body to add a member; the reply is parsed into a
     * JSONObject by the library, not by JsUtils.
     */
    public static void addVip(Context context, JSONObject object, final ReListener reListener) {
        String url = "https://api.shopserver.example/v2/Members/add";
        ByteArrayEntity entity = null;
        try {
            // Java always supports UTF-8, so the catch below is not reached in practice and the
            // entity is normally set.
            entity = new ByteArrayEntity(object.toString().getBytes("utf-8"));
            // The Content-Type header lets the server read the body as JSON instead of form data.
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        client
                .addHeader("token", CustomApp.token);
        client
                .addHeader("Client-Version", CustomApp.Client_Version);
        // The Context passed in is handed to the library together with the request.
        client.post(context, url, entity, "application/json",
                new JsonHttpResponseHandler() {

                    // Called when the error body is plain text, for example an HTML error page.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        reListener.result(5001, "网络错误");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        reListener.result(5001, "网络错误");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsb) {
                        if (jsb == null) {
                            reListener.result(5001, "网络错误");
                        } else {
                            if (JsUtils.getIntByName("code", jsb) >= 0) {
                                if (JsUtils.getIntByName("code", jsb) == 0) {
                                    // On success the "data" field is read through getValueByName
                                    // rather than as an object or array.
                                    reListener.result(0, JsUtils.getValueByName("data", jsb));
                                } else {
                                    reListener.result(JsUtils.getIntByName("code", jsb),
                                            JsUtils.getValueByName("message", jsb));
                                }
                            } else {
                                reListener.result(JsUtils.getIntByName("code", jsb),
                                        JsUtils.getValueByName("message", jsb));
                            }
                        }
                    }
                });
    }

    /**
     * GETs the species level table with no parameters; on code 0 the listener receives "data" as a
     * JSON array.
     */
    public static void getPetLevel(final ReListener reListener) {
        String url = "https://api.shopserver.example/v2/Species/getLevel";
        client
                .addHeader("token", CustomApp.token);
        client
                .addHeader("Client-Version", CustomApp.Client_Version);
        client.get(url, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JSONObject jsb = JsUtils.getJsobjectByJsString(responseString);
                if (jsb == null) {
                    reListener.result(5001, "网络错误");
                } else {
                    if (JsUtils.getIntByName("code", jsb) >= 0) {
                        if (JsUtils.getIntByName("code", jsb) == 0) {
                            reListener.result(0, JsUtils.getjsonArrayByName("data", jsb));
                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsb),
                                    JsUtils.getValueByName("message", jsb));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsb),
                                JsUtils.getValueByName("message", jsb));
                    }
                }
            }
        });
    }
}
