// Stand-in for the app's backend: what one user does to another (/api/v1/friend/...) and feedback.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Likes, visits, ratings, blocks, unlocked WeChat ids and bought chats, between user ids. Unlocking a WeChat id
 * costs {@value #WX_DIAMONDS} diamonds or one of a VIP's {@value #VIP_DAILY} a day; a chat costs
 * {@value #CHAT_DIAMONDS} diamonds or one of the same VIP quota.
 */
final class FriendApi {
    static final int WX_DIAMONDS = 990;
    static final int CHAT_DIAMONDS = 220;
    static final int VIP_DAILY = 10;

    /** liker id -> liked ids, in the order they were liked. */
    final Map<String, Set<String>> likes = new HashMap<>();
    /** visited id -> when its owner last opened the visitor list. */
    final Map<String, Instant> visitsRead = new HashMap<>();
    final Map<String, Set<String>> blocks = new HashMap<>();
    final Set<String> wxUnlocked = new HashSet<>();
    final Set<String> chatsBought = new HashSet<>();
    /** visited id -> visitor id -> last visit. */
    final Map<String, LinkedHashMap<String, Instant>> visits = new HashMap<>();
    /** rated id -> rater id -> {body, face, humour, patient}. */
    final Map<String, LinkedHashMap<String, int[]>> ratings = new HashMap<>();
    /** "rated id>rater id" -> when the rating was made. */
    private final Map<String, Instant> ratedOn = new HashMap<>();
    /** "userId/date/kind" -> VIP unlocks used that day. */
    private final Map<String, Integer> vipUsed = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();

    static FriendApi install(Backend b) {
        FriendApi f = new FriendApi();
        b.route("/api/v1/friend/view", req -> {
            User me = b.users().get(req.requireUser());
            User other = f.target(b, req);
            if (other != me) f.visits.computeIfAbsent(other.id, k -> new LinkedHashMap<>()).put(me.id, Instant.now());
            JsonObject model = new JsonObject();
            model.add("user", f.profile(me, other));
            return model;
        });
        b.route("/api/v1/friend/viewBasic", req -> {
            JsonObject model = new JsonObject();
            model.add("user", f.profile(b.users().get(req.requireUser()), f.target(b, req)));
            return model;
        });
        b.route("/api/v1/friend/like", req -> {
            User other = f.target(b, req);
            Set<String> mine = f.likes.computeIfAbsent(req.requireUser(), k -> new java.util.LinkedHashSet<>());
            if (!mine.remove(other.id)) mine.add(other.id);
            return null;
        });
        b.route("/api/v1/friend/estimate", req -> {
            User me = b.users().get(req.requireUser());
            User other = f.target(b, req);
            if (other == me) throw new ApiError("不能评价自己");
            int[] scores = {score(req, "body_score"), score(req, "face_score"), score(req, "humour_score"), score(req, "patient_score")};
            f.ratings.computeIfAbsent(other.id, k -> new LinkedHashMap<>()).put(me.id, scores);
            f.ratedOn.put(other.id + ">" + me.id, Instant.now());
            return f.received(other.id);
        });
        b.route("/api/v1/friend/getWechat", req -> {
            User me = b.users().get(req.requireUser());
            User other = f.target(b, req);
            if (other.wx.isEmpty()) throw new ApiError("对方未填写微信");
            String key = me.id + ">" + other.id;
            if (!f.wxUnlocked.contains(key)) {
                f.spend(me, req.bool("use_diamond", true), WX_DIAMONDS, "wx");
                f.wxUnlocked.add(key);
            }
            JsonObject data = new JsonObject();
            data.addProperty("wx", other.wx);
            return data;
        });
        // Allowed once either side bought this chat, or while a VIP caller has chat unlocks left today.
        b.route("/api/v1/friend/canTalk", req -> {
            User me = b.users().get(req.requireUser());
            User other = f.target(b, req);
            if (f.chatsBought.contains(me.id + ">" + other.id) || f.chatsBought.contains(other.id + ">" + me.id)) return null;
            if (me.isVip() && f.vipUsed.getOrDefault(me.id + "/" + LocalDate.now(Times.CHINA) + "/chat", 0) < VIP_DAILY) return null;
            throw new ApiError(4, "解锁后才能聊天");
        });
        b.route("/api/v1/friend/buyTalkChance", req -> {
            User me = b.users().get(req.requireUser());
            User other = f.target(b, req);
            String key = me.id + ">" + other.id;
            if (!f.chatsBought.contains(key)) {
                f.spend(me, req.bool("use_diamond", true), CHAT_DIAMONDS, "chat");
                f.chatsBought.add(key);
            }
            return null;
        });
        b.route("/api/v1/friend/block", req -> {
            f.blocks.computeIfAbsent(req.requireUser(), k -> new HashSet<>()).add(f.target(b, req).id);
            return null;
        });
        b.route("/api/v1/friend/unblock", req -> {
            f.blocks.getOrDefault(req.requireUser(), new HashSet<>()).remove(f.target(b, req).id);
            return null;
        });
        b.route("/api/v1/friend/blackList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (User u : b.users().all()) {
                if (f.blocks.getOrDefault(req.requireUser(), Set.of()).contains(u.id)) rows.add(pair(u.toJson(), null));
            }
            return Reply.page(req, rows, "users");
        });
        b.route("/api/v1/friend/likeList", req -> {
            User me = b.users().get(req.requireUser());
            List<JsonObject> rows = new ArrayList<>();
            for (String id : f.likes.getOrDefault(me.id, Set.of())) rows.add(0, pair(b.users().get(id).toJson(), me.toJson()));
            return Reply.page(req, rows, "users");
        });
        b.route("/api/v1/friend/likeMeList", req -> {
            User me = b.users().get(req.requireUser());
            List<JsonObject> rows = new ArrayList<>();
            f.likes.forEach((liker, liked) -> {
                if (liked.contains(me.id)) rows.add(pair(me.toJson(), b.users().get(liker).toJson()));
            });
            return Reply.page(req, rows, "users");
        });
        // The ratings I received, newest first, each with its rater as to_user.
        b.route("/api/v1/friend/estimateList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            String me = req.requireUser();
            f.ratings.getOrDefault(me, new LinkedHashMap<>()).forEach((rater, s) -> {
                JsonObject e = new JsonObject();
                e.addProperty("body_score", s[0]);
                e.addProperty("face_score", s[1]);
                e.addProperty("humour_score", s[2]);
                e.addProperty("patient_score", s[3]);
                e.addProperty("total", s[0] + s[1] + s[2] + s[3]);
                e.addProperty("updated_on", Times.format(f.ratedOn.get(me + ">" + rater)));
                e.add("to_user", b.users().get(rater).toJson());
                rows.add(0, e);
            });
            return Reply.page(req, rows, "users");
        });
        // The newest visitor and how many visits came since I last opened the list.
        b.route("/api/v1/friend/lastVisit", req -> {
            String me = req.requireUser();
            LinkedHashMap<String, Instant> got = f.visits.getOrDefault(me, new LinkedHashMap<>());
            Instant read = f.visitsRead.getOrDefault(me, Instant.EPOCH);
            JsonObject v = new JsonObject();
            String newest = null;
            for (Map.Entry<String, Instant> e : got.entrySet()) {
                if (newest == null || e.getValue().isAfter(got.get(newest))) newest = e.getKey();
            }
            User visitor = b.users().get(newest);
            v.addProperty("username", visitor == null ? "" : visitor.username);
            v.addProperty("avatar", visitor == null ? "" : visitor.avatarUrl);
            v.addProperty("lastSeenOn", visitor == null ? "" : Times.format(got.get(newest)));
            v.addProperty("userTip", visitor == null ? "" : visitor.username + "看了你");
            v.addProperty("unReadCnt", (int) got.values().stream().filter(t -> t.isAfter(read)).count());
            return v;
        });
        b.route("/api/v1/friend/visitList", req -> {
            String me = req.requireUser();
            f.visitsRead.put(me, Instant.now());
            List<JsonObject> rows = f.visits.getOrDefault(me, new LinkedHashMap<>()).entrySet().stream()
                    .sorted(Map.Entry.<String, Instant>comparingByValue().reversed())
                    .map(e -> b.users().get(e.getKey()).toJson())
                    .collect(java.util.stream.Collectors.toList());
            return Reply.page(req, rows, "users");
        });
        b.route("/api/v1/misc/feedback", req -> {
            JsonObject kept = req.body().deepCopy();
            kept.remove("session_key");
            kept.addProperty("from_user", req.requireUser());
            f.feedback.add(kept);
            return null;
        });
        return f;
    }

    private User target(Backend b, Request req) {
        User other = b.users().get(req.require("user_id"));
        if (other == null) throw ApiError.notFound("用户不存在");
        return other;
    }

    private static int score(Request req, String name) {
        int s = req.integer(name, -1);
        if (s < 0 || s > 5) throw ApiError.badRequest("评分无效");
        return s;
    }

    /** Takes the price in diamonds, or one of today's VIP unlocks; refuses when neither is there. */
    private void spend(User me, boolean useDiamond, int price, String kind) {
        if (useDiamond) {
            if (me.diamond < price) throw new ApiError(2, "钻石不足");
            me.diamond -= price;
            return;
        }
        if (!me.isVip()) throw new ApiError(3, "开通VIP后可使用");
        String day = me.id + "/" + LocalDate.now(Times.CHINA) + "/" + kind;
        int used = vipUsed.getOrDefault(day, 0);
        if (used >= VIP_DAILY) throw new ApiError(3, "今日VIP次数已用完");
        vipUsed.put(day, used + 1);
    }

    /** Another user's profile as [viewer] sees it. */
    JsonObject profile(User viewer, User other) {
        JsonObject o = other.toJson(viewer.latitude, viewer.longitude);
        boolean self = viewer == other;
        if (!self && !wxUnlocked.contains(viewer.id + ">" + other.id)) o.addProperty("wx", "");
        o.addProperty("hidden_wx", other.hiddenWx());
        JsonArray album = new JsonArray();
        other.album.forEach(album::add);
        o.add("album", album);
        o.add("received_estimate", received(other.id));
        boolean rated = ratings.getOrDefault(other.id, new LinkedHashMap<>()).containsKey(viewer.id);
        o.addProperty("estimate_status", !self && !rated ? 1 : 0);
        o.addProperty("is_favorite", likes.getOrDefault(viewer.id, Set.of()).contains(other.id));
        return o;
    }

    /** The average of the ratings a user received (EstimateEntity). */
    JsonObject received(String id) {
        LinkedHashMap<String, int[]> got = ratings.getOrDefault(id, new LinkedHashMap<>());
        double[] sum = new double[4];
        for (int[] s : got.values()) for (int i = 0; i < 4; i++) sum[i] += s[i];
        int n = Math.max(1, got.size());
        JsonObject e = new JsonObject();
        e.addProperty("body_score", sum[0] / n);
        e.addProperty("face_score", sum[1] / n);
        e.addProperty("humour_score", sum[2] / n);
        e.addProperty("patient_score", sum[3] / n);
        e.addProperty("total", got.size());
        e.addProperty("updated_on", Times.now());
        return e;
    }

    /** How many users [id] likes and how many like them, as the Me card counts them. */
    void addLikeCounts(JsonObject o, String id) {
        o.addProperty("like_number", likes.getOrDefault(id, Set.of()).size());
        o.addProperty("received_like_number", (int) likes.values().stream().filter(liked -> liked.contains(id)).count());
    }

    static JsonObject pair(JsonObject user, JsonObject fromUser) {
        JsonObject row = new JsonObject();
        row.add("user", user);
        row.add("from_user", fromUser);
        return row;
    }
}
