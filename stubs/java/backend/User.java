// Stand-in for the app's backend: one user as the backend keeps it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;

/** A user account; {@link #toJson()} gives the app's UserEntity shape. */
public final class User {
    public final String id;
    public final String phone;
    public String username = "";
    public String avatarUrl = "";
    /** 0 unset, 1 man, 2 woman. */
    public int gender;
    /** "yyyy-MM-dd HH:mm:ss", or "" when unset. */
    public String birthday = "";
    public int height;
    public int weight;
    public String job = "";
    public String desc = "";
    public String wx = "";
    public String invite = "";
    public boolean hidden;
    public boolean protect;
    public boolean smsNotify;
    public int vipLevel;
    /** When the VIP ends, or null. */
    public Instant vipExpire;
    public int certLevel;
    public int diamond;
    public String cityCode = "";
    public String cityName = "";
    /** The last position the user's app sent, or NaN when none. */
    public double latitude = Double.NaN;
    public double longitude = Double.NaN;
    /** The push client id the app synced. */
    public String pushClientId = "";
    /** A change of the certification the app has not yet been told of (misc/getCertFeedBack), or null. */
    public JsonObject certFeedback;
    /** The album, in the order it was added: {id, url, url_type, cover_img, left_tip, state}. */
    public final java.util.List<JsonObject> album = new java.util.ArrayList<>();
    /** A notice the user has not yet seen ({id, title, content: a JSON string with "image", url}), or null. */
    public JsonObject notify;
    /** The ids of the album media of others this user looked at (friend/viewMedia). */
    public final java.util.Set<String> viewedMedia = new java.util.LinkedHashSet<>();
    public Instant createdAt = Instant.now();
    public Instant lastSeen = Instant.now();

    User(String id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    /** A VIP level whose expiry has passed is none. */
    public boolean isVip() {
        return vipLevel > 0 && (vipExpire == null || vipExpire.isAfter(Instant.now()));
    }

    /** The WeChat id with its middle masked, "" when there is none. */
    public String hiddenWx() {
        if (wx.isEmpty()) return "";
        if (wx.length() <= 4) return wx.charAt(0) + "***";
        return wx.substring(0, 2) + "****" + wx.substring(wx.length() - 2);
    }

    /** Age in whole years from the birthday, 0 when unknown. */
    public int age() {
        if (birthday.length() < 10) return 0;
        try {
            return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now(Times.CHINA)).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Kilometres from the given position to this user's, or NaN when either is unknown. */
    public double distanceKm(double lat, double lng) {
        if (Double.isNaN(latitude) || Double.isNaN(lat)) return Double.NaN;
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(latitude);
        double dp = p2 - p1, dl = Math.toRadians(longitude - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "在线" within ten minutes, else how long ago the user was last active. */
    public String lastSeenText() {
        long minutes = java.time.Duration.between(lastSeen, Instant.now()).toMinutes();
        if (minutes < 10) return "在线";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        return minutes / (24 * 60) + "天前";
    }

    /** As seen by someone at the given position (NaN when unknown): the profile plus the distance. */
    public JsonObject toJson(double lat, double lng) {
        JsonObject o = toJson();
        double km = distanceKm(lat, lng);
        if (!Double.isNaN(km)) {
            o.addProperty("dst", km);
            o.addProperty("dstF", String.format(java.util.Locale.ROOT, "%.1fkm", km));
            o.addProperty("distance_tag", String.format(java.util.Locale.ROOT, "%.1fkm", km));
        }
        return o;
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("phone_number", phone);
        o.addProperty("username", username);
        o.addProperty("avatar_url", avatarUrl);
        o.addProperty("gender", gender);
        o.addProperty("birthday", birthday);
        o.addProperty("age", age());
        o.addProperty("height", height);
        o.addProperty("weight", weight);
        o.addProperty("job", job);
        o.addProperty("desc", desc);
        o.addProperty("wx", wx);
        o.addProperty("is_hidden", hidden);
        o.addProperty("is_protect", protect);
        o.addProperty("is_sms_notify", smsNotify);
        o.addProperty("vip_level", isVip() ? vipLevel : 0);
        o.addProperty("vip_expire_time", vipExpire == null ? "" : Times.format(vipExpire));
        o.addProperty("cert_level", certLevel);
        o.addProperty("diamond", diamond);
        o.addProperty("city", cityCode);
        o.addProperty("city_name", cityName);
        o.addProperty("city_f", cityName);
        o.addProperty("last_seen_on", Times.format(lastSeen));
        o.addProperty("last_seen_on_f", lastSeenText());
        o.addProperty("last_timestamp", lastSeen.getEpochSecond());
        JsonArray tags = new JsonArray();
        if (age() > 0) tags.add(age() + "岁");
        if (gender != 0) tags.add(gender == 1 ? "男" : "女");
        o.add("tags", tags);
        return o;
    }
}
