/*
 * Inflates R.layout.fragment_personal_forum and binds a content ConstraintLayout, a background
 * image, a header image, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads finish in
 * bind. bind checks the five children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first absent ID, so a partially filled binding is never
 * returned.
 */
package app.layout;

import com.privovio.godofwealth2.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView header;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * The constructor order is content, background, header, list, refresh, which matches bind's
   * lookup order. background and header are both ImageViews, so swapping them compiles.
   */
  public RefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView background, @NonNull ImageView header, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.content = content;
    this.background = background;
    this.list = list;
    this.header = header;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when the block is left by break it holds the ID that
    // came back null. For example, a layout lacking only refresh passes the first four checks and
    // reports the refresh resource.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      // This line is reached only when all five lookups returned views. The root cast to
      // ConstraintLayout happens here, after the children are found.
      return new RefreshListBinding((ConstraintLayout) rootView, content, background, header, list, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
