// Stand-in for the app's backend: the home screen's user lists (/api/.../index/...).
package backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The five user lists, each over the users other than the caller and the hidden ones, filtered by city_id
 * ("0" or none: every city), ordered as its tab says and paged with a relative next_url. The body is the app's
 * RequestUserList {longitude, latitude, limit, city_id, show_image}; the position sent is kept as the caller's.
 */
final class IndexApi {
    private IndexApi() {}

    static void install(Backend b) {
        Comparator<User> active = Comparator.comparing((User u) -> u.lastSeen).reversed();
        Comparator<User> newest = Comparator.comparing((User u) -> u.createdAt).reversed();
        b.route("/api/v2/index/nearby", req -> list(b, req, IndexApi::oppositeSex, active));
        b.route("/api/v1/index/nearbyDist", req -> list(b, req, IndexApi::oppositeSex, null));
        b.route("/api/v3/index/newUsers", req -> list(b, req, IndexApi::oppositeSex, newest));
        b.route("/api/v2/index/VIPUsers", req -> list(b, req, (me, u) -> u.gender == 1 && u.isVip(), active));
        b.route("/api/v2/index/girlUsers", req -> list(b, req, (me, u) -> u.gender == 2, active));
    }

    interface Filter {
        boolean test(User me, User other);
    }

    static boolean oppositeSex(User me, User other) {
        return other.gender != 0 && other.gender != me.gender;
    }

    /** With no order given, nearest first (unknown distances last). */
    private static Reply list(Backend b, Request req, Filter filter, Comparator<User> order) {
        User me = b.users().get(req.requireUser());
        double lat = req.dbl("latitude", Double.NaN), lng = req.dbl("longitude", Double.NaN);
        if (!Double.isNaN(lat) && !Double.isNaN(lng) && (lat != 0 || lng != 0)) {
            me.latitude = lat;
            me.longitude = lng;
        }
        String city = req.str("city_id", "0");
        Predicate<User> inCity = u -> city.isEmpty() || city.equals("0") || city.equals(u.cityCode);
        Comparator<User> sort = order != null ? order
                : Comparator.comparingDouble(u -> {
                    double d = u.distanceKm(me.latitude, me.longitude);
                    return Double.isNaN(d) ? Double.MAX_VALUE : d;
                });
        List<JsonObject> found = b.users().all().stream()
                .filter(u -> u != me && !u.hidden && !u.username.isEmpty() && filter.test(me, u) && inCity.test(u))
                .sorted(sort)
                .map(u -> u.toJson(me.latitude, me.longitude))
                .collect(Collectors.toList());
        return Reply.page(req, found, "users");
    }
}
