/*
 * Stand-in for the app's account sign-in API (part of the backend server, which can't be had).
 * Login: Constants.loginUrl (a1002), body LoginReqBody {token, platform}; answers LoginResBody
 * {data: the account user, in_review_android, company} for the account that signed up with that
 * sign-in token (kept in the user under LOGIN_TOKEN), or 404 when no account holds it.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountRoutes {

    /** Account login: Constants.loginUrl (a1002). */
    public static final String LOGIN = "/a1002";
    /** The user field holding the sign-in service's token the account signed up with. */
    public static final String LOGIN_TOKEN = "login_token";

    private AccountRoutes() {}

    public static void register(ReplacementServer server) {
        server.route("POST", LOGIN, req -> {
            Map<String, Object> body = req.jsonObject();
            Object loginToken = body == null ? null : body.get("token");
            Map<String, Object> user = server.userWhere(LOGIN_TOKEN, loginToken);
            if (user == null) return ReplacementServer.Reply.error(404, "account not found");
            return account(user);
        });
    }

    /** The account reply of login and sign-up: {data: the user, in_review_android, company}. */
    static ReplacementServer.Reply account(Map<String, Object> user) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", ReplacementServer.copy(user));
        reply.put("in_review_android", null);
        reply.put("company", null);
        return ReplacementServer.Reply.ok(reply);
    }
}
