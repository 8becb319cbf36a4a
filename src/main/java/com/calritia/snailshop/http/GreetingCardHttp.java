/*
 * Fetches greeting-card data for a shop from the remote API: one call lists the category names,
 * and the other searches cards by category, keywords and limit. Both set the token and
 * client-version headers on the shared client, issue an asynchronous GET, and hand the outcome to
 * the caller's ReListener from the response callback rather than returning it. Each reply is
 * parsed as JSON and split three ways. A transport failure or an unreadable body gives 5001 with
 * the network-error text. Code 0 gives the data array, and any other code gives that code with the
 * server message.
 */
package com.calritia.snailshop.http;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.utils.JsUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class GreetingCardHttp {
    /**
     * Shared by both methods, so headers added to it stay on the client for every later request it
     * sends.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * 获取贺卡分类列表
     */
    public static void greetingCardNames(String shopId, final ReListener reListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);

        String url = "https://api.petshop.example/v2/GreetingCard/getCategoryNames";

        // Set again before each request so that it carries the token and version held in CustomApp
        // at call time, not the values present when the class loaded.
        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        client.get(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString, java.lang.Throwable throwable) {
                // Any transport-level failure, whatever its status or body, reaches the listener
                // as the same 5001 result.
                reListener.result(5001,"网络错误");
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString) {

                // A body that does not parse into a JSON object yields null here, and that is
                // reported the same way as a transport failure.
                JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);

                if (jsonObject == null) {
                    reListener.result(5001,"网络错误");
                } else {

                    // Only code 0 counts as success; a positive or a negative code is passed on
                    // with the message, so code 2 reaches the listener as (2, message).
                    if (JsUtils.getIntByName("code",jsonObject) >= 0) {
                        if ((JsUtils.getIntByName("code",jsonObject) == 0)) {

                            // On success the listener receives the data field read as a JSON
                            // array.
                            reListener.result(0, JsUtils.getjsonArrayByName("data",jsonObject));

                        } else {
                            reListener.result(JsUtils.getIntByName("code",jsonObject), JsUtils.getValueByName("message",jsonObject));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code",jsonObject), JsUtils.getValueByName("message",jsonObject));
                    }
                }

            }

        });

    }


    /**
     * All four values are sent as query parameters exactly as given, with limit travelling as a
     * string like the others; results arrive through the same three-way split as the category
     * list.
     */
    public static void greetingCardSearch(String shopId, String categoryName, String keywords, String limit, final ReListener reListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);
        requestParams.put("categoryName", categoryName);
        requestParams.put("keywords", keywords);
        requestParams.put("limit", limit);

        String url = "https://api.petshop.example/v2/GreetingCard/search";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        client.get(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString, java.lang.Throwable throwable) {
                reListener.result(5001,"网络错误");
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString) {

                JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);

                if (jsonObject == null) {
                    reListener.result(5001,"网络错误");
                } else {

                    // Same decision as the category list: code 0 passes the data array on, and any
                    // other code passes the code and the message.
                    if (JsUtils.getIntByName("code",jsonObject) >= 0) {
                        if ((JsUtils.getIntByName("code",jsonObject) == 0)) {

                            reListener.result(0, JsUtils.getjsonArrayByName("data",jsonObject));

                        } else {
                            reListener.result(JsUtils.getIntByName("code",jsonObject), JsUtils.getValueByName("message",jsonObject));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code",jsonObject), JsUtils.getValueByName("message",jsonObject));
                    }
                }

            }

        });

    }
}
