// Stand-in for the app's backend: the signed-in user's own profile (/api/v1/user/...).
package backend;

import com.google.gson.JsonObject;

/** user/me answers {me, session_key}; user/update applies only the fields sent and answers the whole user. */
final class UserApi {
    private UserApi() {}

    static void install(Backend b) {
        b.route("/api/v1/user/me", req -> {
            User me = b.users().get(req.requireUser());
            JsonObject mine = new JsonObject();
            mine.add("me", MeApi.mine(b, me));
            mine.addProperty("session_key", req.sessionKey());
            return mine;
        });
        b.route("/api/v1/user/syncGetuiCid", req -> {
            b.users().get(req.requireUser()).pushClientId = req.require("cid");
            return null;
        });
        b.route("/api/v1/user/update", req -> {
            User me = b.users().get(req.requireUser());
            if (req.has("username")) me.username = req.str("username").trim();
            if (req.has("avatar_url")) me.avatarUrl = req.str("avatar_url");
            if (req.has("gender")) me.gender = req.integer("gender", me.gender);
            if (req.has("birthday")) me.birthday = req.str("birthday");
            if (req.has("height")) me.height = req.integer("height", me.height);
            if (req.has("weight")) me.weight = req.integer("weight", me.weight);
            if (req.has("job")) me.job = req.str("job");
            if (req.has("desc")) me.desc = req.str("desc");
            if (req.has("wx")) me.wx = req.str("wx");
            if (req.has("invite")) me.invite = req.str("invite");
            if (req.has("is_hidden")) me.hidden = req.bool("is_hidden", me.hidden);
            if (req.has("is_protect")) me.protect = req.bool("is_protect", me.protect);
            if (req.has("is_sms_notify")) me.smsNotify = req.bool("is_sms_notify", me.smsNotify);
            return MeApi.mine(b, me);
        });
    }
}
