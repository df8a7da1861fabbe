package com.dalvevex.arbmenu;

public final class R {
    public static final class anim {
        public static final int rbm_in_from_left=0x7f040000;
        public static final int rbm_out_to_left=0x7f040001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0b0000;
        public static final int activity_vertical_margin=0x7f0b0001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020045;
    }
    public static final class id {
        public static final int action_settings=0x7f08005d;
        public static final int listArbSearch=0x7f080021;
        public static final int list_menu=0x7f080020;
        public static final int menu=0x7f08001f;
        public static final int textName=0x7f080016;
    }
    public static final class layout {
        public static final int arb_box_menu=0x7f030001;
        public static final int arb_include_menu=0x7f030007;
        public static final int arb_list_menu=0x7f030008;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class string {
        public static final int action_settings=0x7f060021;
        public static final int app_name=0x7f060020;
        public static final int hello_world=0x7f060022;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0004;
        public static final int AppTheme=0x7f0a0005;
    }
}
