/*
 * Inflates the activity_seek_sign_explain layout and builds one object holding ten section
 * bindings, a hint binding and three plain views: a close text, a TabLayout and a
 * NestedScrollView. bind constructs every nested binding by passing it the child found under the
 * given id, so the whole tree is bound in one call, in constructor order. Two getters return the
 * story and fortune sections under numbered names.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab + scroll binding
 * 
 * 分頁式可滾動頁面視圖綁定類
 * 用於綁定包含分頁和滾動功能的頁面元件
 */
public final class TabScrollBinding implements ViewBinding {
  /**
   * getRoot() returns this view. Apart from closeTextView, tabLayout and nestedScrollView, every field is a
   * binding object rather than a View.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LabelDividersBinding focalPointSection;

  @NonNull
  public final TextView closeTextView;

  /**
   * changeSection, remindSection and remarkSection are different binding types, so the compiler
   * checks their constructor positions.
   */
  @NonNull
  public final LabelSpacerBinding changeSection;

  @NonNull
  public final LabelRulesBinding remindSection;

  @NonNull
  public final LabelRowBinding remarkSection;

  @NonNull
  public final DoubleLayoutBinding hintLayout;

  /**
   * tabLayout and nestedScrollView are plain views taken from ids tab_layout and
   * nested_scroll_view.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SectionOneBinding fortuneSection;

  @NonNull
  public final DividerTextBinding semanticSection;

  @NonNull
  public final SimpleTextBinding poemSection;

  @NonNull
  public final ImageTwoDividerBinding imageSection;

  @NonNull
  public final TwoTextTwoDividerBinding storySection;

  @NonNull
  public final TextDividerBinding summarySection;

  /**
   * All fifteen arguments are stored as given; nothing is checked here.
   */
  public TabScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelDividersBinding focalPointSection, @NonNull TextView closeTextView,
      @NonNull LabelSpacerBinding changeSection, @NonNull LabelRulesBinding remindSection,
      @NonNull LabelRowBinding remarkSection, @NonNull DoubleLayoutBinding hintLayout,
      @NonNull TabLayout tabLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull SectionOneBinding fortuneSection, @NonNull DividerTextBinding semanticSection,
      @NonNull SimpleTextBinding poemSection, @NonNull ImageTwoDividerBinding imageSection,
      @NonNull TwoTextTwoDividerBinding storySection, @NonNull TextDividerBinding summarySection) {
    this.rootView = rootView;
    this.focalPointSection = focalPointSection;
    this.closeTextView = closeTextView;
    this.changeSection = changeSection;
    this.remindSection = remindSection;
    this.remarkSection = remarkSection;
    this.hintLayout = hintLayout;
    this.tabLayout = tabLayout;
    this.nestedScrollView = nestedScrollView;
    this.fortuneSection = fortuneSection;
    this.semanticSection = semanticSection;
    this.poemSection = poemSection;
    this.imageSection = imageSection;
    this.storySection = storySection;
    this.summarySection = summarySection;
  }

  /**
   * Returns the same object as the storySection field, so callers using either name see one
   * instance.
   */
  @NonNull
  public TwoTextTwoDividerBinding getSectionFive() {
    return storySection;
  }

  /** The fortune section, as the hubs read it. */
  @NonNull
  public SectionOneBinding getSectionOne() {
    return fortuneSection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind expects;
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_seek_sign_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabScrollBinding bind(@NonNull View rootView) {
    // Sub-bindings get their child through rootView.findViewById, which can also match the root.
    // The three plain views use ViewBindings.findChildViewById, which searches only below the
    // root. No presence check is made, so every id must exist, and the root must be a
    // ConstraintLayout.
    return new TabScrollBinding((ConstraintLayout) rootView, LabelDividersBinding.bind(rootView.findViewById(R.id.focal_point_section)), ViewBindings.findChildViewById(rootView, R.id.close_text_view), LabelSpacerBinding.bind(rootView.findViewById(R.id.change_section)), LabelRulesBinding.bind(rootView.findViewById(R.id.remind_section)), LabelRowBinding.bind(rootView.findViewById(R.id.remark_section)), DoubleLayoutBinding.bind(rootView.findViewById(R.id.hint_layout)), ViewBindings.findChildViewById(rootView, R.id.tab_layout), ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view), SectionOneBinding.bind(rootView.findViewById(R.id.fortune_section)), DividerTextBinding.bind(rootView.findViewById(R.id.semantic_section)), SimpleTextBinding.bind(rootView.findViewById(R.id.poem_section)), ImageTwoDividerBinding.bind(rootView.findViewById(R.id.image_section)), TwoTextTwoDividerBinding.bind(rootView.findViewById(R.id.story_section)), TextDividerBinding.bind(rootView.findViewById(R.id.summary_section)));
  }
}
