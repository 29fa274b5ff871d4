package com.zenvivik.sjqst.aligames;

public final class R {
    public static final class string {
        public static final int app_name = 2131099648;
        public static final int back_cancel = 2131099649;
        public static final int back_config = 2131099650;
        public static final int back_content = 2131099651;
        public static final int back_title = 2131099652;
        public static final int qq_login_way = 2131099653;
        public static final int wx_login_way = 2131099654;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131034112;
    }

    public static final class layout {
        public static final int activity_test_login = 2130968576;
        public static final int activity_test_sdk = 2130968577;
        public static final int cg_test_activity = 2130968585;
        public static final int dialog_choose_login_way = 2130968578;
        public static final int layout_menu_left = 2130968579;
        public static final int layout_menu_logo = 2130968580;
        public static final int layout_menu_right = 2130968581;
        public static final int loading_view = 2130968586;
        public static final int main_activity = 2130968582;
        public static final int pack_view = 2130968583;
        public static final int third_login_item = 2130968584;
    }

    public static final class id {
        public static final int account_test = 2130903040;
        public static final int bind_zone = 2130903072;
        public static final int btn_exit = 2130903041;
        public static final int btn_login = 2130903042;
        public static final int btn_logout = 2130903043;
        public static final int btn_switch = 2130903044;
        public static final int button1 = 2130903045;
        public static final int button2 = 2130903046;
        public static final int button3 = 2130903047;
        public static final int button4 = 2130903048;
        public static final int editText1 = 2130903049;
        public static final int editText2 = 2130903050;
        public static final int editText4 = 2130903051;
        public static final int invite = 2130903073;
        public static final int iv_icon = 2130903074;
        public static final int ll_content = 2130903075;
        public static final int login_btn = 2130903076;
        public static final int login_photo_name = 2130903052;
        public static final int login_pic = 2130903053;
        public static final int login_source_lay = 2130903054;
        public static final int login_test = 2130903055;
        public static final int login_view_btn = 2130903077;
        public static final int login_way_list = 2130903056;
        public static final int logo = 2130903057;
        public static final int logout_back_cancel = 2130903058;
        public static final int logout_back_config = 2130903059;
        public static final int logout_tips_cancel = 2130903060;
        public static final int logout_tips_config = 2130903061;
        public static final int logout_title = 2130903062;
        public static final int logout_txt = 2130903063;
        public static final int ly_login = 2130903064;
        public static final int ly_pay = 2130903065;
        public static final int parise = 2130903078;
        public static final int password_test = 2130903066;
        public static final int pay_btn = 2130903079;
        public static final int share = 2130903080;
        public static final int textView1 = 2130903067;
        public static final int textView2 = 2130903068;
        public static final int textView3 = 2130903069;
        public static final int textView4 = 2130903070;
        public static final int textView5 = 2130903071;
        public static final int tv_text = 2130903081;
    }

    public static final class drawable {
        public static final int bdp_bg_white_round_border = 2130837504;
        public static final int bdp_bg_white_round_qq = 2130837505;
        public static final int bdp_bg_white_round_wx = 2130837506;
        public static final int bg_loading_view = 2130837530;
        public static final int choose_dialog = 2130837507;
        public static final int fragment_channel_back = 2130837508;
        public static final int fragment_channel_check = 2130837509;
        public static final int fragment_channel_close = 2130837510;
        public static final int fragment_channel_one = 2130837511;
        public static final int fragment_channel_three = 2130837512;
        public static final int fragment_channel_two = 2130837513;
        public static final int fragment_channel_uncheck = 2130837514;
        public static final int ic_launcher = 2130837515;
        public static final int ic_launcher_1 = 2130837516;
        public static final int qq_btn = 2130837517;
        public static final int sdk_init_loading = 2130837531;
        public static final int weixin_btn = 2130837518;
        public static final int yw_game_float_menu_bg = 2130837519;
        public static final int yw_game_logo = 2130837520;
        public static final int yw_game_menu_black_bg = 2130837521;
        public static final int yw_image_float_logo = 2130837522;
        public static final int yw_menu_account = 2130837523;
        public static final int yw_menu_fb = 2130837524;
        public static final int yw_menu_msg = 2130837525;
        public static final int ywgame_floatmenu_gift = 2130837526;
        public static final int ywgame_floatmenu_user = 2130837527;
        public static final int yyb_qq = 2130837528;
        public static final int yyb_weixin = 2130837529;
    }

    public static final class color {
        public static final int colorAccent = 2130771968;
        public static final int colorPrimary = 2130771969;
        public static final int colorPrimaryDark = 2130771970;
        public static final int login_way_txt_black = 2130771971;
        public static final int login_way_txt_gray = 2130771972;
        public static final int login_way_txt_white = 2130771973;
        public static final int trans = 2130771974;
    }

    public static final class attr {
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int Transparent = 2131165186;
    }

    public static final class xml {
        public static final int sdk_file_paths = 2131296256;
    }
}
