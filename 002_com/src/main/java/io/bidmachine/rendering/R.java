package io.bidmachine.rendering;

public final class R {

    public static final class id {
        public final static int bmPrivacySheetTitle = 2131361931;
        public final static int bmPrivacySheetSubtitle = 2131361930;
        public final static int bmPrivacySheetActionButtonsContainer = 2131361928;
        public final static int bmPrivacySheetClose = 2131361929;

        private id() {}
    }

    public static final class integer {
        public final static int bm_bottom_sheet_slide_duration = 2131427331;

        private integer() {}
    }

    public static final class color {
        public final static int bm_privacy_sheet_bg_color = 2131099712;
        public final static int bm_privacy_title_color = 2131099714;
        public final static int bm_privacy_subtitle_color = 2131099713;
        public final static int bm_privacy_button_icon_color = 2131099708;
        public final static int bm_privacy_button_bg_color = 2131099707;
        public final static int bm_privacy_button_text_color = 2131099710;
        public final static int bm_privacy_icon_ripple_color = 2131099711;
        public final static int bm_privacy_button_ripple_color = 2131099709;

        private color() {}
    }

    public static final class drawable {
        public final static int bm_bg_privacy_divider = 2131230876;
        public final static int bm_bg_ripple_circle = 2131230878;
        public final static int bm_ic_close = 2131230879;
        public final static int bm_bg_privacy_sheet = 2131230877;
        public final static int bm_bg_privacy_button = 2131230875;

        private drawable() {}
    }

    public static final class dimen {
        public final static int bm_bottom_sheet_round_radius = 2131165289;

        private dimen() {}
    }

    public static final class anim {
        public final static int bm_bottom_sheet_slide_in = 2130771982;
        public final static int bm_bottom_sheet_slide_out = 2130771983;

        private anim() {}
    }

    public final static class layout {
        public final static int bm_privacy_sheet = 2131558445;

        private layout() {}
    }

    public static final class style {
        public final static int Bm_BottomSheetDialog = 2131951889;
        public final static int Bm_Animation_BottomSheetDialog = 2131951888;

        private style() {}
    }

    private R() {
    }
}
