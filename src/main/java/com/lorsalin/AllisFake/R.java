package com.lorsalin.AllisFake;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040001;
        public static final int orange=0x7f040003;
        public static final int transparent=0x7f040000;
        public static final int white=0x7f040002;
    }
    public static final class drawable {
        public static final int all_bg=0x7f020000;
        public static final int backb=0x7f020001;
        public static final int but_bg=0x7f020002;
        public static final int buttons_28=0x7f020003;
        public static final int draft=0x7f020004;
        public static final int edit_bg=0x7f020005;
        public static final int form_bg=0x7f020006;
        public static final int help=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int img=0x7f020009;
        public static final int img_bg=0x7f02000a;
        public static final int in=0x7f02000b;
        public static final int inbox=0x7f02000c;
        public static final int miss=0x7f02000d;
        public static final int out=0x7f02000e;
        public static final int outbox=0x7f02000f;
        public static final int outbox48=0x7f020010;
        public static final int phon=0x7f020011;
        public static final int photo=0x7f020012;
        public static final int sent=0x7f020013;
        public static final int sent48=0x7f020014;
        public static final int share_icon=0x7f020015;
        public static final int state_rest=0x7f020016;
        public static final int state_sel=0x7f020017;
        public static final int title_bg=0x7f020018;
        public static final int white_bg=0x7f020019;
    }
    public static final class id {
        public static final int but1=0x7f070005;
        public static final int call_dur=0x7f070015;
        public static final int call_in=0x7f070004;
        public static final int call_miss=0x7f070003;
        public static final int call_out=0x7f070002;
        public static final int datepic=0x7f070014;
        public static final int done=0x7f070016;
        public static final int edit_msg=0x7f07000c;
        public static final int edit_no=0x7f07000b;
        public static final int imageView1=0x7f07000a;
        public static final int msg_drft=0x7f070009;
        public static final int msg_inbox=0x7f070006;
        public static final int msg_out=0x7f070007;
        public static final int msg_sent=0x7f070008;
        public static final int name=0x7f070011;
        public static final int num=0x7f070012;
        public static final int share_help=0x7f070000;
        public static final int share_img=0x7f070001;
        public static final int sms_datepic=0x7f07000e;
        public static final int sms_done=0x7f07000f;
        public static final int sms_timepic=0x7f07000d;
        public static final int textView1=0x7f070010;
        public static final int timepicker=0x7f070013;
    }
    public static final class layout {
        public static final int custom_title=0x7f030000;
        public static final int dashboard=0x7f030001;
        public static final int help=0x7f030002;
        public static final int msgform=0x7f030003;
        public static final int numberinfo=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int title_main=0x7f050002;
    }
    public static final class style {
        public static final int HomeButton=0x7f060000;
        public static final int custombackground=0x7f060003;
        public static final int customtitle=0x7f060005;
        public static final int formtext=0x7f060002;
        public static final int layoutpad=0x7f060004;
        public static final int textstyle=0x7f060001;
    }
}
