package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Edit form binding
 * 
 * 編輯表單視圖綁定類
 */
public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button button1;

  @NonNull
  public final ImageView upArrow;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final View hLine;

  @NonNull
  public final EditText content1;

  @NonNull
  public final EditText content2;

  /**
   * content1 and content2 are both EditText and sit next to each other. Their order decides which
   * field each ends up in, and a swap still compiles.
   */
  public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull Button button1, @NonNull ImageView upArrow, @NonNull ImageView downArrow,
      @NonNull View hLine, @NonNull EditText content1, @NonNull EditText content2) {
    this.rootView = rootView;
    this.title = title;
    this.button1 = button1;
    this.upArrow = upArrow;
    this.downArrow = downArrow;
    this.hLine = hLine;
    this.content1 = content1;
    this.content2 = content2;
  }

  /**
   * Returns the rootView passed in; nothing else is kept as the root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
