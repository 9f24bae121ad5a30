// Stand-in for the app's backend: sign-in by SMS code (/api/v1/auth/...).
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** sendCode keeps a fresh 4-digit code per number (and prints it, as the SMS would show it); phoneLogin checks it. */
final class AuthApi {
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static AuthApi install(Backend b) {
        AuthApi api = new AuthApi();
        b.publicRoute("/api/v1/auth/sendCode", req -> {
            String number = req.require("number");
            String code = String.format("%04d", api.random.nextInt(10000));
            api.codes.put(number, code);
            System.out.println("[backend] SMS code for +" + req.str("calling_code", "86") + " " + number + ": " + code);
            return null;
        });
        b.publicRoute("/api/v1/auth/phoneLogin", req -> {
            String number = req.require("number");
            String code = api.codes.get(number);
            if (code == null || !code.equals(req.str("code"))) throw new ApiError("验证码错误");
            api.codes.remove(number);
            User user = b.users().forPhone(number);
            JsonObject mine = new JsonObject();
            mine.add("me", user.toJson());
            mine.addProperty("session_key", b.sessions().create(user.id));
            return mine;
        });
        return api;
    }

    /** The last code sent to the number, or null. */
    String code(String number) {
        return codes.get(number);
    }
}
