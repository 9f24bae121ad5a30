// Stand-in for the app's backend: the file storage the upload SDK writes to, and the upload token for it.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * /api/v1/qiniu/getUploadToken hands out an upload token and the host files are served from.
 * POST {@value #UPLOAD_PATH} takes a form upload (multipart fields "token", "key", "file") with a token it
 * handed out and answers {"hash", "key"}; GET /files/&lt;hash&gt; serves the file back.
 */
final class UploadApi {
    static final String UPLOAD_PATH = "/qiniu/upload";
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    static UploadApi install(Backend b) {
        UploadApi api = new UploadApi();
        b.route("/api/v1/qiniu/getUploadToken", req -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            api.tokens.add(token);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("host", b.baseUrl() + "/files");
            return data;
        });
        b.rawContext(UPLOAD_PATH, ex -> api.upload(b, ex));
        b.rawContext("/files/", api::serve);
        return api;
    }

    /** Keeps a file and returns the hash it is served under. */
    String store(byte[] file) {
        String hash = sha1(file);
        files.put(hash, file);
        return hash;
    }

    private void upload(Backend b, HttpExchange ex) throws IOException {
        Map<String, byte[]> form = Multipart.parse(ex);
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
        byte[] file = form.get("file");
        boolean known = b.locked(() -> tokens.contains(token));
        if (!known || file == null) {
            reply(ex, 401, "{\"error\":\"" + (known ? "no file" : "bad token") + "\"}");
            return;
        }
        String hash = store(file);
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
        reply(ex, 200, "{\"hash\":\"" + hash + "\",\"key\":\"" + key + "\"}");
    }

    private void serve(HttpExchange ex) throws IOException {
        String hash = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] file = files.get(hash);
        if (file == null) {
            reply(ex, 404, "{\"error\":\"not found\"}");
            return;
        }
        ex.sendResponseHeaders(200, file.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(file);
        }
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
