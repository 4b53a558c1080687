/*
 * Binds the panel layout to typed fields covering nine frames, three titles, ten texts, two
 * images, a RecyclerView and a ColumnLayout. inflate creates the view tree and hands it to bind.
 * bind resolves every id, requires all 26 lookups to succeed, and then passes the views to the
 * private constructor in a fixed positional order. If a lookup fails, it throws with the resource
 * name of the first missing view instead. getRoot exposes the top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalratix.fangyouquan.main.widget.ColumnLayout;

import java.util.Objects;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class to bind an instance of {@code LayoutIds.panel_layout}.
 */
public final class PanelLayoutBinding implements ViewBinding {
    /**
     * Top view, which bind casts to ConstraintLayout. A root of any other type throws a
     * ClassCastException after the lookups succeed.
     */
    private final ConstraintLayout root;

    /**
     * Nine frame containers. The constructor receives them interleaved with other views, so
     * argument position rather than field order must match bind.
     */
    public final FrameLayout frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9;

    public final ColumnLayout columnLayout;

    public final AppCompatImageView image1, image2;

    public final RecyclerView recyclerView;

    /**
     * title1 to title3 hold the title views and text1 to text10 the text views. In bind these
     * arrive as the locals tv1 to tv3 and tv4 to tv13 respectively.
     */
    public final AppCompatTextView
            title1, title2, title3,
            text1, text2, text3, text4, text5, text6, text7, text8, text9, text10;

    /**
     * Parameter order mixes view kinds and does not follow the field declarations; for example,
     * frame9 sits between text7 and text8. Because many parameters share a type, swapping two of
     * them still compiles, so any change here must be mirrored exactly in the call inside bind.
     */
    private PanelLayoutBinding(
            @NonNull ConstraintLayout root,
            FrameLayout frame1, FrameLayout frame2, FrameLayout frame3, FrameLayout frame4,
            FrameLayout frame5, AppCompatTextView title1, AppCompatTextView title2,
            AppCompatTextView title3, FrameLayout frame6, FrameLayout frame7,
            ColumnLayout columnLayout, FrameLayout frame8, AppCompatImageView image1,
            AppCompatImageView image2, RecyclerView recyclerView, AppCompatTextView text1,
            AppCompatTextView text2, AppCompatTextView text3, AppCompatTextView text4,
            AppCompatTextView text5, AppCompatTextView text6, AppCompatTextView text7,
            FrameLayout frame9, AppCompatTextView text8, AppCompatTextView text9,
            AppCompatTextView text10
    ) {
        this.root = root;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.frame4 = frame4;
        this.frame5 = frame5;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.frame6 = frame6;
        this.frame7 = frame7;
        this.columnLayout = columnLayout;
        this.frame8 = frame8;
        this.image1 = image1;
        this.image2 = image2;
        this.recyclerView = recyclerView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.frame9 = frame9;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added only when attachToParent is true, which
        // requires a non-null parent in that case.
        View view = inflater.inflate(LayoutIds.panel_layout, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static PanelLayoutBinding bind(@NonNull View view) {
        // Ids are captured once so the lookups and the error message use identical values.
        final int f1 = ViewIds.panel_frame_1,
                f2 = ViewIds.panel_frame_2,
                f3 = ViewIds.panel_frame_3,
                f4 = ViewIds.panel_frame_4,
                f5 = ViewIds.panel_frame_5,
                f6 = ViewIds.panel_frame_6,
                f7 = ViewIds.panel_frame_7,
                f8 = ViewIds.panel_frame_8,
                f9 = ViewIds.panel_frame_9,
                title1 = ViewIds.panel_title_1,
                title2 = ViewIds.panel_title_2,
                title3 = ViewIds.panel_title_3,
                layout1 = ViewIds.panel_columns,
                image1 = ViewIds.panel_image_1,
                image2 = ViewIds.panel_image_2,
                list1 = ViewIds.panel_list,
                text1 = ViewIds.panel_text_1,
                text2 = ViewIds.panel_text_2,
                text3 = ViewIds.panel_text_3,
                text4 = ViewIds.panel_text_4,
                text5 = ViewIds.panel_text_5,
                text6 = ViewIds.panel_text_6,
                text7 = ViewIds.panel_text_7,
                text8 = ViewIds.panel_text_8,
                text9 = ViewIds.panel_text_9,
                text10 = ViewIds.panel_text_10;
        final FrameLayout frame1 = ViewBindings.findChildViewById(view, f1),
                frame2 = ViewBindings.findChildViewById(view, f2),
                frame3 = ViewBindings.findChildViewById(view, f3),
                frame4 = ViewBindings.findChildViewById(view, f4),
                frame5 = ViewBindings.findChildViewById(view, f5),
                frame6 = ViewBindings.findChildViewById(view, f6),
                frame7 = ViewBindings.findChildViewById(view, f7),
                frame8 = ViewBindings.findChildViewById(view, f8),
                frame9 = ViewBindings.findChildViewById(view, f9);
        // Local names are offset from the ids: tv1 to tv3 come from the title ids, and tv4 to tv13
        // come from text1 to text10. For example, tv11 is looked up with panel_text_8 and ends up
        // in the text8 field.
        final AppCompatTextView
                tv1 = ViewBindings.findChildViewById(view, title1),
                tv2 = ViewBindings.findChildViewById(view, title2),
                tv3 = ViewBindings.findChildViewById(view, title3),
                tv4 = ViewBindings.findChildViewById(view, text1),
                tv5 = ViewBindings.findChildViewById(view, text2),
                tv6 = ViewBindings.findChildViewById(view, text3),
                tv7 = ViewBindings.findChildViewById(view, text4),
                tv8 = ViewBindings.findChildViewById(view, text5),
                tv9 = ViewBindings.findChildViewById(view, text6),
                tv10 = ViewBindings.findChildViewById(view, text7),
                tv11 = ViewBindings.findChildViewById(view, text8),
                tv12 = ViewBindings.findChildViewById(view, text9),
                tv13 = ViewBindings.findChildViewById(view, text10);
        final AppCompatImageView
                img1 = ViewBindings.findChildViewById(view, image1),
                img2 = ViewBindings.findChildViewById(view, image2);
        final RecyclerView rv = ViewBindings.findChildViewById(view, list1);
        // findChildViewById is generic, so the cast to ColumnLayout happens at this assignment. A
        // view with this id of another class throws a ClassCastException here rather than
        // returning null.
        final ColumnLayout columns = ViewBindings.findChildViewById(view, layout1);
        // All 26 views must be found: 9 frames, 13 text views, 2 images, the list and the column
        // layout. If any one is missing, the method falls through to the exception.
        if (Objects.nonNull(frame1) && Objects.nonNull(frame2) && Objects.nonNull(frame3)
                && Objects.nonNull(frame4) && Objects.nonNull(frame5) && Objects.nonNull(frame6)
                && Objects.nonNull(frame7) && Objects.nonNull(frame8) && Objects.nonNull(frame9)
                && Objects.nonNull(tv1) && Objects.nonNull(tv2) && Objects.nonNull(tv3)
                && Objects.nonNull(tv4) && Objects.nonNull(tv5) && Objects.nonNull(tv6)
                && Objects.nonNull(tv7) && Objects.nonNull(tv8) && Objects.nonNull(tv9)
                && Objects.nonNull(tv10) && Objects.nonNull(tv11) && Objects.nonNull(tv12)
                && Objects.nonNull(tv13) && Objects.nonNull(img1) && Objects.nonNull(img2)
                && Objects.nonNull(rv) && Objects.nonNull(columns)) {
            // Arguments follow the constructor's positional order. Titles go in as tv1 to tv3, and
            // texts as tv4 to tv13 with frame9 placed after tv10.
            return new PanelLayoutBinding((ConstraintLayout) view,
                    frame1, frame2, frame3, frame4,
                    frame5, tv1, tv2,
                    tv3, frame6, frame7, columns,
                    frame8, img1, img2,
                    rv, tv4, tv5,
                    tv6, tv7, tv8,
                    tv9, tv10, frame9, tv11,
                    tv12, tv13);
        }
        // This chain follows the constructor order, not the order of the null check above, so the
        // reported id is the first missing one in that sequence. If frame2 and tv5 are both
        // missing, the message names panel_frame_2, because frames one to five are tested before
        // any text view.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((Objects.isNull(frame1) ?
                        f1 : Objects.isNull(frame2) ?
                        f2 : Objects.isNull(frame3) ?
                        f3 : Objects.isNull(frame4) ?
                        f4 : Objects.isNull(frame5) ?
                        f5 : Objects.isNull(tv1) ?
                        title1 : Objects.isNull(tv2) ?
                        title2 : Objects.isNull(tv3) ?
                        title3 : Objects.isNull(frame6) ?
                        f6 : Objects.isNull(frame7) ?
                        f7 : Objects.isNull(columns) ?
                        layout1 : Objects.isNull(frame8) ?
                        f8 : Objects.isNull(img1) ?
                        image1 : Objects.isNull(img2) ?
                        image2 : Objects.isNull(rv) ?
                        list1 : Objects.isNull(tv4) ?
                        text1 : Objects.isNull(tv5) ?
                        text2 : Objects.isNull(tv6) ?
                        text3 : Objects.isNull(tv7) ?
                        text4 : Objects.isNull(tv8) ?
                        text5 : Objects.isNull(tv9) ?
                        text6 : Objects.isNull(tv10) ?
                        text7 : Objects.isNull(frame9) ?
                        f9 : Objects.isNull(tv11) ?
                        text8 : Objects.isNull(tv12) ?
                        text9 : Objects.isNull(tv13) ?
                        text10 : -1)));
    }
}
