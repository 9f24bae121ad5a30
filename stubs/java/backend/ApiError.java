// Stand-in for the app's backend: an error a handler throws; it is answered as an error envelope (HTTP 200).
package backend;

/** Thrown by a handler to answer {"data":{},"meta":{"code":code,"success":false,"error_message":message,...}}. */
public class ApiError extends RuntimeException {
    /** The message the app treats as "logged out" (clears the session and restarts at the splash). */
    public static final String LOGIN_REQUIRED = "请登录";

    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A generic failure with code 1; the app shows the message as a toast. */
    public ApiError(String message) {
        this(1, message);
    }

    public static ApiError loginRequired() {
        return new ApiError(401, LOGIN_REQUIRED);
    }

    public static ApiError badRequest(String message) {
        return new ApiError(400, message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, message);
    }
}
