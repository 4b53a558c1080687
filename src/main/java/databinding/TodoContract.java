/*
 * Binds a LinearLayout root holding four text views, a LinearLayout container, a RecyclerView and
 * a button, each found by id. inflate builds the layout and passes its root to bind, which looks
 * the seven children up in order and throws naming the first missing one. The constructor stores
 * them in final fields, so the binding stays tied to one view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The department picker of a broker's audit: the broker, the path of departments,
     the list and the commit button.
 */
public final class TodoContract implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final LinearLayout deptContainer;

  @NonNull
  public final RecyclerView rvDepartments;

  @NonNull
  public final AppCompatTextView tvAgentEmpNo;

  @NonNull
  public final AppCompatTextView tvAgentMobile;

  @NonNull
  public final AppCompatTextView tvAgentName;

  @NonNull
  public final AppCompatTextView tvDeptLabel;

  /**
   * Parameters are in alphabetical order, unlike the lookup order in bind. The four
   * AppCompatTextView arguments share a type, so a swap would compile and put a value in the wrong
   * view.
   */
  private TodoContract(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCommit,
      @NonNull LinearLayout deptContainer, @NonNull RecyclerView rvDepartments,
      @NonNull AppCompatTextView tvAgentEmpNo, @NonNull AppCompatTextView tvAgentMobile,
      @NonNull AppCompatTextView tvAgentName, @NonNull AppCompatTextView tvDeptLabel) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.deptContainer = deptContainer;
    this.rvDepartments = rvDepartments;
    this.tvAgentEmpNo = tvAgentEmpNo;
    this.tvAgentMobile = tvAgentMobile;
    this.tvAgentName = tvAgentName;
    this.tvDeptLabel = tvDeptLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoContract inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoContract inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.todoContract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoContract bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failed one. Lookups run
    // tvAgentName, tvAgentMobile, tvAgentEmpNo, tvDeptLabel, deptContainer, rvDepartments,
    // btnCommit; with deptContainer and btnCommit both missing, deptContainer is reported.
    missingId: {
      id = ViewIds.tvAgentName;
      AppCompatTextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = ViewIds.tvAgentMobile;
      AppCompatTextView tvAgentMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentMobile == null) {
        break missingId;
      }

      id = ViewIds.tvAgentEmpNo;
      AppCompatTextView tvAgentEmpNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentEmpNo == null) {
        break missingId;
      }

      id = ViewIds.tvDeptLabel;
      AppCompatTextView tvDeptLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptLabel == null) {
        break missingId;
      }

      id = ViewIds.deptContainer;
      LinearLayout deptContainer = ViewBindings.findChildViewById(rootView, id);
      if (deptContainer == null) {
        break missingId;
      }

      id = ViewIds.rvDepartments;
      RecyclerView rvDepartments = ViewBindings.findChildViewById(rootView, id);
      if (rvDepartments == null) {
        break missingId;
      }

      id = ViewIds.btnCommit;
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // Every field is non-null here, since each null lookup broke out before this point; the root
      // cast still throws ClassCastException if the root is not a LinearLayout.
      return new TodoContract((LinearLayout) rootView, btnCommit, deptContainer, rvDepartments,
          tvAgentEmpNo, tvAgentMobile, tvAgentName, tvDeptLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
