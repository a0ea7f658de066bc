/*
 * Inflates R.layout.fragment_forum and binds a background image, a FloatingActionButton, a scrim
 * view, a logo, a content ConstraintLayout, a TabLayout and a ViewPager2. bind checks these seven
 * children in a fixed order and throws a NullPointerException naming the first one missing.
 * Callers therefore receive either a fully filled binding or none at all. The inflate overloads
 * only create the tree and defer to bind.
 */
package app.layout;

import com.privovio.godofwealth2.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View scrim;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ImageView logo;

  /**
   * The parameters follow bind's lookup order (background, fab, scrim, logo, content, tabs,
   * pager), not the field order. background and logo share the ImageView type, so swapping them
   * compiles.
   */
  public TabbedPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull FloatingActionButton fab, @NonNull View scrim, @NonNull ImageView logo,
      @NonNull ConstraintLayout content, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
    this.fab = fab;
    this.pager = pager;
    this.scrim = scrim;
    this.tabs = tabs;
    this.logo = logo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the failure path knows which ID came back null. For
    // example, if only the pager is missing, six checks pass and the message names the pager
    // resource.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // The cast to ConstraintLayout runs only after all seven children are found, so a wrong root
      // type surfaces after the child checks.
      return new TabbedPagerBinding((ConstraintLayout) rootView, background, fab, scrim, logo, content, tabs, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
