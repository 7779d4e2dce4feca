/*
 * Maps resource names to fixed int ids, grouped by resource kind into nested classes for colors,
 * dimensions, strings, styles, view ids, layouts, drawables, animations, attributes and mipmaps. A
 * Styleable class ties attribute ids to array indexes. Callers read a field such as
 * Layout.dtf_comm_alert_layout and pass the int to Android APIs that take a resource id; nothing
 * here loads a resource itself. The fields are static but not final, so they are not compile-time
 * constants and cannot serve as switch case labels. The Styleable arrays and index fields must
 * stay in step with the Attr values.
 */
package unnamed;

/**
 * Holds only nested classes, with no methods or instance state, and is final so it cannot be
 * subclassed.
 */
public final class AppResources {

  /**
   * Ids for color resources. The values are not contiguous: colorPrimary is 0x7f050036 but the
   * next field is 0x7f050064. So one id cannot be derived from another by adding an offset; always
   * read the named field.
   */
  public static final class Color {

    public static int colorAccent = 0x7f050035;

    public static int colorPrimary = 0x7f050036;

    public static int dtf_toyger_circle_background = 0x7f050064;

    public static int dtf_toyger_circle_gradient_color_end = 0x7f050065;

    public static int dtf_toyger_circle_gradient_color_start = 0x7f050066;

    public static int dtf_toyger_circle_pattern_border = 0x7f050067;

    public static int dtf_toyger_circle_progress_background = 0x7f050068;

    public static int dtf_toyger_circle_top_tip = 0x7f050069;

    public static int dtf_toyger_message_box_color_black = 0x7f05006a;

    public static int dtf_toyger_message_box_color_blue = 0x7f05006b;

    public static int faceVerifyBlue = 0x7f05006e;

    public static int faceVerifyDark = 0x7f05006f;

    public static int faceVerifyRed = 0x7f050070;

    public static int faceVerifyStroke = 0x7f050071;

    public static int faceVerifyWhite = 0x7f050072;

    /**
     * Sits far from the rest of this class's values, which is another reason to never compute a
     * color id from its neighbours.
     */
    public static int toyger_circle_progress_foreground = 0x7f050318;
  }

  /**
   * Ids for dimension resources. The int is an id, not a size, so it must be resolved through the
   * resources before use; passing it straight to a setter that expects pixels would give a wildly
   * wrong size.
   */
  public static final class Dimension {

    public static int dtf_back_progress_height = 0x7f060093;

    public static int dtf_back_progress_width = 0x7f060094;

    public static int dtf_comm_action_bar_height = 0x7f060095;

    public static int dtf_comm_normal_font_size = 0x7f060096;

    public static int dtf_comm_normal_mid_font_size = 0x7f060097;

    public static int dtf_comm_normal_small2_font_size = 0x7f060098;

    public static int dtf_comm_normal_small_font_size = 0x7f060099;

    public static int dtf_comm_title_font_size = 0x7f06009a;

    public static int dtf_container_height = 0x7f06009b;

    public static int dtf_container_margin_top = 0x7f06009c;

    public static int dtf_container_width = 0x7f06009d;

    public static int dtf_fab_height = 0x7f06009e;

    public static int dtf_fab_margin = 0x7f06009f;

    public static int dtf_fab_width = 0x7f0600a0;

    public static int dtf_toyger_circle_surfaceview_height = 0x7f0600a1;

    public static int dtf_toyger_circle_surfaceview_width = 0x7f0600a2;

    public static int dtf_toyger_circle_tips_margin_top = 0x7f0600a3;

    public static int dtf_toyger_loading_padding_top = 0x7f0600a4;

    public static int dtf_toyger_toger_main_scan_frame_margin_top = 0x7f0600a5;

    /**
     * The 60 in the name is not this field's value; like every field here it holds a resource id,
     * 0x7f06021d.
     */
    public static int margin_size_60 = 0x7f06021d;
  }

  /**
   * Ids for string resources. The Z-prefixed fields take consecutive values from 0x7f0f0000 to
   * 0x7f0f001f in declaration order, 32 in all, while the digits in their names skip numbers. For
   * example, Z1001 is 0x7f0f0001 but Z1003 is 0x7f0f0002, not 0x7f0f0003. So the digits in a name
   * cannot be turned into its id by arithmetic; go field by field.
   */
  public static final class String {

    public static int Z1000 = 0x7f0f0000;

    public static int Z1001 = 0x7f0f0001;

    public static int Z1003 = 0x7f0f0002;

    public static int Z1004 = 0x7f0f0003;

    public static int Z1005 = 0x7f0f0004;

    public static int Z1006 = 0x7f0f0005;

    public static int Z1008 = 0x7f0f0006;

    public static int Z1009 = 0x7f0f0007;

    public static int Z1011 = 0x7f0f0008;

    public static int Z1012 = 0x7f0f0009;

    public static int Z1018 = 0x7f0f000a;

    public static int Z1019 = 0x7f0f000b;

    public static int Z1020 = 0x7f0f000c;

    public static int Z1024 = 0x7f0f000d;

    public static int Z1025 = 0x7f0f000e;

    public static int Z1026 = 0x7f0f000f;

    public static int Z1027 = 0x7f0f0010;

    public static int Z1028 = 0x7f0f0011;

    public static int Z1035 = 0x7f0f0012;

    public static int Z1036 = 0x7f0f0013;

    public static int Z1037 = 0x7f0f0014;

    public static int Z1038 = 0x7f0f0015;

    public static int Z5112 = 0x7f0f0016;

    public static int Z5113 = 0x7f0f0017;

    public static int Z5114 = 0x7f0f0018;

    public static int Z5120 = 0x7f0f0019;

    public static int Z5128 = 0x7f0f001a;

    public static int Z6001 = 0x7f0f001b;

    public static int Z6002 = 0x7f0f001c;

    public static int Z6003 = 0x7f0f001d;

    public static int Z6004 = 0x7f0f001e;

    public static int Z7001 = 0x7f0f001f;

    /**
     * The dtf_ fields start again at 0x7f0f0073, after a gap following Z7001. They then run
     * without gaps up to dtf_wish_message_box_title_sys_not_support at 0x7f0f00b4.
     */
    public static int dtf_action_next_step = 0x7f0f0073;

    public static int dtf_bad_brightness = 0x7f0f0074;

    public static int dtf_bad_eye_openness = 0x7f0f0075;

    public static int dtf_bad_pitch = 0x7f0f0076;

    public static int dtf_bad_quality = 0x7f0f0077;

    public static int dtf_bad_yaw = 0x7f0f0078;

    public static int dtf_blink_openness = 0x7f0f0079;

    public static int dtf_distance_too_close = 0x7f0f007a;

    public static int dtf_distance_too_far = 0x7f0f007b;

    public static int dtf_face_comm_tips_text = 0x7f0f007c;

    public static int dtf_face_init_text = 0x7f0f007d;

    public static int dtf_face_message_box_title_failed = 0x7f0f007e;

    public static int dtf_face_name = 0x7f0f007f;

    public static int dtf_face_not_in_center = 0x7f0f0080;

    public static int dtf_face_photinus_comm_tips_text = 0x7f0f0081;

    public static int dtf_face_processing = 0x7f0f0082;

    public static int dtf_face_too_more = 0x7f0f0083;

    public static int dtf_is_blur = 0x7f0f0084;

    public static int dtf_is_moving = 0x7f0f0085;

    public static int dtf_left_yaw_guide = 0x7f0f0086;

    public static int dtf_message_box_btn_cancel_tip = 0x7f0f0087;

    public static int dtf_message_box_btn_confirm = 0x7f0f0088;

    public static int dtf_message_box_btn_exit = 0x7f0f0089;

    public static int dtf_message_box_btn_i_know = 0x7f0f008a;

    public static int dtf_message_box_btn_ok_tip = 0x7f0f008b;

    public static int dtf_message_box_btn_retry = 0x7f0f008c;

    public static int dtf_message_box_btn_retry_exit = 0x7f0f008d;

    public static int dtf_message_box_btn_retry_ok = 0x7f0f008e;

    public static int dtf_message_box_message_btn_retry_ok_time_out = 0x7f0f008f;

    public static int dtf_message_box_message_exit_tip = 0x7f0f0090;

    public static int dtf_message_box_message_network = 0x7f0f0091;

    public static int dtf_message_box_message_not_support = 0x7f0f0092;

    public static int dtf_message_box_message_operation_fail = 0x7f0f0093;

    public static int dtf_message_box_message_operation_time_out = 0x7f0f0094;

    public static int dtf_message_box_message_reopen = 0x7f0f0095;

    public static int dtf_message_box_message_retry_face_scan = 0x7f0f0096;

    public static int dtf_message_box_message_retry_face_scan_time_out = 0x7f0f0097;

    public static int dtf_message_box_message_sys_error = 0x7f0f0098;

    public static int dtf_message_box_message_verify = 0x7f0f0099;

    public static int dtf_message_box_title_camera_open_fial = 0x7f0f009a;

    public static int dtf_message_box_title_exit_tip = 0x7f0f009b;

    public static int dtf_message_box_title_network = 0x7f0f009c;

    public static int dtf_message_box_title_not_support = 0x7f0f009d;

    public static int dtf_message_box_title_operation_fail = 0x7f0f009e;

    public static int dtf_message_box_title_operation_time_out = 0x7f0f009f;

    public static int dtf_message_box_title_retry_face_scan = 0x7f0f00a0;

    public static int dtf_message_box_title_retry_face_scan_time_out = 0x7f0f00a1;

    public static int dtf_message_box_title_sys_error = 0x7f0f00a2;

    public static int dtf_message_box_title_verify = 0x7f0f00a3;

    public static int dtf_no_face = 0x7f0f00a4;

    public static int dtf_right_yaw_guide = 0x7f0f00a5;

    public static int dtf_stack_time = 0x7f0f00a6;

    public static int dtf_static_message_left_yaw_liveness = 0x7f0f00a7;

    public static int dtf_static_message_right_yaw_liveness = 0x7f0f00a8;

    public static int dtf_tantan_top_tip_text = 0x7f0f00a9;

    public static int dtf_topText_do_photinus = 0x7f0f00aa;

    public static int dtf_wish_dlg_exit = 0x7f0f00ab;

    public static int dtf_wish_dlg_exit_cancel = 0x7f0f00ac;

    public static int dtf_wish_dlg_exit_msg = 0x7f0f00ad;

    public static int dtf_wish_dlg_exit_title = 0x7f0f00ae;

    public static int dtf_wish_message_box_message_permission_not_granted = 0x7f0f00af;

    public static int dtf_wish_message_box_message_screen_not_support = 0x7f0f00b0;

    public static int dtf_wish_message_box_message_space_not_enough = 0x7f0f00b1;

    public static int dtf_wish_message_box_message_system_not_support = 0x7f0f00b2;

    public static int dtf_wish_message_box_title_failed = 0x7f0f00b3;

    public static int dtf_wish_message_box_title_sys_not_support = 0x7f0f00b4;

    /**
     * This is the id of a string resource, not the text itself; resolve it through the resources
     * to get the string.
     */
    public static int face_guide_url = 0x7f0f00ba;

    public static int face_verify_agree_privacy = 0x7f0f00bb;

    public static int face_verify_privacy_name = 0x7f0f00bc;

    public static int face_verify_privacy_titlebar_title = 0x7f0f00bd;

    /**
     * Shares its name with Id.face_verify_start, but that field holds 0x7f08011e, a different id.
     * The enclosing class decides which resource is meant, so qualify the name with it.
     */
    public static int face_verify_start = 0x7f0f00be;

    public static int face_verify_tip1 = 0x7f0f00bf;

    public static int face_verify_tip2 = 0x7f0f00c0;

    public static int face_verify_tip3 = 0x7f0f00c1;

    public static int face_verify_tip4 = 0x7f0f00c2;

    public static int face_verify_tip5 = 0x7f0f00c3;

    public static int face_verify_tip6 = 0x7f0f00c4;
  }

  /**
   * Ids of the two theme styles. They are ids, not theme objects, and are passed wherever a style
   * resource id is accepted.
   */
  public static final class Style {

    public static int DtfToygerAppTheme = 0x7f100121;

    public static int DtfToygerLoadingAppTheme = 0x7f100122;
  }

  /**
   * Ids for views declared in layouts, used as the key in view lookups by id. They sit in a
   * different range from the String ids, so same-named fields in the two classes never hold the
   * same value.
   */
  public static final class Id {

    public static int ZFACE_FILL = 0x7f08000e;

    public static int ZFACE_STROKE = 0x7f08000f;

    public static int btn_exit = 0x7f080072;

    public static int btn_toyger_audio = 0x7f080076;

    public static int close_toyger_btn = 0x7f080091;

    public static int close_toyger_icon = 0x7f080092;

    public static int comm_alert_button_1 = 0x7f080094;

    public static int comm_alert_button_2 = 0x7f080095;

    public static int comm_alert_cancel = 0x7f080096;

    public static int comm_alert_confirm = 0x7f080097;

    public static int comm_alert_confirm1 = 0x7f080098;

    public static int comm_alert_message_text = 0x7f080099;

    public static int comm_alert_title_text = 0x7f08009a;

    public static int face_common_tips = 0x7f080113;

    public static int face_verify_baseweb_webview = 0x7f080114;

    public static int face_verify_navigationbar_include = 0x7f080115;

    public static int face_verify_privacy_checkbox = 0x7f080116;

    public static int face_verify_privacy_checkbox_rootlayout = 0x7f080117;

    public static int face_verify_privacy_layout = 0x7f080118;

    public static int face_verify_privacy_rl = 0x7f080119;

    public static int face_verify_privacy_rootlayout = 0x7f08011a;

    public static int face_verify_privacy_text = 0x7f08011b;

    public static int face_verify_privacy_text_rootlayout = 0x7f08011c;

    public static int face_verify_privacy_tip = 0x7f08011d;

    public static int face_verify_start = 0x7f08011e;

    public static int face_verify_titlebar_back = 0x7f08011f;

    public static int face_verify_titlebar_back_root = 0x7f080120;

    public static int face_verify_titlebar_root = 0x7f080121;

    public static int face_verify_titlebar_title = 0x7f080122;

    public static int fl_webview_container = 0x7f08012e;

    public static int iOSLoadingView = 0x7f080147;

    public static int iv_toyger_audio_icon = 0x7f080183;

    public static int loading_view = 0x7f0801bb;

    public static int messageCode = 0x7f0801db;

    public static int message_box_overlay = 0x7f0801dc;

    public static int ocr_take_photo_require_page = 0x7f080216;

    public static int rl_eldly = 0x7f080249;

    public static int scan_progress = 0x7f080261;

    public static int screen_main_frame = 0x7f080263;

    public static int simple_process_text = 0x7f08028d;

    public static int toger_main_scan_frame = 0x7f0802db;

    public static int toyger_camera_container = 0x7f0802e0;

    public static int toyger_face_circle_hole_view = 0x7f0802e1;

    public static int toyger_face_eye_loading_page = 0x7f0802e2;

    public static int toyger_main_page = 0x7f0802e3;

    public static int toyger_photinus_container = 0x7f0802e4;

    public static int txt_exit = 0x7f080368;
  }

  /**
   * Ids of layout resources, passed to a LayoutInflater to build a view tree.
   */
  public static final class Layout {

    public static int dtf_activity_face_loading = 0x7f0b006d;

    public static int dtf_activity_toyger = 0x7f0b006e;

    public static int dtf_activity_toyger_suitable = 0x7f0b006f;

    public static int dtf_comm_alert_layout = 0x7f0b0070;

    public static int dtf_layout_loading = 0x7f0b0071;

    public static int face_verify_fuidance_activity = 0x7f0b0072;

    public static int face_verify_privace_activity = 0x7f0b0073;

    public static int face_verify_privacy_item = 0x7f0b0074;

    public static int face_verify_privacy_title = 0x7f0b0075;
  }

  /**
   * Ids of drawable resources. They are separate from the Mipmap ids below, so each image must be
   * looked up in the class that declares it.
   */
  public static final class Drawable {

    public static int dtf_alert_round_shape = 0x7f07008d;

    public static int dtf_toyger_exit_btn_bg = 0x7f07008e;

    public static int face_verify_checkbox_bg = 0x7f07008f;
  }

  public static final class Anim {

    public static int face_verify_cyc_2 = 0x7f010020;

    public static int face_verify_transla_checkbox = 0x7f010021;
  }

  /**
   * Ids of custom view attributes. Each value also appears, in the same order, in one of the
   * Styleable arrays. The dtf_face_ attributes go in dtf_face_round_progressBar and the hole
   * attributes go in DtfCircleHoleView.
   */
  public static final class Attr {

    public static int dtf_face_background_color = 0x7f030197;

    public static int dtf_face_color_bg_width = 0x7f030198;

    public static int dtf_face_end_angle = 0x7f030199;

    public static int dtf_face_gradient_color_end = 0x7f03019a;

    public static int dtf_face_gradient_color_start = 0x7f03019b;

    public static int dtf_face_max = 0x7f03019c;

    public static int dtf_face_progress_shader = 0x7f03019d;

    public static int dtf_face_round_color = 0x7f03019e;

    public static int dtf_face_round_progress_color = 0x7f03019f;

    public static int dtf_face_round_width = 0x7f0301a0;

    public static int dtf_face_start_angle = 0x7f0301a1;

    public static int dtf_face_style = 0x7f0301a2;

    public static int dtf_face_text_color = 0x7f0301a3;

    public static int dtf_face_text_is_displayable = 0x7f0301a4;

    public static int dtf_face_text_size = 0x7f0301a5;

    public static int holeHCenter = 0x7f030250;

    public static int holeHeight = 0x7f030251;

    public static int holeLeft = 0x7f030252;

    public static int holeTop = 0x7f030253;

    public static int holeVCenter = 0x7f030254;

    public static int holeWidth = 0x7f030255;
  }

  /**
   * Ids of mipmap images. face_verify_tip1 to face_verify_tip3 share names with String fields but
   * hold different ids: one points to an image and the other to text.
   */
  public static final class Mipmap {

    public static int dtf_audio_off = 0x7f0d0000;

    public static int dtf_audio_on = 0x7f0d0001;

    public static int dtf_face_black_close = 0x7f0d0002;

    public static int dtf_face_nothing = 0x7f0d0003;

    public static int face_verify_check_image = 0x7f0d0004;

    public static int face_verify_scan = 0x7f0d0005;

    public static int face_verify_tip1 = 0x7f0d0006;

    public static int face_verify_tip2 = 0x7f0d0007;

    public static int face_verify_tip3 = 0x7f0d0008;

    public static int face_verify_titlebar_back = 0x7f0d0009;

    public static int face_verify_uncheck_image = 0x7f0d000a;
  }

  /**
   * Describes two attribute sets for custom views. Each int[] lists attribute ids from Attr in
   * ascending order, and each int field is an index into its array, named as the array name plus
   * the attribute name. For example, reading a styled-attribute result at
   * DtfCircleHoleView_holeTop (3) hits entry 0x7f030253, which equals Attr.holeTop. Reordering an
   * array, or adding an attribute to it, means renumbering every index after that point.
   */
  public static final class Styleable {

    /**
     * Has no initializer, so it holds Java's default 0, the first slot of DtfCircleHoleView, whose
     * value 0x7f030250 is Attr.holeHCenter.
     */
    public static int DtfCircleHoleView_holeHCenter;

    public static int DtfCircleHoleView_holeHeight = 1;

    public static int DtfCircleHoleView_holeLeft = 2;

    public static int DtfCircleHoleView_holeTop = 3;

    public static int DtfCircleHoleView_holeVCenter = 4;

    public static int DtfCircleHoleView_holeWidth = 5;

    /**
     * Also defaults to 0, the first slot of dtf_face_round_progressBar, 0x7f030197, which is
     * Attr.dtf_face_background_color.
     */
    public static int dtf_face_round_progressBar_dtf_face_background_color;

    public static int dtf_face_round_progressBar_dtf_face_color_bg_width = 1;

    public static int dtf_face_round_progressBar_dtf_face_end_angle = 2;

    public static int dtf_face_round_progressBar_dtf_face_gradient_color_end = 3;

    public static int dtf_face_round_progressBar_dtf_face_gradient_color_start = 4;

    /**
     * Index 5 of dtf_face_round_progressBar is 0x7f03019c, the same value as Attr.dtf_face_max.
     */
    public static int dtf_face_round_progressBar_dtf_face_max = 5;

    public static int dtf_face_round_progressBar_dtf_face_progress_shader = 6;

    public static int dtf_face_round_progressBar_dtf_face_round_color = 7;

    public static int dtf_face_round_progressBar_dtf_face_round_progress_color = 8;

    public static int dtf_face_round_progressBar_dtf_face_round_width = 9;

    public static int dtf_face_round_progressBar_dtf_face_start_angle = 10;

    public static int dtf_face_round_progressBar_dtf_face_style = 11;

    public static int dtf_face_round_progressBar_dtf_face_text_color = 12;

    public static int dtf_face_round_progressBar_dtf_face_text_is_displayable = 13;

    public static int dtf_face_round_progressBar_dtf_face_text_size = 14;

    /**
     * Six entries, one for each DtfCircleHoleView_ index from 0 to 5.
     */
    public static int[] DtfCircleHoleView = {0x7f030250, 0x7f030251, 0x7f030252, 0x7f030253,
        0x7f030254, 0x7f030255};

    /**
     * Fifteen entries, matching indexes 0 to 14. The last, 0x7f0301a5, equals
     * Attr.dtf_face_text_size and is read through index 14.
     */
    public static int[] dtf_face_round_progressBar = {0x7f030197, 0x7f030198, 0x7f030199,
        0x7f03019a, 0x7f03019b, 0x7f03019c, 0x7f03019d, 0x7f03019e, 0x7f03019f, 0x7f0301a0,
        0x7f0301a1, 0x7f0301a2, 0x7f0301a3, 0x7f0301a4, 0x7f0301a5};
  }
}
