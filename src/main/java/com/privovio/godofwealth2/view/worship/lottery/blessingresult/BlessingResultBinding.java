/*
 * View binding for the fragment_blessing_result layout: inflate builds the view tree, bind looks
 * up twenty-one child views by id below a ConstraintLayout root and passes them to the private
 * constructor, and the public final fields expose them. Field names do not follow the ids.
 * startImageView comes from backBtn, endImageView from edit, actionButton from blessingText,
 * unlockPopularNumberButton from randomBtn, and the five section buttons from goodLuck1 to
 * goodLuck5.
 */
package com.privovio.godofwealth2.view.worship.lottery.blessingresult;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

/**
 * Instances only hold the views found at bind time; nothing here changes after construction.
 */
public final class BlessingResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView startImageView;

  @NonNull
  public final ImageView endImageView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button unlockPopularNumberButton;

  /**
   * First to fifth map in order to goodLuck1 to goodLuck5, so goodLuck3 becomes
   * thirdSectionButton.
   */
  @NonNull
  public final Button firstSectionButton;

  @NonNull
  public final Button secondSectionButton;

  @NonNull
  public final Button thirdSectionButton;

  @NonNull
  public final Button fourthSectionButton;

  @NonNull
  public final Button fifthSectionButton;

  /**
   * The six lucky-number views are bound from lucky_number_first_text_view to
   * lucky_number_sixth_text_view, in that order.
   */
  @NonNull
  public final TextView luckyNumberFirstTextView;

  @NonNull
  public final TextView luckyNumberSecondTextView;

  @NonNull
  public final TextView luckyNumberThirdTextView;

  @NonNull
  public final TextView luckyNumberFourthTextView;

  @NonNull
  public final TextView luckyNumberFifthTextView;

  @NonNull
  public final TextView luckyNumberSixthTextView;

  /**
   * The six statistics views are bound from first_population_statistics_text_view to
   * sixth_population_statistics_text_view, in that order.
   */
  @NonNull
  public final TextView firstPopulationStatisticsTextView;

  @NonNull
  public final TextView secondPopulationStatisticsTextView;

  @NonNull
  public final TextView thirdPopulationStatisticsTextView;

  @NonNull
  public final TextView fourthPopulationStatisticsTextView;

  @NonNull
  public final TextView fifthPopulationStatisticsTextView;

  @NonNull
  public final TextView sixthPopulationStatisticsTextView;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument unchanged.
   */
  private BlessingResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView startImageView, @NonNull ImageView endImageView, @NonNull Button actionButton, @NonNull Button unlockPopularNumberButton, @NonNull Button firstSectionButton, @NonNull Button secondSectionButton, @NonNull Button thirdSectionButton, @NonNull Button fourthSectionButton, @NonNull Button fifthSectionButton, @NonNull TextView luckyNumberFirstTextView, @NonNull TextView luckyNumberSecondTextView, @NonNull TextView luckyNumberThirdTextView, @NonNull TextView luckyNumberFourthTextView, @NonNull TextView luckyNumberFifthTextView, @NonNull TextView luckyNumberSixthTextView, @NonNull TextView firstPopulationStatisticsTextView, @NonNull TextView secondPopulationStatisticsTextView, @NonNull TextView thirdPopulationStatisticsTextView, @NonNull TextView fourthPopulationStatisticsTextView, @NonNull TextView fifthPopulationStatisticsTextView, @NonNull TextView sixthPopulationStatisticsTextView) {
    this.rootView = rootView;
    this.startImageView = startImageView;
    this.endImageView = endImageView;
    this.actionButton = actionButton;
    this.unlockPopularNumberButton = unlockPopularNumberButton;
    this.firstSectionButton = firstSectionButton;
    this.secondSectionButton = secondSectionButton;
    this.thirdSectionButton = thirdSectionButton;
    this.fourthSectionButton = fourthSectionButton;
    this.fifthSectionButton = fifthSectionButton;
    this.luckyNumberFirstTextView = luckyNumberFirstTextView;
    this.luckyNumberSecondTextView = luckyNumberSecondTextView;
    this.luckyNumberThirdTextView = luckyNumberThirdTextView;
    this.luckyNumberFourthTextView = luckyNumberFourthTextView;
    this.luckyNumberFifthTextView = luckyNumberFifthTextView;
    this.luckyNumberSixthTextView = luckyNumberSixthTextView;
    this.firstPopulationStatisticsTextView = firstPopulationStatisticsTextView;
    this.secondPopulationStatisticsTextView = secondPopulationStatisticsTextView;
    this.thirdPopulationStatisticsTextView = thirdPopulationStatisticsTextView;
    this.fourthPopulationStatisticsTextView = fourthPopulationStatisticsTextView;
    this.fifthPopulationStatisticsTextView = fifthPopulationStatisticsTextView;
    this.sixthPopulationStatisticsTextView = sixthPopulationStatisticsTextView;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view a caller places on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are not
   * resolved against a container, and the caller attaches the root.
   */
  @NonNull
  public static BlessingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static BlessingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. Passing true would make inflate return the parent rather than
    // the layout root, and bind's cast to ConstraintLayout would get the wrong view.
    View root = inflater.inflate(R.layout.fragment_blessing_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, and the binding is the same whether or not the root
    // was attached.
    return bind(root);
  }

  /**
   * Casts rootView to ConstraintLayout, so any other root type throws ClassCastException;
   * findChildViewById searches the views below the root for each id.
   */
  @NonNull
  public static BlessingResultBinding bind(@NonNull View rootView) {
    // Arguments must follow the constructor's parameter order. Since most share a type, swapping
    // two ids still compiles and binds the wrong views.
    return new BlessingResultBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.backBtn), ViewBindings.findChildViewById(rootView, R.id.edit), ViewBindings.findChildViewById(rootView, R.id.blessingText), ViewBindings.findChildViewById(rootView, R.id.randomBtn), ViewBindings.findChildViewById(rootView, R.id.goodLuck1), ViewBindings.findChildViewById(rootView, R.id.goodLuck2), ViewBindings.findChildViewById(rootView, R.id.goodLuck3), ViewBindings.findChildViewById(rootView, R.id.goodLuck4), ViewBindings.findChildViewById(rootView, R.id.goodLuck5), ViewBindings.findChildViewById(rootView, R.id.lucky_number_first_text_view), ViewBindings.findChildViewById(rootView, R.id.lucky_number_second_text_view), ViewBindings.findChildViewById(rootView, R.id.lucky_number_third_text_view), ViewBindings.findChildViewById(rootView, R.id.lucky_number_fourth_text_view), ViewBindings.findChildViewById(rootView, R.id.lucky_number_fifth_text_view), ViewBindings.findChildViewById(rootView, R.id.lucky_number_sixth_text_view), ViewBindings.findChildViewById(rootView, R.id.first_population_statistics_text_view), ViewBindings.findChildViewById(rootView, R.id.second_population_statistics_text_view), ViewBindings.findChildViewById(rootView, R.id.third_population_statistics_text_view), ViewBindings.findChildViewById(rootView, R.id.fourth_population_statistics_text_view), ViewBindings.findChildViewById(rootView, R.id.fifth_population_statistics_text_view), ViewBindings.findChildViewById(rootView, R.id.sixth_population_statistics_text_view));
  }
}
