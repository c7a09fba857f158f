package com.sonyericsson.extras.liveware.extension.util;

public final class R {
    public static final class attr {
        public static final int drawSelectorOnTop = 2130771968;
        public static final int itemMargin = 2130771970;
        public static final int numColumns = 2130771969;
    }

    public static final class array {
        public static final int preference_store_count_entries = 2131296257;
        public static final int preference_store_count_values = 2131296256;
    }

    public static final class color {
        public static final int action_bar_button_text_color = 2131230732;
        public static final int ampm_off = 2131230726;
        public static final int ampm_on = 2131230727;
        public static final int ampm_text_color = 2131230729;
        public static final int black = 2131230740;
        /**
         * Default background color
         */
        public static final int default_background_color = 2131230738;
        public static final int grey = 2131230735;
        public static final int grey_transparent = 2131230741;
        public static final int hint_text_color = 2131230739;
        /**
         * Primary text color
         */
        public static final int primary_text_color = 2131230737;
        public static final int red = 2131230734;
        public static final int screen_saver_color = 2131230730;
        public static final int screen_saver_dim_color = 2131230731;
        /**
         * Smart Watch2 text color grey.
         */
        public static final int smart_watch_2_text_color_grey = 2131230723;
        /**
         * Smart Watch2 text color orange.
         */
        public static final int smart_watch_2_text_color_orange = 2131230724;
        /**
         * Smart Watch2 text color white.
         */
        public static final int smart_watch_2_text_color_white = 2131230725;
        /**
         * Smart Watch text color grey
         */
        public static final int smart_watch_text_color_grey = 2131230720;
        /**
         * Smart Watch text color orange
         */
        public static final int smart_watch_text_color_orange = 2131230721;
        /**
         * Smart Watch text color white
         */
        public static final int smart_watch_text_color_white = 2131230722;
        public static final int time_text_color = 2131230728;
        public static final int transparent = 2131230736;
        public static final int white = 2131230733;
    }

    public static final class dimen {
        public static final int account_item_folder_color_width = 2131165286;
        public static final int account_item_left_margin = 2131165282;
        public static final int account_item_minimum_height = 2131165284;
        public static final int account_item_right_margin = 2131165283;
        public static final int account_item_swatch_height = 2131165285;
        public static final int ad_header_vertical_padding = 2131165322;
        public static final int ad_sender_header_vertical_padding = 2131165323;
        public static final int ap_margin_side = 2131165308;
        public static final int ap_overflow_count_diameter = 2131165307;
        public static final int attachment_icon_padding = 2131165318;
        public static final int attachment_margin_side = 2131165317;
        public static final int attachment_preview_height_short = 2131165300;
        public static final int attachment_preview_height_tall = 2131165298;
        public static final int attachment_preview_height_tall_wide = 2131165299;
        public static final int attachment_preview_margin_bottom = 2131165305;
        public static final int attachment_preview_margin_bottom_wide = 2131165306;
        public static final int attachment_preview_margin_side = 2131165304;
        public static final int attachment_preview_margin_top = 2131165301;
        public static final int attachment_preview_margin_top_spacious = 2131165302;
        public static final int attachment_preview_margin_top_wide = 2131165303;
        public static final int attachment_tile_max_size = 2131165227;
        public static final int attachment_tile_min_size = 2131165226;
        public static final int attachment_toast_yoffset = 2131165271;
        public static final int checked_text_padding = 2131165312;
        /**
         * The height of the chip.
         */
        public static final int chip_height = 2131165217;
        public static final int chip_padding = 2131165216;
        public static final int chip_text_size = 2131165218;
        public static final int color_block_height = 2131165230;
        public static final int color_block_width = 2131165229;
        public static final int compose_scrollview_width = 2131165228;
        public static final int conversation_folder_font_size = 2131165246;
        public static final int conversation_folder_padding = 2131165247;
        public static final int conversation_folder_padding_above = 2131165250;
        public static final int conversation_folder_padding_before = 2131165249;
        public static final int conversation_folder_padding_extra_width = 2131165248;
        public static final int conversation_header_font_size = 2131165241;
        public static final int conversation_header_font_size_condensed = 2131165242;
        public static final int conversation_header_margin_side = 2131165240;
        public static final int conversation_header_side_padding = 2131165245;
        public static final int conversation_header_vertical_padding = 2131165243;
        public static final int conversation_header_vertical_padding_condensed = 2131165244;
        public static final int conversation_message_content_margin_side = 2131165237;
        public static final int conversation_page_gutter = 2131165236;
        public static final int conversation_view_margin_side = 2131165238;
        public static final int conversation_view_margin_side_minus_gradient = 2131165239;
        /**
         * Gap size.
         */
        public static final int default_gap = 2131165210;
        public static final int dismiss_button_padding_end = 2131165311;
        public static final int dismiss_button_padding_start = 2131165310;
        public static final int dismiss_separator_padding = 2131165315;
        public static final int drawer_width = 2131165221;
        public static final int empty_view_top_padding = 2131165320;
        public static final int folder_cell_width = 2131165234;
        public static final int folder_list_folder_color_width = 2131165279;
        public static final int folder_list_heading_padding_bottom = 2131165274;
        public static final int folder_list_heading_padding_side = 2131165273;
        public static final int folder_list_item_end_margin = 2131165276;
        public static final int folder_list_item_left_offset = 2131165281;
        public static final int folder_list_item_minimum_height = 2131165280;
        public static final int folder_list_item_start_margin = 2131165275;
        public static final int folder_list_popup_width = 2131165278;
        public static final int folder_minimum_width = 2131165309;
        public static final int folder_swatch_height = 2131165277;
        public static final int folders_left_padding = 2131165235;
        public static final int folders_text_bottom_padding = 2131165225;
        /**
         * Headset pro control height.
         */
        public static final int headset_pro_control_height = 2131165186;
        /**
         * Headset pro control width.
         */
        public static final int headset_pro_control_width = 2131165185;
        public static final int headset_pro_text_size;
        public static final int label_list_label_color_width = 2131165326;
        public static final int label_list_minimum_height = 2131165325;
        public static final int label_list_pane_width = 2131165324;
        public static final int line_spacing_extra = 2131165219;
        public static final int list_min_width_is_wide = 2131165222;
        public static final int list_normal_mode_min_width_is_spacious = 2131165223;
        public static final int message_border_height = 2131165256;
        public static final int message_border_height_collapsed = 2131165257;
        public static final int message_details_header_padding_end = 2131165253;
        public static final int message_details_header_padding_start = 2131165251;
        public static final int message_details_header_padding_start_collapsed = 2131165252;
        public static final int message_details_header_vertical_padding = 2131165254;
        public static final int message_header_action_button_height = 2131165260;
        public static final int message_header_action_button_width = 2131165259;
        public static final int message_header_contact_photo_height = 2131165269;
        public static final int message_header_contact_photo_width = 2131165268;
        public static final int message_header_inner_side_padding = 2131165270;
        public static final int message_header_padding_start = 2131165261;
        public static final int message_header_presence_top_margin = 2131165258;
        public static final int message_header_subtitle_text_size = 2131165264;
        public static final int message_header_title_container_margin_end_collapsed = 2131165262;
        public static final int message_sender_name_text_size = 2131165263;
        public static final int message_show_pics_header_padding_end = 2131165255;
        public static final int min_swipe = 2131165220;
        /**
         * Default margin on the left and right of the notes list view
         */
        public static final int notes_list_side_margin = 2131165209;
        public static final int notification_view_height = 2131165267;
        public static final int offset_preference_padding = 2131165321;
        /**
         * The width of the stroke around a photo that is attached to a note.
         */
        public final static int photo_crop_stroke_width = 2131165212;
        /**
         * Default width on a photo that is attached to a note.
         */
        public final static int photo_crop_width = 2131165211;
        /**
         * The horizontal margins for the photo viewpager.
         */
        public final static int photo_page_margin = 2131165215;
        public final static int photo_preview_size = 2131165213;
        public static final int recipient_summary_margin = 2131165319;
        public final static int retry_button_size = 2131165214;
        public static final int search_view_width = 2131165293;
        public static final int send_mail_as_padding = 2131165313;
        public static final int sender_image_touch_slop = 2131165232;
        public static final int senders_font_size = 2131165224;
        public static final int smart_watch_2_control_height;
        public static final int smart_watch_2_control_width;
        /**
         * Height of statusBar.
         */
        public static final int smart_watch_2_statusbar_height = 2131165203;
        public static final int smart_watch_2_text_size_large = 2131165206;
        public static final int smart_watch_2_text_size_medium = 2131165207;
        public static final int smart_watch_2_text_size_small = 2131165208;
        public static final int smart_watch_2_widget_height = 2131165205;
        public static final int smart_watch_2_widget_width = 2131165204;
        /**
         * The height of the smart watch control.
         */
        public static final int smart_watch_control_height = 2131165188;
        /**
         * The width of the smart watch control.
         */
        public static final int smart_watch_control_width = 2131165187;
        public static final int smart_watch_text_size_normal = 2131165195;
        public static final int smart_watch_text_size_small = 2131165196;
        /**
         * Text size for the unseen badge.
         */
        public static final int smart_watch_text_size_widget_badge = 2131165200;
        /**
         * Text size for the widget menu name text.
         */
        public static final int smart_watch_text_size_widget_name = 2131165197;
        /**
         * Text size for the notification text in the widget.
         */
        public static final int smart_watch_text_size_widget_text = 2131165199;
        /**
         * Text size for the widget time text.
         */
        public static final int smart_watch_text_size_widget_time = 2131165198;
        /**
         * Sony Smart Watch widget text view height.
         */
        public static final int smart_watch_widget_height_inner;
        /**
         * Sony Smart Watch widget height.
         */
        public static final int smart_watch_widget_height_outer;
        public final static int smart_watch_widget_text_background_height = 2131165194;
        public final static int smart_watch_widget_text_background_width = 2131165193;
        /**
         * Sony Smart Watch widget text view width.
         */
        public static final int smart_watch_widget_width_inner;
        /**
         * Sony Smart Watch widget width.
         */
        public static final int smart_watch_widget_width_outer;
        public static final int spinner_frame_width = 2131165272;
        public static final int standard_scaled_dimen = 2131165233;
        public static final int star_touch_slop = 2131165231;
        public static final int super_collapsed_height = 2131165265;
        public static final int super_collapsed_text_size = 2131165266;
        public static final int teaser_text_padding = 2131165316;
        public static final int tile_divider_width = 2131165297;
        public static final int tile_letter_font_size = 2131165295;
        public static final int tile_letter_font_size_small = 2131165296;
        public static final int undo_text_padding = 2131165314;
        public static final int wait_padding = 2131165294;
        public static final int widget_date_font_size = 2131165288;
        public static final int widget_margin_bottom = 2131165292;
        public static final int widget_margin_left = 2131165290;
        public static final int widget_margin_right = 2131165291;
        public static final int widget_margin_top = 2131165289;
        public static final int widget_subject_font_size = 2131165287;

        static {
            headset_pro_text_size = 2131165184;
            smart_watch_2_control_height = 2131165202;
            smart_watch_2_control_width = 2131165201;
            smart_watch_widget_height_inner = 2131165192;
            smart_watch_widget_height_outer = 2131165190;
            smart_watch_widget_width_inner = 2131165191;
            smart_watch_widget_width_outer = 2131165189;
        }
    }

    public static final class raw {
        public static final int exceptions = 2131034112;
        public static final int phrasalverb = 2131034113;
        public static final int word = 2131034114;
    }

    public static final class drawable {
        public static final int ab_solid = 2130837504;
        public static final int ab_transparent = 2130837505;
        public static final int actionbar_translucent = 2130837506;
        public static final int activated_background_holo_dark = 2130837507;
        public static final int badge_counter = 2130837508;
        public static final int bigicon = 2130837509;
        public static final int check = 2130837510;
        public static final int check_big = 2130837511;
        public static final int check_big_2 = 2130837512;
        public static final int check_unchecked = 2130837513;
        public static final int circle_tile = 2130837514;
        public static final int common_signin_btn_icon_disabled_dark = 2130837515;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837516;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837517;
        public static final int common_signin_btn_icon_disabled_light = 2130837518;
        public static final int common_signin_btn_icon_focus_dark = 2130837519;
        public static final int common_signin_btn_icon_focus_light = 2130837520;
        public static final int common_signin_btn_icon_normal_dark = 2130837521;
        public static final int common_signin_btn_icon_normal_light = 2130837522;
        public static final int common_signin_btn_icon_pressed_dark = 2130837523;
        public static final int common_signin_btn_icon_pressed_light = 2130837524;
        public static final int common_signin_btn_text_disabled_dark = 2130837525;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837526;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837527;
        public static final int common_signin_btn_text_disabled_light = 2130837528;
        public static final int common_signin_btn_text_focus_dark = 2130837529;
        public static final int common_signin_btn_text_focus_light = 2130837530;
        public static final int common_signin_btn_text_normal_dark = 2130837531;
        public static final int common_signin_btn_text_normal_light = 2130837532;
        public static final int common_signin_btn_text_pressed_dark = 2130837533;
        public static final int common_signin_btn_text_pressed_light = 2130837534;
        public static final int dotted_line = 2130837535;
        public static final int drag_handle_tile_normal = 2130837536;
        public static final int drawer_shadow = 2130837537;
        /**
         * Headset pro cancel_icn
         */
        public static final int headset_pro_cancel_icn;
        /**
         * Headset pro focus_xs_icn
         */
        public static final int headset_pro_focus_xs_icn;
        /**
         * Headset pro ok_icn
         */
        public static final int headset_pro_ok_icn;
        public static final int ic_alarm_holo_dark = 2130837541;
        public static final int ic_alert_dark = 2130837542;
        public static final int ic_alert_light_grey = 2130837543;
        public static final int ic_archive_blue = 2130837544;
        public static final int ic_archive_dark = 2130837545;
        public static final int ic_attachment_holo_light = 2130837546;
        public static final int ic_attachment_load = 2130837547;
        public static final int ic_badge_audio_light_grey = 2130837548;
        public static final int ic_badge_reply_holo_light = 2130837549;
        public static final int ic_big_sexy_bell_dark = 2130837550;
        public static final int ic_btn_star_off = 2130837551;
        public static final int ic_btn_star_on = 2130837552;
        public static final int ic_camera_dark = 2130837553;
        public static final int ic_checked_dark = 2130837554;
        public static final int ic_clear_search_holo_light = 2130837555;
        public static final int ic_color_picker_swatch_selected = 2130837556;
        public static final int ic_colorpicker_dark = 2130837557;
        public static final int ic_colorpicker_swatch_selected = 2130837558;
        public static final int ic_delete_dark = 2130837559;
        public static final int ic_delete_light = 2130837560;
        public static final int ic_drag_handle_dark = 2130837561;
        public static final int ic_drawer = 2130837562;
        public static final int ic_edit_holo_light = 2130837563;
        public static final int ic_email_caret_double = 2130837564;
        public static final int ic_email_caret_single = 2130837565;
        public static final int ic_expand_dark = 2130837566;
        public static final int ic_ignore_light = 2130837567;
        public static final int ic_launcher = 2130837568;
        public static final int ic_lightbulb_blue = 2130837569;
        public static final int ic_lightbulb_dark = 2130837570;
        public static final int ic_lightbulb_light = 2130837571;
        public static final int ic_list_dark = 2130837572;
        public static final int ic_location_dark = 2130837573;
        public static final int ic_location_large_light = 2130837574;
        public static final int ic_location_light = 2130837575;
        public static final int ic_location_light_grey = 2130837576;
        public static final int ic_menu_done_dark = 2130837577;
        public static final int ic_menu_refresh_holo_dark = 2130837578;
        public static final int ic_menu_revert_holo_dark = 2130837579;
        public static final int ic_merge_dark = 2130837580;
        public static final int ic_mic_dark = 2130837581;
        public static final int ic_note_dark = 2130837582;
        public static final int ic_note_icon = 2130837583;
        public static final int ic_note_reminder_light = 2130837584;
        public static final int ic_note_reminder_light_grey = 2130837585;
        public static final int ic_pause_dark = 2130837586;
        public static final int ic_photo_dark = 2130837587;
        public static final int ic_photo_placeholder_dark = 2130837588;
        public static final int ic_play_dark = 2130837589;
        public static final int ic_plus_dark = 2130837590;
        public static final int ic_promo_eye = 2130837591;
        public static final int ic_promo_lightbulb = 2130837592;
        public static final int ic_promo_multi = 2130837593;
        public static final int ic_remind_later_light = 2130837594;
        public static final int ic_reminder_blue = 2130837595;
        public static final int ic_reminder_dark = 2130837596;
        public static final int ic_search_holo_light = 2130837597;
        public static final int ic_share_dark = 2130837598;
        public static final int ic_spinner_inner_holo = 2130837599;
        public static final int ic_spinner_outer_holo = 2130837600;
        public static final int ic_time_dark = 2130837601;
        public static final int ic_time_large_light = 2130837602;
        public static final int ic_time_light = 2130837603;
        public static final int ic_time_light_grey = 2130837604;
        public static final int ic_trash_dark = 2130837605;
        public static final int ic_unarchive_dark = 2130837606;
        public static final int ic_unchecked_dark = 2130837607;
        public static final int ic_wifi_light = 2130837608;
        public static final int icn_18x18_black_white_message_notification = 2130837609;
        public static final int icn_18x18_black_white_sample_control = 2130837610;
        public static final int icn_18x18_message_notification = 2130837611;
        public static final int icn_30x30_message_notification = 2130837612;
        public static final int icon = 2130837613;
        public static final int light_content_discard = 2130837614;
        public static final int list_activated_holo = 2130837615;
        public static final int note = 2130837616;
        public static final int note_activated = 2130837617;
        public static final int note_background = 2130837618;
        public static final int note_background_with_pressed_state = 2130837619;
        public static final int note_drop_target = 2130837620;
        public static final int note_focused = 2130837621;
        public static final int note_shadow = 2130837622;
        public static final int note_shadow_activated = 2130837623;
        public static final int note_shadow_widget = 2130837624;
        public static final int note_shadow_widget_activated = 2130837625;
        public static final int old_smartconnect_keyboard_device_icn = 2130837626;
        public static final int old_smartconnect_pc_device_icn = 2130837627;
        public static final int old_smartconnect_phone_device_icn = 2130837628;
        public static final int outline_dark = 2130837629;
        public static final int panel_undo_holo = 2130837630;
        public static final int quick_action_bar_icons_background = 2130837631;
        public static final int quick_edit_large_shadow = 2130837632;
        public static final int quick_edit_shadow = 2130837633;
        public static final int reminder_dropdown = 2130837634;
        public static final int sample_control_widget_anim = 2130837635;
        public static final int selected_item_item_background = 2130837636;
        public static final int send_to_watch = 2130837637;
        public static final int shadow = 2130837638;
        public static final int smartconnect_keyboard_device_icn = 2130837639;
        public static final int smartconnect_pc_device_icn = 2130837640;
        public static final int smartconnect_phone_device_icn = 2130837641;
        public static final int spinner_default_holo_light = 2130837642;
        public static final int text_bg = 2130837643;
        public static final int toast_experience_nok = 2130837644;
        public static final int toast_experience_ok = 2130837645;
        public static final int widget_bg = 2130837646;
        public static final int widget_default_userpic_bg = 2130837647;
        public static final int widget_frame = 2130837648;

        static {
            headset_pro_cancel_icn = 2130837538;
            headset_pro_focus_xs_icn = 2130837539;
            headset_pro_ok_icn = 2130837540;
        }
    }

    public static final class id {
        public static final int ANCHOR_MENU = 2131362145;
        public static final int EMAIL_MENU = 2131362140;
        public static final int GEO_MENU = 2131362142;
        public static final int HELP_FEEDBACK_GROUP = 2131362149;
        public static final int OffsetTextPreference_textView = 2131361989;
        public static final int PHONE_MENU = 2131362135;
        public static final int about_desc = 2131361805;
        public static final int about_fragment = 2131362085;
        public static final int accept = 2131361934;
        public static final int account_graphic = 2131361808;
        public static final int account_radio_button = 2131361809;
        public static final int action_bar_create_reminder = 2131362152;
        public static final int action_bar_merge_reminder = 2131362161;
        public static final int action_bar_quick_note = 2131362154;
        public static final int action_bar_send_to_watch = 2131362153;
        public static final int action_button = 2131361814;
        public static final int action_icon = 2131361816;
        public static final int action_text = 2131361817;
        public static final int ad_header = 2131361823;
        public static final int ad_info = 2131361824;
        public static final int ad_subject = 2131361825;
        public static final int ad_teaser_leave_behind = 2131361827;
        public static final int add_cc_bcc = 2131361855;
        public static final int add_contact_context_menu_id = 2131362138;
        public static final int add_photo_attachment = 2131361859;
        public static final int add_video_attachment = 2131362094;
        public static final int ap_overflow = 2131361876;
        public static final int ap_placeholder = 2131361877;
        public static final int ap_progress_bar = 2131361878;
        public static final int archive = 2131362097;
        public static final int arrow = 2131361958;
        public static final int attachment = 2131361951;
        public static final int attachment_bar_list = 2131361866;
        public static final int attachment_default_image = 2131361833;
        public static final int attachment_icon = 2131361903;
        public static final int attachment_name = 2131361829;
        public static final int attachment_previews = 2131361875;
        public static final int attachment_previews_bottom_margin = 2131361886;
        public static final int attachment_progress = 2131361906;
        public static final int attachment_push_state = 2131361909;
        public static final int attachment_size = 2131361830;
        public static final int attachment_subtitle = 2131361905;
        /**
         * Attachment tile layout
         */
        public static final int attachment_tile = 2131361861;
        public static final int attachment_tile_close_button = 2131361862;
        public static final int attachment_tile_grid = 2131361865;
        public static final int attachment_tile_image = 2131361832;
        /**
         * Attachment tile push state
         */
        public static final int attachment_tile_push_state = 2131361911;
        /**
         * Attachment tile subtitle
         */
        public static final int attachment_tile_subtitle = 2131361864;
        public static final int attachment_tile_text_container = 2131361910;
        /**
         * Attachment tile title
         */
        public static final int attachment_tile_title = 2131361863;
        public static final int attachment_title = 2131361904;
        public static final int attachments = 2131361848;
        public static final int attachments_header_text = 2131361928;
        public static final int background_view = 2131361898;
        public static final int bcc = 2131361840;
        public static final int bcc_content = 2131361838;
        public static final int bcc_details = 2131361925;
        public static final int bcc_heading = 2131361924;
        public static final int bcc_label = 2131361839;
        public static final int between_chrome = 2131361888;
        public static final int body = 2131361868;
        public static final int body_wrapper = 2131361867;
        public static final int border_space = 2131361821;
        public static final int bottom_border = 2131362035;
        public static final int cancel = 2131361977;
        public static final int cancel_attachment = 2131361908;
        public static final int card_bottom = 2131361834;
        public static final int card_top = 2131361822;
        public static final int cc = 2131361837;
        public static final int cc_bcc_wrapper = 2131361856;
        public static final int cc_content = 2131361835;
        public static final int cc_details = 2131361923;
        public static final int cc_heading = 2131361922;
        public static final int cc_label = 2131361836;
        public static final int change_category_box = 2131362029;
        public static final int change_folders = 2131362103;
        public static final int change_sync_settings = 2131362059;
        public static final int checkbox = 2131361985;
        public static final int clear_picture_approvals_menu_item = 2131362122;
        public static final int clear_search_history_menu_item = 2131362121;
        public static final int color_block = 2131361842;
        public static final int compose = 2131361846;
        public static final int compose_recipients_wrapper = 2131361874;
        public static final int compose_scrollview = 2131361847;
        public static final int compose_wrapper = 2131361860;
        public static final int composearea_tap_trap_bottom = 2131361850;
        public static final int contact_image = 2131361797;
        public static final int content = 2131361799;
        public static final int content_pane = 2131361976;
        public static final int conv_header = 2131362031;
        public static final int conversation_container = 2131361963;
        public static final int conversation_header = 2131361969;
        public static final int conversation_list = 2131361889;
        public static final int conversation_list_copy = 2131362052;
        public static final int conversation_list_pane = 2131362051;
        public static final int conversation_pane = 2131361957;
        public static final int conversation_side_border_overlay = 2131361959;
        public static final int conversation_topmost_overlay = 2131361965;
        public static final int copy_geo_context_menu_id = 2131362144;
        public static final int copy_link_context_menu_id = 2131362147;
        public static final int copy_mail_context_menu_id = 2131362120;
        public static final int copy_phone_context_menu_id = 2131362139;
        public static final int copyright = 2131361802;
        public static final int date = 2131361883;
        public static final int date_details = 2131361927;
        public static final int date_heading = 2131361926;
        public static final int day = 2131361973;
        public static final int day_picker = 2131361972;
        public static final int decline = 2131361936;
        public static final int delete = 2131362099;
        public static final int delete_ad = 2131362088;
        public static final int description = 2131361845;
        public static final int description_icon = 2131361812;
        public static final int description_text = 2131361813;
        public static final int details_collapsed_content = 2131361912;
        public static final int details_expanded_content = 2131361914;
        public static final int details_expander = 2131361917;
        public static final int determinate_progress = 2131362003;
        public static final int dial_context_menu_id = 2131362136;
        public static final int discard = 2131362096;
        public static final int discard_drafts = 2131362100;
        public static final int dismiss_button = 2131361902;
        public static final int dismiss_separator = 2131361901;
        public static final int divider_bar = 2131362013;
        public static final int done = 2131362048;
        public static final int download_again = 2131362126;
        public static final int draft = 2131361944;
        public static final int drawer_container = 2131361991;
        public static final int drawer_pullout = 2131361993;
        public static final int edit_draft = 2131361945;
        public static final int email_context_menu_id = 2131362141;
        public static final int email_snippet = 2131361955;
        public static final int eml_root = 2131361974;
        public static final int empty_conversation_list = 2131362069;
        public static final int empty_spam = 2131362116;
        public static final int empty_text = 2131362004;
        public static final int empty_trash = 2131362115;
        public static final int empty_view = 2131361890;
        public static final int error_action_button = 2131361893;
        public static final int error_text = 2131361892;
        public static final int feedback_menu_item = 2131362091;
        public static final int first_button = 2131361990;
        public static final int folder = 2131361793;
        public static final int folder_icon = 2131361844;
        public static final int folder_name = 2131362037;
        public static final int folder_options = 2131362114;
        public static final int folder_parent_icon = 2131361841;
        public static final int folder_text = 2131362036;
        public static final int folders = 2131361887;
        public static final int folders_pane_edge = 2131362050;
        public static final int forward = 2131361948;
        public static final int forward_ad = 2131362089;
        public static final int frame_height_spacer = 2131362019;
        public static final int from_account_name = 2131361872;
        public static final int from_details = 2131361916;
        public static final int from_heading = 2131361915;
        public static final int from_picker = 2131361870;
        public static final int group_item = 2131362028;
        public static final int gview = 2131361978;
        public static final int header_extra_content = 2131361930;
        public static final int help_info_menu_item = 2131362092;
        public static final int hide_quoted_text = 2131362010;
        public static final int hide_quoted_text_label = 2131362011;
        public static final int indeterminate_progress = 2131362002;
        public static final int info_icon = 2131361882;
        public static final int inside_conversation_unread = 2131362101;
        public static final int invite_calendar_view = 2131361933;
        public static final int invite_title = 2131361932;
        public static final int label_box = 2131361979;
        public static final int label_list_pane = 2131362054;
        public static final int label_settings_pane = 2131362055;
        public static final int label_sync_for_widget_confirm = 2131361981;
        public static final int label_sync_for_widget_text = 2131361980;
        public static final int labels = 2131362074;
        public static final int legacy_subtitle = 2131361820;
        public static final int legacy_title = 2131361819;
        public static final int legacy_title_container = 2131361818;
        public static final int licenses = 2131361806;
        public static final int load_more = 2131361895;
        public static final int loading = 2131361894;
        public static final int loading_progress = 2131361899;
        public static final int loading_text = 2131362084;
        public static final int logo = 2131361800;
        public static final int mail_context_menu_id = 2131362119;
        public static final int mailbox_name = 2131361983;
        public static final int manage_folders_item = 2131361796;
        public static final int manual_sync = 2131362058;
        public static final int map_context_menu_id = 2131362143;
        public static final int mark_important = 2131362105;
        public static final int mark_not_important = 2131362106;
        public static final int mark_not_spam = 2131362110;
        public static final int menu_color_picker = 2131362150;
        public static final int menu_copy_to_cliboard = 2131362160;
        /**
         * Deleting notes menu item.
         */
        public static final int menu_delete = 2131362151;
        public static final int menu_download_again = 2131362134;
        /**
         * Id representing feedback menu item.
         */
        public static final int menu_feedback = 2131362164;
        public static final int menu_manage_totes_on_motoactv = 2131362156;
        public static final int menu_manage_totes_on_smartwatch = 2131362157;
        /**
         * Merge reminders to master reminder.
         */
        public static final int menu_merge_reminders = 2131362162;
        public static final int menu_notes_list_view_mode = 2131362209;
        /**
         * Rate app.
         */
        public static final int menu_rate_app = 2131362163;
        public static final int menu_reminder_overview_delete = 2131362211;
        /**
         * Settings menu at reminder overview screen.
         */
        public static final int menu_reminder_overview_settings = 2131362210;
        public static final int menu_reminder_overview_share = 2131362212;
        public static final int menu_reminder_setup_save = 2131362208;
        public static final int menu_save = 2131362130;
        public static final int menu_save_all = 2131362131;
        public static final int menu_send_to_watch = 2131362155;
        public static final int menu_share = 2131362132;
        public static final int menu_share_all = 2131362133;
        /**
         * Start reminders from actionbar.
         */
        public static final int menu_start_reminder = 2131362159;
        /**
         * Stop reminders from actionbar.
         */
        public static final int menu_stop_reminder = 2131362158;
        public static final int message_counts = 2131361975;
        public static final int message_footer = 2131362034;
        public static final int message_header = 2131362033;
        public static final int miscellaneous_pane = 2131362053;
        public static final int mode = 2131361873;
        public static final int move_folder = 2131361798;
        public static final int move_to = 2131362102;
        public static final int move_to_inbox = 2131362104;
        public static final int mute = 2131362107;
        public static final int name = 2131361811;
        public static final int nested_folder_icon = 2131361986;
        public static final int nested_folder_name = 2131361987;
        public static final int nested_folder_unread = 2131361988;
        public static final int network_error = 2131361891;
        public static final int new_message_notification_bar = 2131361967;
        public static final int notification_item = 2131362027;
        /**
         * Notification list item container.
         */
        public static final int notification_list_container = 2131362168;
        /**
         * Notification list item summary
         */
        public static final int notification_list_item_summary = 2131362167;
        public static final int notification_list_item_title = 2131362166;
        public static final int open_context_menu_id = 2131362146;
        public static final int outbox = 2131361956;
        public static final int overflow = 2131361907;
        public static final int paperclip = 2131361884;
        public static final int personal_indicator = 2131361880;
        public static final int personal_level = 2131361794;
        public static final int photo = 2131361943;
        public static final int photo_activity_background = 2131361995;
        public static final int photo_activity_root_view = 2131361994;
        public static final int photo_activity_temporary_image = 2131361996;
        public static final int photo_preview = 2131362000;
        public static final int photo_preview_image = 2131362001;
        public static final int photo_view = 2131361999;
        public static final int photo_view_menu_group = 2131362129;
        public static final int photo_view_pager = 2131361997;
        public static final int photopage_bottom_control_panorama = 2131361998;
        public static final int preferences = 2131362123;
        public static final int preview_attachment = 2131362124;
        public static final int privacy_policy = 2131361807;
        public static final int progress = 2131361897;
        public static final int promo_item = 2131362026;
        public static final int quoted_text_area = 2131362006;
        public static final int quoted_text_button_bar = 2131362008;
        public static final int quoted_text_row = 2131362009;
        public static final int quoted_text_view = 2131361849;
        public static final int quoted_text_web_view = 2131362014;
        public static final int read = 2131362117;
        public static final int recipients_summary = 2131361913;
        public static final int refresh = 2131362113;
        public static final int reminders_list_item = 2131362169;
        public static final int remove_attachment = 2131361831;
        public static final int remove_folder = 2131362098;
        public static final int remove_star = 2131362118;
        public static final int remove_star_ad = 2131362087;
        public static final int reply = 2131361946;
        public static final int reply_all = 2131361947;
        public static final int reply_state = 2131361795;
        public static final int replyto_details = 2131361919;
        public static final int replyto_heading = 2131361918;
        public static final int report_phishing = 2131362111;
        public static final int report_problem = 2131361803;
        public static final int report_problem_desc = 2131361804;
        public static final int report_rendering_improvement = 2131362128;
        public static final int report_rendering_problem = 2131362127;
        public static final int report_spam = 2131362109;
        public static final int respond_inline_button = 2131362012;
        public static final int retry_button = 2131362005;
        public static final int save = 2131362095;
        public static final int save_attachment = 2131362125;
        public static final int scroll_indicators = 2131361968;
        public static final int scroll_view = 2131362030;
        public static final int search = 2131362112;
        public static final int search_layout = 2131361982;
        public static final int search_result_count_view = 2131362017;
        public static final int search_status_text_view = 2131362016;
        public static final int search_status_view = 2131362015;
        public static final int section_imageView = 2131362018;
        public static final int section_textView = 2131362022;
        public static final int send = 2131362093;
        public static final int send_date = 2131361954;
        public static final int sender_email = 2131361953;
        public static final int sender_name = 2131361952;
        public static final int senders = 2131361881;
        public static final int senders_decoration = 2131361879;
        public static final int senders_textView = 2131362023;
        public static final int separator = 2131361815;
        public static final int settings = 2131362090;
        public static final int share_link_context_menu_id = 2131362148;
        public static final int show_original = 2131362108;
        public static final int show_pictures_text = 2131361937;
        /**
         * Notification widget background.
         */
        public static final int smart_watch_notification_widget_background;
        public static final int smart_watch_notification_widget_text_background;
        public static final int smart_watch_notification_widget_text_name;
        /**
         * The container of the time text view.
         */
        public static final int smart_watch_notification_widget_text_time;
        public static final int smart_watch_notification_widget_text_title;
        public static final int smart_watch_widget_custom_image;
        /**
         * The container of the text view.
         */
        public static final int smart_watch_widget_custom_text_view;
        /**
         * Smart Watch event number.
         */
        public static final int smart_watch_widget_event_counter_badge;
        /**
         * Smart Watch event text.
         */
        public static final int smart_watch_widget_event_counter_text;
        /**
         * Smart Watch Icon.
         */
        public static final int smart_watch_widget_icon;
        public static final int sms_context_menu_id = 2131362137;
        public static final int snap_header = 2131361966;
        public static final int snap_header_bottom_border = 2131361931;
        public static final int social_item = 2131362025;
        public static final int spam_warning = 2131361938;
        public static final int spam_warning_bottom_border = 2131361942;
        public static final int spam_warning_icon = 2131361939;
        public static final int spam_warning_link = 2131361941;
        public static final int spam_warning_text = 2131361940;
        public static final int spinner_account_address = 2131361971;
        public static final int spinner_account_name = 2131361970;
        public static final int spinner_from_content = 2131361869;
        public static final int star = 2131361885;
        public static final int star_ad = 2131362086;
        public static final int static_from_content = 2131361871;
        public static final int status_bar_latest_event_content = 2131362056;
        public static final int subject = 2131361858;
        public static final int subject_wrapper = 2131361857;
        public static final int super_collapsed_block = 2131362038;
        public static final int super_collapsed_text = 2131362039;
        public static final int swipe_text = 2131362044;
        public static final int swipeable_content = 2131361826;
        public static final int sync_trigger = 2131361896;
        public static final int sync_window_upgrade_confirm = 2131362046;
        public static final int sync_window_upgrade_text = 2131362045;
        public static final int teaser_right_edge = 2131362047;
        public static final int tentative = 2131361935;
        public static final int text = 2131361900;
        public static final int text1 = 2131361984;
        public static final int textView = 2131362184;
        public static final int text_area = 2131361960;
        public static final int text_layout = 2131362020;
        public static final int text_line1 = 2131361961;
        public static final int text_line2 = 2131361962;
        public static final int thumbnail = 2131361828;
        public static final int title_container = 2131361949;
        public static final int to = 2131361854;
        public static final int to_content = 2131361852;
        public static final int to_details = 2131361921;
        public static final int to_heading = 2131361920;
        public static final int to_label = 2131361853;
        public static final int toast_bar = 2131361992;
        public static final int top_border = 2131362032;
        public static final int two_pane_activity = 2131362049;
        public static final int undo_descriptionview = 2131362040;
        public static final int undo_icon = 2131362042;
        public static final int undo_separator = 2131362041;
        public static final int undo_text = 2131362043;
        public static final int unread = 2131361810;
        public static final int unseen = 2131361843;
        public static final int unseen_textView = 2131362021;
        public static final int upper_date = 2131361950;
        public static final int upper_header = 2131361929;
        public static final int upper_quotedtext_divider_bar = 2131362007;
        public static final int version = 2131361801;
        public static final int view = 2131362185;
        public static final int view_index_container = 2131362165;
        public static final int view_quick_action_box = 2131361792;
        /**
         * Reminder detailed view end time.
         */
        public static final int view_reminder_detailed_end_time = 2131362180;
        /**
         * Reminder detailed view next notify time.
         */
        public static final int view_reminder_detailed_next_notify_time = 2131362181;
        /**
         * Reminder detailed view start time.
         */
        public static final int view_reminder_detailed_start_time = 2131362179;
        /**
         * Reminder detailed view text.
         */
        public static final int view_reminder_detailed_view_text = 2131362178;
        /**
         * Reminder detailed view title.
         */
        public static final int view_reminder_detailed_view_title = 2131362177;
        /**
         * Reminder detailed view index indicator.
         */
        public static final int view_reminder_index_container = 2131362182;
        public static final int view_reminder_list_item_end_time = 2131362175;
        public static final int view_reminder_list_item_last_notify_time = 2131362172;
        public static final int view_reminder_list_item_last_try_time = 2131362173;
        public static final int view_reminder_list_item_next_notify_time = 2131362176;
        public static final int view_reminder_list_item_preview = 2131362171;
        public static final int view_reminder_list_item_start_time = 2131362174;
        public static final int view_reminder_list_item_title = 2131362170;
        /**
         * Reminder detailed view notification text.
         */
        public static final int view_reminder_notification_detailed_text = 2131362183;
        public static final int view_reminder_setup_daily_repeat_time = 2131362190;
        /**
         * Reminder end time picker.
         */
        public static final int view_reminder_setup_end_time = 2131362189;
        public static final int view_reminder_setup_message_text = 2131362191;
        /**
         * Reminder start time picker.
         */
        public static final int view_reminder_setup_start_time = 2131362188;
        /**
         * Reminder setup title text view.
         */
        public static final int view_reminder_setup_title = 2131362187;
        /**
         * Reminder setup turn on reminder checkbox.
         */
        public static final int view_reminder_setup_turn_on_checkbox = 2131362186;
        public static final int view_reminders_list_list = 2131362192;
        public static final int view_share_mode_list_merge_reminder_mode = 2131362195;
        public static final int view_share_mode_list_node_mode = 2131362193;
        public static final int view_share_mode_list_reminder_mode = 2131362194;
        public static final int view_sharing_choser_dialog_as_text = 2131362196;
        public static final int view_sharing_choser_dialog_as_text_with_meta = 2131362197;
        public static final int wait = 2131361851;
        public static final int wait_for_sync_title = 2131362057;
        public static final int webview = 2131361964;
        public static final int welcome_box = 2131362024;
        public static final int widget_account = 2131362065;
        public static final int widget_account_noflip = 2131362063;
        public static final int widget_account_unread_flipper = 2131362064;
        public static final int widget_attachment = 2131362079;
        public static final int widget_attachment_and_date = 2131362078;
        public static final int widget_compose = 2131362067;
        public static final int widget_configuration = 2131362068;
        public static final int widget_conversation_list_item = 2131362071;
        public static final int widget_date = 2131362080;
        public static final int widget_folder = 2131362062;
        public static final int widget_folder_0 = 2131362075;
        public static final int widget_folder_1 = 2131362076;
        public static final int widget_folder_2 = 2131362077;
        public static final int widget_folder_not_synced = 2131362070;
        public static final int widget_header = 2131362060;
        public static final int widget_icon = 2131362061;
        public static final int widget_loading = 2131362083;
        public static final int widget_read_background = 2131362073;
        public static final int widget_senders = 2131362081;
        public static final int widget_subject = 2131362082;
        public static final int widget_unread_background = 2131362072;
        public static final int widget_unread_count = 2131362066;

        static {
            smart_watch_notification_widget_background = 2131362198;
            smart_watch_notification_widget_text_background = 2131362199;
            smart_watch_notification_widget_text_name = 2131362202;
            smart_watch_notification_widget_text_time = 2131362200;
            smart_watch_notification_widget_text_title = 2131362201;
            smart_watch_widget_custom_image = 2131362203;
            smart_watch_widget_custom_text_view = 2131362204;
            smart_watch_widget_event_counter_badge = 2131362206;
            smart_watch_widget_event_counter_text = 2131362207;
            smart_watch_widget_icon = 2131362205;
        }
    }

    public static final class layout {
        public static final int conversation_attachment_previews = 2130903040;
        public static final int index = 2130903041;
        public static final int main = 2130903042;
        public static final int notification_experental_list_item = 2130903043;
        public static final int notification_list = 2130903044;
        public static final int notification_list_item = 2130903045;
        /**
         * Quick navigation bar
         */
        public static final int quick_navigation_bar = 2130903046;
        /**
         * Host reminder detailed view.
         */
        public static final int reminder_detailed_view = 2130903047;
        public static final int reminder_index = 2130903048;
        /**
         * Reminder notification detailed view.
         */
        public static final int reminder_notification_detailed_view = 2130903049;
        /**
         * Host reminder setup.
         */
        public static final int reminder_setup = 2130903050;
        /**
         * Host reminders list.
         */
        public static final int reminders_list = 2130903051;
        /**
         * Single item for reminders list.
         */
        public static final int reminders_list_item = 2130903052;
        public static final int reminders_staggered = 2130903053;
        /**
         * Share mode list
         */
        public static final int share_mode_list = 2130903054;
        public static final int sharing_choser_dialog = 2130903055;
        public static final int smart_watch_notification_widget;
        public static final int smart_watch_widget;

        static {
            smart_watch_notification_widget = 2130903056;
            smart_watch_widget = 2130903057;
        }
    }

    public static final class style {
        public static final int AppTheme = 2131427330;
        public static final int BasicAppTheme = 2131427341;
        public static final int EditTextBaseStyle = 2131427338;
        public static final int EditTextContainerFocusOnTouchMode = 2131427337;
        public static final int HoloActionBar = 2131427332;
        public static final int HoloActionMode = 2131427331;
        public static final int IndexNoteDescriptionStyle = 2131427336;
        public static final int IndexNoteTitleStyle = 2131427335;
        public static final int ListScrollStyle = 2131427333;
        public static final int MemoryAppTheme = 2131427339;
        public static final int NoteListStyle = 2131427334;
        public static final int NoteStyle = 2131427328;
        public static final int RemindersListItem = 2131427329;
        public static final int WidgetNoteTitleStyle = 2131427340;
    }

    public static final class string {
        public static final int action_copy_to_cliboard = 2131099717;
        public static final int action_create_new_reminder = 2131099686;
        public static final int action_delete = 2131099656;
        public static final int action_done = 2131099691;
        /**
         * Action mode merge title.
         */
        public static final int action_mode_merge_title = 2131099726;
        public static final int action_open_reminder = 2131099673;
        public static final int action_reminder_control = 2131099714;
        public static final int action_reminder_merge = 2131099719;
        public static final int action_reminder_start = 2131099715;
        public static final int action_reminder_stop = 2131099716;
        /**
         * Action save.
         */
        public static final int action_save = 2131099660;
        public static final int add_as_note = 2131099675;
        public static final int add_as_note_description = 2131099682;
        public static final int add_as_reminder = 2131099676;
        public static final int add_as_reminder_action = 2131099678;
        public static final int add_as_reminder_description = 2131099683;
        /**
         * Application name presented in the manifest.
         */
        public static final int app_name = 2131099648;
        public static final int clear_failure = 2131099671;
        public static final int clear_success = 2131099670;
        public static final int color_picker_content_description = 2131099701;
        public static final int contact_with_developer_to_solve_meta_parsing_problem = 2131099687;
        public static final int copied_to_clipboard = 2131099718;
        public static final int daily_reminde_period_title = 2131099685;
        public static final int dailyhelper_scheme = 2131099679;
        public static final int date = 2131099693;
        /**
         * End time picker label at reminder setup screen.
         */
        public static final int end_time_picker_label = 2131099680;
        public static final int error_no_google_play = 2131099722;
        public static final int g2_plugin_identity = 2131099649;
        /**
         * Gkeep settings title.
         */
        public static final int gkeep_settings = 2131099650;
        public static final int log_cant_open_external_package = 2131099677;
        public static final int long_string = 2131099692;
        public static final int mail_feedback_email = 2131099723;
        /**
         * Mail subject.
         */
        public static final int mail_feedback_subject = 2131099724;
        public static final int menu_delete = 2131099703;
        public static final int menu_manage_totes_on_device = 2131099711;
        public static final int menu_manage_totes_on_motoactv = 2131099712;
        public static final int menu_manage_totes_on_smartwatch = 2131099713;
        public static final int menu_rate_app = 2131099720;
        public static final int menu_send_feedback = 2131099721;
        public static final int menu_share = 2131099702;
        public static final int menu_sharing_dialog_title = 2131099709;
        /**
         * Merge with existing reminder
         */
        public static final int merge_with_existing_reminder = 2131099727;
        public static final int merge_with_existing_reminder_description = 2131099728;
        public static final int message_hint = 2131099663;
        public static final int motoactv_settings = 2131099690;
        public static final int next_notify_time_label = 2131099684;
        /**
         * List layout
         */
        public static final int notes_list_view_mode_list = 2131099698;
        /**
         * Staggered layout.
         */
        public static final int notes_list_view_mode_staggered = 2131099699;
        public static final int preference_key_clear = 2131099665;
        public static final int preference_key_read_me = 2131099664;
        public static final int preference_manage_button = 2131099689;
        public static final int preference_motoactv_manage_notifications = 2131099688;
        public static final int preference_option_clear = 2131099668;
        public static final int preference_option_clear_txt = 2131099669;
        public static final int preference_option_read_me = 2131099667;
        public static final int preference_option_read_me_txt = 2131099666;
        public static final int preference_store_count_default_value = 2131099655;
        public static final int preference_store_messages = 2131099652;
        public static final int preference_store_messages_count = 2131099653;
        public static final int preference_store_messages_count_summary = 2131099654;
        public static final int preference_store_messages_count_title = 2131099651;
        public final static int preference_wear_devices_allow_third_part_share = 2131099694;
        public final static int preference_wear_devices_allow_third_part_share_summary = 2131099696;
        public final static int preference_wear_devices_allow_third_part_share_title = 2131099695;
        /**
         * Quick action box hint.
         */
        public static final int quick_action_box_hint = 2131099700;
        public static final int reminder_page = 2131099659;
        public static final int send_to = 2131099704;
        public static final int send_to_watch = 2131099710;
        public static final int settings = 2131099661;
        public static final int share_as_reminder = 2131099707;
        public static final int share_as_reminder_description = 2131099708;
        public static final int share_as_text = 2131099705;
        public static final int share_as_text_description = 2131099706;
        public static final int sony_smartwatch_settings_title = 2131099672;
        /**
         * Activity source name.
         */
        public static final int source_name = 2131099658;
        public static final int staggered_view_enabled = 2131099697;
        /**
         * Start time picker label at reminder setup screen.
         */
        public static final int start_time_picker_label = 2131099681;
        public static final int text_to_speech = 2131099657;
        public static final int title_hint = 2131099662;
        public static final int title_send_feedback = 2131099725;
        public static final int turn_on_reminder = 2131099674;
    }

    public static final class menu {
        public static final int action_menu_merge = 2131492864;
        public static final int notes_list_menu = 2131492865;
        public static final int notification_managment_action_bar = 2131492866;
        public static final int reminder_overview = 2131492867;
        /**
         * Reminder setup screen menu resource id.
         */
        public static final int reminder_setup_menu = 2131492868;
        public static final int reminders_selection_menu = 2131492869;
    }

    public static final class xml {
        public static final int accesability_service_config = 2130968576;
        public static final int config_preference = 2130968577;
        public static final int sony_smartwatch_preferences = 2130968578;
    }

    public static final class styleable {
        public static final int[] StaggeredGridView = { R.attr.drawSelectorOnTop,
                R.attr.numColumns, R.attr.itemMargin };
        public static final int StaggeredGridView_drawSelectorOnTop = 0;
        public static final int StaggeredGridView_itemMargin = 2;
        public static final int StaggeredGridView_numColumns = 1;
    }
}
