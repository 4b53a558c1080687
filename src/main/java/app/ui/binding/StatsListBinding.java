/*
 * Binds the LayoutIds.statsList layout, rooted in a LinearLayout, into three TextViews and a
 * RecyclerView. bind checks the texts first and the list last, throwing with the name of the first
 * id it cannot find. inflate creates the tree detached, adds it to the parent when asked and calls
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class StatsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Looked up last, so its absence is reported only when all three texts exist.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private StatsListBinding(@NonNull final LinearLayout root,
            @NonNull final AppCompatTextView firstText,
            @NonNull final AppCompatTextView secondText,
            @NonNull final AppCompatTextView thirdText,
            @NonNull final RecyclerView recyclerView) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * For example, if ViewIds.secondText is missing, firstText was found and id now holds
     * secondText. The lookups for thirdText and recyclerView never run.
     */
    @NonNull
    public static StatsListBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = ViewIds.firstText;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = ViewIds.secondText;
                AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = ViewIds.thirdText;
                    AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        id = ViewIds.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            // The cast throws ClassCastException if the root is not a
                            // LinearLayout.
                            return new StatsListBinding((LinearLayout) rootView,
                            firstText, secondText, thirdText, recyclerView);
                        }
                    }
                }
            }
            break missingId;
        }
        // Builds the message from the id the failed lookup left behind.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StatsListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false keeps the layout root as the view bind receives.
        final View root = inflater.inflate(LayoutIds.statsList, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
