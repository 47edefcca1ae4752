// Stand-in for the account SDK's backend (com.taldedor.sdk) past sign-in: the user centre's
// balance and bindings, real-name checks, phone binding and its gift, the game accounts of a
// passport, red packets and cash, orders, and the stats host's order check and report. Part of the
// stand-in backend (BackendServer); not the maker's server.
package standin;

import static standin.AccountSdkEndpoints.accounts;
import static standin.AccountSdkEndpoints.codeTypes;
import static standin.AccountSdkEndpoints.codes;
import static standin.AccountSdkEndpoints.encode;
import static standin.AccountSdkEndpoints.md5;
import static standin.AccountSdkEndpoints.passports;
import static standin.AccountSdkEndpoints.reply;
import static standin.BackendServer.map;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the same way as AccountSdkEndpoints (Base64 of {ack, msg, data}, calls signed with the
 * game's secret) from what each call sends, for the game accounts that one knows. Each account
 * has a balance, starting at 0, that red packets add to and cash requests take from. An ID number
 * passes when it has 18 characters, a real birth date and the right check character; under 18 at
 * the birth date makes the player a minor. The game enforces anti-indulgence, and an account
 * nobody has verified is asked to verify (AccountSdkEndpoints takes these from identity()).
 * An order is unpaid unless a test sets the flag td_paid.ORDERID=1; the stats host's chkorder
 * (plain JSON) gives its amount once it is paid.
 */
final class AccountCenterEndpoints {

    private static final Map<String, Map<String, Object>> centre = new LinkedHashMap<>();
    private static final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** The level packs of every role: id, yuan and the role level each needs. */
    private static final String[][] PACKS = {{"lv10", "2", "10"}, {"lv30", "5", "30"}};
    private static int orderIds = 70000;
    private static int accountIds = 80000;

    private AccountCenterEndpoints() {
    }

    static Object state() {
        return map("accounts", centre, "orders", orders);
    }

    /** The real-name fields of a sign-in reply for the account or passport. */
    static Map<String, Object> identity(String name) {
        Map<String, Object> c = centre.get(name);
        boolean verified = c != null && c.get("card_sn") != null;
        return map("id_verify_show", !verified, "AntiIndulgence", true,
                "Immaturity", verified && (Boolean) c.get("minor"), "id_info", map("is_verify", verified));
    }

    /** The answer for one of these paths, or null when the path is not one of them. */
    static Object answer(String path, Map<String, String> p, Map<String, String> flags) {
        if (path.equals("/advJinReTouTiao2/chkorder")) {
            Map<String, Object> order = orders.get(p.getOrDefault("orderid", ""));
            if (order == null) return map("code", 0, "msg", "订单不存在");
            order.put("checks", (Integer) order.get("checks") + 1);
            boolean paid = "1".equals(flags.get("td_paid." + order.get("orderid")));
            return paid ? map("code", 1, "data", map("amt", order.get("amount"))) : map("code", 0, "msg", "未支付");
        }
        if (path.equals("/ApiToutiao/activateLog")) return map("code", 1); // the report's body is in the requests
        if (!path.startsWith("/ApiAndroidForSdk/")) return null;
        String name = path.substring("/ApiAndroidForSdk/".length());
        if (name.equals("customerService")) {
            return encode(reply(200, "ok", map("phone", "020-6000-0000", "qq", "800000000", "time", "9:00-21:00")));
        }
        String fields = signedFields(name, p);
        if (fields == null) return null;
        if (p.containsKey("gameid") && !AccountSdkEndpoints.GAME_ID.equals(p.get("gameid"))) return fail(404, "游戏不存在");
        String secret = flags.getOrDefault("td_apisecret", "");
        String secret2 = md5((secret.isEmpty() ? AccountSdkEndpoints.API_SECRET : secret) + p.get("tid"));
        if (!md5(fields + secret2).equalsIgnoreCase(String.valueOf(p.get("sign")))) return fail(403, "签名错误");
        String phone = p.getOrDefault("passport", "");
        if (name.equals("getAccountListByPassport") || name.equals("addAccount")) {
            Map<String, Object> passport = passports.get(phone);
            if (passport == null || !passport.get("passport_token").equals(p.get("passport_token"))) {
                return fail(401, "登录已失效，请重新登录");
            }
            return encode(passport(name, phone, passport));
        }
        Map<String, Object> account = accounts.get(p.getOrDefault("account", ""));
        if (account == null || !account.get("token").equals(p.get("token"))) return fail(401, "登录已失效，请重新登录");
        return encode(signed(name, p, account, centre.computeIfAbsent((String) account.get("username"),
                k -> map("amount", 0, "alipay_name", null, "alipay", null, "real_name", null, "card_sn", null,
                        "minor", false, "gift_code", null, "claimed", new ArrayList<String>(),
                        "details", new ArrayList<Map<String, Object>>(), "cash", new ArrayList<Map<String, Object>>()))));
    }

    /** What the client signs for each endpoint; null for an endpoint not here. */
    private static String signedFields(String name, Map<String, String> p) {
        switch (name) {
            case "getAccountListByPassport":
            case "addAccount":
                return p.get("gameid") + p.get("passport");
            case "createOrder":
                return p.get("account") + p.get("amount");
            case "accountBindToPassport":
                return "3" + p.get("passport");
            case "setSmsCodeNewPwd":
                return AccountSdkEndpoints.decrypt(p.get("new_pwd")) + p.get("smscode") + p.get("phone");
            case "userCenter":
            case "accountBindAlipayInfo":
            case "identityCardVerify":
            case "accountBindCheckIsPassport":
            case "getGiftCodeInfo":
            case "redEnvelopeCenter":
            case "getRedEnvelope":
            case "takeRedEnvelope":
            case "accountReceiveRedEnvelopeDetail":
                return p.get("account");
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> passport(String name, String phone, Map<String, Object> passport) {
        List<String> games = (List<String>) passport.get("game_account");
        if (name.equals("addAccount")) {
            AccountSdkEndpoints.newAccount("uc" + (++accountIds), phone);
            return reply(200, "ok", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String game : games) {
            list.add(map("username", game));
        }
        return reply(200, "ok", list);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> signed(String name, Map<String, String> p, Map<String, Object> account, Map<String, Object> c) {
        String user = (String) account.get("username");
        String phone = p.getOrDefault("passport", "");
        String role = p.getOrDefault("role_id", "");
        switch (name) {
            case "userCenter":
                return reply(200, "ok", map("amount", yuan((Integer) c.get("amount")), "bind_type", "2",
                        "is_bind_alipay", c.get("alipay") != null ? "1" : "0",
                        "bind_alipay_val", c.get("alipay") != null ? c.get("alipay") : ""));
            case "accountBindAlipayInfo":
                if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("bind_val", "").isEmpty()) {
                    return bad(400, "请填写姓名和支付宝账号");
                }
                c.put("alipay_name", p.get("name"));
                c.put("alipay", p.get("bind_val"));
                return reply(200, "绑定成功", null);
            case "identityCardVerify":
                return verify(p, account, c);
            case "accountBindCheckIsPassport":
                return reply(200, "ok", map("is_passport", passports.containsKey(phone)));
            case "accountBindToPassport":
                if (!"".equals(account.get("passport"))) return bad(400, "账号已绑定手机");
                if (!p.getOrDefault("smscode", "").equals(codes.get(phone)) || !"3".equals(codeTypes.get(phone))) {
                    return bad(401, "验证码错误");
                }
                codes.remove(phone);
                Map<String, Object> passport = passports.containsKey(phone) ? passports.get(phone) : AccountSdkEndpoints.newPassport(phone);
                ((List<String>) passport.get("game_account")).add(user);
                account.put("passport", phone);
                return reply(200, "绑定成功", null);
            case "setSmsCodeNewPwd":
                String pwd = AccountSdkEndpoints.decrypt(p.get("new_pwd"));
                String own = (String) account.get("passport");
                if (own.isEmpty() || !own.equals(p.get("phone"))) return bad(400, "请先绑定手机");
                if (!p.getOrDefault("smscode", "").equals(codes.get(own)) || !"2".equals(codeTypes.get(own))) {
                    return bad(401, "验证码错误");
                }
                if (pwd == null || pwd.length() < 6) return bad(400, "密码格式不正确");
                codes.remove(own);
                AccountSdkEndpoints.passwords.put(own, pwd);
                return reply(200, "设置成功", null);
            case "getGiftCodeInfo":
                if (c.get("gift_code") == null) c.put("gift_code", "GIFT" + AccountSdkEndpoints.hex(4).toUpperCase());
                return reply(200, "ok", map("gift_code", c.get("gift_code"), "gift_name", "绑定手机礼包",
                        "gift_info", "绑定手机即可领取", "gift_icon", "https://api.sdk.example/images/gift.png"));
            case "redEnvelopeCenter":
                List<Map<String, Object>> packs = new ArrayList<>();
                int left = 0;
                for (String[] pack : PACKS) {
                    boolean claimed = ((List<String>) c.get("claimed")).contains(role + "/" + pack[0]);
                    left += claimed ? 0 : Integer.parseInt(pack[1]) * 100;
                    packs.add(map("reward_id", pack[0], "reward_money", pack[1], "reward_info", "角色等级达到" + pack[2] + "级",
                            "status", claimed ? "3" : "1"));
                }
                return reply(200, "ok", map("status", 1,
                        "activity_info", map("title", "等级红包", "content", "角色每达到一个等级，可领取一个红包",
                                "share_game_links", "https://api.sdk.example/share/" + AccountSdkEndpoints.GAME_ID + "?from=" + user,
                                "share_game_qrcode", "https://api.sdk.example/images/share.png"),
                        "reward_info", map("surplus_money", yuan(left), "countdown", "86400"),
                        "level_red_envelope_info", packs));
            case "getRedEnvelope":
                for (String[] pack : PACKS) {
                    if (!pack[0].equals(p.get("reward_id"))) continue;
                    if (((List<String>) c.get("claimed")).contains(role + "/" + pack[0])) return bad(400, "红包已领取");
                    if (!p.getOrDefault("game_level", "").matches("\\d+") || Integer.parseInt(p.get("game_level")) < Integer.parseInt(pack[2])) {
                        return bad(400, "角色等级不足");
                    }
                    ((List<String>) c.get("claimed")).add(role + "/" + pack[0]);
                    c.put("amount", (Integer) c.get("amount") + Integer.parseInt(pack[1]) * 100);
                    ((List<Map<String, Object>>) c.get("details")).add(map("role_id", role, "reward_info", "角色等级达到" + pack[2] + "级",
                            "reward_money", pack[1], "reward_time", LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE), "status", "1"));
                    return reply(200, "领取成功", null);
                }
                return bad(404, "红包不存在");
            case "takeRedEnvelope":
                int cents = p.getOrDefault("money", "").matches("\\d{1,6}") ? Integer.parseInt(p.get("money")) * 100 : 0;
                if (cents <= 0) return bad(400, "金额不正确");
                if (cents > (Integer) c.get("amount")) return bad(400, "余额不足");
                c.put("amount", (Integer) c.get("amount") - cents);
                ((List<Map<String, Object>>) c.get("cash")).add(map("money", p.get("money"), "role_id", role, "role_name", p.get("role_name")));
                return reply(200, "提现申请已提交", null);
            case "accountReceiveRedEnvelopeDetail":
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> d : (List<Map<String, Object>>) c.get("details")) {
                    if (role.equals(d.get("role_id"))) mine.add(d);
                }
                return reply(200, "ok", mine);
            default: // createOrder
                String amount = p.getOrDefault("amount", "");
                if (!amount.matches("[1-9]\\d{0,5}")) return bad(400, "金额不正确");
                if (!"2".equals(p.get("pay_method")) && !"3".equals(p.get("pay_method"))) return bad(400, "支付方式不正确");
                String id = "TD" + (++orderIds);
                orders.put(id, map("orderid", id, "account", user, "amount", Integer.parseInt(amount), "pay_method", p.get("pay_method"),
                        "deviceinfo", p.get("deviceinfo"), "checks", 0));
                return reply(200, "ok", map("orderResult", "https://apisdk.gamesdk.example/pay/order/" + id,
                        "userid", account.get("cp_uid"), "total_feel", amount, "deviceinfo", p.get("deviceinfo"), "token", account.get("token")));
        }
    }

    /** identityCardVerify: the name comes URL encoded inside the form; data is there whatever the answer. */
    private static Map<String, Object> verify(Map<String, String> p, Map<String, Object> account, Map<String, Object> c) {
        String realName;
        try {
            realName = URLDecoder.decode(p.getOrDefault("real_name", ""), "UTF-8");
        } catch (Exception e) {
            realName = "";
        }
        String card = p.getOrDefault("card_sn", "").toUpperCase();
        if (!realName.matches("[\\p{IsHan}·]{2,15}")) return bad(400, "姓名不正确");
        LocalDate born = born(card);
        if (born == null) return bad(400, "身份证号码不正确");
        Map<String, Object> id = map("real_name", realName, "card_sn", card, "minor", born.plusYears(18).isAfter(LocalDate.now()));
        c.putAll(id);
        // a passport's own sign-in reads it too
        if (!"".equals(account.get("passport"))) centre.computeIfAbsent((String) account.get("passport"), k -> map()).putAll(id);
        return reply(200, "认证成功", map("Immaturity", id.get("minor")));
    }

    /** The birth date of a valid ID number, or null. */
    private static LocalDate born(String card) {
        if (!card.matches("\\d{17}[\\dX]")) return null;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != card.charAt(17)) return null;
        try {
            LocalDate date = LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return date.isAfter(LocalDate.now()) ? null : date;
        } catch (Exception e) {
            return null;
        }
    }

    /** A failure with an empty data object, which some of the client's readers need. */
    private static Map<String, Object> bad(int ack, String msg) {
        return reply(ack, msg, map());
    }

    private static byte[] fail(int ack, String msg) {
        return encode(bad(ack, msg));
    }

    private static String yuan(int cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }
}
