/*
 * Collects views passed in by the caller into final fields: a TextView named empty, a
 * RecyclerView, a SwipeRefreshLayout, a header ImageView and two header TextViews, under a
 * ConstraintLayout root returned by getRoot. The constructor is the only way to build one, so
 * callers look up the views themselves and must keep parameter order. headerLeft and headerRight
 * share a type with empty, so a swap still compiles.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Recycler refresh binding
 * 
 * 列表下拉刷新視圖綁定類
 */
public final class RecyclerRefreshBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerLeft;

  @NonNull
  public final TextView headerRight;

  public RecyclerRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull TextView empty,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refresh,
      @NonNull ImageView headerImage, @NonNull TextView headerLeft,
      @NonNull TextView headerRight) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.headerImage = headerImage;
    this.headerLeft = headerLeft;
    this.headerRight = headerRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
