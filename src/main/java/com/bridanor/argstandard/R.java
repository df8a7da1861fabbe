package com.bridanor.argstandard;

public final class R {

    public static final class color {
        public static final int button_default = 2131165209;
        public static final int button_pressed = 2131165210;
        public static final int style_app = 2131165207;
        public static final int text_button = 2131165208;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131427328;
        public static final int activity_vertical_margin = 2131427329;
    }

    public static final class drawable {
        public static final int arb_background = 2130837524;
        public static final int arb_background_title = 2130837525;
        public static final int arb_but_more = 2130837526;
        public static final int arb_but_play = 2130837527;
        public static final int arb_but_play_leave = 2130837528;
        public static final int arb_but_play_move = 2130837529;
        public static final int arb_close_ads = 2130837530;
        public static final int arb_fav_enable = 2130837531;
        public static final int arb_fav_false = 2130837532;
        public static final int arb_free = 2130837533;
        public static final int arb_remove = 2130837534;
        public static final int arb_remove_leave = 2130837535;
        public static final int arb_remove_move = 2130837536;
        public static final int arb_search = 2130837537;
        public static final int arg_about = 2130837538;
        public static final int ic_launcher = 2130837573;
    }

    public static final class id {
        public static final int action_settings = 2131230813;
        public static final int buttonClose = 2131230758;
        public static final int buttonPlay = 2131230757;
        public static final int editArbSearch = 2131230760;
        public static final int imageFav = 2131230743;
        public static final int imageView = 2131230741;
        public static final int image_dialog = 2131230745;
        public static final int layoutADS = 2131230746;
        public static final int layoutWord = 2131230740;
        public static final int listArbSearch = 2131230753;
        public static final int listView = 2131230759;
        public static final int textArbCode = 2131230755;
        public static final int textArbName = 2131230754;
        public static final int textEmail = 2131230791;
        public static final int textName = 2131230742;
        public static final int textUrl = 2131230744;
        public static final int textVersion = 2131230789;
        public static final int textView2 = 2131230756;
        public static final int textWeb = 2131230790;
    }

    public static final class layout {
        public static final int arb_box_apps = 2130903040;
        public static final int arb_box_parts = 2130903042;
        public static final int arb_box_reference = 2130903043;
        public static final int arb_dialog_image = 2130903044;
        public static final int arb_include_ads = 2130903046;
        public static final int arb_list_search_0 = 2130903049;
        public static final int arb_list_search_1 = 2130903050;
        public static final int arb_list_search_2 = 2130903051;
        public static final int arb_more_app = 2130903052;
        public static final int arb_reference = 2130903053;
        public static final int arb_search_table = 2130903054;
        public static final int arg_about = 2130903058;
    }

    public static final class menu {
        public static final int main = 2131492864;
    }

    public static final class raw {
        public static final int arb_fav_tables = 2131034113;
        public static final int arb_id_table = 2131034114;
    }

    public static final class string {
        public static final int action_settings = 2131099681;
        public static final int app_name = 2131099680;
        public static final int hello_world = 2131099682;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361796;
        public static final int AppTheme = 2131361797;
    }
}
