// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Members (part P14): the store's member tags. Rows of table "member_tags":
 * MemberTagBean {tag_id, shop_id, store_id, name}; members (shared with P15) rows of "members"
 * {member_id, shop_id, name, tag_ids, ...}; the shop's points setting rows of "point_scales".
 */
final class MemberArea implements Area {
    @Override
    public void register(Router r, BackendServer s) {
        Store.Table tags = s.store().table("member_tags");

        // {shop_id, store_id}: List<MemberTagBean> of the store.
        r.get("v2/member/tags/default_list", q -> {
            int shopId = q.shopId(), storeId = q.storeId();
            return tags.find(t -> Json.integer(t, "shop_id") == shopId && Json.integer(t, "store_id") == storeId);
        });

        // {shop_id, store_id, name}: the new tag's id; a name is unique in a store.
        r.post("v2/shop/tags/add", q -> {
            int shopId = q.shopId(), storeId = q.storeId();
            String name = q.need("name", "标签内容不能为空").trim();
            if (name.isEmpty()) throw ApiError.fail("标签内容不能为空");
            if (tags.first(t -> Json.integer(t, "store_id") == storeId && name.equals(Json.str(t, "name"))) != null) {
                throw ApiError.fail("标签已存在");
            }
            JsonObject t = tags.insert("tag_id", Json.obj("shop_id", shopId, "store_id", storeId, "name", name));
            return Json.integer(t, "tag_id");
        });

        Store.Table members = s.store().table("members");

        // ?shop_id=&store_id=: List<MemberTagManageBean {tag_id, name, members_count, tag_members
        // [{member_name}]}> of the store; a tag's members are the shop's members whose tag_ids hold it.
        r.get("v2/member/tags/manage_list", q -> {
            int shopId = q.shopId(), storeId = q.storeId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : tags.find(t -> Json.integer(t, "shop_id") == shopId && Json.integer(t, "store_id") == storeId)) {
                int id = Json.integer(t, "tag_id");
                List<JsonObject> in = new ArrayList<>();
                for (JsonObject m : members.find(m -> Json.integer(m, "shop_id") == shopId && m.has("tag_ids")
                        && m.getAsJsonArray("tag_ids").contains(new JsonPrimitive(id)))) {
                    in.add(Json.obj("member_id", Json.integer(m, "member_id"), "member_name", Json.str(m, "name")));
                }
                out.add(Json.obj("tag_id", id, "name", Json.str(t, "name"), "members_count", in.size(), "tag_members", in));
            }
            return out;
        });

        // {tag_id, name}: renames a tag of the shop; the name is unique in its store.
        r.post("v2/shop/tags/update", q -> {
            JsonObject t = shopTag(tags, q);
            String name = q.need("name", "标签名称不能为空");
            if (tags.first(o -> o != t && Json.integer(o, "store_id") == Json.integer(t, "store_id")
                    && name.equals(Json.str(o, "name"))) != null) {
                throw ApiError.fail("标签已存在");
            }
            t.addProperty("name", name);
            return null;
        });

        // {tag_id, name}: deletes a tag of the shop.
        r.post("v2/shop/tags/del", q -> {
            tags.remove(Json.integer(shopTag(tags, q), "tag_id"));
            return null;
        });

        // {shopId, name, phone, sex, [spare_phone, cardNumber, addr, mark], is_open_upgrade,
        // is_spending_msg, [member_tags "1,2,"], pets [{name, ...}]}: a new member of the shop; the
        // new member_id. A phone is a mobile number of 11 digits and names one member of the shop.
        r.post("v2/Members/add", q -> {
            int shopId = q.shopId();
            JsonObject m = members.insert("member_id", Json.obj("shop_id", shopId, "created", s.now()));
            try {
                fillMember(members, m, q);
            } catch (ApiError e) {
                members.remove(Json.integer(m, "member_id"));
                throw e;
            }
            return Json.integer(m, "member_id");
        });

        // The same fields with memberId: edits a member of the shop.
        r.post("v2/Members/update", q -> {
            int shopId = q.shopId();
            JsonObject m = members.get(q.integer("memberId|member_id", 0));
            if (m == null || Json.integer(m, "shop_id") != shopId) throw ApiError.fail("会员不存在");
            JsonObject before = m.deepCopy();
            try {
                fillMember(members, m, q);
            } catch (ApiError e) {
                for (String k : new ArrayList<>(m.keySet())) m.remove(k);
                Json.merge(m, before);
                throw e;
            }
            return null;
        });

        Store.Table scales = s.store().table("point_scales");

        // ?shop_id=: FITPointBean {is_open, scale} of the shop (points off, scale 0 until set).
        r.get("v2/shop/scale", q -> {
            int shopId = q.shopId();
            JsonObject row = scales.first(x -> Json.integer(x, "shop_id") == shopId);
            return row != null ? Json.obj("is_open", Json.integer(row, "is_open"), "scale", Json.str(row, "scale"))
                    : Json.obj("is_open", 0, "scale", "0");
        });

        // {shop_id, is_open, scale}: stores the shop's points switch and ratio; the ratio is a
        // positive number.
        r.post("v2/shop/set/scale", q -> {
            int shopId = q.shopId();
            double scale = q.dbl("scale", -1);
            if (scale <= 0) throw ApiError.fail("积分比例须大于0");
            JsonObject row = scales.first(x -> Json.integer(x, "shop_id") == shopId);
            if (row == null) row = scales.insert("id", Json.obj("shop_id", shopId));
            row.addProperty("is_open", q.integer("is_open", 0));
            row.addProperty("scale", String.valueOf(scale));
            return null;
        });
    }

    /** Writes the member fields of the request into the member row (checked first). */
    private static void fillMember(Store.Table members, JsonObject m, Req q) {
        String name = q.need("name", "请输入会员名称");
        String phone = q.need("phone", "请输入会员电话");
        if (!phone.matches("1\\d{10}")) throw ApiError.fail("请输入正确的手机号");
        int id = Json.integer(m, "member_id"), shopId = Json.integer(m, "shop_id");
        if (members.first(o -> Json.integer(o, "member_id") != id && Json.integer(o, "shop_id") == shopId
                && phone.equals(Json.str(o, "phone"))) != null) {
            throw ApiError.fail("该手机号已是本店会员");
        }
        m.addProperty("name", name);
        m.addProperty("phone", phone);
        m.addProperty("sex", q.integer("sex", 1));
        for (String k : new String[]{"spare_phone", "addr", "mark"}) {
            if (q.has(k)) m.addProperty(k, q.str(k));
        }
        if (q.has("cardNumber")) m.addProperty("card_number", q.str("cardNumber"));
        m.addProperty("is_open_upgrade", q.integer("is_open_upgrade", 0));
        m.addProperty("is_spending_msg", q.integer("is_spending_msg", 0));
        JsonArray tagIds = new JsonArray();
        for (JsonElement t : q.array("member_tags")) tagIds.add(t.getAsInt());
        m.add("tag_ids", tagIds);
        m.add("pets", q.array("pets"));
    }

    /** The tag of tag_id when it belongs to the current shop, else the answer "标签不存在". */
    private static JsonObject shopTag(Store.Table tags, Req q) {
        int shopId = q.shopId();
        JsonObject t = tags.get(q.integer("tag_id", 0));
        if (t == null || Json.integer(t, "shop_id") != shopId) throw ApiError.fail("标签不存在");
        return t;
    }
}
