package app.layout;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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
   * list comes first here but last among the fields. container and rootView are both
   * ConstraintLayout, so passing them swapped compiles without complaint.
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
}
