package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab pager binding
 * 
 * 分頁頁面視圖綁定類
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ad;

  @NonNull
  public final TextView label;

  @NonNull
  public final TabLayout three;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ad,
      @NonNull TextView label, @NonNull TabLayout three, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ad = ad;
    this.label = label;
    this.three = three;
    this.viewPager = viewPager;
  }

  /**
   * Returns the rootView given to the constructor, unchanged.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
