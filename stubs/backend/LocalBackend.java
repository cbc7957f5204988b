// Stands for the app's backend server: a small local HTTP server on a loopback port serving the endpoints the keyboard calls.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints (JSON in and out; every /v1 call but /v1/auth/* must carry the server's project_key,
 * in the query or the JSON body, else 403; "auth" = Bearer token from {@link #signIn}, else 401):
 * <pre>
 * POST   /v1/auth/login                  {account} -> {token, account}
 * POST   /v1/client/startup              {project_key, device_id, app_version, ...} -> {ok}   (recorded)
 * GET    /v1/client/runtime-config       -> {input_mode, stream_enabled}
 * GET    /v1/client/update?version=&amp;build_number=  -> {has_update, name, version, build_number, force_update, action, web_url}
 * GET    /v1/lexicon/supplemental/info   -> {version, updated_at, active_count}; 404 when none
 * GET    /v1/lexicon/supplemental        -> the lexicon JSON held ({version, terms:[...]}); 404 when none
 * GET    /v1/clipboard/items[?since=ms]  auth -> {items:[{id, type:"text", text, created_at_ms} |
 *                                         {id, type:"image", mime_type, base64, content_size, created_at_ms}], latest_created_at_ms}
 * POST   /v1/clipboard/items             auth {type:"text", text} | {type:"image", mime_type, base64} -> {id, created_at_ms}
 * DELETE /v1/clipboard/items/{id}        auth -> {deleted}; 404 when the account has no such item
 * POST   /v1/clipboard/items/delete-text auth {text} -> {deleted}
 * GET    /v1/phrases                     auth -> {phrases:[{text, code}]}; 404 when the account keeps none
 * PUT    /v1/phrases                     auth {phrases:[{text, code}]} -> {phrases}: blank texts and repeats dropped
 * POST   /v1/translate                   auth {text, target} -> {text: "[translated] " + text}
 * POST   /v1/ai/process                  auth {text, command} -> {text: "[processed] " + text}, "[processed COMMAND] " with a command
 * POST   /v1/asr/dictation[?process_text=true]  body = audio bytes -> {text, optimized, source_text_chars}
 * GET    /v1/asr/realtime                WebSocket: client {type:"start", project_key, process_text, ...} -> {type:"ready"};
 *                                         binary PCM frames -> {type:"partial", text} after the first;
 *                                         client {type:"stop"} -> {type:"final", text, optimized}, then close
 * </pre>
 * Plain HTTP/1.1, one request per connection. Speech recognition answers with the transcript handed
 * to {@link #setTranscript}.
 */
public final class LocalBackend implements AutoCloseable {
    public final String projectKey;
    private final ServerSocket server;
    private final Map<String, String> accountsByToken = new ConcurrentHashMap<>();
    private final List<JSONObject> clipItems = new ArrayList<>();
    private int nextClipId = 1;
    private long lastClipTime;
    private final List<JSONObject> startups = new ArrayList<>();
    private final Map<String, JSONArray> phrasesByAccount = new ConcurrentHashMap<>();
    public volatile JSONObject runtimeConfig = new JSONObject(Map.of("input_mode", "stream", "stream_enabled", true));
    private volatile String lexicon;
    private volatile String lexiconUpdatedAt = "";
    private volatile JSONObject latestRelease;
    private volatile String transcript = "";

    private LocalBackend(String projectKey, int port) throws IOException {
        this.projectKey = projectKey;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    daemon(() -> serve(socket));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    private static void daemon(Runnable body) {
        Thread thread = new Thread(body, "LocalBackend");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static LocalBackend start(String projectKey, int port) throws IOException {
        return new LocalBackend(projectKey, port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** Issues a bearer token for the local account. */
    public String signIn(String account) {
        String token = UUID.randomUUID().toString();
        accountsByToken.put(token, account);
        return token;
    }

    public void signOut(String token) {
        accountsByToken.remove(token);
    }

    /** Holds the supplemental lexicon served, a JSON object with "version" and "terms". */
    public void setLexicon(String json, String updatedAt) throws JSONException {
        new JSONObject(json);
        lexicon = json;
        lexiconUpdatedAt = updatedAt;
    }

    /** Holds the newest keyboard release offered by the update check. */
    public void setLatestRelease(String name, String version, String buildNumber, boolean forceUpdate, String action, String webUrl) throws JSONException {
        latestRelease = new JSONObject().put("name", name).put("version", version).put("build_number", buildNumber)
                .put("force_update", forceUpdate).put("action", action).put("web_url", webUrl);
    }

    public void setTranscript(String text) {
        transcript = text;
    }

    /** Startup statistics received, in order. */
    public synchronized List<JSONObject> startups() {
        return new ArrayList<>(startups);
    }

    /** The account's cloud clipboard items, oldest first. */
    public synchronized List<JSONObject> clipItems(String account) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : clipItems) {
            if (item.optString("account").equals(account)) items.add(item);
        }
        return items;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void serve(Socket socket) {
        try (Socket open = socket) {
            InputStream in = open.getInputStream();
            OutputStream out = open.getOutputStream();
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            URI uri = URI.create(requestLine[1]);
            if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && uri.getPath().equals("/v1/asr/realtime")) {
                realtime(in, out, headers.get("sec-websocket-key"));
                return;
            }
            // Only a Content-Length body is read, so a request sent with chunked transfer encoding
            // and no Content-Length header gets an empty body.
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            Object reply = respond(requestLine[0], uri, headers, body);
            int code = reply instanceof Failure ? ((Failure) reply).code : 200;
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 " + code + " " + (code == 200 ? "OK" : "Error") + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                    + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // The connection is dropped; the client sees the failure.
        }
    }

    private Object respond(String method, URI uri, Map<String, String> headers, byte[] body) {
        try {
            String path = uri.getPath();
            Map<String, String> query = parseQuery(uri.getRawQuery());
            boolean json = body.length > 0 && headers.getOrDefault("content-type", "").startsWith("application/json");
            JSONObject in = json ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject();
            String auth = headers.get("authorization");
            String account = auth != null && auth.startsWith("Bearer ") ? accountsByToken.get(auth.substring(7).trim()) : null;
            if (path.equals("/v1/auth/login") && method.equals("POST")) {
                String name = in.optString("account");
                return name.isEmpty() ? error(400, "account required") : new JSONObject().put("token", signIn(name)).put("account", name);
            }
            if (!projectKey.equals(query.getOrDefault("project_key", in.optString("project_key")))) {
                return error(403, "unknown project_key");
            }
            return route(method, path, query, in, body, account);
        } catch (JSONException | IllegalArgumentException e) {
            return error(400, String.valueOf(e.getMessage()));
        }
    }

    /** Realtime ASR over a WebSocket (RFC 6455): answers with the transcript held. */
    private void realtime(InputStream in, OutputStream out, String key) throws IOException {
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        boolean started = false, process = false, partialSent = false;
        String command = "";
        // Each frame is handled on its own: the FIN bit is never read, so fragmented messages are
        // not joined, and a continuation frame (opcode 0) matches no branch and is dropped.
        while (true) {
            int first = in.read(), second = in.read();
            if (first < 0 || second < 0) return;
            long length = second & 0x7f;
            if (length == 126) length = ((in.read() & 0xff) << 8) | (in.read() & 0xff);
            else if (length == 127) length = new java.io.DataInputStream(in).readLong();
            // An unmasked client frame is accepted and read with a zero mask, whereas RFC 6455 has
            // the server close the connection on one.
            byte[] mask = (second & 0x80) != 0 ? in.readNBytes(4) : new byte[4];
            byte[] payload = in.readNBytes((int) length);
            for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            int opcode = first & 0x0f;
            try {
                if (opcode == 8) {
                    sendFrame(out, 8, new byte[0]);
                    return;
                } else if (opcode == 9) {
                    sendFrame(out, 10, payload);
                } else if (opcode == 1) {
                    JSONObject message = new JSONObject(new String(payload, StandardCharsets.UTF_8));
                    String type = message.optString("type");
                    if (type.equals("start")) {
                        if (!projectKey.equals(message.optString("project_key"))) {
                            sendFrame(out, 1, new JSONObject().put("type", "error").put("message", "unknown project_key").toString().getBytes(StandardCharsets.UTF_8));
                            sendFrame(out, 8, new byte[0]);
                            return;
                        }
                        started = true;
                        process = message.optBoolean("process_text");
                        command = message.optString("command");
                        sendFrame(out, 1, "{\"type\":\"ready\"}".getBytes(StandardCharsets.UTF_8));
                    } else if (type.equals("stop") && started) {
                        String text = process ? processed(command, transcript) : transcript;
                        sendFrame(out, 1, new JSONObject().put("type", "final").put("text", text).put("optimized", process).toString().getBytes(StandardCharsets.UTF_8));
                        sendFrame(out, 8, new byte[0]);
                        return;
                    }
                } else if (opcode == 2 && started && !partialSent) {
                    partialSent = true;
                    sendFrame(out, 1, new JSONObject().put("type", "partial").put("text", transcript).toString().getBytes(StandardCharsets.UTF_8));
                }
            } catch (JSONException e) {
                sendFrame(out, 8, new byte[0]);
                return;
            }
        }
    }

    /**
     * Only the 7-bit and 16-bit length forms of RFC 6455 are written, never the 64-bit form, so a
     * payload must stay under 65536 bytes.
     */
    private static void sendFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xff);
        }
        out.write(payload);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    /** The AI answer this stand-in gives: the text marked processed, with the command it was processed by. */
    static String processed(String command, String text) {
        return "[processed" + (command.isEmpty() ? "" : " " + command) + "] " + text;
    }

    private Object route(String method, String path, Map<String, String> query, JSONObject in, byte[] body, String account) throws JSONException {
        switch (method + " " + path) {
            case "POST /v1/client/startup":
                if (in.optString("device_id").isEmpty() || in.optString("app_version").isEmpty()) {
                    return error(400, "device_id and app_version required");
                }
                synchronized (this) {
                    startups.add(in);
                }
                return new JSONObject().put("ok", true);
            case "GET /v1/client/runtime-config":
                return runtimeConfig;
            case "GET /v1/client/update": {
                JSONObject release = latestRelease;
                boolean newer = release != null && compareVersions(release.getString("version"), release.getString("build_number"),
                        query.getOrDefault("version", ""), query.getOrDefault("build_number", "")) > 0;
                return newer ? new JSONObject(release.toString()).put("has_update", true) : new JSONObject().put("has_update", false);
            }
            case "GET /v1/lexicon/supplemental/info": {
                String held = lexicon;
                if (held == null) return error(404, "no supplemental lexicon");
                JSONObject root = new JSONObject(held);
                JSONArray terms = root.optJSONArray("terms");
                return new JSONObject().put("version", root.optString("version")).put("updated_at", lexiconUpdatedAt)
                        .put("active_count", terms == null ? 0 : terms.length());
            }
            case "GET /v1/lexicon/supplemental":
                return lexicon == null ? error(404, "no supplemental lexicon") : lexicon;
            case "POST /v1/asr/dictation": {
                if (body.length == 0) return error(400, "no audio");
                boolean process = Boolean.parseBoolean(query.get("process_text"));
                String text = transcript;
                return new JSONObject().put("text", process ? "[processed] " + text : text).put("optimized", process)
                        .put("source_text_chars", text.length());
            }
            default:
                break;
        }
        if (!path.startsWith("/v1/clipboard/items") && !path.equals("/v1/translate") && !path.equals("/v1/ai/process") && !path.equals("/v1/phrases")) {
            return error(404, "no endpoint " + method + " " + path);
        }
        if (account == null) return error(401, "unauthorized");
        switch (method + " " + path) {
            case "POST /v1/translate":
                return new JSONObject().put("text", "[translated] " + in.getString("text"));
            case "POST /v1/ai/process":
                return new JSONObject().put("text", processed(in.optString("command"), in.getString("text")));
            case "GET /v1/clipboard/items":
                return fetchClips(account, Long.parseLong(query.getOrDefault("since", "0")));
            case "POST /v1/clipboard/items":
                return addClip(account, in);
            case "GET /v1/phrases":
                return phrasesByAccount.containsKey(account) ? new JSONObject().put("phrases", phrasesByAccount.get(account)) : error(404, "no phrases");
            case "PUT /v1/phrases":
                return new JSONObject().put("phrases", putPhrases(account, in.getJSONArray("phrases")));
            case "POST /v1/clipboard/items/delete-text":
                return new JSONObject().put("deleted", deleteClips(account, -1, in.getString("text")));
            default:
                if (method.equals("DELETE") && path.matches("/v1/clipboard/items/\\d+")) {
                    int deleted = deleteClips(account, Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)), null);
                    return deleted == 0 ? error(404, "no such item") : new JSONObject().put("deleted", deleted);
                }
                return error(404, "no endpoint " + method + " " + path);
        }
    }

    private synchronized JSONObject fetchClips(String account, long since) throws JSONException {
        JSONArray items = new JSONArray();
        long latest = 0L;
        for (JSONObject item : clipItems) {
            long created = item.getLong("created_at_ms");
            if (item.getString("account").equals(account) && created > since) {
                JSONObject copy = new JSONObject(item.toString());
                copy.remove("account");
                items.put(copy);
                latest = Math.max(latest, created);
            }
        }
        return new JSONObject().put("items", items).put("latest_created_at_ms", latest);
    }

    public synchronized Object addClip(String account, JSONObject in) throws JSONException {
        JSONObject item = new JSONObject().put("account", account).put("type", in.getString("type"));
        if (in.getString("type").equals("text")) {
            item.put("text", in.getString("text"));
        } else if (in.getString("type").equals("image")) {
            byte[] bytes = Base64.getDecoder().decode(in.getString("base64"));
            item.put("mime_type", in.optString("mime_type", "image/png")).put("base64", in.getString("base64")).put("content_size", bytes.length);
        } else {
            return error(400, "type must be text or image");
        }
        lastClipTime = Math.max(System.currentTimeMillis(), lastClipTime + 1);
        item.put("id", nextClipId++).put("created_at_ms", lastClipTime);
        clipItems.add(item);
        return new JSONObject().put("id", item.getInt("id")).put("created_at_ms", lastClipTime);
    }

    /** Keeps the account's phrases, in order, leaving out blank texts and repeated ones; returns them. */
    public JSONArray putPhrases(String account, JSONArray phrases) throws JSONException {
        JSONArray kept = new JSONArray();
        java.util.Set<String> texts = new java.util.HashSet<>();
        for (int i = 0; i < phrases.length(); i++) {
            String text = phrases.getJSONObject(i).optString("text").trim();
            if (!text.isEmpty() && texts.add(text)) kept.put(new JSONObject().put("text", text).put("code", phrases.getJSONObject(i).optString("code")));
        }
        phrasesByAccount.put(account, kept);
        return kept;
    }

    public JSONArray phrases(String account) {
        return phrasesByAccount.get(account);
    }

    /** Deletes the account's item with the id, or its text items equal to text; returns the count. */
    private synchronized int deleteClips(String account, int id, String text) {
        int before = clipItems.size();
        clipItems.removeIf(item -> item.optString("account").equals(account)
                && (text == null ? item.optInt("id") == id : text.equals(item.optString("text", null))));
        return before - clipItems.size();
    }

    /** Compares dotted versions part by part as numbers, then build numbers. */
    static int compareVersions(String version, String build, String otherVersion, String otherBuild) {
        String[] a = version.split("\\."), b = otherVersion.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Long.compare(number(i < a.length ? a[i] : "0"), number(i < b.length ? b[i] : "0"));
            if (diff != 0) return diff;
        }
        return Long.compare(number(build), number(otherBuild));
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0L : Long.parseLong(digits);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static Failure error(int code, String message) {
        return new Failure(code, message);
    }

    private static final class Failure {
        final int code;
        final String message;

        Failure(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return "{\"error\":" + JSONObject.quote(message) + "}";
        }
    }
}
