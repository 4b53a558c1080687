/*
 * Binds a web page layout in a ConstraintLayout: an AppBarLayout with a toolbar, a progress bar, a
 * state view, a frame container and a bridge web view. bind checks appBar, progressBar, stateView,
 * toolbar, webContainer and webView in that order, and throws naming the first id it cannot find.
 * The inflate overloads inflate the webPage layout and hand the root to bind, so callers always
 * receive all six views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.webview.BridgeWebView;
import com.jalratix.fangyouquan.main.widget.webview.WebStateView;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * The FrameLayout under webContainer. It is looked up separately from webView, and the lookup
     * searches all descendants, so the web view's position in the tree does not affect bind.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * stateView and webView use app-specific widget classes. bind casts to them, so the layout
     * must declare those classes or subclasses at these ids.
     */
    @NonNull
    public final WebStateView stateView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final BridgeWebView webView;

    private WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
        @NonNull FrameLayout container, @NonNull ProgressBar progressBar,
        @NonNull WebStateView stateView, @NonNull Toolbar toolbar, @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.progressBar = progressBar;
        this.stateView = stateView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first missing view; its id is then named in the exception.
        missingId: {
            // appBar is checked first, so a layout missing both the app bar and the web view
            // reports the appBar id.
            id = ViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.stateView;
            WebStateView stateView = (WebStateView)ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.webContainer;
            FrameLayout container = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.webView;
            // webView is checked last. A layout lacking only the web view still fails bind, after
            // five successful lookups.
            BridgeWebView webView = (BridgeWebView)ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Constructor order is appBar, container, progressBar, stateView, toolbar, webView,
            // which is alphabetical by field name rather than the lookup order.
            return new WebPageBinding((ConstraintLayout) rootView, appBar, container, progressBar,
                stateView, toolbar, webView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params derived from it. The false flag defers
        // attachment to the check below.
        View root = inflater.inflate(LayoutIds.webPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
