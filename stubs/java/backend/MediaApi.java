// Stand-in for the app's backend: looking at another user's album media (/api/v1/friend/viewMedia).
package backend;

/** friend/viewMedia records that the caller saw an album medium (a burn-after-reading photo or video). */
final class MediaApi {
    private MediaApi() {}

    static void install(Backend b) {
        b.route("/api/v1/friend/viewMedia", req -> {
            User me = b.users().get(req.requireUser());
            String id = req.require("media_id");
            boolean known = b.users().all().stream().anyMatch(u -> u.album.stream().anyMatch(a -> a.get("id").getAsString().equals(id)));
            if (!known) throw ApiError.notFound("媒体不存在");
            me.viewedMedia.add(id);
            return null;
        });
    }
}
