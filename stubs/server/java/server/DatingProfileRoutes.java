/*
 * Stand-in for the app's backend dating-profile API (part of ReplacementServer, which can't be had):
 * report, block / unblock and the blocked list, the character (company) list and the character
 * e-mail verification, from in-memory state only. Mail can't be sent here: the code the server
 * would mail is kept where a run or test reads it (mailedCode).
 * Paths (DeslaConstants getter -> native code, stubs/native/desla-lib.c):
 *   POST  /d1001        reportKey (body {obj, reason, param_id})
 *   POST  /d1615/{user} getUserPrompt (block, body {block})
 *   GET   /d1617        EMPTY_STATE_TEXT (the blocked users)
 *   GET   /d1625        TEMPLATE_TEXT (characters)
 *   POST  /d1623        DEFAULT_MESSAGE (verify e-mail, body {email}: the character its domain names)
 *   PATCH /d1623        DEFAULT_MESSAGE (verify code, body {code}: the character goes onto "me")
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DatingProfileRoutes {

    /** Reports as sent (obj, reason, param_id), with the reporter's user_id. */
    public final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    /** Characters (Character keys: company_id, name, name_simple, img, tags, email_suffix). */
    public final List<Map<String, Object>> characters = new CopyOnWriteArrayList<>();
    /** Blocked user ids by the blocking user's id. */
    private final Map<String, Set<String>> blocked = new ConcurrentHashMap<>();
    /** The code mailed to each address, and the pending e-mail of each dating token. */
    private final Map<String, String> mailed = new ConcurrentHashMap<>();
    private final Map<String, String> pending = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final ReplacementServer server;

    private DatingProfileRoutes(ReplacementServer server) { this.server = server; }

    public static DatingProfileRoutes of(ReplacementServer server) {
        return server.part(DatingProfileRoutes.class);
    }

    public static void register(ReplacementServer server) {
        DatingProfileRoutes p = server.addPart(new DatingProfileRoutes(server));
        server.route("POST", "/d1001", req -> {
            Map<String, Object> report = new LinkedHashMap<>(body(req));
            report.put("user_id", p.me(req).get("user_id"));
            p.reports.add(report);
            return new ReplacementServer.Reply(200, null);
        });
        server.route("POST", "/d1615/{}", req -> {
            Set<String> ids = p.blocked.computeIfAbsent(String.valueOf(p.me(req).get("user_id")), k -> new LinkedHashSet<>());
            synchronized (ids) {
                if (Boolean.TRUE.equals(body(req).get("block"))) ids.add(req.params().get(0));
                else ids.remove(req.params().get(0));
            }
            return new ReplacementServer.Reply(200, null);
        });
        server.route("GET", "/d1617", req -> {
            List<Object> users = new ArrayList<>();
            for (String id : p.blockedBy(String.valueOf(p.me(req).get("user_id")))) {
                Map<String, Object> user = server.datingUserById(id);
                if (user != null) users.add(ReplacementServer.copy(user));
            }
            return ReplacementServer.Reply.ok(users);
        });
        server.route("GET", "/d1625", req -> ReplacementServer.Reply.ok(new ArrayList<>(p.characters)));
        server.route("POST", "/d1623", p::verifyEmail);
        server.route("PATCH", "/d1623", p::verifyCode);
    }

    /** The user ids the dating user blocks, in order. */
    public List<String> blockedBy(String userId) {
        Set<String> ids = blocked.getOrDefault(userId, Set.of());
        synchronized (ids) { return new ArrayList<>(ids); }
    }

    /** Has the dating user userId block blockedId, as the block call does. */
    public void block(String userId, String blockedId) {
        Set<String> ids = blocked.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        synchronized (ids) { ids.add(blockedId); }
    }

    /** The code last mailed to the address, or null. */
    public String mailedCode(String email) {
        return mailed.get(email);
    }

    private ReplacementServer.Reply verifyEmail(ReplacementServer.Request req) throws Exception {
        me(req);
        String email = String.valueOf(body(req).get("email"));
        Map<String, Object> character = characterOf(email);
        if (!email.contains("@")) return result(400, "email_format_error", null);
        if (character == null) return result(400, "email_company_not_found", null);
        mailed.put(email, String.format("%06d", random.nextInt(1_000_000)));
        pending.put(req.token(), email);
        return result(200, "ok", character);
    }

    private ReplacementServer.Reply verifyCode(ReplacementServer.Request req) throws Exception {
        Map<String, Object> me = me(req);
        String email = pending.get(req.token());
        if (email == null || !String.valueOf(body(req).get("code")).equals(mailed.get(email))) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("error", "wrong_verify_code");
            return new ReplacementServer.Reply(400, error);
        }
        pending.remove(req.token());
        mailed.remove(email);
        synchronized (me) { me.put("character", characterOf(email)); }
        return new ReplacementServer.Reply(200, null);
    }

    /** The character one of whose e-mail suffixes ends the address, or null. */
    private Map<String, Object> characterOf(String email) {
        for (Map<String, Object> c : characters) {
            Object suffixes = c.get("email_suffix");
            if (suffixes instanceof List<?> list) for (Object s : list) if (email.endsWith(String.valueOf(s))) return c;
        }
        return null;
    }

    private static ReplacementServer.Reply result(int code, String result, Map<String, Object> company) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", result);
        body.put("company", company);
        return new ReplacementServer.Reply(code, body);
    }

    private Map<String, Object> me(ReplacementServer.Request req) throws Exception {
        return server.datingMe(req);
    }

    private static Map<String, Object> body(ReplacementServer.Request req) {
        Map<String, Object> body = req.jsonObject();
        return body == null ? Map.of() : body;
    }
}
