/*
 * Stand-in for the app's backend posts API (part of ReplacementServer, which can't be had):
 * feeds by filter, banners, poll vote, post upvote, save/unsave, share and analytics, from
 * in-memory state only, so a vote, upvote or save changes what the next read returns.
 * Paths (Constants getter -> native code, stubs/native/police-lib.c):
 *   GET   /a1005/{type}?before&count[&tag|category|department|facility]  typeUrl(FeedFilter)
 *   GET   /a1028            faqMessage (banners)
 *   POST  /a1012/{option}   pollOptionUrl (vote)
 *   POST  /a1014/{post}     postEditUrl (upvote, body {count}: the user's running count)
 *   POST  /a1013/{post}     postReportUrl (save, body {favorite})
 *   PATCH /a1050            emptyStateMessage (playlist item update: unsave, body {param_id, type})
 * What a user saved is read by PlaylistRoutes (favourites).
 *   POST  /a1035/{post}     postDeleteUrl (share)
 *   POST  /a1030            aboutMessage (analytics)
 */
package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class PostRoutes {

    /** Posts by post_id (PostInfo keys); per-user state is kept apart and merged on read. */
    private final Map<String, Map<String, Object>> posts = new ConcurrentHashMap<>();
    /** Upvote count by post_id, then user token. */
    private final Map<String, Map<String, Long>> upvotes = new ConcurrentHashMap<>();
    /** Saved post ids by user token. */
    private final Map<String, Set<String>> saved = new ConcurrentHashMap<>();
    /** When each saved post was saved (seconds, each later save later), by user token: favourites are listed by it. */
    private final Map<String, Map<String, Long>> savedAt = new ConcurrentHashMap<>();
    private final AtomicLong saveClock = new AtomicLong();
    /** Voted option id by post_id, then user token. */
    private final Map<String, Map<String, String>> votes = new ConcurrentHashMap<>();
    /** Banners (BannerInfo keys) and analytics events, as sent. */
    private final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> analytics = new CopyOnWriteArrayList<>();
    private final AtomicLong nextSeq = new AtomicLong(1);

    /** The posts state of a started server (tests add posts and banners through it). */
    public static PostRoutes of(ReplacementServer server) {
        return server.part(PostRoutes.class);
    }

    public static void register(ReplacementServer server) {
        PostRoutes p = server.addPart(new PostRoutes());
        server.route("GET", "/a1005/{}", req -> ReplacementServer.Reply.ok(p.feed(req)));
        server.route("GET", "/a1028", req -> ReplacementServer.Reply.ok(new ArrayList<>(p.banners)));
        server.route("POST", "/a1012/{}", p::vote);
        server.route("POST", "/a1014/{}", p::upvote);
        server.route("POST", "/a1013/{}", req -> p.save(req, req.params().get(0), true));
        server.route("PATCH", "/a1050", req -> {
            Map<String, Object> body = req.jsonObject();
            return p.save(req, body == null ? null : String.valueOf(body.get("param_id")), false);
        });
        server.route("POST", "/a1035/{}", req -> {
            Map<String, Object> post = p.post(req.params().get(0));
            synchronized (post) { post.put("shares", ((Number) post.get("shares")).longValue() + 1); }
            return done();
        });
        server.route("POST", "/a1030", req -> {
            p.analytics.add(req.jsonObject());
            return done();
        });
    }

    /**
     * Stores a post over the defaults (keys as in PostInfo: post_id, text, category, tags,
     * created_at, votes {options [{id, title}]} ...); returns its post_id.
     */
    public String addPost(Map<String, Object> fields) {
        long seq = nextSeq.getAndIncrement();
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("post_id", "p" + seq);
        post.put("author_id", "a" + seq);
        post.put("author", null);
        post.put("is_anonymous", false);
        post.put("is_deleted", false);
        post.put("is_author", false);
        post.put("category", "chat");
        post.put("medias", new ArrayList<>());
        post.put("departments_tag", null);
        post.put("facility_tag", null);
        post.put("tags", null);
        post.put("text", "");
        post.put("created_at", System.currentTimeMillis() / 1000 - 1000 + seq);
        post.put("favorited_at", null);
        post.put("favorite_count", 0L);
        post.put("comments_count", 0L);
        post.put("superlikes", 0L);
        post.put("shares", 0L);
        post.put("is_blocked", false);
        post.put("title", null);
        post.put("seq", seq);
        post.put("commentor_count", 0L);
        post.put("is_detented", false);
        post.put("track_exposure", false);
        post.put("votes", null);
        post.putAll(fields);
        if (post.get("author") == null) post.put("author", author(String.valueOf(post.get("author_id"))));
        posts.put(String.valueOf(post.get("post_id")), post);
        return String.valueOf(post.get("post_id"));
    }

    /** A post as this user reads it (PostInfo), or null when there is none. */
    public Map<String, Object> read(String postId, String token) {
        Map<String, Object> post = postId == null ? null : posts.get(postId);
        return post == null ? null : view(post, token);
    }

    /** The stored posts themselves (live maps: lock one to change it). */
    public Collection<Map<String, Object>> stored() {
        return posts.values();
    }

    /** How many times the post was shared. */
    public long sharesOf(String postId) {
        Map<String, Object> post = posts.get(postId);
        synchronized (post) { return ((Number) post.get("shares")).longValue(); }
    }

    /** Stores a banner (BannerInfo: link, picture, name ...). */
    public void addBanner(String link, String picture) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", (long) banners.size() + 1);
        b.put("name", "banner " + (banners.size() + 1));
        b.put("link", link);
        b.put("picture", picture);
        b.put("end_at", System.currentTimeMillis() / 1000 + 86400);
        banners.add(b);
    }

    /** A post's author: a user at the empty defaults, passed, under the given id. */
    private static Map<String, Object> author(String id) {
        Map<String, Object> a = ReplacementServer.defaultUser();
        a.put("user_id", id);
        a.put("username", "Officer " + id);
        a.put("gender", "Male");
        a.put("review_status", "passed");
        return a;
    }

    // ---- handlers ----

    private Map<String, Object> post(String id) throws Exception {
        Map<String, Object> post = id == null ? null : posts.get(id);
        if (post == null) throw new IllegalArgumentException("no post " + id);
        return post;
    }

    /** Newest first, created_at below `before`, at most `count`, of the posts the filter takes. */
    private List<Map<String, Object>> feed(ReplacementServer.Request req) {
        String type = req.params().get(0);
        Map<String, String> q = req.query();
        long before = Long.parseLong(q.getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(q.getOrDefault("count", "10"));
        List<Map<String, Object>> out = new ArrayList<>();
        posts.values().stream()
                .filter(p -> ((Number) p.get("created_at")).longValue() < before)
                .filter(p -> switch (type) {
                    case "vote" -> p.get("votes") != null;
                    case "filter" -> has(p.get("tags"), q.get("tag"));
                    case "category" -> String.valueOf(p.get("category")).equals(q.get("category"));
                    case "department" -> has(p.get("departments_tag"), q.get("department"));
                    case "facility" -> has(p.get("facility_tag"), q.get("facility"));
                    default -> true;
                })
                .sorted(Comparator.comparingLong(p -> -((Number) p.get("created_at")).longValue()))
                .limit(count)
                .forEach(p -> out.add(view(p, req.token())));
        return out;
    }

    private static boolean has(Object list, String value) {
        return list instanceof Collection<?> c && c.contains(value);
    }

    /** The post as this user reads it: counts from the stored state, their own flags. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> view(Map<String, Object> post, String token) {
        Map<String, Object> v = ReplacementServer.copy(post);
        String id = String.valueOf(v.get("post_id"));
        Map<String, Long> ups = upvotes.getOrDefault(id, Map.of());
        v.put("upvote", ups.values().stream().mapToLong(Long::longValue).sum());
        v.put("is_upvoted", token == null ? 0L : ups.getOrDefault(token, 0L));
        v.put("favorite_count", (long) saved.values().stream().filter(s -> s.contains(id)).count());
        v.put("is_favited", token != null && saved.getOrDefault(token, Set.of()).contains(id));
        Object pollObj = v.get("votes");
        if (pollObj instanceof Map<?, ?> poll) {
            Map<String, String> cast = votes.getOrDefault(id, Map.of());
            String mine = token == null ? null : cast.get(token);
            List<Object> options = new ArrayList<>();
            for (Object o : (List<Object>) poll.get("options")) {
                Map<String, Object> opt = new LinkedHashMap<>((Map<String, Object>) o);
                String optId = String.valueOf(opt.get("id"));
                opt.put("voted", cast.values().stream().filter(optId::equals).count());
                opt.put("is_voted", optId.equals(mine));
                options.add(opt);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("total", (long) cast.size());
            out.put("is_voted", mine != null);
            out.put("options", options);
            v.put("votes", out);
        }
        return v;
    }

    /** One vote a user a poll: a second vote is refused (409). */
    @SuppressWarnings("unchecked")
    private ReplacementServer.Reply vote(ReplacementServer.Request req) {
        String option = req.params().get(0);
        if (req.token() == null) return ReplacementServer.Reply.error(401, "invalid token");
        for (Map<String, Object> post : posts.values()) {
            if (!(post.get("votes") instanceof Map<?, ?> poll)) continue;
            for (Object o : (List<Object>) poll.get("options")) {
                if (!option.equals(String.valueOf(((Map<String, Object>) o).get("id")))) continue;
                Map<String, String> cast = votes.computeIfAbsent(String.valueOf(post.get("post_id")), k -> new ConcurrentHashMap<>());
                if (cast.putIfAbsent(req.token(), option) != null) return ReplacementServer.Reply.error(409, "already voted");
                return done();
            }
        }
        return ReplacementServer.Reply.error(404, "no option " + option);
    }

    /** The body's count is the user's running count on the post (at most 10). */
    private ReplacementServer.Reply upvote(ReplacementServer.Request req) throws Exception {
        String id = String.valueOf(post(req.params().get(0)).get("post_id"));
        Map<String, Object> body = req.jsonObject();
        if (req.token() == null || body == null) return ReplacementServer.Reply.error(400, "bad upvote");
        long count = Math.min(10, ((Number) body.get("count")).longValue());
        upvotes.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).put(req.token(), count);
        return done();
    }

    private ReplacementServer.Reply save(ReplacementServer.Request req, String postId, boolean save) throws Exception {
        post(postId);
        if (req.token() == null) return ReplacementServer.Reply.error(401, "invalid token");
        Set<String> mine = saved.computeIfAbsent(req.token(), k -> ConcurrentHashMap.newKeySet());
        if (save) mine.add(postId); else mine.remove(postId);
        Map<String, Long> times = savedAt.computeIfAbsent(req.token(), k -> new ConcurrentHashMap<>());
        if (save) times.putIfAbsent(postId, saveClock.updateAndGet(t -> Math.max(t + 1, System.currentTimeMillis() / 1000)));
        else times.remove(postId);
        return done();
    }

    /** The posts this user saved and when (PlaylistRoutes lists favourites by it). */
    public Map<String, Long> savedAt(String token) {
        return token == null ? Map.of() : Map.copyOf(savedAt.getOrDefault(token, Map.of()));
    }

    /** An empty 200 (the app's ApiResponse<Unit>). */
    private static ReplacementServer.Reply done() {
        return new ReplacementServer.Reply(200, null);
    }
}
