/*
 * Collects the string names used for user-action logging, grouped into nested classes by screen,
 * dialog or feature so each is written as LogConstants.GROUP.NAME, for example
 * LogConstants.TIME_LINE.LIKE. Apart from constants it holds two lookup maps in COMMUNITY_POST
 * that turn a picked report option or a view-mode index into an event name. Within most groups the
 * values share a short prefix, and a few groups hold bare prefixes or suffixes instead of whole
 * names.
 */
package com.norladex.cloudCommunity.model.userActionLog;

import com.norladex.communityPlus.R;

import java.util.HashMap;
import java.util.Map;

public class LogConstants {
    /**
     * Static but not final, so these are not compile-time constants: each read fetches the current
     * field value, and neither can serve as a switch case label.
     */
    public static int MOBILE_TYPE = 1;
    public static int TABLET_TYPE = 2;


    /**
     * The only String name declared directly on LogConstants; all others sit in nested classes.
     */
    public static final String APP_LAUNCH = "app_launch";

    /**
     * A static nested class, as is COMMUNITY_POST; every later group is an inner class instead,
     * though callers reach all of them the same way, with no instance needed.
     */
    public static class REPAIR_REPORT {
        /**
         * Index 0 holds the same text as rr_tab_report_click and index 1 the same as
         * rr_tab_report_record_click, so a tab position can be turned into its event name by
         * indexing; any other index throws ArrayIndexOutOfBoundsException.
         */
        public final static String [] rr_tab = {"rr_tab_report_click", "rr_tab_report_record_click"};
        public final static String rr_tab_report_click = "rr_tab_report_click";
        public final static String rr_tab_report_record_click = "rr_tab_report_record_click";

        public final static String rr_report_click = "rr_report_click";
        public final static String rr_report_sucess = "rr_report_sucess";
        public final static String rr_report_record_hide_picture_click = "rr_report_record_hide_picture_click";
        public final static String rr_report_record_show_picture_click = "rr_report_record_show_picture_click";
        public final static String rr_report_record_change_picture_click = "rr_report_record_change_picture_click";
        public final static String rr_upload_picture_click = "rr_upload_picture_click";

    }

    /**
     * Event names here use the ca_ prefix. Outside this class the private ones can be reached only
     * as values of reportMap and viewModeMap.
     */
    public static class COMMUNITY_POST {
        public final static String ca_post_click = "ca_post_click";
        public final static String ca_share_click = "ca_post_click";
        public final static String ca_like_click = "ca_post_click";
        public final static String ca_more_click = "ca_more_click";
        private final static String ca_more_ad_click = "ca_more_click";
        private final static String ca_more_bilk_click = "ca_more_bilk_click";
        private final static String ca_more_spam_click = "ca_more_spam_click";
        private final static String ca_more_fakemessage_click = "ca_more_fakemessage_click";
        private final static String ca_more_indecent_click = "ca_more_indecent_click";
        private final static String ca_more_lock_click = "ca_more_lock_click";
        private final static String ca_more_bullying_click = "ca_more_bullying_click";
        private final static String ca_class_view_mode = "ca_class_view_mode";
        private final static String ca_list_view_mode = "ca_list_view_mode";
        /**
         * Ends in an underscore rather than a full action word, like the HEADER values in
         * MAIN_PORTAL and LIFE_TOOL.
         */
        public final static String ca_filter_key = "ca_filter_";

        /**
         * Built by double-brace initialisation: an anonymous HashMap subclass whose instance
         * initialiser puts six entries when COMMUNITY_POST is initialised. Keys are the int values
         * of the R.string fields listed, so get(R.string.report_spam) returns
         * "ca_more_spam_click", while any id not listed returns null.
         */
        public final static Map<Integer, String> reportMap = new HashMap<Integer, String>() {{
            put(R.string.report_ad, ca_more_ad_click);
            put(R.string.report_fraud, ca_more_bilk_click);
            put(R.string.report_spam, ca_more_spam_click);
            put(R.string.report_urban, ca_more_fakemessage_click);
            put(R.string.report_image, ca_more_indecent_click);
            put(R.string.block_post, ca_more_lock_click);
        }};

        /**
         * Turns a view-mode index into its event name: get(0) returns "ca_class_view_mode", get(1)
         * returns "ca_list_view_mode", and any other key returns null.
         */
        public final static Map<Integer, String> viewModeMap = new HashMap<Integer, String>() {{
            put(0, ca_class_view_mode);
            put(1, ca_list_view_mode);
        }};
    }

    /**
     * An inner class, not static, yet its fields are used as LogConstants.PAGE.SIGNUP_OR_LOGIN
     * with no instance, because String fields set from literals are compile-time constants; that
     * is also what lets an inner class declare these static fields. The same holds for every later
     * group.
     */
    public class PAGE {
        /**
         * Being constants, their text is copied into each caller when that caller compiles, so a
         * changed value takes effect only after callers are recompiled.
         */
        public final static String SIGNUP_OR_LOGIN = "signup_or_login";
        /**
         * Begins with the same sl_ text as MAIN_PORTAL.HEADER.
         */
        public final static String COMMITTEE_ONLY = "sl_committeeOnly";
    }

    /**
     * Click names share the as_ prefix. Its PHONE_VERIFY field shares a name with the PHONE_VERIFY
     * class, so inside this class the simple name means the field.
     */
    public class EVENT_REGISTER {
        public final static String AGREE = "as_agree_click";
        public final static String PHONE_VERIFY = "as_phone_check_click";
        public final static String VERIFY_CLICK = "as_verify_click";
        public final static String NEXT = "as_next_click";
    }

    /**
     * Page names rather than click events: none ends in _click. Its fields SIGN_UP, PHONE_VERIFY
     * and EVENT_REGISTER share names with sibling classes, and inside VIEW the simple name means
     * the field, since Java lets a variable obscure a type of the same name.
     */
    public class VIEW {
        public final static String SIGN_UP = "signup_normal";
        public final static String PHONE_VERIFY = "phone_validate_normal";
        public final static String EDIT_PROFILE = "edit_personal_info";
        public final static String ADDRESS = "contact_address_edit";
        public final static String EVENT_REGISTER = "activity_signup";
    }

    /**
     * Close and save actions share the cae_ prefix.
     */
    public class EDIT_ADDRESS {
        public final static String CLOSE = "cae_close_click";
        public final static String SAVE = "cae_save_click";
    }

    /**
     * HEADER is only the two letters and underscore that BANNER and PAGE.COMMITTEE_ONLY also start
     * with, not a whole name.
     */
    public class MAIN_PORTAL {
        public final static String HEADER = "sl_";
        public final static String BANNER = "sl_banner";
    }
    /**
     * All values start with setting_; the first four end in _click and the other seven do not.
     */
    public class SETTING {
        public final static String USER_AGREEMENT_CLICK = "setting_user_agreement_click";

        public final static String ISSUE_REPORT = "setting_app_question_report_click";

        public final static String APP_INFO = "setting_app_info_click";

        public final static String CS_CLICK = "setting_cs_click";

        public final static String COMMUNITY_MANAGEMENT = "setting_community_management";

        public final static String LIKE_NOTIFICATION = "setting_like_notification";

        public final static String REPLY_ARTICLE = "setting_reply_article";

        public final static String RECOMMEND_ARTICLE = "setting_recommend_article";

        public final static String COLLECT_STORE_NOTIFICATION = "setting_collect_store_notification";

        public final static String MAIL_RECEIVE_ONLY = "setting_mail_receive_only";

        public final static String MAIL_SEND_ONLY = "setting_mail_send_only";
    }

    /**
     * The prefix marks the sub-group: vb_ for board-level entries, vba_ for publish, photo and
     * close, vbn_ for the notify toggle and its OK, and vbs_ for search input, cancel and record.
     */
    public class VILLAGE_POST {
        public final static String CREATE_POST = "vb_new_announce_click";

        public final static String NOTIFICATION_SETTING = "vb_announce_search_click";

        public final static String PUBLISH_POST = "vba_publish_click";

        public final static String NOTIFICATION_ONOFF = "vbn_notify_click";

        public final static String NOTIFICATION_OK = "vbn_ok_click";

        public final static String SEARCH = "vb_announce_search_click";

        public final static String SEARCH_INPUT = "vbs_search_input";

        public final static String SEARCH_CANCEL = "vbs_cancel_click";

        public final static String POST_DETAIL = "vb_view_announce";

        public final static String SEARCH_RECORD = "vbs_record_click";

        public final static String UPLOAD_PHOTO = "vba_photo_click";

        public final static String CLOSE_ACTIVITY = "vba_close_click";
    }

    /**
     * Most names use al_ or acs_; the two NOTIFICATION_SETTING ones use setting_, so they begin
     * like the SETTING group though they are declared here.
     */
    public class EVENT {

        public final static String EVENT_MAIN_BUTTON = "al_key_click";

        public final static String EVENT_SECOND_BUTTON = "al_spin_reward_description_click";

        public final static String NOTIFICATION_SETTING_FCM = "setting_notification_click";

        public final static String NOTIFICATION_SETTING_SMS = "setting_sms_click";

        public final static String MORE_COMMUNITY = "al_more_comm_info_click";

        public final static String CLOSE_MORE_COMMUNITY = "al_more_comm_close_click";

        public final static String REGISTER_DIALOG_OK = "al_only_comm_close_click";

        public final static String REGISTER_DIALOG_CANCEL = "al_only_comm_close_click";

        public final static String REGISTER_DIALOG_ALERT_OK = "al_only_comm_signup_click";

        public final static String REGISTER_DIALOG_ALERT_CANCEL = "al_only_comm_close_click";

        public final static String REGISTER_DIALOG_CALENDAR_OK = "al_success_calendar_click";

        public final static String REGISTER_DIALOG_CALENDAR_CANCEL = "al_success_close_click";

        public final static String PHONE_CALL = "al_call_click";

        public final static String SELECT_COMMUNITY_SELECTOR = "acs_community_click";

        public final static String SELECT_COMMUNITY_NEXT = "acs_next_btn_click";
    }

    /**
     * VIEW_POST uses the sb_ prefix of STORE_BOARD while both edit names use the spm_ prefix of
     * STORE_POST_MANAGEMENT.
     */
    public class COOP_STORE {
        public final static String VIEW_POST = "sb_view_post";

        public final static String EDIT_POST = "spm_edit_post_click";

        public final static String EDIT_TIME_LIMITED_POST = "spm_edit_story_click";
    }

    /**
     * All three use the col_ prefix.
     */
    public class COMMITTEE_ONLY_LEND {
        public final static String QA = "col_community_QA_click";
        public final static String CALL_SERVICE = "col_call_service_click";
        public final static String CLICK = "col_lend_click";
    }

    /**
     * Every value uses the nf_ prefix. CREATE_POST and SEARCH here are String fields that share
     * names with sibling classes, and inside TIME_LINE the simple names mean the fields.
     */
    public class TIME_LINE {
        public final static String LOCATION = "nf_switch_add_click";
        public final static String CATEGORY = "nf_filiter_click";
        public final static String LIKE = "nf_like_click";
        public final static String COMMENT = "nf_comments_click";
        public final static String SHARE = "nf_share_btn_click";
        public final static String MORE = "nf_more_click";
        public final static String DETAIL = "nf_view_post";
        public final static String SEARCH = "nf_feed_search_click";
        public final static String AUTHOR_STICKER = "nf_author_click";
        public final static String CREATE_POST = "nf_post_news_feed_click";
    }

    /**
     * Uses the nfs_ prefix, as most of CREATE_POST does, so the prefix alone does not tell these
     * two groups apart.
     */
    public class SEARCH {
        public final static String SEARCH_INPUT = "nfs_search_input";
        public final static String CANCEL = "nfs_cancel_click";
        public final static String RECORD_LIST = "nfs_record_click";
    }

    /**
     * All nfs_ names except PUBLISH, which uses nfp_.
     */
    public class CREATE_POST {
        public final static String LOCATION = "nfs_switch_add_click";
        public final static String CATEGORY = "nfs_category_click";
        public final static String PHOTO = "nfs_photo_click";
        public final static String PERMISSION = "nfs_permission_click";
        public final static String PUBLISH = "nfp_publish_click";
        public final static String CLOSE = "nfs_close_click";
    }

    /**
     * Single event for tapping a notification, under the nl_ prefix.
     */
    public class NOTIFICATION {
        public final static String CLICK = "nl_notify_click";
    }

    /**
     * Every value starts with my_, though several, such as JOIN and GIFT, carry no _click suffix.
     */
    public class MINE {
        public final static String STORE = "my_store_click";
        public final static String COMMUNITY_EXCLUSIVE_OFFER = "my_community_exclusive_stroe_offer";
        public final static String CONTRIBUTION = "my_contribution_click";
        public final static String COIN = "my_lb_coin_click";
        public final static String RANK = "my_rank_click";
        public final static String JOIN = "my_qrCode";
        public final static String CREATE_POST = "my_post_news_feed";
        public final static String VILLAGE = "my_villageBoard_click";
        public final static String GIFT = "my_gift_box";
        public final static String EDIT_PROFILE = "my_edit_info_click";
        public final static String SETTING = "my_setting_click";
    }

    /**
     * Names use the sol_ prefix.
     */
    public class LOGIN_OR_SIGNUP_DIALOG {
        public final static String LOG_IN_CLICK = "sol_login_click";
        public final static String SIGN_UP_CLICK = "sol_signup_click";
        public final static String CANCEL_CLICK = "sol_login_click";
    }

    /**
     * Both names use the sn_ prefix.
     */
    public class SIGN_UP {
        public final static String AGREE = "sn_agree_click";
        public final static String NEXT = "sn_next_click";
    }

    public class PHONE_VERIFY {
        public final static String GET_CODE = "sn_next_click";
    }

    /**
     * Page names for the main sections, none ending in _click. EVENT, NOTIFICATION and MINE also
     * name sibling classes; inside FRAGMENT the simple names mean these fields.
     */
    public class FRAGMENT {
        public final static String TIMELINE = "news_feed";
        public final static String EVENT = "activity_list";
        public final static String SERVICE = "service_list";
        public final static String NOTIFICATION = "notify_list";
        public final static String MINE = "my";
    }

    /**
     * PAGE_NAME is a whole page name while HEADER is only the lt_ prefix, in the same style as
     * MAIN_PORTAL.
     */
    public class LIFE_TOOL {
        public final static String PAGE_NAME = "life_tools";
        public final static String HEADER = "lt_";
    }

    /**
     * Uses the al_ prefix, like most of EVENT.
     */
    public class ACTIVITY_TAB {
        public final static String EVENT_SIGN_UP = "al_sign_up_click";
        public final static String EVENT_CHECK_IN = "al_check_in_click";
        public final static String EVENT_BTN = "al_activity_btn_click";
        public final static String EVENT_SURVEY = "al_questionnaire_click";
        public final static String SETTING_BTN = "al_to_setting_btn_click";
    }

    /**
     * Names for taking, retaking, decorating, saving and sharing a picture.
     */
    public class CAMERA_STICER {
        public final static String TAKE_PICTURE = "cse_take_picture";
        public final static String RETAKE = "ces_retake_picture";
        public final static String SELECT_STICKER = "cse_select_sticker";
        public final static String SAVE = "cse_save_picture";
        public final static String SHARE = "cse_share_picture";

    }

    /**
     * Each value starts with an underscore and carries no group prefix of its own, unlike the
     * whole names elsewhere in this class.
     */
    public class TUITION_TRANSACTION_SUCCESS {
        public final static String OK = "_ok_click";
        public final static String DOWNLOAD = "_payment_sonfirmation_click";
        public final static String AD = "_ad_click";
        public final static String BACK = "_back_click";
    }

    /**
     * The three JUMP_BOX groups declare the same INFO, CLOSE and OK fields and differ only in
     * prefix: nljb_ here, albjb_ and slbjb_ below, so switching boxes means switching only the
     * class name.
     */
    public class NOTIFY_LIST_JUMP_BOX {

        public final static String INFO = "nljb_info_click";
        public final static String CLOSE = "nljb_close_click";
        public final static String OK = "nljb_ok_click";
    }

    public class ACTIVITY_LIST_BANNER_JUMP_BOX {

        public final static String INFO = "albjb_info_click";
        public final static String CLOSE = "albjb_close_click";
        public final static String OK = "albjb_ok_click";
    }

    public class SERVICE_LIST_BANNER_JUMP_BOX {

        public final static String INFO = "slbjb_info_click";
        public final static String CLOSE = "slbjb_close_click";
        public final static String OK = "slbjb_ok_click";
    }

    /**
     * All three use the scs_ prefix.
     */
    public class SCHOOL_CODE_SEARCH {

        public final static String SELECT_SCHOOL = "scs_select_school_click";
        public final static String OK = "scs_ok_click";
        public  final  static  String SCS_BACK_CLICK = "scs_back_click";
    }

    /**
     * Every value uses the te_ prefix.
     */
    public class TUITION_ENTER {

        public final static String SEARCH_SCHOOL_CODE = "te_school_code_search_click";
        public final static String REMEMBER_SCHOOL_CODE = "te_remember_school_code_click";
        public final static String TERM_AGREE = "te_agree_click";
        public final static String NEXT = "te_next_click";
    }

    /**
     * The ar_ prefix runs throughout; ADD and SUBTRACT share the ar_confirm_attendance_ stem and
     * differ only in add versus subtract.
     */
    public class ACTIVITY_REGISTER {

        public final static String AGREE = "ar_agree_click";
        public final static String ADD = "ar_confirm_attendance_add_click";
        public final static String SUBTRACT = "ar_confirm_attendance_subtract_click";
        public final static String CONFIRM = "ar_confirm_click";
        public final static String CLOSE = "ar_close_click";
        public final static String BACK = "ar_back_click";
    }

    /**
     * All names start with pmed_; OK and CLOSE also share ps_, while the three memo choices do
     * not.
     */
    public class PAYMENT_MEMO_EDIT_DIALOG {

        public final static String OK = "pmed_ps_ok_click";
        public final static String NOT_PAID = "pmed_not_yet_paid_click";
        public final static String PAID = "pmed_paid_memo_click";
        public final static String CUSTOM = "pmed_paid_other_memo_click";
        public final static String CLOSE = "pmed_ps_close_click";
    }

    /**
     * Uses the bd_ prefix. MANAGEMENT_FEE_PAYMENT has a String field also named BILL_DETAIL, and
     * inside that class the simple name means the field.
     */
    public class BILL_DETAIL {

        public final static String CALL = "bd_call_click";
        public final static String ISSUE_REPORT = "bd_question_report_click";
        public final static String BACK = "bd_back_click";
    }

    /**
     * Every value starts with mfp_; DIALOG_CANCEL and DIALOG_OK carry the dialog only in their
     * Java names, not in their text.
     */
    public class MANAGEMENT_FEE_PAYMENT {

        public final static String CHECKBOX = "mfp_select_bill_click";
        public final static String GO_TO_PAY = "mfp_go_to_pay_click";
        public final static String BILL_DETAIL= "mfp_bill_detail_click";
        public final static String BACK = "mfp_back_click";
        public final static String BANK_LIST = "mfp_cooperation_bank_click";
        public final static String DIALOG_CANCEL = "mfp_cancel_click";
        public final static String DIALOG_OK = "mfp_ok_go_to_play_click";
        public final static String PAYMENT_RECORD = "mfp_payment_record_click";
        public final static String PAYMENT_BONUS = "mfp_payment_bonus_click";
        public final static String ATM = "mfp_atm_click";
        public final static String CREDIT_CARD = "mfp_credit_card_click";
        public final static String CONVENIENCE_STORE = "mfp_convenience_store_click";

    }

    /**
     * Both names use the sqia_ prefix.
     */
    public class STORE_QRCODE_INSTALL_APP{

        public final static String BACK = "sqia_back_click";
        public final static String CLOSE = "sqia_close_click";

    }

    /**
     * The sam_ prefix runs throughout; three names end in _click while the phone_ and
     * del_assistant_ names end in cancel, submit, not_member or ok.
     */
    public class STORE_ASSISTANT_MANAGEMENT {

        public final static String ADD = "sam_add_assistant_click";
        public final static String CANCEL = "sam_phone_cancel";
        public final static String SUBMIT = "sam_phone_submit";
        public final static String BACK = "sam_back_click";
        public final static String NOT_MEMBER = "sam_phone_not_member";
        public final static String DEL_ASSISTANT = "sam_del_assistant_click";
        public final static String DEL_CANCEL = "sam_del_assistant_cancel";
        public final static String DEL_OK = "sam_del_assistant_ok";
    }

    /**
     * Uses the sse_ prefix, while STORE_SERVICE_SETTING below uses sss_.
     */
    public class STORE_SERVICE_EDIT {

        public final static String BACK = "sse_back_click";
        public final static String SAVE = "sse_save_click";
    }

    public class STORE_SERVICE_SETTING {

        public final static String BACK = "sss_back_click";
        public final static String EDIT = "sss_edit_click";
    }

    /**
     * All three use the sep_ prefix.
     */
    public class STORE_EDIT_POST {

        public final static String PUBLISH = "sep_publish_click";
        public final static String PHOTO = "sep_photo_click";
        public final static String BACK = "sep_back_click";
    }

    /**
     * Both names use the spm_ prefix.
     */
    public class STORE_POST_MANAGEMENT {

        public final static String BACK = "spm_back_click";
        public final static String EDIT_POST = "spm_edit_post_click";
    }

    /**
     * Both names use the sbie_ prefix.
     */
    public class STORE_BASE_INFO_EDIT {

        public final static String SAVE = "sbie_save_click";
        public final static String CLOSE = "sbie_close_click";

    }

    /**
     * All seven names use the sm_ prefix.
     */
    public class STORE_MANAGEMENT {

        public final static String STORE_INFO = "sm_base_info_click";
        public final static String LOGO = "sm_store_logo_click";
        public final static String IMAGE = "sm_store_image_click";
        public final static String QR_CODE = "sm_service_uses_click";
        public final static String SERVICE = "sm_service_setting_click";
        public final static String POST_EDIT = "sm_store_post_edit_click";
        public final static String ASSISTANT = "sm_assistant_management";


    }

    /**
     * Its STORE_MANAGEMENT field shares a name with the sibling class; inside this class the
     * simple name means the field.
     */
    public class STORE_MANAGEMENT_LIST {

        public final static String STORE_MANAGEMENT =  "sml_management_click";

    }

    /**
     * Same input, record and cancel trio as SEARCH and the vbs_ names in VILLAGE_POST, here under
     * sbs_.
     */
    public class STORE_BOARD_SEARCH {

        public final static String INPUT_CONTENT = "sbs_search_input";
        public final static String RECORD_CLICK = "sbs_record_click";
        public final static String CANCEL = "sbs_cancel_click";
    }

    /**
     * Single name under the sbvp_ prefix.
     */
    public class STORE_BOARD_VIEW_POST {

        public final static String BACK = "sbvp_back_click";
    }

    /**
     * All seven names use the sb_ prefix; its SEARCH field shares a name with the SEARCH class,
     * and inside STORE_BOARD the simple name means the field.
     */
    public class STORE_BOARD {

        public final static String SET_LOCATION = "sb_switch_add_click";
        public final static String SEARCH = "sb_search_click";
        public final static String STORE_INFO = "sb_store_info_click";
        public final static String POSTER_CLICK = "sb_author_click";
        public final static String POST_SHARE = "sb_share_btn_click";
        public final static String MORE_ACTION =  "sb_more_click";
        public final static String POST_DETAIL = "sb_view_post";

    }

    /**
     * The ai_ prefix covers three tab names, two more-info names and BACK.
     */
    public class ACHIEVEMENT_INFO {

        public final static String RANK_TAB= "ai_rank_click";
        public final static String COIN_TAB= "ai_localbond_coin_click";
        public final static String COIN_MORE_INFO= "ai_coin_more_info_click";
        public final static String CONTRIBUTION_TAB = "ai_contribution_click";
        public final static String CONTRIBUTION_MORE_INFO = "ai_contribution_more_info_click";
        public final static String BACK = "ai_back_click";
    }

    /**
     * The gb_ prefix runs throughout; the delete tap and its cancel and OK answers share the
     * gb_delete_ stem.
     */
    public class GIFT_BOX {

        public final static String DELETE = "gb_delete_click";
        public final static String DELETE_CANCEL = "gb_delete_cancel_click";
        public final static String DELETE_OK = "gb_delete_ok_click";
        public final static String BACK = "gb_back_click";
    }

    /**
     * Every value uses the sfa_ prefix.
     */
    public class SAME_FAMILY_ACTIVATE {

        public final static String SCAN = "sfa_scan_click";
        public final static String SHARE = "sfa_share_click";
        public final static String SHARE_LINE = "sfa_line_share_click";
        public final static String BACK = "sfa_back_click";
    }

    /**
     * One name per contact channel, all under the cs_ prefix.
     */
    public class CUSTOMER_SERVICE {

        public final static String LINE = "cs_line_click";
        public final static String EMAIL = "cs_email_click";
        public final static String FB = "cs_fb_click";
        public final static String PHONE = "cs_phone_click";
    }

    /**
     * Both names use the lua_ prefix.
     */
    public class LOCALBOND_USER_AGREEMENT {
        public final static String BACK = "lua_back_click";
        public final static String CLOSE = "lua_close_click";
    }

    /**
     * LEND_CLICK and LEND_CLICK_DETAIL_ACTIVITY differ only in prefix, li_ versus lid_;
     * TEACH_CLICK uses lid_ and DESC_CLICK uses li_.
     */
    public class LEND_ITEM {

        public final static String LEND_CLICK = "li_lend_item_click";
        public final static String LEND_CLICK_DETAIL_ACTIVITY = "lid_lend_item_click";
        public final static String TEACH_CLICK = "lid_item_teach_click";
        public final static String DESC_CLICK = "li_item_desc_click";
    }
}
