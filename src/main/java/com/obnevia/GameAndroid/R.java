package com.obnevia.GameAndroid;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f03000c;
        public static final int choose_email_app=0x7f03000e;
        public static final int copy_begin=0x7f030008;
        public static final int copy_doing=0x7f030009;
        public static final int copy_error=0x7f03000b;
        public static final int copy_success=0x7f03000a;
        public static final int delete_begin=0x7f030004;
        public static final int delete_doing=0x7f030005;
        public static final int delete_error=0x7f030007;
        public static final int delete_success=0x7f030006;
        public static final int need_wifi=0x7f030012;
        public static final int no=0x7f030014;
        public static final int notice_play_again=0x7f03000d;
        public static final int sdcard_error=0x7f030011;
        public static final int send_email_error=0x7f03000f;
        public static final int send_email_success=0x7f030010;
        public static final int verify_begin=0x7f030000;
        public static final int verify_doing=0x7f030001;
        public static final int verify_error=0x7f030003;
        public static final int verify_success=0x7f030002;
        public static final int yes=0x7f030013;
    }
}
