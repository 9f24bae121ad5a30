// Stand-in for the IM cloud the app's backend signs users into: login signatures, and the messages
// waiting for each IM account.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * /api/v1/im/timSign signs the caller's user id in. The IM stand-in posts to {@value #SEND} {sig, to,
 * text | image (base64) | data (base64) + description}, which keeps the message for its receiver, and
 * polls {@value #RECEIVE} {sig}, which hands over and forgets what waits for the signed account.
 */
final class ImApi {
    static final String SEND = "/im/v1/send";
    static final String RECEIVE = "/im/v1/receive";
    /** signature -> IM account (an app user's id, or an admin account such as "admin1"). */
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, List<JsonObject>> inbox = new HashMap<>();

    static ImApi install(Backend b, UploadApi uploads) {
        ImApi im = new ImApi();
        b.route("/api/v1/im/timSign", req -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("sign", im.sign(req.requireUser()));
            return sign;
        });
        b.publicRoute(SEND, req -> {
            String from = im.account(req);
            String to = req.require("to");
            JsonObject m = new JsonObject();
            m.addProperty("id", UUID.randomUUID().toString());
            m.addProperty("from", from);
            m.addProperty("time", Instant.now().getEpochSecond());
            im.profile(b, from, m, "nick", "face");
            if (req.has("text")) m.addProperty("text", req.str("text"));
            if (req.has("image")) m.addProperty("image", b.baseUrl() + "/files/" + uploads.store(Base64.getDecoder().decode(req.str("image"))));
            if (req.has("data")) {
                m.addProperty("data", req.str("data"));
                m.addProperty("description", req.str("description"));
            }
            im.inbox.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
            JsonObject sent = m.deepCopy();
            im.profile(b, to, sent, "to_nick", "to_face");
            return sent;
        });
        b.publicRoute(RECEIVE, req -> {
            JsonArray messages = new JsonArray();
            im.inbox.getOrDefault(im.account(req), new ArrayList<>()).forEach(messages::add);
            im.inbox.remove(im.account(req));
            JsonObject data = new JsonObject();
            data.add("messages", messages);
            return data;
        });
        return im;
    }

    String sign(String account) {
        String sig = UUID.randomUUID().toString().replace("-", "");
        accounts.put(sig, account);
        return sig;
    }

    private String account(Request req) {
        String account = accounts.get(req.str("sig"));
        if (account == null) throw new ApiError(70001, "userSig 无效");
        return account;
    }

    /** The app user's name and avatar, as the IM profile carries them; an admin account has none. */
    private void profile(Backend b, String account, JsonObject into, String nick, String face) {
        User u = b.users().get(account);
        into.addProperty(nick, u == null ? account : u.username);
        into.addProperty(face, u == null ? "" : u.avatarUrl);
    }
}
