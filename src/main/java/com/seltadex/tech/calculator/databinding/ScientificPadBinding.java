/*
 * Binds the scientific_pad layout: a root ConstraintLayout with trigonometric and inverse
 * trigonometric keys, log, root, power, factorial, pi and memory keys, an arrow ImageView, its
 * FrameLayout, and row containers. Both inflate overloads end in bind. bind requires every view
 * except thirdRow and stops at the first missing required one, throwing a NullPointerException
 * that names it. thirdRow is looked up without a check and may be null, so code reading it must
 * handle that case.
 */
package com.seltadex.tech.calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltadex.tech.calculator.R;
import com.google.android.material.button.MaterialButton;

/**
 * References are captured once in bind and never refreshed. thirdRow is the only field whose value
 * depends on which layout resource was inflated.
 */
public final class ScientificPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acos;

  /**
   * arrow and arrowFrame are plain ImageView and FrameLayout types, not MaterialButtons, but bind
   * requires both just like the keys.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout arrowFrame;

  @NonNull
  public final MaterialButton asin;

  @NonNull
  public final MaterialButton atan;

  @NonNull
  public final MaterialButton cos;

  @NonNull
  public final MaterialButton cubeRoot;

  @NonNull
  public final MaterialButton exponential;

  @NonNull
  public final MaterialButton factorial;

  /**
   * fifthRow, firstRow, fourthRow and secondRow are required; only thirdRow is optional.
   */
  @NonNull
  public final ConstraintLayout fifthRow;

  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final ConstraintLayout fourthRow;

  @NonNull
  public final MaterialButton log;

  @NonNull
  public final MaterialButton memoryAdd;

  @NonNull
  public final MaterialButton memoryRestore;

  @NonNull
  public final MaterialButton memoryStore;

  @NonNull
  public final MaterialButton memorySub;

  @NonNull
  public final MaterialButton naturalLog;

  @NonNull
  public final MaterialButton pi;

  @NonNull
  public final MaterialButton power;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final MaterialButton sin;

  @NonNull
  public final MaterialButton squareRoot;

  @NonNull
  public final MaterialButton tan;

  @Nullable
  public final ConstraintLayout thirdRow;

  /**
   * Private and reached only from bind. thirdRow is the single parameter that may arrive null; all
   * others were checked before the call.
   */
  private ScientificPadBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton acos,
      @NonNull ImageView arrow, @NonNull FrameLayout arrowFrame, @NonNull MaterialButton asin,
      @NonNull MaterialButton atan, @NonNull MaterialButton cos, @NonNull MaterialButton cubeRoot,
      @NonNull MaterialButton exponential, @NonNull MaterialButton factorial,
      @NonNull ConstraintLayout fifthRow, @NonNull ConstraintLayout firstRow,
      @NonNull ConstraintLayout fourthRow, @NonNull MaterialButton log,
      @NonNull MaterialButton memoryAdd, @NonNull MaterialButton memoryRestore,
      @NonNull MaterialButton memoryStore, @NonNull MaterialButton memorySub,
      @NonNull MaterialButton naturalLog, @NonNull MaterialButton pi, @NonNull MaterialButton power,
      @NonNull ConstraintLayout secondRow, @NonNull MaterialButton sin,
      @NonNull MaterialButton squareRoot, @NonNull MaterialButton tan,
      @Nullable ConstraintLayout thirdRow) {
    this.rootView = rootView;
    this.acos = acos;
    this.arrow = arrow;
    this.arrowFrame = arrowFrame;
    this.asin = asin;
    this.atan = atan;
    this.cos = cos;
    this.cubeRoot = cubeRoot;
    this.exponential = exponential;
    this.factorial = factorial;
    this.fifthRow = fifthRow;
    this.firstRow = firstRow;
    this.fourthRow = fourthRow;
    this.log = log;
    this.memoryAdd = memoryAdd;
    this.memoryRestore = memoryRestore;
    this.memoryStore = memoryStore;
    this.memorySub = memorySub;
    this.naturalLog = naturalLog;
    this.pi = pi;
    this.power = power;
    this.secondRow = secondRow;
    this.sin = sin;
    this.squareRoot = squareRoot;
    this.tan = tan;
    this.thirdRow = thirdRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured in bind, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ScientificPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScientificPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of the parent, while the parent still
    // supplies LayoutParams; attaching is done by hand next.
    View root = inflater.inflate(R.layout.scientific_pad, parent, false);
    if (attachToParent) {
      // Called directly on parent, so attachToParent true needs a non-null parent. The view is
      // attached before bind, and stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScientificPadBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Lookups run in alphabetical order of ID name, and each failure breaks out to the throw
    // below. The first missing one wins: if cos and tan are both absent, the message names cos.
    missingId: {
      id = R.id.acos;
      // Searches the views below rootView and casts the match to the declared type. A view with
      // this ID but another class throws ClassCastException instead of breaking out.
      MaterialButton acos = ViewBindings.findChildViewById(rootView, id);
      if (acos == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrowFrame;
      // Looked up as a FrameLayout; the layout must use that class or a subclass for this ID.
      FrameLayout arrowFrame = ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame == null) {
        break missingId;
      }

      id = R.id.asin;
      MaterialButton asin = ViewBindings.findChildViewById(rootView, id);
      if (asin == null) {
        break missingId;
      }

      id = R.id.atan;
      MaterialButton atan = ViewBindings.findChildViewById(rootView, id);
      if (atan == null) {
        break missingId;
      }

      id = R.id.cos;
      MaterialButton cos = ViewBindings.findChildViewById(rootView, id);
      if (cos == null) {
        break missingId;
      }

      id = R.id.cubeRoot;
      MaterialButton cubeRoot = ViewBindings.findChildViewById(rootView, id);
      if (cubeRoot == null) {
        break missingId;
      }

      id = R.id.exponential;
      MaterialButton exponential = ViewBindings.findChildViewById(rootView, id);
      if (exponential == null) {
        break missingId;
      }

      id = R.id.factorial;
      MaterialButton factorial = ViewBindings.findChildViewById(rootView, id);
      if (factorial == null) {
        break missingId;
      }

      // Row containers share the chain with the keys, so a missing required row is reported like a
      // missing key.
      id = R.id.fifthRow;
      ConstraintLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.firstRow;
      ConstraintLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.fourthRow;
      ConstraintLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.log;
      MaterialButton log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.memoryAdd;
      MaterialButton memoryAdd = ViewBindings.findChildViewById(rootView, id);
      if (memoryAdd == null) {
        break missingId;
      }

      id = R.id.memoryRestore;
      MaterialButton memoryRestore = ViewBindings.findChildViewById(rootView, id);
      if (memoryRestore == null) {
        break missingId;
      }

      id = R.id.memoryStore;
      MaterialButton memoryStore = ViewBindings.findChildViewById(rootView, id);
      if (memoryStore == null) {
        break missingId;
      }

      id = R.id.memorySub;
      MaterialButton memorySub = ViewBindings.findChildViewById(rootView, id);
      if (memorySub == null) {
        break missingId;
      }

      id = R.id.naturalLog;
      MaterialButton naturalLog = ViewBindings.findChildViewById(rootView, id);
      if (naturalLog == null) {
        break missingId;
      }

      id = R.id.pi;
      MaterialButton pi = ViewBindings.findChildViewById(rootView, id);
      if (pi == null) {
        break missingId;
      }

      id = R.id.power;
      MaterialButton power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.secondRow;
      ConstraintLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.sin;
      MaterialButton sin = ViewBindings.findChildViewById(rootView, id);
      if (sin == null) {
        break missingId;
      }

      id = R.id.squareRoot;
      MaterialButton squareRoot = ViewBindings.findChildViewById(rootView, id);
      if (squareRoot == null) {
        break missingId;
      }

      id = R.id.tan;
      MaterialButton tan = ViewBindings.findChildViewById(rootView, id);
      if (tan == null) {
        break missingId;
      }

      // Optional: not every layout variant has this row.
      ConstraintLayout thirdRow = ViewBindings.findChildViewById(rootView, R.id.thirdRow);

      // The thirdRow lookup neither assigns id nor breaks out, so its absence never reaches the
      // throw. The root cast runs last and throws ClassCastException for a non-ConstraintLayout
      // root.
      return new ScientificPadBinding((ConstraintLayout) rootView, acos, arrow, arrowFrame, asin,
          atan, cos, cubeRoot, exponential, factorial, fifthRow, firstRow, fourthRow, log,
          memoryAdd, memoryRestore, memoryStore, memorySub, naturalLog, pi, power, secondRow, sin,
          squareRoot, tan, thirdRow);
    }
    // getResourceName gives the package:type/entry form, so a missing acos key yields a message
    // ending in ":id/acos".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so inflate and bind callers are not made to catch it, and the binding
    // is never returned half-filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
