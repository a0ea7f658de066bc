/*
 * Maps the forum_article_item layout onto seventeen typed child fields under a private
 * ConstraintLayout root. Two inflate overloads lead to bind, or a caller can call bind on a root
 * it already has. bind walks the ids one by one inside a labeled block and leaves it at the first
 * absent view, so the shared tail can name that id in a NullPointerException. Each lookup also
 * casts to its field's type, so a change of view type in the layout shows up as ClassCastException
 * during bind rather than later.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privovio.godofwealth2.view.forum.animation.ShineButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

public final class ForumArticleBinding implements ViewBinding {
  /**
   * Private: only getRoot exposes the root, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView toolImageView;

  @NonNull
  public final TextView postContentTextView;

  @NonNull
  public final TextView linkTextView;

  @NonNull
  public final ProgressBar likeProgress;

  @NonNull
  public final TextView heatText;

  /**
   * A separate view from likeCountTextView below. Each has its own id, like_count_text and
   * like_count_text_view, and updating one leaves the other unchanged.
   */
  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ImageView isLikedImage;

  @NonNull
  public final TextView isLikedText;

  @NonNull
  public final ImageView loveIconImageView;

  @NonNull
  public final TextView likeCountTextView;

  @NonNull
  public final TextView replyCountText;

  /**
   * Typed as ShineButton, so the view under shine_button must be that class or a subclass of it.
   */
  @NonNull
  public final ShineButton shineButton;

  /**
   * The three move*LoveIconImageView fields are distinct ImageViews with their own ids, numbered 1
   * to 3 and bound in that order.
   */
  @NonNull
  public final ImageView move1LoveIconImageView;

  @NonNull
  public final ImageView move2LoveIconImageView;

  @NonNull
  public final ImageView move3LoveIconImageView;

  private ForumArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorNameText,
      @NonNull TextView timeText,
      @NonNull ImageView toolImageView,
      @NonNull TextView postContentTextView,
      @NonNull TextView linkTextView,
      @NonNull ProgressBar likeProgress,
      @NonNull TextView heatText,
      @NonNull TextView likeCountText,
      @NonNull ImageView isLikedImage,
      @NonNull TextView isLikedText,
      @NonNull ImageView loveIconImageView,
      @NonNull TextView likeCountTextView,
      @NonNull TextView replyCountText,
      @NonNull ShineButton shineButton,
      @NonNull ImageView move1LoveIconImageView,
      @NonNull ImageView move2LoveIconImageView,
      @NonNull ImageView move3LoveIconImageView) {
    this.rootView = rootView;
    this.authorNameText = authorNameText;
    this.timeText = timeText;
    this.toolImageView = toolImageView;
    this.postContentTextView = postContentTextView;
    this.linkTextView = linkTextView;
    this.likeProgress = likeProgress;
    this.heatText = heatText;
    this.likeCountText = likeCountText;
    this.isLikedImage = isLikedImage;
    this.isLikedText = isLikedText;
    this.loveIconImageView = loveIconImageView;
    this.likeCountTextView = likeCountTextView;
    this.replyCountText = replyCountText;
    this.shineButton = shineButton;
    this.move1LoveIconImageView = move1LoveIconImageView;
    this.move2LoveIconImageView = move2LoveIconImageView;
    this.move3LoveIconImageView = move3LoveIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout root itself, which is what bind must receive.
    // Attaching, if requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.forum_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumArticleBinding bind(@NonNull View rootView) {
    int id;
    // The seventeen lookups run in field order, and whichever fails first breaks out with id still
    // set to its own value. For example, if the first nine views exist but is_liked_text does not,
    // the block exits at that check with id equal to R.id.is_liked_text.
    missingId: {
      id = R.id.author_name_text;
      TextView authorNameText = ViewBindings.findChildViewById(rootView, id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tool_imageView;
      ImageView toolImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolImageView == null) {
        break missingId;
      }

      id = R.id.post_content_textView;
      TextView postContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (postContentTextView == null) {
        break missingId;
      }

      id = R.id.link_text_view;
      TextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.like_progress;
      // The generic lookup makes the cast to ProgressBar happen at this assignment, so a different
      // view type under like_progress throws ClassCastException before the null check.
      ProgressBar likeProgress = ViewBindings.findChildViewById(rootView, id);
      if (likeProgress == null) {
        break missingId;
      }

      id = R.id.heat_text;
      TextView heatText = ViewBindings.findChildViewById(rootView, id);
      if (heatText == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.is_liked_image;
      ImageView isLikedImage = ViewBindings.findChildViewById(rootView, id);
      if (isLikedImage == null) {
        break missingId;
      }

      id = R.id.is_liked_text;
      TextView isLikedText = ViewBindings.findChildViewById(rootView, id);
      if (isLikedText == null) {
        break missingId;
      }

      id = R.id.love_icon_image_view;
      ImageView loveIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (loveIconImageView == null) {
        break missingId;
      }

      id = R.id.like_count_text_view;
      TextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_count_text;
      TextView replyCountText = ViewBindings.findChildViewById(rootView, id);
      if (replyCountText == null) {
        break missingId;
      }

      id = R.id.shine_button;
      // ShineButton is matched the same way: a view of any other class under this id fails the
      // cast here.
      ShineButton shineButton = ViewBindings.findChildViewById(rootView, id);
      if (shineButton == null) {
        break missingId;
      }

      id = R.id.move1_love_icon_image_view;
      ImageView move1LoveIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (move1LoveIconImageView == null) {
        break missingId;
      }

      id = R.id.move2_love_icon_image_view;
      ImageView move2LoveIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (move2LoveIconImageView == null) {
        break missingId;
      }

      id = R.id.move3_love_icon_image_view;
      ImageView move3LoveIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (move3LoveIconImageView == null) {
        break missingId;
      }

      // Reached only when no break happened. The constructor takes many parameters of the same
      // type, so TextView or ImageView arguments swapped among themselves would still compile;
      // they must be kept in field order by hand.
      return new ForumArticleBinding((ConstraintLayout) rootView, authorNameText, timeText, toolImageView, postContentTextView, linkTextView, likeProgress, heatText, likeCountText, isLikedImage, isLikedText, loveIconImageView, likeCountTextView, replyCountText, shineButton, move1LoveIconImageView, move2LoveIconImageView, move3LoveIconImageView);
    }
    // Runs only after a break. id identifies the view that failed, and getResourceName expands it
    // to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
