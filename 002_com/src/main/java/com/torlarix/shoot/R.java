package com.torlarix.shoot;

public final class R {
    private R() {}
    public static final class string {
        public static int app_name = 0x7f130023;
        private string() {}
    }
    public static final class mipmap {
        public static int app_icon = 0x7f100000;
        public static int app_icon_round = 0x7f100001;
        private mipmap() {}
    }
}
