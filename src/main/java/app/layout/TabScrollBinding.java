package app.layout;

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
   * getRoot() returns this view. Apart from title, tabLayout and vertical, every field is a
   * binding object rather than a View.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LabelDividersBinding top;

  @NonNull
  public final TextView title;

  @NonNull
  public final LabelSpacerBinding view1;

  @NonNull
  public final LabelRulesBinding view2;

  @NonNull
  public final LabelRowBinding view3;

  @NonNull
  public final DoubleLayoutBinding view7;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NestedScrollView vertical;

  @NonNull
  public final SectionOneBinding s1;

  @NonNull
  public final DividerTextBinding s2;

  @NonNull
  public final SimpleTextBinding s3;

  @NonNull
  public final ImageTwoDividerBinding s4;

  @NonNull
  public final TwoTextTwoDividerBinding s5;

  @NonNull
  public final TextDividerBinding s6;

  public TabScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelDividersBinding top, @NonNull TextView title,
      @NonNull LabelSpacerBinding view1, @NonNull LabelRulesBinding view2,
      @NonNull LabelRowBinding view3, @NonNull DoubleLayoutBinding view7,
      @NonNull TabLayout tabLayout, @NonNull NestedScrollView vertical,
      @NonNull SectionOneBinding s1, @NonNull DividerTextBinding s2,
      @NonNull SimpleTextBinding s3, @NonNull ImageTwoDividerBinding s4,
      @NonNull TwoTextTwoDividerBinding s5, @NonNull TextDividerBinding s6) {
    this.rootView = rootView;
    this.top = top;
    this.title = title;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view7 = view7;
    this.tabLayout = tabLayout;
    this.vertical = vertical;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.s5 = s5;
    this.s6 = s6;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
