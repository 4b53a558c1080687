/*
 * Binds the detail-info screen: a LinearLayout root containing a title, two nested linear layouts,
 * two images, an included toolbar header and twelve text views. bind walks eighteen ids in a fixed
 * order, stops at the first absent one and reports it by resource name. The header view is wrapped
 * at once in a ToolbarAppBarBinding. Both inflate overloads inflate the detailInfo layout and
 * delegate to bind, and the private constructor takes its arguments in an order unlike the field
 * order, which bind's single call matches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DetailInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * layoutA and layoutB are found by the primary and secondary layout ids. In bind's lookup
     * order they come between the title and the images.
     */
    @NonNull
    public final LinearLayout layoutA;

    @NonNull
    public final LinearLayout layoutB;

    /**
     * bind looks up the twelve numbered text views from detailText1 through detailText12 in
     * ascending order. When several of them are missing, the lowest-numbered one is the one
     * reported.
     */
    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text10;

    @NonNull
    public final AppCompatTextView text11;

    @NonNull
    public final AppCompatTextView text12;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatTextView text3;

    @NonNull
    public final AppCompatTextView text4;

    @NonNull
    public final AppCompatTextView text5;

    @NonNull
    public final AppCompatTextView text6;

    @NonNull
    public final AppCompatTextView text7;

    @NonNull
    public final AppCompatTextView text8;

    @NonNull
    public final AppCompatTextView text9;

    @NonNull
    public final AppCompatImageView imageA;

    @NonNull
    public final AppCompatImageView imageB;

    /**
     * The nested binding for the header. bind finds its root view under detailHeader and hands it
     * to ToolbarAppBarBinding.bind.
     */
    @NonNull
    public final ToolbarAppBarBinding includeHeader;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order is rootView, layoutA, layoutB, imageA, imageB, includeHeader, text1, text10,
     * text2 through text9, text11, text12, titleText. Because most of these share a type, swapping
     * two text arguments still compiles, so a new view must be added in the same place here and in
     * bind's call.
     */
    private DetailInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutA,
        @NonNull LinearLayout layoutB, @NonNull AppCompatImageView imageA,
        @NonNull AppCompatImageView imageB, @NonNull ToolbarAppBarBinding includeHeader,
        @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text10,
        @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3,
        @NonNull AppCompatTextView text4, @NonNull AppCompatTextView text5,
        @NonNull AppCompatTextView text6, @NonNull AppCompatTextView text7,
        @NonNull AppCompatTextView text8, @NonNull AppCompatTextView text9,
        @NonNull AppCompatTextView text11, @NonNull AppCompatTextView text12,
        @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.text1 = text1;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.imageA = imageA;
        this.imageB = imageB;
        this.includeHeader = includeHeader;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailInfoBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first missing view; its id is then named in the exception.
        missingId: {
            // titleText is checked first, so a layout without the title reports detailTitle even
            // if every other view is also absent.
            id = ViewIds.detailTitle;
            AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.detailPrimaryLayout;
            LinearLayout layoutA = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (layoutA == null) {
                break missingId;
            }

            id = ViewIds.detailSecondaryLayout;
            LinearLayout layoutB = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (layoutB == null) {
                break missingId;
            }

            // primaryImage is an id shared with the button card layout. Here it must resolve to an
            // AppCompatImageView.
            id = ViewIds.primaryImage;
            AppCompatImageView imageA = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageA == null) {
                break missingId;
            }

            id = ViewIds.secondaryImage;
            AppCompatImageView imageB = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageB == null) {
                break missingId;
            }

            id = ViewIds.detailHeader;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            ToolbarAppBarBinding binding;
            // The header binding is built before the twelve text views are checked, so an
            // exception from it propagates ahead of any missing text view.
            binding = ToolbarAppBarBinding.bind(includeHeader);

            id = ViewIds.detailText1;
            AppCompatTextView text1 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = ViewIds.detailText2;
            AppCompatTextView text2 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = ViewIds.detailText3;
            AppCompatTextView text3 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = ViewIds.detailText4;
            AppCompatTextView text4 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = ViewIds.detailText5;
            AppCompatTextView text5 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            id = ViewIds.detailText6;
            AppCompatTextView text6 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            id = ViewIds.detailText7;
            AppCompatTextView text7 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text7 == null) {
                break missingId;
            }

            id = ViewIds.detailText8;
            AppCompatTextView text8 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text8 == null) {
                break missingId;
            }

            id = ViewIds.detailText9;
            AppCompatTextView text9 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text9 == null) {
                break missingId;
            }

            id = ViewIds.detailText10;
            AppCompatTextView text10 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text10 == null) {
                break missingId;
            }

            id = ViewIds.detailText11;
            AppCompatTextView text11 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text11 == null) {
                break missingId;
            }

            id = ViewIds.detailText12;
            AppCompatTextView text12 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text12 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order: text10
            // follows text1, and text11 and text12 come just before titleText.
            return new DetailInfoBinding((LinearLayout) rootView, layoutA, layoutB, imageA, imageB,
                binding, text1, text10, text2, text3, text4, text5, text6, text7, text8, text9, text11,
                text12, titleText);
        }
        // id still holds the value set just before the failed lookup. For example, it is
        // detailText5 if text1 through text4 were found but text5 was not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. Attaching, when requested, is done by
        // addView below.
        View root = inflater.inflate(LayoutIds.detailInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
