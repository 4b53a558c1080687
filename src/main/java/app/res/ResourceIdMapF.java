/*
 * Maps names to int resource ids in two layers: 195 literal constants in eight lettered series,
 * then a block of names the rest of the program reads, which either alias one of those literals or
 * copy an entry from the app's generated R drawable class. The class declares only static final
 * fields and no methods, so field initialization is all that runs and there is no call order to
 * keep. Callers pick an id by name and pass it on. The literal values are compile-time constants
 * that javac copies into each caller, so a changed value reaches a caller only once that caller is
 * recompiled.
 */
package app.res;

// Resource identifiers.
public final class ResourceIdMapF {

    /**
     * The slotUpper series runs A to Z, from 2131230975 at A to 2131231132 at Z, and rises
     * strictly with the letter. The values are not consecutive: the gap from H (2131230994) to I
     * (2131231088) is 94. Each series sits above the slotLower series of the same suffix and below
     * the next suffix's slotLower series. So the eight series interleave into one ascending run,
     * and no two literal fields share a value.
     */
    public static final int slotUpperA = 2131230975;
    public static final int slotUpperB = 2131230987;
    public static final int slotUpperC = 2131230988;
    public static final int slotUpperD = 2131230989;
    public static final int slotUpperE = 2131230990;
    public static final int slotUpperF = 2131230992;
    public static final int slotUpperG = 2131230993;
    public static final int slotUpperH = 2131230994;
    public static final int slotUpperI = 2131231088;
    public static final int slotUpperJ = 2131231093;
    public static final int slotUpperK = 2131231094;
    public static final int slotUpperL = 2131231095;
    public static final int slotUpperM = 2131231097;
    public static final int slotUpperN = 2131231100;
    public static final int slotUpperO = 2131231101;
    public static final int slotUpperP = 2131231104;
    public static final int slotUpperQ = 2131231106;
    public static final int slotUpperR = 2131231108;
    public static final int slotUpperS = 2131231114;
    public static final int slotUpperT = 2131231115;
    public static final int slotUpperU = 2131231116;
    public static final int slotUpperV = 2131231117;
    public static final int slotUpperW = 2131231118;
    public static final int slotUpperX = 2131231119;
    public static final int slotUpperY = 2131231131;
    public static final int slotUpperZ = 2131231132;
    /**
     * The slotLower series runs A to Z, from 2131230838 to 2131230961, the lowest values in the
     * file, just below slotUpperA at 2131230975. A new field that reused a value from any series
     * would give two names the same id, which the strictly rising run otherwise rules out.
     */
    public static final int slotLowerA = 2131230838;
    public static final int slotLowerB = 2131230845;
    public static final int slotLowerC = 2131230847;
    public static final int slotLowerD = 2131230860;
    public static final int slotLowerE = 2131230880;
    public static final int slotLowerF = 2131230886;
    public static final int slotLowerG = 2131230887;
    public static final int slotLowerH = 2131230889;
    public static final int slotLowerI = 2131230890;
    public static final int slotLowerJ = 2131230892;
    public static final int slotLowerK = 2131230893;
    public static final int slotLowerL = 2131230894;
    public static final int slotLowerM = 2131230899;
    public static final int slotLowerN = 2131230900;
    public static final int slotLowerO = 2131230902;
    public static final int slotLowerP = 2131230903;
    public static final int slotLowerQ = 2131230906;
    public static final int slotLowerR = 2131230908;
    public static final int slotLowerS = 2131230909;
    public static final int slotLowerT = 2131230910;
    public static final int slotLowerU = 2131230913;
    public static final int slotLowerV = 2131230919;
    public static final int slotLowerW = 2131230924;
    public static final int slotLowerX = 2131230944;
    public static final int slotLowerY = 2131230959;
    public static final int slotLowerZ = 2131230961;

    /**
     * The uppercase suffix-0 series runs from 2131231197 to 2131231268, starting one above
     * slotLowerZ0 (2131231196). Its members J0 through M0 sit on the consecutive values 2131231223
     * to 2131231226 and are re-exported under short names further down, so editing them changes
     * those aliases too.
     */
    public static final int slotUpperA0 = 2131231197;
    public static final int slotUpperB0 = 2131231198;
    public static final int slotUpperC0 = 2131231199;
    public static final int slotUpperD0 = 2131231204;
    public static final int slotUpperE0 = 2131231205;
    public static final int slotUpperF0 = 2131231206;
    public static final int slotUpperG0 = 2131231212;
    public static final int slotUpperH0 = 2131231215;
    public static final int slotUpperI0 = 2131231219;
    public static final int slotUpperJ0 = 2131231223;
    public static final int slotUpperK0 = 2131231224;
    public static final int slotUpperL0 = 2131231225;
    public static final int slotUpperM0 = 2131231226;
    public static final int slotUpperN0 = 2131231227;
    public static final int slotUpperO0 = 2131231228;
    public static final int slotUpperP0 = 2131231232;
    public static final int slotUpperQ0 = 2131231234;
    public static final int slotUpperR0 = 2131231238;
    public static final int slotUpperS0 = 2131231239;
    public static final int slotUpperT0 = 2131231244;
    public static final int slotUpperU0 = 2131231245;
    public static final int slotUpperV0 = 2131231246;
    public static final int slotUpperW0 = 2131231247;
    public static final int slotUpperX0 = 2131231251;
    public static final int slotUpperY0 = 2131231267;
    public static final int slotUpperZ0 = 2131231268;
    /**
     * The lowercase suffix-0 series runs from 2131231136 to 2131231196. It lies above slotUpperZ
     * (2131231132) and below slotUpperA0, continuing the single ascending run.
     */
    public static final int slotLowerA0 = 2131231136;
    public static final int slotLowerB0 = 2131231137;
    public static final int slotLowerC0 = 2131231138;
    public static final int slotLowerD0 = 2131231142;
    public static final int slotLowerE0 = 2131231143;
    public static final int slotLowerF0 = 2131231144;
    public static final int slotLowerG0 = 2131231145;
    public static final int slotLowerH0 = 2131231146;
    public static final int slotLowerI0 = 2131231153;
    public static final int slotLowerJ0 = 2131231154;
    public static final int slotLowerK0 = 2131231156;
    public static final int slotLowerL0 = 2131231157;
    public static final int slotLowerM0 = 2131231158;
    public static final int slotLowerN0 = 2131231159;
    public static final int slotLowerO0 = 2131231161;
    public static final int slotLowerP0 = 2131231162;
    public static final int slotLowerQ0 = 2131231163;
    public static final int slotLowerR0 = 2131231164;
    public static final int slotLowerS0 = 2131231165;
    public static final int slotLowerT0 = 2131231170;
    public static final int slotLowerU0 = 2131231177;
    public static final int slotLowerV0 = 2131231180;
    public static final int slotLowerW0 = 2131231184;
    public static final int slotLowerX0 = 2131231185;
    public static final int slotLowerY0 = 2131231188;
    public static final int slotLowerZ0 = 2131231196;

    /**
     * The uppercase suffix-1 series runs from 2131231352 to 2131231397, above slotLowerZ1
     * (2131231348). O1 through X1 cover 2131231381 to 2131231391 with only 2131231385 skipped, so
     * a neighbour's id cannot be found by adding one.
     */
    public static final int slotUpperA1 = 2131231352;
    public static final int slotUpperB1 = 2131231353;
    public static final int slotUpperC1 = 2131231358;
    public static final int slotUpperD1 = 2131231360;
    public static final int slotUpperE1 = 2131231366;
    public static final int slotUpperF1 = 2131231367;
    public static final int slotUpperG1 = 2131231368;
    public static final int slotUpperH1 = 2131231372;
    public static final int slotUpperI1 = 2131231374;
    public static final int slotUpperJ1 = 2131231375;
    public static final int slotUpperK1 = 2131231377;
    public static final int slotUpperL1 = 2131231378;
    public static final int slotUpperM1 = 2131231379;
    public static final int slotUpperN1 = 2131231380;
    public static final int slotUpperO1 = 2131231381;
    public static final int slotUpperP1 = 2131231382;
    public static final int slotUpperQ1 = 2131231383;
    public static final int slotUpperR1 = 2131231384;
    public static final int slotUpperS1 = 2131231386;
    public static final int slotUpperT1 = 2131231387;
    public static final int slotUpperU1 = 2131231388;
    public static final int slotUpperV1 = 2131231389;
    public static final int slotUpperW1 = 2131231390;
    public static final int slotUpperX1 = 2131231391;
    public static final int slotUpperY1 = 2131231394;
    public static final int slotUpperZ1 = 2131231397;
    /**
     * The lowercase suffix-1 series runs from 2131231275 to 2131231348, above slotUpperZ0
     * (2131231268) and below slotUpperA1.
     */
    public static final int slotLowerA1 = 2131231275;
    public static final int slotLowerB1 = 2131231276;
    public static final int slotLowerC1 = 2131231280;
    public static final int slotLowerD1 = 2131231281;
    public static final int slotLowerE1 = 2131231282;
    public static final int slotLowerF1 = 2131231283;
    public static final int slotLowerG1 = 2131231291;
    public static final int slotLowerH1 = 2131231292;
    public static final int slotLowerI1 = 2131231294;
    public static final int slotLowerJ1 = 2131231295;
    public static final int slotLowerK1 = 2131231303;
    public static final int slotLowerL1 = 2131231304;
    public static final int slotLowerM1 = 2131231321;
    public static final int slotLowerN1 = 2131231326;
    public static final int slotLowerO1 = 2131231327;
    public static final int slotLowerP1 = 2131231328;
    public static final int slotLowerQ1 = 2131231330;
    public static final int slotLowerR1 = 2131231331;
    public static final int slotLowerS1 = 2131231332;
    public static final int slotLowerT1 = 2131231334;
    public static final int slotLowerU1 = 2131231335;
    public static final int slotLowerV1 = 2131231336;
    public static final int slotLowerW1 = 2131231337;
    public static final int slotLowerX1 = 2131231346;
    public static final int slotLowerY1 = 2131231347;
    public static final int slotLowerZ1 = 2131231348;

    /**
     * The uppercase suffix-2 series stops at M2, so it has 13 members where every other series has
     * 26. Its values run from 2131231462 to 2131231647, and M2 holds the largest literal in the
     * file.
     */
    public static final int slotUpperA2 = 2131231462;
    public static final int slotUpperB2 = 2131231473;
    public static final int slotUpperC2 = 2131231474;
    public static final int slotUpperD2 = 2131231496;
    public static final int slotUpperE2 = 2131231499;
    public static final int slotUpperF2 = 2131231500;
    public static final int slotUpperG2 = 2131231501;
    public static final int slotUpperH2 = 2131231571;
    public static final int slotUpperI2 = 2131231598;
    public static final int slotUpperJ2 = 2131231641;
    public static final int slotUpperK2 = 2131231645;
    public static final int slotUpperL2 = 2131231646;
    public static final int slotUpperM2 = 2131231647;
    /**
     * The lowercase suffix-2 series is a full A to Z, from 2131231399 to 2131231461, ending one
     * below slotUpperA2 (2131231462).
     */
    public static final int slotLowerA2 = 2131231399;
    public static final int slotLowerB2 = 2131231402;
    public static final int slotLowerC2 = 2131231403;
    public static final int slotLowerD2 = 2131231413;
    public static final int slotLowerE2 = 2131231415;
    public static final int slotLowerF2 = 2131231417;
    public static final int slotLowerG2 = 2131231422;
    public static final int slotLowerH2 = 2131231424;
    public static final int slotLowerI2 = 2131231427;
    public static final int slotLowerJ2 = 2131231428;
    public static final int slotLowerK2 = 2131231429;
    public static final int slotLowerL2 = 2131231434;
    public static final int slotLowerM2 = 2131231435;
    public static final int slotLowerN2 = 2131231436;
    public static final int slotLowerO2 = 2131231438;
    public static final int slotLowerP2 = 2131231439;
    public static final int slotLowerQ2 = 2131231440;
    public static final int slotLowerR2 = 2131231445;
    public static final int slotLowerS2 = 2131231446;
    public static final int slotLowerT2 = 2131231449;
    public static final int slotLowerU2 = 2131231450;
    public static final int slotLowerV2 = 2131231451;
    public static final int slotLowerW2 = 2131231452;
    public static final int slotLowerX2 = 2131231458;
    public static final int slotLowerY2 = 2131231460;
    public static final int slotLowerZ2 = 2131231461;

    // Resource ids under the names the code reads (generated).
    public static final int J0 = slotUpperJ0;
    /**
     * K0, L0 and M0, like J0 above them, are constant expressions naming slotUpperK0 to
     * slotUpperM0, so K0 is 2131231224 and M0 is 2131231226. javac inlines them just like the
     * literals, and any edit to the slotUpper field carries over to the alias.
     */
    public static final int K0 = slotUpperK0;
    public static final int L0 = slotUpperL0;
    public static final int M0 = slotUpperM0;
    /**
     * From here on, most names copy an entry of the app's generated R drawable class instead of a
     * literal, so their values follow whatever ids the resource build assigns rather than the
     * numbers above. For many of them the field name and the R entry name differ in spelling; for
     * example, businessCardIcon reads business_card_icon. Search by the R name when tracing a
     * drawable.
     */
    public static final int bg_feature_tag = com.jalratix.fangyouquan.R.drawable.bg_feature_tag;
    public static final int bg_status_for_sale = com.jalratix.fangyouquan.R.drawable.bg_status_for_sale;
    public static final int bg_status_other = com.jalratix.fangyouquan.R.drawable.bg_status_other;
    public static final int bg_status_sold_out = com.jalratix.fangyouquan.R.drawable.bg_status_sold_out;
    public static final int businessCardIcon = com.jalratix.fangyouquan.R.drawable.business_card_icon;
    public static final int exclusiveHouseIcon = com.jalratix.fangyouquan.R.drawable.exclusive_house_icon;
    public static final int featureTagBackground = com.jalratix.fangyouquan.R.drawable.feature_tag_background;
    public static final int ic_collect = com.jalratix.fangyouquan.R.drawable.ic_collect;
    public static final int ic_collected = com.jalratix.fangyouquan.R.drawable.ic_collected;
    public static final int ic_fire = com.jalratix.fangyouquan.R.drawable.ic_fire;
    public static final int ic_image_placeholder = com.jalratix.fangyouquan.R.drawable.ic_image_placeholder;
    /**
     * ic_rule_observe and iconRuleObserve, like ic_rule_poor and iconRulePoor, read different R
     * entries (for example ic_rule_observe and icon_rule_observe). Switching a caller from one
     * name to the other therefore changes which drawable it gets.
     */
    public static final int ic_rule_observe = com.jalratix.fangyouquan.R.drawable.ic_rule_observe;
    public static final int ic_rule_poor = com.jalratix.fangyouquan.R.drawable.ic_rule_poor;
    public static final int ic_video = com.jalratix.fangyouquan.R.drawable.ic_video;
    /**
     * ic_video and ic_vr sit beside imgTagVideo and imgTagVr, which read the separate
     * img_tag_video and img_tag_vr entries, so the two pairs are not interchangeable.
     */
    public static final int ic_vr = com.jalratix.fangyouquan.R.drawable.ic_vr;
    public static final int iconAddMicroShop = com.jalratix.fangyouquan.R.drawable.icon_add_micro_shop;
    public static final int iconFireLevel = com.jalratix.fangyouquan.R.drawable.icon_fire_level;
    public static final int iconInMicroShop = com.jalratix.fangyouquan.R.drawable.icon_in_micro_shop;
    public static final int iconRuleObserve = com.jalratix.fangyouquan.R.drawable.icon_rule_observe;
    public static final int iconRulePoor = com.jalratix.fangyouquan.R.drawable.icon_rule_poor;
    public static final int imgTagVideo = com.jalratix.fangyouquan.R.drawable.img_tag_video;
    public static final int imgTagVr = com.jalratix.fangyouquan.R.drawable.img_tag_vr;
    public static final int menuAlbum = com.jalratix.fangyouquan.R.drawable.menu_album;
    public static final int menuCollect = com.jalratix.fangyouquan.R.drawable.menu_collect;
    public static final int menuLocation = com.jalratix.fangyouquan.R.drawable.menu_location;
    public static final int menuReport = com.jalratix.fangyouquan.R.drawable.menu_report;
    public static final int menuVideoCall = com.jalratix.fangyouquan.R.drawable.menu_video_call;
    public static final int menuVoiceCall = com.jalratix.fangyouquan.R.drawable.menu_voice_call;
    public static final int microShopIcon = com.jalratix.fangyouquan.R.drawable.micro_shop_icon;
    public static final int moreMenuId = com.jalratix.fangyouquan.R.drawable.more_menu_id;
    public static final int msgSendFail = com.jalratix.fangyouquan.R.drawable.msg_send_fail;
    public static final int msgSending = com.jalratix.fangyouquan.R.drawable.msg_sending;
    public static final int pendingReviewIcon = com.jalratix.fangyouquan.R.drawable.pending_review_icon;
    /**
     * slotD and slotT alias slotUpperD (2131230989) and slotUpperT (2131231115). Together with J0
     * to M0, they are the only names in this block that point at the literal series rather than at
     * R.
     */
    public static final int slotD = slotUpperD;
    public static final int slotT = slotUpperT;
    public static final int walletIcon = com.jalratix.fangyouquan.R.drawable.wallet_icon;
}
