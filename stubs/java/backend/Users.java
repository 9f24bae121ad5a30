// Stand-in for the app's backend: the users it holds, by id and by phone number.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All users, in the order they signed up. */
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

    /** The user, or null. */
    public User get(String id) {
        return id == null ? null : byId.get(id);
    }

    public List<User> all() {
        return new ArrayList<>(byId.values());
    }
}
