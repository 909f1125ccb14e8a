package defaultpackage;

import com.components.CameraApp;
import com.fun.camera.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What a report screen and its presenter agree on, and the presenters' way to the app's backend,
 * found at the backend_url setting.
 */
public class ReportContract {
    /** Base64 text goes out as is: no HTML escaping of its '='. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface ReportView {
        void onRequestSuccess(String path);

        void onRequestFailed(String reason);

        void showLoading();

        void hideLoading();
    }

    /**
     * Posts json to the backend and returns the answer's body. An error answer throws an
     * IOException with the reason the backend gave.
     */
    static byte[] post(String path, String json) throws IOException {
        String base = CameraApp.getContext().getString(R.string.backend_url);
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                String reason = "HTTP " + code;
                InputStream error = connection.getErrorStream();
                if (error != null) {
                    try {
                        reason = GSON.fromJson(new String(readAll(error), StandardCharsets.UTF_8), JsonObject.class)
                                .get("reason").getAsString();
                    } catch (RuntimeException e) {
                        // not a JSON reason: keep the status
                    }
                }
                throw new IOException(reason);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }
}
