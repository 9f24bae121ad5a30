// Stand-in for the app's backend: the in-memory session table (session_key -> user id).
package backend;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** session_key -> user id, kept in memory for the life of one Backend. */
public final class Sessions {
    private final Map<String, String> users = new ConcurrentHashMap<>();

    /** Creates a new session for the user and returns its session_key. */
    public String create(String userId) {
        String key = UUID.randomUUID().toString().replace("-", "");
        users.put(key, userId);
        return key;
    }

    /** Registers a given key (e.g. to preset a logged-in app in a test). */
    public void put(String sessionKey, String userId) {
        users.put(sessionKey, userId);
    }

    /** The user id of the key, or null when the key is unknown (or null/empty). */
    public String userOf(String sessionKey) {
        if (sessionKey == null || sessionKey.isEmpty()) return null;
        return users.get(sessionKey);
    }

    public boolean remove(String sessionKey) {
        return sessionKey != null && users.remove(sessionKey) != null;
    }
}
