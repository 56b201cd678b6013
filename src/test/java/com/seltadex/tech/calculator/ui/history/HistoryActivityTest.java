/*
 * Drives the main screen's keys, then opens History from the menu and reads its list: each entry
 * is the expression, a line break, and "= " with the result, and an empty table shows the empty
 * view instead.
 */
package com.seltadex.tech.calculator.ui.history;

import static com.seltadex.tech.calculator.Screens.launch;
import static com.seltadex.tech.calculator.Screens.open;
import static com.seltadex.tech.calculator.Screens.press;
import static com.seltadex.tech.calculator.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import com.seltadex.tech.calculator.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
  @Test
  public void listsSavedCalculationsNewestFirst() {
    Activity main = launch();
    press(main, R.id.one, R.id.plus, R.id.two, R.id.equal);
    // Pressing × right after = carries on from the kept expression, giving 1+2×3, which is 7 by
    // precedence.
    press(main, R.id.multiply, R.id.three, R.id.equal);
    Activity history = open(main, R.id.history);
    ListView list = history.findViewById(R.id.list);
    // History is loaded through Room off the main thread, so the list fills only after waitFor's
    // idle loops.
    waitFor(() -> list.getCount() == 2);
    assertEquals("1+2×3\n= 7", list.getItemAtPosition(0));
    assertEquals("1+2\n= 3", list.getItemAtPosition(1));
    assertEquals(View.GONE, history.findViewById(R.id.empty).getVisibility());
  }

  @Test
  public void anEmptyTableShowsTheEmptyText() {
    Activity history = open(launch(), R.id.history);
    ListView list = history.findViewById(R.id.list);
    assertEquals(0, list.getCount());
    assertEquals(View.VISIBLE, history.findViewById(R.id.empty).getVisibility());
  }
}
