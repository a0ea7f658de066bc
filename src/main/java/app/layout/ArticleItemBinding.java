/*
 * View binding for one forum list item, inflated from entire_forum_adapter_item. inflate inflates
 * the layout and hands its root to bind. bind looks up seventeen child views in turn and builds
 * the binding only when every one is found. The public final fields give callers direct access to
 * each of those views, and getRoot returns the ConstraintLayout root.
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

/**
 * Each view field is final and set once in the private constructor, so a binding can only be
 * obtained through inflate or bind.
 */
public final class ArticleItemBinding implements ViewBinding {
  /**
   * rootView is private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorImageView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final ImageView toolImageView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView blessingContentTextView;

  @NonNull
  public final ProgressBar likeProgressBar;

  @NonNull
  public final TextView likeRateTextView;

  @NonNull
  public final TextView likeCountTextView;

  @NonNull
  public final TextView replyCountTextView;

  @NonNull
  public final ImageView loveIconImageView;

  @NonNull
  public final TextView loveTextView;

  @NonNull
  public final TextView replyLabelTextView;

  @NonNull
  public final ShineButton shineButton;

  @NonNull
  public final ImageView move1LoveIconImageView;

  @NonNull
  public final ImageView move2LoveIconImageView;

  @NonNull
  public final ImageView move3LoveIconImageView;

  /**
   * The constructor only stores the views. bind does all the lookups and passes the views in the
   * same order as the fields are declared.
   */
  private ArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorImageView,
      @NonNull TextView authorNameTextView,
      @NonNull TextView timeTextView,
      @NonNull ImageView toolImageView,
      @NonNull TextView contentTextView,
      @NonNull TextView blessingContentTextView,
      @NonNull ProgressBar likeProgressBar,
      @NonNull TextView likeRateTextView,
      @NonNull TextView likeCountTextView,
      @NonNull TextView replyCountTextView,
      @NonNull ImageView loveIconImageView,
      @NonNull TextView loveTextView,
      @NonNull TextView replyLabelTextView,
      @NonNull ShineButton shineButton,
      @NonNull ImageView move1LoveIconImageView,
      @NonNull ImageView move2LoveIconImageView,
      @NonNull ImageView move3LoveIconImageView) {
    this.rootView = rootView;
    this.authorImageView = authorImageView;
    this.authorNameTextView = authorNameTextView;
    this.timeTextView = timeTextView;
    this.toolImageView = toolImageView;
    this.contentTextView = contentTextView;
    this.blessingContentTextView = blessingContentTextView;
    this.likeProgressBar = likeProgressBar;
    this.likeRateTextView = likeRateTextView;
    this.likeCountTextView = likeCountTextView;
    this.replyCountTextView = replyCountTextView;
    this.loveIconImageView = loveIconImageView;
    this.loveTextView = loveTextView;
    this.replyLabelTextView = replyLabelTextView;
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
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so parent only supplies layout
    // params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.entire_forum_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleItemBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it names the view that was
    // missing.
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the shared error below.
    // For example, if like_progress_bar is absent, the first six lookups succeed, the seventh
    // breaks, and the message names like_progress_bar.
    missingId: {
      // The generic lookup result is assigned to the declared field type, so a view found under
      // this id but of another class throws ClassCastException here rather than returning null.
      id = R.id.author_image_view;
      ImageView authorImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorImageView == null) {
        break missingId;
      }

      id = R.id.author_name_text_view;
      TextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.tool_imageView;
      ImageView toolImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolImageView == null) {
        break missingId;
      }

      id = R.id.content_text_view;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.blessing_content_text_view;
      TextView blessingContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (blessingContentTextView == null) {
        break missingId;
      }

      // The lookups run in field order, so when two views are missing, only the first one in this
      // order is reported.
      id = R.id.like_progress_bar;
      ProgressBar likeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (likeProgressBar == null) {
        break missingId;
      }

      id = R.id.like_rate_text_view;
      TextView likeRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeRateTextView == null) {
        break missingId;
      }

      id = R.id.like_count_text_view;
      TextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_count_text_view;
      TextView replyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTextView == null) {
        break missingId;
      }

      id = R.id.love_icon_image_view;
      ImageView loveIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (loveIconImageView == null) {
        break missingId;
      }

      id = R.id.love_text_view;
      TextView loveTextView = ViewBindings.findChildViewById(rootView, id);
      if (loveTextView == null) {
        break missingId;
      }

      id = R.id.reply_label_text_view;
      TextView replyLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyLabelTextView == null) {
        break missingId;
      }

      id = R.id.shine_button;
      // ShineButton is looked up like the platform views; a view with this id of any other class
      // fails the assignment with ClassCastException.
      ShineButton shineButton = ViewBindings.findChildViewById(rootView, id);
      if (shineButton == null) {
        break missingId;
      }

      // Each of the three move views has its own id and is looked up separately; the binding is
      // built only if all three exist.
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

      // rootView itself is cast to ConstraintLayout, so the layout's root must be one. The
      // argument order here must match the constructor's parameters.
      return new ArticleItemBinding((ConstraintLayout) rootView, authorImageView, authorNameTextView, timeTextView, toolImageView, contentTextView, blessingContentTextView, likeProgressBar, likeRateTextView, likeCountTextView, replyCountTextView, loveIconImageView, loveTextView, replyLabelTextView, shineButton, move1LoveIconImageView, move2LoveIconImageView, move3LoveIconImageView);
    }
    // getResourceName gives the full name of the missing id, in the form package:type/entry, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
