package com.mellenor.onecardgg;

public final class R {
    public static final class array {
        public static final int com_kakao_accounts_array=0x7f060000;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int circleCrop=0x7f010005;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
    }
    public static final class color {
        public static final int com_kakao_account_button_background=0x7f070000;
        public static final int com_kakao_brown=0x7f070001;
        public static final int com_kakao_button_background_press=0x7f070002;
        public static final int com_kakao_button_text_press=0x7f070003;
        public static final int com_kakao_cancel_button_background=0x7f070004;
    }
    public static final class dimen {
        public static final int com_kakao_padding=0x7f080000;
        public static final int com_kakao_profile_property_margin=0x7f080001;
        public static final int com_kakao_profile_property_text=0x7f080002;
    }
    public static final class drawable {
        public static final int kakao_account_button_background=0x7f020000;
        public static final int kakao_account_logo=0x7f020001;
        public static final int kakao_cancel_button_background=0x7f020002;
        public static final int kakao_default_profile_image=0x7f020003;
        public static final int kakao_editable_profile=0x7f020004;
        public static final int kakao_login_bar=0x7f020005;
        public static final int kakao_login_button_background=0x7f020006;
        public static final int kakao_login_symbol=0x7f020007;
        public static final int kakao_profile_boxbg=0x7f020008;
        public static final int kakaoaccount_icon=0x7f020009;
        public static final int kakaostory_icon=0x7f02000a;
        public static final int kakaotalk_icon=0x7f02000b;
    }
    public static final class id {
        public static final int adjust_height=0x7f0b0000;
        public static final int adjust_width=0x7f0b0001;
        public static final int kakao_login_activity_progress_bar=0x7f0b0003;
        public static final int none=0x7f0b0002;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class layout {
        public static final int kakao_internal_login_activity=0x7f040000;
        public static final int kakao_login_layout=0x7f040001;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class string {
        public static final int accept=0x7f050010;
        public static final int app_name=0x7f050011;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f050012;
        public static final int auth_google_play_services_client_google_display_name=0x7f050013;
        public static final int com_kakao_account_cancel=0x7f050001;
        public static final int com_kakao_alert_appKey=0x7f050002;
        public static final int com_kakao_alert_install_kakaotalk=0x7f050003;
        public static final int com_kakao_cancel_button=0x7f050004;
        public static final int com_kakao_confirm_logout=0x7f050005;
        public static final int com_kakao_confirm_unlink=0x7f050006;
        public static final int com_kakao_kakaostory_account=0x7f050007;
        public static final int com_kakao_kakaotalk_account=0x7f050008;
        public static final int com_kakao_login_button=0x7f050009;
        public static final int com_kakao_logout_button=0x7f05000a;
        public static final int com_kakao_ok_button=0x7f05000b;
        public static final int com_kakao_other_kakaoaccount=0x7f05000c;
        public static final int com_kakao_profile_nickname=0x7f050014;
        public static final int com_kakao_profile_userId=0x7f05000d;
        public static final int com_kakao_tokeninfo_button=0x7f05000e;
        public static final int com_kakao_unlink_button=0x7f05000f;
        public static final int common_google_play_services_unknown_issue=0x7f050000;
        public static final int create_calendar_message=0x7f050015;
        public static final int create_calendar_title=0x7f050016;
        public static final int decline=0x7f050017;
        public static final int kakao_app_key=0x7f050018;
        public static final int kakao_scheme=0x7f050019;
        public static final int kakaolink_host=0x7f05001a;
        public static final int screen_ad_id=0x7f05001b;
        public static final int store_picture_message=0x7f05001c;
        public static final int store_picture_title=0x7f05001d;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f0a0000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={ 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] LoadingImageView={ 0x7f010003, 0x7f010004, 0x7f010005 };
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
    }
}
