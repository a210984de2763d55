package com.galnetia.cefalu;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int enter_anim = 2130771968;
        public static int exit_anim = 2130771969;
        public static int pop_enter = 2130771970;
        public static int pop_exit = 2130771971;
        public static int rotate = 2130771972;
        public static int rotate_anim = 2130771973;
    }

    public static final class color {
        private color() {}

        public static int bluChiaro = 2130903047;
        public static int bluScuro = 2130903048;
        public static int giallo = 2130903060;
        public static int grigioDark = 2130903061;
        public static int grigioLight = 2130903062;
        public static int grigioSuperDark = 2130903063;
        public static int grigioSuperLight = 2130903064;
        public static int map_filter_list_bg = 2130903065;
        public static int position_marker_color = 2130903068;
    }

    public static final class dimen {
        private dimen() {}

        public static int action_bar_height = 2130968576;
        public static int action_bar_separator_heihgt = 2130968577;
        public static int call_dialog_desc_margin_top = 2130968587;
        public static int call_dialog_icon_margin_left = 2130968588;
        public static int category_circular_icon_side = 2130968589;
        public static int category_list_height = 2130968590;
        public static int circular_icon_margin_right = 2130968591;
        public static int circular_icon_side = 2130968592;
        public static int content_item_car_margin_right = 2130968600;
        public static int credits_adv_email_margin_bottom = 2130968601;
        public static int credits_developer_label_margin_top = 2130968602;
        public static int credits_developer_margin_top = 2130968603;
        public static int credits_email_margin_top = 2130968604;
        public static int credits_ios_developer_margin_top = 2130968605;
        public static int credits_logo_margin_top = 2130968606;
        public static int credits_pub_logo_margin_bottom = 2130968607;
        public static int credits_web_site_margin_top = 2130968608;
        public static int custom_action_bar_height = 2130968609;
        public static int custom_action_bar_home_btn_margin_right = 2130968610;
        public static int detail_buttons_container_height = 2130968611;
        public static int detail_buttons_separator_vertical_margin = 2130968612;
        public static int detail_buttons_separator_width = 2130968613;
        public static int detail_description_padding = 2130968614;
        public static int detail_equipment_item_height = 2130968615;
        public static int detail_image_height = 2130968616;
        public static int detail_item_view_pager_width = 2130968617;
        public static int detail_title_height = 2130968618;
        public static int detail_view_pager_height = 2130968619;
        public static int dialog_bg_radius = 2130968620;
        public static int dialog_btn_height = 2130968621;
        public static int dialog_call_btn_height = 2130968622;
        public static int dialog_height = 2130968623;
        public static int dialog_text_margin = 2130968624;
        public static int dialog_title_margin_bottom = 2130968625;
        public static int dialog_width = 2130968626;
        public static int equipmen_item_text_vertical_margin = 2130968627;
        public static int equipment_dot_item_side_margin = 2130968628;
        public static int equipment_dot_size = 2130968629;
        public static int equipment_list_separator_height = 2130968630;
        public static int event_circular_icon_margin_right = 2130968631;
        public static int event_date_bg_radius = 2130968632;
        public static int event_date_box_width = 2130968633;
        public static int event_date_margin_right = 2130968634;
        public static int event_organized_label_margin_left = 2130968635;
        public static int fontBig = 2130968636;
        public static int fontDay = 2130968637;
        public static int fontMedium = 2130968638;
        public static int fontMonth = 2130968639;
        public static int fontSmall = 2130968640;
        public static int fontSuperSmall = 2130968641;
        public static int fontTime = 2130968642;
        public static int ico_arrow_right_margin = 2130968643;
        public static int info_btn_size = 2130968644;
        public static int info_window_img_size = 2130968645;
        public static int item_list_height = 2130968646;
        public static int landing_btns_margin_top = 2130968647;
        public static int landing_btns_side_margin = 2130968648;
        public static int landing_icon_margin = 2130968649;
        public static int landing_img_size = 2130968650;
        public static int landing_logo_margin_top = 2130968651;
        public static int list_separator_height = 2130968652;
        public static int map_category_filter_checkbox_padding = 2130968653;
        public static int map_category_filter_item_height = 2130968654;
        public static int map_dot_marker_size = 2130968655;
        public static int map_filter_ball_margin_right = 2130968656;
        public static int map_filter_ball_size = 2130968657;
        public static int map_filter_check_box_margin_left = 2130968658;
        public static int map_filter_check_box_margin_right = 2130968659;
        public static int map_filter_dot_size = 2130968660;
        public static int map_filter_separator_height = 2130968661;
        public static int map_filter_separator_margin_left = 2130968662;
        public static int map_inner_dot_marker_size = 2130968663;
        public static int map_right_menu_margin_right = 2130968664;
        public static int map_right_menu_width = 2130968665;
        public static int notification_bg = 2130968668;
        public static int notification_number_size = 2130968675;
        public static int promotion_detail_desc_padding = 2130968683;
        public static int promotion_detail_header_height = 2130968684;
        public static int promotion_detail_img_height = 2130968685;
        public static int promotion_item_footer_height = 2130968686;
        public static int promotion_item_padding = 2130968687;
        public static int promotion_title_margin_top = 2130968688;
        public static int promotions_item_text_margin_left = 2130968689;
        public static int rows_padding = 2130968690;
        public static int search_field_bg_radius = 2130968691;
        public static int search_field_container_padding = 2130968692;
        public static int search_field_height = 2130968693;
        public static int search_field_padding = 2130968694;
        public static int search_separator_height = 2130968695;
        public static int smaller_circular_icon_side = 2130968696;
        public static int swipe_min_distance = 2130968697;
    }

    public static final class drawable {
        private drawable() {}

        public static int btmenu = 2131034114;
        public static int call_white = 2131034115;
        public static int callicon = 2131034116;
        public static int car = 2131034117;
        public static int category_icon_placeholder = 2131034118;
        public static int dialog_bg = 2131034138;
        public static int dialog_lower_coloured_bg = 2131034139;
        public static int dot_equipment_item = 2131034140;
        public static int event_date_bg = 2131034141;
        public static int filter_category_ball_item = 2131034142;
        public static int ic_btsetting = 2131034145;
        public static int ic_cerchio_loading = 2131034146;
        public static int ic_freccia_back = 2131034147;
        public static int ic_freccia_cell = 2131034148;
        public static int ic_icona_notifiche = 2131034149;
        public static int ic_icona_notifiche_bianca = 2131034150;
        public static int ic_icona_notifiche_small = 2131034151;
        public static int ic_landingaccomodation = 2131034152;
        public static int ic_landingaround = 2131034153;
        public static int ic_landingeat = 2131034154;
        public static int ic_landingevent = 2131034155;
        public static int ic_landingfreetime = 2131034156;
        public static int ic_landinggallery = 2131034157;
        public static int ic_landinginfo = 2131034158;
        public static int ic_landingmap = 2131034159;
        public static int ic_landingoffers = 2131034160;
        public static int ic_landingtosee = 2131034161;
        public static int ic_launcher = 2131034162;
        public static int ic_logo_scritta = 2131034163;
        public static int ic_logojingle = 2131034164;
        public static int ic_not = 2131034165;
        public static int icon_placeholder = 2131034166;
        public static int info_circle = 2131034167;
        public static int lens = 2131034168;
        public static int linguetta = 2131034169;
        public static int linguetta_reverse = 2131034170;
        public static int loading_background_blur = 2131034171;
        public static int location = 2131034172;
        public static int logo_white = 2131034173;
        public static int mail = 2131034174;
        public static int map_filter_not_selected = 2131034175;
        public static int map_filter_selected = 2131034176;
        public static int map_filter_selector = 2131034177;
        public static int map_menu_btn_selector = 2131034178;
        public static int notification_bg = 2131034180;
        public static int position_marker = 2131034191;
        public static int position_marker_inner_dot = 2131034192;
        public static int rsz_semi_circle = 2131034193;
        public static int search_field_bg = 2131034194;
        public static int spinner_white_76 = 2131034195;
        public static int walk = 2131034196;
        public static int www = 2131034197;
    }

    public static final class id {
        private id() {}

        public static int action_bar_back_btn = 2131099681;
        public static int action_bar_home_btn = 2131099682;
        public static int action_bar_title = 2131099683;
        public static int call_dialog_first_number = 2131099697;
        public static int call_dialog_first_row = 2131099698;
        public static int call_dialog_second_number = 2131099699;
        public static int call_dialog_second_row = 2131099700;
        public static int cancel_btn = 2131099701;
        public static int car_icon = 2131099702;
        public static int category_icon = 2131099703;
        public static int category_list = 2131099704;
        public static int category_name = 2131099705;
        public static int content_container = 2131099712;
        public static int content_desc = 2131099713;
        public static int content_icon = 2131099714;
        public static int content_name = 2131099715;
        public static int credits_adv_email = 2131099716;
        public static int credits_bg = 2131099717;
        public static int credits_btn = 2131099718;
        public static int credits_developer_name = 2131099719;
        public static int credits_email = 2131099720;
        public static int credits_web_site = 2131099721;
        public static int detail_description_tv = 2131099723;
        public static int detail_email_btn = 2131099724;
        public static int detail_equipment = 2131099725;
        public static int detail_gallery_container = 2131099726;
        public static int detail_image = 2131099727;
        public static int detail_item_img = 2131099728;
        public static int detail_phone_btn = 2131099729;
        public static int detail_position_btn = 2131099730;
        public static int detail_site_btn = 2131099731;
        public static int detail_title_tv = 2131099732;
        public static int dialog_message = 2131099734;
        public static int dialog_progress_indicator = 2131099735;
        public static int dialog_title = 2131099736;
        public static int distance_text_view = 2131099737;
        public static int equipmen_item_text = 2131099739;
        public static int event_date_day = 2131099740;
        public static int event_date_month = 2131099741;
        public static int event_date_time = 2131099742;
        public static int event_detail_organized_by_tv = 2131099743;
        public static int event_notification_tv = 2131099744;
        public static int events_btn = 2131099745;
        public static int events_list = 2131099746;
        public static int find_str = 2131099750;
        public static int fotogallery_action_bar = 2131099752;
        public static int fotogallery_btn = 2131099753;
        public static int fotogallery_container = 2131099754;
        public static int fotogallery_pager = 2131099755;
        public static int fragment_container = 2131099756;
        public static int home_around_me_btn = 2131099757;
        public static int home_bg = 2131099758;
        public static int home_map_btn = 2131099759;
        public static int info_btn = 2131099765;
        public static int info_window_category = 2131099766;
        public static int info_window_conatiner = 2131099767;
        public static int info_window_icon = 2131099768;
        public static int info_window_name = 2131099769;
        public static int item_list = 2131099771;
        public static int left_menu_conteiner_list = 2131099773;
        public static int left_promotion = 2131099774;
        public static int left_promotion_item_date_end = 2131099775;
        public static int left_promotion_item_date_start = 2131099776;
        public static int left_promotion_item_image = 2131099777;
        public static int left_promotion_item_title = 2131099778;
        public static int map_filter_category = 2131099782;
        public static int map_filter_category_ball = 2131099783;
        public static int map_filter_category_symbol = 2131099784;
        public static int map_filter_list = 2131099785;
        public static int map_filter_selection_dot = 2131099786;
        public static int map_side_menu_btn = 2131099787;
        public static int mapview = 2131099788;
        public static int marker_category_symbol = 2131099789;
        public static int marker_dot = 2131099790;
        public static int ok_btn = 2131099796;
        public static int pdf_btn = 2131099797;
        public static int photo = 2131099798;
        public static int place_food_btn = 2131099799;
        public static int place_free_time_btn = 2131099800;
        public static int place_see_btn = 2131099801;
        public static int place_sleep_btn = 2131099802;
        public static int progress_semi_circle = 2131099803;
        public static int promotion_detail_arrow_right = 2131099804;
        public static int promotion_detail_date = 2131099805;
        public static int promotion_detail_desc = 2131099806;
        public static int promotion_detail_title = 2131099807;
        public static int promotion_web_view = 2131099808;
        public static int promotions_btn = 2131099809;
        public static int promotions_list = 2131099810;
        public static int promotions_notification_tv = 2131099811;
        public static int results_list = 2131099812;
        public static int retry_btn = 2131099813;
        public static int right_promotion = 2131099816;
        public static int right_promotion_item_date_end = 2131099817;
        public static int right_promotion_item_date_start = 2131099818;
        public static int right_promotion_item_image = 2131099819;
        public static int right_promotion_item_title = 2131099820;
        public static int search_btn = 2131099823;
        public static int web_site_view = 2131099840;
    }

    public static final class integer {
        private integer() {}

        public static int fragment_transition_time = 2131165184;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131230720;
        public static int call_dialog = 2131230724;
        public static int custom_action_bar = 2131230725;
        public static int detail_view_pager_item = 2131230727;
        public static int dialog_progress_wheel = 2131230728;
        public static int exit_dialog = 2131230729;
        public static int fotogallery_item = 2131230730;
        public static int fragment_around_me = 2131230731;
        public static int fragment_category_list = 2131230732;
        public static int fragment_credits = 2131230733;
        public static int fragment_detail = 2131230734;
        public static int fragment_event_detail = 2131230735;
        public static int fragment_events_list = 2131230736;
        public static int fragment_fotogallery = 2131230737;
        public static int fragment_home = 2131230738;
        public static int fragment_item_list = 2131230739;
        public static int fragment_promotion_detail = 2131230740;
        public static int fragment_promotion_web_view = 2131230741;
        public static int fragment_promotions = 2131230742;
        public static int fragment_search = 2131230743;
        public static int fragment_splash = 2131230744;
        public static int fragment_web_site = 2131230745;
        public static int generic_dialog = 2131230746;
        public static int info_window_layout = 2131230747;
        public static int item_category = 2131230748;
        public static int item_category_filter = 2131230749;
        public static int item_content = 2131230750;
        public static int item_equipment = 2131230751;
        public static int item_event = 2131230752;
        public static int item_promotions = 2131230753;
        public static int map_container_layout = 2131230754;
        public static int marker_map_view = 2131230755;
        public static int marker_view = 2131230756;
        public static int pois_map_container_layout = 2131230763;
        public static int progress_dialog = 2131230764;
    }

    public static final class string {
        private string() {}

        public static int alert_cancel_button = 2131296256;
        public static int alert_connessione_desc = 2131296257;
        public static int alert_mail_call_descr = 2131296258;
        public static int alert_mail_call_title = 2131296259;
        public static int alert_mail_description = 2131296260;
        public static int alert_mail_nogps_descr = 2131296261;
        public static int alert_mail_nogps_title = 2131296262;
        public static int alert_mail_nonearest_desc = 2131296263;
        public static int alert_mail_oops_title = 2131296264;
        public static int alert_mail_subject = 2131296265;
        public static int alert_mail_title = 2131296266;
        public static int alert_noevents_desc = 2131296267;
        public static int alert_nopromotions_desc = 2131296268;
        public static int alert_ok_button = 2131296269;
        public static int app_name = 2131296270;
        public static int button_riprova = 2131296271;
        public static int event_organizzato = 2131296290;
        public static int landingPage_section_1 = 2131296291;
        public static int landingPage_section_10 = 2131296292;
        public static int landingPage_section_11 = 2131296293;
        public static int landingPage_section_12 = 2131296294;
        public static int landingPage_section_2 = 2131296295;
        public static int landingPage_section_3 = 2131296296;
        public static int landingPage_section_4 = 2131296297;
        public static int landingPage_section_5 = 2131296298;
        public static int landingPage_section_6 = 2131296299;
        public static int landingPage_section_7 = 2131296300;
        public static int landingPage_section_8 = 2131296301;
        public static int landingPage_section_9 = 2131296302;
        public static int map_percorso = 2131296303;
        public static int map_segment_0 = 2131296304;
        public static int map_segment_1 = 2131296305;
        public static int map_segment_2 = 2131296306;
        public static int map_select_all = 2131296307;
        public static int now_time = 2131296308;
        public static int phone_permission_settings = 2131296309;
        public static int prom_al = 2131296310;
        public static int prom_dal = 2131296311;
        public static int quit_app_label = 2131296312;
        public static int time_fra_giorni = 2131296314;
        public static int time_fra_minuti = 2131296315;
        public static int time_fra_ore = 2131296316;
        public static int time_fra_un_minuto = 2131296317;
        public static int time_fra_un_ora = 2131296318;
        public static int time_incorso = 2131296319;
        public static int time_passato = 2131296320;
    }

    public static final class xml {
        private xml() {}

        public static int analytics_global_config = 2131492864;
        public static int app_tracker = 2131492865;
    }
}
