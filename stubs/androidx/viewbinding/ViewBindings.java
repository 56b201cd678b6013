// Stand-in for androidx.viewbinding (not served by the registries reached here): only what the
// app's bindings call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
  private ViewBindings() {
  }

  /** The first descendant of rootView (not rootView itself) with the given id, or null. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i).findViewById(id);
      if (child != null) {
        return (T) child;
      }
    }
    return null;
  }
}
