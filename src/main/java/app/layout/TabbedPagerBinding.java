package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

  /**
   * This is a second ConstraintLayout, separate from rootView. Both have the same type, so the
   * constructor cannot tell them apart.
   */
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
   * Positional order differs from the fields. background and logo are both ImageView, and rootView
   * and content are both ConstraintLayout, so swaps compile silently.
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
}
