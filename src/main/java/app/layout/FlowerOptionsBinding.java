/*
 * Wraps an inflated tree in one object whose fields reach the title, three FlowerOptionItem
 * choices and the confirm button. Both inflate overloads funnel into bind, which finds each child
 * by id and passes it to the private constructor. bind and inflate are therefore the only ways to
 * build one. getRoot is narrowed to return the LinearLayout itself.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;
import com.privovio.godofwealth2.view.worship.flower.FlowerOptionItem;

/**
 * Views of the present-flower dialog (layout flower_options).
 */
public final class FlowerOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FlowerOptionItem optionOne;

  @NonNull
  public final FlowerOptionItem optionTwo;

  @NonNull
  public final FlowerOptionItem optionThree;

  @NonNull
  public final Button confirmButton;

  private FlowerOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull FlowerOptionItem optionOne, @NonNull FlowerOptionItem optionTwo, @NonNull FlowerOptionItem optionThree, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowerOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flower_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowerOptionsBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout. No presence check is made, so every id, such as
    // flower_option_two, must exist below the root for its field to be set.
    return new FlowerOptionsBinding((LinearLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.flower_title_text), ViewBindings.findChildViewById(rootView, R.id.flower_option_one), ViewBindings.findChildViewById(rootView, R.id.flower_option_two), ViewBindings.findChildViewById(rootView, R.id.flower_option_three), ViewBindings.findChildViewById(rootView, R.id.flower_confirm_button));
  }
}
