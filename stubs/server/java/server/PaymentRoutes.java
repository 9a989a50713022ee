/*
 * Stand-in for the app's backend payment API (part of ReplacementServer, which can't be had):
 * the products on sale, receipt verification, coupons and the free VIP, from in-memory state only.
 * A receipt verifies only when the store sold it (storeSold: Play's record of the billing
 * stand-in's purchase, which a test's own call makes); a coupon or the free VIP is granted only
 * when a test set it up (coupons, freeVipDays): by default every one is refused.
 * Paths (DeslaConstants getter -> native code, stubs/native/desla-lib.c):
 *   GET   /{product}/d1602?platform&region&type   getProductAction (products and campaigns)
 *   POST  /a1039                                 getSuffixText (verify receipt, body {receipt, platform,
 *                                                type, package_name, subscription_id})
 *   PATCH /{product}/a1038/{code}                getCouponMessage (use a coupon)
 *   PATCH /a1040                                 ACTION_LABEL (free VIP: the profile, extended)
 * Product ids are the billing stand-in's (DeslaConstants' stand-in values: subscriptions d3005 and
 * d3003, lifetime d3006).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PaymentRoutes {

    /** Products on sale and campaign prices (IapProduct keys). */
    public final List<Map<String, Object>> products = new CopyOnWriteArrayList<>(List.of(
            product("d3005", "monthly"), product("d3003", "yearly")));
    public final List<Map<String, Object>> campaign = new CopyOnWriteArrayList<>();
    /** Purchase tokens the store sold, with their product id; receipts verified, as sent. */
    private final Map<String, String> sold = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> receipts = new CopyOnWriteArrayList<>();
    /** Coupons a test set up, by code (UseCouponResBody.Coupon keys). */
    public final Map<String, Map<String, Object>> coupons = new ConcurrentHashMap<>();
    /** Days of VIP the free VIP grants; 0: refused. */
    public volatile int freeVipDays;
    private final ReplacementServer server;

    private PaymentRoutes(ReplacementServer server) { this.server = server; }

    public static PaymentRoutes of(ReplacementServer server) {
        return server.part(PaymentRoutes.class);
    }

    public static void register(ReplacementServer server) {
        PaymentRoutes p = server.addPart(new PaymentRoutes(server));
        server.route("GET", "/{}/d1602", req -> {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("products", new ArrayList<>(p.products));
            body.put("campaign", new ArrayList<>(p.campaign));
            return ReplacementServer.Reply.ok(body);
        });
        server.route("POST", "/a1039", p::verifyReceipt);
        server.route("PATCH", "/{}/a1038/{}", req -> {
            // a product call: the account's token, for the account's dating profile
            Map<String, Object> account = server.userByToken(req.token());
            Map<String, Object> me = account == null ? null : server.datingUserById(String.valueOf(account.get("user_id")));
            if (me == null) return ReplacementServer.Reply.error(401, "invalid token");
            Map<String, Object> coupon = p.coupons.remove(req.params().get(1));
            if (coupon == null) return ReplacementServer.Reply.error(404, "coupon_not_found");
            extendVip(me, 30);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("results", "coupon_using_success");
            body.put("coupon", coupon);
            return ReplacementServer.Reply.ok(body);
        });
        server.route("PATCH", "/a1040", req -> {
            Map<String, Object> me = server.datingMe(req);
            if (p.freeVipDays <= 0) return ReplacementServer.Reply.error(403, "free vip not available");
            extendVip(me, p.freeVipDays);
            return ReplacementServer.Reply.ok(ReplacementServer.copy(me));
        });
    }

    /** The store sold this purchase token for the product (what Play's server would confirm). */
    public void storeSold(String purchaseToken, String productId) {
        sold.put(purchaseToken, productId);
    }

    private ReplacementServer.Reply verifyReceipt(ReplacementServer.Request req) throws Exception {
        Map<String, Object> me = server.datingMe(req);
        Map<String, Object> body = req.jsonObject();
        String receipt = body == null ? null : String.valueOf(body.get("receipt"));
        if (receipt == null || !String.valueOf(body.get("subscription_id")).equals(sold.get(receipt)))
            return ReplacementServer.Reply.error(400, "invalid receipt");
        receipts.add(body);
        extendVip(me, 30);
        return new ReplacementServer.Reply(200, null);
    }

    private static void extendVip(Map<String, Object> me, int days) {
        synchronized (me) {
            me.put("vip_expired_at", System.currentTimeMillis() / 1000 + days * 86_400L);
            me.put("is_vip", true);
        }
    }

    private static Map<String, Object> product(String id, String campaignType) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("product_id", id);
        p.put("type", "auto-renew");
        p.put("campaign_title", null);
        p.put("campaign_type", campaignType);
        p.put("campaign_expired_at", null);
        return p;
    }
}
