package com.cytavel.gifttalk.onesdk;

public final class R {
    public static final class color {
        public static final int tae_sdk_login_qr_colors_highlight=0x7f090085;
    }
    public static final class drawable {
        public static final int com_taobao_tae_sdk_root_cer=0x7f020097;
        public static final int com_taobao_tae_sdk_simple_toast_bg=0x7f020098;
        public static final int com_taobao_tae_sdk_web_view_title_bar_back=0x7f020099;
        public static final int tae_sdk_login_qr_title_corner=0x7f020162;
        public static final int yw_1222=0x7f02016c;
    }
    public static final class id {
        public static final int com_taobao_tae_sdk_progress_dialog_body=0x7f0b00eb;
        public static final int com_taobao_tae_sdk_progress_dialog_message=0x7f0b00ec;
        public static final int com_taobao_tae_sdk_web_view_title_bar=0x7f0b00ed;
        public static final int com_taobao_tae_sdk_web_view_title_bar_back_button=0x7f0b00ee;
        public static final int com_taobao_tae_sdk_web_view_title_bar_title=0x7f0b00ef;
        public static final int tae_sdk_login_qr_button_password=0x7f0b01a2;
        public static final int tae_sdk_login_qr_button_scan=0x7f0b01a1;
        public static final int tae_sdk_login_qr_side_bar=0x7f0b01a0;
        public static final int tae_sdk_login_qr_text_taobao=0x7f0b019e;
        public static final int tae_sdk_login_qr_title_bar=0x7f0b019d;
        public static final int tae_sdk_login_qr_web_view=0x7f0b01a3;
        public static final int tae_sdk_qr_login_button_close=0x7f0b019f;
    }
    public static final class layout {
        public static final int com_taobao_tae_sdk_progress_dialog=0x7f03003a;
        public static final int com_taobao_tae_sdk_web_view_activity=0x7f03003b;
        public static final int com_taobao_tae_sdk_web_view_title_bar=0x7f03003c;
        public static final int tae_sdk_login_qr_activity_layout=0x7f0300bc;
    }
    public static final class string {
        public static final int com_taobao_tae_sdk_alert_message=0x7f060037;
        public static final int com_taobao_tae_sdk_authorize_title=0x7f060038;
        public static final int com_taobao_tae_sdk_cart_title=0x7f060039;
        public static final int com_taobao_tae_sdk_loading_progress_message=0x7f06003a;
        public static final int com_taobao_tae_sdk_login_progress_message=0x7f06003b;
        public static final int com_taobao_tae_sdk_logout_fail_message=0x7f06003c;
        public static final int com_taobao_tae_sdk_network_not_available_message=0x7f06003d;
        public static final int com_taobao_tae_sdk_qr_login_title_bar_text=0x7f06003e;
        public static final int com_taobao_tae_sdk_system_exception=0x7f06003f;
        public static final int com_taobao_tae_sdk_trade_confirm_progress_message=0x7f060040;
        public static final int com_taobao_tae_sdk_trade_title=0x7f060041;
        public static final int tae_sdk_login_qr_icon_close=0x7f06018a;
        public static final int tae_sdk_login_qr_icon_taobao=0x7f06018b;
        public static final int tae_sdk_qr_login_icon_password=0x7f06018c;
        public static final int tae_sdk_qr_login_icon_scan=0x7f06018d;
    }
    public static final class style {
        public static final int tae_sdk_login_qr_activity_style=0x7f0d00c4;
    }
}
