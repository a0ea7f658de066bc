/*
 * Binds a layout made of three included sections, each bound by its own binding class. bind first
 * checks that all three section views exist, naming the first missing id, and only then builds the
 * nested bindings for header, content and footer. The nested bind methods can throw in turn for
 * ids missing inside a section.
 */
package app.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

public final class ThreePartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionOnlyBinding footerBinding;

  /**
   * Built by ContentBinding.bind from the child with id contentBinding.
   */
  @NonNull
  public final ContentBinding contentBinding;

  @NonNull
  public final HeaderActionBinding headerBinding;

  /**
   * The arguments go headerBinding, contentBinding, footerBinding, which is the reverse of the field order.
   */
  public ThreePartBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderActionBinding headerBinding, @NonNull ContentBinding contentBinding,
      @NonNull ActionOnlyBinding footerBinding) {
    this.rootView = rootView;
    this.footerBinding = footerBinding;
    this.contentBinding = contentBinding;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreePartBinding bind(@NonNull View rootView) {
    // Position in this array must match views[i] in the bind calls below: 0 header, 1 content, 2
    // footer.
    int[] ids = {R.id.headerBinding, R.id.contentBinding, R.id.footerBinding};
    View[] views = new View[ids.length];
    // Stops at the first missing id; for example, a missing contentBinding gives i equal to 1 and
    // footerBinding is never looked up.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The nested binds run left to right: header, content, footer. HeaderActionBinding.bind throws
    // if any of its five ids is absent, and ActionOnlyBinding.bind throws if buttonAction is
    // absent.
    return new ThreePartBinding((ConstraintLayout) rootView, HeaderActionBinding.bind(views[0]),
        ContentBinding.bind(views[1]), ActionOnlyBinding.bind(views[2]));
  }

}
