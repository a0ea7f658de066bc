package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
   * rootView and content are both ConstraintLayout, and background and header are both ImageView.
   * Only the position tells each pair apart.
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
}
