/*
 * Binds one notice row's views and checks that each required child exists. bind looks up the
 * title, subtitle and date TextViews in that order. At the first one missing, it leaves the
 * labeled block and throws NullPointerException naming that id's resource. Callers must pass a
 * parent flag to the single inflate overload this class offers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * One announcement of the notifications inbox: its title, text and date.
 */
public final class NoticeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView, exposed publicly; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView dateTextView;

  private NoticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull TextView titleTextView,
      @NonNull TextView subtitleTextView, @NonNull TextView dateTextView) {
    this.rootView = rootView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.dateTextView = dateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id searched, so after a break it names the view that was not found.
    missingId: {
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
      id = R.id.title_text_view;
      // findChildViewById searches the root's descendants; null means the layout has no view with
      // this id.
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }
      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }
      return new NoticeItemBinding((ConstraintLayout) rootView, rootConstraintLayout, titleTextView,
          subtitleTextView, dateTextView);
    }
    // getResourceName gives the package:type/name form. For example, a missing subtitle reports
    // the subtitle_text_view entry, while the title and date checks have already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
