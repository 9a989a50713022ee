/*
 * Stand-in for the app's backend notifications API (part of ReplacementServer, which can't be
 * had): each user's notifications of two kinds ("normal", "interaction"), paged newest first,
 * with their read marks, from in-memory state only.
 * Paths (Constants getter -> native code, stubs/native/police-lib.c):
 *   GET  /a1018?before&count&filter  localeMessage (a user's notifications of one kind)
 *   POST /a1036/{id}                 timestampMessage (read one)
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class NotificationRoutes {

    private final ReplacementServer server;
    /** Notifications (NotificationInfo keys) with the user_id they are for and their kind. */
    private final List<Map<String, Object>> notifications = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);

    private NotificationRoutes(ReplacementServer server) { this.server = server; }

    /** The notifications state of a started server (tests add notifications through it). */
    public static NotificationRoutes of(ReplacementServer server) {
        return server.part(NotificationRoutes.class);
    }

    public static void register(ReplacementServer server) {
        NotificationRoutes n = server.addPart(new NotificationRoutes(server));
        server.route("GET", "/a1018", req -> ReplacementServer.Reply.ok(n.list(req)));
        server.route("POST", "/a1036/{}", req -> {
            Map<String, Object> found = n.find(n.me(req), req.params().get(0));
            if (found == null) return ReplacementServer.Reply.error(404, "no notification " + req.params().get(0));
            found.put("is_read", true);
            return new ReplacementServer.Reply(200, null);
        });
    }

    /**
     * Adds a notification for the user, of kind "normal" or "interaction", from the user
     * fromUserId, of the type (NotificationType's number) about paramId (a post, a chat ...);
     * returns its id.
     */
    public long add(String userId, String kind, String fromUserId, int type, String paramId, String title) {
        long id = nextId.getAndIncrement();
        Map<String, Object> from = server.userById(fromUserId);
        Map<String, Object> user = from == null ? ReplacementServer.defaultUser() : ReplacementServer.copy(from);
        user.put("user_id", fromUserId);
        user.remove("token");
        user.remove(AccountRoutes.LOGIN_TOKEN);
        long now = System.currentTimeMillis() / 1000 - 1000 + id;
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("for", userId);
        n.put("kind", kind);
        n.put("id", id);
        n.put("user", user);
        n.put("type", (long) type);
        n.put("created_at", now);
        n.put("param_id", paramId);
        n.put("is_anonymous", false);
        n.put("medias", null);
        n.put("event_at", now);
        n.put("event_title", title);
        n.put("msg", null);
        n.put("msg_en", null);
        n.put("msg_zh", null);
        n.put("category", null);
        n.put("is_removed", false);
        n.put("removed_reason", null);
        n.put("is_read", false);
        n.put("commentor_count", 0L);
        notifications.add(n);
        return id;
    }

    /** Whether the user read the notification. */
    public boolean isRead(long id) {
        for (Map<String, Object> n : notifications) if (((Number) n.get("id")).longValue() == id) return Boolean.TRUE.equals(n.get("is_read"));
        throw new IllegalArgumentException("no notification " + id);
    }

    private String me(ReplacementServer.Request req) {
        Map<String, Object> user = server.userByToken(req.token());
        if (user == null) throw new IllegalStateException("invalid token");
        return String.valueOf(user.get("user_id"));
    }

    private Map<String, Object> find(String me, String id) {
        for (Map<String, Object> n : notifications) if (n.get("for").equals(me) && String.valueOf(n.get("id")).equals(id)) return n;
        return null;
    }

    private List<Map<String, Object>> list(ReplacementServer.Request req) {
        String me = me(req);
        long before = Long.parseLong(req.query().getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(req.query().getOrDefault("count", "20"));
        String kind = req.query().get("filter");
        List<Map<String, Object>> out = new ArrayList<>();
        notifications.stream()
                .filter(n -> n.get("for").equals(me) && n.get("kind").equals(kind)
                        && ((Number) n.get("created_at")).longValue() < before)
                .sorted(Comparator.comparingLong(n -> -((Number) n.get("created_at")).longValue()))
                .limit(count)
                .forEach(n -> {
                    Map<String, Object> v = new LinkedHashMap<>(n);
                    v.remove("for");
                    v.remove("kind");
                    out.add(v);
                });
        return out;
    }
}
