/*
 * Binds layout worship: a ConstraintLayout root with eighteen child views. These are a toolbar
 * container with its title and three images, a plain marker view, an entrance container with four
 * text entries and two Group helpers, and five further ConstraintLayout containers. Every child id
 * carries a worship_ prefix, which bind maps by position to the unprefixed field names. inflate
 * builds the layout and passes its root to bind, which resolves all ids in one constructor call.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

/**
 * Views of the worship tab (layout worship).
 */
public final class WorshipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final ImageView bgmSwitchImageView;

  @NonNull
  public final ImageView donateImageView;

  /**
   * Typed as plain View, so the layout may use any view class under this id, and callers get only
   * View methods through it.
   */
  @NonNull
  public final View hasReadView;

  @NonNull
  public final ConstraintLayout entranceConstraintLayout;

  @NonNull
  public final TextView menuTextView;

  @NonNull
  public final TextView entranceTextView;

  @NonNull
  public final TextView taskBoardEntranceTextView;

  @NonNull
  public final TextView presentFlowerEntranceTextView;

  /**
   * A ConstraintLayout Group references other views by id, and setting its visibility applies to
   * every view it references. One call on this field can therefore show or hide several views
   * together.
   */
  @NonNull
  public final Group highlightTaskBoardEntranceGroup;

  @NonNull
  public final Group highlightPresentFlowerEntranceGroup;

  @NonNull
  public final ConstraintLayout incenseStickConstraintLayout;

  @NonNull
  public final ConstraintLayout makeAWishConstraintLayout;

  @NonNull
  public final ConstraintLayout divinationBlockConstraintLayout;

  @NonNull
  public final ConstraintLayout seekSignConstraintLayout;

  @NonNull
  public final ConstraintLayout blessingNumberConstraintLayout;

  /**
   * bind passes its lookups positionally, so this parameter order must match the order of ids
   * there. Many neighboring parameters are ConstraintLayout, so a swapped pair of ids would
   * compile and bind the wrong containers.
   */
  private WorshipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout toolbarConstraintLayout, @NonNull ImageView headImageView, @NonNull TextView toolbarTitleTextView, @NonNull ImageView bgmSwitchImageView, @NonNull ImageView donateImageView, @NonNull View hasReadView, @NonNull ConstraintLayout entranceConstraintLayout, @NonNull TextView menuTextView, @NonNull TextView entranceTextView, @NonNull TextView taskBoardEntranceTextView, @NonNull TextView presentFlowerEntranceTextView, @NonNull Group highlightTaskBoardEntranceGroup, @NonNull Group highlightPresentFlowerEntranceGroup, @NonNull ConstraintLayout incenseStickConstraintLayout, @NonNull ConstraintLayout makeAWishConstraintLayout, @NonNull ConstraintLayout divinationBlockConstraintLayout, @NonNull ConstraintLayout seekSignConstraintLayout, @NonNull ConstraintLayout blessingNumberConstraintLayout) {
    this.rootView = rootView;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.headImageView = headImageView;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.bgmSwitchImageView = bgmSwitchImageView;
    this.donateImageView = donateImageView;
    this.hasReadView = hasReadView;
    this.entranceConstraintLayout = entranceConstraintLayout;
    this.menuTextView = menuTextView;
    this.entranceTextView = entranceTextView;
    this.taskBoardEntranceTextView = taskBoardEntranceTextView;
    this.presentFlowerEntranceTextView = presentFlowerEntranceTextView;
    this.highlightTaskBoardEntranceGroup = highlightTaskBoardEntranceGroup;
    this.highlightPresentFlowerEntranceGroup = highlightPresentFlowerEntranceGroup;
    this.incenseStickConstraintLayout = incenseStickConstraintLayout;
    this.makeAWishConstraintLayout = makeAWishConstraintLayout;
    this.divinationBlockConstraintLayout = divinationBlockConstraintLayout;
    this.seekSignConstraintLayout = seekSignConstraintLayout;
    this.blessingNumberConstraintLayout = blessingNumberConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorshipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, is returned and handed to bind; the
    // parent is still used to resolve the root's layout attributes.
    View root = inflater.inflate(R.layout.worship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorshipBinding bind(@NonNull View rootView) {
    // Each lookup searches the descendants of rootView, never rootView itself, and its result is
    // cast to the type of the constructor parameter at the same position. A Group field therefore
    // needs a Group under its id, or this call throws ClassCastException.
    return new WorshipBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.worship_toolbar_constraint_layout), ViewBindings.findChildViewById(rootView, R.id.worship_head_image_view), ViewBindings.findChildViewById(rootView, R.id.worship_toolbar_title_text_view), ViewBindings.findChildViewById(rootView, R.id.worship_bgm_switch_image_view), ViewBindings.findChildViewById(rootView, R.id.worship_donate_image_view), ViewBindings.findChildViewById(rootView, R.id.worship_has_read_view), ViewBindings.findChildViewById(rootView, R.id.worship_entrance_constraint_layout), ViewBindings.findChildViewById(rootView, R.id.worship_menu_text_view), ViewBindings.findChildViewById(rootView, R.id.worship_entrance_text_view), ViewBindings.findChildViewById(rootView, R.id.worship_task_board_entrance_text_view), ViewBindings.findChildViewById(rootView, R.id.worship_present_flower_entrance_text_view), ViewBindings.findChildViewById(rootView, R.id.worship_highlight_task_board_entrance_group), ViewBindings.findChildViewById(rootView, R.id.worship_highlight_present_flower_entrance_group), ViewBindings.findChildViewById(rootView, R.id.worship_incense_stick_constraint_layout), ViewBindings.findChildViewById(rootView, R.id.worship_make_a_wish_constraint_layout), ViewBindings.findChildViewById(rootView, R.id.worship_divination_block_constraint_layout), ViewBindings.findChildViewById(rootView, R.id.worship_seek_sign_constraint_layout), ViewBindings.findChildViewById(rootView, R.id.worship_blessing_number_constraint_layout));
  }
}
