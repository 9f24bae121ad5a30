// Stand-in for the app's backend: a handler's answer with meta values (count, real_count, next_url).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** Data plus the meta values a handler may set. Return it from a {@link Handler}. */
public final class Reply {
    public final Object data;
    public final int count;
    public final int realCount;
    /** Relative URL of the next page (e.g. "/api/v2/index/nearby?cursor=20"), or null for the last page. */
    public final String nextUrl;

    public Reply(Object data, int count, int realCount, String nextUrl) {
        this.data = data;
        this.count = count;
        this.realCount = realCount;
        this.nextUrl = nextUrl;
    }

    public static Reply of(Object data) {
        return new Reply(data, 0, 0, null);
    }

    /** Default page size when the body has no "limit". */
    public static final int DEFAULT_LIMIT = 20;

    /**
     * One page of all: starts at the request's ?cursor= (0 without one), takes the body's "limit" (or defaultLimit),
     * and answers data {key: [page items]} with count = page size, real_count = all.size() and next_url =
     * "<path>?cursor=<next>" while items remain (null on the last page).
     */
    public static Reply page(Request req, List<?> all, String key, int defaultLimit) {
        int limit = req.integer("limit", defaultLimit);
        if (limit <= 0) limit = defaultLimit;
        int from = Math.max(0, req.queryInt("cursor", 0));
        int size = all.size();
        int start = Math.min(from, size);
        int end = Math.min(size, start + limit);
        JsonArray items = new JsonArray();
        for (Object o : all.subList(start, end)) items.add(Backend.GSON.toJsonTree(o));
        JsonObject data = new JsonObject();
        data.add(key, items);
        String next = end < size ? req.path() + "?cursor=" + end : null;
        return new Reply(data, end - start, size, next);
    }

    public static Reply page(Request req, List<?> all, String key) {
        return page(req, all, key, DEFAULT_LIMIT);
    }
}
