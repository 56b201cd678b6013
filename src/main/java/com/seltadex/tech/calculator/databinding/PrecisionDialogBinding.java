/*
 * Binds the precision_dialog layout, whose root ConstraintLayout holds one required Slider. Both
 * inflate overloads forward to bind. bind looks up the slider by ID and throws a
 * NullPointerException naming that ID if it is absent, so a returned binding always has a non-null
 * precisionSlider.
 */
package com.seltadex.tech.calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltadex.tech.calculator.R;
import com.google.android.material.slider.Slider;

public final class PrecisionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Slider precisionSlider;

  private PrecisionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Slider precisionSlider) {
    this.rootView = rootView;
    this.precisionSlider = precisionSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrecisionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrecisionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Any attaching happens next, and with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.precision_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrecisionDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.precisionSlider;
      Slider precisionSlider = ViewBindings.findChildViewById(rootView, id);
      if (precisionSlider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new PrecisionDialogBinding((ConstraintLayout) rootView, precisionSlider);
    }
    // Only one ID is ever assigned, so when this line runs the message always names
    // precisionSlider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
