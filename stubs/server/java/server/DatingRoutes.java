/*
 * Stand-in for the app's backend (see ReplacementServer), which can't be had: the dating side's
 * sign-up, matching users near a location (with the matching period's expiry), filtered users,
 * feels (a mutual like makes a match and opens its chat in DatingChatRoutes) and liked-me users,
 * from in-memory state only. The photo upload is SignUpRoutes'; characters are DatingProfileRoutes'.
 * Paths: DeslaConstants' getters over stubs/native/desla-lib.c.
 */
package server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.Period;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DatingRoutes {

    /** Sign-up: SUBTITLE_TEXT (d1605), DatingSignupReqBody with the signed message. */
    public static final String SIGN_UP = "/d1605";
    /** Matching users: MATCHING_USERS_PATH (d1604) ?longitude&latitude. */
    public static final String MATCHING = "/d1604";
    /** Filtered users: FORMATTED_FALLBACK (d1624) ?longitude&latitude&age_min&age_max&distance_limit. */
    public static final String FILTERED = "/d1624";
    /** Feel: getUserNotice(userId) (d1606), body {feel}. */
    public static final String FEEL = "/d1606/{}";
    /** Users who liked me: CANCEL_TEXT (d1618). */
    public static final String LIKED_ME = "/d1618";

    /** How far matching users may be, in meters; how long a matching period lasts, in seconds. */
    static final long MATCHING_DISTANCE = 50_000;
    static final long MATCHING_PERIOD = 12 * 3600;

    /** The card's feels by swipe direction: key, feel type (3 and up is a like). */
    private static final Object[][] FEELS = {
            {"left", "dislike", 1, "#979797"}, {"right", "like", 3, "#ff9900"}, {"top", "superlike", 4, "#2e6cb7"}};

    private final ReplacementServer server;
    /** Feel types by the feeling user_id, then the felt user_id. */
    public final Map<String, Map<String, Integer>> feels = new ConcurrentHashMap<>();
    /** Matches: {chat_id (its chat in DatingChatRoutes), users: [user_id, user_id]} */
    public final List<Map<String, Object>> matches = new CopyOnWriteArrayList<>();
    /** The end of each user's matching period (epoch seconds), by user_id. */
    public final Map<String, Long> expiries = new ConcurrentHashMap<>();
    /** Every matching query as the server got it (longitude, latitude), newest last. */
    public final List<Map<String, String>> matchingQueries = new CopyOnWriteArrayList<>();

    private DatingRoutes(ReplacementServer server) {
        this.server = server;
    }

    public static void register(ReplacementServer server) {
        DatingRoutes routes = server.addPart(new DatingRoutes(server));
        server.route("POST", SIGN_UP, routes::signUp);
        server.route("GET", MATCHING, routes::matching);
        server.route("GET", FILTERED, routes::filtered);
        server.route("POST", FEEL, routes::feel);
        server.route("GET", LIKED_ME, routes::likedMe);
    }

    public static DatingRoutes of(ReplacementServer server) {
        return server.part(DatingRoutes.class);
    }

    /** Records that user [from] felt [to] with a feel type (a test's way to have someone like the user first). */
    public void feel(String from, String to, int feelType) {
        feels.computeIfAbsent(from, k -> new ConcurrentHashMap<>()).put(to, feelType);
    }

    /** The match between two users, or null. */
    public Map<String, Object> match(String a, String b) {
        for (Map<String, Object> m : matches) if (((List<?>) m.get("users")).containsAll(List.of(a, b))) return m;
        return null;
    }

    // ---- handlers ----

    /** A new dating profile for the account the signed message was made for; answers it with its token. */
    private ReplacementServer.Reply signUp(ReplacementServer.Request req) {
        Map<String, Object> body = req.jsonObject();
        String userId = body == null ? null : server.takeSignedMessage(body.get("signed_message"));
        if (userId == null) return ReplacementServer.Reply.error(401, "invalid signed message");
        if (!userId.equals(String.valueOf(body.get("app_user_id")))) return ReplacementServer.Reply.error(403, "app user id differs");
        for (Map<String, Object> p : server.datingUsers()) {
            if (userId.equals(String.valueOf(p.get("user_id")))) return ReplacementServer.Reply.error(409, "already signed up");
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("user_id", userId);
        for (String k : new String[]{"name", "gender", "birthday", "self_tags", "ideal_tags", "work_photo",
                "daily_photo", "hobby_photo", "company_id"}) profile.put(k, ReplacementServer.PICTURES.contains(k) ? server.fileUrl(body.get(k)) : body.get(k));
        List<Object> medias = new ArrayList<>();
        for (String k : new String[]{"work_photo", "daily_photo", "hobby_photo"}) if (profile.get(k) != null) medias.add(profile.get(k));
        profile.put("medias", medias);
        return ReplacementServer.Reply.ok(ReplacementServer.copy(server.datingUserByToken(server.addDatingUser(profile))));
    }

    /** Other users within MATCHING_DISTANCE of the given location that this user hasn't felt yet; the period's expiry. */
    private ReplacementServer.Reply matching(ReplacementServer.Request req) {
        Map<String, Object> me = server.datingUserByToken(req.token());
        if (me == null) return ReplacementServer.Reply.error(401, "invalid token");
        Map<String, String> query = new LinkedHashMap<>();
        query.put("longitude", req.query().get("longitude"));
        query.put("latitude", req.query().get("latitude"));
        matchingQueries.add(query);
        String myId = String.valueOf(me.get("user_id"));
        long now = System.currentTimeMillis() / 1000;
        long expiredAt = expiries.compute(myId, (k, old) -> old != null && old > now ? old : now + MATCHING_PERIOD);
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> other : near(me, number(req.query().get("longitude")), number(req.query().get("latitude")), MATCHING_DISTANCE)) {
            if (feels.getOrDefault(myId, Map.of()).containsKey(String.valueOf(other.get("user_id")))) continue;
            cards.add(card(myId, other));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("expired_at", expiredAt);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("info", info);
        reply.put("data", cards);
        return ReplacementServer.Reply.ok(reply);
    }

    /** How many users the filter finds (age, distance; the wanted gender the profile keeps), by job. */
    private ReplacementServer.Reply filtered(ReplacementServer.Request req) {
        Map<String, Object> me = server.datingUserByToken(req.token());
        if (me == null) return ReplacementServer.Reply.error(401, "invalid token");
        Map<String, String> q = req.query();
        Double limit = number(q.get("distance_limit"));
        Double ageMin = number(q.get("age_min"));
        Double ageMax = number(q.get("age_max"));
        Object gender = me.get("match_gender");
        Map<String, Integer> byJob = new LinkedHashMap<>();
        int total = 0;
        for (Map<String, Object> other : near(me, number(q.get("longitude")), number(q.get("latitude")),
                limit == null ? Long.MAX_VALUE : limit.longValue())) {
            int age = age(other.get("birthday"));
            if ((ageMin != null && age < ageMin) || (ageMax != null && age > ageMax)) continue;
            if (gender != null && !gender.equals(other.get("gender"))) continue;
            total++;
            byJob.merge(String.valueOf(other.get("job")), 1, Integer::sum);
        }
        List<Map<String, Object>> detail = new ArrayList<>();
        byJob.forEach((job, count) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("job", job);
            d.put("count", count);
            detail.add(d);
        });
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("total", total);
        reply.put("detail", detail);
        return ReplacementServer.Reply.ok(reply);
    }

    /** Keeps this user's feel on another; two likes (feel type 3 and up) make a match with its chat. */
    private ReplacementServer.Reply feel(ReplacementServer.Request req) {
        Map<String, Object> me = server.datingUserByToken(req.token());
        if (me == null) return ReplacementServer.Reply.error(401, "invalid token");
        String myId = String.valueOf(me.get("user_id"));
        String otherId = req.params().get(0);
        Map<String, Object> body = req.jsonObject();
        Integer type = null;
        for (Object[] f : FEELS) if (body != null && f[1].equals(body.get("feel"))) type = (Integer) f[2];
        if (type == null) return ReplacementServer.Reply.error(400, "unknown feel");
        feel(myId, otherId, type);
        Integer theirs = feels.getOrDefault(otherId, Map.of()).get(myId);
        if (type >= 3 && theirs != null && theirs >= 3 && match(myId, otherId) == null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("chat_id", DatingChatRoutes.of(server).match(otherId, myId));
            m.put("users", List.of(otherId, myId));
            matches.add(m);
        }
        return ReplacementServer.Reply.ok(new LinkedHashMap<>());
    }

    /**
     * The users who liked this user (feel type 3 and up) and whom this user hasn't felt back, and the
     * users recommended to this user ("recommend"): one list, which the app's two tabs filter.
     */
    private ReplacementServer.Reply likedMe(ReplacementServer.Request req) {
        Map<String, Object> me = server.datingUserByToken(req.token());
        if (me == null) return ReplacementServer.Reply.error(401, "invalid token");
        String myId = String.valueOf(me.get("user_id"));
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> other : server.datingUsers()) {
            String id = String.valueOf(other.get("user_id"));
            Integer theirs = feels.getOrDefault(id, Map.of()).get(myId);
            boolean likedMe = theirs != null && theirs >= 3 && !feels.getOrDefault(myId, Map.of()).containsKey(id);
            boolean recommend = recommended(me, other);
            if (!likedMe && !recommend) continue;
            Map<String, Object> card = card(myId, other);
            card.put("recommend", recommend);
            users.add(card);
        }
        return ReplacementServer.Reply.ok(users);
    }

    /**
     * Whether another user is recommended to this one: not yet felt by this user, of the gender the
     * profile wants (match_gender, when set), with a self tag among this user's ideal tags.
     */
    private boolean recommended(Map<String, Object> me, Map<String, Object> other) {
        String myId = String.valueOf(me.get("user_id")), id = String.valueOf(other.get("user_id"));
        if (myId.equals(id) || feels.getOrDefault(myId, Map.of()).containsKey(id)) return false;
        Object gender = me.get("match_gender");
        if (gender != null && !gender.equals(other.get("gender"))) return false;
        if (!(me.get("ideal_tags") instanceof List<?> wanted) || !(other.get("self_tags") instanceof List<?> tags)) return false;
        for (Object tag : tags) if (wanted.contains(tag)) return true;
        return false;
    }

    // ---- helpers ----

    /** Other users with a location within maxMeters of (longitude, latitude), each with its "distance". */
    private List<Map<String, Object>> near(Map<String, Object> me, Double longitude, Double latitude, long maxMeters) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> other : server.datingUsers()) {
            if (other == me || other.get("user_id").equals(me.get("user_id"))) continue;
            Double lon = number(other.get("longitude"));
            Double lat = number(other.get("latitude"));
            if (longitude == null || latitude == null || lon == null || lat == null) continue;
            long meters = Math.round(distance(latitude, longitude, lat, lon));
            if (meters > maxMeters) continue;
            Map<String, Object> copy = ReplacementServer.copy(other);
            copy.put("distance", meters);
            found.add(copy);
        }
        found.sort((a, b) -> Long.compare((Long) a.get("distance"), (Long) b.get("distance")));
        return found;
    }

    /** A user as a card for this user: no token, the swipe feels, liked_me when they liked this user. */
    private Map<String, Object> card(String myId, Map<String, Object> other) {
        Map<String, Object> card = ReplacementServer.copy(other);
        card.remove("token");
        Map<String, Object> action = new LinkedHashMap<>();
        for (String side : new String[]{"left", "right", "top", "bottom"}) action.put(side, null);
        for (Object[] f : FEELS) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("feeling_key", f[1]);
            a.put("direction", f[0]);
            a.put("feeling_msg_tw", f[1]);
            a.put("feel_type", f[2]);
            a.put("color", f[3]);
            action.put((String) f[0], a);
        }
        card.put("action", action);
        Integer theirs = feels.getOrDefault(String.valueOf(other.get("user_id")), Map.of()).get(myId);
        card.put("liked_me", theirs != null && theirs >= 3);
        return card;
    }

    private static Double number(Object value) {
        if (value instanceof Number n) return n.doubleValue();
        try {
            return value == null ? null : Double.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int age(Object birthday) {
        Double seconds = number(birthday);
        if (seconds == null) return 0;
        ZoneId zone = ZoneId.of("Asia/Taipei");
        return Period.between(LocalDate.ofInstant(Instant.ofEpochSecond(seconds.longValue()), zone), LocalDate.now(zone)).getYears();
    }

    /** Great-circle distance in meters. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
