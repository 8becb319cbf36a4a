/*
 * Wraps the shop server's user and basic endpoints in static calls that each send one asynchronous
 * request through a single shared AsyncHttpClient and report back through a ReListener. Each call
 * builds form or query parameters, sets the Client-Version header (and the token header for the
 * shop-scoped calls) on the shared client, then sends. Every handler follows the same path: a
 * transport failure, or a body that JsUtils cannot turn into a JSON object, gives code 5001 with a
 * network-error text. Otherwise code 0 passes the payload, and any other code passes that code
 * with the server's message. Results arrive later through the listener, never as return values.
 */
package com.calritia.snailshop.http;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.TestUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserHttp {
    /**
     * Shared by every method here, so a header added by one call stays on the client and goes out
     * with later requests through it too.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Asks the server to send a login code to the given phone by POSTing it as a form field; on
     * code 0 the listener receives the "message" field read as a JSON array, not a "data" object.
     */
    public static void getCode(String phoneNum, final ReListener reListener) {
        // When StringUtils.strIsNull flags the phone, no request is sent and the listener is never
        // called, so callers must check the input themselves if they wait on a reply.
        if (!StringUtils.strIsNull(phoneNum)) {
            RequestParams params = new RequestParams();
            params.put("phone", phoneNum);
            String url = "https://api.shopserver.example/v2/User/sendLoginCode";
            // addHeader replaces any earlier value stored under the same name on the shared client
            // rather than adding a second copy.
            client
                    .addHeader("Client-Version", CustomApp.Client_Version);
            client.post(url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Any HTTP error status or connection failure ends here; the status and body
                    // are dropped and callers only see 5001.
                    reListener.result(5001, "网络错误");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    JSONObject jsb = JsUtils.getJsobjectByJsString(responseString);
                    // A body that is empty or not a JSON object gives null here and is reported as
                    // the same 5001 as a transport failure.
                    if (jsb == null) {
                        reListener.result(5001, "网络错误");
                    } else {
                        // Both branches below and the negative case pass code and message alike,
                        // so only 0 is treated as success; for example {"code":3,"message":"x"}
                        // reaches the listener as result(3, "x").
                        if (JsUtils.getIntByName("code", jsb) >= 0) {
                            if (JsUtils.getIntByName("code", jsb) == 0) {
                                reListener.result(0, JsUtils.getjsonArrayByName("message", jsb));
                            } else {
                                reListener.result(JsUtils.getIntByName("code", jsb),
                                        JsUtils.getValueByName("message", jsb));
                            }
                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsb), JsUtils.getValueByName("message", jsb));
                        }
                    }

                }
            });
        }

    }

    /**
     * Exchanges a phone and the code sent by getCode for login data; on code 0 the listener
     * receives the "data" object.
     */
    public static void login(String phone, String code, final ReListener reListener) {
        // Unlike getCode, missing input is reported: 5002 with an incomplete-data message, and no
        // request is made.
        if (StringUtils.strIsNull(phone) || StringUtils.strIsNull(code)) {
            reListener.result(5002, "上传数据不完整");
        } else {
            RequestParams params = new RequestParams();
            params.put("phone", phone);
            params.put("code", code);
            String url = "https://api.shopserver.example/v2/User/login";
            client
                    .addHeader("Client-Version", CustomApp.Client_Version);
            client.post(url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    reListener.result(5001, "网络错误");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The raw response body is passed to TestUtils.sys before parsing.
                    TestUtils.sys("----登录的返回数据----->" + responseString);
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
                            reListener.result(JsUtils.getIntByName("code", jsb), JsUtils.getValueByName("message", jsb));
                        }
                    }
                }
            });
        }

    }

    /**
     * Fetches the newest Android version record with a plain GET that has no parameters and no
     * token header; on code 0 the listener receives the "data" object.
     */
    public static void getAndroidNewestVersion(final ReListener reListener) {
        String url = "https://api.shopserver.example/v2/Basic/getAndroidNewestVersion";
        client
                .addHeader("Client-Version", CustomApp.Client_Version);
        client.get(url, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                TestUtils.sys("----登录的返回数据----->" + responseString);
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
                        reListener.result(JsUtils.getIntByName("code", jsb), JsUtils.getValueByName("message", jsb));
                    }
                }
            }
        });
    }

    /**
     * Sends the shop id as a POST form field to the leave-shop endpoint; the token header
     * identifies the user, and code 0 passes the "data" object.
     */
    public static void userLeaveShop(String shopId, final ReListener reListener) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        String url = "https://api.shopserver.example/v2/User/userLeaveShop";
        // CustomApp.token is read at call time, so this request carries whatever token is stored
        // when the method runs.
        client
                .addHeader("token", CustomApp.token);
        client
                .addHeader("Client-Version", CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {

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
                        reListener.result(JsUtils.getIntByName("code", jsb), JsUtils.getValueByName("message", jsb));
                    }
                }
            }
        });
    }

    /**
     * POSTs the shop id and feedback text as form fields with the token and Client-Version
     * headers; the code handling is the same as in userLeaveShop.
     */
    public static void addFeedback(String shopId, String content, final ReListener reListener) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        params.put("content", content);
        String url = "https://api.shopserver.example/v2/User/addFeedback";
        client
                .addHeader("token", CustomApp.token);
        client
                .addHeader("Client-Version", CustomApp.Client_Version);
        client.post(url, params, new TextHttpResponseHandler() {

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
                        reListener.result(JsUtils.getIntByName("code", jsb), JsUtils.getValueByName("message", jsb));
                    }
                }
            }
        });
    }

    /**
     * Requests the shop's activities with a GET, so the shop id travels in the query string rather
     * than a form body.
     */
    public static void activityList(String shopId, final ReListener reListener) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        String url = "https://api.shopserver.example/v2/Basic/activityList";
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
                            // The activity list is read as a JSON array under "data", unlike the
                            // object returned by the other calls in this class.
                            reListener.result(0, JsUtils.getjsonArrayByName("data", jsb));
                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsb),
                                    JsUtils.getValueByName("message", jsb));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsb), JsUtils.getValueByName("message", jsb));
                    }
                }
            }
        });
    }

}
