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
    public int certLevel;
    public int diamond;
    public String cityCode = "";
    public String cityName = "";
    public final Instant createdAt = Instant.now();
    public Instant lastSeen = Instant.now();

    User(String id, String phone) {
        this.id = id;
        this.phone = phone;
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
        o.addProperty("vip_level", vipLevel);
        o.addProperty("cert_level", certLevel);
        o.addProperty("diamond", diamond);
        o.addProperty("city", cityCode);
        o.addProperty("city_name", cityName);
        o.addProperty("city_f", cityName);
        o.addProperty("last_seen_on", Times.format(lastSeen));
        o.addProperty("last_timestamp", lastSeen.getEpochSecond());
        JsonArray tags = new JsonArray();
        if (age() > 0) tags.add(age() + "岁");
        if (gender != 0) tags.add(gender == 1 ? "男" : "女");
        o.add("tags", tags);
        return o;
    }
}
