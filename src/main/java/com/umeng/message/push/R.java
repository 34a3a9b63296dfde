package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int upush_bar_image_notification = 2131493602;
        public static final int upush_notification_banner = 2131493603;

        private layout() {
        }
    }

    public static final class id {
        public static final int u_push_notification_banner_image = 2131298857;
        public static final int u_push_notification_content = 2131298858;
        public static final int u_push_notification_icon = 2131298859;
        public static final int u_push_notification_title = 2131298860;
        public static final int u_push_notification_top = 2131298861;

        private id() {
        }
    }

    public static final class style {
        public static final int UPushNotifyActivity = 2131886656;

        private style() {
        }
    }
}
