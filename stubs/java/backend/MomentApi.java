// Stand-in for the app's backend: moments (/api/v1/moment/...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Moments with their photos and likes. search lists them newest first, or nearest first when a position is sent,
 * optionally in one city; my and user list one author's; like toggles; delete takes the author's own only.
 */
final class MomentApi {
    static final class Moment {
        final int id;
        final User author;
        final String text;
        final String place;
        final JsonArray album;
        final Instant created;
        final Set<String> likes = new HashSet<>();

        Moment(int id, User author, String text, String place, JsonArray album, Instant created) {
            this.id = id;
            this.author = author;
            this.text = text;
            this.place = place;
            this.album = album;
            this.created = created;
        }
    }

    final List<Moment> moments = new ArrayList<>();
    private int nextId = 1;

    static MomentApi install(Backend b) {
        MomentApi m = new MomentApi();
        m.seed(b);
        b.route("/api/v1/moment/search", req -> {
            User me = b.users().get(req.requireUser());
            double lat = req.dbl("latitude", 0), lng = req.dbl("longitude", 0);
            boolean near = lat != 0 || lng != 0;
            int city = req.integer("city_id", 0);
            Comparator<Moment> order = near
                    ? Comparator.comparingDouble(x -> distance(x, lat, lng))
                    : Comparator.comparing((Moment x) -> x.created).reversed();
            List<JsonObject> found = m.moments.stream()
                    .filter(x -> !x.author.hidden)
                    .filter(x -> city == 0 || String.valueOf(city).equals(x.author.cityCode))
                    .sorted(order)
                    .map(x -> m.json(x, me, near ? lat : me.latitude, near ? lng : me.longitude))
                    .collect(Collectors.toList());
            return Reply.page(req, found, "moments");
        });
        b.route("/api/v1/moment/my", req -> m.byAuthor(b, req, b.users().get(req.requireUser())));
        b.route("/api/v1/moment/user", req -> {
            User author = b.users().get(req.require("obj_id"));
            if (author == null) throw ApiError.notFound("用户不存在");
            return m.byAuthor(b, req, author);
        });
        b.route("/api/v1/moment/like", req -> {
            Moment x = m.find(req);
            if (!x.likes.remove(req.requireUser())) x.likes.add(req.requireUser());
            return null;
        });
        b.route("/api/v1/moment/add", req -> {
            User me = b.users().get(req.requireUser());
            String text = req.str("text").trim();
            JsonArray album = new JsonArray();
            JsonElement imgs = req.body().get("imgs");
            if (imgs != null && imgs.isJsonArray()) {
                for (JsonElement e : imgs.getAsJsonArray()) {
                    JsonObject img = e.getAsJsonObject().deepCopy();
                    img.addProperty("id", m.nextId * 100 + album.size());
                    img.addProperty("cover_img", MeApi.cover(img.get("url_type").getAsInt(), img.get("url").getAsString()));
                    album.add(img);
                }
            }
            if (text.isEmpty() && album.size() == 0) throw new ApiError("内容不能为空");
            m.moments.add(new Moment(m.nextId++, me, text, req.str("loc_desc"), album, Instant.now()));
            return null;
        });
        b.route("/api/v1/moment/delete", req -> {
            Moment x = m.find(req);
            if (!x.author.id.equals(req.requireUser())) throw new ApiError("只能删除自己的动态");
            m.moments.remove(x);
            return null;
        });
        return m;
    }

    /** A moment from each of a few seeded women, so a run has a feed to look at. */
    private void seed(Backend b) {
        String[][] rows = {
                {"13900000001", "周末去了趟颐和园，天气真好", "北京市东城区", "3"},
                {"13900000003", "新开的咖啡店，推荐拿铁", "上海市黄浦区", "20"},
                {"13900000002", "有没有一起看展的朋友？", "北京市朝阳区", "60"},
        };
        for (String[] r : rows) {
            moments.add(new Moment(nextId++, b.users().forPhone(r[0]), r[1], r[2], new JsonArray(),
                    Instant.now().minus(Duration.ofHours(Long.parseLong(r[3])))));
        }
    }

    private Moment find(Request req) {
        int id = req.integer("obj_id", -1);
        return moments.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> ApiError.notFound("动态不存在"));
    }

    private Reply byAuthor(Backend b, Request req, User author) {
        User me = b.users().get(req.requireUser());
        List<JsonObject> found = moments.stream()
                .filter(x -> x.author == author)
                .sorted(Comparator.comparing((Moment x) -> x.created).reversed())
                .map(x -> json(x, me, me.latitude, me.longitude))
                .collect(Collectors.toList());
        return Reply.page(req, found, "moments");
    }

    private static double distance(Moment x, double lat, double lng) {
        double d = x.author.distanceKm(lat, lng);
        return Double.isNaN(d) ? Double.MAX_VALUE : d;
    }

    private JsonObject json(Moment x, User viewer, double lat, double lng) {
        JsonObject o = new JsonObject();
        o.add("user", x.author.toJson(lat, lng));
        o.addProperty("user_id", Integer.parseInt(x.author.id));
        o.addProperty("id", x.id);
        o.addProperty("text", x.text);
        o.addProperty("loc_desc", x.place);
        o.addProperty("city_id", x.author.cityCode.isEmpty() ? 0 : Integer.parseInt(x.author.cityCode));
        double km = x.author.distanceKm(lat, lng);
        if (!Double.isNaN(km)) {
            o.addProperty("dst", km);
            o.addProperty("dstF", String.format(java.util.Locale.ROOT, "%.1fkm", km));
        }
        o.addProperty("created_on", Times.format(x.created));
        o.add("album", x.album.deepCopy());
        o.addProperty("received_like_number", x.likes.size());
        o.addProperty("is_favorite", x.likes.contains(viewer.id));
        return o;
    }
}
