/*
 * Binds the scanner screen, a RelativeLayout holding a scanning preview view, a toolbar, a
 * checkbox, an image, a text view and one untyped view. bind resolves six ids in the order
 * checkBox, scanImage, toolbar, scanText, scanView, scannerView, and throws naming the first one
 * not found. The inflate overloads inflate the scanner layout and delegate to bind, so every
 * binding has all six children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ScannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatImageView image;

    /**
     * The ZBarView preview. bind checks it last, so a missing scanner view is reported only when
     * the other five views exist.
     */
    @NonNull
    public final ZBarView scannerView;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Kept as a plain View because its lookup is not cast, so any view type under scanView
     * satisfies it.
     */
    @NonNull
    public final View view;

    private ScannerBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatCheckBox checkBox,
        @NonNull AppCompatImageView image, @NonNull ZBarView scannerView,
        @NonNull AppCompatTextView text, @NonNull Toolbar toolbar, @NonNull View view) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.image = image;
        this.scannerView = scannerView;
        this.text = text;
        this.toolbar = toolbar;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScannerBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first missing view; its id is then named in the exception.
        missingId: {
            id = ViewIds.checkBox;
            AppCompatCheckBox checkBox = (AppCompatCheckBox)ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ViewIds.scanImage;
            AppCompatImageView image = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The toolbar id is shared with the app-bar and web-page layouts. Each binding
            // resolves it within its own root only.
            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.scanText;
            AppCompatTextView text = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = ViewIds.scanView;
            // There is no cast here, so this lookup can fail only by returning null, never by
            // ClassCastException.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = ViewIds.scannerView;
            ZBarView scannerView = (ZBarView)ViewBindings.findChildViewById(rootView, id);
            if (scannerView == null) {
                break missingId;
            }

            // Constructor order is checkBox, image, scannerView, text, toolbar, view, which
            // differs from bind's lookup order.
            return new ScannerBinding((RelativeLayout) rootView, checkBox, image, scannerView, text,
                toolbar, view);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from inflation, so whoever later adds
        // the root must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
