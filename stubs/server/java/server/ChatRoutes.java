/*
 * Stand-in for the app's backend chat API (part of ReplacementServer, which can't be had): chat
 * rooms between two account users, their messages, stickers, from in-memory state only, so what
 * one user sends shows in the other user's chat list and chatroom.
 * Paths (Constants getter -> native code, stubs/native/police-lib.c):
 *   GET   /a1025?before&count   termsUrl (chat list, newest first)
 *   POST  /a1025                chatRoomCreateUrl (body {user_id}: the room with that user)
 *   GET   /a1041/{chat}         chatInfoUrl (chat info)
 *   GET   /a1026/{chat}?before&count  chatMessagesUrl (messages, newest first)
 *   POST  /a1026/{chat}         chatMessagesUrl (send, body {type, message, medias, reply_message_id})
 *   PATCH /a1027/{chat}         chatUrl (read)
 *   PATCH /a1037/{chat}         chatLeaveUrl (delete the room for this user)
 *   PATCH /a1038/{message}      messageUnsendUrl (unsend)
 *   PATCH /a1039/{message}      messageDeleteUrl (delete)
 *   GET   /a1040/{sticker}      unreadCountMessage (a sticker set)
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class ChatRoutes {

    /** A room of two users: per user the time they last read and the time they deleted it. */
    private static final class Room {
        final String id;
        final List<String> members;
        final long createdAt;
        final Map<String, Long> readAt = new ConcurrentHashMap<>();
        final Map<String, Long> deletedAt = new ConcurrentHashMap<>();
        final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
        Room(String id, List<String> members, long createdAt) { this.id = id; this.members = members; this.createdAt = createdAt; }
    }

    private final ReplacementServer server;
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final AtomicLong nextSeq = new AtomicLong(1);

    private ChatRoutes(ReplacementServer server) { this.server = server; }

    /** The chat state of a started server (tests add rooms and messages through it). */
    public static ChatRoutes of(ReplacementServer server) {
        return server.part(ChatRoutes.class);
    }

    public static void register(ReplacementServer server) {
        ChatRoutes c = server.addPart(new ChatRoutes(server));
        server.route("GET", "/a1025", req -> ReplacementServer.Reply.ok(c.chats(req)));
        server.route("POST", "/a1025", c::create);
        server.route("GET", "/a1041/{}", req -> ReplacementServer.Reply.ok(c.info(c.room(req), c.me(req))));
        server.route("GET", "/a1026/{}", req -> ReplacementServer.Reply.ok(c.messages(req)));
        server.route("POST", "/a1026/{}", c::send);
        server.route("PATCH", "/a1027/{}", req -> {
            c.room(req).readAt.put(c.me(req), now());
            return done();
        });
        server.route("PATCH", "/a1037/{}", req -> {
            c.room(req).deletedAt.put(c.me(req), now());
            return done();
        });
        server.route("PATCH", "/a1038/{}", req -> c.mark(req, "unsent"));
        server.route("PATCH", "/a1039/{}", req -> c.mark(req, "deleted"));
        server.route("GET", "/a1040/{}", req -> {
            String id = req.params().get(0);
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", id);
            s.put("name", "sticker " + id);
            s.put("folder", "stickers/" + id + "/");
            s.put("folder_url", server.url() + "/stickers/" + id + "/");
            s.put("number", 40L);
            s.put("line_url", "https://line.me/S/sticker/" + id);
            return ReplacementServer.Reply.ok(s);
        });
    }

    /** The room of the two users (made when they have none); returns its chat_id. */
    public String room(String userId, String otherId) {
        for (Room r : rooms.values()) if (r.members.contains(userId) && r.members.contains(otherId)) return r.id;
        Room r = new Room("c" + nextSeq.getAndIncrement(), List.of(userId, otherId), now());
        rooms.put(r.id, r);
        return r.id;
    }

    /** Adds a message as the sender sends it (type 1 text, 2 picture); returns its message_id. */
    public String send(String chatId, String senderId, int type, String text, List<String> medias, String replyId) {
        return send(chatId, senderId, type, text, medias, replyId, now());
    }

    /** Adds a message sent at createdAt (seconds); returns its message_id. */
    public String send(String chatId, String senderId, int type, String text, List<String> medias, String replyId, long createdAt) {
        long seq = nextSeq.getAndIncrement();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message_id", "m" + seq);
        m.put("sender_id", senderId);
        m.put("message", text);
        m.put("type", (long) type);
        m.put("medias", medias);
        m.put("created_at", createdAt);
        m.put("seq", seq);
        m.put("reply_message_id", replyId);
        m.put("unsent", false);
        m.put("deleted", false);
        rooms.get(chatId).messages.add(m);
        return "m" + seq;
    }

    /** The room's messages as stored (sender_id, message, type, medias, reply_message_id, unsent, deleted ...). */
    public List<Map<String, Object>> messages(String chatId) {
        return new ArrayList<>(rooms.get(chatId).messages);
    }

    /** When the user last read the room (0: never). */
    public long readAt(String chatId, String userId) {
        return rooms.get(chatId).readAt.getOrDefault(userId, 0L);
    }

    /** Whether the user deleted the room (and no message came since). */
    public boolean deletedBy(String chatId, String userId) {
        Room r = rooms.get(chatId);
        Long deleted = r.deletedAt.get(userId);
        return deleted != null && updatedAt(r) <= deleted;
    }

    // ---- handlers ----

    private String me(ReplacementServer.Request req) {
        Map<String, Object> user = server.userByToken(req.token());
        if (user == null) throw new IllegalStateException("invalid token");
        return String.valueOf(user.get("user_id"));
    }

    private Room room(ReplacementServer.Request req) {
        Room r = rooms.get(req.params().get(0));
        if (r == null || !r.members.contains(me(req))) throw new IllegalArgumentException("no chat " + req.params().get(0));
        return r;
    }

    private List<Map<String, Object>> chats(ReplacementServer.Request req) {
        String me = me(req);
        long before = Long.parseLong(req.query().getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(req.query().getOrDefault("count", "50"));
        List<Map<String, Object>> out = new ArrayList<>();
        rooms.values().stream()
                .filter(r -> r.members.contains(me) && !deletedBy(r.id, me) && updatedAt(r) < before)
                .sorted(Comparator.comparingLong(r -> -updatedAt(r)))
                .limit(count)
                .forEach(r -> out.add(info(r, me)));
        return out;
    }

    private ReplacementServer.Reply create(ReplacementServer.Request req) {
        Map<String, Object> body = req.jsonObject();
        Object other = body == null ? null : body.get("user_id");
        if (other == null || server.userById(String.valueOf(other)) == null) return ReplacementServer.Reply.error(404, "no user " + other);
        String me = me(req);
        return ReplacementServer.Reply.ok(info(rooms.get(room(me, String.valueOf(other))), me));
    }

    private List<Map<String, Object>> messages(ReplacementServer.Request req) {
        Room r = room(req);
        String me = me(req);
        long before = Long.parseLong(req.query().getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(req.query().getOrDefault("count", "50"));
        List<Map<String, Object>> out = new ArrayList<>();
        visible(r, me).stream()
                .filter(m -> ((Number) m.get("created_at")).longValue() < before)
                .limit(count)
                .forEach(m -> out.add(view(r, m)));
        return out;
    }

    private ReplacementServer.Reply send(ReplacementServer.Request req) {
        Room r = room(req);
        Map<String, Object> body = req.jsonObject();
        if (body == null || body.get("type") == null) return ReplacementServer.Reply.error(400, "missing type");
        @SuppressWarnings("unchecked")
        List<String> medias = server.fileUrl((List<String>) body.get("medias"));
        send(r.id, me(req), ((Number) body.get("type")).intValue(), (String) body.get("message"), medias,
                (String) body.get("reply_message_id"));
        return done();
    }

    /** Unsend or delete: only the sender's own message. */
    private ReplacementServer.Reply mark(ReplacementServer.Request req, String flag) {
        String me = me(req);
        for (Room r : rooms.values()) {
            for (Map<String, Object> m : r.messages) {
                if (!m.get("message_id").equals(req.params().get(0))) continue;
                if (!me.equals(m.get("sender_id"))) return ReplacementServer.Reply.error(403, "not your message");
                m.put(flag, true);
                return done();
            }
        }
        return ReplacementServer.Reply.error(404, "no message " + req.params().get(0));
    }

    /** The room as the user reads it (ChatInfo): the other user, the last message, unread count. */
    private Map<String, Object> info(Room r, String me) {
        String other = r.members.get(0).equals(me) ? r.members.get(1) : r.members.get(0);
        List<Map<String, Object>> shown = visible(r, me);
        long myRead = r.readAt.getOrDefault(me, 0L);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("chat_id", r.id);
        info.put("message", shown.isEmpty() ? null : view(r, shown.get(0)));
        info.put("user", user(other));
        info.put("updated_at", updatedAt(r));
        info.put("read_at", r.readAt.get(other));
        info.put("badge", shown.stream().filter(m -> !me.equals(m.get("sender_id"))
                && ((Number) m.get("created_at")).longValue() >= myRead && !Boolean.TRUE.equals(m.get("unsent"))).count());
        return info;
    }

    /** Newest first, without deleted ones and those from before the user deleted the room. */
    private static List<Map<String, Object>> visible(Room r, String me) {
        long deleted = r.deletedAt.getOrDefault(me, -1L);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : r.messages) {
            if (!Boolean.TRUE.equals(m.get("deleted")) && ((Number) m.get("created_at")).longValue() > deleted) out.add(m);
        }
        out.sort(Comparator.comparingLong(m -> -((Number) m.get("seq")).longValue()));
        return out;
    }

    /** A message as MessageInfo reads it, with the message it replies to. */
    private Map<String, Object> view(Room r, Map<String, Object> m) {
        boolean unsent = Boolean.TRUE.equals(m.get("unsent"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("message_id", m.get("message_id"));
        v.put("sender", user(String.valueOf(m.get("sender_id"))));
        v.put("message", unsent ? null : m.get("message"));
        v.put("type", m.get("type"));
        v.put("medias", unsent ? null : m.get("medias"));
        v.put("created_at", m.get("created_at"));
        v.put("unsent", unsent);
        Map<String, Object> reply = null;
        for (Map<String, Object> o : r.messages) if (o.get("message_id").equals(m.get("reply_message_id"))) reply = o;
        boolean replyDeleted = reply != null && Boolean.TRUE.equals(reply.get("deleted"));
        boolean replyUnsent = reply != null && Boolean.TRUE.equals(reply.get("unsent"));
        v.put("reply_message", reply == null || replyDeleted || replyUnsent ? null : view(r, reply));
        v.put("reply_deleted", replyDeleted);
        v.put("reply_unsent", replyUnsent);
        return v;
    }

    /** An account user as UserSimpleInfo reads it (without their tokens). */
    private Map<String, Object> user(String id) {
        Map<String, Object> stored = server.userById(id);
        Map<String, Object> u = stored == null ? ReplacementServer.defaultUser() : ReplacementServer.copy(stored);
        u.put("user_id", id);
        u.remove("token");
        u.remove(AccountRoutes.LOGIN_TOKEN);
        return u;
    }

    private static long updatedAt(Room r) {
        long t = r.createdAt;
        for (Map<String, Object> m : r.messages) t = Math.max(t, ((Number) m.get("created_at")).longValue());
        return t;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** An empty 200 (the app's ApiResponse<Unit>). */
    private static ReplacementServer.Reply done() {
        return new ReplacementServer.Reply(200, null);
    }
}
