/*
 * Binds an existing ConstraintLayout view that holds a header, an emptyText TextView, a
 * RecyclerView and a footerText TextView. The header is handled as a nested binding: bind passes
 * the view found under R.id.header to ImageOnlyBinding.bind and keeps the resulting binding rather
 * than a plain view.
 */
package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageOnlyBinding header;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView list;

  /**
   * The parameter order is header, emptyText, list, footerText. The two TextViews share a type, so
   * a swap compiles.
   */
  public RecyclerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageOnlyBinding header,
      @NonNull TextView emptyText, @NonNull RecyclerView list, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.header = header;
    this.emptyText = emptyText;
    this.list = list;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // ImageOnlyBinding.bind casts the header view to ConstraintLayout, so the header must be
    // rooted in one.
    return new RecyclerPanelBinding((ConstraintLayout) rootView,
        ImageOnlyBinding.bind(ViewBindings.findChildViewById(rootView, R.id.header)),
        ViewBindings.findChildViewById(rootView, R.id.emptyText),
        ViewBindings.findChildViewById(rootView, R.id.list),
        ViewBindings.findChildViewById(rootView, R.id.footerText));
  }
}
