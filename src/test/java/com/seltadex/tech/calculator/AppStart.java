package com.seltadex.tech.calculator;

import static com.seltadex.tech.calculator.Screens.launch;
import static com.seltadex.tech.calculator.Screens.open;
import static com.seltadex.tech.calculator.Screens.press;
import static com.seltadex.tech.calculator.Screens.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
  public void start() throws IOException {
    Activity main = launch();
    // 12+3 gives 15 and saves the first history entry.
    press(main, R.id.one, R.id.two, R.id.plus, R.id.three, R.id.equal);
    // Four deletes remove the four entries of "12+3", so the next calculation starts from empty.
    press(main, R.id.delete, R.id.delete, R.id.delete, R.id.delete);
    press(main, R.id.seven, R.id.multiply, R.id.openBracket, R.id.two, R.id.plus, R.id.four,
        R.id.closeBracket, R.id.divide, R.id.three, R.id.equal);
    // Expands the scientific rows so that they appear in the main screenshot.
    press(main, R.id.arrowFrame, R.id.multiply, R.id.squareRoot, R.id.two, R.id.closeBracket);
    shot(main, "main");
    Activity history = open(main, R.id.history);
    // History loads asynchronously; the two entries are the two calculations finished with =.
    waitFor(() -> ((ListView) history.findViewById(R.id.list)).getCount() == 2);
    shot(history, "history");
    // Settings is opened from the main screen's menu, not from History.
    shot(open(main, R.id.settings), "settings");
  }

  private static void shot(Activity activity, String name) throws IOException {
    View root = activity.getWindow().getDecorView();
    // The view must already be laid out: a zero width or height makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The target folder must already exist, since FileOutputStream doesn't create folders.
    File file = new File("target/" + name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + file.getAbsolutePath());
  }
}
