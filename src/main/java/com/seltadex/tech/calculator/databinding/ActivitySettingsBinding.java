/*
 * Holds typed references to the views of the settings layout so callers can reach them without
 * their own id lookups. A caller gets an instance either by inflating the layout through one of
 * the two inflate overloads or by passing an already inflated root to bind. Both paths end in
 * bind, which looks up every required id among the root's descendants and hands the results to the
 * private constructor. The instance keeps each view in a final field and exposes the top view
 * through getRoot. If any required id is absent, bind throws rather than returning a partly filled
 * object, so a binding that exists always has all of its fields set.
 */
package com.seltadex.tech.calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltadex.tech.calculator.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Implements ViewBinding, whose single method getRoot returns the top view. Because the
 * constructor is private and is called only from bind after every null check, the non-null
 * annotations on the fields hold for every instance.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * This is the top view passed to bind and cast to CoordinatorLayout there. It stays private, and
   * callers reach it through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The fields come in groups sharing a prefix: a TextView, a ConstraintLayout whose name ends in
   * Card, often an ImageView ending in Icon, and a TextView ending in Subtitle. The disableAds and
   * smartCalculation groups also have a SwitchMaterial. Each field's type must match the class of
   * the view with that id in the layout.
   */
  @NonNull
  public final TextView about;

  @NonNull
  public final ConstraintLayout aboutCard;

  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final TextView aboutSubtitle;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView bug;

  @NonNull
  public final ConstraintLayout bugCard;

  @NonNull
  public final ImageView bugIcon;

  @NonNull
  public final TextView bugSubtitle;

  @NonNull
  public final TextView color;

  @NonNull
  public final ConstraintLayout colorCard;

  @NonNull
  public final ImageView colorIcon;

  @NonNull
  public final TextView colorSubtitle;

  @NonNull
  public final TextView contact;

  @NonNull
  public final ConstraintLayout contactCard;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final TextView contactSubtitle;

  @NonNull
  public final TextView deleteHistory;

  @NonNull
  public final ConstraintLayout deleteHistoryCard;

  @NonNull
  public final TextView deleteHistorySubtitle;

  @NonNull
  public final TextView disableAds;

  @NonNull
  public final ConstraintLayout disableAdsCard;

  @NonNull
  public final TextView disableAdsSubtitle;

  @NonNull
  public final SwitchMaterial disableAdsSwitch;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ConstraintLayout followCard;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final TextView followSubtitle;

  @NonNull
  public final LinearLayout hiddenSettings;

  @NonNull
  public final TextView numberSeparator;

  @NonNull
  public final ConstraintLayout numberSeparatorCard;

  @NonNull
  public final TextView numberSeparatorSubtitle;

  @NonNull
  public final TextView precision;

  @NonNull
  public final ConstraintLayout precisionCard;

  @NonNull
  public final TextView precisionSubtitle;

  @NonNull
  public final NestedScrollView profileView;

  @NonNull
  public final TextView rate;

  @NonNull
  public final ConstraintLayout rateCard;

  @NonNull
  public final ImageView rateIcon;

  @NonNull
  public final TextView rateSubtitle;

  @NonNull
  public final TextView share;

  @NonNull
  public final ConstraintLayout shareCard;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareSubtitle;

  @NonNull
  public final TextView smartCalculation;

  @NonNull
  public final ConstraintLayout smartCalculationCard;

  @NonNull
  public final TextView smartCalculationSubtitle;

  @NonNull
  public final SwitchMaterial smartCalculationSwitch;

  @NonNull
  public final TextView theme;

  @NonNull
  public final ConstraintLayout themeCard;

  @NonNull
  public final ImageView themeIcon;

  @NonNull
  public final TextView themeSubtitle;

  /**
   * This is the last field in name order and the last lookup in bind. It is reported missing only
   * when every earlier lookup succeeded.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only stores its arguments and does no checking of its own, so it relies on bind having
   * rejected null views first. The parameter order must match the argument order at the call in
   * bind exactly. Many neighbouring parameters share a type, so a swapped pair of TextViews would
   * compile without error and bind the wrong views.
   */
  private ActivitySettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView about,
      @NonNull ConstraintLayout aboutCard, @NonNull ImageView aboutIcon,
      @NonNull TextView aboutSubtitle, @NonNull FrameLayout adViewContainer,
      @NonNull AppBarLayout appBar, @NonNull TextView bug, @NonNull ConstraintLayout bugCard,
      @NonNull ImageView bugIcon, @NonNull TextView bugSubtitle, @NonNull TextView color,
      @NonNull ConstraintLayout colorCard, @NonNull ImageView colorIcon,
      @NonNull TextView colorSubtitle, @NonNull TextView contact,
      @NonNull ConstraintLayout contactCard, @NonNull ImageView contactIcon,
      @NonNull TextView contactSubtitle, @NonNull TextView deleteHistory,
      @NonNull ConstraintLayout deleteHistoryCard, @NonNull TextView deleteHistorySubtitle,
      @NonNull TextView disableAds, @NonNull ConstraintLayout disableAdsCard,
      @NonNull TextView disableAdsSubtitle, @NonNull SwitchMaterial disableAdsSwitch,
      @NonNull TextView follow, @NonNull ConstraintLayout followCard, @NonNull ImageView followIcon,
      @NonNull TextView followSubtitle, @NonNull LinearLayout hiddenSettings,
      @NonNull TextView numberSeparator, @NonNull ConstraintLayout numberSeparatorCard,
      @NonNull TextView numberSeparatorSubtitle, @NonNull TextView precision,
      @NonNull ConstraintLayout precisionCard, @NonNull TextView precisionSubtitle,
      @NonNull NestedScrollView profileView, @NonNull TextView rate,
      @NonNull ConstraintLayout rateCard, @NonNull ImageView rateIcon,
      @NonNull TextView rateSubtitle, @NonNull TextView share,
      @NonNull ConstraintLayout shareCard, @NonNull ImageView shareIcon,
      @NonNull TextView shareSubtitle, @NonNull TextView smartCalculation,
      @NonNull ConstraintLayout smartCalculationCard,
      @NonNull TextView smartCalculationSubtitle,
      @NonNull SwitchMaterial smartCalculationSwitch, @NonNull TextView theme,
      @NonNull ConstraintLayout themeCard, @NonNull ImageView themeIcon,
      @NonNull TextView themeSubtitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.about = about;
    this.aboutCard = aboutCard;
    this.aboutIcon = aboutIcon;
    this.aboutSubtitle = aboutSubtitle;
    this.adViewContainer = adViewContainer;
    this.appBar = appBar;
    this.bug = bug;
    this.bugCard = bugCard;
    this.bugIcon = bugIcon;
    this.bugSubtitle = bugSubtitle;
    this.color = color;
    this.colorCard = colorCard;
    this.colorIcon = colorIcon;
    this.colorSubtitle = colorSubtitle;
    this.contact = contact;
    this.contactCard = contactCard;
    this.contactIcon = contactIcon;
    this.contactSubtitle = contactSubtitle;
    this.deleteHistory = deleteHistory;
    this.deleteHistoryCard = deleteHistoryCard;
    this.deleteHistorySubtitle = deleteHistorySubtitle;
    this.disableAds = disableAds;
    this.disableAdsCard = disableAdsCard;
    this.disableAdsSubtitle = disableAdsSubtitle;
    this.disableAdsSwitch = disableAdsSwitch;
    this.follow = follow;
    this.followCard = followCard;
    this.followIcon = followIcon;
    this.followSubtitle = followSubtitle;
    this.hiddenSettings = hiddenSettings;
    this.numberSeparator = numberSeparator;
    this.numberSeparatorCard = numberSeparatorCard;
    this.numberSeparatorSubtitle = numberSeparatorSubtitle;
    this.precision = precision;
    this.precisionCard = precisionCard;
    this.precisionSubtitle = precisionSubtitle;
    this.profileView = profileView;
    this.rate = rate;
    this.rateCard = rateCard;
    this.rateIcon = rateIcon;
    this.rateSubtitle = rateSubtitle;
    this.share = share;
    this.shareCard = shareCard;
    this.shareIcon = shareIcon;
    this.shareSubtitle = shareSubtitle;
    this.smartCalculation = smartCalculation;
    this.smartCalculationCard = smartCalculationCard;
    this.smartCalculationSubtitle = smartCalculationSubtitle;
    this.smartCalculationSwitch = smartCalculationSwitch;
    this.theme = theme;
    this.themeCard = themeCard;
    this.themeIcon = themeIcon;
    this.themeSubtitle = themeSubtitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root object that was passed to bind. That is the inflated layout's top view,
   * or the view the caller supplied.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params by
   * any container. The new view is left unattached for the caller to place.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the attach step
   * calls addView on it directly.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching was requested. With true, LayoutInflater
    // returns the parent instead of the new layout root, and bind would then search and cast the
    // wrong view. The parent, when given, still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same placement as letting the inflater attach, but
      // root keeps pointing at the layout's own top view.
      parent.addView(root);
    }
    // Both overloads funnel into bind. A missing view in a freshly inflated layout therefore
    // surfaces as the same exception as a missing view in a root the caller supplied.
    return bind(root);
  }

  /**
   * The argument must be the top view of the settings layout, not an inner view. The final cast
   * requires a CoordinatorLayout and throws ClassCastException otherwise, even after every id was
   * found.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block gives one exit for all failures. A successful pass returns from inside
    // the block, so reaching the statements after it means some break fired and id holds the id
    // that failed.
    missingId: {
      id = R.id.about;
      // Returns null when no view with this id exists among the root's descendants. The generic
      // result is cast to the declared type at this assignment. A view with the right id but a
      // different class therefore throws ClassCastException here and never reaches the null check.
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.aboutCard;
      ConstraintLayout aboutCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutCard == null) {
        break missingId;
      }

      id = R.id.aboutIcon;
      ImageView aboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcon == null) {
        break missingId;
      }

      id = R.id.aboutSubtitle;
      TextView aboutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutSubtitle == null) {
        break missingId;
      }

      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bug;
      TextView bug = ViewBindings.findChildViewById(rootView, id);
      if (bug == null) {
        break missingId;
      }

      id = R.id.bugCard;
      ConstraintLayout bugCard = ViewBindings.findChildViewById(rootView, id);
      if (bugCard == null) {
        break missingId;
      }

      id = R.id.bugIcon;
      ImageView bugIcon = ViewBindings.findChildViewById(rootView, id);
      if (bugIcon == null) {
        break missingId;
      }

      id = R.id.bugSubtitle;
      TextView bugSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bugSubtitle == null) {
        break missingId;
      }

      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.colorCard;
      ConstraintLayout colorCard = ViewBindings.findChildViewById(rootView, id);
      if (colorCard == null) {
        break missingId;
      }

      id = R.id.colorIcon;
      ImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.colorSubtitle;
      TextView colorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (colorSubtitle == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contactCard;
      ConstraintLayout contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.contactIcon;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contactSubtitle;
      TextView contactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactSubtitle == null) {
        break missingId;
      }

      id = R.id.deleteHistory;
      TextView deleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistory == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the field names, and that order decides which id is
      // reported. If deleteHistoryCard and themeIcon were both absent, the message would name
      // deleteHistoryCard, because the break fires before themeIcon is ever looked up.
      id = R.id.deleteHistoryCard;
      ConstraintLayout deleteHistoryCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryCard == null) {
        break missingId;
      }

      id = R.id.deleteHistorySubtitle;
      TextView deleteHistorySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistorySubtitle == null) {
        break missingId;
      }

      id = R.id.disableAds;
      TextView disableAds = ViewBindings.findChildViewById(rootView, id);
      if (disableAds == null) {
        break missingId;
      }

      id = R.id.disableAdsCard;
      ConstraintLayout disableAdsCard = ViewBindings.findChildViewById(rootView, id);
      if (disableAdsCard == null) {
        break missingId;
      }

      id = R.id.disableAdsSubtitle;
      TextView disableAdsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (disableAdsSubtitle == null) {
        break missingId;
      }

      // This view is declared as SwitchMaterial. A layout that used a plain SwitchCompat under
      // this id would fail at this assignment with ClassCastException rather than at the null
      // check.
      id = R.id.disableAdsSwitch;
      SwitchMaterial disableAdsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disableAdsSwitch == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followCard;
      ConstraintLayout followCard = ViewBindings.findChildViewById(rootView, id);
      if (followCard == null) {
        break missingId;
      }

      id = R.id.followIcon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.followSubtitle;
      TextView followSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (followSubtitle == null) {
        break missingId;
      }

      // This view is required like all the others. A layout without this id makes bind throw
      // instead of leaving the field null.
      id = R.id.hiddenSettings;
      LinearLayout hiddenSettings = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSettings == null) {
        break missingId;
      }

      id = R.id.numberSeparator;
      TextView numberSeparator = ViewBindings.findChildViewById(rootView, id);
      if (numberSeparator == null) {
        break missingId;
      }

      id = R.id.numberSeparatorCard;
      ConstraintLayout numberSeparatorCard = ViewBindings.findChildViewById(rootView, id);
      if (numberSeparatorCard == null) {
        break missingId;
      }

      id = R.id.numberSeparatorSubtitle;
      TextView numberSeparatorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (numberSeparatorSubtitle == null) {
        break missingId;
      }

      id = R.id.precision;
      TextView precision = ViewBindings.findChildViewById(rootView, id);
      if (precision == null) {
        break missingId;
      }

      id = R.id.precisionCard;
      ConstraintLayout precisionCard = ViewBindings.findChildViewById(rootView, id);
      if (precisionCard == null) {
        break missingId;
      }

      id = R.id.precisionSubtitle;
      TextView precisionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (precisionSubtitle == null) {
        break missingId;
      }

      // Every lookup starts again from the root. Whether a view sits inside this scroll view or
      // elsewhere in the hierarchy therefore has no effect on whether it is found.
      id = R.id.profileView;
      NestedScrollView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rateCard;
      ConstraintLayout rateCard = ViewBindings.findChildViewById(rootView, id);
      if (rateCard == null) {
        break missingId;
      }

      id = R.id.rateIcon;
      ImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.rateSubtitle;
      TextView rateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rateSubtitle == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareCard;
      ConstraintLayout shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.shareSubtitle;
      TextView shareSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shareSubtitle == null) {
        break missingId;
      }

      id = R.id.smartCalculation;
      TextView smartCalculation = ViewBindings.findChildViewById(rootView, id);
      if (smartCalculation == null) {
        break missingId;
      }

      id = R.id.smartCalculationCard;
      ConstraintLayout smartCalculationCard = ViewBindings.findChildViewById(rootView, id);
      if (smartCalculationCard == null) {
        break missingId;
      }

      id = R.id.smartCalculationSubtitle;
      TextView smartCalculationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (smartCalculationSubtitle == null) {
        break missingId;
      }

      id = R.id.smartCalculationSwitch;
      SwitchMaterial smartCalculationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smartCalculationSwitch == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.themeCard;
      ConstraintLayout themeCard = ViewBindings.findChildViewById(rootView, id);
      if (themeCard == null) {
        break missingId;
      }

      id = R.id.themeIcon;
      ImageView themeIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.themeSubtitle;
      TextView themeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (themeSubtitle == null) {
        break missingId;
      }

      // This is the last of the fifty-four lookups. Once it passes, every constructor argument
      // except the root is known to be non-null.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have succeeded. The arguments follow the
      // constructor's parameter order one for one, so adding a view means adding a field, a
      // parameter, an assignment, a lookup and an argument in matching positions.
      return new ActivitySettingsBinding((CoordinatorLayout) rootView, about, aboutCard, aboutIcon,
          aboutSubtitle, adViewContainer, appBar, bug, bugCard, bugIcon, bugSubtitle, color,
          colorCard, colorIcon, colorSubtitle, contact, contactCard, contactIcon, contactSubtitle,
          deleteHistory, deleteHistoryCard, deleteHistorySubtitle, disableAds, disableAdsCard,
          disableAdsSubtitle, disableAdsSwitch, follow, followCard, followIcon, followSubtitle,
          hiddenSettings, numberSeparator, numberSeparatorCard, numberSeparatorSubtitle, precision,
          precisionCard, precisionSubtitle, profileView, rate, rateCard, rateIcon, rateSubtitle,
          share, shareCard, shareIcon, shareSubtitle, smartCalculation, smartCalculationCard,
          smartCalculationSubtitle, smartCalculationSwitch, theme, themeCard, themeIcon,
          themeSubtitle, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its
    // package:type/entry name, for example a name ending in :id/about when the about lookup
    // failed. This lets the message name the view rather than show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whichever view is missing. Only the message text,
    // the fixed prefix followed by the resource name, tells one missing view from another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
