/*
 * Maps names to int resource ids: 191 literal constants in eight lettered series, then the names
 * the rest of the program reads, each copied from an entry of the app's generated R string class.
 * The class declares only static final fields, so there is no shared state and no call order. The
 * literals are compile-time constants that javac inlines into callers, so changing one takes
 * effect in a caller only after that caller is recompiled.
 */
package app.res;

// Resource identifiers.
public final class ResourceIdMapM {

    public static final int itemUpperA = 2131951780;
    public static final int itemUpperB = 2131951784;
    public static final int itemUpperC = 2131951795;
    public static final int itemUpperD = 2131951802;
    public static final int itemUpperE = 2131951813;
    public static final int itemUpperF = 2131951814;
    public static final int itemUpperG = 2131951815;
    public static final int itemUpperH = 2131951816;
    public static final int itemUpperI = 2131951817;
    public static final int itemUpperJ = 2131951819;
    public static final int itemUpperK = 2131951822;
    public static final int itemUpperL = 2131951823;
    public static final int itemUpperM = 2131951828;
    public static final int itemUpperN = 2131951832;
    public static final int itemUpperO = 2131951839;
    public static final int itemUpperP = 2131951844;
    public static final int itemUpperQ = 2131951848;
    public static final int itemUpperR = 2131951849;
    public static final int itemUpperS = 2131951852;
    public static final int itemUpperT = 2131951857;
    public static final int itemUpperU = 2131951859;
    public static final int itemUpperV = 2131951860;
    public static final int itemUpperW = 2131951864;
    public static final int itemUpperX = 2131951866;
    public static final int itemUpperY = 2131951877;
    public static final int itemUpperZ = 2131951880;
    /**
     * The itemLower series runs A to Z, from 2131951617 to 2131951775. These are the lowest values
     * here, ending five below itemUpperA (2131951780).
     */
    public static final int itemLowerA = 2131951617;
    public static final int itemLowerB = 2131951618;
    public static final int itemLowerC = 2131951651;
    public static final int itemLowerD = 2131951652;
    public static final int itemLowerE = 2131951653;
    public static final int itemLowerF = 2131951704;
    public static final int itemLowerG = 2131951705;
    public static final int itemLowerH = 2131951710;
    public static final int itemLowerI = 2131951714;
    public static final int itemLowerJ = 2131951715;
    public static final int itemLowerK = 2131951732;
    public static final int itemLowerL = 2131951750;
    public static final int itemLowerM = 2131951752;
    public static final int itemLowerN = 2131951753;
    public static final int itemLowerO = 2131951754;
    public static final int itemLowerP = 2131951756;
    public static final int itemLowerQ = 2131951757;
    public static final int itemLowerR = 2131951758;
    public static final int itemLowerS = 2131951759;
    public static final int itemLowerT = 2131951760;
    public static final int itemLowerU = 2131951766;
    public static final int itemLowerV = 2131951767;
    public static final int itemLowerW = 2131951771;
    public static final int itemLowerX = 2131951773;
    public static final int itemLowerY = 2131951774;
    public static final int itemLowerZ = 2131951775;

    /**
     * The uppercase suffix-0 series runs from 2131951994 to 2131952137. The step from T0
     * (2131952082) to U0 (2131952105) is 23, so neighbouring letters need not have neighbouring
     * ids, and no id can be derived by adding an offset to another.
     */
    public static final int itemUpperA0 = 2131951994;
    public static final int itemUpperB0 = 2131952005;
    public static final int itemUpperC0 = 2131952008;
    public static final int itemUpperD0 = 2131952011;
    public static final int itemUpperE0 = 2131952023;
    public static final int itemUpperF0 = 2131952026;
    public static final int itemUpperG0 = 2131952034;
    public static final int itemUpperH0 = 2131952035;
    public static final int itemUpperI0 = 2131952036;
    public static final int itemUpperJ0 = 2131952044;
    public static final int itemUpperK0 = 2131952047;
    public static final int itemUpperL0 = 2131952053;
    public static final int itemUpperM0 = 2131952057;
    public static final int itemUpperN0 = 2131952060;
    public static final int itemUpperO0 = 2131952064;
    public static final int itemUpperP0 = 2131952073;
    public static final int itemUpperQ0 = 2131952075;
    public static final int itemUpperR0 = 2131952076;
    public static final int itemUpperS0 = 2131952081;
    public static final int itemUpperT0 = 2131952082;
    public static final int itemUpperU0 = 2131952105;
    public static final int itemUpperV0 = 2131952109;
    public static final int itemUpperW0 = 2131952131;
    public static final int itemUpperX0 = 2131952132;
    public static final int itemUpperY0 = 2131952135;
    public static final int itemUpperZ0 = 2131952137;
    /**
     * The lowercase suffix-0 series runs from 2131951881 to 2131951986. It starts one above
     * itemUpperZ (2131951880) and ends below itemUpperA0 (2131951994).
     */
    public static final int itemLowerA0 = 2131951881;
    public static final int itemLowerB0 = 2131951883;
    public static final int itemLowerC0 = 2131951888;
    public static final int itemLowerD0 = 2131951889;
    public static final int itemLowerE0 = 2131951892;
    public static final int itemLowerF0 = 2131951894;
    public static final int itemLowerG0 = 2131951895;
    public static final int itemLowerH0 = 2131951896;
    public static final int itemLowerI0 = 2131951899;
    public static final int itemLowerJ0 = 2131951903;
    public static final int itemLowerK0 = 2131951905;
    public static final int itemLowerL0 = 2131951906;
    public static final int itemLowerM0 = 2131951907;
    public static final int itemLowerN0 = 2131951908;
    public static final int itemLowerO0 = 2131951912;
    public static final int itemLowerP0 = 2131951913;
    public static final int itemLowerQ0 = 2131951916;
    public static final int itemLowerR0 = 2131951972;
    public static final int itemLowerS0 = 2131951974;
    public static final int itemLowerT0 = 2131951976;
    public static final int itemLowerU0 = 2131951977;
    public static final int itemLowerV0 = 2131951978;
    public static final int itemLowerW0 = 2131951979;
    public static final int itemLowerX0 = 2131951980;
    public static final int itemLowerY0 = 2131951981;
    public static final int itemLowerZ0 = 2131951986;

    /**
     * The uppercase suffix-1 series runs from 2131952336 to 2131952398, with A1 through D1
     * consecutive. It begins one above itemLowerZ1 (2131952335) and ends one below itemLowerA2
     * (2131952399).
     */
    public static final int itemUpperA1 = 2131952336;
    public static final int itemUpperB1 = 2131952337;
    public static final int itemUpperC1 = 2131952338;
    public static final int itemUpperD1 = 2131952339;
    public static final int itemUpperE1 = 2131952341;
    public static final int itemUpperF1 = 2131952343;
    public static final int itemUpperG1 = 2131952345;
    public static final int itemUpperH1 = 2131952355;
    public static final int itemUpperI1 = 2131952357;
    public static final int itemUpperJ1 = 2131952361;
    public static final int itemUpperK1 = 2131952362;
    public static final int itemUpperL1 = 2131952363;
    public static final int itemUpperM1 = 2131952365;
    public static final int itemUpperN1 = 2131952375;
    public static final int itemUpperO1 = 2131952377;
    public static final int itemUpperP1 = 2131952380;
    public static final int itemUpperQ1 = 2131952383;
    public static final int itemUpperR1 = 2131952384;
    public static final int itemUpperS1 = 2131952386;
    public static final int itemUpperT1 = 2131952387;
    public static final int itemUpperU1 = 2131952392;
    public static final int itemUpperV1 = 2131952393;
    public static final int itemUpperW1 = 2131952394;
    public static final int itemUpperX1 = 2131952396;
    public static final int itemUpperY1 = 2131952397;
    public static final int itemUpperZ1 = 2131952398;
    /**
     * The lowercase suffix-1 series runs from 2131952139 to 2131952335, starting two above
     * itemUpperZ0 (2131952137). The jump from U1 (2131952243) to V1 (2131952310) is 67.
     */
    public static final int itemLowerA1 = 2131952139;
    public static final int itemLowerB1 = 2131952178;
    public static final int itemLowerC1 = 2131952181;
    public static final int itemLowerD1 = 2131952182;
    public static final int itemLowerE1 = 2131952183;
    public static final int itemLowerF1 = 2131952184;
    public static final int itemLowerG1 = 2131952185;
    public static final int itemLowerH1 = 2131952197;
    public static final int itemLowerI1 = 2131952204;
    public static final int itemLowerJ1 = 2131952205;
    public static final int itemLowerK1 = 2131952208;
    public static final int itemLowerL1 = 2131952209;
    public static final int itemLowerM1 = 2131952210;
    public static final int itemLowerN1 = 2131952212;
    public static final int itemLowerO1 = 2131952213;
    public static final int itemLowerP1 = 2131952229;
    public static final int itemLowerQ1 = 2131952233;
    public static final int itemLowerR1 = 2131952240;
    public static final int itemLowerS1 = 2131952241;
    public static final int itemLowerT1 = 2131952242;
    public static final int itemLowerU1 = 2131952243;
    public static final int itemLowerV1 = 2131952310;
    public static final int itemLowerW1 = 2131952316;
    public static final int itemLowerX1 = 2131952332;
    public static final int itemLowerY1 = 2131952334;
    public static final int itemLowerZ1 = 2131952335;

    /**
     * The uppercase suffix-2 series holds only A2 to I2, nine members, from 2131952551 to
     * 2131952581. I2 holds the largest literal in the file.
     */
    public static final int itemUpperA2 = 2131952551;
    public static final int itemUpperB2 = 2131952559;
    public static final int itemUpperC2 = 2131952560;
    public static final int itemUpperD2 = 2131952564;
    public static final int itemUpperE2 = 2131952565;
    public static final int itemUpperF2 = 2131952566;
    public static final int itemUpperG2 = 2131952572;
    public static final int itemUpperH2 = 2131952577;
    public static final int itemUpperI2 = 2131952581;
    /**
     * The lowercase suffix-2 series is a full A to Z, from 2131952399 to 2131952550, ending one
     * below itemUpperA2 (2131952551). G2 through K2 take five consecutive values, 2131952425 to
     * 2131952429.
     */
    public static final int itemLowerA2 = 2131952399;
    public static final int itemLowerB2 = 2131952403;
    public static final int itemLowerC2 = 2131952407;
    public static final int itemLowerD2 = 2131952418;
    public static final int itemLowerE2 = 2131952421;
    public static final int itemLowerF2 = 2131952423;
    public static final int itemLowerG2 = 2131952425;
    public static final int itemLowerH2 = 2131952426;
    public static final int itemLowerI2 = 2131952427;
    public static final int itemLowerJ2 = 2131952428;
    public static final int itemLowerK2 = 2131952429;
    public static final int itemLowerL2 = 2131952454;
    public static final int itemLowerM2 = 2131952488;
    public static final int itemLowerN2 = 2131952495;
    public static final int itemLowerO2 = 2131952503;
    public static final int itemLowerP2 = 2131952504;
    public static final int itemLowerQ2 = 2131952505;
    public static final int itemLowerR2 = 2131952506;
    public static final int itemLowerS2 = 2131952508;
    public static final int itemLowerT2 = 2131952517;
    public static final int itemLowerU2 = 2131952525;
    public static final int itemLowerV2 = 2131952526;
    public static final int itemLowerW2 = 2131952527;
    public static final int itemLowerX2 = 2131952546;
    public static final int itemLowerY2 = 2131952549;
    public static final int itemLowerZ2 = 2131952550;

    // Resource ids under the names the code reads (generated).
    public static final int check_create_info = com.jalratix.fangyouquan.R.string.check_create_info;
    /**
     * Like check_create_info above, each name from here to the end reads one entry of the R string
     * class, so its value tracks the resource build, not the literals. Every field name matches
     * its R name exactly, which is why the block mixes camelCase and snake_case. A field renamed
     * here must still point at the same R entry, or callers will get a different string id.
     */
    public static final int confirm = com.jalratix.fangyouquan.R.string.confirm;
    public static final int contactAlreadyAdded = com.jalratix.fangyouquan.R.string.contactAlreadyAdded;
    public static final int copySuccess = com.jalratix.fangyouquan.R.string.copySuccess;
    public static final int create_customer_title = com.jalratix.fangyouquan.R.string.create_customer_title;
    public static final int customer_already_added = com.jalratix.fangyouquan.R.string.customer_already_added;
    public static final int customer_already_selected = com.jalratix.fangyouquan.R.string.customer_already_selected;
    public static final int dialogButtonText = com.jalratix.fangyouquan.R.string.dialogButtonText;
    public static final int edit_customer_title = com.jalratix.fangyouquan.R.string.edit_customer_title;
    public static final int hint_agent_name = com.jalratix.fangyouquan.R.string.hint_agent_name;
    public static final int saveSuccess = com.jalratix.fangyouquan.R.string.saveSuccess;
    public static final int searchContactHint = com.jalratix.fangyouquan.R.string.searchContactHint;
    public static final int search_customer_hint = com.jalratix.fangyouquan.R.string.search_customer_hint;
    /**
     * search_hint, search_customer_hint and searchContactHint are three separate R entries, so
     * swapping one name for another changes the text id a caller receives.
     */
    public static final int search_hint = com.jalratix.fangyouquan.R.string.search_hint;
    public static final int selectContactTitle = com.jalratix.fangyouquan.R.string.selectContactTitle;
    /**
     * selectMaxContact and select_max_customer are separate entries whose names differ in style as
     * well as in subject, so choose by the exact R name.
     */
    public static final int selectMaxContact = com.jalratix.fangyouquan.R.string.selectMaxContact;
    public static final int select_a_customer = com.jalratix.fangyouquan.R.string.select_a_customer;
    public static final int select_contact = com.jalratix.fangyouquan.R.string.select_contact;
    public static final int select_customer = com.jalratix.fangyouquan.R.string.select_customer;
    public static final int select_max_customer = com.jalratix.fangyouquan.R.string.select_max_customer;
    public static final int select_mo_customer = com.jalratix.fangyouquan.R.string.select_mo_customer;
    /**
     * selectedCountFormat, selected_count and selected_customer_count are three distinct R
     * entries, not aliases of one another.
     */
    public static final int selectedCountFormat = com.jalratix.fangyouquan.R.string.selectedCountFormat;
    public static final int selected_count = com.jalratix.fangyouquan.R.string.selected_count;
    public static final int selected_customer_count = com.jalratix.fangyouquan.R.string.selected_customer_count;
    public static final int submit_succeed = com.jalratix.fangyouquan.R.string.submit_succeed;
    public static final int task_detail_title = com.jalratix.fangyouquan.R.string.task_detail_title;
    public static final int titleNowVip = com.jalratix.fangyouquan.R.string.titleNowVip;
    public static final int title_edit_agent = com.jalratix.fangyouquan.R.string.title_edit_agent;
    public static final int wechatUnbindSuccess = com.jalratix.fangyouquan.R.string.wechatUnbindSuccess;
}
