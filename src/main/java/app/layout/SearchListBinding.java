/*
 * Binds the activity_single_article layout into nine typed child views plus the ConstraintLayout
 * root. The children are images named apply and close, an EditText, a RecyclerView, a TextView, a
 * plain View, two inner ConstraintLayouts and a MaterialButton. The inflate overloads create the
 * tree and call bind, which looks each child up in a fixed order. bind throws a
 * NullPointerException naming the first one not found, so a binding is built only when all nine
 * exist.
 */
package app.layout;

import com.privovio.godofwealth2.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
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

  /**
   * groupButton and inner are both ConstraintLayouts, as apply and close are both ImageViews, so
   * only constructor order keeps them apart.
   */
  @NonNull
  public final ConstraintLayout groupButton;

  @NonNull
  public final ConstraintLayout inner;

  @NonNull
  public final MaterialButton reset;

  @NonNull
  public final ImageView close;

  /**
   * Checks nothing; bind is the path that guarantees every argument is non-null.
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

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it without attaching. The view is
    // added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_single_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failed view. With cont
    // not found, for example, apply has been found and the message names cont.
    missingId: {
      id = R.id.apply;
      ImageView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }
      id = R.id.cont;
      EditText cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      id = R.id.glow;
      View glow = ViewBindings.findChildViewById(rootView, id);
      if (glow == null) {
        break missingId;
      }
      id = R.id.group_button;
      ConstraintLayout groupButton = ViewBindings.findChildViewById(rootView, id);
      if (groupButton == null) {
        break missingId;
      }
      id = R.id.inner;
      ConstraintLayout inner = ViewBindings.findChildViewById(rootView, id);
      if (inner == null) {
        break missingId;
      }
      id = R.id.reset;
      MaterialButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new SearchListBinding((ConstraintLayout) rootView, apply, cont, content, empty, glow, groupButton, inner, reset, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
