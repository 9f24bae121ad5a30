// Stand-in for the Qiniu upload SDK's UploadManager: a form upload to the configured upload address.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/** Sends a file as multipart fields "token", "key" and "file" and reports the answer on the main thread. */
public final class UploadManager {
    private final Configuration config;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * This stub always sends one form POST with no retry and ignores options; the Qiniu SDK
     * switches to a resumable upload above a size threshold, retries, and reads parameters, the
     * MIME type and a progress handler from the options.
     */
    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(config.upHost).openConnection();
                c.setConnectTimeout(config.connectTimeout * 1000);
                c.setReadTimeout(config.responseTimeout * 1000);
                String boundary = UUID.randomUUID().toString();
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                try (OutputStream out = c.getOutputStream()) {
                    field(out, boundary, "token", token.getBytes(StandardCharsets.UTF_8), null);
                    if (key != null) field(out, boundary, "key", key.getBytes(StandardCharsets.UTF_8), null);
                    File file = new File(filePath);
                    field(out, boundary, "file", Files.readAllBytes(file.toPath()), file.getName());
                    out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                }
                int status = c.getResponseCode();
                InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
                String body = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
                response = body.isEmpty() ? null : new JSONObject(body);
                info = new ResponseInfo(status, status == 200 ? null : body);
            } catch (Exception e) {
                info = new ResponseInfo(-1, e.toString());
            }
            ResponseInfo done = info;
            JSONObject answer = response;
            String stored = answer == null ? key : answer.optString("key", key);
            main.post(() -> handler.complete(stored, done, answer));
        }, "qiniu-upload").start();
    }

    private static void field(OutputStream out, String boundary, String name, byte[] value, String fileName)
            throws IOException {
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + (fileName == null ? "" : "; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream")
                + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(value);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
