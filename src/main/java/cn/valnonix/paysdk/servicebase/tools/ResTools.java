/*
 * Gathers the shared values the SDK uses to build views in code: layout-size shortcuts, fixed view
 * IDs, text sizes, parsed colours and pixel sizes converted from dp. The colour, dp and drawable
 * fields are not compile-time constants. They are computed once, in declaration order, when the
 * interface is first initialized, so the dp fields reflect the display metrics at that moment. The
 * two static methods read those metrics through Resources.getSystem() on each call, so they need
 * no Context.
 */
package cn.valnonix.paysdk.servicebase.tools;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;

import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;

public interface ResTools {

    /**
     * FILL_PARENT is the older name for MATCH_PARENT and has the same value, so MP fills the
     * parent; WC sizes a view to its content.
     */
    int MP = ViewGroup.LayoutParams.FILL_PARENT;             //占据父容器
    int WC = ViewGroup.LayoutParams.WRAP_CONTENT;            //内容自适应

    //以下id取值是需注意不要超出越界！
    int ID_LOGIN_PHONE_BG = 0x20000001;
    /**
     * IDs are written in hex but counted like decimal: 0x20000010 follows 0x20000009, so each A–F
     * gap stays unused. All values are positive and well below the 0x7F range that aapt assigns to
     * app resources.
     */
    int ID_TAB_TEXT = 0x20000002;
    /**
     * Tab icon, description and number each open their own 0x321, 0x322 and 0x323 range, apart
     * from the 0x2000 block.
     */
    int ID_TAB_ICON = 0x32100001;
    int ID_TAB_NUM = 0x32300001;
    int ID_TAB_DESC = 0x32200001;
    int ID_TAB_LINE_BELOW = 0x20000004;
    int ID_TAB_LINE = 0x20000003;
    int ID_TAB_GRID_VIEW = 0x20000005;

    int ID_TOP = 0x31000001;
    int ID_BOTTOM = 0x32000001;

    int ID_TAB_LOGIN_LOGO = 0x20000006;
    int ID_TAB_ACCOUNT_LOGIN_LOGO = 0x20000007;
    int ID_EDIT_TEXT_QUICK_REGISTER_PWD = 0x20000008;
    int ID_EDIT_TEXT_ACCOUNT_LOGIN_ACCOUNT = 0x20000009;

    int ID_EDIT_TEXT_ACCOUNT_LOGIN_PWD = 0x20000010;
    int ID_IV_ACCOUNT_LOGIN_CHECK = 0x20000011;

    int ID_REAL_NAME_AUTHENTICATION_TITLE = 0x20000012;  //实名认证窗口左上角标题
    int ID_REAL_NAME_AUTHENTICATION_CONFIRM = 0x20000018;
    int ID_REAL_NAME_AUTHENTICATION_DESC = 0x20000013;
    int ID_REAL_NAME_AUTHENTICATION_ID_CARD_TITLE = 0x20000015;  //实名认证窗口‘身份证验证’
    int ID_REAL_NAME_AUTHENTICATION_ET_NAME = 0x20000016;
    int ID_REAL_NAME_AUTHENTICATION_ET_ID = 0x20000017;
    int ID_REAL_NAME_AUTHENTICATION_TIPS = 0x20000014;
    int ID_REAL_NAME_AUTHENTICATION_LINE = 0x20000019;


    int ID_ADD_ACCOUNT_TITLE = 0x20000060;
    int ID_ADD_ACCOUNT_ET = 0x20000061;

    int ID_PHONE_LOGIN_LOGO = 0x20000020;
    int ID_PHONE_LOGIN_MOBILE = 0x20000021;
    int ID_PHONE_LOGIN_VER_CODE = 0x20000022;
    int ID_PHONE_LOGIN_VER_CODE_BTN = 0x20000023;
    int ID_PHONE_LOGIN_VER_CONFIRM = 0x20000024;
    int ID_PHONE_LIST_LOGIN = 0x20000025;

    int ID_TOP_0 = 0x20000026;
    int ID_TOP_1 = 0x20000027;
    int ID_TOP_2 = 0x20000028;
    int ID_TOP_3 = 0x20000029;

    int ID_BOTTOM0 = 0x20000030;
    int ID_BOTTOM1 = 0x20000031;
    int ID_BOTTOM2 = 0x20000032;
    int ID_BOTTOM3 = 0x20000033;

    int ID_TAB_TITLE_LINE = 0x20000034;
    int ID_TAB_LL = 0x20000035;

    int ID_INFO_SET_BG_ARROW_RIGHT = 0x20000036;

    int ID_FORGET_PWD_TITLE = 0x20000037;
    int ID_FORGET_PWD_PHONE = 0x20000038;
    int ID_FORGET_PWD_INPUT_PWD = 0x20000039;
    int ID_FORGET_PWD_INPUT_AGAIN = 0x20000040;
    int ID_FORGET_PWD_VER_CODE_LINE_UP = 0x20000041;
    int ID_FORGET_PWD_VER_CODE_ET = 0x20000042;
    int ID_FORGET_PWD_VER_CODE_TV = 0x20000043;
    int ID_FORGET_PWD_VER_CODE_LINE_DOWN = 0x20000044;

    /**
     * ID_MAIN_EMPTY_RIGHT and ID_MAIN_NAME hold the same value, so in one view tree a findViewById
     * with either returns only one of the two views.
     */
    int ID_MAIN_EMPTY_RIGHT = 0x20000048;
    int ID_MAIN_NAME = 0x20000048;
    int ID_MAIN_CHILD_ACCOUNT = 0x20000049;
    int ID_MAIN_BG_TOP = 0x20000047;
    int ID_MAIN_FL_CONTENT = 0x20000045;
    int ID_MAIN_FL_LEFT = 0x20000046;

    int ID_MAIN_TOP_BG = 0x20000050;
    int ID_MAIN_MENU = 0x20000051;

    int ID_CHILD_ACCOUNT_BG = 0x20000052;
    int ID_CHILD_ACCOUNT_DESC = 0x20000053;
    int ID_CHILD_ACCOUNT_DEL = 0x20000054;
    int ID_CHILD_ACCOUNT_LAST_LOGIN = 0x20000055;

    int ID_CHILD_ACCOUNT_TITLE = 0x20000056;
    int ID_CHILD_ACCOUNT_ADD = 0x20000057;
    int ID_CHILD_ENTER_GAME = 0x20000058;

    int ID_BIND_MOBILE_ET = 0x20000070;
    int ID_BIND_MOBILE_VER_CODE_ET = 0x20000071;
    int ID_BIND_MOBILE_VER_CODE_TV = 0x20000072;
    int ID_BIND_MOBILE_SUCCESS_TV = 0x20000073;

    int ID_EXPLAIN_TEXT = 0x20000059;

    int ID_OPERATOR_DESC = 0x20000062;
    int ID_OPERATOR_ET_VER_CODE = 0x20000063;
    int ID_OPERATOR_LINE = 0x20000064;
    int ID_REGISTER_TIPS_DESC = 0x20000065;


    int ID_SETTING_NAME_LEFT = 0x20000066;
    int ID_PHONE_ARROW_RIGHT = 0x20000067;

    int ID_LAYOUT_COMMON_TITLE = 0x20000069;

    int ID_FORGET_PWD_DESC = 0x20000068;

    /**
     * Values here are not in numeric order, and the compiler accepts equal IDs, so search the
     * whole list before choosing a new value.
     */
    int ID_LINE_LOGIN = 0x20000083;
    int ID_LOGIN_ICON_QQ = 0x20000084;
    int ID_LOGIN_ICON_WECHAT = 0x20000085;
    int ID_PAY_TYPE_LL = 0x20000086;

    int ID_REFRESH_DESC = 0x20000074;
    int ID_REFRESH_ICON = 0x20000075;
    int ID_REFRESH_PROGRESS_BAR = 0x20000076;
    int ID_REFRESH_LOAD_DESC = 0x20000077;
    int ID_REFRESH_LOAD_PROGRESS_BAR = 0x20000078;
    int ID_REFRESH_HEADER_CONTENT = 0x20000079;
    int ID_TITLE_LOGIN = 0x20000082;
    int ID_WALLET_TAB = 0x20000081;
    int ID_REFRESH_LOAD_CONTENT = 0x20000080;

    /**
     * 屏幕适配
     */
    static int dp2px(float dp) {
        // With COMPLEX_UNIT_DIP, applyDimension returns dp times the display density as a float,
        // and the cast truncates toward zero. At density 2.75, 1 dp gives 2.75, so 2 px; 0.5 dp
        // gives 1.375, so 1 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics());
    }

    static float px2dp(float px) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results: 100 px at density 3 gives
        // 33.33 + 0.5 = 33.83, so 33, returned as 33.0f. A negative input truncates toward zero
        // instead, so -100 px gives -32.
        return (int) (px / scale + 0.5f);//四舍五入取整
    }

    /**
     * These are raw numbers with no unit conversion, unlike the dp fields; each value equals its
     * suffix.
     */
    int sp0 = 0;
    int sp1 = 1;
    int sp2 = 2;
    int sp3 = 3;
    int sp4 = 4;
    int sp5 = 5;
    int sp6 = 6;
    int sp7 = 7;
    int sp8 = 8;
    int sp9 = 9;
    int sp10 = 10;
    int sp11 = 11;
    int sp12 = 12;
    int sp13 = 13;
    int sp14 = 14;
    int sp15 = 15;
    int sp16 = 16;
    int sp17 = 17;
    int sp18 = 18;
    int sp19 = 19;
    int sp20 = 20;

    /**
     * parseColor reads six digits as an opaque colour (alpha FF) and eight digits as alpha first.
     * A malformed string throws, which would make initialization of the whole interface fail.
     */
    int ColorFFFFFF = Color.parseColor("#FFFFFF");
    int ColorEEEEEE = Color.parseColor("#EEEEEE");

    int Color000000 = Color.parseColor("#000000");
    /**
     * Alpha 00 with all channels zero gives the int 0, fully transparent.
     */
    int ColorTransparent = Color.parseColor("#00000000");

    int Color333333 = Color.parseColor("#333333");
    int Color666666 = Color.parseColor("#666666");
    int Color999999 = Color.parseColor("#999999");
    int ColorEAEAEA = Color.parseColor("#EAEAEA");

    int Color168FED = Color.parseColor("#168FED");
    int Color5FD2DD = Color.parseColor("#5FD2DD");
    int Color1088ED = Color.parseColor("#1088ED");
    int Color31AFEF = Color.parseColor("#31AFEF");
    /**
     * Holds the same value as Color1088ED but is a separate field.
     */
    int ColorLine = Color.parseColor("#1088ED");
    int ColorPoint = Color.parseColor("#DEB875");
    int ColorBall = Color.parseColor("#FF0000");
    int ColorF3F3F3 = Color.parseColor("#F3F3F3");
    /**
     * Alpha 0x77 is 119 of 255, so this is black at about 47% opacity.
     */
    int Color77000000 = Color.parseColor("#77000000");

    int ColorE7F3FD = Color.parseColor("#E7F3FD");
    int ColorCD7F32 = Color.parseColor("#CD7F32");
    int ColorE0CCA8 = Color.parseColor("#E0CCA8");

    /**
     * Index i holds ID_BOTTOM{i}, mapping tab positions 0–3 to IDs; index 4 throws
     * ArrayIndexOutOfBoundsException. The field is final but its elements are not, so a write into
     * either array is seen by every user.
     */
    int[] IDS_TAB_LINE = new int[]{
            ID_BOTTOM0,
            ID_BOTTOM1,
            ID_BOTTOM2,
            ID_BOTTOM3
    };

    int[] IDS_TAB_TITLE = new int[]{
            ID_TOP_0,
            ID_TOP_1,
            ID_TOP_2,
            ID_TOP_3
    };

    /**
     * Each value is converted once and truncated, so small values can shrink or vanish. At density
     * 1.5, dp0_5 is 0.75 and becomes 0 px, and dp1_5 is 2.25 and becomes 2 px.
     */
    int dp0 = dp2px(0);
    int dp0_5 = dp2px(0.5f);
    int dp1 = dp2px(1);
    int dp1_5 = dp2px(1.5f);
    int dp2 = dp2px(2);
    int dp2_5 = dp2px(2.5f);
    int dp3 = dp2px(3);
    int dp3_5 = dp2px(3.5f);
    int dp4 = dp2px(4);
    int dp4_5 = dp2px(4.5f);
    int dp5 = dp2px(5);
    int dp5_5 = dp2px(5.5f);
    int dp6 = dp2px(6);
    int dp6_5 = dp2px(6.5f);
    int dp7 = dp2px(7);
    int dp7_5 = dp2px(7.5f);
    int dp8 = dp2px(8);
    int dp8_5 = dp2px(8.5f);
    int dp9 = dp2px(9);
    int dp9_5 = dp2px(9.5f);
    int dp10 = dp2px(10);
    int dp11 = dp2px(11);
    int dp12 = dp2px(12);
    int dp13 = dp2px(13);
    int dp14 = dp2px(14);
    int dp15 = dp2px(15);
    int dp16 = dp2px(16);
    int dp17 = dp2px(17);
    int dp18 = dp2px(18);
    int dp19 = dp2px(19);
    int dp20 = dp2px(20);
    int dp21 = dp2px(21);
    int dp22 = dp2px(22);
    int dp23 = dp2px(23);
    int dp24 = dp2px(24);
    int dp25 = dp2px(25);
    int dp26 = dp2px(26);
    int dp27 = dp2px(27);
    int dp27_5 = dp2px(27.5f);
    int dp28 = dp2px(28);
    int dp29 = dp2px(29);
    int dp30 = dp2px(30);
    int dp31 = dp2px(31);
    int dp32 = dp2px(32);
    int dp33 = dp2px(33);
    int dp34 = dp2px(34);
    int dp35 = dp2px(35);
    int dp36 = dp2px(36);
    int dp37 = dp2px(37);
    int dp38 = dp2px(38);
    int dp39 = dp2px(39);
    int dp40 = dp2px(40);
    int dp41 = dp2px(41);
    int dp42 = dp2px(42);
    int dp43 = dp2px(43);
    int dp43_5 = dp2px(43.5f);
    int dp44 = dp2px(44);
    int dp45 = dp2px(45);
    int dp46 = dp2px(46);
    int dp47 = dp2px(47);
    int dp48 = dp2px(48);
    int dp49 = dp2px(49);
    int dp50 = dp2px(50);
    int dp52 = dp2px(52);
    int dp55 = dp2px(55);
    int dp57 = dp2px(57);
    int dp60 = dp2px(60);
    int dp65 = dp2px(65);
    int dp67 = dp2px(67);
    int dp70 = dp2px(70);
    int dp75 = dp2px(75);
    int dp80 = dp2px(80);
    int dp85 = dp2px(85);
    int dp90 = dp2px(90);
    int dp95 = dp2px(95);
    int dp100 = dp2px(100);
    int dp105 = dp2px(105);
    int dp110 = dp2px(110);
    int dp115 = dp2px(115);
    int dp118 = dp2px(118);
    int dp120 = dp2px(120);
    int dp125 = dp2px(125);
    int dp130 = dp2px(130);
    int dp135 = dp2px(135);
    int dp140 = dp2px(140);
    int dp145 = dp2px(145);
    int dp150 = dp2px(150);
    int dp155 = dp2px(155);
    int dp160 = dp2px(160);
    int dp165 = dp2px(165);
    int dp170 = dp2px(170);
    int dp175 = dp2px(175);
    int dp178 = dp2px(178);
    int dp180 = dp2px(180);
    int dp185 = dp2px(185);
    int dp190 = dp2px(190);
    int dp195 = dp2px(195);
    int dp200 = dp2px(200);
    int dp205 = dp2px(205);
    int dp207 = dp2px(207);
    int dp210 = dp2px(210);
    int dp220 = dp2px(220);

    int dp230 = dp2px(230);
    int dp235 = dp2px(235);
    int dp240 = dp2px(240);
    int dp245 = dp2px(245);
    int dp250 = dp2px(250);
    int dp253 = dp2px(253);
    int dp255 = dp2px(255);
    int dp260 = dp2px(260);
    int dp270 = dp2px(270);
    int dp271 = dp2px(271);
    int dp280 = dp2px(280);
    int dp285 = dp2px(285);
    int dp290 = dp2px(290);
    int dp295 = dp2px(295);
    int dp300 = dp2px(300);
    int dp350 = dp2px(350);
    int dp400 = dp2px(400);
    int dp420 = dp2px(420);

    int dp500 = dp2px(500);
    int CHILD_VIEW_WIDTH = dp2px(240);

    /**
     * One drawable is built at initialization and every reference gets that same object, so
     * changing its colour or state through one user changes it for all. It reads ColorF3F3F3 and
     * dp5, so it must stay declared after them.
     */
    GradientDrawable BG_ET = ShapeTools.gradientDrawable(ColorF3F3F3, dp5);
}
