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

public final class SectionOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView overallValueTextView;

  @NonNull
  public final ProgressBar overallProgressBar;

  private SectionOneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView overallValueTextView, @NonNull ProgressBar overallProgressBar) {
    this.rootView = rootView;
    this.overallValueTextView = overallValueTextView;
    this.overallProgressBar = overallProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOneBinding bind(@NonNull View rootView) {
    return new SectionOneBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.overall_value_text_view), ViewBindings.findChildViewById(rootView, R.id.overall_progress_bar));
  }
}
