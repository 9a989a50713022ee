/*
 * Stand-in for the app's backend post-page API (part of ReplacementServer, which can't be had):
 * post detail, delete post, publish post, comments (paged, add, delete, upvote), report,
 * the categories' read-time info and search, from in-memory state only; the posts are
 * PostRoutes' own, so a published post is read back by the feeds and the detail.
 * Paths (Constants getter -> native code, stubs/native/police-lib.c):
 *   GET   /a1007/{post}          postShareUrl (detail, a PostInfo)
 *   PATCH /a1015/{post}          postShareLinkUrl (delete: the author's own post is marked deleted)
 *   POST  /a1017                 notificationsUrl (publish, body PublishPostReqBody; answers the post)
 *   GET   /a1006/{post}?before&count  postUrl (comments, newest first)
 *   POST  /a1008                 feedUrl (comment, body PostCommentReqBody; answers the comment)
 *   PATCH /a1024/{comment}       commentLikeUrl (delete one's own comment)
 *   POST  /a1009/{comment}       commentDeleteUrl (upvote, body {count}: 1 upvotes, 0 takes it back)
 *   POST  /a1016                 searchUrl (report, body {obj, reason, param_id})
 *   GET   /a1054                 contactMessage (categories with their newest post time)
 *   GET   /a1029?keyword         welcomeMessage (search: posts whose title or text holds the keyword)
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class PostPageRoutes {

    /** The server's post categories (the ids the app knows them by). */
    private static final List<String> CATEGORIES = List.of("AskInternal", "AskAdmin", "AskTransportation",
            "AskCriminal", "Gossip", "Vent", "Play", "HiHi", "Other");

    /** Comments (CommentInfo keys, without the reader's flags) in the order written. */
    private final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
    /** The tokens that upvote a comment, by comment_id. */
    private final Map<String, Set<String>> upvoters = new ConcurrentHashMap<>();
    /** Reports as sent (obj, reason, param_id). */
    public final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private long lastCreatedAt;
    private final ReplacementServer server;

    private PostPageRoutes(ReplacementServer server) { this.server = server; }

    /** The post-page state of a started server (tests read comments and reports through it). */
    public static PostPageRoutes of(ReplacementServer server) {
        return server.part(PostPageRoutes.class);
    }

    public static void register(ReplacementServer server) {
        PostPageRoutes p = server.addPart(new PostPageRoutes(server));
        server.route("GET", "/a1007/{}", req -> {
            Map<String, Object> post = p.posts().read(req.params().get(0), req.token());
            return post == null ? ReplacementServer.Reply.error(404, "no post") : ReplacementServer.Reply.ok(post);
        });
        server.route("PATCH", "/a1015/{}", p::deletePost);
        server.route("POST", "/a1017", p::publish);
        server.route("GET", "/a1006/{}", p::comments);
        server.route("POST", "/a1008", p::comment);
        server.route("PATCH", "/a1024/{}", p::deleteComment);
        server.route("POST", "/a1009/{}", p::upvote);
        server.route("POST", "/a1016", req -> {
            if (req.jsonObject() == null) return ReplacementServer.Reply.error(400, "bad report");
            p.reports.add(req.jsonObject());
            return done();
        });
        server.route("GET", "/a1054", req -> ReplacementServer.Reply.ok(p.categories()));
        server.route("GET", "/a1029", p::search);
    }

    /** The comments of a post, as stored (oldest first). */
    public List<Map<String, Object>> commentsOf(String postId) {
        return comments.stream().filter(c -> postId.equals(c.get("post_id"))).toList();
    }

    /** How many users upvote the comment. */
    public int upvotesOf(String commentId) {
        return upvoters.getOrDefault(commentId, Set.of()).size();
    }

    /** Stores a comment by the given author (an account user id) on the post; returns its id. */
    public String addComment(String postId, String authorId, String text) {
        Map<String, Object> author = server.userById(authorId);
        return String.valueOf(store(postId, author, text, List.of(), false).get("comment_id"));
    }

    // ---- handlers ----

    private PostRoutes posts() {
        return PostRoutes.of(server);
    }

    private Map<String, Object> me(ReplacementServer.Request req) {
        return server.userByToken(req.token());
    }

    private Map<String, Object> stored(String postId) {
        for (Map<String, Object> post : posts().stored()) if (String.valueOf(post.get("post_id")).equals(postId)) return post;
        return null;
    }

    private ReplacementServer.Reply deletePost(ReplacementServer.Request req) {
        Map<String, Object> user = me(req);
        Map<String, Object> post = stored(req.params().get(0));
        if (user == null) return ReplacementServer.Reply.error(401, "invalid token");
        if (post == null) return ReplacementServer.Reply.error(404, "no post");
        if (!String.valueOf(post.get("author_id")).equals(String.valueOf(user.get("user_id"))))
            return ReplacementServer.Reply.error(403, "not the author");
        synchronized (post) { post.put("is_deleted", true); }
        return done();
    }

    /** A new post by the user, newest of all; a poll's options get ids of their own. */
    @SuppressWarnings("unchecked")
    private ReplacementServer.Reply publish(ReplacementServer.Request req) {
        Map<String, Object> user = me(req);
        Map<String, Object> body = req.jsonObject();
        if (user == null) return ReplacementServer.Reply.error(401, "invalid token");
        if (body == null || body.get("text") == null) return ReplacementServer.Reply.error(400, "bad post");
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String k : new String[]{"title", "text", "medias", "departments_tag", "facility_tag", "category", "is_anonymous", "tags"})
            fields.put(k, ReplacementServer.PICTURES.contains(k) ? server.fileUrl(body.get(k)) : body.get(k));
        fields.put("author_id", user.get("user_id"));
        fields.put("author", simple(user));
        fields.put("created_at", createdAt());
        if (Boolean.TRUE.equals(body.get("contains_vote"))) {
            List<Object> options = new ArrayList<>();
            for (Object title : (List<Object>) body.get("vote_options"))
                options.add(new LinkedHashMap<>(Map.of("id", "v" + nextId.getAndIncrement(), "title", String.valueOf(title))));
            fields.put("votes", new LinkedHashMap<>(Map.of("options", options)));
        }
        return ReplacementServer.Reply.ok(posts().read(posts().addPost(fields), req.token()));
    }

    /** Newest first, created_at below `before`, at most `count`. */
    private ReplacementServer.Reply comments(ReplacementServer.Request req) {
        String postId = req.params().get(0);
        if (stored(postId) == null) return ReplacementServer.Reply.error(404, "no post");
        long before = Long.parseLong(req.query().getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(req.query().getOrDefault("count", "10"));
        Map<String, Object> user = me(req);
        List<Map<String, Object>> out = new ArrayList<>();
        commentsOf(postId).stream()
                .filter(c -> ((Number) c.get("created_at")).longValue() < before)
                .sorted(Comparator.comparingLong(c -> -((Number) c.get("created_at")).longValue()))
                .limit(count)
                .forEach(c -> out.add(view(c, req.token(), user)));
        return ReplacementServer.Reply.ok(out);
    }

    @SuppressWarnings("unchecked")
    private ReplacementServer.Reply comment(ReplacementServer.Request req) {
        Map<String, Object> user = me(req);
        Map<String, Object> body = req.jsonObject();
        if (user == null) return ReplacementServer.Reply.error(401, "invalid token");
        if (body == null || stored(String.valueOf(body.get("post_id"))) == null) return ReplacementServer.Reply.error(404, "no post");
        String text = body.get("text") == null ? "" : String.valueOf(body.get("text"));
        List<Object> medias = body.get("medias") instanceof List<?> l ? server.fileUrl((List<Object>) l) : List.of();
        if (text.isBlank() && medias.isEmpty()) return ReplacementServer.Reply.error(400, "empty comment");
        Map<String, Object> c = store(String.valueOf(body.get("post_id")), user, text, medias, Boolean.TRUE.equals(body.get("is_anonymous")));
        return ReplacementServer.Reply.ok(view(c, req.token(), user));
    }

    private synchronized long createdAt() {
        lastCreatedAt = Math.max(System.currentTimeMillis() / 1000, lastCreatedAt + 1);
        return lastCreatedAt;
    }

    private Map<String, Object> store(String postId, Map<String, Object> author, String text, List<Object> medias, boolean anonymous) {
        Map<String, Object> post = stored(postId);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("author", simple(author));
        c.put("author_id", author.get("user_id"));
        c.put("is_anonymous", anonymous);
        c.put("is_deleted", false);
        c.put("is_author", String.valueOf(author.get("user_id")).equals(String.valueOf(post.get("author_id"))));
        c.put("floor", commentsOf(postId).size() + 1);
        c.put("comment_id", "c" + nextId.getAndIncrement());
        c.put("post_id", postId);
        c.put("text", text);
        c.put("created_at", createdAt());
        c.put("medias", new ArrayList<>(medias));
        comments.add(c);
        synchronized (post) { post.put("comments_count", ((Number) post.get("comments_count")).longValue() + 1); }
        return c;
    }

    /** The comment as this user reads it: its upvotes, their own upvote, and whether it is theirs. */
    private Map<String, Object> view(Map<String, Object> c, String token, Map<String, Object> user) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        Set<String> ups = upvoters.getOrDefault(String.valueOf(c.get("comment_id")), Set.of());
        v.put("upvote", (long) ups.size());
        v.put("is_upvoted", token != null && ups.contains(token));
        v.put("is_self", user != null && String.valueOf(user.get("user_id")).equals(String.valueOf(c.get("author_id"))));
        return v;
    }

    private Map<String, Object> findComment(String id) {
        for (Map<String, Object> c : comments) if (String.valueOf(c.get("comment_id")).equals(id)) return c;
        return null;
    }

    private ReplacementServer.Reply deleteComment(ReplacementServer.Request req) {
        Map<String, Object> user = me(req);
        Map<String, Object> c = findComment(req.params().get(0));
        if (user == null) return ReplacementServer.Reply.error(401, "invalid token");
        if (c == null) return ReplacementServer.Reply.error(404, "no comment");
        if (!String.valueOf(c.get("author_id")).equals(String.valueOf(user.get("user_id"))))
            return ReplacementServer.Reply.error(403, "not the author");
        comments.remove(c);
        Map<String, Object> post = stored(String.valueOf(c.get("post_id")));
        synchronized (post) { post.put("comments_count", ((Number) post.get("comments_count")).longValue() - 1); }
        return done();
    }

    private ReplacementServer.Reply upvote(ReplacementServer.Request req) {
        Map<String, Object> c = findComment(req.params().get(0));
        Map<String, Object> body = req.jsonObject();
        if (req.token() == null || body == null) return ReplacementServer.Reply.error(400, "bad upvote");
        if (c == null) return ReplacementServer.Reply.error(404, "no comment");
        Set<String> ups = upvoters.computeIfAbsent(String.valueOf(c.get("comment_id")), k -> ConcurrentHashMap.newKeySet());
        if (((Number) body.get("count")).longValue() > 0) ups.add(req.token()); else ups.remove(req.token());
        return done();
    }

    /** Each category with the time of its newest post (0 when it has none). */
    private List<Map<String, Object>> categories() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String category : CATEGORIES) {
            long newest = posts().stored().stream()
                    .filter(p -> category.equals(p.get("category")))
                    .mapToLong(p -> ((Number) p.get("created_at")).longValue()).max().orElse(0);
            out.add(new LinkedHashMap<>(Map.of("category", category, "timestamp", newest)));
        }
        return out;
    }

    private ReplacementServer.Reply search(ReplacementServer.Request req) {
        String keyword = req.query().getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        if (keyword.isBlank()) return ReplacementServer.Reply.ok(out);
        posts().stored().stream()
                .filter(p -> !Boolean.TRUE.equals(p.get("is_deleted")))
                .filter(p -> (Objects.toString(p.get("title"), "") + " " + p.get("text")).toLowerCase(Locale.ROOT).contains(keyword))
                .sorted(Comparator.comparingLong(p -> -((Number) p.get("created_at")).longValue()))
                .forEach(p -> out.add(posts().read(String.valueOf(p.get("post_id")), req.token())));
        return ReplacementServer.Reply.ok(out);
    }

    /** A user as UserSimpleInfo reads it: without their token. */
    private static Map<String, Object> simple(Map<String, Object> user) {
        Map<String, Object> a = ReplacementServer.copy(user);
        a.remove("token");
        a.remove(AccountRoutes.LOGIN_TOKEN);
        return a;
    }

    /** An empty 200 (the app's ApiResponse<Unit>). */
    private static ReplacementServer.Reply done() {
        return new ReplacementServer.Reply(200, null);
    }
}
