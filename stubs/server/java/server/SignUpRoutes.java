/*
 * Stand-in for the app's backend (see ReplacementServer), which can't be had: the forum account's
 * sign-up and the common multipart upload, from in-memory state only; GET /files/{name} answers an
 * uploaded file (404 for a name it doesn't hold).
 */
package server;

import java.io.ByteArrayInputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SignUpRoutes {

    /** Sign-up: Constants.baseUrl (a1001), body SignUpReqBody {token, real_id, gender, platform, name, license_url}. */
    public static final String SIGN_UP = "/a1001";
    /** Common upload: Constants.privacyUrl (a1004), multipart parts "file" and "name". */
    public static final String UPLOAD = "/a1004";

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** Uploaded files by the name the app gave them. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final ReplacementServer server;

    private SignUpRoutes(ReplacementServer server) { this.server = server; }

    public static void register(ReplacementServer server) {
        SignUpRoutes routes = server.addPart(new SignUpRoutes(server));
        server.route("POST", SIGN_UP, routes::signUp);
        server.route("POST", UPLOAD, routes::upload);
        // the dating side's upload (DeslaConstants.errorText, d1603) takes the same parts
        server.route("POST", "/d1603", routes::upload);
        // an uploaded file at its address (ReplacementServer.fileUrl), typed by its name or bytes
        server.route("GET", "/files/{}", req -> {
            String name = req.params().get(0);
            byte[] file = routes.files.get(name);
            if (file == null) return ReplacementServer.Reply.error(404, "no file " + name);
            String type = URLConnection.guessContentTypeFromName(name);
            if (type == null) type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
            return ReplacementServer.Reply.ok(new ReplacementServer.Bytes(type == null ? "application/octet-stream" : type, file));
        });
    }

    /** A file the app uploaded to this server, by its name or its address here (url()/files/name), or null. */
    public static byte[] file(ReplacementServer server, String name) {
        SignUpRoutes routes = server.part(SignUpRoutes.class);
        return routes == null ? null : routes.files.get(name.replace(server.url() + "/files/", ""));
    }

    /**
     * A new account in review, keeping the sign-in token it signed up with as "login_token" (the
     * login finds it by that); answers SignUpResBody {data: the user with its own token,
     * in_review_android, company}.
     */
    private ReplacementServer.Reply signUp(ReplacementServer.Request req) {
        Map<String, Object> body = req.jsonObject();
        if (body == null || body.get("token") == null) return ReplacementServer.Reply.error(400, "missing token");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put(AccountRoutes.LOGIN_TOKEN, body.get("token"));
        user.put("username", body.get("name"));
        user.put("gender", body.get("gender"));
        user.put("real_id", body.get("real_id"));
        user.put("license_url", server.fileUrl(body.get("license_url")));
        user.put("review_status", "inreview");
        return AccountRoutes.account(server.userByToken(server.addUser(user)));
    }

    /** Keeps the "file" part under the "name" part's value; answers its name (UploadFileResBody). */
    ReplacementServer.Reply upload(ReplacementServer.Request req) {
        if (!(req.body() instanceof byte[] bytes)) return ReplacementServer.Reply.error(400, "not multipart");
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        String boundary = text.substring(0, text.indexOf("\r\n"));
        String name = null;
        byte[] file = null;
        for (String part : text.split(Pattern.quote("\r\n" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher m = PART_NAME.matcher(part.substring(0, split));
            if (!m.find()) continue;
            String content = part.substring(split + 4);
            if (m.group(1).equals("name")) name = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (m.group(1).equals("file")) file = content.getBytes(StandardCharsets.ISO_8859_1);
        }
        if (name == null || file == null) return ReplacementServer.Reply.error(400, "missing file or name");
        files.put(name, file);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("fileName", name);
        return ReplacementServer.Reply.ok(reply);
    }
}
