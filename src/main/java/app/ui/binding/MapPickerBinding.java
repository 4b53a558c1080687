/*
 * Binds the map_picker layout and holds each of its widgets and containers in a final typed field.
 * inflate builds the tree and passes the root to bind. bind resolves thirteen children in a fixed
 * order and constructs the binding only when every one of them is present. A missing child stops
 * the sequence and raises a NullPointerException with that child's resource name. The root must be
 * a CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MapPickerBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppCompatEditText searchInput;

    /**
     * This is resolved from the id container. SettingsTabsBinding resolves the same id name as a
     * FrameLayout, so the expected type depends on which layout is bound.
     */
    public final ConstraintLayout contentLayout;

    public final Group group;

    public final LinearLayout bottomBar;

    public final MapView mapView;

    public final RadioGroup radioGroup;

    public final AppCompatRadioButton radioButton1;

    public final AppCompatRadioButton radioButton2;

    public final AppCompatRadioButton radioButton3;

    public final RecyclerView recyclerView;

    public final AppCompatTextView label1;

    public final AppCompatTextView label2;

    public final Toolbar toolbar;

    private MapPickerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatEditText searchInput, @NonNull ConstraintLayout contentLayout,
            @NonNull Group group, @NonNull LinearLayout bottomBar, @NonNull MapView mapView,
            @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton radioButton1,
            @NonNull AppCompatRadioButton radioButton2,
            @NonNull AppCompatRadioButton radioButton3, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.contentLayout = contentLayout;
        this.group = group;
        this.bottomBar = bottomBar;
        this.mapView = mapView;
        this.radioGroup = radioGroup;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.recyclerView = recyclerView;
        this.label1 = label1;
        this.label2 = label2;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied until the view is
        // placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and attaching is done below. This way bind
        // always receives the inflated CoordinatorLayout and not the parent. A true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(LayoutIds.map_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapPickerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.search_input;
            // Lookups run in declaration order, starting here. If search_input and map_view are
            // both absent, the message names search_input, since id holds the first failing id
            // when the break happens.
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ViewIds.container;
            // findChildViewById is generic, so the result is cast to the declared type on
            // assignment. A view of the wrong type under this id throws a ClassCastException here,
            // not the missing-view message.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.content_group;
            // The Group is resolved by id like the visible widgets. Removing it from the layout
            // therefore makes binding fail just as a missing widget would.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = ViewIds.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = ViewIds.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = ViewIds.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = ViewIds.radio_button_1;
            // The three radio buttons are looked up from the root, not from radioGroup. Only their
            // presence is checked, not that they sit inside that group.
            AppCompatRadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton1 == null) {
                break missingId;
            }

            id = ViewIds.radio_button_2;
            AppCompatRadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton2 == null) {
                break missingId;
            }

            id = ViewIds.radio_button_3;
            AppCompatRadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton3 == null) {
                break missingId;
            }

            id = ViewIds.map_list;
            // The list uses map_list rather than recycler_view, the id looked up by
            // ButtonListBinding and ListWithFooterBinding. A list carrying that other id would not
            // satisfy this lookup.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.map_label_1;
            AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = ViewIds.map_label_2;
            AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            // The toolbar is checked last. A layout without it fails only after all twelve earlier
            // lookups have succeeded, and the message names toolbar.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast comes after every lookup, so a root of another type throws a
            // ClassCastException only once all children are known to exist.
            return new MapPickerBinding((CoordinatorLayout) rootView, searchInput, contentLayout, group, bottomBar, mapView, radioGroup, radioButton1, radioButton2, radioButton3, recyclerView, label1, label2, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
