package com.seltadex.tech.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app's screens in Robolectric as a user would: launcher, keys, menu. */
public final class Screens {
  private Screens() {
  }

  /** Starts the launcher activity that the manifest names. */
  public static Activity launch() {
    return start(RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
  }

  public static Activity start(Intent intent) {
    try {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      // The activity is created, resumed and made visible, so its views are laid out before any
      // clicks.
      return Robolectric.buildActivity(type, intent).setup().visible().get();
    } catch (ClassNotFoundException e) {
      // An intent naming a class that is not on the test classpath is a setup error.
      throw new IllegalStateException(e);
    }
  }

  /** Picks an item of the activity's menu and starts the screen that it asks for. */
  public static Activity open(Activity from, int menuItem) {
    shadowOf(from).clickMenuItem(menuItem);
    // If the menu item started nothing, this is null and start throws NullPointerException.
    return start(shadowOf(from).getNextStartedActivity());
  }

  public static void press(Activity activity, int... views) {
    for (int view : views) {
      // Throws NullPointerException if the id is not in this activity's layout.
      activity.findViewById(view).performClick();
    }
    // Runs work posted by the clicks, such as result updates, before callers read the views.
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static String text(Activity activity, int view) {
    return ((TextView) activity.findViewById(view)).getText().toString();
  }

  /** Room's LiveData queries run on a background thread: idles the main looper until done. */
  public static void waitFor(BooleanSupplier condition) {
    // At most 300 rounds of 10 ms, about 3 s; on timeout it returns quietly, so the caller's
    // assert reports the failure.
    for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
