package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once. All are marked non-null, including the divider, which is a
 * plain View.
 */
public final class DetailListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView note;

  @NonNull
  public final Button submit;

  /**
   * The argument order differs from the fields: divider sits between amount and balance, and list
   * sits between hint and name. Seven TextView parameters share one type, so any mix-up among them
   * compiles.
   */
  public DetailListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView amount, @NonNull View divider, @NonNull TextView balance,
      @NonNull TextView date, @NonNull TextView hint, @NonNull RecyclerView list,
      @NonNull TextView name, @NonNull TextView tag, @NonNull TextView note,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.amount = amount;
    this.balance = balance;
    this.date = date;
    this.divider = divider;
    this.list = list;
    this.hint = hint;
    this.name = name;
    this.tag = tag;
    this.note = note;
    this.submit = submit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
