/*
 * Binds the result_pad layout: a root ConstraintLayout with two CalculatorEditText children,
 * expression and result. Both inflate overloads end in bind. bind resolves the two children in
 * that order and throws a NullPointerException naming the first missing one, so a returned binding
 * has both fields set.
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
import com.seltadex.tech.calculator.ui.view.CalculatorEditText;

public final class ResultPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * expression and result share one type, so only their resource IDs tell them apart during
   * lookup.
   */
  @NonNull
  public final CalculatorEditText expression;

  @NonNull
  public final CalculatorEditText result;

  private ResultPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalculatorEditText expression, @NonNull CalculatorEditText result) {
    this.rootView = rootView;
    this.expression = expression;
    this.result = result;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_pad, parent, false);
    // attachToParent true calls addView on parent directly, so it needs a non-null parent.
    // Attaching precedes bind, so a failed lookup leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultPadBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // expression is checked first; if both children are absent, the exception names expression,
      // not result.
      id = R.id.expression;
      CalculatorEditText expression = ViewBindings.findChildViewById(rootView, id);
      if (expression == null) {
        break missingId;
      }

      id = R.id.result;
      CalculatorEditText result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The root cast runs only after both children were found; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ResultPadBinding((ConstraintLayout) rootView, expression, result);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
