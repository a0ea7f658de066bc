/*
 * Binds a ConstraintLayout-rooted layout that holds an icon, an action button and a RecyclerView,
 * and exposes each through a typed final field. Both inflate overloads build the tree from
 * R.layout.button_list and hand the root to bind. bind looks up each child by ID and passes the
 * results to the constructor. After that, the binding only holds these references.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  /**
   * The parameters put icon before action, which is the reverse of the field order, so call sites
   * must follow this signature and not the field list.
   */
  public ButtonListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull Button action, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.icon = icon;
    this.action = action;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root. Passing false
    // leaves attaching to the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    // The lookups are listed in constructor parameter order: icon, action, list. The root must be
    // a ConstraintLayout, or the cast throws ClassCastException.
    return new ButtonListBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.icon), ViewBindings.findChildViewById(rootView, R.id.action), ViewBindings.findChildViewById(rootView, R.id.list));
  }
}
