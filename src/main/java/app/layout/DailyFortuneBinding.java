/*
 * Gives typed access to the eleven views of the daily_fortune layout. inflate builds the layout
 * without attaching it, optionally adds it to parent, and then calls bind. bind looks up ten
 * children by id in a fixed order, throws NullPointerException for the first one absent, and casts
 * each result to its field type. The object only stores the references it was given, so all view
 * state lives in the views themselves.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.privovio.godofwealth2.R;

/**
 * Views of the daily fortune page (layout daily_fortune): the profile header, the today/tomorrow
 * tabs and pager, the loading overlay and the tutorial's highlight.
 */
public final class DailyFortuneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final ImageView donateImageView;

  @NonNull
  public final ImageView messageNotificationTipImageView;

  @NonNull
  public final TextView diamondTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView adviceTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout loadingFrameLayout;

  /**
   * Kept as a plain View: bind passes views[9] without a cast, so a view of any type under this id
   * is accepted.
   */
  @NonNull
  public final View dailyFragmentHighlightView;

  private DailyFortuneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headImageView,
      @NonNull ImageView donateImageView, @NonNull ImageView messageNotificationTipImageView,
      @NonNull TextView diamondTextView, @NonNull TextView descriptionTextView,
      @NonNull TextView adviceTextView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull FrameLayout loadingFrameLayout, @NonNull View dailyFragmentHighlightView) {
    this.rootView = rootView;
    this.headImageView = headImageView;
    this.donateImageView = donateImageView;
    this.messageNotificationTipImageView = messageNotificationTipImageView;
    this.diamondTextView = diamondTextView;
    this.descriptionTextView = descriptionTextView;
    this.adviceTextView = adviceTextView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.loadingFrameLayout = loadingFrameLayout;
    this.dailyFragmentHighlightView = dailyFragmentHighlightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which is what bind
    // expects; parent is used here only for layout params.
    View root = inflater.inflate(R.layout.daily_fortune, parent, false);
    // Attaching is done by hand, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyFortuneBinding bind(@NonNull View rootView) {
    // Index i of this array pairs with views[i] in the constructor call below. Indexes 0–2 are
    // ImageViews, 3–5 TextViews, 6 the TabLayout, 7 the ViewPager2, 8 the FrameLayout and 9 the
    // highlight view. Inserting an id means shifting every later index in the cast list.
    int[] ids = {R.id.headImageView, R.id.donateImageView, R.id.messageNotificationTipImageView,
        R.id.diamondTextView, R.id.descriptionTextView, R.id.adviceTextView, R.id.tabLayout,
        R.id.viewPager, R.id.loadingFrameLayout, R.id.dailyFragmentHighlightView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop ends at the first null, so each call reports only one missing id.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Throws ClassCastException if a found view's type differs from what its slot expects, for
    // example a TextView under the tabLayout id.
    return new DailyFortuneBinding((ConstraintLayout) rootView, (ImageView) views[0],
        (ImageView) views[1], (ImageView) views[2], (TextView) views[3], (TextView) views[4],
        (TextView) views[5], (TabLayout) views[6], (ViewPager2) views[7], (FrameLayout) views[8],
        views[9]);
  }
}
