package app.layout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A search bar with an EditText, a clear icon, a search icon, and a searchCoinLayout container
 * that shows a name and a symbol.
 */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final ConstraintLayout searchCoinLayout;

  @NonNull
  public final TextView searchCoinName;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchSymbol;

  /**
   * The arguments match the field order. searchClear and searchIcon are both ImageViews, and
   * searchCoinName and searchSymbol are both TextViews, so swaps compile.
   */
  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText search,
      @NonNull ImageView searchClear, @NonNull ConstraintLayout searchCoinLayout,
      @NonNull TextView searchCoinName, @NonNull ImageView searchIcon,
      @NonNull TextView searchSymbol) {
    this.rootView = rootView;
    this.search = search;
    this.searchClear = searchClear;
    this.searchCoinLayout = searchCoinLayout;
    this.searchCoinName = searchCoinName;
    this.searchIcon = searchIcon;
    this.searchSymbol = searchSymbol;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
