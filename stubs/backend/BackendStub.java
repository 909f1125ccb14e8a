/*
 * Stand-in for the app's backend server (face detection and photo fix), which is not available here.
 * It listens on 127.0.0.1 only; the app finds it through its backend_url setting (res/values/config.xml).
 * Run from the project root: java stubs/backend/BackendStub.java [port]   (default port 18765)
 *
 * POST /face/detect  {"images":["<base64>", ...]}
 *   200 [{"face":n,"eye":n,"nose":n,"mouth":n,"smile":n,"skin":n}, ...]: one face per image, in the
 *       order posted, each score 40..99 computed from that image's pixels (brightness, contrast,
 *       colour balance, symmetry and the statistics of its eye, nose and mouth bands).
 * POST /photo/fix    {"image":"<base64>"}
 *   200 image/png: the image with each colour channel contrast-stretched to the full 0..255 range.
 * A missing image or one that does not decode: 400 {"reason":"..."}.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStub {

    static class BadRequest extends Exception {
        BadRequest(String reason) { super(reason); }
    }

    interface Handler { byte[] answer(String body) throws Exception; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/face/detect", ex -> serve(ex, "application/json", BackendStub::detect));
        server.createContext("/photo/fix", ex -> serve(ex, "image/png", BackendStub::fix));
        server.start();
        System.out.println("BackendStub listening on http://127.0.0.1:" + port);
    }

    static void serve(HttpExchange ex, String type, Handler handler) throws IOException {
        int status = 200;
        byte[] out;
        try {
            out = handler.answer(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (BadRequest e) {
            status = 400;
            out = reason(e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = reason(String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", status == 200 ? type : "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] reason(String reason) {
        return ("{\"reason\":\"" + reason.replace("\\", "\\\\").replace("\"", "'") + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    /** The string values of a key whose value is a string or an array of strings (Base64 needs no escapes). */
    static List<String> strings(String body, String key) {
        List<String> values = new ArrayList<>();
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\\[[^\\]]*\\]|\"[^\"]*\")").matcher(body);
        if (m.find()) {
            Matcher s = Pattern.compile("\"([^\"]*)\"").matcher(m.group(1));
            while (s.find()) values.add(s.group(1));
        }
        return values;
    }

    static BufferedImage decode(String base64, String name) throws BadRequest {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
            if (img != null) return img;
        } catch (IllegalArgumentException | IOException e) {
            // falls through to the error answer
        }
        throw new BadRequest(name + " does not decode as an image");
    }

    static byte[] detect(String body) throws BadRequest {
        List<String> images = strings(body, "images");
        if (images.isEmpty()) throw new BadRequest("no images posted");
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < images.size(); i++) {
            int[] s = scores(decode(images.get(i), "image " + (i + 1)));
            json.append(i == 0 ? "" : ",").append(String.format("{\"face\":%d,\"eye\":%d,\"nose\":%d,\"mouth\":%d,\"smile\":%d,\"skin\":%d}",
                    s[0], s[1], s[2], s[3], s[4], s[5]));
        }
        return json.append(']').toString().getBytes(StandardCharsets.UTF_8);
    }

    static double luma(int rgb) {
        return 0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255);
    }

    /** Maps a measure in 0..1 to a score in 40..99. */
    static int score(double x) {
        return 40 + (int) Math.round(59 * Math.max(0, Math.min(1, x)));
    }

    /** face, eye, nose, mouth, smile, skin. Large images are sampled on a grid of about 256 x 256. */
    static int[] scores(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight(), step = Math.max(1, Math.max(w, h) / 256);
        double n = 0, r = 0, g = 0, b = 0, l = 0, ll = 0, asym = 0;
        double[] bandN = new double[5], bandL = new double[5], bandLL = new double[5], bandRed = new double[5];
        for (int y = 0; y < h; y += step) {
            int band = y * 5 / h;
            for (int x = 0; x < w; x += step) {
                int p = img.getRGB(x, y);
                double v = luma(p);
                n++; l += v; ll += v * v;
                r += p >> 16 & 255; g += p >> 8 & 255; b += p & 255;
                asym += Math.abs(v - luma(img.getRGB(w - 1 - x, y)));
                bandN[band]++; bandL[band] += v; bandLL[band] += v * v;
                bandRed[band] += (p >> 16 & 255) - ((p >> 8 & 255) + (p & 255)) / 2.0;
            }
        }
        double eyeMean = bandL[1] / Math.max(1, bandN[1]);
        double eyeDetail = Math.sqrt(Math.max(0, bandLL[1] / Math.max(1, bandN[1]) - eyeMean * eyeMean)) / 80;
        double contrast = Math.sqrt(Math.max(0, ll / n - (l / n) * (l / n))) / 80;
        int eye = score(eyeDetail);
        int nose = score(bandL[2] / Math.max(1, bandN[2]) / 255);
        int mouth = score((bandRed[3] / Math.max(1, bandN[3]) + 255) / 510);
        int smile = score(1 - 4 * asym / n / 255);
        double dr = r / n - 224, dg = g / n - 172, db = b / n - 140;
        int skin = score(1 - Math.sqrt(dr * dr + dg * dg + db * db) / 300);
        int face = (int) Math.round((eye + nose + mouth + smile + skin + score(contrast)) / 6.0);
        return new int[]{face, eye, nose, mouth, smile, skin};
    }

    static byte[] fix(String body) throws Exception {
        List<String> images = strings(body, "image");
        if (images.isEmpty()) throw new BadRequest("no image posted");
        BufferedImage img = decode(images.get(0), "the image");
        int w = img.getWidth(), h = img.getHeight();
        int[] min = {255, 255, 255}, max = {0, 0, 0};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = img.getRGB(x, y);
                for (int c = 0; c < 3; c++) {
                    int v = p >> (16 - 8 * c) & 255;
                    min[c] = Math.min(min[c], v);
                    max[c] = Math.max(max[c], v);
                }
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = img.getRGB(x, y), q = 0;
                for (int c = 0; c < 3; c++) {
                    int v = p >> (16 - 8 * c) & 255;
                    if (max[c] > min[c]) v = (v - min[c]) * 255 / (max[c] - min[c]);
                    q |= v << (16 - 8 * c);
                }
                out.setRGB(x, y, q);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        return png.toByteArray();
    }
}
