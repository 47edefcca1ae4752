/*
 * Drives the account SDK after sign-in through Robolectric, against the StandIn backend whose
 * flags each test sets first and whose kept state (accounts, orders, request log) the assertions
 * read back. Each test starts the game, signs in, and then works the SDK's reminders, payment
 * page, user centre, account manager, order reports and app check as a player would. Screens are
 * found as they appear on the main looper, and taps go through helpers that run the looper after
 * each tap. Flags are reset before and after every test, so no test depends on another's order or
 * leftovers.
 */
package com.taldedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldedor.framework.utils.MD5Util;
import com.taldedor.sdk.activity.PCenterActivity;
import com.taldedor.sdk.activity.UserCenterActivity;
import com.taldedor.sdk.adapter.RedDetailListAdatper;
import com.taldedor.sdk.entity.Account;
import com.taldedor.sdk.entity.PayInfo;
import com.taldedor.sdk.entity.RoleInfo;
import com.taldedor.sdk.entity.SDKUser;
import com.taldedor.sdk.manager.DialogHelper;
import com.taldedor.sdk.manager.LoginManager;
import com.taldedor.sdk.manager.UserManager;
import com.taldedor.sdk.open.PYWPlatform;
import com.taldedor.sdk.ui.dialog.BindphoneDialog;
import com.taldedor.sdk.ui.dialog.CacheLoginDialog;
import com.taldedor.sdk.ui.dialog.FillTipsDialog;
import com.taldedor.sdk.ui.dialog.LogoutDialog;
import com.taldedor.sdk.ui.dialog.NormalTipsDialog;
import com.taldedor.sdk.ui.dialog.RealnameAuthDialog;
import com.taldedor.sdk.ui.dialog.RegisterDialog;
import com.taldedor.sdk.ui.dialog.SmsDialog;
import com.taldedor.sdk.ui.dialog.UnauthEndDialog;
import com.taldedor.sdk.utils.ApkChecker;
import com.taldedor.sdk.utils.AppUtil;
import com.taldedor.sdk.utils.ToutiaoUpload;
import com.torlenor.huawei.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.StandIn;

/** The account SDK after sign-in, as a game runs it: reminders, the payment page, the user centre, order reports. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest extends AccountSdkGame {

    /**
     * Sets every flag these tests use to an empty value, so a flag one test set does not reach the
     * next.
     */
    private static final String DEFAULTS = "td_apisecret=&td_init.auto_login=&td_init.fast_reg=&td_init.w_red_envelopes="
            + "&td_init.use_fcm=&td_init.use_bind_idcard_verify=&td_init.use_bind_phone=&td_init.use_perfect_info=";

    @Before
    public void defaults() throws Exception {
        // Of all the flags, only auto login is turned on, so signIn can enter the game without any
        // screen.
        StandIn.set("td_init.auto_login=1&" + DEFAULTS); // the form keeps the first of a name
        UserManager.getInstance().setChangeAccount(false);
        DialogHelper.getInstance().updatePayTime(-1); // a game process that has not paid yet
    }

    @After
    @Override
    public void closeScreens() throws Exception {
        // Clears the flags after the test as well as before it, then runs the base class's
        // cleanup, and tears down the ToutiaoUpload singleton last.
        StandIn.set(DEFAULTS);
        super.closeScreens();
        ToutiaoUpload.getInstance().destory();
    }

    @Test
    public void remindersAfterSignIn() throws Exception {
        // Each reminder value has an after-sign-in slot and an after-payment slot; 0 in the first
        // slot asks for the reminder as soon as sign-in ends, as 2 in reminderTimingRules means
        // two minutes.
        start("td_init.use_bind_idcard_verify=0,*&td_init.use_bind_phone=0,*&td_init.use_perfect_info=0,*");
        signIn();
        RealnameAuthDialog realName = shown(RealnameAuthDialog.class);
        type(realName, R.id.pyw_et_name, "张三");
        type(realName, R.id.pyw_et_sms, "110105201501010018");
        click(realName, R.id.pyw_btn_exit_ensure);
        // The first ID number is refused, and the tips line on the same dialog says so, which
        // shows that the check ran and failed.
        StandIn.waitFor(() -> "身份证号码不正确".equals(text(realName, R.id.pyw_tv_tips)));
        // Cancelling is checked with StandIn.assertExits; the dialog is still used afterwards,
        // since the next lines type into it again.
        StandIn.assertExits(() -> click(realName, R.id.pyw_btn_exit_cancel));
        type(realName, R.id.pyw_et_sms, "110105201501010017"); // a child's number
        click(realName, R.id.pyw_btn_exit_ensure);
        // Because shown waits, this also proves the real-name dialog hands over to this one, and
        // the next line checks it has closed.
        UnauthEndDialog end = shown(UnauthEndDialog.class); // a minor under anti-indulgence
        assertFalse(realName.isShowing());
        click(end, R.id.pyw_btn_exit_ensure);
        toast("防沉迷中");
        StandIn.assertExits(() -> click(end, R.id.pyw_btn_exit_cancel));

        // The reminders come one after another: real name, then bind phone, then fill-in tips,
        // each shown only once the one before is dealt with.
        BindphoneDialog bind = shown(BindphoneDialog.class);
        // The gift's name comes from the backend, so the test waits for it before binding.
        StandIn.waitFor(() -> "绑定手机礼包".equals(text(bind, R.id.pyw_tv_gift_name)));
        bindPhone(bind, "13900139001");
        assertEquals(View.VISIBLE, bind.findViewById(R.id.pyw_layout_gift).getVisibility());
        click(bind, R.id.pyw_btn_getgift);
        // The gift code the backend keeps for this account must be what the getgift tap put on the
        // clipboard.
        String gift = centre().getAsJsonObject(UserManager.getInstance().getCurrentUserForSDK().getUserName()).get("gift_code").getAsString();
        assertEquals(gift, clipboard());
        assertEquals("礼包码已复制\n请前往游戏福利大厅使用", text(shown(NormalTipsDialog.class), R.id.pyw_iv_click_web));

        click(shown(FillTipsDialog.class), R.id.pyw_btn_exit_ensure);
        // Confirming the fill-in tips sends the player to the user centre; only the started Intent
        // is checked, and the Activity is not built.
        assertEquals(UserCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentPageMakesTheOrderAndLoadsItsPage() throws Exception {
        start("");
        SDKUser user = signIn();
        // A 30 here shows as 30.00 in the amount line below.
        ActivityController<PCenterActivity> pay = payPage(30);
        PCenterActivity page = pay.get();
        toast("decode err"); // the payment apps' URL markers stay hidden
        // The account name is masked with the same AppUtil call the page uses.
        assertEquals("游戏账号：" + AppUtil.replaceStringWithAsterisk(user.getUserName(), 3, 4), text(page, R.id.pywx_tv_phone));
        assertEquals("充值金额：30.00", text(page, R.id.pyw_tv_money));
        // The wechat tick is the method chosen when nothing was chosen before.
        assertEquals(View.VISIBLE, page.findViewById(R.id.pyw_iv_choice_wechat).getVisibility());
        click(page, R.id.pyw_layout_ali);
        JsonObject order = confirm(page);
        // With the ali row chosen, the backend records pay method "3" and the amount as given.
        assertEquals("3", order.get("pay_method").getAsString());
        assertEquals(30, order.get("amount").getAsInt());
        // mWebView is set only after the order reply arrives, so the test waits for it before
        // reading it.
        StandIn.waitFor(() -> field(page, "mWebView") != null);
        WebView web = (WebView) field(page, "mWebView");
        assertEquals("https://apisdk.gamesdk.example/pay/order/" + order.get("orderid").getAsString(), shadowOf(web).getLastLoadedUrl());
        // with the marker hidden, the page's hand-over to the payment app is not recognised
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067"));
        // No payment app was started, which agrees with the false from shouldOverrideUrlLoading.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The first page is run through to destroy before a second opens, so the second page reads
        // the method the first one left.
        pay.pause().stop().destroy();
        assertEquals(View.VISIBLE, payPage(6).get().findViewById(R.id.pyw_iv_choice_ali).getVisibility()); // the method is kept
    }

    @Test
    public void userCentreShowsTheBalanceAndOpensEachPage() throws Exception {
        start("");
        String name = signIn().getUserName();
        // The role must be set before the user centre opens; its level 12 decides which red packs
        // can be claimed below.
        UserManager.getInstance().setCurrentRole(role());
        PYWPlatform.openUsercenter(activity);
        UserCenterActivity uc = open(UserCenterActivity.class).get();
        StandIn.waitFor(() -> "￥0.00元".equals(text(uc, R.id.pyw_tv_money_num)));
        assertTrue(uc.findViewById(R.id.pyw_btn_bind).isEnabled());

        click(uc, R.id.pyw_view_item0); // bind phone
        bindPhone(uc, "13900139002");
        // Binding stores the phone as the account's passport in the backend state.
        assertEquals("13900139002", state().getAsJsonObject("accounts").getAsJsonObject(name).get("passport").getAsString());
        click(uc, R.id.pyw_view_item1); // set password, now that a phone is bound
        click(uc, R.id.pyw_btn_sms);
        type(uc, R.id.pyw_et_phone, "newpass7");
        // The code for the password page is read the same way as for binding; code waits only
        // until some code exists for the phone.
        type(uc, R.id.pyw_et_sms, code("13900139002"));
        click(uc, R.id.pyw_btn_ensure);
        toast("设置完成");
        click(uc, R.id.pyw_view_item2); // real name
        // The real-name and ali pages reuse the pyw_et_phone and pyw_et_sms fields for a name and
        // a second value.
        type(uc, R.id.pyw_et_phone, "李四");
        type(uc, R.id.pyw_et_sms, "11010519491231002X");
        click(uc, R.id.pyw_btn_ensure);
        StandIn.waitFor(() -> uc.findViewById(R.id.pyw_layout_authed).getVisibility() == View.VISIBLE);
        click(uc, R.id.pyw_btn_bind); // Alipay
        type(uc, R.id.pyw_et_phone, "李四");
        type(uc, R.id.pyw_et_sms, "lisi@example.com");
        click(uc, R.id.pyw_btn_ensure);
        // Once an account is bound, its text is shown and the bind button is turned off, so it
        // cannot be bound twice.
        StandIn.waitFor(() -> "lisi@example.com".equals(text(uc, R.id.pyw_tv_bindali)) && !uc.findViewById(R.id.pyw_btn_bind).isEnabled());
        click(uc, R.id.pyw_view_item3); // contact
        StandIn.waitFor(() -> "QQ: 800000000".equals(text(uc, R.id.pyw_tv_qq)));
        click(uc, R.id.pyw_btn_contact);
        // Only the start of the data string is fixed; whatever follows the trailing & is not
        // checked.
        assertTrue(shadowOf(uc).getNextStartedActivity().getDataString().startsWith("mqqwpa://im/chat?chat_type=crm&uin=800000000&"));

        click(uc, R.id.pyw_tv_redpack_enter);
        ListView list = uc.findViewById(R.id.pyw_layout_list);
        // The pack list loads from the backend, so the test waits for an adapter holding both
        // packs.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("12级 S1", text(uc, R.id.pyw_tv_role));
        pick(list, 0); // the level-10 pack; the role is level 12
        // Claiming the level-10 pack moves the balance from 0.00 to 2.00.
        StandIn.waitFor(() -> "￥2.00元".equals(text(uc, R.id.pyw_tv_money_num)));
        click(uc, R.id.pyw_tv_pack_detail);
        // The detail view swaps the same ListView's adapter for a RedDetailListAdatper with one
        // row, the claim just made.
        StandIn.waitFor(() -> list.getAdapter() instanceof RedDetailListAdatper && list.getAdapter().getCount() == 1);
        click(uc, R.id.pyw_btn_rule);
        assertEquals("等级红包", text(shown(NormalTipsDialog.class), R.id.pywx_tv_tittle));
        click(uc, R.id.pyw_btn_share);
        // The share link carries the account name, so the expected string is built from it.
        assertEquals("https://api.sdk.example/share/1001?from=" + name, clipboard());
        click(uc, R.id.pyw_btn_exchange); // cash
        click(uc, R.id.pyw_tv_item0);
        click(uc, R.id.pyw_btn_ensure);
        toast("兑换成功");
        JsonObject mine = centre().getAsJsonObject(name);
        // Exchanging the whole 2.00 leaves a cash record of 2 and a backend amount of 0.
        assertEquals("2", mine.getAsJsonArray("cash").get(0).getAsJsonObject().get("money").getAsString());
        assertEquals(0, mine.get("amount").getAsInt());

        click(uc, R.id.pyw_btn_change_account);
        click(shown(LogoutDialog.class), R.id.pyw_btn_logout_ensure);
        // Changing account finishes the user centre and shows the cached-login dialog with the
        // same account.
        assertTrue(uc.isFinishing());
        assertEquals(name, text(shown(CacheLoginDialog.class), R.id.pywx_tv_user_name));
    }

    @Test
    public void accountManagerAddsAGameAccountAndSwitchesToIt() throws Exception {
        // With auto login off, login shows the register screen instead of entering silently.
        start("td_init.auto_login=0");
        LoginManager.getInstance().login(activity);
        RegisterDialog register = shown(RegisterDialog.class);
        type(register, R.id.pywx_et_login_account, "13900139003");
        click(register, R.id.pywx_btn_entergame);
        SmsDialog sms = shown(SmsDialog.class);
        // The agreement is ticked first; typing the SMS code then starts sign-in with no further
        // tap.
        click(sms, R.id.pywx_img_dagou);
        type(sms, R.id.pywx_tv_sms, code("13900139003"));
        // The sign-in event is removed, so the later contains(1) can only be met by the switch's
        // own sign-in.
        StandIn.waitFor(() -> events.remove((Integer) 1));
        PYWPlatform.openUsercenter(activity);
        UserCenterActivity uc = open(UserCenterActivity.class).get();
        click(uc, R.id.pyw_view_item0);
        AdapterView<?> grid = uc.findViewById(R.id.pyw_view_grid);
        // Position 1 is the add cell here, because the passport has a single game account.
        StandIn.waitFor(() -> grid.getAdapter().getCount() == 2); // the passport's game account and the add cell
        pick(grid, 1);
        assertEquals("添加游戏账号", text(uc, R.id.pyw_btn_ensure));
        click(uc, R.id.pyw_btn_ensure);
        // After the add, the grid has three cells and the new account sits at position 1, ahead of
        // the add cell.
        StandIn.waitFor(() -> grid.getAdapter().getCount() == 3);
        String added = ((Account) grid.getAdapter().getItem(1)).getUsername();
        pick(grid, 1);
        assertEquals("登录此账号", text(uc, R.id.pyw_btn_ensure));
        click(uc, R.id.pyw_btn_ensure);
        click(shown(LogoutDialog.class), R.id.pyw_btn_logout_ensure);
        click(shown(CacheLoginDialog.class), R.id.pywx_btn_entergame);
        StandIn.waitFor(() -> events.contains(1));
        // The account that entered the game is the one added, not the passport's first account.
        assertEquals(added, ((SDKUser) last.getSerializable("sdk_extra_user")).getUserName());
    }

    @Test
    public void paidOrdersAreReportedAndTheAppCheckPasses() throws Exception {
        start("");
        signIn();
        String unpaid = order(6);
        String paid = order(12);
        // Only the second order is marked as paid in the backend.
        StandIn.set("td_paid." + paid + "=1");
        ToutiaoUpload.getInstance().doUpload(unpaid);
        ToutiaoUpload.getInstance().doUpload(paid);
        Thread.sleep(15000); // the first check comes 15 s on
        // The paid order is reported in activateLog together with its amount, 12.
        StandIn.waitFor(() -> requests("activateLog").contains("\"orderid\":\"" + paid + "\",\"uploadToClient_pay\":12"));
        assertTrue(requests("chkorder").contains("orderid=" + unpaid));
        // The unpaid order was checked with chkorder but never reported.
        assertFalse(requests("activateLog").contains(unpaid));

        LinkedBlockingQueue<String> result = new LinkedBlockingQueue<>();
        // The result is sent through a queue because the callback may run on another thread.
        new ApkChecker(activity, (accept, code) -> result.add(accept + "/" + code)).startCheck();
        // poll gives null if no answer comes within 10 s, and the assertion then fails.
        assertEquals("true/0", result.poll(10, TimeUnit.SECONDS)); // the hidden package names match nothing
    }

    @Test
    public void reminderTimingRules() throws Exception {
        // bind phone 2 minutes after sign-in; fill-in tips once a day, a minute after a payment; real name never
        start("td_init.use_bind_phone=2,*&td_init.use_perfect_info=%23,1");
        signIn();
        // At 119 s the two-minute delay has not passed; two more seconds take it to 121 s, past
        // 120.
        idle(Duration.ofSeconds(119));
        assertEquals(0, showing(BindphoneDialog.class));
        idle(Duration.ofSeconds(2));
        shown(BindphoneDialog.class).dismiss();
        assertEquals(0, showing(FillTipsDialog.class)); // none before a payment
        // Opening and closing the payment page is what counts as a payment here.
        payPage(6).pause().stop().destroy();
        // The 1 in the after-payment slot is a minute, so 61 s passes it, and the # in the first
        // slot leaves out the after-sign-in tips.
        idle(Duration.ofSeconds(61));
        shown(FillTipsDialog.class).dismiss();
        // The second payment on the same day, with five minutes of looper time, brings no second
        // tips dialog.
        payPage(6).pause().stop().destroy();
        idle(Duration.ofMinutes(5));
        assertEquals(0, showing(FillTipsDialog.class)); // not twice on one day
        // The real-name flag is left empty here, and the dialog never shows.
        assertEquals(0, showing(RealnameAuthDialog.class));
    }

    @Test
    public void refusedCallsShowTheBackendsMessage() throws Exception {
        start("");
        signIn();
        UserManager.getInstance().setCurrentRole(role());
        PYWPlatform.openUsercenter(activity);
        UserCenterActivity uc = open(UserCenterActivity.class).get();
        click(uc, R.id.pyw_btn_exchange);
        // The second cash option is more than the 0.00 balance, so the backend refuses the
        // exchange.
        click(uc, R.id.pyw_tv_item1);
        click(uc, R.id.pyw_btn_ensure);
        toast("余额不足");
        click(uc, R.id.pyw_view_item0);
        type(uc, R.id.pyw_et_phone, "13900139004");
        type(uc, R.id.pyw_et_sms, "123456"); // no code was sent
        click(uc, R.id.pyw_btn_ensure);
        toast("验证码错误");
        StandIn.set("td_apisecret=rotated-secret"); // calls signed with the secret init gave are refused
        PCenterActivity page = payPage(6).get();
        click(page, R.id.pyw_btn_ensure);
        // The signature error closes the payment page.
        toast("签名错误");
        assertTrue(page.isFinishing());
    }

    /** The game's start with the flags set first (none when empty). */
    private void start(String flags) throws Exception {
        // An empty string sets nothing, so only the flags from @Before apply.
        if (!flags.isEmpty()) StandIn.set(flags);
        start();
    }

    /** The device's id, which the SDK reads when it starts. */
    @Override
    void beforeInit() {
        // This is written before init because the SDK reads the device id when it starts.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c0d11e3b7a5"); // a device's id
    }

    /** With auto login on, a quick-registered game account enters the game. */
    private SDKUser signIn() throws Exception {
        LoginManager.getInstance().login(activity);
        // The cast makes remove(Object) take out the value 1 rather than the element at index 1.
        // Removing it means a later wait for event 1 needs a new sign-in.
        StandIn.waitFor(() -> events.remove((Integer) 1));
        // last holds the data of the newest event, which here is the sign-in.
        return (SDKUser) last.getSerializable("sdk_extra_user");
    }

    private static RoleInfo role() {
        RoleInfo role = new RoleInfo();
        role.roleId = "r1";
        role.roleName = "Hero";
        role.roleLevel = "12";
        role.sever = "S1";
        return role;
    }

    /**
     * startPCenter starts the page through the game's Activity; open then takes that Intent and
     * builds the page from it.
     */
    private ActivityController<PCenterActivity> payPage(int amount) {
        PCenterActivity.startPCenter(new PayInfo(amount), activity);
        return open(PCenterActivity.class);
    }

    /** Confirms the payment page; gives the order the backend made. */
    private static JsonObject confirm(PCenterActivity page) throws Exception {
        // The order count is taken before the tap, so the wait ends only when the backend has made
        // a new order.
        int before = orders().size();
        click(page, R.id.pyw_btn_ensure);
        StandIn.waitFor(() -> orders().size() > before);
        // Gson's JsonObject keeps keys in insertion order, so the last key is the order just made.
        List<String> ids = new ArrayList<>(orders().keySet());
        return orders().getAsJsonObject(ids.get(ids.size() - 1));
    }

    private String order(int amount) throws Exception {
        ActivityController<PCenterActivity> pay = payPage(amount);
        String id = confirm(pay.get()).get("orderid").getAsString();
        // The page is destroyed right after its order is made, so each call leaves no page behind.
        pay.pause().stop().destroy();
        return id;
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        // getNextStartedActivity takes the Intent off the queue, so each open needs a start of its
        // own.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The page is built from the Intent the SDK sent, so its extras reach it, and setup runs
        // it through to resume.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Binds the phone on the screen (dialog or user centre) with the SMS code the backend sends it. */
    private static void bindPhone(Object on, String phone) throws Exception {
        // The dialog and the user centre use the same ids for these fields, so one helper serves
        // both.
        type(on, R.id.pyw_et_phone, phone);
        click(on, R.id.pyw_btn_sms);
        type(on, R.id.pyw_et_sms, code(phone));
        click(on, R.id.pyw_btn_ensure);
        toast("绑定成功");
    }

    private static JsonObject centre() {
        // The backend's centre part keeps per-account data keyed by account name, such as gift
        // codes, cash records and amount.
        return StandIn.state().getAsJsonObject("center").getAsJsonObject("accounts");
    }

    private static JsonObject orders() {
        // Orders are keyed by order id.
        return StandIn.state().getAsJsonObject("center").getAsJsonObject("orders");
    }

    /** The requests the stand-in took whose path has the word, one a line. */
    private static String requests(String word) {
        // Matching lines are joined with newlines, and callers check the result with contains.
        StringBuilder sb = new StringBuilder();
        for (JsonElement r : StandIn.state().getAsJsonArray("requests")) {
            if (r.getAsString().contains(word)) sb.append(r.getAsString()).append('\n');
        }
        return sb.toString();
    }

    private String clipboard() {
        // Reads the first item of the primary clip, which is where the copy taps put their text.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void idle(Duration time) {
        // Moves the main looper's clock ahead by the given time and runs what falls due, so
        // minute-long delays pass at once.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void pick(AdapterView<?> list, int position) {
        // The row view is built fresh from the adapter, and its position is also passed as the row
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        StandIn.idle();
    }

    /** Taps the view with the id on the dialog or Activity, then runs what is due on the main looper. */
    private static void click(Object on, int id) {
        // This runs the main looper after the tap, which is why most checks can read the result
        // right away.
        view(on, id).performClick();
        StandIn.idle();
    }

    @Test
    public void leavingTheBindPageWhileItsGiftLoadsDoesNotCrash() throws Exception {
        start("");
        signIn();
        // The icon is cached under the MD5 of its URL; deleting the file makes the page download
        // it again.
        File icon = new File(activity.getCacheDir(), MD5Util.getMd5("https://api.sdk.example/images/gift.png"));
        icon.delete();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on any thread are collected here, so one from the background load fails the test
        // instead of ending it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            PYWPlatform.openUsercenter(activity);
            UserCenterActivity uc = open(UserCenterActivity.class).get();
            // The tap runs without idling, and the fragment transaction is then committed
            // directly, so the bind page exists before the user leaves it.
            view(uc, R.id.pyw_view_item0).performClick(); // bind phone, whose gift info and icon load
            uc.getSupportFragmentManager().executePendingTransactions();
            click(uc, R.id.pyw_view_item2); // the user leaves it at once, for the real-name page
            // The wait ends on whichever comes first: a crash, or the icon file being saved.
            StandIn.waitFor(() -> !crashes.isEmpty() || icon.exists());
            Thread.sleep(500); // the icon is saved, then handed to the page
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // The earlier handler is put back even when the test fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void tappingAClaimDetailClaimsNoPack() throws Exception {
        start("");
        String name = signIn().getUserName();
        RoleInfo role = role();
        // At level 35, both the level-10 and the level-30 packs can be claimed.
        role.roleLevel = "35";
        UserManager.getInstance().setCurrentRole(role);
        PYWPlatform.openUsercenter(activity);
        UserCenterActivity uc = open(UserCenterActivity.class).get();
        click(uc, R.id.pyw_tv_redpack_enter);
        ListView list = uc.findViewById(R.id.pyw_layout_list);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        pick(list, 1); // the level-30 pack
        StandIn.waitFor(() -> "￥5.00元".equals(text(uc, R.id.pyw_tv_money_num)));
        click(uc, R.id.pyw_tv_pack_detail);
        StandIn.waitFor(() -> list.getAdapter() instanceof RedDetailListAdatper && list.getAdapter().getCount() == 1);
        pick(list, 0); // its detail row
        // The pause and the idle leave time for any claim the tap might start to reach the
        // backend.
        Thread.sleep(1000);
        StandIn.idle();
        // The backend keeps the amount in hundredths of the shown balance: 500 matches the 5.00
        // from the level-30 pack alone.
        assertEquals(500, centre().getAsJsonObject(name).get("amount").getAsInt()); // the level-10 pack is still there to claim
    }
}
