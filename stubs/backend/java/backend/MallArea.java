// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop window mall (P20): the express companies a shop ships mall orders with; the mini
 * program's member applications (rows of "member_applications", MemberCheckListBean.ListBean) and
 * whether they wait for approval (rows of "auto_member_settings"); the shop window's details
 * (rows of "mall_shops").
 */
final class MallArea implements Area {
    /** The express companies offered: {code, name}. */
    static final String[][] EXPRESS = {
            {"SF", "顺丰速运"}, {"ZTO", "中通快递"}, {"YTO", "圆通速递"}, {"YD", "韵达快递"},
            {"STO", "申通快递"}, {"EMS", "EMS"}, {"JD", "京东物流"}, {"DBL", "德邦快递"}};

    @Override
    public void register(Router r, BackendServer s) {
        // ?shop_id=&keywords=&limit=&page=: {list [{express_company_id, code, name}], pager
        // {currentPage, pageCount, count}}; keywords match the name or the code.
        r.get("v2/mall/shop/express_companies/list", q -> {
            q.shopId();
            String kw = q.str("keywords", "").trim();
            List<JsonObject> all = new ArrayList<>();
            for (int i = 0; i < EXPRESS.length; i++) {
                String code = EXPRESS[i][0], name = EXPRESS[i][1];
                if (kw.isEmpty() || name.contains(kw) || code.equalsIgnoreCase(kw)) {
                    all.add(Json.obj("express_company_id", i + 1, "code", code, "name", name));
                }
            }
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", pages, "count", all.size()));
        });

        Store.Table mallShops = s.store().table("mall_shops");

        // ?shop_id=: the shop window's details (WindowShopBean {desc, notice, status (1 open),
        // avatar, store_weixin, qr_code, ...}).
        r.get("v2/mall/shop/info", q -> {
            int shopId = q.shopId();
            JsonObject m = mallShops.first(x -> Json.integer(x, "shop_id") == shopId);
            return m != null ? m : Json.obj("shop_id", shopId, "desc", "", "notice", "", "status", 0);
        });

        // {shop_id, [notice], status, shop_introduce, [store_logo, store_weixin, qr_code], ...}: saves
        // the shop window's details; "success". A WeChat id is 6 to 20 letters, digits, _ or -,
        // starting with a letter.
        r.post("v2/mall/shop/save", q -> {
            int shopId = q.shopId();
            String weixin = q.str("store_weixin", "");
            if (!weixin.isEmpty() && !weixin.matches("[A-Za-z][-_A-Za-z0-9]{5,19}")) throw ApiError.fail("微信号格式不正确");
            JsonObject m = mallShops.first(x -> Json.integer(x, "shop_id") == shopId);
            if (m == null) m = mallShops.insert("id", Json.obj("shop_id", shopId, "desc", "", "notice", "", "status", 0));
            if (q.has("notice")) m.addProperty("notice", q.str("notice"));
            if (q.has("status")) m.addProperty("status", q.integer("status", 0));
            if (q.has("shop_introduce")) m.addProperty("desc", q.str("shop_introduce"));
            if (q.has("store_logo")) m.addProperty("avatar", q.str("store_logo"));
            if (!weixin.isEmpty()) m.addProperty("store_weixin", weixin);
            if (q.has("qr_code")) m.addProperty("qr_code", q.str("qr_code"));
            return "success";
        });

        Store.Table settings = s.store().table("auto_member_settings");
        Store.Table applications = s.store().table("member_applications");

        // ?shop_id=: whether the mini program's member applications wait for approval (1) or not (0).
        r.get("v2/shop/setting/automember", q -> {
            int shopId = q.shopId();
            JsonObject row = settings.first(x -> Json.integer(x, "shop_id") == shopId);
            return row == null ? 0 : Json.integer(row, "is_verify_member");
        });

        // {is_verify_member, shop_id}: stores that switch.
        r.post("v2/shop/setting/automember/save", q -> {
            int shopId = q.shopId();
            int verify = q.integer("is_verify_member", -1);
            if (verify != 0 && verify != 1) throw ApiError.fail("参数错误");
            JsonObject row = settings.first(x -> Json.integer(x, "shop_id") == shopId);
            if (row == null) row = settings.insert("id", Json.obj("shop_id", shopId));
            row.addProperty("is_verify_member", verify);
            return null;
        });

        // ?shop_id=&page=&limit=[&status=]: the shop's member applications (MemberCheckListBean
        // {list [ListBean {id, status 1 pending 2 accepted 3 refused, nickname, phone, created,
        // pet_name, ...}], pager {pageCount}}), newest first.
        r.get("v2/memberwx/list", q -> {
            int shopId = q.shopId();
            int status = q.integer("status", 0);
            List<JsonObject> all = applications.newestFirst(applications.find(a -> Json.integer(a, "shop_id") == shopId
                    && (status == 0 || Json.integer(a, "status") == status)), "id");
            int page = q.page(), size = q.pageSize();
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Json.obj("list", Store.page(all, page, size),
                    "pager", Json.obj("currentPage", page, "pageCount", pages, "count", all.size()));
        });

        // ?shop_id=&member_wx_id=|member_id=: one application of the shop.
        r.get("v2/memberwx/id", q -> application(applications, q));

        // {member_wx_id, reason, shop_id, status (2 accept, 3 refuse)}: decides a pending application.
        r.post("v2/memberwx/audit", q -> {
            JsonObject a = application(applications, q);
            int status = q.integer("status", 0);
            if (status != 2 && status != 3) throw ApiError.fail("参数错误");
            if (Json.integer(a, "status") != 1) throw ApiError.fail("该申请已处理");
            a.addProperty("status", status);
            a.addProperty("reason", q.str("reason", ""));
            return null;
        });
    }

    /** The application of member_wx_id (or of member_id) when it is the current shop's. */
    private static JsonObject application(Store.Table applications, Req q) {
        int shopId = q.shopId();
        int id = q.integer("member_wx_id", 0), memberId = q.integer("member_id", 0);
        JsonObject a = id > 0 ? applications.get(id)
                : applications.first(x -> memberId > 0 && Json.integer(x, "from_m_id") == memberId);
        if (a == null || Json.integer(a, "shop_id") != shopId) throw ApiError.fail("申请记录不存在");
        return a;
    }
}
