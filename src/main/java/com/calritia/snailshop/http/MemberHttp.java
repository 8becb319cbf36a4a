/*
 * Wraps the shop API's member, pet, level, recharge, integral, log and order endpoints as static
 * calls that return nothing and report through a ReListener. The form-style calls put their
 * arguments into RequestParams and send a GET or POST with a TextHttpResponseHandler that parses
 * the text body itself. updateMember, batchAddMember and createOrder instead post a JSON body and
 * let JsonHttpResponseHandler parse the reply. Every call first sets the token and client-version
 * headers on the one shared client. All replies follow one contract: a transport or parse failure
 * gives 5001 with the network-error text, code 0 gives the data field, and any other code gives
 * that code with the server message.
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
import org.json.JSONArray;
import org.json.JSONObject;

public class MemberHttp {
    /**
     * One client serves every method in this class, so headers set on it by one call apply to
     * every request it sends afterwards.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * 会员充值
     */
    public static void memberRecharge(String memberId, String shopId, String cardId, String number, String amount, String payWay, String optUserId, final ReListener reListener) {
        // Posted as form fields. All values are strings and are sent as given, so any formatting
        // of amount or number is left to the caller.
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);
        requestParams.put("cardId", cardId);
        requestParams.put("memberId", memberId);
        requestParams.put("number", number);
        requestParams.put("amount", amount);
        requestParams.put("payWay", payWay);
        requestParams.put("optUserId", optUserId);

        String url = "https://api.petshop.example/v2/Members/loaded";

        // Headers are set on each call so the request uses whatever token CustomApp holds at this
        // moment.
        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        // Uses POST, and on code 0 the listener receives the data field read as a JSON object.
        client.post(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString, java.lang.Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString) {

                // A null here means the body was not a JSON object, and it is reported just like a
                // dropped connection.
                JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);

                if (jsonObject == null) {
                    reListener.result(5001, "网络错误");
                } else {

                    // Code 0 is the only success. For example, code 1 and code -2 both reach the
                    // listener as (code, message).
                    if (JsUtils.getIntByName("code", jsonObject) >= 0) {
                        if ((JsUtils.getIntByName("code", jsonObject) == 0)) {

                            reListener.result(0, JsUtils.getJsobjectByName("data", jsonObject));

                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                    }
                }

            }

        });

    }


    /**
     * Reads one member by shop id and member id through a GET; on code 0 the data field is passed
     * on as a JSON object.
     */
    public static void getMemberByID(String shopId, String memberId, final ReListener reListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);
        requestParams.put("memberId", memberId);

        String url = "https://api.petshop.example/v2/Members/getById";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        client.get(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString, java.lang.Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString) {

                JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);

                // Unparseable text and transport failures share the 5001 result, so the listener
                // cannot tell them apart.
                if (jsonObject == null) {
                    reListener.result(5001, "网络错误");
                } else {

                    if (JsUtils.getIntByName("code", jsonObject) >= 0) {
                        if ((JsUtils.getIntByName("code", jsonObject) == 0)) {

                            reListener.result(0, JsUtils.getJsobjectByName("data", jsonObject));

                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                    }
                }

            }

        });

    }


    /**
     * Sends the whole jsonObject as the request body, so the caller must build every field the
     * endpoint expects; context is handed to the client's post call.
     */
    public static void updateMember(Context context, JSONObject jsonObject, final ReListener reListener) {
        String url = "https://api.petshop.example/v2/Members/update";

        ByteArrayEntity entity = null;
        try {
            // UTF-8 is a charset that every Java platform must support, so this catch exists only
            // to satisfy the checked exception, and entity is set in practice.
            entity = new ByteArrayEntity(jsonObject.toString().getBytes("utf-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        // The content type is given both on the entity and in this call, and both say
        // application/json.
        client.post(context, url, entity,
                "application/json", new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {

                        // JsonHttpResponseHandler has already parsed the body, so this branch
                        // checks the parsed object rather than calling getJsobjectByJsString.
                        if (response == null) {
                            reListener.result(5001, "网络错误");
                        } else {
                            if (JsUtils.getIntByName("code", response) >= 0) {
                                if (JsUtils.getIntByName("code", response) == 0) {
                                    // On code 0, data is read as a JSON object, the same as for
                                    // the form-style member calls.
                                    reListener.result(0, JsUtils.getJsobjectByName("data", response));
                                } else {
                                    reListener.result(JsUtils.getIntByName("code", response), JsUtils.getValueByName("message", response));

                                }

                            } else {
                                reListener.result(JsUtils.getIntByName("code", response), JsUtils.getValueByName("message", response));
                            }
                        }


                    }

                    // Failures whose body arrived as text land here and are mapped to 5001.
                    @Override
                    public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, java.lang.Throwable throwable) {
                        reListener.result(5001, "网络错误");
                    }

                    @Override
                    public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable throwable, JSONObject errorResponse) {
                        reListener.result(5001, "网络错误");
                    }
                });
    }


    /**
     * Posts the whole array as one JSON body in a single request; on code 0 the data field is read
     * as an array rather than an object.
     */
    public static void batchAddMember(Context context, JSONArray jsonArray, final ReListener reListener) {
        String url = "https://api.petshop.example/v2/Members/batchAdd";

        ByteArrayEntity entity = null;
        try {
            // The array's toString gives its JSON text, and it is encoded as UTF-8 exactly as in
            // updateMember.
            entity = new ByteArrayEntity(jsonArray.toString().getBytes("utf-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        client.post(context, url, entity,
                "application/json", new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {

                        if (response == null) {
                            reListener.result(5001, "网络错误");
                        } else {
                            if (JsUtils.getIntByName("code", response) >= 0) {
                                if (JsUtils.getIntByName("code", response) == 0) {
                                    // Reading the data as an array is what separates this handler
                                    // from updateMember's; everything else matches.
                                    reListener.result(0, JsUtils.getjsonArrayByName("data", response));
                                } else {
                                    reListener.result(JsUtils.getIntByName("code", response), JsUtils.getValueByName("message", response));

                                }

                            } else {
                                reListener.result(JsUtils.getIntByName("code", response), JsUtils.getValueByName("message", response));
                            }
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, java.lang.Throwable throwable) {
                        // Both failure overloads report 5001, so error bodies from the server are
                        // never passed on here.
                        reListener.result(5001, "网络错误");
                    }

                    @Override
                    public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable throwable, JSONObject errorResponse) {
                        reListener.result(5001, "网络错误");
                    }
                });
    }


    /**
     * 获取会员卡等级
     */
    public static void getMemberLevelList(String shopId, final ReListener reListener) {
        // Only the shop id is sent, and the level list comes back through data as a JSON array.
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);

        String url = "https://api.petshop.example/v2/Shop/getMemberLevelList";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        // Although it concerns members, this calls a Shop path on the same host, and it uses a
        // GET.
        client.get(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString, java.lang.Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString) {

                JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);

                if (jsonObject == null) {
                    reListener.result(5001, "网络错误");
                } else {

                    if (JsUtils.getIntByName("code", jsonObject) >= 0) {
                        if ((JsUtils.getIntByName("code", jsonObject) == 0)) {

                            reListener.result(0, JsUtils.getjsonArrayByName("data", jsonObject));

                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                    }
                }

            }

        });

    }


    /**
     * 获取会员次卡
     */
    public static void getMemberOnceCards(String shopId, String memberId, final ReListener reListener) {
        // A GET by shop id and member id, with data read as a JSON array.
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);
        requestParams.put("memberId", memberId);

        String url = "https://api.petshop.example/v2/Members/getMemberOnceCards";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        client.get(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString, java.lang.Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString) {

                JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);

                if (jsonObject == null) {
                    reListener.result(5001, "网络错误");
                } else {

                    if (JsUtils.getIntByName("code", jsonObject) >= 0) {
                        if ((JsUtils.getIntByName("code", jsonObject) == 0)) {

                            // An empty array from the server is passed on as it is, still with
                            // code 0.
                            reListener.result(0, JsUtils.getjsonArrayByName("data", jsonObject));

                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                    }
                }

            }

        });

    }


    /**
     * startTime and endTime are sent as strings in whatever format the caller supplies. Unlike the
     * level and once-card lists, data is read here as a JSON object.
     */
    public static void loadedLogs(String shopId, String memberId, String startTime, String endTime, final ReListener reListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);
        requestParams.put("memberId", memberId);
        requestParams.put("startTime", startTime);
        requestParams.put("endTime", endTime);

        String url = "https://api.petshop.example/v2/Members/loadedLogs";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        client.get(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString, java.lang.Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString) {

                JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);

                if (jsonObject == null) {
                    reListener.result(5001, "网络错误");
                } else {

                    // The same three-way split applies: null body, code 0, or any other code with
                    // its message.
                    if (JsUtils.getIntByName("code", jsonObject) >= 0) {
                        if ((JsUtils.getIntByName("code", jsonObject) == 0)) {

                            reListener.result(0, JsUtils.getJsobjectByName("data", jsonObject));

                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                    }
                }

            }

        });

    }


    /**
     * integral and mark are sent as form fields on a POST, and on code 0 data is read as a JSON
     * object.
     */
    public static void integralExchange(String shopId, String memberId, String integral, String mark, final ReListener reListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);
        requestParams.put("memberId", memberId);
        requestParams.put("integral", integral);
        requestParams.put("mark", mark);

        String url = "https://api.petshop.example/v2/Members/integralExchange";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        // A TextHttpResponseHandler is used, so parsing happens below through
        // getJsobjectByJsString.
        client.post(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString, java.lang.Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString) {

                JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);

                if (jsonObject == null) {
                    reListener.result(5001, "网络错误");
                } else {

                    if (JsUtils.getIntByName("code", jsonObject) >= 0) {
                        if ((JsUtils.getIntByName("code", jsonObject) == 0)) {

                            reListener.result(0, JsUtils.getJsobjectByName("data", jsonObject));

                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                    }
                }

            }

        });

    }


    /**
     * Builds an order from a JSON body supplied by the caller, posted to an Order path rather than
     * a Members one.
     */
    public static void createOrder(Context context, JSONObject jsonObject, final ReListener reListener) {
        String url = "https://api.petshop.example/v2/Order/build";

        ByteArrayEntity entity = null;
        try {
            // As in updateMember, the UTF-8 catch does not fire in practice, so entity is set.
            entity = new ByteArrayEntity(jsonObject.toString().getBytes("utf-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        // The body is posted as application/json, and the client's JSON handler parses the reply
        // before onSuccess runs.
        client.post(context, url, entity,
                "application/json", new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {

                        if (response == null) {
                            reListener.result(5001, "网络错误");
                        } else {
                            if (JsUtils.getIntByName("code", response) >= 0) {
                                if (JsUtils.getIntByName("code", response) == 0) {
                                    // Unlike the other JSON-body calls, data is read with
                                    // getValueByName, so the listener gets a plain value rather
                                    // than an object or an array.
                                    reListener.result(0, JsUtils.getValueByName("data", response));
                                } else {
                                    reListener.result(JsUtils.getIntByName("code", response), JsUtils.getValueByName("message", response));

                                }

                            } else {
                                reListener.result(JsUtils.getIntByName("code", response), JsUtils.getValueByName("message", response));
                            }
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, java.lang.Throwable throwable) {
                        // A transport failure or an error body gives 5001 through either failure
                        // overload.
                        reListener.result(5001, "网络错误");
                    }

                    @Override
                    public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable throwable, JSONObject errorResponse) {
                        reListener.result(5001, "网络错误");
                    }
                });
    }


    /**
     * Only memberId is sent, with no shopId, on a POST; data is read as a JSON object.
     */
    public static void deleteMember(String memberId, final ReListener reListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("memberId", memberId);

        String url = "https://api.petshop.example/v2/Members/del";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        client.post(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString, java.lang.Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString) {

                JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);

                // An unparseable body is reported with the same 5001 result as a failed request.
                if (jsonObject == null) {
                    reListener.result(5001, "网络错误");
                } else {

                    if (JsUtils.getIntByName("code", jsonObject) >= 0) {
                        if ((JsUtils.getIntByName("code", jsonObject) == 0)) {

                            reListener.result(0, JsUtils.getJsobjectByName("data", jsonObject));

                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                        }
                    } else {
                        reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                    }
                }

            }

        });

    }


    /**
     * Both ids are sent as form fields on a POST, and the reply follows the same code-0 contract
     * as the rest of the class.
     */
    public static void delPet(String shopId, String petId, final ReListener reListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("petId", petId);
        requestParams.put("shopId", shopId);

        String url = "https://api.petshop.example/v2/Members/delPet";

        client.addHeader("token", CustomApp.token);
        client.addHeader("Client-Version", CustomApp.Client_Version);

        client.post(url, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString, java.lang.Throwable throwable) {
                reListener.result(5001, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, java.lang.String responseString) {

                JSONObject jsonObject = JsUtils.getJsobjectByJsString(responseString);

                if (jsonObject == null) {
                    reListener.result(5001, "网络错误");
                } else {

                    if (JsUtils.getIntByName("code", jsonObject) >= 0) {
                        if ((JsUtils.getIntByName("code", jsonObject) == 0)) {

                            // On success the listener receives data read as a JSON object.
                            reListener.result(0, JsUtils.getJsobjectByName("data", jsonObject));

                        } else {
                            reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                        }
                    } else {
                        // Negative codes reach the listener with the server message, exactly like
                        // positive ones.
                        reListener.result(JsUtils.getIntByName("code", jsonObject), JsUtils.getValueByName("message", jsonObject));
                    }
                }

            }

        });

    }
}
