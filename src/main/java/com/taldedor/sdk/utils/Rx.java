/*
 * Holds the resource entry names the SDK refers to as strings, grouped into nested interfaces
 * named after Android's resource types: layout, style, id, color, drawable, anim, dimen, string
 * and attr. Every field in an interface is implicitly public static final, and each value here is
 * a string literal, so each one is a compile-time constant that the compiler copies into the
 * calling code. Changing a value therefore takes effect only after the callers are rebuilt. The
 * string value, not the field name, is the resource name, so renaming a resource means editing the
 * value while the field may stay.
 */
package com.taldedor.sdk.utils;

/**
 * 资源文件
 *
 */
public interface Rx {

    /**
     * Names of layout resources. In most entries the field name equals its value, so searching for
     * a layout file name finds its constant here.
     */
    interface layout {
        /**
         * In these two entries the field name and the value differ, and any lookup uses the value.
         */
        String pyw_usercnter_activity = "pywx_activity_usercenter";
        String pyw_usercnter_activity_p = "pywx_activity_portrait";
        String pywx_fast_register = "pywx_fast_register";
        String pywx_pwd_login = "pywx_pwd_login";
        String pywx_activity_pcenter = "pywx_activity_pcenter";
        String pywx_register = "pywx_register";
        String pywx_item_account = "pywx_item_account";
        String pywx_find_pwd = "pywx_find_pwd";
        /**
         * The field starts with pyw_ while the value starts with pywx_; the value is the name that
         * is used.
         */
        String pyw_dialog_custom_progress = "pywx_dialog_custom_progress";
        String pywx_commo_tittle = "pywx_commo_tittle";
        String pywx_detail_item = "pywx_detail_item";
        String pywx_dialog_realname_auth = "pywx_dialog_realname_auth";
        String pywx_dialog_tips = "pywx_dialog_tips";
        String pywx_dialog_unauth_end = "pywx_dialog_unauth_end";
        String pywx_dialog_unauth_tips = "pywx_dialog_unauth_tips";
        /**
         * This entry goes the other way: the field starts with pywx_ but its value starts with
         * pyw_.
         */
        String pywx_dialog_token_error = "pyw_dialog_token_error";
        String pywx_dialog_bind_phone = "pywx_dialog_bind_phone";
        String pywx_dialog_logout = "pywx_dialog_logout";
        String pywx_dialog_exit = "pywx_dialog_exit";
        String pywx_sms = "pywx_sms";
        String pywx_redpacket_item = "pywx_redpacket_item";
        String pywx_reset_pwd = "pywx_reset_pwd";
        String pywx_dialog_login_start = "pywx_dialog_login_start";
        String pywx_web = "pywx_web";
        String pywx_dialog_fillin_tips = "pywx_dialog_fillin_tips";
        /**
         * There are two separate launcher entries, one with a landscape suffix and one with a
         * portrait suffix, and nothing in this interface chooses between them.
         */
        String pyw_activity_launcher_landscape = "pyw_activity_launcher_landscape";
        String pyw_activity_launcher_portrait = "pyw_activity_launcher_portrait";
        String pywx_cache = "pywx_cache";
        String pywx_top = "pywx_top";
        /**
         * Each of these fragment layouts has only a name ending in _land here; no portrait name is
         * declared beside any of them.
         */
        String pywx_fragment_auth_land = "pywx_fragment_auth_land";
        String pywx_fragment_bindphone_land = "pywx_fragment_bindphone_land";
        String pywx_fragment_cash_land = "pywx_fragment_cash_land";
        String pywx_fragment_redpack_land = "pywx_fragment_redpack_land";
        String pywx_fragment_contact_land = "pywx_fragment_contact_land";
        String pywx_fragment_bindali_land = "pywx_fragment_bindali_land";
        String pywx_fragment_accountmanager_land = "pywx_fragment_accountmanager_land";
        String pywx_fragment_setpwd_land = "pywx_fragment_setpwd_land";
        String pywx_view_imageview = "pywx_view_imageview";
        String pywx_griditem_account = "pywx_griditem_account";

    }

    /**
     * Style names. Because interface fields are constants, these style names cannot be changed at
     * runtime.
     */
    interface style {
        String PYWThem_DialogShowAnim = "PYWThem_DialogShowAnim";
        String PYWThem_LoginningDialog_Anim = "PYWThem_LoginningDialog_Anim";
        String PYWTheme_Widget_Dialog = "PYWTheme_Widget_Dialog";
    }

    /**
     * View id names. The blank lines only group the entries for reading, and the order of
     * declaration has no effect on interface constants.
     */
    interface id {
        String pyw_btn_get = "pyw_btn_get";

        String pyw_et_login_account = "pyw_et_login_account";
        String pyw_iv_delete = "pyw_iv_delete";
        String pyw_iv_uc_icon = "pyw_iv_uc_icon";
        /**
         * This differs from pyw_et_login_account only by the pywx_ prefix, so the two are distinct
         * id names.
         */
        String pywx_et_login_account = "pywx_et_login_account";
        String pyw_tv_username = "pyw_tv_username";
        String pyw_progress_loading_bar = "pyw_progress_loading_bar";
        String pyw_tv_loading_tips = "pyw_tv_loading_tips";

        String pywx_tv_fast_re = "pywx_tv_fast_re";
        String pywx_fast_re = "pywx_fast_re";
        String pyw_tv_version = "pyw_tv_version";
        String pywx_tv_forget = "pywx_tv_forget";
        String pyw_btn_change_account = "pyw_btn_change_account";
        String pywx_tv_register = "pywx_tv_register";
        String pyw_et_phone = "pyw_et_phone";
        String pyw_et_sms = "pyw_et_sms";
        String pyw_btn_sms = "pyw_btn_sms";
        String pywx_tv_user_agreement = "pywx_tv_user_agreement";
        String pywx_tv_private_policy = "pywx_tv_private_policy";
        String pyw_tv_reset_tips = "pyw_tv_reset_tips";

        String pywx_tv_pwd = "pywx_tv_pwd";
        String pywx_iv_eye = "pywx_iv_eye";
        String pyw_btn_ensure = "pyw_btn_ensure";
        String pyw_layout_account_normal = "pyw_layout_account_normal";
        String pyw_layout_account_new = "pyw_layout_account_new";
        String pyw_iv_choice_ali = "pyw_iv_choice_ali";
        String pyw_iv_choice_wechat = "pyw_iv_choice_wechat";
        String pyw_layout_wechat = "pyw_layout_wechat";
        String pyw_layout_ali = "pyw_layout_ali";

        String pyw_tv_head = "pyw_tv_head";
        String pyw_v_back = "pyw_v_back";
        String pyw_layout_btns = "pyw_layout_btns";
        String pyw_btn_exit_cancel = "pyw_btn_exit_cancel";
        String pyw_btn_exit_ensure = "pyw_btn_exit_ensure";
        String pyw_btn_logout_ensure = "pyw_btn_logout_ensure";
        String pyw_btn_logout_cancel = "pyw_btn_logout_cancel";
        String pyw_tv_result = "pyw_tv_result";
        String pyw_btn_bind = "pyw_btn_bind";
        String pyw_btn_cancle = "pyw_btn_cancle";
        String pyw_tv_phone = "pyw_tv_phone";
        String pyw_layout_authed = "pyw_layout_authed";
        String pyw_iv_tips_word = "pyw_iv_tips_word";
        String pyw_btn_getgift = "pyw_btn_getgift";
        String pywx_listView = "pywx_listView";

        String pyw_et_name = "pyw_et_name";
        String pyw_tv_desc = "pyw_tv_desc";
        String pyw_tv_lefttime = "pyw_tv_lefttime";
        String pyw_view_item0 = "pyw_view_item0";
        String pyw_view_item1 = "pyw_view_item1";
        String pyw_view_item2 = "pyw_view_item2";
        String pyw_view_item3 = "pyw_view_item3";
        String pyw_tv_money = "pyw_tv_money";
        String pyw_btn_exchange = "pyw_btn_exchange";
        String pyw_btn_contact = "pyw_btn_contact";
        /**
         * The numbered text ids run from item0 to item3 here, and item4 is declared further down
         * in this interface.
         */
        String pyw_tv_item0 = "pyw_tv_item0";
        String pyw_tv_item1 = "pyw_tv_item1";
        String pyw_tv_item2 = "pyw_tv_item2";
        String pyw_tv_item3 = "pyw_tv_item3";
        String pywx_img_dagou = "pywx_img_dagou";
        String pywx_btn_entergame = "pywx_btn_entergame";
        String pywx_tv_user_time = "pywx_tv_user_time";
        String pyw_tv_qq = "pyw_tv_qq";
        String pyw_tv_content = "pyw_tv_content";

        String pyw_tv_money_num = "pyw_tv_money_num";
        String pyw_view_line0 = "pyw_view_line0";
        String pyw_view_line1 = "pyw_view_line1";
        String pyw_view_grid = "pyw_view_grid";
        String pyw_iv_gift_icon = "pyw_iv_gift_icon";
        String pyw_tv_gift_name = "pyw_tv_gift_name";
        String pyw_tv_moeny = "pyw_tv_moeny";

        String pyw_tv_uc_text = "pyw_tv_uc_text";
        String pyw_iv_uc_ali = "pyw_iv_uc_ali";
        String pyw_uc_bg = "pyw_uc_bg";
        String pywx_tv_phone = "pywx_tv_phone";
        String pyw_tv_account = "pyw_tv_account";
        String pywx_layout_login_account = "pywx_layout_login_account";
        String pywx_iv_xiala = "pywx_iv_xiala";
        String pywx_layout_list_account = "pywx_layout_list_account";
        String pywx_tv_delete = "pywx_tv_delete";
        /**
         * This pywx_ id and pyw_iv_delete above are separate names, so a change to one does not
         * affect the other.
         */
        String pywx_iv_delete = "pywx_iv_delete";
        String pywx_tv_repeat = "pywx_tv_repeat";
        String pywx_tv_add = "pywx_tv_add";
        String pywx_tv_sms = "pywx_tv_sms";
        String pyw_tv_bindali = "pyw_tv_bindali";
        String pywx_tv_tittle = "pywx_tv_tittle";
        String pywx_iv_title = "pywx_iv_title";
        String pywx_iv_back = "pywx_iv_back";
        String pywx_tv_sure = "pywx_tv_sure";

        String pyw_view_layout = "pyw_view_layout";
        String pyw_imageView1 = "pyw_imageView1";
        String pyw_tv_level_pack = "pyw_tv_level_pack";
        String pywx_webView = "pywx_webView";
        String pyw_tv_account_state = "pyw_tv_account_state";
        String pyw_tv_account_name = "pyw_tv_account_name";
        String pyw_tv_time = "pyw_tv_time";
        String pyw_tv_role = "pyw_tv_role";
        String pyw_layout_list = "pyw_layout_list";
        String pyw_tv_pack_detail = "pyw_tv_pack_detail";
        String pyw_btn_share = "pyw_btn_share";
        String pyw_btn_rule = "pyw_btn_rule";
        String pyw_layout_gift = "pyw_layout_gift";
        String pyw_tv_tips = "pyw_tv_tips";
        String pyw_tv_logout_tips = "pyw_tv_logout_tips";
        String pyw_iv_click_web = "pyw_iv_click_web";
        String pyw_page_first = "pyw_page_first";
        String pyw_page_second = "pyw_page_second";
        String pyw_tv_item4 = "pyw_tv_item4";
        String pyw_tv_redpack_enter = "pyw_tv_redpack_enter";
        String pyw_tv_text0 = "pyw_tv_text0";
        String pyw_tv_text1 = "pyw_tv_text1";
        String pyw_view_underline0 = "pyw_view_underline0";
        String pyw_view_underline1 = "pyw_view_underline1";
        String pywx_tv_user_name = "pywx_tv_user_name";

    }

    /**
     * Color resource names. The hex-like suffix is only part of the name string; nothing in this
     * file reads it as a color value.
     */
    interface color {
        String pyw_FFFFAA00 = "pyw_FFFFAA00";
        String pyw_AAAAAA = "pyw_AAAAAA";
    }

    /**
     * Drawable resource names. The aaaaaa and ffaa00 variants of the shape and ripple entries are
     * separate constants, so each one must be kept in step with its own resource.
     */
    interface drawable {
        String pywx_img_jinru = "pywx_img_jinru";
        String pywx_img_float = "pywx_img_float";
        String pywx_img_no_dagou_normal = "pywx_img_no_dagou_normal";
        String pywx_img_eyekai = "pywx_img_eyekai";
        String pywx_img_shiming = "pywx_img_shiming";
        String pywx_img_bind_phone = "pywx_img_bind_phone";
        String pywx_img_kefu = "pywx_img_kefu";
        String pywx_img_float_transparent = "pywx_img_float_transparent";
        String pywx_img_eyebi = "pywx_img_eyebi";
        String pywx_img_hb = "pywx_img_hb";
        String pywx_img_dagou_normal = "pywx_img_dagou_normal";
        String pywx_img_yxzh = "pywx_img_yxzh";
        String pywx_shape_radius_stroke_ffaa00 = "pywx_shape_radius_stroke_ffaa00";
        String pywx_ripple_stroke_ffaa00 = "pywx_ripple_stroke_ffaa00";
        String pywx_shape_15radius_ffaa00 = "pywx_shape_15radius_ffaa00";
        String pywx_img_pwd = "pywx_img_pwd";
        String pywx_ripple_stroke_aaaaaa = "pywx_ripple_stroke_aaaaaa";
        String pywx_shape_15radius_aaaaaa = "pywx_shape_15radius_aaaaaa";
        String pywx_shape_radius_stroke_aaaaaa = "pywx_shape_radius_stroke_aaaaaa";

    }

    /**
     * The field is named pywx_loading, but the animation name it holds has the pyw_ prefix.
     */
    interface anim {
        String pywx_loading = "pyw_loading";
    }

    /**
     * Declares no constants. The empty interface only reserves the dimen name for later entries.
     */
    interface dimen {

    }

    /**
     * Only one string resource name is declared.
     */
    interface string {

        String pyw_sdk_type = "pyw_sdk_type";
    }

    /**
     * Attribute names. Unlike the other groups, these are camelCase and have no pyw prefix, so
     * each one must match the spelling of its attribute declaration exactly.
     */
    interface attr {
        String underlineHeight = "underlineHeight";
        String underlineSpace = "underlineSpace";
        String inputSpace = "inputSpace";
        String focusColor = "focusColor";
        String defaultColor = "defaultColor";
        String inputCount = "inputCount";
        String cursorDrawable = "cursorDrawable";
        String mTextSize = "mTextSize";
    }
}
