// Stand-in for the app's backend: logging out (/api/v1/auth/logout).
package backend;

/** auth/logout ends the caller's session: its session_key gets "请登录" from then on. */
final class LogoutApi {
    private LogoutApi() {}

    static void install(Backend b) {
        b.route("/api/v1/auth/logout", req -> {
            req.requireUser();
            b.sessions().remove(req.sessionKey());
            return null;
        });
    }
}
