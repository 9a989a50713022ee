/*
 * Stand-in for the app's backend company and survey API (part of ReplacementServer, which can't
 * be had), answering bare JSON as RateApi parses it. The companies, their comments, the likes,
 * the question set and the answers are kept in memory, per server; a test adds them with
 * add(server, company) and through of(server).
 *   GET   /a1501            languageMessage: the companies (also read with "me" for the facility list)
 *   GET   /a1502/{company}  userIdLabel: one company (404 when unknown)
 *   GET   /a1506/{company}  groupIdLabel: its comments, with their likes and the user's own
 *   PATCH /a1507?rate_id&action  helpMessage: the user likes (action=true) or unlikes a comment
 *   GET   /a1503            termsMessage: the question set
 *   POST  /a1504            supportEmail: the user's answers (SendAnswerReqBody), kept; the
 *                           user's survey status turns done
 *   GET   /a1505            privacyMessage: the user's survey status {has_reviewed}
 * A company's posts come from the feed routes (PostRoutes) with the facility filter.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class CompanyRoutes {

    /** Company list: Constants.languageMessage (a1501). */
    public static final String COMPANIES = "/a1501";

    private final List<Map<String, Object>> companies = new CopyOnWriteArrayList<>();
    /** Comments (CompanyComment keys, without company, likes, liked) by company_id. */
    private final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    /** The tokens of the users who like a comment, by rate_id. */
    private final Map<Long, Set<String>> likes = new ConcurrentHashMap<>();
    /** The question set (QuestionSet keys: id, questions), as a test sets it. */
    public volatile Map<String, Object> questionSet;
    /** The answers sent (SendAnswerReqBody), by user token. */
    public final Map<String, Map<String, Object>> answers = new ConcurrentHashMap<>();
    /** The tokens of the users whose survey is done. */
    public final Set<String> reviewed = ConcurrentHashMap.newKeySet();
    private final AtomicLong nextRateId = new AtomicLong(1);

    private CompanyRoutes() {}

    /** The company state of a started server (tests add comments and the question set through it). */
    public static CompanyRoutes of(ReplacementServer server) {
        return server.part(CompanyRoutes.class);
    }

    public static void register(ReplacementServer server) {
        CompanyRoutes c = server.addPart(new CompanyRoutes());
        server.route("GET", COMPANIES, req -> ReplacementServer.Reply.ok(new ArrayList<>(c.companies)));
        server.route("GET", "/a1502/{}", req -> {
            Map<String, Object> company = c.company(req.params().get(0));
            return company == null ? ReplacementServer.Reply.error(404, "no company") : ReplacementServer.Reply.ok(company);
        });
        server.route("GET", "/a1506/{}", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> comment : c.comments.getOrDefault(req.params().get(0), List.of())) {
                Map<String, Object> v = new LinkedHashMap<>(comment);
                Set<String> by = c.likes.getOrDefault(((Number) v.get("rate_id")).longValue(), Set.of());
                v.put("company", c.company(String.valueOf(v.get("company_id"))));
                v.put("likes", (long) by.size());
                v.put("liked", req.token() != null && by.contains(req.token()));
                out.add(v);
            }
            return ReplacementServer.Reply.ok(out);
        });
        server.route("PATCH", "/a1507", req -> {
            if (req.token() == null) return ReplacementServer.Reply.error(401, "invalid token");
            Set<String> by = c.likes.computeIfAbsent(Long.parseLong(req.query().get("rate_id")), k -> ConcurrentHashMap.newKeySet());
            if (Boolean.parseBoolean(req.query().get("action"))) by.add(req.token()); else by.remove(req.token());
            return new ReplacementServer.Reply(200, null);
        });
        server.route("GET", "/a1503", req -> c.questionSet == null
                ? ReplacementServer.Reply.error(404, "no question set") : ReplacementServer.Reply.ok(c.questionSet));
        server.route("POST", "/a1504", req -> {
            if (req.token() == null || req.jsonObject() == null) return ReplacementServer.Reply.error(400, "bad answers");
            c.answers.put(req.token(), req.jsonObject());
            c.reviewed.add(req.token());
            return new ReplacementServer.Reply(200, null);
        });
        server.route("GET", "/a1505", req -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("has_reviewed", req.token() != null && c.reviewed.contains(req.token()));
            return ReplacementServer.Reply.ok(status);
        });
    }

    private Map<String, Object> company(String id) {
        for (Map<String, Object> company : companies) if (String.valueOf(company.get("company_id")).equals(id)) return company;
        return null;
    }

    /**
     * Stores a comment on a company (keys as in CompanyComment: rate_id, job_title, age, gender,
     * rate, comment ...) over defaults; likes and liked come from the likes the server holds.
     */
    public void addComment(String companyId, Map<String, Object> fields) {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("rate_id", null);
        comment.put("company_id", companyId);
        comment.put("job_title", "void");
        comment.put("age", null);
        comment.put("gender", "Female");
        comment.put("rate", 0.0);
        comment.put("comment", "");
        comment.put("replies", 0L);
        comment.putAll(fields);
        List<Map<String, Object>> list = comments.computeIfAbsent(companyId, k -> new CopyOnWriteArrayList<>());
        if (comment.get("rate_id") == null) comment.put("rate_id", nextRateId.getAndIncrement());
        list.add(comment);
    }

    /** How many users like a comment. */
    public int likesOf(long rateId) {
        return likes.getOrDefault(rateId, Set.of()).size();
    }

    /**
     * Stores a company (keys as in Company: company_id, company_key, location, name ...) over the
     * empty defaults; company_id is made from company_key when absent.
     */
    public static void add(ReplacementServer server, Map<String, Object> company) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("company_id", null);
        c.put("company_key", "");
        c.put("location", "");
        c.put("name", "");
        c.put("address", "");
        c.put("tel", "");
        c.put("picture", null);
        c.put("google_rate", 0.0);
        c.put("google_rate_count", 0L);
        c.put("tags", new ArrayList<>());
        c.put("updated_at", System.currentTimeMillis() / 1000);
        c.put("rate", 0.0);
        c.put("rate_count", 0L);
        c.put("district", "");
        c.putAll(company);
        if (c.get("company_id") == null) c.put("company_id", "id-" + c.get("company_key"));
        server.part(CompanyRoutes.class).companies.add(c);
    }
}
