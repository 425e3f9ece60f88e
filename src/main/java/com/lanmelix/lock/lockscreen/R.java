package com.lanmelix.lock.lockscreen;

public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int rotate=0x7f040001;
        public static final int slide_down_in=0x7f040002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int a2=0x7f020001;
        public static final int a512=0x7f020002;
        public static final int b1=0x7f020003;
        public static final int b1_=0x7f020004;
        public static final int b1_pressed=0x7f020005;
        public static final int b2=0x7f020006;
        public static final int b2_=0x7f020007;
        public static final int b2_pressed=0x7f020008;
        public static final int b3=0x7f020009;
        public static final int b3_=0x7f02000a;
        public static final int b3_pressed=0x7f02000b;
        public static final int b4=0x7f02000c;
        public static final int b4_=0x7f02000d;
        public static final int b4_pressed=0x7f02000e;
        public static final int f3=0x7f02000f;
        public static final int green=0x7f020010;
        public static final int green1=0x7f020011;
        public static final int icon=0x7f020012;
        public static final int icon123=0x7f020013;
        public static final int ramka=0x7f020014;
    }
    public static final class id {
        public static final int ImageView01=0x7f080004;
        public static final int ImageView02=0x7f080005;
        public static final int ImageView03=0x7f080006;
        public static final int ImageView04=0x7f080007;
        public static final int ImageView05=0x7f080008;
        public static final int LinearLayout01=0x7f080010;
        public static final int LinearLayout02=0x7f080014;
        public static final int LinearLayout03=0x7f080012;
        public static final int b1=0x7f08001a;
        public static final int b2=0x7f08001b;
        public static final int b3=0x7f08001c;
        public static final int b4=0x7f08001d;
        public static final int button1=0x7f08000a;
        public static final int editText_pin=0x7f080018;
        public static final int exit=0x7f080021;
        public static final int imageView1=0x7f08000f;
        public static final int imageView_fingerp=0x7f08000c;
        public static final int imageView_horesuntal=0x7f08000d;
        public static final int imageView_vertical=0x7f08000e;
        public static final int linearLayout1=0x7f08000b;
        public static final int linearLayout2=0x7f080019;
        public static final int linearLayout3=0x7f080016;
        public static final int linearLayout_down=0x7f080001;
        public static final int linearLayout_oldpin=0x7f080011;
        public static final int linear_confirm=0x7f080015;
        public static final int linear_new1=0x7f080013;
        public static final int menu_change_pin=0x7f080020;
        public static final int menu_more=0x7f08001e;
        public static final int menu_rate=0x7f08001f;
        public static final int relativeLayout1=0x7f080000;
        public static final int relativeLayout_top=0x7f080003;
        public static final int relativeLayout_up=0x7f080002;
        public static final int textView1=0x7f080009;
        public static final int textView_title_item=0x7f080017;
    }
    public static final class layout {
        public static final int basic_layout=0x7f030000;
        public static final int pin_entry=0x7f030001;
        public static final int pin_entry_item=0x7f030002;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
        public static final int menu1=0x7f070001;
    }
    public static final class raw {
        public static final int beep3=0x7f050000;
        public static final int beep5=0x7f050001;
        public static final int scanning=0x7f050002;
        public static final int welcomef=0x7f050003;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
}
