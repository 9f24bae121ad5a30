// Stand-in for the app's backend: the users it holds, by id and by phone number.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All users, in the order they signed up; a run starts with the ones in users.json. */
public final class Users {
    private final Map<String, User> byId = new LinkedHashMap<>();
    private final Map<String, User> byPhone = new LinkedHashMap<>();
    private int nextId = 1001;

    /** The user with this phone number, created (gender 0, no username) on first use. */
    public User forPhone(String phone) {
        User user = byPhone.get(phone);
        if (user == null) {
            user = new User(String.valueOf(nextId++), phone);
            byPhone.put(phone, user);
            byId.put(user.id, user);
        }
        return user;
    }

    /** Adds the users of the data file, with their place and how long ago they were active and joined. */
    void seed(com.google.gson.JsonArray rows, com.google.gson.JsonObject config) {
        java.util.Map<String, String> cityNames = new java.util.HashMap<>();
        for (com.google.gson.JsonElement c : config.getAsJsonArray("city")) {
            cityNames.put(c.getAsJsonObject().get("cityCode").getAsString(), c.getAsJsonObject().get("cityName").getAsString());
        }
        java.time.Instant now = java.time.Instant.now();
        for (com.google.gson.JsonElement e : rows) {
            com.google.gson.JsonObject r = e.getAsJsonObject();
            User u = forPhone(r.get("phone").getAsString());
            u.username = r.get("username").getAsString();
            u.gender = r.get("gender").getAsInt();
            u.birthday = r.get("birthday").getAsString();
            u.cityCode = r.get("city").getAsString();
            u.cityName = cityNames.getOrDefault(u.cityCode, "");
            u.latitude = r.get("latitude").getAsDouble();
            u.longitude = r.get("longitude").getAsDouble();
            u.height = r.get("height").getAsInt();
            u.weight = r.get("weight").getAsInt();
            u.job = r.get("job").getAsString();
            u.desc = r.get("desc").getAsString();
            u.wx = r.get("wx").getAsString();
            if (r.has("vip_level")) u.vipLevel = r.get("vip_level").getAsInt();
            if (r.has("vip_days_left")) u.vipExpire = now.plus(java.time.Duration.ofDays(r.get("vip_days_left").getAsLong()));
            if (r.has("cert_level")) u.certLevel = r.get("cert_level").getAsInt();
            if (r.has("diamond")) u.diamond = r.get("diamond").getAsInt();
            u.lastSeen = now.minus(java.time.Duration.ofMinutes(r.get("active_minutes_ago").getAsLong()));
            u.createdAt = now.minus(java.time.Duration.ofDays(r.get("joined_days_ago").getAsLong()));
        }
    }

    /** The user, or null. */
    public User get(String id) {
        return id == null ? null : byId.get(id);
    }

    public List<User> all() {
        return new ArrayList<>(byId.values());
    }
}
