/*
 * Holds numeric identifiers as static int fields, grouped into nested classes by kind: animations,
 * attributes, colors, drawables, ids, layouts, mipmaps, strings, styles, styleable groups and xml
 * entries. Nothing is computed here. Other code reads a field by its qualified name and passes the
 * int on. Each nested class uses its own numeric band, and the bands rise in declaration order, so
 * a name found in two classes still gives two different ints. Styleable alone depends on another
 * class: its arrays repeat Attr values, and its index fields give each value's position.
 */
package com.weldatix.sz.app;

/**
 * Final, with only static members, so callers reach values through the nested classes, for example
 * R2.Id.tv_title, and the class cannot be subclassed. None of the int fields below is declared
 * final, so none is a compile-time constant. A field cannot be used as a switch case label or in
 * an annotation. Callers read its value at run time instead of having it inlined, so a changed
 * value here reaches them without recompiling them.
 */
public final class R2 {
    /**
     * Four consecutive values, 2130771996 to 2130771999. This is the lowest band in the file;
     * every Attr value starts above it at 2130903421. The bottom pair comes first and the top pair
     * directly after it.
     */
    public static final class Anim {
        /**
         * Lowest value in the whole class set. Any int below 2130771996 cannot match a field in R2
         * except the small Styleable index fields, which are positions rather than identifiers.
         */
        public static int dialog_bottom_in = 2130771996;
        public static int dialog_bottom_out = 2130771997;
        public static int dialog_top_in = 2130771998;
        public static int dialog_top_out = 2130771999;
    }

    /**
     * Ten values. The eight donut_ entries are consecutive, 2130903421 through 2130903428. They
     * appear in exactly this order as the elements of Styleable.CountDownCircleProgress, and
     * max_select and tag_gravity form Styleable.TagFlowLayout. A value changed here must also be
     * changed in the matching array element, or the array stops listing this attribute.
     */
    public static final class Attr {
        /**
         * Equal to Styleable.CountDownCircleProgress[0], the slot that
         * CountDownCircleProgress_donut_background_color (0) points to.
         */
        public static int donut_background_color = 2130903421;
        public static int donut_circle_starting_degree = 2130903422;
        public static int donut_finished_color = 2130903423;
        public static int donut_finished_stroke_width = 2130903424;
        /**
         * Equal to Styleable.CountDownCircleProgress[4]. Tracing it: the index field
         * CountDownCircleProgress_donut_max is 4, and element 4 of the array is 2130903425, which
         * is this value.
         */
        public static int donut_max = 2130903425;
        public static int donut_progress = 2130903426;
        public static int donut_unfinished_color = 2130903427;
        /**
         * Last of the eight consecutive donut_ values, 2130903428, and the last element of
         * Styleable.CountDownCircleProgress, at index 7.
         */
        public static int donut_unfinished_stroke_width = 2130903428;
        /**
         * Not next to the donut_ group: 2130903867 is 439 above donut_unfinished_stroke_width. It
         * is element 0 of Styleable.TagFlowLayout, matching TagFlowLayout_max_select = 0.
         */
        public static int max_select = 2130903867;
        /**
         * Highest Attr value, 2130904151, and element 1 of Styleable.TagFlowLayout, matching
         * TagFlowLayout_tag_gravity = 1.
         */
        public static int tag_gravity = 2130904151;
    }

    /**
     * Twenty-two values in a band from 2131034145 to 2131034906. The runs are not contiguous. For
     * example, blueLight is 2131034150 and the next entry, gray6B, is 2131034229. Code should
     * therefore name each color and not reach one by adding an offset to another.
     */
    public static final class Color {
        public static int black = 2131034145;
        public static int black33 = 2131034146;
        public static int blue = 2131034147;
        public static int blue08F = 2131034148;
        public static int blue2c5 = 2131034149;
        public static int blueLight = 2131034150;
        public static int gray6B = 2131034229;
        public static int grayAF = 2131034230;
        public static int grayB4 = 2131034231;
        public static int grayEB = 2131034232;
        public static int grayF8 = 2131034233;
        public static int green = 2131034234;
        /**
         * Another break in the sequence: green is 2131034234 and orange jumps to 2131034863.
         * Neighbouring names in this list cannot be assumed to have neighbouring values.
         */
        public static int orange = 2131034863;
        public static int purple_200 = 2131034881;
        public static int purple_500 = 2131034882;
        public static int purple_700 = 2131034883;
        public static int red = 2131034884;
        public static int redF01 = 2131034885;
        public static int teal_200 = 2131034899;
        public static int teal_700 = 2131034900;
        public static int white = 2131034905;
        /**
         * Highest Color value, 2131034906, still below Drawable's lowest value of 2131165304.
         */
        public static int yellow = 2131034906;
    }

    /**
     * Forty values from 2131165304 to 2131165452. Apart from the Mipmap overlaps noted there, two
     * names also exist in Id with unrelated values: logo and iv_head. Passing R2.Drawable.logo
     * where R2.Id.logo is expected compiles, because both are plain ints, but it hands over a
     * different number.
     */
    public static final class Drawable {
        public static int application_item_button = 2131165304;
        public static int borrowing_details_bac5 = 2131165307;
        public static int btn_orange_frame5 = 2131165312;
        public static int checkbox_bac = 2131165317;
        public static int circle_blue = 2131165318;
        public static int circle_orange = 2131165319;
        /**
         * The listed values skip around this point. checkbox_bac to circle_orange run 2131165317
         * to 2131165319, then ic_launcher_background is 2131165338, so the gap holds no field
         * here.
         */
        public static int ic_launcher_background = 2131165338;
        public static int ic_launcher_foreground = 2131165339;
        public static int iv_all_select = 2131165348;
        public static int iv_bank_bac = 2131165349;
        public static int iv_denglu_bac = 2131165350;
        public static int iv_dot_normal = 2131165351;
        public static int iv_dot_selected = 2131165352;
        /**
         * Same name as R2.Id.iv_head, but this value is 2131165353 and the Id value is 2131231081.
         * Only the qualifying nested class tells them apart.
         */
        public static int iv_head = 2131165353;
        /**
         * Same name as R2.Id.logo. This value is 2131165355, and the Id one is 2131231164.
         */
        public static int logo = 2131165355;
        public static int main_home_selected = 2131165367;
        public static int main_mine_selected = 2131165368;
        public static int options_bac = 2131165429;
        public static int options_color_bac = 2131165430;
        public static int progressbar_bac = 2131165431;
        public static int repayment_item_button = 2131165432;
        public static int shape_black_bac10 = 2131165434;
        public static int shape_blue_bac15 = 2131165435;
        public static int shape_blue_bac5 = 2131165436;
        public static int shape_blue_bac_null3 = 2131165437;
        public static int shape_blue_bac_null5 = 2131165438;
        public static int shape_blue_bottom_bac10 = 2131165439;
        public static int shape_blue_top_bac10 = 2131165440;
        public static int shape_gray_bac5 = 2131165441;
        public static int shape_gray_f9_bac5 = 2131165442;
        public static int shape_light_blue_bac5 = 2131165443;
        public static int shape_orange_bac5 = 2131165444;
        public static int shape_status_blue_bac5 = 2131165445;
        public static int shape_status_orange_bac5 = 2131165446;
        public static int shape_status_red_bac5 = 2131165447;
        public static int shape_white_bac10 = 2131165448;
        public static int shape_white_bottom_bac10 = 2131165449;
        public static int shape_white_top_bac10 = 2131165450;
        public static int shape_white_top_shade_bac10 = 2131165451;
        /**
         * Highest Drawable value, 2131165452. Every Id value, starting at 2131230797, lies above
         * it.
         */
        public static int shape_yellow_bac10 = 2131165452;
    }

    /**
     * The largest group, with 333 fields from 2131230797 to 2131231618. Fields are listed in
     * case-sensitive name order, so uppercase letters sort before lowercase (tv_IOUs and tv_NotYet
     * come before tv_agree), and values rise along that order. Gaps appear, so values cannot be
     * derived from a neighbour. Many names repeat in Mipmap, and one repeats in Layout, each time
     * with a different value.
     */
    public static final class Id {
        /**
         * Lowest Id value, 2131230797. It is well above the top of Drawable (2131165452), so an
         * int from this group never equals a drawable value.
         */
        public static int all = 2131230797;
        public static int arrow = 2131230809;
        public static int bt = 2131230827;
        public static int bt_contract = 2131230828;
        public static int bt_myQuota = 2131230829;
        public static int btn_application_mode = 2131230832;
        public static int btn_bd_repaymentStatus = 2131230833;
        public static int btn_repayment = 2131230835;
        public static int btn_repaymentStatus = 2131230836;
        public static int btn_state = 2131230837;
        public static int cb = 2131230845;
        public static int cb_all = 2131230846;
        public static int cb_selected = 2131230847;
        public static int center = 2131230848;
        public static int circleProgress = 2131230859;
        public static int container = 2131230879;
        public static int content = 2131230880;
        public static int db_go_repayment = 2131230896;
        public static int des = 2131230903;
        public static int des1 = 2131230904;
        public static int des2 = 2131230905;
        public static int details = 2131230911;
        public static int dialog_agree = 2131230912;
        public static int dialog_album = 2131230913;
        public static int dialog_apply = 2131230914;
        public static int dialog_by_stages = 2131230916;
        public static int dialog_cancel = 2131230917;
        public static int dialog_click = 2131230918;
        public static int dialog_close = 2131230919;
        public static int dialog_collections = 2131230920;
        public static int dialog_confirm = 2131230921;
        public static int dialog_content = 2131230922;
        /**
         * Also a name in Layout: this value is 2131230923, while R2.Layout.dialog_des is
         * 2131427420. The two are different ints, and using the wrong nested class silently passes
         * the other one.
         */
        public static int dialog_des = 2131230923;
        public static int dialog_get = 2131230924;
        public static int dialog_goOn = 2131230925;
        public static int dialog_guarantee_fee = 2131230926;
        public static int dialog_interest = 2131230927;
        public static int dialog_iv = 2131230928;
        public static int dialog_know = 2131230929;
        public static int dialog_leave = 2131230930;
        public static int dialog_location = 2131230931;
        public static int dialog_money = 2131230932;
        public static int dialog_other = 2131230933;
        public static int dialog_penaltyInterest = 2131230934;
        public static int dialog_pic = 2131230935;
        public static int dialog_principal = 2131230936;
        public static int dialog_refuse = 2131230937;
        public static int dialog_returned_by_stages = 2131230938;
        public static int dialog_returned_collections = 2131230939;
        public static int dialog_returned_guarantee_fee = 2131230940;
        public static int dialog_returned_interest = 2131230941;
        public static int dialog_returned_other = 2131230942;
        public static int dialog_returned_penaltyInterest = 2131230943;
        public static int dialog_returned_principal = 2131230944;
        public static int dialog_rv = 2131230945;
        public static int dialog_sure = 2131230946;
        public static int dialog_third = 2131230947;
        public static int dialog_title = 2131230948;
        public static int dialog_tv = 2131230949;
        public static int dialog_tv1 = 2131230950;
        public static int dialog_tv2 = 2131230951;
        public static int dialog_tv3 = 2131230952;
        public static int dialog_tv4 = 2131230953;
        /**
         * The name empty here, 2131230978, is separate from tv_empty, 2131231514, later in this
         * class. They are two fields with two values.
         */
        public static int empty = 2131230978;
        public static int et = 2131230984;
        public static int et_cardNumber = 2131230985;
        public static int et_code = 2131230986;
        public static int et_content = 2131230987;
        public static int et_money = 2131230988;
        public static int et_phone = 2131230989;
        public static int et_title = 2131230990;
        public static int exclamation = 2131230991;
        public static int flowLayout = 2131231025;
        public static int go = 2131231033;
        public static int img_open = 2131231054;
        public static int include_layout = 2131231059;
        public static int info = 2131231062;
        public static int iv = 2131231067;
        public static int iv_application_logo = 2131231068;
        public static int iv_application_return = 2131231069;
        public static int iv_arrow = 2131231070;
        /**
         * Also a name in Mipmap: R2.Id.iv_back is 2131231071, and R2.Mipmap.iv_back is 2131558423.
         * The same holds for iv_close, iv_customer, iv_front, iv_home_des, iv_loading, iv_logo,
         * iv_ninety and iv_slogan. Each pair differs, so the nested class must match the kind of
         * value the caller needs.
         */
        public static int iv_back = 2131231071;
        public static int iv_borrowing_logo = 2131231072;
        public static int iv_borrowing_return = 2131231073;
        public static int iv_bottom = 2131231074;
        public static int iv_close = 2131231075;
        public static int iv_customer = 2131231076;
        public static int iv_encryption1 = 2131231077;
        public static int iv_encryption2 = 2131231078;
        public static int iv_front = 2131231079;
        public static int iv_gif = 2131231080;
        public static int iv_head = 2131231081;
        public static int iv_home_des = 2131231082;
        public static int iv_loading = 2131231083;
        public static int iv_logo = 2131231084;
        public static int iv_mineOne = 2131231085;
        public static int iv_mineThree = 2131231086;
        public static int iv_mineTwo = 2131231087;
        public static int iv_ninety = 2131231088;
        public static int iv_one = 2131231089;
        public static int iv_orderInquiries = 2131231090;
        public static int iv_process = 2131231091;
        public static int iv_qrCode = 2131231092;
        public static int iv_recommend = 2131231093;
        public static int iv_refresh1 = 2131231094;
        public static int iv_refresh2 = 2131231095;
        public static int iv_refresh3 = 2131231096;
        public static int iv_repayment_reminders = 2131231097;
        public static int iv_repayment_return = 2131231098;
        public static int iv_revolve1 = 2131231099;
        public static int iv_revolve2 = 2131231100;
        public static int iv_revolve3 = 2131231101;
        public static int iv_slogan = 2131231102;
        public static int iv_three = 2131231103;
        public static int iv_toast = 2131231104;
        public static int iv_top = 2131231105;
        public static int iv_topBac = 2131231106;
        /**
         * Shows a gap in the Id sequence: iv_topBac is 2131231106 and iv_two is 2131231108, with
         * no field holding 2131231107.
         */
        public static int iv_two = 2131231108;
        public static int left = 2131231113;
        public static int line = 2131231116;
        public static int ll3 = 2131231122;
        public static int ll_Payouts = 2131231123;
        public static int ll_aboutUs = 2131231124;
        public static int ll_agency_info = 2131231125;
        public static int ll_agreement = 2131231126;
        public static int ll_agreements = 2131231127;
        public static int ll_allSelect = 2131231128;
        public static int ll_back = 2131231129;
        public static int ll_basicInfo = 2131231130;
        public static int ll_bottom = 2131231131;
        public static int ll_des = 2131231132;
        public static int ll_details = 2131231133;
        public static int ll_formInfo = 2131231134;
        public static int ll_hasProducts = 2131231135;
        public static int ll_home = 2131231136;
        public static int ll_loading = 2131231137;
        public static int ll_loanHomePage = 2131231138;
        public static int ll_location = 2131231139;
        public static int ll_mainBusiness = 2131231140;
        public static int ll_manage = 2131231141;
        public static int ll_mark = 2131231142;
        public static int ll_mask1 = 2131231143;
        public static int ll_mask2 = 2131231144;
        public static int ll_mine = 2131231145;
        public static int ll_noClick = 2131231146;
        public static int ll_noProducts = 2131231147;
        public static int ll_open = 2131231148;
        public static int ll_orderInquiries = 2131231149;
        public static int ll_profile = 2131231150;
        public static int ll_progress = 2131231151;
        public static int ll_protocol = 2131231152;
        public static int ll_realName = 2131231153;
        public static int ll_recommend = 2131231154;
        public static int ll_records = 2131231155;
        public static int ll_remind = 2131231156;
        public static int ll_repaymentReminders = 2131231157;
        public static int ll_return = 2131231158;
        public static int ll_slogan = 2131231159;
        public static int ll_suggestions = 2131231160;
        public static int ll_supplementInfo = 2131231161;
        public static int ll_tips = 2131231162;
        /**
         * Same name as R2.Drawable.logo. This value is 2131231164, against 2131165355 there.
         */
        public static int logo = 2131231164;
        public static int middle = 2131231197;
        public static int money = 2131231200;
        public static int myRv = 2131231233;
        public static int name = 2131231234;
        public static int noClick = 2131231245;
        public static int part1 = 2131231272;
        public static int part2 = 2131231273;
        public static int payouts = 2131231277;
        public static int pb = 2131231278;
        public static int protocol = 2131231287;
        public static int rate = 2131231289;
        public static int refreshLayout = 2131231292;
        public static int remind_repayment = 2131231293;
        public static int returned_share_x_image = 2131231294;
        public static int rh_details = 2131231296;
        public static int right = 2131231297;
        public static int rl1 = 2131231302;
        public static int rl2 = 2131231303;
        public static int rl_dd = 2131231304;
        public static int rl_order_inquiries = 2131231306;
        public static int rl_products = 2131231307;
        public static int rl_protocol = 2131231308;
        public static int rl_title = 2131231309;
        public static int rv = 2131231312;
        public static int rv_agreements = 2131231313;
        public static int rv_application = 2131231314;
        public static int rv_application_institution = 2131231315;
        public static int rv_borrowing_details = 2131231316;
        public static int rv_form = 2131231317;
        public static int rv_orders = 2131231318;
        public static int rv_products = 2131231319;
        public static int rv_protocol = 2131231320;
        public static int rv_repayment = 2131231321;
        public static int rv_repayment_history = 2131231322;
        public static int rv_repayment_reminders = 2131231323;
        public static int select = 2131231362;
        public static int share_x_image = 2131231366;
        public static int sl_bottom = 2131231377;
        public static int sl_middle = 2131231378;
        public static int sl_top = 2131231379;
        public static int srl_application = 2131231397;
        public static int stages = 2131231398;
        public static int status = 2131231406;
        public static int term = 2131231427;
        public static int time = 2131231445;
        public static int title = 2131231447;
        public static int tl_application = 2131231450;
        /**
         * The name tv is 2131231469 and the next field, tv_IOUs, is 2131231471, another one-value
         * gap. Uppercase tv_IOUs and tv_NotYet sort ahead of tv_agree (2131231473).
         */
        public static int tv = 2131231469;
        public static int tv_IOUs = 2131231471;
        public static int tv_NotYet = 2131231472;
        public static int tv_agree = 2131231473;
        public static int tv_all = 2131231474;
        public static int tv_amount1 = 2131231475;
        public static int tv_amount2 = 2131231476;
        public static int tv_amount3 = 2131231477;
        public static int tv_amount4 = 2131231478;
        public static int tv_amountRange = 2131231479;
        public static int tv_application_amount = 2131231480;
        public static int tv_application_name = 2131231481;
        public static int tv_application_state = 2131231482;
        public static int tv_application_time = 2131231483;
        public static int tv_applyNow = 2131231484;
        public static int tv_bank = 2131231485;
        public static int tv_bankName = 2131231486;
        public static int tv_basicInfo = 2131231487;
        public static int tv_bd_byStages = 2131231488;
        public static int tv_bd_repaymentAmount = 2131231489;
        public static int tv_bd_repaymentDate = 2131231490;
        public static int tv_blank = 2131231491;
        public static int tv_book = 2131231492;
        public static int tv_borrowing_Instalments = 2131231493;
        public static int tv_borrowing_amount = 2131231494;
        public static int tv_borrowing_institution = 2131231495;
        public static int tv_borrowing_name = 2131231496;
        public static int tv_borrowing_remainder = 2131231497;
        public static int tv_borrowing_state = 2131231498;
        public static int tv_borrowing_time = 2131231499;
        public static int tv_bottom = 2131231500;
        public static int tv_bottomLogin = 2131231501;
        public static int tv_business = 2131231502;
        public static int tv_call = 2131231503;
        public static int tv_cardNumber = 2131231504;
        public static int tv_companyAddress = 2131231505;
        public static int tv_companyName = 2131231506;
        public static int tv_conditions = 2131231507;
        public static int tv_confirm = 2131231508;
        public static int tv_data = 2131231509;
        public static int tv_des1 = 2131231510;
        public static int tv_des2 = 2131231511;
        public static int tv_des3 = 2131231512;
        public static int tv_details = 2131231513;
        public static int tv_empty = 2131231514;
        public static int tv_encryption1 = 2131231515;
        public static int tv_encryption2 = 2131231516;
        public static int tv_fifty = 2131231517;
        public static int tv_getCode = 2131231518;
        public static int tv_getMoney = 2131231519;
        public static int tv_home = 2131231520;
        public static int tv_important = 2131231521;
        public static int tv_institutionalInfo = 2131231522;
        public static int tv_interest = 2131231523;
        public static int tv_interest_rate = 2131231524;
        public static int tv_know = 2131231525;
        public static int tv_loan = 2131231526;
        public static int tv_loanHomePage = 2131231527;
        public static int tv_location = 2131231528;
        public static int tv_logOff = 2131231529;
        public static int tv_logOut = 2131231530;
        public static int tv_login = 2131231531;
        public static int tv_mainBusiness = 2131231532;
        public static int tv_marquee = 2131231533;
        public static int tv_mine = 2131231534;
        public static int tv_mineOne = 2131231535;
        public static int tv_mineThree = 2131231536;
        public static int tv_mineTwo = 2131231537;
        public static int tv_money = 2131231538;
        public static int tv_months = 2131231539;
        public static int tv_myClick = 2131231540;
        public static int tv_name = 2131231541;
        public static int tv_next = 2131231542;
        public static int tv_next1 = 2131231543;
        public static int tv_next2 = 2131231544;
        public static int tv_one = 2131231545;
        public static int tv_oneKey = 2131231546;
        public static int tv_open = 2131231547;
        public static int tv_orderInquiries_time = 2131231548;
        public static int tv_other = 2131231549;
        public static int tv_phone = 2131231550;
        public static int tv_places = 2131231551;
        public static int tv_plan = 2131231552;
        public static int tv_process = 2131231553;
        public static int tv_products_amount = 2131231554;
        public static int tv_products_name = 2131231555;
        public static int tv_protocol = 2131231556;
        public static int tv_rate = 2131231557;
        public static int tv_realName = 2131231558;
        public static int tv_receive = 2131231559;
        public static int tv_remind = 2131231560;
        public static int tv_repayment = 2131231561;
        public static int tv_repaymentAmount = 2131231562;
        public static int tv_repaymentByStages = 2131231563;
        public static int tv_repaymentDate = 2131231564;
        public static int tv_repaymentReminders_time = 2131231565;
        public static int tv_repayment_reminders_amount = 2131231566;
        public static int tv_repayment_reminders_name = 2131231567;
        public static int tv_requiredInfo = 2131231568;
        public static int tv_rh_NotYet = 2131231569;
        public static int tv_save = 2131231570;
        public static int tv_seventyFive = 2131231571;
        public static int tv_start = 2131231572;
        public static int tv_submit = 2131231573;
        public static int tv_supplementInfo = 2131231574;
        public static int tv_sure = 2131231575;
        public static int tv_term = 2131231576;
        public static int tv_time = 2131231577;
        public static int tv_tip = 2131231578;
        public static int tv_tips = 2131231579;
        public static int tv_title = 2131231580;
        public static int tv_toast = 2131231581;
        public static int tv_top = 2131231582;
        public static int tv_tou = 2131231583;
        public static int tv_twentyFive = 2131231584;
        public static int tv_two = 2131231585;
        public static int tv_type = 2131231586;
        public static int tv_use = 2131231587;
        public static int tv_version = 2131231588;
        public static int tv_view = 2131231589;
        public static int tv_withdraw = 2131231590;
        public static int tv_words = 2131231591;
        public static int view_status = 2131231600;
        /**
         * Last and highest Id value, 2131231618. It is still below Layout's lowest, 2131427358, so
         * the Id and Layout bands do not overlap.
         */
        public static int xiam = 2131231618;
    }

    /**
     * 102 values from 2131427358 to 2131427558. Names beginning aty_, dialog_, frag_, item_,
     * layout_ and toast_ are each listed together in name order. Only dialog_des also occurs in
     * Id, with a different value.
     */
    public static final class Layout {
        public static int aty_about_us = 2131427358;
        public static int aty_agency_application_result = 2131427359;
        public static int aty_application_records = 2131427360;
        public static int aty_application_result = 2131427361;
        public static int aty_assessment = 2131427362;
        public static int aty_borrow_and_return_records = 2131427363;
        public static int aty_borrowing_details = 2131427364;
        public static int aty_borrowing_options = 2131427365;
        public static int aty_complete_info = 2131427366;
        public static int aty_customer = 2131427367;
        public static int aty_gold_details = 2131427368;
        public static int aty_gold_under_review = 2131427369;
        public static int aty_link = 2131427370;
        public static int aty_living_body = 2131427371;
        public static int aty_loan_bank_card_info = 2131427372;
        public static int aty_loan_failure = 2131427373;
        public static int aty_loan_query = 2131427374;
        public static int aty_loan_result = 2131427375;
        public static int aty_login = 2131427376;
        public static int aty_logoff = 2131427377;
        public static int aty_main = 2131427378;
        public static int aty_management = 2131427379;
        public static int aty_my_profile = 2131427380;
        public static int aty_my_profile_new = 2131427381;
        public static int aty_not_login = 2131427382;
        public static int aty_obtain_quota = 2131427383;
        public static int aty_offline_details = 2131427384;
        public static int aty_online_details = 2131427385;
        public static int aty_other_details = 2131427386;
        public static int aty_preferred_recommendation = 2131427387;
        public static int aty_preview_agreement = 2131427388;
        public static int aty_product_details = 2131427389;
        public static int aty_push_more_agreement = 2131427390;
        public static int aty_real_name_echo = 2131427391;
        public static int aty_real_name_ocr = 2131427392;
        public static int aty_remind_center = 2131427393;
        public static int aty_repayment_history = 2131427394;
        public static int aty_splash = 2131427395;
        public static int aty_suggestions = 2131427396;
        public static int aty_to_be_returned = 2131427397;
        public static int aty_to_be_returned_new = 2131427398;
        public static int aty_user_agreement = 2131427399;
        public static int aty_withdraw = 2131427400;
        public static int dialog_bank = 2131427417;
        public static int dialog_choose = 2131427418;
        public static int dialog_delete_account = 2131427419;
        /**
         * Shares its name with R2.Id.dialog_des. This value is 2131427420, and the Id value is
         * 2131230923.
         */
        public static int dialog_des = 2131427420;
        public static int dialog_drop_down = 2131427421;
        public static int dialog_exit_form = 2131427422;
        public static int dialog_gold_loans = 2131427423;
        public static int dialog_loan_protocol = 2131427424;
        public static int dialog_location = 2131427425;
        public static int dialog_maintenance = 2131427426;
        public static int dialog_plan = 2131427427;
        public static int dialog_quit = 2131427428;
        public static int dialog_repayment = 2131427429;
        public static int dialog_returned = 2131427430;
        public static int dialog_signing = 2131427431;
        public static int dialog_signing_failed = 2131427432;
        public static int dialog_splash = 2131427433;
        public static int dialog_storage_camera = 2131427434;
        public static int dialog_system = 2131427435;
        public static int dialog_use = 2131427436;
        public static int frag_home = 2131427446;
        public static int frag_loan_home_page = 2131427447;
        public static int frag_mine = 2131427448;
        public static int item_agreement_second = 2131427450;
        public static int item_agreements = 2131427451;
        public static int item_application_records = 2131427452;
        public static int item_borrowing_detalis = 2131427453;
        public static int item_borrowing_history = 2131427454;
        public static int item_borrowing_options = 2131427455;
        public static int item_featured_picks = 2131427456;
        /**
         * The item_form_data_ entries are in alphabetical order of their spelled-out suffixes
         * (eight, eleven, five, four, ...), not numeric order. Their values follow that same
         * alphabetical order, running from 2131427457 to 2131427468.
         */
        public static int item_form_data_eight = 2131427457;
        public static int item_form_data_eleven = 2131427458;
        public static int item_form_data_five = 2131427459;
        public static int item_form_data_four = 2131427460;
        public static int item_form_data_nine = 2131427461;
        public static int item_form_data_one = 2131427462;
        public static int item_form_data_seven = 2131427463;
        public static int item_form_data_six = 2131427464;
        public static int item_form_data_ten = 2131427465;
        public static int item_form_data_three = 2131427466;
        public static int item_form_data_twelve = 2131427467;
        public static int item_form_data_two = 2131427468;
        public static int item_loan_plan = 2131427469;
        public static int item_loan_protocols = 2131427470;
        public static int item_months = 2131427471;
        public static int item_orders = 2131427472;
        public static int item_product_agreement = 2131427473;
        public static int item_protocol = 2131427474;
        public static int item_protocols = 2131427475;
        public static int item_push_more_agreement = 2131427476;
        public static int item_remind_products = 2131427477;
        public static int item_repayment_history = 2131427478;
        public static int item_repayment_reminders = 2131427479;
        public static int item_to_be_returned = 2131427480;
        public static int item_to_be_returned_new = 2131427481;
        public static int item_tv = 2131427482;
        public static int layout_home_tip = 2131427484;
        public static int layout_top_tip = 2131427485;
        /**
         * A large gap precedes this field: layout_top_tip is 2131427485 and toast_view is
         * 2131427558. That makes this the highest Layout value.
         */
        public static int toast_view = 2131427558;
    }

    /**
     * Several names also appear in Drawable with other values: iv_denglu_bac, iv_dot_normal and
     * iv_dot_selected. For example, iv_dot_selected is 2131558432 here and 2131165352 in
     * Drawable.
     */
    public static final class Mipmap {
        /**
         * Lowest Mipmap value, 2131558411, above every Layout value. All 74 Mipmap fields are
         * consecutive, through 2131558484.
         */
        public static int ic_launcher = 2131558411;
        public static int ic_launcher_round = 2131558412;
        public static int icon_tip = 2131558413;
        public static int img_group_left = 2131558414;
        public static int img_group_right = 2131558415;
        public static int iv_about_us = 2131558416;
        public static int iv_agreements = 2131558417;
        public static int iv_arrow_black_down = 2131558418;
        public static int iv_arrow_black_left = 2131558419;
        public static int iv_arrow_black_right = 2131558420;
        public static int iv_arrow_black_top = 2131558421;
        public static int iv_arrow_white_left = 2131558422;
        /**
         * Shares its name with R2.Id.iv_back (2131231071) but holds 2131558423.
         */
        public static int iv_back = 2131558423;
        public static int iv_bell = 2131558424;
        public static int iv_camera = 2131558425;
        public static int iv_close = 2131558426;
        public static int iv_customer = 2131558427;
        public static int iv_denglu_bac = 2131558428;
        public static int iv_dialog_return = 2131558429;
        public static int iv_dialogue = 2131558430;
        public static int iv_dot_normal = 2131558431;
        public static int iv_dot_selected = 2131558432;
        public static int iv_drop_down = 2131558433;
        public static int iv_edit = 2131558434;
        public static int iv_empty = 2131558435;
        public static int iv_exclamation = 2131558436;
        public static int iv_face = 2131558437;
        public static int iv_fork = 2131558438;
        public static int iv_front = 2131558439;
        public static int iv_gray_line = 2131558440;
        public static int iv_guarantee1 = 2131558441;
        public static int iv_guarantee2 = 2131558442;
        public static int iv_guarantee3 = 2131558443;
        public static int iv_head_logo = 2131558444;
        public static int iv_hint = 2131558445;
        public static int iv_home_bac = 2131558446;
        public static int iv_home_des = 2131558447;
        public static int iv_home_normal = 2131558448;
        public static int iv_home_selected = 2131558449;
        public static int iv_hook = 2131558450;
        public static int iv_line1 = 2131558451;
        public static int iv_line2 = 2131558452;
        public static int iv_line_bac = 2131558453;
        public static int iv_loading = 2131558454;
        public static int iv_loan_failure = 2131558455;
        public static int iv_loan_tips = 2131558456;
        /**
         * Shares its name with R2.Id.iv_logo (2131231084) but holds 2131558457.
         */
        public static int iv_logo = 2131558457;
        public static int iv_maintenance = 2131558458;
        public static int iv_manage = 2131558459;
        public static int iv_mima = 2131558460;
        public static int iv_mine_bac = 2131558461;
        public static int iv_mine_normal = 2131558462;
        public static int iv_mine_one = 2131558463;
        public static int iv_mine_selected = 2131558464;
        public static int iv_mine_three = 2131558465;
        public static int iv_mine_two = 2131558466;
        public static int iv_money_bac = 2131558467;
        public static int iv_ninety = 2131558468;
        public static int iv_order_details = 2131558469;
        public static int iv_positioning = 2131558470;
        public static int iv_question_mark = 2131558471;
        public static int iv_recognition = 2131558472;
        public static int iv_refresh = 2131558473;
        public static int iv_remind = 2131558474;
        public static int iv_remind_crown = 2131558475;
        public static int iv_revolve = 2131558476;
        public static int iv_slogan = 2131558477;
        public static int iv_splash = 2131558478;
        public static int iv_steps = 2131558479;
        public static int iv_storage = 2131558480;
        public static int iv_suggestions = 2131558481;
        public static int iv_vertical1 = 2131558482;
        public static int iv_vertical2 = 2131558483;
        /**
         * Highest Mipmap value, 2131558484. It is still below the only Strings value, 2131689559.
         */
        public static int iv_zhanghao = 2131558484;
    }

    /**
     * Holds a single entry, so this band contains just one value.
     */
    public static final class Strings {
        public static int app_name = 2131689559;
    }

    /**
     * Seven values with wide gaps. For example, AppTheme is 2131755019 and BottomDialog is
     * 2131755292, and StartPage and TabTextSize are consecutive (2131755409, 2131755410) before
     * TopDialog jumps to 2131755749.
     */
    public static final class Style {
        public static int AnimationActivity = 2131755018;
        public static int AppTheme = 2131755019;
        public static int BottomDialog = 2131755292;
        public static int DialogTransparent = 2131755296;
        public static int StartPage = 2131755409;
        public static int TabTextSize = 2131755410;
        public static int TopDialog = 2131755749;
    }

    /**
     * Two groups of attributes, each stored as an int array of Attr values. Each array has one int
     * index field per element giving that element's position. An index names a slot in the array,
     * not an identifier. Inserting or removing an array element shifts every later position, so
     * all index fields after it must be renumbered to match.
     */
    public static final class Styleable {
        /**
         * Element i equals the Attr field with the same donut_ suffix, in the order
         * donut_background_color through donut_unfinished_stroke_width. The elements are therefore
         * 2130903421 to 2130903428 in rising order.
         */
        public static int[] CountDownCircleProgress = {2130903421, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903427, 2130903428};
        /**
         * Index 0, which selects 2130903421, the same value as R2.Attr.donut_background_color.
         */
        public static int CountDownCircleProgress_donut_background_color = 0;
        public static int CountDownCircleProgress_donut_circle_starting_degree = 1;
        public static int CountDownCircleProgress_donut_finished_color = 2;
        public static int CountDownCircleProgress_donut_finished_stroke_width = 3;
        public static int CountDownCircleProgress_donut_max = 4;
        /**
         * Index 5. CountDownCircleProgress[5] is 2130903426, equal to R2.Attr.donut_progress.
         */
        public static int CountDownCircleProgress_donut_progress = 5;
        public static int CountDownCircleProgress_donut_unfinished_color = 6;
        /**
         * Index 7, the last valid position of the eight-element array. Any index of 8 or more
         * would fall outside it.
         */
        public static int CountDownCircleProgress_donut_unfinished_stroke_width = 7;
        /**
         * Two elements, equal to R2.Attr.max_select and R2.Attr.tag_gravity in that order.
         */
        public static int[] TagFlowLayout = {2130903867, 2130904151};
        public static int TagFlowLayout_max_select = 0;
        /**
         * Index 1, selecting 2130904151, the same value as R2.Attr.tag_gravity.
         */
        public static int TagFlowLayout_tag_gravity = 1;
    }

    /**
     * The highest band in the file: two consecutive values, 2131886081 and 2131886082, above every
     * other class's values.
     */
    public static final class Xml {
        public static int file_paths = 2131886081;
        public static int network_security_config = 2131886082;
    }
}
