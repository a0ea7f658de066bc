/*
 * Inflates R.layout.card_list and binds its RecyclerView, button, inner ConstraintLayout and
 * CardView into final fields. Both inflate overloads end in bind, which checks each child in a
 * fixed order and stops at the first one missing. It turns that missing child into an exception
 * naming its resource. The binding is built only when all four children are present.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

public final class CardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list;

  /**
   * The argument order is list, button, container, card, which differs from the order in which the
   * fields are declared.
   */
  public CardListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull Button button, @NonNull ConstraintLayout container, @NonNull CardView card) {
    this.rootView = rootView;
    this.list = list;
    this.button = button;
    this.container = container;
    this.card = card;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens afterwards through
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so after a break it holds the first missing one. For
    // example, if list and button are found but container is absent, the message names the
    // container resource.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      return new CardListBinding((ConstraintLayout) rootView, list, button, container, card);
    }
    // getResourceName turns the numeric ID held in id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
