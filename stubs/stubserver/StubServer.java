// Stands in for the app's backend (config, ip info, data pack, media, support/reward/activation
// POSTs) on the loopback interface only. Start: java stubs/stubserver/StubServer.java [port]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {
    public static final int DEFAULT_PORT = 8765;
    /** Folder of config.json and pack/; relative to the project folder unless -Dstubserver.data says otherwise. */
    public static final Path DATA = Paths.get(System.getProperty("stubserver.data", "stubs/server-data"));
    /** Set by a test: the next GET /data.zip answers 500. */
    public static volatile boolean failZipOnce;
    /** Every POST received, oldest first. */
    public static final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    /** One POST: its path, form fields (or authToken header), file parts and raw JSON body. */
    public static class Received {
        public final String path;
        /**
         * For both maps, insertion order follows the form parts, and a repeated part name replaces
         * the earlier value.
         */
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /**
         * Only /activate fills this; multipart posts leave it empty.
         */
        public String body = "";

        Received(String path) {
            this.path = path;
        }
    }

    private final HttpServer server;

    /** Starts on 127.0.0.1:port; port 0 picks a free one (see port()). */
    public StubServer(int port) throws IOException {
        // Bound to the loopback address, so only this machine can connect; a backlog of 0 lets the
        // system choose its default queue length.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One context for "/" sends every path to handle, which does its own routing; with no
        // executor set, the JDK server runs handlers on its own thread, one exchange at a time.
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // The port comes from the first argument, and a non-number throws; main returns at once
        // while the server keeps serving on its own thread.
        System.out.println("Stub server at " + new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        // Only the path is used for routing, so a query string is ignored. Every POST goes to post
        // whatever its path, and any other method is routed by path alone. The .mp4 test comes
        // before the general /media/ and /status/ one, so /media/a.mp4 gets the video while
        // /status/b.jpg, or any other name, gets a PNG.
        String path = ex.getRequestURI().getPath();
        try {
            if (ex.getRequestMethod().equals("POST")) {
                post(ex, path);
            } else if (path.equals("/config")) {
                send(ex, 200, "application/json", config().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/ipinfo")) {
                // Echoes the caller's address; since the server listens on loopback only, this is
                // a loopback address such as 127.0.0.1.
                send(ex, 200, "application/json", ("{\"ip\":\"" + ex.getRemoteAddress().getAddress().getHostAddress() + "\"}").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/data.zip")) {
                // A test sets failZipOnce from its own thread, and volatile makes that write
                // visible here; clearing it on the first hit means only that one request fails.
                if (failZipOnce) {
                    failZipOnce = false;
                    send(ex, 500, "text/plain", "failed".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/zip", dataZip());
                }
            } else if ((path.startsWith("/media/") || path.startsWith("/status/")) && path.endsWith(".mp4")) {
                send(ex, 200, "video/mp4", video());
            } else if (path.startsWith("/media/") || path.startsWith("/status/")) {
                send(ex, 200, "image/png", png(path));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Content-Length is taken from the array; closing the body stream ends the exchange. An empty
     * array would make the JDK send a chunked body, since length 0 means unknown length there.
     */
    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private String config() throws IOException {
        // DATA is read again on every call, so edits to config.json or pack/ apply without a
        // restart; {BASE} becomes the bound port's URL, including one picked through port 0.
        return Files.readString(DATA.resolve("config.json")).replace("{BASE}", baseUrl());
    }

    private static String field(String json, String name) {
        // Finds the first "name": "value" pair anywhere in the text, nested or not, and returns
        // the value, or "" when there is none. An escaped quote ends the value early, and name is
        // used as a regex. Example: field("{\"k\" : \"v\"}", "k") gives v.
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    /** Each pack JSON encrypted as one Base64 line, plus a plain image for each categories.json image. */
    private byte[] dataZip() throws Exception {
        String config = config();
        // One cipher serves all pack files: doFinal returns it to its initialised state, so each
        // file is encrypted on its own with the same key and settings.
        Cipher cipher = Cipher.getInstance(field(config, "cipherTransform"));
        // The key is the raw UTF-8 bytes of cipherKey, so its byte length must suit keyAlgorithm,
        // or init throws and handle answers 500.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(field(config, "cipherKey").getBytes(StandardCharsets.UTF_8), field(config, "keyAlgorithm")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Only *.json directly inside pack/ is taken, in the order the file system lists it; each
        // file becomes a zip entry of the same name holding one Base64 line.
        try (ZipOutputStream zip = new ZipOutputStream(bytes); DirectoryStream<Path> files = Files.newDirectoryStream(DATA.resolve("pack"), "*.json")) {
            for (Path file : files) {
                String json = Files.readString(file).replace("{BASE}", baseUrl());
                zip.putNextEntry(new ZipEntry(file.getFileName().toString()));
                zip.write(Base64.getEncoder().encode(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8))));
                if (file.getFileName().toString().equals("categories.json")) {
                    // Captures the last path segment of each "image" value, so
                    // "{BASE}/media/cat.png" becomes entry cat.png. Its colour is hashed from
                    // cat.png, while a GET of /media/cat.png hashes the whole path, so the two
                    // usually differ. Two images with the same last segment make ZipOutputStream
                    // throw on the duplicate entry.
                    Matcher m = Pattern.compile("\"image\"\\s*:\\s*\"[^\"]*/([^\"/]+)\"").matcher(json);
                    while (m.find()) {
                        zip.putNextEntry(new ZipEntry(m.group(1)));
                        zip.write(png(m.group(1)));
                    }
                }
            }
        }
        // Read only after the try block has closed the zip stream, which is when the zip's central
        // directory is written.
        return bytes.toByteArray();
    }

    /** A 96x96 PNG of one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[96 * 96];
        // & binds before |, so each channel keeps its low 7 bits and then gets bit 6 set, landing
        // in 0x40..0x7f; a hash of 0 gives 0x404040 and -1 gives 0x7f7f7f. The same name always
        // gives the same colour.
        java.util.Arrays.fill(pixels, name.hashCode() & 0x7f7f7f | 0x404040);
        image.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Placeholder video: an MP4 'ftyp' box and a 'free' box, no playable frames. */
    private static byte[] video() {
        // The 24-byte ftyp box and the 4072-byte free box fill the 4096 bytes exactly, and the
        // rest of the free box stays zero.
        byte[] video = new byte[4096];
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(ftyp, 0, video, 0, ftyp.length);
        byte[] free = {0, 0, 0x0f, (byte) 0xe8, 'f', 'r', 'e', 'e'}; // 4072 = 4096 - 24 bytes
        System.arraycopy(free, 0, video, 24, free.length);
        return video;
    }

    /** /support and /reward: multipart form; /activate: JSON body. */
    private static void post(HttpExchange ex, String path) throws IOException {
        Received r = new Received(path);
        byte[] body = ex.getRequestBody().readAllBytes();
        // String.valueOf turns a missing header into the text "null", which fails the multipart
        // test below instead of throwing; a missing authToken is recorded the same way.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (path.equals("/activate")) {
            r.body = new String(body, StandardCharsets.UTF_8);
            r.fields.put("authToken", String.valueOf(ex.getRequestHeaders().getFirst("authToken")));
            received.add(r);
            // Answers success for any body; tests check what was sent through received.
            send(ex, 200, "application/json", "{\"code\":\"1\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            // The boundary is everything after "boundary=", with quotes removed: boundary="xy"
            // gives xy. Decoding as ISO-8859-1 maps each byte to one char, so file bytes survive
            // the split unchanged.
            parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        }
        // Recorded before validation, so rejected posts appear too; received is a synchronized
        // list because this runs on the server thread while tests read it, and a test iterating it
        // must hold the list's lock.
        received.add(r);
        List<String> required = new ArrayList<>(List.of("package_name", "name", "email", "mobile_no"));
        // The support form sends its UPI id empty while the form hides that field.
        if (path.equals("/support")) {
            required.addAll(List.of("issue_type", "message", "device_id"));
        } else {
            required.add("upi_id");
        }
        // The image check wins, then the required names in list order; a present but empty field
        // counts as missing. Example: no image and no email answers Missing image.
        String missing = r.files.containsKey("image") ? null : "image";
        for (String name : required) {
            if (missing == null && r.fields.getOrDefault(name, "").isEmpty()) {
                missing = name;
            }
        }
        // The name is escaped for JSON with backslashes first, so the backslashes added for quotes
        // are not doubled: a"b becomes a\"b. Both outcomes use status 200, and only code tells
        // them apart.
        String answer = missing != null
                ? "{\"code\":\"0\",\"message\":\"Missing " + missing + "\"}"
                : "{\"code\":\"1\",\"message\":\"Thank you " + r.fields.get("name").replace("\\", "\\\\").replace("\"", "\\\"")
                        + ", we received your " + (path.equals("/support") ? "request" : "screenshot") + "\"}";
        send(ex, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** Splits the body (bytes kept 1:1 as ISO-8859-1 chars) at the boundary; text fields are UTF-8. */
    private static void parseMultipart(String body, String boundary, Received r) {
        // The preamble before the first boundary and the closing "--" piece lack a blank line or a
        // name, so they are skipped; a name found only in the content, after the header end, is
        // rejected too.
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            // The first name="..." in the part is taken, and filename="..." also contains that
            // text, so the key comes from whichever of the two appears first.
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            // Drops the CRLF before the next boundary: headers with name="email", then a blank
            // line, then x and CRLF give field email = x.
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (headers.contains("filename=")) {
                r.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                // Text fields are turned back into bytes and decoded as UTF-8, so non-ASCII text
                // arrives intact, while files keep their raw bytes.
                r.fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
