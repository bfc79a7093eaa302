package com.lorbeza.madiyarm;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int spinner=0x7f020001;
    }
    public static final class anim {
        public static final int load_anim=0x7f040000;
    }
    public static final class id {
        public static final int load_image=0x7f060002;
        public static final int loading=0x7f060001;
        public static final int web=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
