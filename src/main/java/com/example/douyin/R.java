package com.example.douyin;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int pyw_dialog_close = 2130771968;
        public static final int pyw_dialog_open = 2130771969;
        public static final int pyw_fade_in = 2130771970;
        public static final int pyw_fade_out = 2130771971;
        public static final int pyw_loading = 2130771972;
        public static final int pywx_dialog_enter_anim = 2130771973;
        public static final int pywx_dialog_exit_anim = 2130771974;
        public static final int pywx_loading = 2130771975;
    }

    public static final class attr {
        private attr() {
        }

        public static final int cursorDrawable = 2130837504;
        public static final int defaultColor = 2130837505;
        public static final int focusColor = 2130837506;
        public static final int inputCount = 2130837507;
        public static final int inputSpace = 2130837508;
        public static final int mTextSize = 2130837509;
        public static final int underlineHeight = 2130837510;
        public static final int underlineSpace = 2130837511;

    }

    public static final class color {
        private color() {
        }

        public static final int pyw_00000000 = 2130903040;
        public static final int pyw_05cf3737 = 2130903041;
        public static final int pyw_333333 = 2130903042;
        public static final int pyw_646464 = 2130903043;
        public static final int pyw_888888 = 2130903044;
        public static final int pyw_AAAAAA = 2130903045;
        public static final int pyw_F0F0F0 = 2130903046;
        public static final int pyw_FF333333 = 2130903047;
        public static final int pyw_FFBC00l = 2130903048;
        public static final int pyw_FFCF3737 = 2130903049;
        public static final int pyw_FFFFAA00 = 2130903050;
        public static final int pyw_cecece = 2130903051;
        public static final int pyw_d2d2d2 = 2130903052;
        public static final int pyw_ee970f = 2130903053;
        public static final int pyw_eeeeee = 2130903054;
        public static final int pyw_fafafa = 2130903055;
        public static final int pyw_ff3f3f3f = 2130903056;
        public static final int pyw_ffababab = 2130903057;
        public static final int pyw_ffffff = 2130903058;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int pwy_dp_36 = 2130968576;
        public static final int pyw_dp_1 = 2130968577;
        public static final int pyw_dp_10 = 2130968578;
        public static final int pyw_dp_100 = 2130968579;
        public static final int pyw_dp_101 = 2130968580;
        public static final int pyw_dp_102 = 2130968581;
        public static final int pyw_dp_103_5 = 2130968582;
        public static final int pyw_dp_105_5 = 2130968583;
        public static final int pyw_dp_106_25 = 2130968584;
        public static final int pyw_dp_106_75 = 2130968585;
        public static final int pyw_dp_11 = 2130968586;
        public static final int pyw_dp_110_5 = 2130968587;
        public static final int pyw_dp_112_5 = 2130968588;
        public static final int pyw_dp_114_25 = 2130968589;
        public static final int pyw_dp_114_5 = 2130968590;
        public static final int pyw_dp_115 = 2130968591;
        public static final int pyw_dp_115_25 = 2130968592;
        public static final int pyw_dp_118 = 2130968593;
        public static final int pyw_dp_12 = 2130968594;
        public static final int pyw_dp_120 = 2130968595;
        public static final int pyw_dp_122 = 2130968596;
        public static final int pyw_dp_122_25 = 2130968597;
        public static final int pyw_dp_125_75 = 2130968598;
        public static final int pyw_dp_127_25 = 2130968599;
        public static final int pyw_dp_127_5 = 2130968600;
        public static final int pyw_dp_12_5 = 2130968601;
        public static final int pyw_dp_13 = 2130968602;
        public static final int pyw_dp_130 = 2130968603;
        public static final int pyw_dp_130_5 = 2130968604;
        public static final int pyw_dp_131 = 2130968605;
        public static final int pyw_dp_134 = 2130968606;
        public static final int pyw_dp_135 = 2130968607;
        public static final int pyw_dp_137_5 = 2130968608;
        public static final int pyw_dp_138_25 = 2130968609;
        public static final int pyw_dp_14 = 2130968610;
        public static final int pyw_dp_140 = 2130968611;
        public static final int pyw_dp_142_25 = 2130968612;
        public static final int pyw_dp_143_5 = 2130968613;
        public static final int pyw_dp_144 = 2130968614;
        public static final int pyw_dp_144_5 = 2130968615;
        public static final int pyw_dp_149_5 = 2130968616;
        public static final int pyw_dp_14_5 = 2130968617;
        public static final int pyw_dp_15 = 2130968618;
        public static final int pyw_dp_150 = 2130968619;
        public static final int pyw_dp_151_75 = 2130968620;
        public static final int pyw_dp_154 = 2130968621;
        public static final int pyw_dp_158_25 = 2130968622;
        public static final int pyw_dp_159_25 = 2130968623;
        public static final int pyw_dp_16 = 2130968624;
        public static final int pyw_dp_164 = 2130968625;
        public static final int pyw_dp_164_75 = 2130968626;
        public static final int pyw_dp_165 = 2130968627;
        public static final int pyw_dp_168 = 2130968628;
        public static final int pyw_dp_17 = 2130968629;
        public static final int pyw_dp_170 = 2130968630;
        public static final int pyw_dp_171_5 = 2130968631;
        public static final int pyw_dp_176_5 = 2130968632;
        public static final int pyw_dp_177 = 2130968633;
        public static final int pyw_dp_179_25 = 2130968634;
        public static final int pyw_dp_17_5 = 2130968635;
        public static final int pyw_dp_18 = 2130968636;
        public static final int pyw_dp_180 = 2130968637;
        public static final int pyw_dp_181_25 = 2130968638;
        public static final int pyw_dp_182_25 = 2130968639;
        public static final int pyw_dp_183_25 = 2130968640;
        public static final int pyw_dp_185_5 = 2130968641;
        public static final int pyw_dp_189_5 = 2130968642;
        public static final int pyw_dp_189_75 = 2130968643;
        public static final int pyw_dp_19 = 2130968644;
        public static final int pyw_dp_190 = 2130968645;
        public static final int pyw_dp_192_5 = 2130968646;
        public static final int pyw_dp_194_5 = 2130968647;
        public static final int pyw_dp_195_5 = 2130968648;
        public static final int pyw_dp_198 = 2130968649;
        public static final int pyw_dp_1_5 = 2130968650;
        public static final int pyw_dp_2 = 2130968651;
        public static final int pyw_dp_20 = 2130968652;
        public static final int pyw_dp_200 = 2130968653;
        public static final int pyw_dp_202_5 = 2130968654;
        public static final int pyw_dp_205 = 2130968655;
        public static final int pyw_dp_206 = 2130968656;
        public static final int pyw_dp_207 = 2130968657;
        public static final int pyw_dp_208_5 = 2130968658;
        public static final int pyw_dp_209 = 2130968659;
        public static final int pyw_dp_20_5 = 2130968660;
        public static final int pyw_dp_21 = 2130968661;
        public static final int pyw_dp_210 = 2130968662;
        public static final int pyw_dp_212 = 2130968663;
        public static final int pyw_dp_213 = 2130968664;
        public static final int pyw_dp_214_5 = 2130968665;
        public static final int pyw_dp_215 = 2130968666;
        public static final int pyw_dp_217_65 = 2130968667;
        public static final int pyw_dp_21_5 = 2130968668;
        public static final int pyw_dp_22 = 2130968669;
        public static final int pyw_dp_220 = 2130968670;
        public static final int pyw_dp_224_75 = 2130968671;
        public static final int pyw_dp_226 = 2130968672;
        public static final int pyw_dp_227_75 = 2130968673;
        public static final int pyw_dp_22_5 = 2130968674;
        public static final int pyw_dp_23 = 2130968675;
        public static final int pyw_dp_230 = 2130968676;
        public static final int pyw_dp_234_5 = 2130968677;
        public static final int pyw_dp_236_5 = 2130968678;
        public static final int pyw_dp_23_5 = 2130968679;
        public static final int pyw_dp_23_75 = 2130968680;
        public static final int pyw_dp_24 = 2130968681;
        public static final int pyw_dp_240 = 2130968682;
        public static final int pyw_dp_244_75 = 2130968683;
        public static final int pyw_dp_24_5 = 2130968684;
        public static final int pyw_dp_25 = 2130968685;
        public static final int pyw_dp_251_5 = 2130968686;
        public static final int pyw_dp_25_5 = 2130968687;
        public static final int pyw_dp_26 = 2130968688;
        public static final int pyw_dp_260 = 2130968689;
        public static final int pyw_dp_261_5 = 2130968690;
        public static final int pyw_dp_263 = 2130968691;
        public static final int pyw_dp_266 = 2130968692;
        public static final int pyw_dp_269 = 2130968693;
        public static final int pyw_dp_26_5 = 2130968694;
        public static final int pyw_dp_27 = 2130968695;
        public static final int pyw_dp_270 = 2130968696;
        public static final int pyw_dp_273 = 2130968697;
        public static final int pyw_dp_274 = 2130968698;
        public static final int pyw_dp_277_5 = 2130968699;
        public static final int pyw_dp_27_2 = 2130968700;
        public static final int pyw_dp_28 = 2130968701;
        public static final int pyw_dp_280 = 2130968702;
        public static final int pyw_dp_283_5 = 2130968703;
        public static final int pyw_dp_285 = 2130968704;
        public static final int pyw_dp_285_5 = 2130968705;
        public static final int pyw_dp_287_25 = 2130968706;
        public static final int pyw_dp_29 = 2130968707;
        public static final int pyw_dp_294 = 2130968708;
        public static final int pyw_dp_29_75 = 2130968709;
        public static final int pyw_dp_3 = 2130968710;
        public static final int pyw_dp_30 = 2130968711;
        public static final int pyw_dp_300 = 2130968712;
        public static final int pyw_dp_303 = 2130968713;
        public static final int pyw_dp_303_5 = 2130968714;
        public static final int pyw_dp_307_5 = 2130968715;
        public static final int pyw_dp_30_5 = 2130968716;
        public static final int pyw_dp_31 = 2130968717;
        public static final int pyw_dp_312 = 2130968718;
        public static final int pyw_dp_314 = 2130968719;
        public static final int pyw_dp_32 = 2130968720;
        public static final int pyw_dp_320 = 2130968721;
        public static final int pyw_dp_324_75 = 2130968722;
        public static final int pyw_dp_326 = 2130968723;
        public static final int pyw_dp_329_5 = 2130968724;
        public static final int pyw_dp_32_5 = 2130968725;
        public static final int pyw_dp_33 = 2130968726;
        public static final int pyw_dp_330 = 2130968727;
        public static final int pyw_dp_332 = 2130968728;
        public static final int pyw_dp_336_5 = 2130968729;
        public static final int pyw_dp_341 = 2130968730;
        public static final int pyw_dp_345 = 2130968731;
        public static final int pyw_dp_35 = 2130968732;
        public static final int pyw_dp_350 = 2130968733;
        public static final int pyw_dp_355_5 = 2130968734;
        public static final int pyw_dp_360 = 2130968735;
        public static final int pyw_dp_36_25 = 2130968736;
        public static final int pyw_dp_37 = 2130968737;
        public static final int pyw_dp_37_9 = 2130968738;
        public static final int pyw_dp_38 = 2130968739;
        public static final int pyw_dp_380 = 2130968740;
        public static final int pyw_dp_382 = 2130968741;
        public static final int pyw_dp_383 = 2130968742;
        public static final int pyw_dp_385 = 2130968743;
        public static final int pyw_dp_39 = 2130968744;
        public static final int pyw_dp_390 = 2130968745;
        public static final int pyw_dp_391 = 2130968746;
        public static final int pyw_dp_392_5 = 2130968747;
        public static final int pyw_dp_39_5 = 2130968748;
        public static final int pyw_dp_40 = 2130968749;
        public static final int pyw_dp_401_5 = 2130968750;
        public static final int pyw_dp_41 = 2130968751;
        public static final int pyw_dp_414_75 = 2130968752;
        public static final int pyw_dp_41_85 = 2130968753;
        public static final int pyw_dp_42 = 2130968754;
        public static final int pyw_dp_420 = 2130968755;
        public static final int pyw_dp_42_5 = 2130968756;
        public static final int pyw_dp_43 = 2130968757;
        public static final int pyw_dp_43_5 = 2130968758;
        public static final int pyw_dp_44 = 2130968759;
        public static final int pyw_dp_440 = 2130968760;
        public static final int pyw_dp_44_75 = 2130968761;
        public static final int pyw_dp_45 = 2130968762;
        public static final int pyw_dp_46 = 2130968763;
        public static final int pyw_dp_48 = 2130968764;
        public static final int pyw_dp_480 = 2130968765;
        public static final int pyw_dp_48_5 = 2130968766;
        public static final int pyw_dp_5 = 2130968767;
        public static final int pyw_dp_50 = 2130968768;
        public static final int pyw_dp_50_5 = 2130968769;
        public static final int pyw_dp_51 = 2130968770;
        public static final int pyw_dp_52 = 2130968771;
        public static final int pyw_dp_52_5 = 2130968772;
        public static final int pyw_dp_53 = 2130968773;
        public static final int pyw_dp_55 = 2130968774;
        public static final int pyw_dp_56 = 2130968775;
        public static final int pyw_dp_56_25 = 2130968776;
        public static final int pyw_dp_57_5 = 2130968777;
        public static final int pyw_dp_580 = 2130968778;
        public static final int pyw_dp_59 = 2130968779;
        public static final int pyw_dp_60 = 2130968780;
        public static final int pyw_dp_62_5 = 2130968781;
        public static final int pyw_dp_63 = 2130968782;
        public static final int pyw_dp_63_5 = 2130968783;
        public static final int pyw_dp_64 = 2130968784;
        public static final int pyw_dp_645 = 2130968785;
        public static final int pyw_dp_65 = 2130968786;
        public static final int pyw_dp_67 = 2130968787;
        public static final int pyw_dp_67_75 = 2130968788;
        public static final int pyw_dp_68 = 2130968789;
        public static final int pyw_dp_69 = 2130968790;
        public static final int pyw_dp_69_5 = 2130968791;
        public static final int pyw_dp_6_25 = 2130968792;
        public static final int pyw_dp_7 = 2130968793;
        public static final int pyw_dp_70 = 2130968794;
        public static final int pyw_dp_71 = 2130968795;
        public static final int pyw_dp_72_25 = 2130968796;
        public static final int pyw_dp_72_5 = 2130968797;
        public static final int pyw_dp_73 = 2130968798;
        public static final int pyw_dp_75 = 2130968799;
        public static final int pyw_dp_75_5 = 2130968800;
        public static final int pyw_dp_76_5 = 2130968801;
        public static final int pyw_dp_78 = 2130968802;
        public static final int pyw_dp_8 = 2130968803;
        public static final int pyw_dp_80 = 2130968804;
        public static final int pyw_dp_81 = 2130968805;
        public static final int pyw_dp_82_25 = 2130968806;
        public static final int pyw_dp_82_5 = 2130968807;
        public static final int pyw_dp_83_5 = 2130968808;
        public static final int pyw_dp_85 = 2130968809;
        public static final int pyw_dp_87_75 = 2130968810;
        public static final int pyw_dp_9 = 2130968811;
        public static final int pyw_dp_90 = 2130968812;
        public static final int pyw_dp_94_5 = 2130968813;
        public static final int pyw_dp_94_75 = 2130968814;
        public static final int pyw_dp_95 = 2130968815;
        public static final int pyw_dp_9_5 = 2130968816;
        public static final int pyw_dp_9_75 = 2130968817;
        public static final int pyw_sp_10 = 2130968818;
        public static final int pyw_sp_11 = 2130968819;
        public static final int pyw_sp_12 = 2130968820;
        public static final int pyw_sp_13 = 2130968821;
        public static final int pyw_sp_14 = 2130968822;
        public static final int pyw_sp_15 = 2130968823;
        public static final int pyw_sp_16 = 2130968824;
        public static final int pyw_sp_17 = 2130968825;
        public static final int pyw_sp_18 = 2130968826;
        public static final int pyw_sp_19 = 2130968827;
        public static final int pyw_sp_20 = 2130968828;
        public static final int pyw_sp_21 = 2130968829;
        public static final int pyw_sp_22 = 2130968830;
        public static final int pyw_sp_23 = 2130968831;
        public static final int pyw_sp_24 = 2130968832;
        public static final int pyw_sp_25 = 2130968833;
        public static final int pyw_sp_27 = 2130968834;
        public static final int pyw_sp_29 = 2130968835;
        public static final int pyw_sp_32 = 2130968836;
        public static final int pyw_sp_9 = 2130968837;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher_background = 2131034113;
        public static final int ic_launcher_foreground = 2131034114;
        public static final int icon = 2131034115;
        public static final int img_logo_pyw_300 = 2131034116;
        public static final int pyw_game_bg = 2131034117;
        public static final int pyw_img_launcher_landscape = 2131034118;
        public static final int pyw_img_launcher_portrait = 2131034119;
        public static final int pyw_selector_btn_blue_bgs = 2131034120;
        public static final int pyw_splash_landscape = 2131034121;
        public static final int pyw_splash_portrait = 2131034122;
        public static final int pywx_edittext = 2131034123;
        public static final int pywx_img_add45_normal = 2131034124;
        public static final int pywx_img_back = 2131034125;
        public static final int pywx_img_bind_phone = 2131034126;
        public static final int pywx_img_choice = 2131034127;
        public static final int pywx_img_clock_20_normal = 2131034128;
        public static final int pywx_img_close = 2131034129;
        public static final int pywx_img_dagou_normal = 2131034130;
        public static final int pywx_img_dagout = 2131034131;
        public static final int pywx_img_dialogcontent_bg = 2131034132;
        public static final int pywx_img_dialogtitle_bg = 2131034133;
        public static final int pywx_img_eyebi = 2131034134;
        public static final int pywx_img_eyekai = 2131034135;
        public static final int pywx_img_float = 2131034136;
        public static final int pywx_img_float_transparent = 2131034137;
        public static final int pywx_img_gantan = 2131034138;
        public static final int pywx_img_hb = 2131034139;
        public static final int pywx_img_icon_ali = 2131034140;
        public static final int pywx_img_jianqu = 2131034141;
        public static final int pywx_img_jianqu_normal = 2131034142;
        public static final int pywx_img_jinru = 2131034143;
        public static final int pywx_img_kefu = 2131034144;
        public static final int pywx_img_loading = 2131034145;
        public static final int pywx_img_loginicon_normal = 2131034146;
        public static final int pywx_img_mima_45 = 2131034147;
        public static final int pywx_img_money_bag = 2131034148;
        public static final int pywx_img_no_dagou_normal = 2131034149;
        public static final int pywx_img_people_60_normal = 2131034150;
        public static final int pywx_img_pwd = 2131034151;
        public static final int pywx_img_ren = 2131034152;
        public static final int pywx_img_return = 2131034153;
        public static final int pywx_img_shiming = 2131034154;
        public static final int pywx_img_shoubing = 2131034155;
        public static final int pywx_img_translucence_bg = 2131034156;
        public static final int pywx_img_wechat = 2131034157;
        public static final int pywx_img_xiala_normal = 2131034158;
        public static final int pywx_img_yxzh = 2131034159;
        public static final int pywx_ripple_15radius_ffaa00 = 2131034160;
        public static final int pywx_ripple_cf3737 = 2131034161;
        public static final int pywx_ripple_ffaa00 = 2131034162;
        public static final int pywx_ripple_ffffff = 2131034163;
        public static final int pywx_ripple_stroke_aaaaaa = 2131034164;
        public static final int pywx_ripple_stroke_cecece = 2131034165;
        public static final int pywx_ripple_stroke_ffaa00 = 2131034166;
        public static final int pywx_selector_aaaaaa_ffaa00 = 2131034167;
        public static final int pywx_selector_btn_blue_bg = 2131034168;
        public static final int pywx_selector_btn_white_bg = 2131034169;
        public static final int pywx_selector_common_item_bg = 2131034170;
        public static final int pywx_selector_underline_aaaaaa_ffaa00 = 2131034171;
        public static final int pywx_shape_15radius_aaaaaa = 2131034172;
        public static final int pywx_shape_15radius_ff8800 = 2131034173;
        public static final int pywx_shape_15radius_ffaa00 = 2131034174;
        public static final int pywx_shape_radius_a00000 = 2131034175;
        public static final int pywx_shape_radius_aaaaaa = 2131034176;
        public static final int pywx_shape_radius_cecece = 2131034177;
        public static final int pywx_shape_radius_cf3737 = 2131034178;
        public static final int pywx_shape_radius_ff6600 = 2131034179;
        public static final int pywx_shape_radius_ff8800 = 2131034180;
        public static final int pywx_shape_radius_ffaa00 = 2131034181;
        public static final int pywx_shape_radius_ffffff = 2131034182;
        public static final int pywx_shape_radius_stroke_aaaaaa = 2131034183;
        public static final int pywx_shape_radius_stroke_cecece = 2131034184;
        public static final int pywx_shape_radius_stroke_ffaa00 = 2131034185;
        public static final int pywx_uc_change_account_bg = 2131034186;
        public static final int pywx_underline_aaaaaa = 2131034187;
        public static final int pywx_underline_ffaa00 = 2131034188;
        public static final int splash_l = 2131034189;
        public static final int splash_p = 2131034190;
    }

    public static final class id {
        private id() {
        }

        public static final int add = 2131099648;
        public static final int back = 2131099649;
        public static final int center = 2131099650;
        public static final int delete = 2131099651;
        public static final int dialog_refuse = 2131099652;
        public static final int dialog_sure = 2131099653;
        public static final int next = 2131099654;
        public static final int pyw_back = 2131099655;
        public static final int pyw_btn_bind = 2131099656;
        public static final int pyw_btn_cancle = 2131099657;
        public static final int pyw_btn_change_account = 2131099658;
        public static final int pyw_btn_contact = 2131099659;
        public static final int pyw_btn_ensure = 2131099660;
        public static final int pyw_btn_entergame = 2131099661;
        public static final int pyw_btn_exchange = 2131099662;
        public static final int pyw_btn_exit_cancel = 2131099663;
        public static final int pyw_btn_exit_ensure = 2131099664;
        public static final int pyw_btn_get = 2131099665;
        public static final int pyw_btn_getgift = 2131099666;
        public static final int pyw_btn_logout_cancel = 2131099667;
        public static final int pyw_btn_logout_ensure = 2131099668;
        public static final int pyw_btn_rule = 2131099669;
        public static final int pyw_btn_share = 2131099670;
        public static final int pyw_btn_sms = 2131099671;
        public static final int pyw_et_login_account = 2131099672;
        public static final int pyw_et_name = 2131099673;
        public static final int pyw_et_phone = 2131099674;
        public static final int pyw_et_sms = 2131099675;
        public static final int pyw_imageView1 = 2131099676;
        public static final int pyw_iv_choice_ali = 2131099677;
        public static final int pyw_iv_choice_wechat = 2131099678;
        public static final int pyw_iv_click_web = 2131099679;
        public static final int pyw_iv_delete = 2131099680;
        public static final int pyw_iv_gift_icon = 2131099681;
        public static final int pyw_iv_login_username_icon = 2131099682;
        public static final int pyw_iv_tips_word = 2131099683;
        public static final int pyw_iv_title = 2131099684;
        public static final int pyw_iv_uc_ali = 2131099685;
        public static final int pyw_iv_uc_icon = 2131099686;
        public static final int pyw_layout_account_normal = 2131099687;
        public static final int pyw_layout_ali = 2131099688;
        public static final int pyw_layout_authed = 2131099689;
        public static final int pyw_layout_bottom = 2131099690;
        public static final int pyw_layout_btns = 2131099691;
        public static final int pyw_layout_gift = 2131099692;
        public static final int pyw_layout_list = 2131099693;
        public static final int pyw_layout_loading = 2131099694;
        public static final int pyw_layout_login_account = 2131099695;
        public static final int pyw_layout_select_account = 2131099696;
        public static final int pyw_layout_tips_text = 2131099697;
        public static final int pyw_layout_title = 2131099698;
        public static final int pyw_layout_wechat = 2131099699;
        public static final int pyw_login_dialog_content = 2131099700;
        public static final int pyw_page_first = 2131099701;
        public static final int pyw_page_second = 2131099702;
        public static final int pyw_progress = 2131099703;
        public static final int pyw_progress_loading_bar = 2131099704;
        public static final int pyw_title = 2131099705;
        public static final int pyw_tv_account = 2131099706;
        public static final int pyw_tv_account_name = 2131099707;
        public static final int pyw_tv_account_state = 2131099708;
        public static final int pyw_tv_bindali = 2131099709;
        public static final int pyw_tv_content = 2131099710;
        public static final int pyw_tv_desc = 2131099711;
        public static final int pyw_tv_gift_name = 2131099712;
        public static final int pyw_tv_item0 = 2131099713;
        public static final int pyw_tv_item1 = 2131099714;
        public static final int pyw_tv_item2 = 2131099715;
        public static final int pyw_tv_item3 = 2131099716;
        public static final int pyw_tv_item4 = 2131099717;
        public static final int pyw_tv_lefttime = 2131099718;
        public static final int pyw_tv_level_pack = 2131099719;
        public static final int pyw_tv_loading_tips = 2131099720;
        public static final int pyw_tv_logout_tips = 2131099721;
        public static final int pyw_tv_moeny = 2131099722;
        public static final int pyw_tv_money = 2131099723;
        public static final int pyw_tv_money_num = 2131099724;
        public static final int pyw_tv_pack_detail = 2131099725;
        public static final int pyw_tv_phone = 2131099726;
        public static final int pyw_tv_qq = 2131099727;
        public static final int pyw_tv_redpack_enter = 2131099728;
        public static final int pyw_tv_result = 2131099729;
        public static final int pyw_tv_role = 2131099730;
        public static final int pyw_tv_text0 = 2131099731;
        public static final int pyw_tv_text1 = 2131099732;
        public static final int pyw_tv_time = 2131099733;
        public static final int pyw_tv_tips = 2131099734;
        public static final int pyw_tv_uc_text = 2131099735;
        public static final int pyw_tv_username = 2131099736;
        public static final int pyw_tv_version = 2131099737;
        public static final int pyw_tv_yuan = 2131099738;
        public static final int pyw_uc_bg = 2131099739;
        public static final int pyw_v_back = 2131099740;
        public static final int pyw_view_divider = 2131099741;
        public static final int pyw_view_grid = 2131099742;
        public static final int pyw_view_item0 = 2131099743;
        public static final int pyw_view_item1 = 2131099744;
        public static final int pyw_view_item2 = 2131099745;
        public static final int pyw_view_item3 = 2131099746;
        public static final int pyw_view_launcher = 2131099747;
        public static final int pyw_view_line0 = 2131099748;
        public static final int pyw_view_line1 = 2131099749;
        public static final int pyw_view_underline0 = 2131099750;
        public static final int pyw_view_underline1 = 2131099751;
        public static final int pyw_webview = 2131099752;
        public static final int pyw_webview2 = 2131099753;
        public static final int pywx_btn_entergame = 2131099754;
        public static final int pywx_et_login_account = 2131099755;
        public static final int pywx_fast_re = 2131099756;
        public static final int pywx_img_dagou = 2131099757;
        public static final int pywx_iv_back = 2131099758;
        public static final int pywx_iv_delete = 2131099759;
        public static final int pywx_iv_eye = 2131099760;
        public static final int pywx_iv_title = 2131099761;
        public static final int pywx_iv_xiala = 2131099762;
        public static final int pywx_layout_list_account = 2131099763;
        public static final int pywx_layout_login_account = 2131099764;
        public static final int pywx_listView = 2131099765;
        public static final int pywx_tv_add = 2131099766;
        public static final int pywx_tv_delete = 2131099767;
        public static final int pywx_tv_fast_re = 2131099768;
        public static final int pywx_tv_forget = 2131099769;
        public static final int pywx_tv_phone = 2131099770;
        public static final int pywx_tv_private_policy = 2131099771;
        public static final int pywx_tv_pwd = 2131099772;
        public static final int pywx_tv_register = 2131099773;
        public static final int pywx_tv_repeat = 2131099774;
        public static final int pywx_tv_sms = 2131099775;
        public static final int pywx_tv_sure = 2131099776;
        public static final int pywx_tv_tittle = 2131099777;
        public static final int pywx_tv_user_agreement = 2131099778;
        public static final int pywx_tv_user_name = 2131099779;
        public static final int pywx_tv_user_time = 2131099780;
        public static final int pywx_webView = 2131099781;
        public static final int re = 2131099782;
        public static final int root = 2131099783;
        public static final int setting = 2131099784;
        public static final int title = 2131099785;
        public static final int web = 2131099786;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_h5 = 2131165184;
        public static final int activity_main = 2131165185;
        public static final int dialog_commit = 2131165186;
        public static final int pyw_activity_launcher_landscape = 2131165187;
        public static final int pyw_activity_launcher_portrait = 2131165188;
        public static final int pyw_dialog_exit = 2131165189;
        public static final int pywx_activity_pcenter = 2131165190;
        public static final int pywx_activity_portrait = 2131165191;
        public static final int pywx_activity_usercenter = 2131165192;
        public static final int pywx_add_account = 2131165193;
        public static final int pywx_cache = 2131165194;
        public static final int pywx_commo_tittle = 2131165195;
        public static final int pywx_detail_item = 2131165196;
        public static final int pywx_dialog_bind_phone = 2131165197;
        public static final int pywx_dialog_custom_progress = 2131165198;
        public static final int pywx_dialog_exit = 2131165199;
        public static final int pywx_dialog_fillin_tips = 2131165200;
        public static final int pywx_dialog_login_start = 2131165201;
        public static final int pywx_dialog_logout = 2131165202;
        public static final int pywx_dialog_realname_auth = 2131165203;
        public static final int pywx_dialog_tips = 2131165204;
        public static final int pywx_dialog_token_error = 2131165205;
        public static final int pywx_dialog_unauth_end = 2131165206;
        public static final int pywx_dialog_unauth_tips = 2131165207;
        public static final int pywx_fast_register = 2131165208;
        public static final int pywx_find_pwd = 2131165209;
        public static final int pywx_fragment_accountmanager_land = 2131165210;
        public static final int pywx_fragment_auth_land = 2131165211;
        public static final int pywx_fragment_bindali_land = 2131165212;
        public static final int pywx_fragment_bindphone_land = 2131165213;
        public static final int pywx_fragment_cash_land = 2131165214;
        public static final int pywx_fragment_contact_land = 2131165215;
        public static final int pywx_fragment_redpack_land = 2131165216;
        public static final int pywx_fragment_setpwd_land = 2131165217;
        public static final int pywx_griditem_account = 2131165218;
        public static final int pywx_infomation = 2131165219;
        public static final int pywx_item_account = 2131165220;
        public static final int pywx_pwd_login = 2131165221;
        public static final int pywx_redpacket_item = 2131165222;
        public static final int pywx_register = 2131165223;
        public static final int pywx_reset_pwd = 2131165224;
        public static final int pywx_sms = 2131165225;
        public static final int pywx_top = 2131165226;
        public static final int pywx_uc_item = 2131165227;
        public static final int pywx_view_imageview = 2131165228;
        public static final int pywx_web = 2131165229;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131230720;
        public static final int pyw_back = 2131230721;
        public static final int pyw_exit = 2131230722;
        public static final int pyw_gamekey = 2131230723;
        public static final int pyw_sdk_type = 2131230724;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int PYWThem_LoginningDialog_Anim = 2131296258;
        public static final int PYWTheme_Widget_Dialog = 2131296259;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] VerifyEditText = new int[]{
                2130837504, 2130837505, 2130837506, 2130837507,
                2130837508, 2130837509, 2130837510, 2130837511
        };
        public static final int VerifyEditText_cursorDrawable = 0;
        public static final int VerifyEditText_defaultColor = 1;
        public static final int VerifyEditText_focusColor = 2;
        public static final int VerifyEditText_inputCount = 3;
        public static final int VerifyEditText_inputSpace = 4;
        public static final int VerifyEditText_mTextSize = 5;
        public static final int VerifyEditText_underlineHeight = 6;
        public static final int VerifyEditText_underlineSpace = 7;
    }
}
