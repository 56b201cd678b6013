/*
 * Adapts an Activity window to display cutouts: content may draw into cutouts on the short screen
 * edges with a stable full-screen layout, and the cutout rectangles are reported through a
 * callback.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.common.notch.NotchHandler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.List;

public class NotchAdapter implements NotchHandler {
    @Override
    public boolean isSupported(Context context) {
        return true;
    }

    @Override
    public void setupNotchMode(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);

        View decorView = window.getDecorView();
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lays content out behind the status bar
        // while keeping insets steady as system bars show or hide.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void getNotchRects(Activity activity, final Callback callback) {
        final View decorView = activity.getWindow().getDecorView();
        // Posting defers the read until the view is attached, when root insets are available. The
        // callback receives null when there are no insets or no cutout.
        decorView.post(() -> {
            DisplayCutout displayCutout = null;
            List<Rect> rects = null;
            final WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                displayCutout = insets.getDisplayCutout();
            }
            if (displayCutout != null) {
                rects = displayCutout.getBoundingRects();
            }
            callback.onRects(rects);
        });
    }
}
