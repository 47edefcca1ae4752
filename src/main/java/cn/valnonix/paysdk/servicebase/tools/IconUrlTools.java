/*
 * Builds the remote image addresses the SDK loads, as string constants chained from one base.
 * ICON_URL_BASE feeds SDK_IMAGE_DIR and SDK_ICON_DIR, the folder constants extend SDK_IMAGE_DIR,
 * and most icon constants append a file name to one of those folders. Interface fields are
 * implicitly public static final, so callers read them directly and nothing can reassign them.
 */
package cn.valnonix.paysdk.servicebase.tools;

public interface IconUrlTools {


    /**
     * Has no trailing slash, so each segment appended to it starts with one; changing it moves
     * every address built from it, but not the three full literal addresses at the end.
     */
    String ICON_URL_BASE = "https://cdn-assets.example";

    //SDK通用图片资源文件夹
    String SDK_IMAGE_DIR = ICON_URL_BASE + "/sdk/image/";
    /**
     * SDK_IMAGE_DIR already ends in a slash, so each subfolder is appended without a leading one
     * and ends in its own; SDK_IMAGE_MAIN_DIR resolves to ICON_URL_BASE followed by
     * /sdk/image/main/.
     */
    String SDK_IMAGE_MAIN_DIR = SDK_IMAGE_DIR + "main/";
    String SDK_IMAGE_COMMON_DIR = SDK_IMAGE_DIR + "common/";
    String SDK_IMAGE_CHILD_ACCOUNT_DIR = SDK_IMAGE_DIR + "child_account/";
    String SDK_IMAGE_SETTING_DIR = SDK_IMAGE_DIR + "setting/";
    String SDK_IMAGE_WALLET_DIR = SDK_IMAGE_DIR + "wallet/";
    /**
     * A sibling of SDK_IMAGE_DIR, not a child of it: icons sit under /sdk/icon/ and images under
     * /sdk/image/.
     */
    String SDK_ICON_DIR = ICON_URL_BASE + "/sdk/icon/";

    /**
     * Spells child_account/ inline instead of using SDK_IMAGE_CHILD_ACCOUNT_DIR; both produce the
     * same string.
     */
    String PANDA_ICON_ACCOUNT_DEL_UNSELECTED = SDK_IMAGE_DIR + "child_account/panda_icon_account_del_unselected.png";
    String PANDA_ICON_ACCOUNT_DEL_SELECTED = SDK_IMAGE_DIR + "child_account/panda_icon_account_del_selected.png";

    String PANDA_ICON_ARROW_RIGHT = SDK_IMAGE_COMMON_DIR + "panda_icon_arrow_right.png";
    String PANDA_ICON_BACK = SDK_IMAGE_COMMON_DIR + "panda_icon_back.png";

    String PANDA_ICON_BG_ARROW_RIGHT = SDK_IMAGE_MAIN_DIR + "panda_icon_bg_arrow_right.png";
    String PANDA_ICON_BG_INFO = SDK_IMAGE_MAIN_DIR + "panda_icon_bg_info.png";
    String PANDA_ICON_BG_USER_INFO = SDK_IMAGE_MAIN_DIR + "panda_icon_bg_user_info.png";
    String PANDA_ICON_USER_LABEL = SDK_IMAGE_MAIN_DIR + "panda_icon_user_label.png";
    String PANDA_ICON_MENU_ACCOUNT_SELECTED = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_account_selected.png";
    String PANDA_ICON_MENU_ACCOUNT_UNSELECTED = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_account_unselected.png";
    String PANDA_ICON_MENU_CHAT_SELECTED = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_chat_selected.png";
    String PANDA_ICON_MENU_CHAT_UNSELECTED = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_chat_unselected.png";
    String PANDA_ICON_MENU_MORE = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_more.png";
    String PANDA_ICON_MENU_WALLET_SELECTED = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_wallet_selected.png";
    String PANDA_ICON_MENU_WALLET_UNSELECTED = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_wallet_unselected.png";
    String PANDA_ICON_POP_MORE = SDK_IMAGE_MAIN_DIR + "panda_icon_pop_more.png";
    String PANDA_ICON_MENU_SETTING_SELECTED = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_setting_selected.png";
    String PANDA_ICON_MENU_SETTING_UNSELECTED = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_setting_unselected.png";
    String PANDA_ICON_MENU_SERVICE_SELECTED = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_service_selected.png";
    String PANDA_ICON_MENU_SERVICE_UNSELECTED = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_service_unselected.png";
    String PANDA_ICON_MENU_SHARED = SDK_IMAGE_MAIN_DIR + "panda_icon_menu_shared.png";

    /**
     * Wallet entries also append wallet/ by hand, giving the same text as SDK_IMAGE_WALLET_DIR;
     * the tab images come in selected and unselected pairs.
     */
    String PANDA_ICON_WALLET_BILL_SELECTED = SDK_IMAGE_DIR + "wallet/panda_icon_wallet_bill_selected.png";
    String PANDA_ICON_WALLET_BILL_UNSELECTED = SDK_IMAGE_DIR + "wallet/panda_icon_wallet_bill_unselected.png";

    String PANDA_ICON_WALLET_COIN_SELECTED = SDK_IMAGE_DIR + "wallet/panda_icon_wallet_coin_selected.png";
    String PANDA_ICON_WALLET_COIN_UNSELECTED = SDK_IMAGE_DIR + "wallet/panda_icon_wallet_coin_unselected.png";

    String PANDA_ICON_WALLET_VOUCHER_SELECTED = SDK_IMAGE_DIR + "wallet/panda_icon_wallet_voucher_selected.png";
    String PANDA_ICON_WALLET_VOUCHER_UNSELECTED = SDK_IMAGE_DIR + "wallet/panda_icon_wallet_voucher_unselected.png";

    String PANDA_ICON_WALLET_ORIENT_COIN = SDK_IMAGE_DIR + "wallet/panda_icon_wallet_orient_coin.png";
    String PANDA_ICON_WALLET_PAY_WECHAT = SDK_IMAGE_DIR + "wallet/panda_icon_wallet_pay_wechat.png";
    String PANDA_ICON_WALLET_PLATFORM_COIN = SDK_IMAGE_DIR + "wallet/panda_icon_wallet_platform_coin.png";

    String PANDA_ICON_CHECKBOX_CHECKED = SDK_ICON_DIR + "panda_icon_checkbox_checked.png";
    String PANDA_ICON_CHECKBOX_UNCHECKED = SDK_ICON_DIR + "panda_icon_checkbox_unchecked.png";
    String ICON_PHONE_CLEAR = SDK_ICON_DIR + "icon_phone_clear.png";
    String ICON_PHONE_LOGIN_DOWN = SDK_ICON_DIR + "icon_phone_login_down.png";
    String ICON_PHONE_LOGIN_RIGHT = SDK_ICON_DIR + "icon_phone_login_right.png";

    /**
     * These differ in file name from the PANDA_ICON_BG_* entries in the same main/ folder, so they
     * point to separate files, not aliases.
     */
    String ICON_BG_ARROW_DOWN = SDK_IMAGE_MAIN_DIR + "icon_bg_arrow_down.png";
    String ICON_BG_ARROW_LEFT = SDK_IMAGE_MAIN_DIR + "icon_bg_arrow_left.png";
    String ICON_BG_ARROW_RIGHT = SDK_IMAGE_MAIN_DIR + "icon_bg_arrow_right.png";
    String ICON_BG_ARROW_UP = SDK_IMAGE_MAIN_DIR + "icon_bg_arrow_up.png";
    String ICON_BG_INFO = SDK_IMAGE_MAIN_DIR + "icon_bg_info.png";
    String ICON_BG_USER_INFO = SDK_IMAGE_MAIN_DIR + "icon_bg_user_info.png";
    String ICON_BG_MAIN_VIEW = SDK_IMAGE_MAIN_DIR + "icon_bg_main_view.png";
    String ICON_BG_MAIN_VIEW_PORTRAIT = SDK_IMAGE_MAIN_DIR + "icon_bg_main_view_portrait.png";
    String PANDA_X_LISTVIEW_ARROW = SDK_IMAGE_COMMON_DIR + "panda_xlistview_arrow.png";
    /**
     * These three are complete literals rather than being built from SDK_IMAGE_SETTING_DIR. They
     * currently spell out the same folder, but they will not follow a change to ICON_URL_BASE.
     */
    String NIM_SLIDE_TOGGLE = "https://cdn-assets.example/sdk/image/setting/nim_slide_toggle.png";
    String NIM_SLIDE_TOGGLE_OFF = "https://cdn-assets.example/sdk/image/setting/nim_slide_toggle_off.png";
    String NIM_SLIDE_TOGGLE_ON = "https://cdn-assets.example/sdk/image/setting/nim_slide_toggle_on.png";
}
