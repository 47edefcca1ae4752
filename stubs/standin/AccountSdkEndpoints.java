// Stand-in for the account SDK's backend (com.taldedor.sdk): the game's configuration, phone
// passports, game accounts, SMS codes and the sign-in screens' data collection, in memory. Part of
// the stand-in backend (BackendServer); not the maker's server.
package standin;

import static standin.BackendServer.map;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers /ApiAndroidForSdk/... in the {ack, msg, data} form with ack 200 as success, each body
 * Base64 of the JSON (init: AES-128/CBC of the NUL-padded JSON, then Base64). The one game it
 * knows is GAME_KEY; every other call must carry its game id and a sign made with its API secret
 * (md5(fields + md5(apisecret + tid))). Passwords come RSA encrypted with the public half of
 * password_key.txt. A passport (phone) signs in with an SMS code, then owns game accounts; a quick
 * registered game account signs in with its name and password. An SMS code is made at random for
 * each phone and is good for one check; a test reads it from /__test/state ("taldedor.codes").
 * Flags: td_apisecret (the game's secret; empty for the default), td_init.KEY (a value of the init
 * reply: auto_login, fast_reg, w_red_envelopes, logo_pic, or a tip array as "a,b"), and
 * td_passport.PHONE=PASSWORD (a passport that already exists with that password).
 */
final class AccountSdkEndpoints {

    static final String GAME_KEY = "demo-game-key";
    static final String GAME_ID = "1001";
    static final String API_SECRET = "c5b1e0d97a3f4e26";
    private static final byte[] AES_KEY = "sEhXP3qiY4kzBvB0".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] AES_IV = "iB8wlFtPV57xjlDG".getBytes(StandardCharsets.US_ASCII);

    static final Map<String, Map<String, Object>> passports = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    /** Plain passwords by passport or account name; not shown in the state. */
    static final Map<String, String> passwords = new LinkedHashMap<>();
    /** The long password handed out for silent sign-in, by the name it signs in with. */
    private static final Map<String, String> relogin = new LinkedHashMap<>();
    static final Map<String, String> codes = new LinkedHashMap<>();
    static final Map<String, String> codeTypes = new LinkedHashMap<>();
    /** smstype:ticket of a checked code, by phone, until registration or reset uses it. */
    private static final Map<String, String> verified = new LinkedHashMap<>();
    private static final List<String> deleted = new ArrayList<>();
    private static final List<Map<String, String>> behaviours = new ArrayList<>();
    private static Map<String, Object> lastInit;
    private static final SecureRandom random = new SecureRandom();
    private static int ids = 50000;
    private static PrivateKey passwordKey;

    private AccountSdkEndpoints() {
    }

    static Object state() {
        return map("init", lastInit, "passports", passports, "accounts", accounts, "codes", codes,
                "deleted", deleted, "behaviours", behaviours);
    }

    /** The encoded answer for one of these paths, or null when the path is not one of them. */
    static Object answer(String path, Map<String, String> p, Map<String, String> flags) {
        if (path.equals("/GameInnerDataCollectApi/dataCollect")) {
            behaviours.add(p);
            return encode(reply(200, "ok", null));
        }
        if (!path.startsWith("/ApiAndroidForSdk/")) return null;
        String name = path.substring("/ApiAndroidForSdk/".length());
        for (Map.Entry<String, String> f : flags.entrySet()) {
            String phone = f.getKey().startsWith("td_passport.") ? f.getKey().substring(12) : null;
            if (phone != null && !f.getValue().isEmpty() && !passports.containsKey(phone)) {
                newPassport(phone);
                passwords.put(phone, f.getValue());
            }
        }
        if (name.equals("init")) return init(p, flags);
        String fields = signedFields(name, p);
        if (fields == null) return null;
        if (!GAME_ID.equals(p.get("gameid"))) return encode(reply(404, "游戏不存在", null));
        String secret = flags.getOrDefault("td_apisecret", "");
        String secret2 = md5((secret.isEmpty() ? API_SECRET : secret) + p.get("tid"));
        if (!md5(fields + secret2).equalsIgnoreCase(String.valueOf(p.get("sign")))) {
            return encode(reply(403, "签名错误", null));
        }
        return encode(signed(name, p));
    }

    /** What the client signs for each endpoint, in its order; null for an endpoint not here. */
    private static String signedFields(String name, Map<String, String> p) {
        switch (name) {
            case "getSmsCode":
            case "accountRegister":
                return p.get("gameid") + p.get("passport");
            case "checkSmsCode":
                return p.get("gameid") + p.get("passport") + p.get("smscode");
            case "mobileRegister":
                return p.get("passport") + "1";
            case "logon":
                return p.get("gameid") + p.get("username");
            case "accountLoginNoPwd":
                return p.get("passport") + p.get("account");
            case "resetPassportNewPwd":
                return decrypt(p.get("new_pwd")) + p.get("is_check_smscode") + p.get("passport");
            case "fastRegiste":
                return p.get("gameid") + p.get("username") + p.get("type");
            case "deleteCache":
                return p.get("username");
            default:
                return null;
        }
    }

    private static Map<String, Object> signed(String name, Map<String, String> p) {
        String phone = p.getOrDefault("passport", "");
        Map<String, Object> passport = passports.get(phone);
        switch (name) {
            case "getSmsCode":
                if (!phone.matches("1[3-9]\\d{9}")) return reply(400, "手机号格式不正确", null);
                if ("2".equals(p.get("smstype")) && passport == null) return reply(404, "手机号未注册", null);
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                codeTypes.put(phone, p.get("smstype"));
                return reply(200, "ok", map("is_pwd_status", passwords.containsKey(phone) ? 1 : 0));
            case "checkSmsCode":
                if (!p.getOrDefault("smscode", "").equals(codes.get(phone))
                        || !p.getOrDefault("smstype", "").equals(codeTypes.get(phone))) {
                    return reply(401, "验证码错误", null);
                }
                codes.remove(phone);
                String ticket = hex(8);
                verified.put(phone, p.get("smstype") + ":" + ticket);
                return reply(200, "ok", map("is_check_smscode", ticket));
            case "mobileRegister":
                if (!useTicket(phone, "1", p.get("is_check_smscode"))) return reply(401, "验证码已失效", null);
                return reply(200, "ok", signIn(passport != null ? passport : newPassport(phone), 1));
            case "resetPassportNewPwd":
                String pwd = decrypt(p.get("new_pwd"));
                if (!useTicket(phone, "2", p.get("is_check_smscode"))) return reply(401, "验证码已失效", null);
                if (pwd.length() < 6) return reply(400, "密码格式不正确", null);
                passwords.put(phone, pwd);
                relogin.remove(phone);
                return reply(200, "ok", null);
            case "logon":
                String user = p.getOrDefault("username", "");
                Map<String, Object> account = passports.containsKey(user) ? passports.get(user) : accounts.get(user);
                String sent = p.getOrDefault("password", "");
                String plain = passwords.get(user);
                if (account == null || !(sent.equals(relogin.get(user)) || plain != null && plain.equals(decrypt(sent)))) {
                    return reply(401, "账号或密码错误", null);
                }
                return reply(200, "ok", signIn(account, passports.containsKey(user) ? 1 : 2));
            case "accountLoginNoPwd":
            case "accountRegister":
                if (passport == null || !passport.get("passport_token").equals(p.get("passport_token"))) {
                    return reply(401, "登录已失效，请重新登录", null);
                }
                Map<String, Object> game = name.equals("accountRegister") ? newAccount("gm" + (++ids), phone)
                        : accounts.get(p.getOrDefault("account", ""));
                if (game == null || !phone.equals(game.get("passport"))) return reply(404, "游戏账号不存在", null);
                return reply(200, "ok", map("token", game.get("token"), "cp_uid", game.get("cp_uid"),
                        "game_account", game.get("username")));
            case "fastRegiste":
                if ("1".equals(p.get("type"))) {
                    return reply(200, "ok", map("username", "td" + (++ids), "password", hex(4)));
                }
                String newName = p.getOrDefault("username", "");
                String newPwd = decrypt(p.get("password"));
                if (!newName.matches("[a-z][a-z0-9]{3,19}") || newPwd == null || newPwd.length() < 6) {
                    return reply(400, "用户名或密码格式不正确", null);
                }
                Map<String, Object> fast = accounts.get(newName);
                if (fast != null && !newPwd.equals(passwords.get(newName))) return reply(1001, "用户名已存在", null);
                if (fast == null) {
                    fast = newAccount(newName, "");
                    passwords.put(newName, newPwd);
                }
                return reply(200, "ok", signIn(fast, 2));
            default: // deleteCache: the name no longer signs in silently
                deleted.add(p.get("username"));
                relogin.remove(p.get("username"));
                return reply(200, "ok", null);
        }
    }

    private static boolean useTicket(String phone, String type, String ticket) {
        if (!(type + ":" + ticket).equals(verified.get(phone))) return false;
        verified.remove(phone);
        return true;
    }

    static Map<String, Object> newPassport(String phone) {
        Map<String, Object> passport = map("passport", phone, "passport_token", hex(16), "cp_uid", String.valueOf(++ids),
                "game_account", new ArrayList<String>());
        passports.put(phone, passport);
        return passport;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> newAccount(String name, String phone) {
        Map<String, Object> account = map("username", name, "passport", phone, "token", hex(16), "cp_uid", String.valueOf(++ids));
        accounts.put(name, account);
        if (passports.containsKey(phone)) ((List<String>) passports.get(phone).get("game_account")).add(name);
        return account;
    }

    /** The signed-in user of logon, mobileRegister and fastRegiste. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> signIn(Map<String, Object> account, int type) {
        String name = (String) account.get(type == 1 ? "passport" : "username");
        List<Map<String, Object>> games = new ArrayList<>();
        for (String game : type == 1 ? (List<String>) account.get("game_account") : new ArrayList<String>()) {
            games.add(map("account", game));
        }
        Map<String, Object> user = map("password", relogin.computeIfAbsent(name, k -> hex(16)), "account_type", type,
                type == 1 ? "passport_token" : "token", account.get(type == 1 ? "passport_token" : "token"),
                "id_verify_show", false, "cp_uid", account.get("cp_uid"), "passport", account.get("passport"),
                "username", name, "AntiIndulgence", false, "Immaturity", false, "id_info", map("is_verify", false),
                "have_pay_pwd", 0, "game_account", games);
        user.putAll(AccountCenterEndpoints.identity(name)); // the real-name state kept by the user centre's endpoints
        return user;
    }

    /** init: unsigned; the game's id, the secret its calls are signed with, and its switches. */
    private static Object init(Map<String, String> p, Map<String, String> flags) {
        if (!GAME_KEY.equals(p.get("gamekey"))) return aes(reply(404, "游戏不存在", null));
        String secret = flags.getOrDefault("td_apisecret", "");
        Map<String, Object> tip = map();
        for (String key : new String[]{"use_bind_idcard_verify", "use_bind_phone", "use_fcm", "use_perfect_info"}) {
            tip.put(key, Arrays.asList(flag(flags, key, "*,*").split(",")));
        }
        lastInit = map("apisecret", secret.isEmpty() ? API_SECRET : secret, "gameid", GAME_ID,
                "auto_login", flag(flags, "auto_login", "0"), "reg_open", true, "fast_reg", flag(flags, "fast_reg", "1"),
                "w_red_envelopes", flag(flags, "w_red_envelopes", "1"),
                "logo_pic", flag(flags, "logo_pic", "https://api.sdk.example/images/logo.png"), "tip", tip);
        return aes(reply(200, "ok", lastInit));
    }

    private static String flag(Map<String, String> flags, String key, String fallback) {
        String value = flags.get("td_init." + key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    static Map<String, Object> reply(int ack, String msg, Object data) {
        Map<String, Object> reply = map("ack", ack, "msg", msg);
        if (data != null) reply.put("data", data);
        return reply;
    }

    /** Base64 of the JSON: what SdkUtil.decode takes. */
    static byte[] encode(Object reply) {
        return Base64.getEncoder().encode(new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** AES-128/CBC of the JSON padded with NULs to whole blocks, then Base64: what the init request takes. */
    private static byte[] aes(Object reply) {
        try {
            byte[] json = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(AES_IV));
            return Base64.getEncoder().encode(cipher.doFinal(Arrays.copyOf(json, (json.length + 15) / 16 * 16)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The password the client encrypted, or null when it is not one. */
    static String decrypt(String base64) {
        try {
            if (passwordKey == null) {
                byte[] der = Base64.getDecoder().decode(new String(Files.readAllBytes(Paths.get("stubs/standin/password_key.txt")),
                        StandardCharsets.US_ASCII).trim());
                passwordKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, passwordKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
