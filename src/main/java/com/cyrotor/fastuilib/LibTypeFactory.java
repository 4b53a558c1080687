/*
 * Maps a LibField's dt string to a row layout and builds the matching holder, so the adapter can
 * use the layout id both as the view type and as the resource it inflates. getItemViewType and
 * createViewHolder must agree: a dt maps to a layout constant, and that same constant must select
 * a holder class, otherwise the row falls back to the space layout and SpaceViewHolder.
 * Comparisons use literal.equals(dt), so a null dt causes no error and yields the space layout.
 * The string constants at the end name the dt codes callers put into LibField.
 */
package com.cyrotor.fastuilib;

import android.view.View;

import com.cyrotor.fastuilib.data.LibField;
import com.cyrotor.fastuilib.iml.TypeFactory;
import com.cyrotor.fastuilib.viewholder.ButtonViewHolder;
import com.cyrotor.fastuilib.viewholder.DateTimeViewHolder;
import com.cyrotor.fastuilib.viewholder.DateViewHolder;
import com.cyrotor.fastuilib.viewholder.Edit2EditViewHolder;
import com.cyrotor.fastuilib.viewholder.EditViewHolder;
import com.cyrotor.fastuilib.viewholder.ErrorViewHolder;
import com.cyrotor.fastuilib.viewholder.GroupViewHolder;
import com.cyrotor.fastuilib.viewholder.IViewHolder;
import com.cyrotor.fastuilib.viewholder.ItiViewHolder;
import com.cyrotor.fastuilib.viewholder.LoadingViewHolder;
import com.cyrotor.fastuilib.viewholder.Mt2ViewHolder;
import com.cyrotor.fastuilib.viewholder.MtViewHolder;
import com.cyrotor.fastuilib.viewholder.PhotoViewHolder;
import com.cyrotor.fastuilib.viewholder.SexViewHolder;
import com.cyrotor.fastuilib.viewholder.SoViewHolder;
import com.cyrotor.fastuilib.viewholder.SosViewHolder;
import com.cyrotor.fastuilib.viewholder.SpaceViewHolder;
import com.cyrotor.fastuilib.viewholder.SplitViewHolder;
import com.cyrotor.fastuilib.viewholder.SwitchViewHolder;
import com.cyrotor.fastuilib.viewholder.Text2TextViewHolder;
import com.cyrotor.fastuilib.viewholder.TextViewHolder;

/**
 * View types are layout resource ids.
 */
public class LibTypeFactory implements TypeFactory<LibField> {
    /**
     * Each constant is a layout resource id, and because the adapter inflates viewType directly,
     * these values also serve as view types.
     */
    private final static int ITEM_TYPE_GP = R.layout.item_lib_group;
    private final static int ITEM_TYPE_E_2_E = R.layout.item_lib_edit_2_edit;
    private final static int ITEM_TYPE_GS = R.layout.item_lib_split_6;
    private final static int ITEM_TYPE_D = R.layout.item_lib_date;
    private final static int ITEM_TYPE_DT = R.layout.item_lib_date_time;
    private final static int ITEM_TYPE_T = R.layout.item_lib_edit;
    private final static int ITEM_TYPE_MT = R.layout.item_lib_edit_mt;
    private final static int ITEM_TYPE_MT_2 = R.layout.item_lib_edit_mt2;
    private static final int ITEM_TYPE_I = R.layout.item_lib_i;
    private final static int ITEM_TYPE_I_2_I = R.layout.item_lib_i;
    private static final int ITEM_TYPE_SO = R.layout.item_lib_so;
    private final static int ITEM_TYPE_SOS = R.layout.item_lib_sos;
    private final static int ITEM_TYPE_SEX = R.layout.item_lib_sex;
    private final static int ITEM_TYPE_YN = R.layout.item_lib_switch;
    private final static int ITEM_TYPE_BTN = R.layout.item_lib_btn;
    private final static int ITEM_LIB_SPACE = R.layout.item_lib_space;
    private static final int ITEM_LIB_TEXT = R.layout.item_lib_text;
    private static final int ITEM_LIB_T_2_T = R.layout.item_lib_text_2_text;
    private static final int ITEM_LIB_PHOTO = R.layout.item_lib_photo;
    private static final int ITEM_LIB_LOADING = R.layout.item_lib_loading;
    private static final int ITEM_LIB_ERROR = R.layout.item_lib_error;

    /**
     * Called from the adapter's onCreateViewHolder with the view already inflated from the layout
     * whose id is viewType.
     */
    @Override
    public BaseLibViewHolder<LibField> createViewHolder(int viewType, View view) {
        // The view type is compared against each layout constant in order, and the first equal
        // constant decides the holder class.
        if (ITEM_TYPE_E_2_E == viewType) {
            return new Edit2EditViewHolder(view);
        } else if (ITEM_TYPE_GP == viewType) {
            return new GroupViewHolder(view);
        } else if (ITEM_TYPE_GS == viewType) {
            return new SplitViewHolder(view);
        } else if (ITEM_TYPE_D == viewType) {
            return new DateViewHolder(view);
        } else if (ITEM_TYPE_DT == viewType) {
            return new DateTimeViewHolder(view);
        } else if (ITEM_TYPE_T == viewType) {
            return new EditViewHolder(view);
        } else if (ITEM_TYPE_MT == viewType) {
            return new MtViewHolder(view);
        } else if (ITEM_TYPE_MT_2 == viewType) {
            return new Mt2ViewHolder(view);
        } else if (ITEM_TYPE_I == viewType) {
            return new IViewHolder(view);
        } else if (ITEM_TYPE_I_2_I == viewType) {
            return new ItiViewHolder(view);
        } else if (ITEM_TYPE_SO == viewType) {
            return new SoViewHolder(view);
        } else if (ITEM_TYPE_SOS == viewType) {
            return new SosViewHolder(view);
        } else if (ITEM_TYPE_SEX == viewType) {
            return new SexViewHolder(view);
        } else if (ITEM_TYPE_YN == viewType) {
            return new SwitchViewHolder(view);
        } else if (ITEM_TYPE_BTN == viewType) {
            return new ButtonViewHolder(view);
        } else if (ITEM_LIB_TEXT == viewType) {
            return new TextViewHolder(view);
        } else if (ITEM_LIB_T_2_T == viewType) {
            return new Text2TextViewHolder(view);
        } else if (ITEM_LIB_PHOTO == viewType) {
            return new PhotoViewHolder(view);
        } else if (ITEM_LIB_LOADING == viewType) {
            return new LoadingViewHolder(view);
        } else if (ITEM_LIB_ERROR == viewType) {
            return new ErrorViewHolder(view);
        }
        // Any layout id not listed above, including the space layout, gets a SpaceViewHolder.
        return new SpaceViewHolder(view);
    }

    /**
     * Called for each position by the adapter's getItemViewType, and the returned id is later
     * passed back into createViewHolder.
     */
    @Override
    public int getItemViewType(LibField visitable) {
        // The first matching branch returns, so "iTi" yields the edit-to-edit layout.
        if ("iTi".equals(visitable.getDt())) {
            return ITEM_TYPE_E_2_E;
        } else if ("gp".equals(visitable.getDt())) {
            return ITEM_TYPE_GP;
        } else if ("gs".equals(visitable.getDt())) {
            return ITEM_TYPE_GS;
        } else if ("d".equals(visitable.getDt())) {
            return ITEM_TYPE_D;
        } else if ("dt".equals(visitable.getDt())) {
            return ITEM_TYPE_DT;
        } else if ("t".equals(visitable.getDt())) {
            return ITEM_TYPE_T;
        } else if ("mt".equals(visitable.getDt())) {
            return ITEM_TYPE_MT;
        } else if ("mt2".equals(visitable.getDt())) {
            return ITEM_TYPE_MT_2;
        } else if ("i".equals(visitable.getDt())) {
            return ITEM_TYPE_I;
        } else if ("iTi".equals(visitable.getDt())) {
            return ITEM_TYPE_I_2_I;
        } else if ("so".equals(visitable.getDt())) {
            return ITEM_TYPE_SO;
        } else if ("sos".equals(visitable.getDt())) {
            return ITEM_TYPE_SOS;
        } else if ("sex".equals(visitable.getDt())) {
            return ITEM_TYPE_SEX;
        } else if ("yn".equals(visitable.getDt())) {
            return ITEM_TYPE_YN;
        } else if ("btn".equals(visitable.getDt())) {
            return ITEM_TYPE_BTN;
        } else if ("l".equals(visitable.getDt())) {
            return ITEM_LIB_TEXT;
        } else if ("lt".equals(visitable.getDt())) {
            return ITEM_LIB_T_2_T;
        } else if ("photo".equals(visitable.getDt())) {
            return ITEM_LIB_PHOTO;
        } else if ("loading".equals(visitable.getDt())) {
            // loading and error are the placeholder rows that BaseLibFieldAdapter inserts before
            // data arrives or after loadError.
            return ITEM_LIB_LOADING;
        } else if ("error".equals(visitable.getDt())) {
            return ITEM_LIB_ERROR;
        }
        // An unknown or null dt gets the space layout, as do codes with no branch here such as
        // "seg", "tags", "ls", "dTd", "hd", "gm" and "soe".
        return ITEM_LIB_SPACE;
    }

    /**
     * These are the dt codes for LibField. getItemViewType compares against literal strings with
     * the same values, so changing one of these constants does not change the mapping.
     */
    public static final String DT = "dt";
    public static final String GM = "gm";
    public static final String I = "i";
    public static final String T = "t";
    public static final String SO = "so";
    public static final String ERROR = "error";
    public static final String LOADING = "loading";
    public static final String PHOTO = "photo";
    public static final String L = "l";
    public static final String LS = "ls";
    public static final String LT = "lt";
    public static final String YN = "yn";
    public static final String SEX = "sex";
    public static final String DTD = "dTd";
    public static final String BTN = "btn";
    public static final String TAGS = "tags";
    public static final String MT = "mt";
    public static final String GS = "gs";
    public static final String GP = "gp";
    public static final String HD = "hd";
    public static final String MT2 = "mt2";
    public static final String D = "d";
    public static final String ITI = "iTi";
    public static final String SOS = "sos";
    public static final String SOE = "soe";
    public static final String SEG = "seg";
}
