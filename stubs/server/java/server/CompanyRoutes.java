/*
 * Stand-in for the app's backend company list (part of ReplacementServer, which can't be had).
 * GET Constants.languageMessage (a1501) answers the companies as RateApi.getCompanies parses them:
 * a bare JSON array of Company objects. The app reads it when it reads "me"
 * (AccountRemoteDataSource.getMyUserInfo) and makes the facility list from it. The companies are
 * kept in memory, per server; a test adds them with add(server, company).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CompanyRoutes {

    /** Company list: Constants.languageMessage (a1501). */
    public static final String COMPANIES = "/a1501";

    private final List<Map<String, Object>> companies = new CopyOnWriteArrayList<>();

    private CompanyRoutes() {}

    public static void register(ReplacementServer server) {
        List<Map<String, Object>> companies = server.addPart(new CompanyRoutes()).companies;
        server.route("GET", COMPANIES, req -> ReplacementServer.Reply.ok(new ArrayList<>(companies)));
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
