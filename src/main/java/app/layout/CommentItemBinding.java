/*
 * Maps the comment_item layout onto typed fields: a profile image, four text views and a tool
 * image under a ConstraintLayout root. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or call bind on a view they already hold. bind
 * resolves each child by id and throws NullPointerException on the first one missing.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

public final class CommentItemBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView authorId;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView timeInterval;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView toolImageView;

  private CommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileImage,
      @NonNull TextView authorId,
      @NonNull TextView content,
      @NonNull TextView timeInterval,
      @NonNull TextView likeCount,
      @NonNull ImageView toolImageView) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.authorId = authorId;
    this.content = content;
    this.timeInterval = timeInterval;
    this.likeCount = likeCount;
    this.toolImageView = toolImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs; parent still supplies layout params. Attaching is done by hand on the next
    // lines, so with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. id still holds the
    // id just tried, so the code after the block can name the missing view. For example, if
    // profileImage and authorId exist but content does not, id equals R.id.content when the break
    // happens.
    missingId: {
      id = R.id.profileImage;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // of another type under this id throws ClassCastException here, before the null check.
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.authorId;
      TextView authorId = ViewBindings.findChildViewById(rootView, id);
      if (authorId == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.timeInterval;
      TextView timeInterval = ViewBindings.findChildViewById(rootView, id);
      if (timeInterval == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.toolImageView;
      ImageView toolImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolImageView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a ConstraintLayout or this
      // cast throws.
      return new CommentItemBinding((ConstraintLayout) rootView, profileImage, authorId, content, timeInterval, likeCount, toolImageView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
