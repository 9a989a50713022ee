/*
 * Stand-in for the app's backend favourites (playlists) API (part of ReplacementServer, which
 * can't be had), from in-memory state only. What a user saved is PostRoutes' state; here are the
 * user's lists of saved posts. An item is {param_id, type, post, collected_at, created_at},
 * newest save first, paged with before/count by its save time.
 * Paths (Constants getter -> native code, stubs/native/police-lib.c):
 *   GET   /a1045            themeMessage (my lists: {info {count: unlisted}, data [PlaylistData]})
 *   POST  /a1042            versionMessage (create, body {name, is_private})
 *   PATCH /a1044/{list}     playlistRemoveUrl (rename, body {updater {name, is_private}})
 *   PATCH /a1043/{list}     playlistAddUrl (delete)
 *   GET   /a1051/{list}     playlistUrl (detail: {info, data [items], count})
 *   PATCH /a1047/{list}     playlistSongsUrl (add an item, body {param_id, type})
 *   PATCH /a1046/{list}     playlistDeleteUrl (remove an item, body {param_id, type})
 *   GET   /a1048/{post}     getPlaylistsOfItemUrl (the lists holding a post)
 *   GET   /a1020?before&count  latestFavoritesUrl (every saved item)
 *   GET   /a1049?before&count  commentsUrl() (saved items in no list)
 *   GET   /a1011/{user}?before&count  userProfileUrl (a user's public favourites: the posts in
 *                                     their lists that are not private, newest post first)
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class PlaylistRoutes {

    /** Lists by user token, oldest first: {playlist_id, name, is_private, items [post ids]}. */
    private final Map<String, List<Map<String, Object>>> lists = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final PostRoutes posts;

    private PlaylistRoutes(PostRoutes posts) { this.posts = posts; }

    /** The favourites state of a started server (tests read it). */
    public static PlaylistRoutes of(ReplacementServer server) {
        return server.part(PlaylistRoutes.class);
    }

    public static void register(ReplacementServer server) {
        PlaylistRoutes p = server.addPart(new PlaylistRoutes(PostRoutes.of(server)));
        server.route("GET", "/a1045", req -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("info", Map.of("count", (long) p.items(req.token(), null, Long.MAX_VALUE, Integer.MAX_VALUE, true).size()));
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> list : p.mine(req.token())) data.add(p.info(list, req.token()));
            reply.put("data", data);
            return ReplacementServer.Reply.ok(reply);
        });
        server.route("POST", "/a1042", req -> {
            Map<String, Object> body = req.jsonObject();
            if (body == null || String.valueOf(body.get("name")).isBlank()) return ReplacementServer.Reply.error(400, "name missing");
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("playlist_id", "pl" + p.nextId.getAndIncrement());
            list.put("name", body.get("name"));
            list.put("is_private", Boolean.TRUE.equals(body.get("is_private")));
            list.put("items", new CopyOnWriteArrayList<String>());
            p.mine(req.token()).add(list);
            return done();
        });
        server.route("PATCH", "/a1044/{}", req -> {
            Map<String, Object> list = p.list(req);
            Object updater = req.jsonObject() == null ? null : req.jsonObject().get("updater");
            if (!(updater instanceof Map<?, ?> u) || String.valueOf(u.get("name")).isBlank()) return ReplacementServer.Reply.error(400, "name missing");
            list.put("name", u.get("name"));
            list.put("is_private", Boolean.TRUE.equals(u.get("is_private")));
            return done();
        });
        server.route("PATCH", "/a1043/{}", req -> {
            p.mine(req.token()).remove(p.list(req));
            return done();
        });
        server.route("GET", "/a1051/{}", req -> {
            Map<String, Object> list = p.list(req);
            List<Map<String, Object>> items = p.items(req.token(), list, Long.MAX_VALUE, Integer.MAX_VALUE, false);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("info", p.info(list, req.token()));
            reply.put("data", items);
            reply.put("count", (long) items.size());
            return ReplacementServer.Reply.ok(reply);
        });
        server.route("PATCH", "/a1047/{}", req -> p.update(req, true));
        server.route("PATCH", "/a1046/{}", req -> p.update(req, false));
        server.route("GET", "/a1048/{}", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> list : p.mine(req.token()))
                if (p.ids(list).contains(req.params().get(0))) out.add(p.info(list, req.token()));
            return ReplacementServer.Reply.ok(out);
        });
        server.route("GET", "/a1020", req -> ReplacementServer.Reply.ok(p.page(req, false)));
        server.route("GET", "/a1049", req -> ReplacementServer.Reply.ok(p.page(req, true)));
        server.route("GET", "/a1011/{}", req -> {
            Map<String, Object> owner = server.userById(req.params().get(0));
            String ownerToken = owner == null ? null : String.valueOf(owner.get("token"));
            long before = Long.parseLong(req.query().getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
            int count = Integer.parseInt(req.query().getOrDefault("count", "10"));
            return ReplacementServer.Reply.ok(p.posts.savedAt(ownerToken).keySet().stream()
                    .filter(id -> p.mine(ownerToken).stream().anyMatch(l -> !Boolean.TRUE.equals(l.get("is_private")) && p.ids(l).contains(id)))
                    .map(id -> p.posts.read(id, req.token()))
                    .filter(post -> ((Number) post.get("created_at")).longValue() < before)
                    .sorted((a, b) -> Long.compare(((Number) b.get("created_at")).longValue(), ((Number) a.get("created_at")).longValue()))
                    .limit(count)
                    .toList());
        });
    }

    /** The names of this user's lists, oldest first. */
    public List<String> names(String token) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> list : mine(token)) out.add(String.valueOf(list.get("name")));
        return out;
    }

    /** The post ids in this user's list of that name, or null when there is none. */
    public List<String> itemsOf(String token, String name) {
        for (Map<String, Object> list : mine(token)) if (name.equals(list.get("name"))) return new ArrayList<>(ids(list));
        return null;
    }

    // ---- handlers ----

    private List<Map<String, Object>> mine(String token) {
        return lists.computeIfAbsent(String.valueOf(token), k -> new CopyOnWriteArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private List<String> ids(Map<String, Object> list) {
        return (List<String>) list.get("items");
    }

    private Map<String, Object> list(ReplacementServer.Request req) {
        for (Map<String, Object> list : mine(req.token()))
            if (list.get("playlist_id").equals(req.params().get(0))) return list;
        throw new IllegalArgumentException("no playlist " + req.params().get(0));
    }

    /** A list as PlaylistData: its saved items counted. */
    private Map<String, Object> info(Map<String, Object> list, String token) {
        Map<String, Object> out = new LinkedHashMap<>(list);
        out.remove("items");
        out.put("count", (long) items(token, list, Long.MAX_VALUE, Integer.MAX_VALUE, false).size());
        return out;
    }

    private ReplacementServer.Reply update(ReplacementServer.Request req, boolean add) {
        Map<String, Object> list = list(req);
        Map<String, Object> body = req.jsonObject();
        String postId = body == null ? null : String.valueOf(body.get("param_id"));
        if (postId == null || posts.read(postId, req.token()) == null) return ReplacementServer.Reply.error(404, "no post " + postId);
        if (!add) ids(list).remove(postId);
        else if (!ids(list).contains(postId)) ids(list).add(postId);
        return done();
    }

    private List<Map<String, Object>> page(ReplacementServer.Request req, boolean unlisted) {
        long before = Long.parseLong(req.query().getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(req.query().getOrDefault("count", "10"));
        return items(req.token(), null, before, count, unlisted);
    }

    /**
     * The user's saved posts as items, newest save first, saved before `before`, at most count:
     * those of the list (null: all), or those in no list.
     */
    private List<Map<String, Object>> items(String token, Map<String, Object> list, long before, int count, boolean unlisted) {
        List<Map<String, Object>> out = new ArrayList<>();
        posts.savedAt(token).entrySet().stream()
                .filter(e -> e.getValue() < before)
                .filter(e -> list == null || ids(list).contains(e.getKey()))
                .filter(e -> !unlisted || mine(token).stream().noneMatch(l -> ids(l).contains(e.getKey())))
                .sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .limit(count)
                .forEach(e -> {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("param_id", e.getKey());
                    item.put("type", "post");
                    item.put("post", posts.read(e.getKey(), token));
                    item.put("collected_at", e.getValue());
                    item.put("created_at", e.getValue());
                    out.add(item);
                });
        return out;
    }

    private static ReplacementServer.Reply done() {
        return new ReplacementServer.Reply(200, null);
    }
}
