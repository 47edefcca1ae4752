// Stand-in for the SDK backend's player and game-account endpoints (sign-in, SMS codes, real-name
// record, sub-accounts, phone binding, passwords), called by the SDK's own screens. Part of the
// stand-in backend (BackendServer); not the maker's server.
package standin;

import static standin.BackendServer.fail;
import static standin.BackendServer.map;
import static standin.BackendServer.ok;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Players and their game accounts in memory. An SMS code is made at random for each phone and is
 * good for one use; a test reads it from /__test/state ("accounts.codes").
 */
final class AccountEndpoints {

    private static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private static final Map<String, String> codes = new LinkedHashMap<>();
    private static final Map<String, List<Map<String, Object>>> gameAccounts = new LinkedHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int ids = 20000;

    private AccountEndpoints() {
    }

    static Object state() {
        return map("users", users, "codes", codes, "gameAccounts", gameAccounts);
    }

    /** The answer for one of these paths, or null when the path is not one of them. */
    static Object answer(String path, Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        Map<String, Object> user = users.get(p.getOrDefault("user_id", ""));
        switch (path) {
            case "/user/get_login_code":
                return sendCode(mobile);
            case "/user/ver_code_login":
                if (!checkCode(mobile, p.get("ver_code"))) return fail("验证码错误");
                user = byMobile(mobile);
                if (user == null) {
                    user = newUser("");
                    user.put("mobile", mobile);
                }
                return ok(info(user));
            case "/gameuser/login":
                String account = p.getOrDefault("mobile", "");
                for (Map<String, Object> u : users.values()) {
                    if (!account.isEmpty() && (account.equals(u.get("user_id")) || account.equals(u.get("nick_name"))
                            || account.equals(u.get("mobile"))) && !"".equals(u.get("password")) && u.get("password").equals(p.get("password"))) {
                        return ok(info(u));
                    }
                }
                return fail("账号或密码错误");
            case "/gameuser/quick_register":
                if (isEmpty(p.get("password"))) return fail("请输入密码");
                return ok(info(newUser(p.get("password"))));
            case "/usercenter/user_center_info":
                return user == null ? fail("用户不存在") : ok(info(user));
            case "/circle/get_user_posts":
                return user == null ? fail("用户不存在") : ok(map("gender", user.get("gender"), "avatar", user.get("avatar")));
            case "/usercenter/record_id_card":
                if (user == null) return fail("用户不存在");
                if (isEmpty(p.get("real_name")) || !p.getOrDefault("id_card_no", "").matches("\\d{17}[\\dXx]")) {
                    return fail("身份信息有误");
                }
                user.put("real_name", p.get("real_name"));
                user.put("id_card_no", p.get("id_card_no"));
                return ok(null);
            case "/gameuser/game_accounts":
                return isEmpty(p.get("user_id")) ? fail("用户不存在") : ok(accountsOf(p.get("user_id")));
            case "/gameuser/create_game_account":
                if (isEmpty(p.get("user_id"))) return fail("用户不存在");
                List<Map<String, Object>> list = accountsOf(p.get("user_id"));
                if (list.size() >= 10) return fail("子账号已达到上限");
                Map<String, Object> created = map("game_account", "bx_" + (++ids),
                        "account_nick_name", p.getOrDefault("account_nick_name", ""), "status", 0);
                list.add(created);
                return ok(created);
            case "/gameuser/delete_game_account_ver_code":
                return user == null || isEmpty((String) user.get("mobile")) ? fail("请先绑定手机号") : sendCode((String) user.get("mobile"));
            case "/gameuser/delete_game_account_by_phone":
                if (user == null || !checkCode((String) user.get("mobile"), p.get("ver_code"))) return fail("验证码错误");
                return removeAccount(p.get("user_id"), p.get("game_account"));
            case "/gameuser/delete_game_account":
                return removeAccount(p.get("user_id"), p.get("game_account"));
            case "/gameuser/forget_password":
                Map<String, Object> owner = byMobile(mobile);
                if (owner == null) return fail("该手机号未注册");
                sendCode(mobile);
                return ok(map("user_id", owner.get("user_id")));
            case "/gameuser/reset_password":
                owner = byMobile(mobile);
                if (owner == null || !checkCode(mobile, p.get("ver_code"))) return fail("验证码错误");
                if (isEmpty(p.get("new_password"))) return fail("请输入密码");
                owner.put("password", p.get("new_password"));
                return ok(null);
            case "/gameuser/send_set_mobile_ver_code":
                if (user == null) return fail("用户不存在");
                return byMobile(mobile) != null ? fail("该手机号已被绑定") : sendCode(mobile);
            case "/gameuser/check_set_mobile_ver_code":
                if (user == null || !checkCode(mobile, p.get("ver_code"))) return fail("验证码错误");
                user.put("mobile", mobile);
                return ok(null);
            default:
                return null;
        }
    }

    private static Map<String, Object> newUser(String password) {
        String id = String.valueOf(++ids);
        Map<String, Object> user = map("user_id", id, "nick_name", "bx" + id, "password", password, "mobile", "",
                "real_name", "", "id_card_no", "", "gender", "1", "avatar", "https://assets.example/sdk/avatar/" + id + ".png",
                "customer_service", List.of("客服QQ:10000"));
        users.put(id, user);
        return user;
    }

    /** What the client is sent of a player: everything but the password. */
    private static Map<String, Object> info(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>(user);
        info.remove("password");
        return info;
    }

    private static Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> u : users.values()) {
            if (!isEmpty(mobile) && mobile.equals(u.get("mobile"))) return u;
        }
        return null;
    }

    private static Object sendCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) return fail("手机号格式错误");
        codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return ok(null);
    }

    /** A right code is used up; a wrong one leaves the sent code in force. */
    private static boolean checkCode(String mobile, String code) {
        return mobile != null && code != null && codes.remove(mobile, code);
    }

    private static List<Map<String, Object>> accountsOf(String userId) {
        return gameAccounts.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static Object removeAccount(String userId, String gameAccount) {
        boolean removed = !isEmpty(userId) && accountsOf(userId).removeIf(a -> a.get("game_account").equals(gameAccount));
        return removed ? ok(null) : fail("账号不存在");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }
}
