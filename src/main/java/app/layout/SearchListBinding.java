package app.layout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Search list binding
 * 
 * 搜尋結果列表視圖綁定類
 */
public final class SearchListBinding implements ViewBinding {
  /**
   * getRoot() returns only this field, never groupButton or inner, even though all three are
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView apply;

  @NonNull
  public final EditText cont;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final TextView empty;

  @NonNull
  public final View glow;

  @NonNull
  public final ConstraintLayout groupButton;

  @NonNull
  public final ConstraintLayout inner;

  @NonNull
  public final MaterialButton reset;

  @NonNull
  public final ImageView close;

  /**
   * Stores arguments by position. rootView, groupButton and inner share a type, as do apply and
   * close, so a swap compiles and binds the wrong view.
   */
  public SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView apply,
      @NonNull EditText cont, @NonNull RecyclerView content, @NonNull TextView empty,
      @NonNull View glow, @NonNull ConstraintLayout groupButton,
      @NonNull ConstraintLayout inner, @NonNull MaterialButton reset,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.apply = apply;
    this.cont = cont;
    this.content = content;
    this.empty = empty;
    this.glow = glow;
    this.groupButton = groupButton;
    this.inner = inner;
    this.reset = reset;
    this.close = close;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
