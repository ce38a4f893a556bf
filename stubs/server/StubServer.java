/*
 * Stand-in for the app's own server (the base URL of remote config key "api_url"), on 127.0.0.1 only.
 * It answers GET and HEAD from data folders by request path (the query string is ignored; the
 * first folder holding the file wins, so a folder given first overlays the others):
 *  - a .json file is answered in the envelope that app/download/ResponseConverter.kt reads:
 *    {"code":"0","msg":"","data":"<the file's JSON as a string>"}; a .json file whose top-level
 *    object has "__code" and "__msg" is answered as {"code":"<__code>","msg":"<__msg>","data":""};
 *  - files under raw/ (.json included) and every other file (media, HLS playlist and segments,
 *    the update APK, images, pages) are answered as they are, with a content type by extension
 *    and HTTP Range support (206, Content-Range; the APK download resumes with a Range header);
 *  - a missing file is answered 404.
 * Templates, rendered in .json, .m3u and .html files at each request:
 *  {{base}}          the server's own address, http://127.0.0.1:<bound port>
 *  {{now}}, {{now+90m}}, {{now-30m}}, {{now+2h}}, {{now+1d}}   the request time moved by a number
 *                    of m(inutes), h(ours) or d(ays), in the events' date pattern (setting
 *                    server.date_pattern, default "yyyy/MM/dd HH:mm:ss Z", EventsViewModel's),
 *                    in the JVM's time zone.
 * Start: java stubs/server/StubServer.java [--port N] [--data DIR]... (JDK 17 single-file launch);
 * in-process: stubserver.StubServer.start(port, dataDir...) (port 0 = any free port), then
 * port() and stop(). Settings: stubs/settings.properties, or the file named by the system
 * property stubs.settings: server.port (default 18080), server.date_pattern.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Pattern TEMPLATE = Pattern.compile("\\{\\{(base|now(?:([+-]\\d+)([mhd]))?)}}");
    private static final Pattern CODE = Pattern.compile("\"__code\"\\s*:\\s*\"?(-?[\\w.]+)\"?");
    private static final Pattern MSG = Pattern.compile("\"__msg\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final Map<String, String> TYPES = Map.ofEntries(
            Map.entry("json", "application/json; charset=utf-8"), Map.entry("html", "text/html; charset=utf-8"),
            Map.entry("m3u8", "application/vnd.apple.mpegurl"), Map.entry("m3u", "audio/x-mpegurl"),
            Map.entry("ts", "video/mp2t"), Map.entry("mp4", "video/mp4"), Map.entry("png", "image/png"),
            Map.entry("jpg", "image/jpeg"), Map.entry("txt", "text/plain; charset=utf-8"),
            Map.entry("apk", "application/vnd.android.package-archive"));

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<File> dataDirs;
    private final String datePattern;
    private boolean log;

    private StubServer(int port, List<File> dataDirs, Properties settings) throws IOException {
        this.dataDirs = dataDirs;
        this.datePattern = settings.getProperty("server.date_pattern", "yyyy/MM/dd HH:mm:ss Z");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) serving the given data folders in order. */
    public static StubServer start(int port, File... dataDirs) throws IOException {
        return new StubServer(port, Arrays.asList(dataDirs), settings());
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    static Properties settings() throws IOException {
        Properties p = new Properties();
        File f = new File(System.getProperty("stubs.settings", "stubs/settings.properties"));
        if (f.isFile()) try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) { p.load(r); }
        return p;
    }

    public static void main(String[] args) throws IOException {
        Properties settings = settings();
        int port = Integer.parseInt(settings.getProperty("server.port", "18080").trim());
        List<File> dirs = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) dirs.add(new File(args[i + 1]));
            else throw new IllegalArgumentException("unknown argument " + args[i]);
        }
        if (dirs.isEmpty()) dirs.add(new File("stubs/data"));
        StubServer server = new StubServer(port, dirs, settings);
        server.log = true;
        System.out.println("StubServer on " + server.baseUrl() + "/ serving " + dirs);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            int status = serve(ex, path.startsWith("/") ? path.substring(1) : path);
            if (log) System.out.println(ex.getRequestMethod() + " " + path + " " + status);
        } catch (RuntimeException | IOException e) {
            if (log) e.printStackTrace();
        }
    }

    private int serve(HttpExchange ex, String path) throws IOException {
        File file = null;
        if (!path.contains("..") && !path.contains("\\") && !path.isEmpty())
            for (File dir : dataDirs) if (new File(dir, path).isFile()) { file = new File(dir, path); break; }
        if (file == null || !(ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD")))
            return send(ex, file == null ? 404 : 405, "text/plain", (file == null ? "not found" : "method not allowed").getBytes(), null);
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        byte[] body = Files.readAllBytes(file.toPath());
        if (ext.equals("json") || ext.equals("m3u") || ext.equals("html")) body = render(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        String type = TYPES.getOrDefault(ext, "application/octet-stream");
        if (ext.equals("json") && !path.startsWith("raw/")) return send(ex, 200, type, envelope(new String(body, StandardCharsets.UTF_8)), null);
        Matcher range = RANGE.matcher(Objects.toString(ex.getRequestHeaders().getFirst("Range"), ""));
        if (!range.matches() || range.group(1).isEmpty() && range.group(2).isEmpty()) return send(ex, 200, type, body, null);
        long n = body.length, from, to;
        if (range.group(1).isEmpty()) { from = Math.max(0, n - Long.parseLong(range.group(2))); to = n - 1; }
        else { from = Long.parseLong(range.group(1)); to = range.group(2).isEmpty() ? n - 1 : Math.min(n - 1, Long.parseLong(range.group(2))); }
        if (from >= n || from > to) { ex.getResponseHeaders().set("Content-Range", "bytes */" + n); return send(ex, 416, type, new byte[0], null); }
        return send(ex, 206, type, Arrays.copyOfRange(body, (int) from, (int) to + 1), "bytes " + from + "-" + to + "/" + n);
    }

    private int send(HttpExchange ex, int status, String type, byte[] body, String contentRange) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (contentRange != null) ex.getResponseHeaders().set("Content-Range", contentRange);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) ex.getResponseBody().write(body);
        return status;
    }

    private String render(String text) {
        long now = System.currentTimeMillis();
        Matcher m = TEMPLATE.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String value;
            if (m.group(1).equals("base")) value = baseUrl();
            else {
                long amount = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
                long unit = m.group(3) == null ? 0 : switch (m.group(3)) { case "m" -> 60_000L; case "h" -> 3_600_000L; default -> 86_400_000L; };
                value = new SimpleDateFormat(datePattern, Locale.US).format(new Date(now + amount * unit));
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        return m.appendTail(out).toString();
    }

    private static byte[] envelope(String json) {
        Matcher code = CODE.matcher(json), msg = MSG.matcher(json);
        String answer = json.trim().startsWith("{") && code.find() && msg.find()
                ? "{\"code\":" + quote(code.group(1)) + ",\"msg\":\"" + msg.group(1) + "\",\"data\":\"\"}"
                : "{\"code\":\"0\",\"msg\":\"\",\"data\":" + quote(json) + "}";
        return answer.getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c == '\n') b.append("\\n");
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
