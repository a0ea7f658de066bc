/*
 * View binding for the activity_main layout. bind looks up eight child views from an array of ids
 * and casts each one, by its position, into the constructor. inflate builds the view tree without
 * a parent and binds it. The order of ids must match the order of the casts in bind, or a view is
 * cast to the wrong type.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * MainActivity's screen: the tab container and the five tabs below it, with the forum mark and the
 * fortune tip.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View forumMarkView;

  @NonNull
  public final View tipView;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainContainer,
      @NonNull TextView nameText, @NonNull TextView valueText, @NonNull TextView labelText,
      @NonNull TextView captionText, @NonNull ImageView avatarImage, @NonNull View forumMarkView,
      @NonNull View tipView) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.nameText = nameText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.captionText = captionText;
    this.avatarImage = avatarImage;
    this.forumMarkView = forumMarkView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container until it is added to
    // one.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Index i of ids fills views[i]: 0 is the FrameLayout container, 1 to 4 are TextViews, 5 is
    // the ImageView, and 6 and 7 stay plain Views, as the casts below expect.
    int[] ids = {R.id.main_container, R.id.nameText, R.id.valueText, R.id.labelText,
        R.id.captionText, R.id.avatarImage, R.id.forumMarkView, R.id.tipView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first id that is not found ends the loop with an exception naming that id; the views
      // found before it are dropped.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityMainBinding((LinearLayout) rootView, (FrameLayout) views[0],
        (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
        (ImageView) views[5], views[6], views[7]);
  }
}
