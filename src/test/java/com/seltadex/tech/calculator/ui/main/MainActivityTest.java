/*
 * Tests the calculator screen started the way the launcher would start it. Each test presses keys
 * through Screens and reads the expression and result text views. calculate clears the expression
 * first, since = keeps it. Settings are changed through the application's AppPreference, the same
 * instance the activity holds, so a change shows on the next key press without a restart.
 */
package com.seltadex.tech.calculator.ui.main;

import static com.seltadex.tech.calculator.Screens.launch;
import static com.seltadex.tech.calculator.Screens.open;
import static com.seltadex.tech.calculator.Screens.press;
import static com.seltadex.tech.calculator.Screens.text;
import static com.seltadex.tech.calculator.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.seltadex.tech.calculator.R;
import com.seltadex.tech.calculator.ui.MainApplication;
import com.seltadex.tech.calculator.ui.history.HistoryActivity;
import com.seltadex.tech.calculator.ui.settings.SettingsActivity;
import com.seltadex.tech.calculator.util.AppPreference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private Activity main;
  private AppPreference preference;

  @Before
  public void launchApp() {
    main = launch();
    preference = ((MainApplication) main.getApplication()).appPreference;
  }

  private void clear() {
    // Delete removes one whole entry per press, so this loops until the expression view is empty.
    while (!text(main, R.id.expression).isEmpty()) {
      press(main, R.id.delete);
    }
  }

  /** Clears, types the keys, presses = and reads the result. */
  private String calculate(int... keys) {
    clear();
    press(main, keys);
    press(main, R.id.equal);
    return text(main, R.id.result);
  }

  @Test
  public void startsFromTheManifestWithThePadsBound() {
    assertTrue(main instanceof MainActivity);
    assertSame(preference, ((MainActivity) main).appPreference);
    ViewGroup content = main.findViewById(android.R.id.content);
    // The content's first child holds exactly three pads: the display, whose child is the
    // expression; the scientific pad, two levels above sin; and the basic pad, two levels above =.
    ViewGroup pads = (ViewGroup) content.getChildAt(0);
    assertEquals(3, pads.getChildCount());
    assertSame(pads.getChildAt(0), main.findViewById(R.id.expression).getParent());
    assertSame(pads.getChildAt(1), main.findViewById(R.id.sin).getParent().getParent());
    assertSame(pads.getChildAt(2), main.findViewById(R.id.equal).getParent().getParent());
  }

  @Test
  public void keysBuildTheExpressionAndDeleteRemovesTheLastEntry() {
    // Keys append their symbols, with × and ÷ for multiply and divide, and sin appends its opening
    // bracket too.
    press(main, R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
        R.id.seven, R.id.eight, R.id.nine, R.id.decimal, R.id.plus, R.id.openBracket, R.id.one,
        R.id.minus, R.id.two, R.id.closeBracket, R.id.multiply, R.id.three, R.id.divide, R.id.four,
        R.id.percent, R.id.sin);
    assertEquals("0123456789.+(1-2)×3÷4%sin(", text(main, R.id.expression));
    // One delete removes the whole "sin(", and the next two remove "%" and then "4".
    press(main, R.id.delete);
    assertEquals("0123456789.+(1-2)×3÷4%", text(main, R.id.expression));
    press(main, R.id.delete, R.id.delete);
    assertEquals("0123456789.+(1-2)×3÷", text(main, R.id.expression));
  }

  @Test
  public void equalShowsTheValueAndSavesItToHistory() {
    // Precedence gives 2+3×4 = 2+12 = 14, and the expression stays on show after =.
    assertEquals("14", calculate(R.id.two, R.id.plus, R.id.three, R.id.multiply, R.id.four));
    assertEquals("2+3×4", text(main, R.id.expression));
    ListView list = open(main, R.id.history).findViewById(R.id.list);
    // The entry is saved and read back through Room off the main thread, so the list is polled
    // until it fills.
    waitFor(() -> list.getCount() == 1);
    assertEquals("2+3×4\n= 14", list.getItemAtPosition(0));
  }

  @Test
  public void scientificKeysGiveTheirValues() {
    // Angles are in radians, and results are rounded to the default six decimals: asin(1) = π/2
    // shows as 1.570796, and a number before π multiplies it, so 2π gives 6.283185.
    assertEquals("1", calculate(R.id.sin, R.id.pi, R.id.divide, R.id.two, R.id.closeBracket));
    assertEquals("-1", calculate(R.id.cos, R.id.pi, R.id.closeBracket));
    assertEquals("1", calculate(R.id.tan, R.id.pi, R.id.divide, R.id.four, R.id.closeBracket));
    assertEquals("1.570796", calculate(R.id.asin, R.id.one, R.id.closeBracket));
    assertEquals("1.047198", calculate(R.id.acos, R.id.zero, R.id.decimal, R.id.five,
        R.id.closeBracket));
    assertEquals("0.785398", calculate(R.id.atan, R.id.one, R.id.closeBracket));
    assertEquals("3", calculate(R.id.log, R.id.one, R.id.zero, R.id.zero, R.id.zero, R.id.closeBracket));
    assertEquals("2.302585", calculate(R.id.naturalLog, R.id.one, R.id.zero, R.id.closeBracket));
    assertEquals("4", calculate(R.id.squareRoot, R.id.one, R.id.six, R.id.closeBracket));
    assertEquals("3", calculate(R.id.cubeRoot, R.id.two, R.id.seven, R.id.closeBracket));
    assertEquals("2.718282", calculate(R.id.exponential, R.id.one, R.id.closeBracket));
    assertEquals("120", calculate(R.id.five, R.id.factorial));
    assertEquals("6.283185", calculate(R.id.two, R.id.pi));
    assertEquals("1024", calculate(R.id.two, R.id.power, R.id.one, R.id.zero));
  }

  @Test
  public void operatorsKeepPrecedenceBracketsPercentAndFactorialRules() {
    assertEquals("20", calculate(R.id.openBracket, R.id.two, R.id.plus, R.id.three,
        R.id.closeBracket, R.id.multiply, R.id.four));
    assertEquals("-1", calculate(R.id.one, R.id.minus, R.id.six, R.id.divide, R.id.three));
    // Power groups from the right: 2^(3^2) = 2^9 = 512, where left grouping would give 64.
    assertEquals("512", calculate(R.id.two, R.id.power, R.id.three, R.id.power, R.id.two));
    // Percent divides by 100, so 50% is 0.5 and 200×10% is 200×0.1 = 20.
    assertEquals("0.5", calculate(R.id.five, R.id.zero, R.id.percent));
    assertEquals("20", calculate(R.id.two, R.id.zero, R.id.zero, R.id.multiply, R.id.one,
        R.id.zero, R.id.percent));
    // Factorial binds tighter than a leading minus, so -3! is -(3!) = -6. (-3)! is an error, and
    // so are the non-integer 2.5! and 200!, while 0! is 1.
    assertEquals("-6", calculate(R.id.minus, R.id.three, R.id.factorial));
    assertEquals("1", calculate(R.id.zero, R.id.factorial));
    String error = main.getString(R.string.error);
    assertEquals(error, calculate(R.id.openBracket, R.id.minus, R.id.three, R.id.closeBracket,
        R.id.factorial));
    assertEquals(error, calculate(R.id.two, R.id.decimal, R.id.five, R.id.factorial));
    assertEquals(error, calculate(R.id.two, R.id.zero, R.id.zero, R.id.factorial));
  }

  @Test
  public void memoryKeysStoreAddSubtractAndRestore() {
    // Each memory key acts on the current expression's value: store 5, add 3 for 8, subtract 2 for
    // 6, and restore then writes 6 into the expression.
    press(main, R.id.five, R.id.memoryStore);
    clear();
    press(main, R.id.three, R.id.memoryAdd);
    clear();
    press(main, R.id.two, R.id.memorySub);
    clear();
    press(main, R.id.memoryRestore);
    assertEquals("6", text(main, R.id.expression));
    clear();
    // Subtracting 10 leaves -4, which restore inserts in brackets after ×, and the result shows -8
    // at once without =.
    press(main, R.id.one, R.id.zero, R.id.memorySub);
    clear();
    press(main, R.id.two, R.id.multiply, R.id.memoryRestore);
    assertEquals("2×(-4)", text(main, R.id.expression));
    assertEquals("-8", text(main, R.id.result));
  }

  @Test
  public void arrowExpandsAndCollapsesTheScientificRows() {
    ViewGroup pad = (ViewGroup) main.findViewById(R.id.arrowFrame).getParent().getParent();
    // These four rows start hidden, and each press of the arrow toggles all of them together.
    int[] rows = {R.id.secondRow, R.id.thirdRow, R.id.fourthRow, R.id.fifthRow};
    for (int row : rows) {
      assertEquals(View.GONE, pad.findViewById(row).getVisibility());
    }
    press(main, R.id.arrowFrame);
    for (int row : rows) {
      assertEquals(View.VISIBLE, pad.findViewById(row).getVisibility());
    }
    press(main, R.id.arrowFrame);
    for (int row : rows) {
      assertEquals(View.GONE, pad.findViewById(row).getVisibility());
    }
  }

  @Test
  public void smartCalculationFollowsTheExpressionOnlyWhileOn() {
    // With smart calculation on, the result follows each key; a trailing operator leaves it blank
    // rather than showing an error.
    press(main, R.id.two, R.id.plus, R.id.three);
    assertEquals("5", text(main, R.id.result));
    press(main, R.id.plus);
    assertEquals("", text(main, R.id.result));
    // Turning the setting off takes effect on the next key: 2+3+4 stays blank until = gives 9.
    preference.setSmartCalculation(false);
    press(main, R.id.four);
    assertEquals("", text(main, R.id.result));
    press(main, R.id.equal);
    assertEquals("9", text(main, R.id.result));
  }

  @Test
  public void resultsAreRoundedToThePrecisionAndGroupedWithTheSeparator() {
    preference.setPrecision(2);
    preference.setNumberSeparator(1);
    // With two decimals and comma groups, 1234567÷3 = 411522.333… shows as 411,522.33, and a minus
    // sign goes before the groups.
    assertEquals("411,522.33", calculate(R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
        R.id.six, R.id.seven, R.id.divide, R.id.three));
    assertEquals("-1,234,567", calculate(R.id.minus, R.id.one, R.id.two, R.id.three, R.id.four,
        R.id.five, R.id.six, R.id.seven));
    // A dropped third decimal of 5 rounds up, so 2.675 gives 2.68. -0.001 rounds to plain 0, with
    // no sign or trailing zeros, and 999 is too short to group.
    assertEquals("2.68", calculate(R.id.two, R.id.decimal, R.id.six, R.id.seven, R.id.five));
    assertEquals("0", calculate(R.id.minus, R.id.zero, R.id.decimal, R.id.zero, R.id.zero,
        R.id.one));
    assertEquals("999", calculate(R.id.nine, R.id.nine, R.id.nine));
    preference.setNumberSeparator(2);
    preference.setPrecision(0);
    // With no decimals and space groups, 1234567.5 rounds up to 1 234 568; index 0 then leaves the
    // digits ungrouped.
    assertEquals("1 234 568", calculate(R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
        R.id.six, R.id.seven, R.id.decimal, R.id.five));
    preference.setNumberSeparator(0);
    assertEquals("1234567", calculate(R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
        R.id.six, R.id.seven));
  }

  @Test
  public void wrongExpressionsShowAnErrorAndEmptyEqualChangesNothing() {
    String error = main.getString(R.string.error);
    // An unclosed or unmatched bracket, division by zero, a square root of a negative, and a lone
    // operator each show the error text.
    assertEquals(error, calculate(R.id.openBracket, R.id.two, R.id.plus, R.id.three));
    assertEquals(error, calculate(R.id.two, R.id.closeBracket));
    assertEquals(error, calculate(R.id.one, R.id.divide, R.id.zero));
    assertEquals(error, calculate(R.id.squareRoot, R.id.minus, R.id.one, R.id.closeBracket));
    assertEquals(error, calculate(R.id.plus));
    clear();
    assertEquals("", text(main, R.id.result));
    press(main, R.id.equal);
    assertEquals("", text(main, R.id.expression));
    assertEquals("", text(main, R.id.result));
    ListView list = open(main, R.id.history).findViewById(R.id.list);
    // The condition never holds, so this waits the full 300 rounds of 10 ms, about three seconds,
    // giving any late save time to land. None of the error results above, nor the empty =, is
    // expected in History.
    waitFor(() -> false);
    assertEquals(0, list.getCount());
  }

  @Test
  public void menuOpensSettingsAndHistory() {
    assertTrue(open(main, R.id.settings) instanceof SettingsActivity);
    assertTrue(open(main, R.id.history) instanceof HistoryActivity);
  }
}
