package com.calritia.snailshop.api;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.bean.AdjustSmsBean;
import com.calritia.snailshop.bean.AttendanceBean;
import com.calritia.snailshop.bean.AttendanceGroupBean;
import com.calritia.snailshop.bean.AttendanceSchedulingBean;
import com.calritia.snailshop.bean.AttendanceStatusBean;
import com.calritia.snailshop.bean.AttendanceTeamBean;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.ChainProductBean;
import com.calritia.snailshop.bean.MonthAttendanceBean;
import com.calritia.snailshop.bean.OnceCardRecordInfo;
import com.calritia.snailshop.bean.ReportMemberBean;
import com.calritia.snailshop.bean.SMSRecordDetailEntity;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.SmsActivityBean;
import com.calritia.snailshop.bean.SmsAllSignBean;
import com.calritia.snailshop.bean.SmsConfigEntity;
import com.calritia.snailshop.bean.SmsRecordListBean;
import com.calritia.snailshop.bean.SmsSignBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.SmsTemplateBean;
import com.calritia.snailshop.dataBean.SmsTemplateMsg;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.RequestUtil;

import io.reactivex.Observable;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Holds a single instance shared by every caller. insertService must run before any request
 * method, because every method dereferences service.
 */
public class NetModuleOne {

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
     * initialisation lock keeps that thread-safe without synchronized.
     */
    private static class Singleton{
        private static final NetModuleOne INSTANCE = new NetModuleOne();
    }

    private NetModuleOne() {}

    public static NetModuleOne getInstance(){
        return Singleton.INSTANCE;
    }
    private ApiService service;
    /**
     * Returns this so the call can be chained onto getInstance. A later call replaces the service
     * for all callers.
     */
    public NetModuleOne insertService(ApiService service){
        this.service=service;
        return this;
    }

    public Observable<BaseEntity<ReportMemberBean>> reportMember(long start_time,long end_time) {
        StringBuilder sb = new StringBuilder();
        // shop_id is always the first query parameter, so every optional parameter after it can
        // start with '&'. Example: start 0 and end 500 with shop 12 gives
        // ".../member?shop_id=12&end_time=500".
        sb.append(FinalConstant.url.url);
        sb.append("v2/Statistics/member?shop_id=");
        sb.append(NumberUtils.stringToInt(CustomApp.shopId));
        // A time of 0 leaves that bound out of the query.
        if (start_time != 0) {
            sb.append("&start_time=");
            sb.append(start_time);
        }
        if (end_time != 0) {
            sb.append("&end_time=");
            sb.append(end_time);
        }
        return service.reportMember(sb.toString());
    }

    public Observable<BaseEntity<OnceCardRecordInfo>> getOnceCardRecord(int card_id, int member_balance_id, int member_id, int opt_user_id, int store_id,
                                                                        int status, long start_time, long end_time, int page) {
        // Uses the default page size of 15.
        return getOnceCardRecord(card_id, member_balance_id, member_id, opt_user_id, store_id, status, start_time, end_time, page, 15);
    }

    public Observable<BaseEntity<OnceCardRecordInfo>> getOnceCardRecord(int card_id, int member_balance_id, int member_id, int opt_user_id, int store_id,
                                                                        int status, long start_time, long end_time, int page, int limit) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/shop/once_card/spending_logs?shop_id=");
        sb.append(NumberUtils.stringToInt(CustomApp.shopId));
        if (card_id != 0) {
            sb.append("&card_id=");
            sb.append(card_id);
        }
        if (member_balance_id != 0) {
            sb.append("&member_balance_id=");
            sb.append(member_balance_id);
        }
        if (member_id != 0) {
            sb.append("&member_id=");
            sb.append(member_id);
        }
        if (opt_user_id != 0) {
            sb.append("&opt_user_id=");
            sb.append(opt_user_id);
        }
        // store_id is only sent for chain shops, and only when it is non-zero.
        if (CustomApp.isChain && store_id != 0) {
            sb.append("&store_id=");
            sb.append(store_id);
        }
        // status is sent even when it is 0, unlike the other filters in this query.
        sb.append("&status=");
        sb.append(status);
        if (start_time != 0) {
            sb.append("&start_time=");
            sb.append(start_time);
        }
        if (end_time != 0) {
            sb.append("&end_time=");
            sb.append(end_time);
        }
        // page and limit are always sent. page is passed through as given.
        sb.append("&page=").append(page).append("&limit=").append(limit);
        return service.getOnceCardRecord(sb.toString());
    }

    public Observable<BaseEntity<List<BrandBean.ListBean>>> getBrandFromProductName(String name) {
        return service.getBrandFromProductName(FinalConstant.url.url + "v2/merchant/brand/get/by_product_name?" +
                "product_name=" + name);
    }

    public Observable<BaseEntity<SmsAllSignBean>> getSmsSign() {
        return service.getSmsSign(FinalConstant.url.url + "v2/group_sms/get/sign?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<SmsSignBean>> getSmsSignStatus(int sign_id) {
        return service.getSmsSignStatus(FinalConstant.url.url + "v2/group_sms/sign/status?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) +
                "&sign_id=" + sign_id);
    }

    public Observable<BaseEntity<List<SmsTemplateBean>>> getSmsCategory() {
        return service.getSmsCategory(FinalConstant.url.url + "v2/group_sms/get/category?"
                + "shop_id=" + NumberUtils.stringToInt(CustomApp.shopId));
    }

    /**
     * Takes shop_id as an argument instead of reading CustomApp.shopId. store_id, activity_type
     * and activity_id are sent even when 0.
     */
    public Observable<BaseEntity<SmsActivityBean>> getActivitySms(int shop_id, int store_id, int activity_type, int activity_id) {
        return service.getActivitySms(FinalConstant.url.url + "v2/group_sms/msg/activity?"
                + "shop_id=" + shop_id + "&store_id=" + store_id + "&activity_type=" + activity_type + "&activity_id=" + activity_id);
    }

    public Observable<BaseEntity<List<SmsTemplateMsg>>> getSmsTemplate(int category_id) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/group_sms/get/tpl?shop_id=");
        sb.append(NumberUtils.stringToInt(CustomApp.shopId));
        // category_id 0 leaves the filter out of the query.
        if (category_id != 0) {
            sb.append("&category_id=");
            sb.append(category_id);
        }
        return service.getSmsTemplate(sb.toString());
    }

    public Observable<BaseEntity<SmsRecordListBean>> getSmsLog(int page, int member_id) {
        // Sent as a parameter map rather than a URL. member_id 0 is left out, and the page size is
        // fixed at 15.
        RequestUtil requestMap = RequestUtil.map();
        requestMap.add("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        if (member_id != 0)
            requestMap.add("member_id", member_id);
        requestMap.add("page", page);
        requestMap.add("limit", 15);
        return service.getSmsLog(requestMap.buildMap());
    }

    public Observable<BaseEntity<SMSRecordDetailEntity>> getSmsLogDetail(int log_id) {
        RequestUtil requestMap = RequestUtil.map();
        requestMap.add("shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        requestMap.add("log_id", log_id);
        return service.getSmsLogDetail(requestMap.buildMap());
    }

    public Observable<BaseEntity> saveSmsSign(int user_id, String text, String imageId) {
        JsonObject obj = new JsonObject();
        // Request bodies build shop_id with saveInt, while query strings in this class use
        // stringToInt.
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("user_id", user_id);
        obj.addProperty("text", text);
        obj.addProperty("pic", imageId);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.saveSmsSign(requestBody);
    }

    public Observable<BaseEntity<SmsConfigEntity>> getGroupSmsConfig() {
        // Sends an empty map. Unlike the other calls, this one carries no shop_id.
        RequestUtil requestMap = RequestUtil.map();
        return service.getGroupSmsConfig(requestMap.buildMap());
    }

    public Observable<BaseEntity<String>> sendSmsGroup(String sign, int tpl_id, int msg_count, List<Integer> member_ids, List<String> params, String content) {
        RequestUtil requestMap = RequestUtil.json();
        requestMap.add("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        requestMap.add("sign", sign);
        requestMap.add("tpl_id", tpl_id);
        requestMap.add("msg_count", msg_count);
        // A null or empty list leaves the key out rather than sending []. The same rule applies to
        // params, and an empty content is left out too.
        if (member_ids != null && member_ids.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (Integer member_id : member_ids) jsonArray.add(member_id);
            requestMap.add("member_ids", jsonArray);
        }
        if (params != null && params.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (String s : params) jsonArray.add(s);
            requestMap.add("params", jsonArray);
        }
        if (!TextUtils.isEmpty(content)) requestMap.add("content", content);
        return service.sendSmsGroup(requestMap.buildJsonBody());
    }

    /**
     * Same list rule as sendSmsGroup: null or empty member_ids leaves the key out.
     */
    public Observable<BaseEntity> resendSmsGroup(int sms_log_id, List<Integer> member_ids) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("sms_log_id", sms_log_id);
        if (member_ids != null && member_ids.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (Integer member_id : member_ids) jsonArray.add(member_id);
            obj.add("member_ids", jsonArray);
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.resendSmsGroup(requestBody);
    }

    public Observable<BaseEntity<AdjustSmsBean>> adjustInputCount(int member_number, int tpl_id, List<String> data, String content) {
        RequestUtil requestMap = RequestUtil.json();
        requestMap.add("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        // Here only negative values are omitted, so 0 is sent. This differs from the query
        // builders, where 0 means the parameter is left out.
        if (member_number >= 0) requestMap.add("member_number", member_number);
        if (tpl_id >= 0) requestMap.add("tpl_id", tpl_id);
        if (data != null && data.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (String s : data) jsonArray.add(s);
            requestMap.add("data", jsonArray);
        }
        if (!TextUtils.isEmpty(content)) requestMap.add("content", content);
        return service.adjustInputCount(requestMap.buildJsonBody());
    }

    public Observable<BaseEntity> setAttendanceGroup(AttendanceGroupBean entity) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        // A zero id sends no id field at all.
        if (entity.getId() != 0) obj.addProperty("id", entity.getId());
        obj.addProperty("name", entity.getName());
        obj.addProperty("group_type", entity.getGroup_type());
        // A null list leaves the key out, but an empty list is still sent as []. The user ids go
        // under the key user_id, not attendance_user.
        if (entity.getAttendance_user() != null) {
            JsonArray jsonArray = new JsonArray();
            for (AttendanceGroupBean.AttendanceUserBean attendanceUserBean : entity.getAttendance_user()) {
                jsonArray.add(attendanceUserBean.getUser_id());
            }
            obj.add("user_id", jsonArray);
        }
        if (entity.getWifi_data() != null) {
            JsonArray jsonArray = new JsonArray();
            for (AttendanceGroupBean.WifiDataBean wifiDataBean : entity.getWifi_data()) {
                JsonObject json = new JsonObject();
                json.addProperty("wifi_mac", wifiDataBean.getWifi_mac());
                json.addProperty("wifi_name", wifiDataBean.getWifi_name());
                jsonArray.add(json);
            }
            obj.add("wifi_data", jsonArray);
        }
        // The four location fields travel together and depend only on a non-empty address.
        // Latitude and longitude are left out whenever the address is empty, even if they are set.
        if (!TextUtils.isEmpty(entity.getAddress())) {
            obj.addProperty("latitude", entity.getLatitude());
            obj.addProperty("longitude", entity.getLongitude());
            obj.addProperty("address", entity.getAddress());
            obj.addProperty("effective_distance", entity.getEffective_distance());
        }
        // Type -1 returns here, so it never sends go_work, after_work or any schedule fields. Type
        // 0 sends the cycle fields and work_time. Every other type sends fixed_work_time.
        if (entity.getGroup_type() == -1) {
            RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
            return service.setAttendanceGroup(requestBody);
        }
        obj.addProperty("go_work", entity.getGo_work());
        obj.addProperty("after_work", entity.getAfter_work());
        if (entity.getGroup_type() == 0) {
            obj.addProperty("cycle_name", entity.getCycle_name());
            obj.addProperty("cycle_times", entity.getCycle_times());
            if (entity.getWork_time() != null) {
                JsonArray jsonArray = new JsonArray();
                for (AttendanceGroupBean.WorkTimeBean workTimeBean : entity.getWork_time()) {
                    JsonObject json = new JsonObject();
                    json.addProperty("actual_go_work", workTimeBean.getActual_go_work());
                    json.addProperty("actual_after_work", workTimeBean.getActual_after_work());
                    json.addProperty("is_working", workTimeBean.getIs_working());
                    jsonArray.add(json);
                }
                obj.add("work_time", jsonArray);
            }
            RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
            return service.setAttendanceGroup(requestBody);
        } else {
            if (entity.getFixed_work_time() != null) {
                JsonArray jsonArray = new JsonArray();
                for (Integer integer : entity.getFixed_work_time()) jsonArray.add(integer);
                obj.add("fixed_work_time", jsonArray);
            }
            RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
            return service.setAttendanceGroup(requestBody);
        }
    }

    public Observable<BaseEntity<List<AttendanceGroupBean>>> getAttendanceGroup() {
        return service.getAttendanceGroup(FinalConstant.url.url + "v2/attendance/get_attendance_group?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity> delAttendanceGroup(int attendance_group_id) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("attendance_group_id", attendance_group_id);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.delAttendanceGroup(requestBody);
    }

    /**
     * All four fields are always sent. The body keeps whatever wifi_mac holds.
     */
    public Observable<BaseEntity> attendancePunch(int is_go_work, String wifi_mac, double longitude, double latitude) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("is_go_work", is_go_work);
        obj.addProperty("wifi_mac", wifi_mac);
        obj.addProperty("longitude", longitude);
        obj.addProperty("latitude", latitude);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.attendancePunch(requestBody);
    }

    public Observable<BaseEntity<AttendanceBean>> getAttendanceInfo() {
        // The server receives seconds, not milliseconds. For example, 1,234,567 ms becomes 1234
        // after integer division.
        long currentTime = System.currentTimeMillis() / 1000;
        return service.getAttendanceInfo(FinalConstant.url.url + "v2/attendance/get_arrange_for_work_info?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) +
                "&current_time=" + currentTime);
    }

    public Observable<BaseEntity> mobifyAttendanceStatus(int attendance_id, int type, int status, int working_status, long abnormal_time, String mark, String remark) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("attendance_id", attendance_id);
        obj.addProperty("is_go_work", type);
        // A negative status or working_status leaves that key out. Zero is sent.
        if (status >= 0) obj.addProperty("status", status);
        if (working_status >= 0) obj.addProperty("working_status", working_status);
        // abnormal_time is only sent for status 3 or 4. For any other status the argument is
        // ignored.
        if (status == 3 || status == 4) obj.addProperty("abnormal_time", abnormal_time);
        // Only one mark key is ever sent. Type 1 sends mark as go_work_mark. Any other type sends
        // remark as after_work_mark, and the unused argument is dropped.
        if (type == 1) obj.addProperty("go_work_mark", mark);
        else obj.addProperty("after_work_mark", remark);
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.mobifyAttendanceStatus(requestBody);
    }

    public Observable<BaseEntity<MonthAttendanceBean>> getAttendance(int staff_id, long search_time) {
        return service.getAttendance(FinalConstant.url.url + "v2/attendance/get_arrange_for_work?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&user_id=" + staff_id +
                "&search_time=" + search_time);
    }

    public Observable<BaseEntity<List<ShopsBean>>> getAttendanceStaff(long current_time) {
        return service.getAttendanceStaff(FinalConstant.url.url + "v2/attendance/get_staff?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&current_time=" + current_time);
    }

    /**
     * Every parameter is always sent. Zero values are not omitted here.
     */
    public Observable<BaseEntity<List<AttendanceSchedulingBean>>> getAttendanceArrange(int attendance_group_id, long start_time, long end_time) {
        return service.getAttendanceArrange(FinalConstant.url.url + "v2/attendance/get_arrange?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&attendance_group_id=" + attendance_group_id +
                "&start_time=" + start_time + "&end_time=" + end_time);
    }

    public Observable<BaseEntity> setAttendanceScheduling(int user_id, int type, int status, String go_work_time, String go_after_time, long current_time, String remark) {
        JsonObject obj = new JsonObject();
        obj.addProperty("shop_id", NumberUtils.saveInt(CustomApp.shopId));
        obj.addProperty("user_id", user_id);
        obj.addProperty("current_time", current_time);
        obj.addProperty("arrange_work_type", type);
        // working_status and the notes are only sent when type is 1. Otherwise the body carries
        // just shop, user, time and type.
        if (type == 1) {
            obj.addProperty("working_status", status);
            // ask_leave_mark is sent only for status 2, and the two times only for status 1.
            // go_after_time is sent under the key after_work_time.
            if (status == 2) {
                obj.addProperty("ask_leave_mark", remark);
            }
            if (status == 1) {
                if (!TextUtils.isEmpty(go_work_time))
                    obj.addProperty("go_work_time", go_work_time);
                if (!TextUtils.isEmpty(go_after_time))
                    obj.addProperty("after_work_time", go_after_time);
            }
        }
        RequestBody requestBody = RequestBody.create(FinalConstant.JSON, obj.toString());
        return service.setAttendanceScheduling(requestBody);
    }

    public Observable<BaseEntity<AttendanceTeamBean>> getTeamAttendanceLog(int stsType, long current_time) {
        return service.getTeamAttendanceLog(FinalConstant.url.url + "v2/attendance/team_attendance_statistics?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&statistics_type="
                + stsType + "&current_time=" + current_time);
    }

    public Observable<BaseEntity<List<AttendanceStatusBean>>> getAttendanceStatusList(int stsType, int type, long start_time) {
        // The type argument goes out as status, and start_time goes out as current_time.
        return service.getAttendanceStatusList(FinalConstant.url.url + "v2/attendance/team/attendance/abnormal_list?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId) + "&statistics_type="
                + stsType + "&status=" + type + "&current_time=" + start_time);
    }

    public Observable<BaseEntity<List<ShopsBean.StoreShopBean>>> getStoreList() {
        return service.getStoreList(FinalConstant.url.url + "v2/shop/store/list?shop_id=" + NumberUtils.stringToInt(CustomApp.shopId));
    }

    public Observable<BaseEntity<ChainProductBean>> getChainProductList(int category_id, String keywords, int store_id, int page) {
        StringBuilder sb = new StringBuilder();
        sb.append(FinalConstant.url.url);
        sb.append("v2/product/list?shop_id=");
        sb.append(NumberUtils.stringToInt(CustomApp.shopId));
        if (category_id != 0) {
            sb.append("&category_id=");
            sb.append(category_id);
        }
        if (!TextUtils.isEmpty(keywords)) {
            sb.append("&keywords=");
            sb.append(keywords);
        }
        if (store_id != 0) {
            sb.append("&store_id=");
            sb.append(store_id);
        }
        // page is always sent and no limit is given. category_id and store_id are left out when 0,
        // and an empty keywords string is left out.
        sb.append("&page=").append(page);
        return service.getChainProductList(sb.toString());
    }


}
