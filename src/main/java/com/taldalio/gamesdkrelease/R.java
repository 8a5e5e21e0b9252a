package com.taldalio.gamesdkrelease;

public final class R {

    public static final class color {
        public static final int black = 2131099660;
        public static final int colorAccent = 2131099658;
        public static final int colorPrimary = 2131099656;
        public static final int colorPrimaryDark = 2131099657;
        public static final int gray = 2131099661;
        public static final int transparent = 2131099663;
        public static final int txt_gray = 2131099662;
        public static final int white = 2131099659;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837536;
        public static final int ic_launcher_round = 2130837537;
        public static final int mk_agree = 2130837539;
        public static final int mk_back = 2130837540;
        public static final int mk_bangdingi = 2130837541;
        public static final int mk_btn_agree = 2130837542;
        public static final int mk_bubangding = 2130837543;
        public static final int mk_close = 2130837544;
        public static final int mk_common_btn_blue = 2130837545;
        public static final int mk_common_btn_green = 2130837546;
        public static final int mk_cutoff_line = 2130837547;
        public static final int mk_dialog_bg = 2130837548;
        public static final int mk_dr_btn_blue_bg = 2130837549;
        public static final int mk_dr_btn_border_bg = 2130837550;
        public static final int mk_dr_btn_green_bg = 2130837551;
        public static final int mk_dr_et_border_bg = 2130837552;
        public static final int mk_dr_ly_bg = 2130837553;
        public static final int mk_dr_red_bg = 2130837554;
        public static final int mk_game_sdk_login_mk_activity_title_bg = 2130837555;
        public static final int mk_game_sdk_login_mk_dialog_title_bg = 2130837556;
        public static final int mk_game_sdk_splash_l = 2130837557;
        public static final int mk_icn_disagree = 2130837558;
        public static final int mk_icn_eyec = 2130837559;
        public static final int mk_icn_eyeo = 2130837560;
        public static final int mk_icn_facebookbig = 2130837561;
        public static final int mk_icn_facebooks = 2130837562;
        public static final int mk_icn_mima = 2130837563;
        public static final int mk_icn_mkbig = 2130837564;
        public static final int mk_icn_mks = 2130837565;
        public static final int mk_icn_youkebig = 2130837566;
        public static final int mk_icn_youkes = 2130837567;
        public static final int mk_icn_zhanghao = 2130837568;
        public static final int mk_jinruyouxiblue = 2130837569;
        public static final int mk_jinruyouxigreen = 2130837570;
        public static final int mk_login_mk_activity_white_bg = 2130837571;
        public static final int mk_login_mk_dialog_white_bg = 2130837572;
        public static final int mk_logo_big = 2130837573;
        public static final int mk_logo_big2 = 2130837574;
        public static final int mk_logo_little = 2130837575;
        public static final int mk_logo_little2 = 2130837576;
        public static final int mk_pic_happy = 2130837577;
        public static final int mk_pic_sad = 2130837578;
        public static final int mk_title_delete = 2130837579;
        public static final int mk_title_delete2 = 2130837580;
        public static final int mk_xiugaimima = 2130837581;
    }

    public static final class id {
        public static final int splash_im = 2131296296;
    }

    public static final class layout {
        public static final int mk_game_sdk_change_pwd_activity_layout = 2130903047;
        public static final int mk_game_sdk_change_pwd_fail_dialog_layout = 2130903048;
        public static final int mk_game_sdk_change_pwd_success_dialog_layout = 2130903049;
        public static final int mk_game_sdk_login_activity_layout = 2130903050;
        public static final int mk_game_sdk_login_change_pwd_layout = 2130903051;
        public static final int mk_game_sdk_login_fb_confirm_activity_layout = 2130903052;
        public static final int mk_game_sdk_login_mk2_activity_layout = 2130903053;
        public static final int mk_game_sdk_login_mk_activity_layout = 2130903054;
        public static final int mk_game_sdk_login_tourist_activity_layout = 2130903055;
        public static final int mk_game_sdk_private_policy_activity_layout = 2130903056;
        public static final int mk_game_sdk_register_mk_activity_layout = 2130903057;
        public static final int mk_game_sdk_splash_layout = 2130903058;
        public static final int mk_game_sdk_tourist_dialog_layout = 2130903059;
        public static final int mk_game_sdk_update_dialog_layout = 2130903060;
        public static final int mk_game_sdk_vip_policy_activity_layout = 2130903061;
    }

    public static final class style {
        public static final int mk_main_activity_theme = 2131034115;
        public static final int mk_main_dialog_theme = 2131034114;
    }

    public static final class string {
        public static final int change_pwd_fail_dialog_msg_txt = 2130968676;
        public static final int change_pwd_success_dialog_msg_txt = 2130968675;
        public static final int mk_api_init_tip = 2130968604;
        public static final int mk_api_loading_tip = 2130968609;
        public static final int mk_api_login_tip = 2130968605;
        public static final int mk_api_pay_notify_tip = 2130968608;
        public static final int mk_api_pay_tip = 2130968607;
        public static final int mk_api_register_tip = 2130968606;
        public static final int mk_game_change_pwd_activity_changepwd_txt = 2130968661;
        public static final int mk_game_change_pwd_activity_newpwd_again_txt = 2130968660;
        public static final int mk_game_change_pwd_activity_newpwd_txt = 2130968659;
        public static final int mk_game_change_pwd_activity_oldpwd_txt = 2130968658;
        public static final int mk_game_change_pwd_activity_pwd_tip = 2130968662;
        public static final int mk_game_change_pwd_activity_title_txt = 2130968657;
        public static final int mk_game_change_pwd_fail_dialog_old_pwd_tip = 2130968685;
        public static final int mk_game_change_pwd_register_new_pwd_tip = 2130968684;
        public static final int mk_game_change_pwd_register_succ_tip = 2130968680;
        public static final int mk_game_change_pwd_two_pwd_diff_tip = 2130968679;
        public static final int mk_game_exit_btn1_txt = 2130968705;
        public static final int mk_game_exit_btn2_txt = 2130968706;
        public static final int mk_game_exit_msg_txt = 2130968704;
        public static final int mk_game_exit_title_txt = 2130968703;
        public static final int mk_game_guest_register_failed_tip = 2130968678;
        public static final int mk_game_guest_register_success_tip = 2130968677;
        public static final int mk_game_login_business_txt = 2130968628;
        public static final int mk_game_login_facebook_txt = 2130968625;
        public static final int mk_game_login_fb_confirm_activity_account_txt = 2130968688;
        public static final int mk_game_login_fb_confirm_activity_binding_txt = 2130968689;
        public static final int mk_game_login_fb_confirm_activity_miku_txt = 2130968686;
        public static final int mk_game_login_fb_confirm_activity_startgame_txt = 2130968690;
        public static final int mk_game_login_fb_confirm_activity_tourist_txt = 2130968687;
        public static final int mk_game_login_mk2_activity_account_txt = 2130968641;
        public static final int mk_game_login_mk2_activity_binding_txt = 2130968656;
        public static final int mk_game_login_mk2_activity_change_pwd_txt = 2130968655;
        public static final int mk_game_login_mk2_activity_facebook_txt = 2130968644;
        public static final int mk_game_login_mk2_activity_select_login_txt = 2130968643;
        public static final int mk_game_login_mk2_activity_startgame_txt = 2130968642;
        public static final int mk_game_login_mk2_activity_tourist_txt = 2130968645;
        public static final int mk_game_login_mk_activity_account_invalid_txt = 2130968639;
        public static final int mk_game_login_mk_activity_account_txt = 2130968634;
        public static final int mk_game_login_mk_activity_forget_pwd_tip = 2130968683;
        public static final int mk_game_login_mk_activity_forget_pwd_txt = 2130968637;
        public static final int mk_game_login_mk_activity_info_empty_txt = 2130968638;
        public static final int mk_game_login_mk_activity_pwd_invalid_txt = 2130968640;
        public static final int mk_game_login_mk_activity_pwd_txt = 2130968635;
        public static final int mk_game_login_mk_activity_register_txt = 2130968636;
        public static final int mk_game_login_mk_activity_startgame_txt = 2130968633;
        public static final int mk_game_login_mk_activity_title_txt = 2130968632;
        public static final int mk_game_login_mk_policy_tip = 2130968681;
        public static final int mk_game_login_mk_txt = 2130968627;
        public static final int mk_game_login_mode_txt = 2130968624;
        public static final int mk_game_login_private_policy_txt = 2130968629;
        public static final int mk_game_login_tourist_activity_account_txt = 2130968667;
        public static final int mk_game_login_tourist_activity_facebook_txt = 2130968669;
        public static final int mk_game_login_tourist_activity_mk_txt = 2130968670;
        public static final int mk_game_login_tourist_activity_select_login_txt = 2130968668;
        public static final int mk_game_login_tourist_activity_startgame_txt = 2130968671;
        public static final int mk_game_login_version_consult_txt = 2130968630;
        public static final int mk_game_login_version_txt = 2130968631;
        public static final int mk_game_login_youke_txt = 2130968626;
        public static final int mk_game_pay_frequent_time_tip = 2130968691;
        public static final int mk_game_pay_gp_all_consume_tip = 2130968701;
        public static final int mk_game_pay_gp_as_all_consume_tip = 2130968700;
        public static final int mk_game_pay_gp_as_consume_tip = 2130968699;
        public static final int mk_game_pay_gp_as_pay_tip = 2130968697;
        public static final int mk_game_pay_gp_as_query_tip = 2130968698;
        public static final int mk_game_pay_gp_consume_tip = 2130968702;
        public static final int mk_game_pay_gp_init_failed_tip = 2130968693;
        public static final int mk_game_pay_gp_pay_success_tip = 2130968695;
        public static final int mk_game_pay_gp_query_failed_tip = 2130968694;
        public static final int mk_game_pay_gp_try_again_tip = 2130968696;
        public static final int mk_game_pay_gp_un_support_tip = 2130968692;
        public static final int mk_game_private_policy_activity_title_txt = 2130968672;
        public static final int mk_game_privatepolicy_agree_txt = 2130968673;
        public static final int mk_game_register_mk_activity_account_txt = 2130968647;
        public static final int mk_game_register_mk_activity_agree_policy_tip = 2130968651;
        public static final int mk_game_register_mk_activity_agree_policy_txt = 2130968649;
        public static final int mk_game_register_mk_activity_email_tip = 2130968652;
        public static final int mk_game_register_mk_activity_new_old_pwd_tip = 2130968682;
        public static final int mk_game_register_mk_activity_pwd_length_tip = 2130968654;
        public static final int mk_game_register_mk_activity_pwd_tip = 2130968653;
        public static final int mk_game_register_mk_activity_pwd_txt = 2130968648;
        public static final int mk_game_register_mk_activity_register_txt = 2130968650;
        public static final int mk_game_register_mk_activity_title_txt = 2130968646;
        public static final int mk_game_tourist_dialog_banding_txt = 2130968664;
        public static final int mk_game_tourist_dialog_big_txt = 2130968665;
        public static final int mk_game_tourist_dialog_txt = 2130968666;
        public static final int mk_game_tourist_dialog_ubanding_txt = 2130968663;
        public static final int mk_game_update_downbtn_txt = 2130968618;
        public static final int mk_game_update_err_msg = 2130968617;
        public static final int mk_game_update_size_txt = 2130968621;
        public static final int mk_game_update_title_txt = 2130968619;
        public static final int mk_game_update_version_txt = 2130968620;
        public static final int mk_game_vip_private_policy_activity_title_txt = 2130968674;
        public static final int mk_inf_exit_error = 2130968601;
        public static final int mk_inf_init_error = 2130968595;
        public static final int mk_inf_login_error = 2130968596;
        public static final int mk_inf_logout_error = 2130968597;
        public static final int mk_inf_pay_error = 2130968598;
        public static final int mk_inf_showfloat_error = 2130968600;
        public static final int mk_inf_submitinfo_error = 2130968599;
        public static final int mk_init_filed = 2130968603;
        public static final int mk_init_success = 2130968602;
        public static final int mk_msg_agree = 2130968615;
        public static final int mk_msg_cancel = 2130968616;
        public static final int mk_msg_check_net = 2130968614;
        public static final int mk_msg_login_cancel = 2130968622;
        public static final int mk_msg_login_failed = 2130968623;
        public static final int mk_msg_net_connect_failed = 2130968613;
        public static final int mk_msg_request_api_failed = 2130968611;
        public static final int mk_msg_request_error = 2130968610;
        public static final int mk_msg_request_net_failed = 2130968612;
    }
}
