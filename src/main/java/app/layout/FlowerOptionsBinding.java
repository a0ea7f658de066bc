package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovio.godofwealth2.view.worship.flower.FlowerOptionItem;

/**
 * Flower options binding
 * 
 * 選項視圖綁定類
 */
public final class FlowerOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button confirm;

  @NonNull
  public final FlowerOptionItem sunflowerButton;

  @NonNull
  public final FlowerOptionItem convertButton;

  @NonNull
  public final FlowerOptionItem specialeffectsButton;

  /**
   * The three FlowerOptionItem arguments share a type, so only their position decides which field
   * each fills. Swapping them still compiles.
   */
  public FlowerOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull Button confirm, @NonNull FlowerOptionItem sunflowerButton,
      @NonNull FlowerOptionItem convertButton, @NonNull FlowerOptionItem specialeffectsButton) {
    this.rootView = rootView;
    this.title = title;
    this.confirm = confirm;
    this.sunflowerButton = sunflowerButton;
    this.convertButton = convertButton;
    this.specialeffectsButton = specialeffectsButton;
  }

  /**
   * Returns the same rootView on every call; the binding holds no other state.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
