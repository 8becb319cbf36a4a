// Stand-in for Aliyun OSS and the backend's STS call (test/start support), not the real services.
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads: GET v2/file/sts hands the signed-in shop temporary credentials (table "oss_sts":
 * {id, shop_id, user_id, access_key_id, access_key_secret, security_token, expires} in epoch
 * seconds, 15 minutes on); the OSS client (its endpoint set to this server, so it addresses
 * bucket/object by path) puts the object with PUT snail-file/{dir}/{name}, checked against those
 * credentials (header x-oss-security-token, Authorization "OSS id:signature") and kept in table
 * "oss_objects" {id, bucket, key, size, content_type, etag, shop_id, content (base64)}. Answers
 * as OSS does: 200 with ETag and x-oss-request-id, or 403 with an XML error.
 */
final class OssArea implements Area {
    static final String BUCKET = "snail-file";
    private static final long LIFETIME = 15 * 60;

    @Override
    public void register(Router r, BackendServer s) {
        Store.Table sts = s.store().table("oss_sts");
        Store.Table objects = s.store().table("oss_objects");

        // StsEntity {credentials: {accessKeyId, accessKeySecret, securityToken, expiration}}
        r.get("v2/file/sts", q -> {
            JsonObject row = sts.insert("id", Json.obj("shop_id", q.shopId(), "user_id", q.userId(),
                    "access_key_id", "STS." + random(), "access_key_secret", random(),
                    "security_token", random() + random(), "expires", s.now() + LIFETIME));
            return Json.obj("credentials", Json.obj("accessKeyId", Json.str(row, "access_key_id"),
                    "accessKeySecret", Json.str(row, "access_key_secret"),
                    "securityToken", Json.str(row, "security_token"),
                    "expiration", java.time.Instant.ofEpochSecond(Json.lng(row, "expires")).toString()));
        });

        r.put(BUCKET + "/{dir}/{name}", q -> {
            String token = q.header("x-oss-security-token");
            String auth = q.header("authorization");
            JsonObject cred = token == null ? null : sts.first(c -> token.equals(Json.str(c, "security_token")));
            if (cred == null || auth == null || !auth.startsWith("OSS " + Json.str(cred, "access_key_id") + ":")) {
                return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            }
            if (Json.lng(cred, "expires") <= s.now()) {
                return error(403, "SecurityTokenExpired", "The security token you provided has expired.");
            }
            String key = q.var("dir") + "/" + q.var("name");
            String etag = "\"" + String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(q.raw))) + "\"";
            objects.insert("id", Json.obj("bucket", BUCKET, "key", key, "size", q.raw.length,
                    "content_type", q.header("content-type"), "etag", etag, "shop_id", Json.integer(cred, "shop_id"),
                    "content", Base64.getEncoder().encodeToString(q.raw)));
            return new Router.Reply(200, Map.of("ETag", etag, "x-oss-request-id", requestId()), new byte[0]);
        }).open();

        Store.Table images = s.store().table("images");

        // multipart {file} (signed in; the older screens and uploadImage_no_login aside): keeps the
        // picture as an object of the bucket and a row of the shop's pictures ("images" {id,
        // shop_id, type 0, image_url, title}); answers {url, image_url}.
        r.post("v2/File/uploadImage", q -> {
            Req.Part file = q.files.get("file");
            if (file == null || file.bytes().length == 0) throw ApiError.fail("请选择图片");
            String name = file.filename() == null ? "image" : file.filename();
            String key = "images/" + random() + (name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "");
            objects.insert("id", Json.obj("bucket", BUCKET, "key", key, "size", file.bytes().length,
                    "content_type", file.contentType(), "shop_id", q.shopId(),
                    "content", Base64.getEncoder().encodeToString(file.bytes())));
            String url = s.baseUrl() + BUCKET + "/" + key;
            images.insert("id", Json.obj("shop_id", q.shopId(), "type", 0, "image_url", url, "title", name));
            return Json.obj("url", url, "image_url", url);
        });

        // ?shopId=|shop_id=[&type=]: the pictures to choose from, the shop's own and those offered to
        // every shop (shop_id 0), of the type when given: [{id, image_url, title, type}].
        r.get("v2/Image/getList", q -> {
            int shopId = q.shopId();
            int type = q.integer("type", -1);
            return images.find(i -> (Json.integer(i, "shop_id") == shopId || Json.integer(i, "shop_id") == 0)
                    && (type < 0 || Json.integer(i, "type") == type));
        });
    }

    private static Router.Reply error(int status, String code, String message) {
        String id = requestId();
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + id + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        return new Router.Reply(status, Map.of("Content-Type", "application/xml", "x-oss-request-id", id),
                xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
