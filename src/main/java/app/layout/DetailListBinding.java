/*
 * Binds R.layout.fragment_modification: an avatar, six lucky-number text views, a divider, a hint,
 * a RecyclerView and a submit button under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind fetches each child by ID in the constructor's parameter order and hands
 * them all over in one call. The object then only exposes those references through its final
 * fields and getRoot.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DetailListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView luckyNumberFirstTextView;

  @NonNull
  public final TextView luckyNumberSecondTextView;

  @NonNull
  public final TextView luckyNumberThirdTextView;

  /**
   * divider is typed as a plain View, so whatever widget the layout uses for it fits without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView luckyNumberFourthTextView;

  @NonNull
  public final TextView luckyNumberFifthTextView;

  @NonNull
  public final TextView luckyNumberSixthTextView;

  @NonNull
  public final Button submit;

  /**
   * The argument order differs from the fields: divider sits between luckyNumberFirstTextView and luckyNumberSecondTextView, and list
   * sits between hint and luckyNumberFourthTextView. Seven TextView parameters share one type, so any mix-up among them
   * compiles.
   */
  public DetailListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView luckyNumberFirstTextView, @NonNull View divider, @NonNull TextView luckyNumberSecondTextView,
      @NonNull TextView luckyNumberThirdTextView, @NonNull TextView hint, @NonNull RecyclerView list,
      @NonNull TextView luckyNumberFourthTextView, @NonNull TextView luckyNumberFifthTextView, @NonNull TextView luckyNumberSixthTextView,
      @NonNull Button submit) {
    // The fields are assigned by name, so the unusual parameter order stays confined to the
    // signature and to bind.
    this.rootView = rootView;
    this.avatar = avatar;
    this.luckyNumberFirstTextView = luckyNumberFirstTextView;
    this.luckyNumberSecondTextView = luckyNumberSecondTextView;
    this.luckyNumberThirdTextView = luckyNumberThirdTextView;
    this.divider = divider;
    this.list = list;
    this.hint = hint;
    this.luckyNumberFourthTextView = luckyNumberFourthTextView;
    this.luckyNumberFifthTextView = luckyNumberFifthTextView;
    this.luckyNumberSixthTextView = luckyNumberSixthTextView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-supplied layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The explicit addView does the attaching, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_modification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailListBinding bind(@NonNull View rootView) {
    // The lookups are written in constructor order: avatar, first, divider, second, third, hint,
    // list, fourth, fifth, sixth, submit. Reordering this list without also reordering the
    // constructor silently swaps same-typed TextViews. The cast requires a ConstraintLayout root.
    return new DetailListBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.avatar), ViewBindings.findChildViewById(rootView, R.id.lucky_number_first_text_view), ViewBindings.findChildViewById(rootView, R.id.divider), ViewBindings.findChildViewById(rootView, R.id.lucky_number_second_text_view), ViewBindings.findChildViewById(rootView, R.id.lucky_number_third_text_view), ViewBindings.findChildViewById(rootView, R.id.hint), ViewBindings.findChildViewById(rootView, R.id.list), ViewBindings.findChildViewById(rootView, R.id.lucky_number_fourth_text_view), ViewBindings.findChildViewById(rootView, R.id.lucky_number_fifth_text_view), ViewBindings.findChildViewById(rootView, R.id.lucky_number_sixth_text_view), ViewBindings.findChildViewById(rootView, R.id.submit));
  }
}
