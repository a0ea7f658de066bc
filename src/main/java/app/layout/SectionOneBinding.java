/*
 * Binds layout section_one: twenty-one child views under a ConstraintLayout root, all of them
 * TextViews or ProgressBars. After overallValueTextView, overallProgressBar and title, the fields
 * repeat a three-view pattern six times: one ProgressBar followed by two TextViews, from wealthBar
 * through status. inflate builds the layout and passes its root to bind. bind resolves every id
 * inside a single constructor call.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class SectionOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView overallValueTextView;

  @NonNull
  public final ProgressBar overallProgressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar wealthBar;

  @NonNull
  public final TextView wealthScoreText;

  @NonNull
  public final TextView wealthDescription;

  @NonNull
  public final ProgressBar divider;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final TextView icon;

  @NonNull
  public final ProgressBar badge;

  @NonNull
  public final TextView thumbnail;

  @NonNull
  public final TextView group;

  @NonNull
  public final ProgressBar subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView progressBar;

  @NonNull
  public final ProgressBar secondaryButton;

  @NonNull
  public final TextView tertiaryButton;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final ProgressBar hint;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView status;

  /**
   * Parameter order is the contract with bind: each lookup in bind's constructor call lands in the
   * parameter at the same position. Because neighbors often share a type, swapping two same-typed
   * lookups would still compile and bind the wrong views.
   */
  private SectionOneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView overallValueTextView, @NonNull ProgressBar overallProgressBar,
      @NonNull TextView title, @NonNull ProgressBar wealthBar, @NonNull TextView wealthScoreText, @NonNull TextView wealthDescription, @NonNull ProgressBar divider, @NonNull TextView arrow, @NonNull TextView icon, @NonNull ProgressBar badge, @NonNull TextView thumbnail, @NonNull TextView group, @NonNull ProgressBar subtitle, @NonNull TextView caption, @NonNull TextView progressBar, @NonNull ProgressBar secondaryButton, @NonNull TextView tertiaryButton, @NonNull TextView primaryButton, @NonNull ProgressBar hint, @NonNull TextView note, @NonNull TextView status) {
    this.rootView = rootView;
    this.overallValueTextView = overallValueTextView;
    this.overallProgressBar = overallProgressBar;
    this.title = title;
    this.wealthBar = wealthBar;
    this.wealthScoreText = wealthScoreText;
    this.wealthDescription = wealthDescription;
    this.divider = divider;
    this.arrow = arrow;
    this.icon = icon;
    this.badge = badge;
    this.thumbnail = thumbnail;
    this.group = group;
    this.subtitle = subtitle;
    this.caption = caption;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.primaryButton = primaryButton;
    this.hint = hint;
    this.note = note;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterward keeps the returned view as the
    // layout root, so bind searches from the right view.
    View root = inflater.inflate(R.layout.section_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOneBinding bind(@NonNull View rootView) {
    // Each findChildViewById call searches rootView's descendants for one id. Its generic result
    // is cast to the matching constructor parameter's type, so a view of another class under that
    // id throws ClassCastException at this call. The root cast likewise requires a
    // ConstraintLayout.
    return new SectionOneBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.overall_value_text_view), ViewBindings.findChildViewById(rootView, R.id.overall_progress_bar),
        ViewBindings.findChildViewById(rootView, R.id.title), ViewBindings.findChildViewById(rootView, R.id.wealth_bar), ViewBindings.findChildViewById(rootView, R.id.wealth_score_text), ViewBindings.findChildViewById(rootView, R.id.wealth_description), ViewBindings.findChildViewById(rootView, R.id.divider), ViewBindings.findChildViewById(rootView, R.id.arrow), ViewBindings.findChildViewById(rootView, R.id.icon), ViewBindings.findChildViewById(rootView, R.id.badge), ViewBindings.findChildViewById(rootView, R.id.thumbnail), ViewBindings.findChildViewById(rootView, R.id.group), ViewBindings.findChildViewById(rootView, R.id.subtitle), ViewBindings.findChildViewById(rootView, R.id.caption), ViewBindings.findChildViewById(rootView, R.id.progress_bar), ViewBindings.findChildViewById(rootView, R.id.secondary_button), ViewBindings.findChildViewById(rootView, R.id.tertiary_button), ViewBindings.findChildViewById(rootView, R.id.primary_button), ViewBindings.findChildViewById(rootView, R.id.hint), ViewBindings.findChildViewById(rootView, R.id.note), ViewBindings.findChildViewById(rootView, R.id.status));
  }
}
