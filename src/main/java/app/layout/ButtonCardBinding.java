/*
 * Holds typed references to the views of one card layout, so callers reach them through fields
 * instead of repeated lookups. bind is the only factory and works on an already inflated root. It
 * finds each child by id and passes them to the constructor, together with a nested
 * DayHeaderBinding built from the child with id dateLayout. getRoot returns that root.
 */
package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

/**
 * Button + Card Binding
 * 
 * 按鈕卡片視圖綁定類
 */
public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final TextView calcHistory;

  @NonNull
  public final TextView calcFormula;

  @NonNull
  public final TextView calcResult;

  @NonNull
  public final DayHeaderBinding inner;

  @NonNull
  public final TextView title1;

  @NonNull
  public final View bottomDivider;

  public ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button button1,
      @NonNull TextView calcHistory, @NonNull TextView calcFormula, @NonNull TextView calcResult,
      @NonNull DayHeaderBinding inner, @NonNull TextView title1, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.button1 = button1;
    this.calcHistory = calcHistory;
    this.calcFormula = calcFormula;
    this.calcResult = calcResult;
    this.inner = inner;
    this.title1 = title1;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout or the cast throws. No presence check is made here, so
   * every listed id must exist below the root. Fields take the view found by id, not by field
   * name: button1 comes from eventDetail and inner from dateLayout.
   */
  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    return new ButtonCardBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.eventDetail),
        ViewBindings.findChildViewById(rootView, R.id.calcHistory),
        ViewBindings.findChildViewById(rootView, R.id.calcFormula),
        ViewBindings.findChildViewById(rootView, R.id.calcResult),
        DayHeaderBinding.bind(ViewBindings.findChildViewById(rootView, R.id.dateLayout)),
        ViewBindings.findChildViewById(rootView, R.id.title1),
        ViewBindings.findChildViewById(rootView, R.id.bottomDivider));
  }
}
