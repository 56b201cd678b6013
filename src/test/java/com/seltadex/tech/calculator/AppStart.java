package com.seltadex.tech.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: runs the app in Robolectric as Android would (the application and the
 * launcher activity from the manifest), makes a few calculations with the keys, opens History and
 * Settings from the menu, and saves a screenshot of each screen under target/.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {
  @Test
  public void start() throws IOException, InterruptedException {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity main = Robolectric.buildActivity(activityClass(launch), launch).setup().visible().get();
    press(main, R.id.one, R.id.two, R.id.plus, R.id.three, R.id.equal);
    press(main, R.id.seven, R.id.multiply, R.id.openBracket, R.id.two, R.id.plus, R.id.four,
        R.id.closeBracket, R.id.divide, R.id.three, R.id.equal);
    press(main, R.id.arrowFrame, R.id.multiply, R.id.squareRoot, R.id.two, R.id.closeBracket);
    shot(main, "main");
    shot(open(main, R.id.history), "history");
    shot(open(main, R.id.settings), "settings");
  }

  private static void press(Activity activity, int... keys) {
    for (int key : keys) {
      activity.findViewById(key).performClick();
    }
    ShadowLooper.idleMainLooper();
  }

  /** Picks a menu item and starts the screen that it asks for. */
  private static Activity open(Activity from, int menuItem) throws InterruptedException {
    shadowOf(from).clickMenuItem(menuItem);
    Intent next = shadowOf(from).getNextStartedActivity();
    Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().visible().get();
    for (int i = 0; i < 50; i++) { // Room's LiveData queries run on a background thread
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return activity;
  }

  private static Class<? extends Activity> activityClass(Intent intent) {
    try {
      return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void shot(Activity activity, String name) throws IOException {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/" + name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + file.getAbsolutePath());
  }
}
