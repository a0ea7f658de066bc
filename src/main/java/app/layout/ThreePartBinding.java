package app.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Composes three nested bindings, each keeping its own root inside this ConstraintLayout.
 */
public final class ThreePartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionOnlyBinding actionOnly;

  @NonNull
  public final ContentBinding content;

  @NonNull
  public final HeaderActionBinding header;

  /**
   * The arguments go header, content, actionOnly, which is the reverse of the field order.
   */
  public ThreePartBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderActionBinding header, @NonNull ContentBinding content,
      @NonNull ActionOnlyBinding actionOnly) {
    this.rootView = rootView;
    this.actionOnly = actionOnly;
    this.content = content;
    this.header = header;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
