// Stand-in for androidx.viewbinding (not served by the registries reached here): only what the
// app's bindings call.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views; its root is the layout's top view. */
public interface ViewBinding {
  View getRoot();
}
