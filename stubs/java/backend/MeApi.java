// Stand-in for the app's backend: my own page (album, notice, invite link) and the face check that certifies me.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * user/addAlbum and user/delAlbum change the caller's album; misc/confirmNotify marks the caller's notice seen;
 * misc/getSharedLink answers the caller's invite link, whose page and icon are served under /invite.
 * misc/detectAuth opens a face-check order for the caller's avatar, and misc/getDetectInfo confirms it once
 * (the caller's own order with its nonce), setting cert_level 2.
 */
final class MeApi {
    /** A face-check order detectAuth handed out. */
    private static final class Order {
        final String userId;
        final String nonce;
        boolean used;

        Order(String userId, String nonce) {
            this.userId = userId;
            this.nonce = nonce;
        }
    }

    private final Map<String, Order> orders = new HashMap<>();
    private long nextMediaId = 100001;
    private int nextOrder = 1;

    private MeApi() {}

    /** The caller as user/me shows them: the profile, the like counts, the album and an unseen notice. */
    static JsonObject mine(Backend b, User me) {
        JsonObject o = me.toJson();
        b.friends().addLikeCounts(o, me.id);
        JsonArray album = new JsonArray();
        me.album.forEach(a -> album.add(a.deepCopy()));
        o.add("my_album", album);
        if (me.notify != null) o.add("notify", me.notify.deepCopy());
        return o;
    }

    /** A photo is its own cover; a video (url_type 3 or 5) has none. */
    static String cover(int type, String url) {
        return type == 3 || type == 5 ? "" : url;
    }

    static void install(Backend b) {
        MeApi api = new MeApi();
        b.route("/api/v1/user/addAlbum", req -> {
            User me = b.users().get(req.requireUser());
            int type = req.integer("url_type", -1);
            if (type != 0 && type != 2 && type != 3 && type != 5) throw ApiError.badRequest("媒体类型错误");
            JsonObject media = new JsonObject();
            media.addProperty("id", api.nextMediaId++);
            media.addProperty("url", req.require("url"));
            media.addProperty("url_type", type);
            media.addProperty("cover_img", cover(type, req.str("url")));
            media.addProperty("left_tip", "");
            media.addProperty("state", 0);
            me.album.add(media);
            return media;
        });
        b.route("/api/v1/user/delAlbum", req -> {
            User me = b.users().get(req.requireUser());
            String id = req.require("media_id");
            if (!me.album.removeIf(a -> a.get("id").getAsString().equals(id))) throw new ApiError("照片不存在");
            return null;
        });
        b.route("/api/v1/misc/confirmNotify", req -> {
            User me = b.users().get(req.requireUser());
            if (me.notify == null || !me.notify.get("id").getAsString().equals(req.require("notify_id"))) {
                throw new ApiError("通知不存在");
            }
            me.notify = null;
            return null;
        });
        b.route("/api/v1/misc/getSharedLink", req -> {
            User me = b.users().get(req.requireUser());
            JsonObject share = new JsonObject();
            share.addProperty("icon", b.baseUrl() + "/invite/icon.png");
            share.addProperty("link", b.baseUrl() + "/invite?code=" + me.id);
            return share;
        });
        // What the shared link hands out: a placeholder icon, and a plain page naming the invite code.
        b.rawContext("/invite", ex -> {
            String path = ex.getRequestURI().getPath();
            String code = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery().replaceFirst("^code=", "");
            byte[] body;
            if (path.equals("/invite/icon.png")) {
                try (InputStream in = MeApi.class.getResourceAsStream("/backend/invite-icon.png")) {
                    body = in.readAllBytes();
                }
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else if (path.equals("/invite")) {
                body = ("<html><body><h1>邀请码：" + code.replace("&", "&amp;").replace("<", "&lt;") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        b.route("/api/v2/misc/detectAuth", req -> {
            User me = b.users().get(req.requireUser());
            if (req.require("img_data").isEmpty()) throw new ApiError("请上传头像");
            String orderNo = String.format("FO%08d", api.nextOrder++);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            api.orders.put(orderNo, new Order(me.id, nonce));
            JsonObject face = new JsonObject();
            face.addProperty("faceId", "face-" + orderNo);
            face.addProperty("licence", "");
            face.addProperty("nonce", nonce);
            face.addProperty("orderNo", orderNo);
            face.addProperty("sign", Integer.toHexString((orderNo + nonce).hashCode()));
            face.addProperty("sourcePhotoType", "2");
            face.addProperty("userId", me.id);
            face.addProperty("version", "1.0.0");
            face.addProperty("webankAppId", "");
            return face;
        });
        b.route("/api/v2/misc/getDetectInfo", req -> {
            User me = b.users().get(req.requireUser());
            Order order = api.orders.get(req.require("order_no"));
            if (order == null || !order.userId.equals(me.id) || !order.nonce.equals(req.str("nonce"))) {
                throw new ApiError("认证订单不存在");
            }
            if (order.used) throw new ApiError("认证订单已使用");
            order.used = true;
            me.certLevel = 2;
            return null;
        });
    }
}
