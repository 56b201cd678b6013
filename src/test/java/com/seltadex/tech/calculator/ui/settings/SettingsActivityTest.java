/*
 * Opens Settings from the launched main screen's menu and checks each card against the stored
 * AppPreference, what the screen shows, and the intents it starts. Both activities stay alive, so
 * History can be opened from the main screen while Settings deletes it. choose and started press a
 * card, then read the dialog it opened or the next intent it asked to start.
 */
package com.seltadex.tech.calculator.ui.settings;

import static com.seltadex.tech.calculator.Screens.launch;
import static com.seltadex.tech.calculator.Screens.open;
import static com.seltadex.tech.calculator.Screens.press;
import static com.seltadex.tech.calculator.Screens.text;
import static com.seltadex.tech.calculator.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.slider.Slider;
import com.seltadex.tech.calculator.R;
import com.seltadex.tech.calculator.ui.MainApplication;
import com.seltadex.tech.calculator.util.AppPreference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
  private Activity main;
  private Activity settings;
  private AppPreference preference;

  @Before
  public void openSettings() {
    main = launch();
    settings = open(main, R.id.settings);
    preference = ((MainApplication) main.getApplication()).appPreference;
  }

  /** Taps a card that opens a list of choices and picks one. */
  private void choose(int card, int item) {
    press(settings, card);
    ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    // The list is clicked at the item's position, passing the same number as its id, and the
    // looper is idled so work posted by the click runs before the asserts.
    choices.performItemClick(null, item, item);
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  private Intent started(int card) {
    press(settings, card);
    return shadowOf(settings).getNextStartedActivity();
  }

  @Test
  public void themeIsStoredShownAndAppliedAtOnce() {
    // The default theme index 2 reads "Follow system". Picking index 1 stores it, shows "Dark" and
    // sets the app-wide default night mode to MODE_NIGHT_YES at once.
    assertEquals("Follow system", text(settings, R.id.themeSubtitle));
    choose(R.id.themeCard, 1);
    assertEquals("Dark", text(settings, R.id.themeSubtitle));
    assertEquals(1, preference.getTheme());
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
  }

  @Test
  public void colourIsTheAccentOfScreensCreatedAfterIt() {
    choose(R.id.colorCard, 1);
    assertEquals(1, preference.getColor());
    TypedValue primary = new TypedValue();
    // The colour shows in activities created after the choice, so a freshly launched main screen
    // must resolve colorPrimary to blue.
    launch().getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
    assertEquals(settings.getColor(R.color.blue), primary.data);
  }

  @Test
  public void precisionDialogSliderSetsTheDecimals() {
    assertEquals("6 decimal places", text(settings, R.id.precisionSubtitle));
    press(settings, R.id.precisionCard);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((Slider) dialog.findViewById(R.id.precisionSlider)).setValue(2);
    // Setting the slider to 2 and pressing the positive button commits it, replacing the default 6
    // in both the preference and the subtitle.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(2, preference.getPrecision());
    assertEquals("2 decimal places", text(settings, R.id.precisionSubtitle));
  }

  @Test
  public void numberSeparatorIsStoredAndShown() {
    // Index 1 is the comma separator, shown with its sample.
    choose(R.id.numberSeparatorCard, 1);
    assertEquals(1, preference.getNumberSeparator());
    assertEquals("Comma (1,234,567.89)", text(settings, R.id.numberSeparatorSubtitle));
  }

  @Test
  public void smartCalculationSwitchTurnsTheSettingOff() {
    // A tap on the card flips the switch just as a tap on the switch does, taking the default true
    // to false and back again.
    press(settings, R.id.smartCalculationCard);
    assertFalse(preference.getSmartCalculation());
    press(settings, R.id.smartCalculationSwitch);
    assertTrue(preference.getSmartCalculation());
  }

  @Test
  public void deleteHistoryEmptiesTheTableAndSaysSo() {
    // One calculation saves one row. The history list, opened from main, then drops to zero
    // without being reopened once the delete has run.
    press(main, R.id.one, R.id.plus, R.id.one, R.id.equal);
    ListView history = open(main, R.id.history).findViewById(R.id.list);
    waitFor(() -> history.getCount() == 1);
    press(settings, R.id.deleteHistoryCard);
    assertEquals("History deleted", ShadowToast.getTextOfLatestToast());
    waitFor(() -> history.getCount() == 0);
    assertEquals(0, history.getCount());
  }

  @Test
  public void aboutTapsShowTheHiddenSwitchThatHidesTheAdSlot() {
    View hidden = settings.findViewById(R.id.hiddenSettings);
    View adSlot = settings.findViewById(R.id.adViewContainer);
    assertEquals(View.VISIBLE, adSlot.getVisibility());
    // Four taps on About leave the hidden section gone and the fifth shows it. Turning off ads
    // hides the ad container, and flipping the switch back shows it again.
    press(settings, R.id.aboutCard, R.id.aboutCard, R.id.aboutCard, R.id.aboutCard);
    assertEquals(View.GONE, hidden.getVisibility());
    press(settings, R.id.aboutCard);
    assertEquals(View.VISIBLE, hidden.getVisibility());
    press(settings, R.id.disableAdsCard);
    assertTrue(preference.getDisableAds());
    assertEquals(View.GONE, adSlot.getVisibility());
    press(settings, R.id.disableAdsSwitch);
    assertEquals(View.VISIBLE, adSlot.getVisibility());
  }

  @Test
  public void shareRateContactBugAndFollowStartTheirIntents() {
    String store = "https://play.google.com/store/apps/details?id=com.seltadex.tech.calculator";
    // Share wraps a send intent in a chooser whose text ends with the same store address that rate
    // opens. Contact and bug report both write to one mail address, and only the bug report
    // asserts a subject.
    Intent share = started(R.id.shareCard);
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
    Intent rate = started(R.id.rateCard);
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    assertEquals(store, rate.getDataString());
    Intent contact = started(R.id.contactCard);
    assertEquals(Intent.ACTION_SENDTO, contact.getAction());
    assertEquals("mailto:support@seltadex.tech", contact.getDataString());
    Intent bug = started(R.id.bugCard);
    assertEquals("mailto:support@seltadex.tech", bug.getDataString());
    assertEquals("Bug report", bug.getStringExtra(Intent.EXTRA_SUBJECT));
    Intent follow = started(R.id.followCard);
    assertEquals(Intent.ACTION_VIEW, follow.getAction());
    assertEquals("https://seltadex.tech", follow.getDataString());
  }

  @Test
  public void aboutShowsTheVersionAndTheBackArrowClosesTheScreen() {
    assertEquals("Version 1.0", text(settings, R.id.aboutSubtitle));
    Toolbar toolbar = settings.findViewById(R.id.toolbar);
    // The toolbar's navigation button is its ImageButton child; clicking it finishes the screen.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
    assertTrue(settings.isFinishing());
  }
}
