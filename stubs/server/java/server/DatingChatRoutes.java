/*
 * Stand-in for the app's backend (see ReplacementServer), which can't be had: the dating chats of
 * two matched users (chat list and chat info, messages with before/count paging newest first, send
 * text, pictures, stickers and question answers with a reply id, read marks, delete a message for
 * oneself, unsend it for both, delete the room) and the sticker packs, from in-memory state only.
 * The caller is the dating profile whose token the request carries; a message one user sends is in
 * the other user's chat and list.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DatingChatRoutes {

    /** Chat list: DeslaConstants.CHATS_PATH (d1612), ?before&count. */
    public static final String CHATS = "/d1612";
    /** Chat info: getChatPrompt(chatId) (d1609). */
    public static final String CHAT = "/d1609/{}";
    /** Messages of a chat (GET ?before&count) and send to it (POST): getChatWarning(chatId) (d1608). */
    public static final String MESSAGES = "/d1608/{}";
    /** Send to a user, making the chat when it has none yet: getUserStatus(userId) (d1613). */
    public static final String USER_MESSAGES = "/d1613/{}";
    /** A sticker pack: getCountText(id) (d1610). */
    public static final String STICKER = "/d1610/{}";
    /** The opener questions: getConfirmText (d1607). */
    public static final String QUESTIONS = "/d1607";
    /** Answer a question message: getMessageWarning(messageId) (d1619), body {message_id, answer}. */
    public static final String ANSWER = "/d1619/{}";
    /** Read a chat: getChatStatus(chatId) (d1611). */
    public static final String READ = "/d1611/{}";
    /** Delete a message for the caller: getMessageNotice(messageId) (d1622). */
    public static final String DELETE = "/d1622/{}";
    /** Unsend a message (its sender only): getMessageLabel(messageId) (d1621). */
    public static final String UNSEND = "/d1621/{}";
    /** Delete a chat room: getChatNotice(chatId) (d1620). */
    public static final String DELETE_ROOM = "/d1620/{}";

    /** One chat of two matched users; readAt: when each user last read it. */
    public static final class Chat {
        public final String id, userA, userB;
        public final long matchedAt;
        public final Map<String, Long> readAt = new LinkedHashMap<>();
        public boolean deleted;
        Chat(String id, String userA, String userB, long matchedAt) {
            this.id = id; this.userA = userA; this.userB = userB; this.matchedAt = matchedAt;
        }
        boolean has(String userId) { return userA.equals(userId) || userB.equals(userId); }
        String other(String userId) { return userA.equals(userId) ? userB : userA; }
    }

    /** One message; deletedFor: the users who deleted it for themselves. */
    public static final class Message {
        public final String id, chatId, senderId, text, questionId, replyId;
        public final int type;
        public final List<String> medias;
        public final long createdAt;
        public boolean unsent;
        public final Set<String> deletedFor = new HashSet<>();
        public final Map<String, String> answers = new LinkedHashMap<>();
        Message(String id, String chatId, String senderId, int type, String text, List<String> medias,
                String questionId, String replyId, long createdAt) {
            this.id = id; this.chatId = chatId; this.senderId = senderId; this.type = type; this.text = text;
            this.medias = medias; this.questionId = questionId; this.replyId = replyId; this.createdAt = createdAt;
        }
    }

    private final ReplacementServer server;
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final Map<String, Message> messages = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> stickers = new LinkedHashMap<>();
    private final List<Map<String, Object>> questions = new ArrayList<>();
    private long nextId = 1;
    private long lastTime;

    private DatingChatRoutes(ReplacementServer server) { this.server = server; }

    public static void register(ReplacementServer server) {
        DatingChatRoutes r = server.addPart(new DatingChatRoutes(server));
        r.route("GET", CHATS, r::chats);
        r.route("GET", CHAT, req -> ReplacementServer.Reply.ok(r.chatInfo(r.chat(req), r.caller(req))));
        r.route("GET", MESSAGES, r::messages);
        r.route("POST", MESSAGES, req -> r.send(r.chat(req), req));
        r.route("POST", USER_MESSAGES, r::sendToUser);
        r.route("GET", STICKER, req -> {
            Map<String, Object> sticker = r.stickers.get(req.params().get(0));
            return sticker == null ? ReplacementServer.Reply.error(404, "no sticker") : ReplacementServer.Reply.ok(sticker);
        });
        r.route("GET", QUESTIONS, req -> ReplacementServer.Reply.ok(r.questions));
        r.route("POST", ANSWER, r::answer);
        r.route("PATCH", READ, req -> {
            Chat chat = r.chat(req);
            synchronized (r) { chat.readAt.put(r.caller(req), r.tick()); }
            return ReplacementServer.Reply.ok(null);
        });
        r.route("PATCH", DELETE, req -> {
            Message m = r.message(req);
            synchronized (r) { m.deletedFor.add(r.caller(req)); }
            return ReplacementServer.Reply.ok(null);
        });
        r.route("PATCH", UNSEND, req -> {
            Message m = r.message(req);
            if (!m.senderId.equals(r.caller(req))) return ReplacementServer.Reply.error(403, "not your message");
            synchronized (r) { m.unsent = true; }
            return ReplacementServer.Reply.ok(null);
        });
        r.route("PATCH", DELETE_ROOM, req -> {
            Chat chat = r.chat(req);
            synchronized (r) { chat.deleted = true; }
            return ReplacementServer.Reply.ok(null);
        });
    }

    /** A route whose missing chat, message or caller answers its status (404, 401). */
    private void route(String method, String path, ReplacementServer.Handler handler) {
        server.route(method, path, req -> {
            try {
                return handler.handle(req);
            } catch (Missing e) {
                return ReplacementServer.Reply.error(e.code, e.getMessage());
            }
        });
    }

    public static DatingChatRoutes of(ReplacementServer server) { return server.part(DatingChatRoutes.class); }

    // ---- what tests seed and read ----

    /** The chat of two users who matched (their dating user ids); returns its id. */
    public synchronized String match(String userA, String userB) {
        String id = "c" + nextId++;
        chats.put(id, new Chat(id, userA, userB, tick()));
        return id;
    }

    /** A text message the sender sends in the chat; returns its id. */
    public synchronized String send(String chatId, String senderId, String text) {
        return add(chats.get(chatId), senderId, 1, text, null, null, null).id;
    }

    /** The user reads the chat now. */
    public synchronized void read(String chatId, String userId) {
        chats.get(chatId).readAt.put(userId, tick());
    }

    /** A sticker pack (StickerData) under its id. */
    public synchronized void addSticker(String id, String name, String folder, String folderUrl, int number, String lineUrl) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", id); s.put("name", name); s.put("folder", folder); s.put("folder_url", folderUrl);
        s.put("number", (long) number); s.put("line_url", lineUrl);
        stickers.put(id, s);
    }

    /** An opener question (ChatQuestion) with its two choices. */
    public synchronized void addQuestion(String id, String title, String question, String first, String second) {
        Map<String, Object> q = new LinkedHashMap<>(), choices = new LinkedHashMap<>();
        choices.put("1", first); choices.put("2", second);
        q.put("id", id); q.put("title", title); q.put("question", question); q.put("choices", choices);
        q.put("state", null); q.put("answers", null);
        questions.add(q);
    }

    /** The chat's messages as the server holds them, oldest first. */
    public synchronized List<Message> messages(String chatId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages.values()) if (m.chatId.equals(chatId)) list.add(m);
        return list;
    }

    public synchronized Chat chat(String chatId) { return chats.get(chatId); }

    // ---- handlers ----

    private String caller(ReplacementServer.Request req) throws Exception {
        Map<String, Object> me = server.datingUserByToken(req.token());
        if (me == null) throw new Missing(401, "invalid token");
        return String.valueOf(me.get("user_id"));
    }

    private synchronized Chat chat(ReplacementServer.Request req) throws Exception {
        Chat chat = chats.get(req.params().get(0));
        if (chat == null || chat.deleted || !chat.has(caller(req))) throw new Missing(404, "no chat");
        return chat;
    }

    private synchronized Message message(ReplacementServer.Request req) throws Exception {
        Message m = messages.get(req.params().get(0));
        if (m == null || !chats.get(m.chatId).has(caller(req))) throw new Missing(404, "no message");
        return m;
    }

    private ReplacementServer.Reply chats(ReplacementServer.Request req) throws Exception {
        String me = caller(req);
        long before = Long.parseLong(req.query().getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(req.query().getOrDefault("count", "50"));
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (this) {
            for (Chat chat : chats.values()) if (!chat.deleted && chat.has(me)) list.add(chatInfo(chat, me));
        }
        list.sort(Comparator.comparing((Map<String, Object> c) -> (Long) c.get("updated_at")).reversed());
        list.removeIf(c -> (Long) c.get("updated_at") >= before);
        return ReplacementServer.Reply.ok(list.subList(0, Math.min(count, list.size())));
    }

    private ReplacementServer.Reply messages(ReplacementServer.Request req) throws Exception {
        Chat chat = chat(req);
        String me = caller(req);
        long before = Long.parseLong(req.query().getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(req.query().getOrDefault("count", "50"));
        List<Map<String, Object>> page = new ArrayList<>();
        synchronized (this) {
            List<Message> list = visible(chat, me);
            for (int i = list.size() - 1; i >= 0 && page.size() < count; i--)
                if (list.get(i).createdAt < before) page.add(json(list.get(i), me, true));
        }
        return ReplacementServer.Reply.ok(page);
    }

    private ReplacementServer.Reply sendToUser(ReplacementServer.Request req) throws Exception {
        String me = caller(req), userId = req.params().get(0);
        if (server.datingUserById(userId) == null) throw new Missing(404, "no user");
        Chat chat = null;
        synchronized (this) {
            for (Chat c : chats.values()) if (!c.deleted && c.has(me) && c.has(userId)) chat = c;
        }
        if (chat == null) chat = chats.get(match(me, userId));
        return send(chat, req);
    }

    @SuppressWarnings("unchecked")
    private ReplacementServer.Reply send(Chat chat, ReplacementServer.Request req) throws Exception {
        Map<String, Object> body = req.jsonObject();
        if (body == null || !(body.get("type") instanceof Long type)) return ReplacementServer.Reply.error(400, "missing type");
        String replyId = (String) body.get("reply_message_id");
        synchronized (this) {
            if (replyId != null && (messages.get(replyId) == null || !messages.get(replyId).chatId.equals(chat.id)))
                return ReplacementServer.Reply.error(400, "no reply message");
            add(chat, caller(req), type.intValue(), (String) body.get("message"), server.fileUrl((List<String>) body.get("medias")),
                    (String) body.get("question_id"), replyId);
        }
        return ReplacementServer.Reply.ok(null);
    }

    private ReplacementServer.Reply answer(ReplacementServer.Request req) throws Exception {
        Message m = message(req);
        Map<String, Object> body = req.jsonObject();
        if (body == null || body.get("answer") == null) return ReplacementServer.Reply.error(400, "missing answer");
        synchronized (this) { m.answers.put(caller(req), String.valueOf(body.get("answer"))); }
        return ReplacementServer.Reply.ok(null);
    }

    // ---- state and its JSON ----

    /** Seconds, one later than the last time given, so messages and reads keep their order. */
    private synchronized long tick() {
        lastTime = Math.max(System.currentTimeMillis() / 1000, lastTime + 1);
        return lastTime;
    }

    private synchronized Message add(Chat chat, String senderId, int type, String text, List<String> medias,
                                     String questionId, String replyId) {
        Message m = new Message("m" + nextId++, chat.id, senderId, type, text, medias, questionId, replyId, tick());
        messages.put(m.id, m);
        return m;
    }

    private List<Message> visible(Chat chat, String viewer) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages.values()) if (m.chatId.equals(chat.id) && !m.deletedFor.contains(viewer)) list.add(m);
        return list;
    }

    /** DatingChatInfo as the viewer sees it: the other user, the last message, their read mark, the unread count. */
    private synchronized Map<String, Object> chatInfo(Chat chat, String viewer) {
        String other = chat.other(viewer);
        List<Message> list = visible(chat, viewer);
        Message last = list.isEmpty() ? null : list.get(list.size() - 1);
        long myRead = chat.readAt.getOrDefault(viewer, 0L);
        long badge = list.stream().filter(m -> m.senderId.equals(other) && !m.unsent && m.createdAt > myRead).count();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("chat_id", chat.id);
        c.put("message", last == null ? null : json(last, viewer, true));
        c.put("user", profile(other));
        c.put("updated_at", last == null ? chat.matchedAt : last.createdAt);
        c.put("matched_at", chat.matchedAt);
        c.put("read_at", chat.readAt.get(other));
        c.put("badge", badge);
        return c;
    }

    /** DatingMessageInfo as the viewer sees it (an unsent message keeps no content). */
    private Map<String, Object> json(Message m, String viewer, boolean withReply) {
        Map<String, Object> j = new LinkedHashMap<>();
        Message reply = m.replyId == null ? null : messages.get(m.replyId);
        boolean replyGone = reply != null && (reply.unsent || reply.deletedFor.contains(viewer));
        j.put("message_id", m.id);
        j.put("sender", profile(m.senderId));
        j.put("message", m.unsent ? null : m.text);
        j.put("type", (long) m.type);
        j.put("medias", m.unsent ? null : m.medias);
        j.put("created_at", m.createdAt);
        j.put("reply_message", withReply && reply != null && !replyGone ? json(reply, viewer, false) : null);
        j.put("unsent", m.unsent);
        j.put("reply_deleted", reply != null && reply.deletedFor.contains(viewer));
        j.put("reply_unsent", reply != null && reply.unsent);
        j.put("is_mine", m.senderId.equals(viewer));
        j.put("auto_message_type", null);
        j.put("question", m.questionId == null ? null : question(m));
        return j;
    }

    private Map<String, Object> question(Message m) {
        for (Map<String, Object> q : questions) {
            if (!m.questionId.equals(q.get("id"))) continue;
            Map<String, Object> j = new LinkedHashMap<>(q);
            List<Map<String, Object>> answers = new ArrayList<>();
            m.answers.forEach((userId, answer) -> {
                Map<String, Object> p = profile(userId), user = new LinkedHashMap<>(), a = new LinkedHashMap<>();
                for (String k : new String[]{"user_id", "name", "gender", "work_photo", "daily_photo", "hobby_photo", "medias"}) user.put(k, p.get(k));
                a.put("user", user);
                a.put("answer", answer);
                answers.add(a);
            });
            j.put("answers", answers);
            return j;
        }
        return null;
    }

    /** A dating user's profile as others see it (no token). */
    private Map<String, Object> profile(String userId) {
        Map<String, Object> p = ReplacementServer.copy(server.datingUserById(userId));
        p.remove("token");
        return p;
    }

    private static final class Missing extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Missing(int code, String message) { super(message); this.code = code; }
    }
}
