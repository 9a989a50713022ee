/*
 * Stand-in for the app's backend profile API (part of ReplacementServer, which can't be had):
 * another user by id, a user's posts and my own, my super-like score, block and unblock and my
 * block list, from in-memory state only (the users are the server's, the posts PostRoutes').
 * Paths (Constants getter -> native code, stubs/native/police-lib.c):
 *   GET   /a1021/{user}                userFollowersUrl (a user, UserInfo)
 *   GET   /a1010/{user}?before&count   userPostsUrl (the user's posts, newest first)
 *   GET   /a1019?before&count          myPostsUrl (my posts)
 *   GET   /a1034                       retryMessage (my super-like score: [{user, score}])
 *   POST  /a1022/{user}                userBlockUrl (block, body {block}: false unblocks)
 *   GET   /a1023                       coverImageUrl (the users I blocked, UserInfo)
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProfileRoutes {

    /** Blocked user ids by the blocking user's token, in the order blocked. */
    private final Map<String, List<String>> blocked = new ConcurrentHashMap<>();
    /** Super-like scores ({user, score}) by the scored user's id. */
    private final Map<String, List<Map<String, Object>>> scores = new ConcurrentHashMap<>();
    private final ReplacementServer server;

    private ProfileRoutes(ReplacementServer server) { this.server = server; }

    /** The profile state of a started server (tests seed and read it). */
    public static ProfileRoutes of(ReplacementServer server) {
        return server.part(ProfileRoutes.class);
    }

    public static void register(ReplacementServer server) {
        ProfileRoutes p = server.addPart(new ProfileRoutes(server));
        PostRoutes posts = PostRoutes.of(server);
        server.route("GET", "/a1021/{}", req -> {
            Map<String, Object> user = server.userById(req.params().get(0));
            return user == null ? ReplacementServer.Reply.error(404, "no user") : ReplacementServer.Reply.ok(ReplacementServer.copy(user));
        });
        server.route("GET", "/a1010/{}", req -> ReplacementServer.Reply.ok(postsOf(posts, req, req.params().get(0))));
        server.route("GET", "/a1019", req -> ReplacementServer.Reply.ok(postsOf(posts, req, String.valueOf(me(server, req).get("user_id")))));
        server.route("GET", "/a1034", req -> ReplacementServer.Reply.ok(
                new ArrayList<>(p.scores.getOrDefault(String.valueOf(me(server, req).get("user_id")), List.of()))));
        server.route("POST", "/a1022/{}", req -> {
            Map<String, Object> body = req.jsonObject();
            String id = req.params().get(0);
            if (body == null || server.userById(id) == null) return ReplacementServer.Reply.error(400, "bad block");
            List<String> mine = p.blocked.computeIfAbsent(String.valueOf(me(server, req).get("user_id")), k -> new CopyOnWriteArrayList<>());
            mine.remove(id);
            if (Boolean.TRUE.equals(body.get("block"))) mine.add(id);
            return new ReplacementServer.Reply(200, null);
        });
        server.route("GET", "/a1023", req -> {
            List<Object> out = new ArrayList<>();
            for (String id : p.blockedBy(String.valueOf(me(server, req).get("user_id")))) out.add(ReplacementServer.copy(server.userById(id)));
            return ReplacementServer.Reply.ok(out);
        });
    }

    /** The ids of the users this user blocked, in the order blocked. */
    public List<String> blockedBy(String userId) {
        return new ArrayList<>(blocked.getOrDefault(userId, List.of()));
    }

    /** Gives the user a super-like score from another stored user. */
    public void addScore(String userId, String fromUserId, long score) {
        Map<String, Object> from = ReplacementServer.copy(server.userById(fromUserId));
        scores.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(Map.of("user", from, "score", score));
    }

    private static Map<String, Object> me(ReplacementServer server, ReplacementServer.Request req) {
        Map<String, Object> user = server.userByToken(req.token());
        if (user == null) throw new IllegalStateException("invalid token");
        return user;
    }

    /** The author's posts as this user reads them: newest first, created before `before`, at most count. */
    private static List<Map<String, Object>> postsOf(PostRoutes posts, ReplacementServer.Request req, String authorId) {
        long before = Long.parseLong(req.query().getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(req.query().getOrDefault("count", "10"));
        List<Map<String, Object>> out = new ArrayList<>();
        posts.stored().stream()
                .filter(post -> authorId.equals(String.valueOf(post.get("author_id"))))
                .filter(post -> ((Number) post.get("created_at")).longValue() < before)
                .sorted(Comparator.comparingLong(post -> -((Number) post.get("created_at")).longValue()))
                .limit(count)
                .forEach(post -> out.add(posts.read(String.valueOf(post.get("post_id")), req.token())));
        return out;
    }
}
