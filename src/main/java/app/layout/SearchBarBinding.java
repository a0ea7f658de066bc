/*
 * Binds a search bar laid out in the activity_edit_article layout: an EditText, a clear icon, a
 * search icon, a coin container and two text views. inflate creates and optionally attaches the
 * layout, then bind checks the six required children in a fixed order. The first missing child
 * stops the lookup and produces a NullPointerException naming its id, and only when all six are
 * found is the binding built.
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
import androidx.viewbinding.ViewBinding;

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
   * Parameters follow the field order. searchClear and searchIcon are both ImageViews, and
   * searchCoinName and searchSymbol are both TextViews, so swapping either pair compiles.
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

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root; the attaching is done below when
    // requested.
    View root = inflater.inflate(R.layout.activity_edit_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it holds the id that failed.
    int id;
    // Every failed check breaks to the shared throw below, skipping the return.
    missingId: {
      // Order search, search_clear, search_coin_layout, search_coin_name, search_icon,
      // search_symbol; this decides which id is reported when several are missing.
      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }
      id = R.id.search_coin_layout;
      ConstraintLayout searchCoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchCoinLayout == null) {
        break missingId;
      }
      id = R.id.search_coin_name;
      TextView searchCoinName = ViewBindings.findChildViewById(rootView, id);
      if (searchCoinName == null) {
        break missingId;
      }
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }
      id = R.id.search_symbol;
      TextView searchSymbol = ViewBindings.findChildViewById(rootView, id);
      if (searchSymbol == null) {
        break missingId;
      }
      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new SearchBarBinding((ConstraintLayout) rootView, search, searchClear, searchCoinLayout, searchCoinName, searchIcon, searchSymbol);
    }
    // Example: search and search_clear resolve but search_coin_layout does not; id still equals
    // R.id.search_coin_layout, so the message names it and the last three ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
