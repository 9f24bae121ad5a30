// Stand-in for the app's backend: the misc endpoints (/api/v1/misc/...).
package backend;

import com.google.gson.JsonObject;

/** /api/v1/misc/* routes. */
final class MiscApi {
    private MiscApi() {}

    static void install(Backend b) {
        // GlobalConfigEntity {city, hotCity, women_jobs, man_jobs, white_admin_list, chat_warning, upgrade, force}.
        // Anonymous callers are served; a stale session_key gets "请登录" like everywhere else.
        b.anonymousRoute("/api/v1/misc/config", req -> b.config().deepCopy());
        // A change of the caller's certification not yet reported ({} when none); reported once.
        b.route("/api/v1/misc/getCertFeedBack", req -> {
            User me = b.users().get(req.requireUser());
            JsonObject feedback = me.certFeedback;
            me.certFeedback = null;
            return feedback;
        });
    }
}
