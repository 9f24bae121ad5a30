// Stand-in for the app's backend: reads a multipart/form-data request body.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** The parts of a multipart/form-data body, by field name. */
final class Multipart {
    private Multipart() {}

    static Map<String, byte[]> parse(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = Backend.readAll(ex.getRequestBody());
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0 || start >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
