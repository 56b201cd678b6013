/*
 * Ties the num_pad layout to typed view references: its root ConstraintLayout, nineteen
 * MaterialButton keys for digits, operators, brackets, decimal, percent and equal, one ImageButton
 * for delete, and five row ConstraintLayouts. Both inflate overloads build the view tree and hand
 * it to bind. bind also accepts a tree inflated elsewhere. bind looks up every child by resource
 * ID and calls the private constructor only after all lookups succeed, so every public field of a
 * returned instance is non-null. If a child is missing, the lookup stops there and a
 * NullPointerException names that child's resource ID.
 */
package com.seltadex.tech.calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltadex.tech.calculator.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds references captured once, at bind time. The fields are final and nothing re-queries the
 * hierarchy, so views added or replaced after binding are not reflected here.
 */
public final class NumPadBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to ConstraintLayout. getRoot hands it out unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeBracket;

  @NonNull
  public final MaterialButton decimal;

  /**
   * Unlike every other key, delete is an ImageButton rather than a MaterialButton, so code that
   * styles keys through MaterialButton methods must handle it separately.
   */
  @NonNull
  public final ImageButton delete;

  @NonNull
  public final MaterialButton divide;

  @NonNull
  public final MaterialButton eight;

  @NonNull
  public final MaterialButton equal;

  /**
   * The five row containers are required just like the keys; a layout without any one of them
   * fails in bind.
   */
  @NonNull
  public final ConstraintLayout fifthRow;

  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final MaterialButton five;

  @NonNull
  public final MaterialButton four;

  @NonNull
  public final ConstraintLayout fourthRow;

  @NonNull
  public final MaterialButton minus;

  @NonNull
  public final MaterialButton multiply;

  @NonNull
  public final MaterialButton nine;

  @NonNull
  public final MaterialButton one;

  @NonNull
  public final MaterialButton openBracket;

  @NonNull
  public final MaterialButton percent;

  @NonNull
  public final MaterialButton plus;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final MaterialButton seven;

  @NonNull
  public final MaterialButton six;

  @NonNull
  public final ConstraintLayout thirdRow;

  @NonNull
  public final MaterialButton three;

  @NonNull
  public final MaterialButton two;

  @NonNull
  public final MaterialButton zero;

  /**
   * Private, so the only way in is bind, which passes a non-null view for every parameter. New
   * fields must be added both here and in bind's lookup chain.
   */
  private NumPadBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeBracket,
      @NonNull MaterialButton decimal, @NonNull ImageButton delete, @NonNull MaterialButton divide,
      @NonNull MaterialButton eight, @NonNull MaterialButton equal,
      @NonNull ConstraintLayout fifthRow, @NonNull ConstraintLayout firstRow,
      @NonNull MaterialButton five, @NonNull MaterialButton four,
      @NonNull ConstraintLayout fourthRow, @NonNull MaterialButton minus,
      @NonNull MaterialButton multiply, @NonNull MaterialButton nine, @NonNull MaterialButton one,
      @NonNull MaterialButton openBracket, @NonNull MaterialButton percent,
      @NonNull MaterialButton plus, @NonNull ConstraintLayout secondRow,
      @NonNull MaterialButton seven, @NonNull MaterialButton six,
      @NonNull ConstraintLayout thirdRow, @NonNull MaterialButton three,
      @NonNull MaterialButton two, @NonNull MaterialButton zero) {
    this.rootView = rootView;
    this.closeBracket = closeBracket;
    this.decimal = decimal;
    this.delete = delete;
    this.divide = divide;
    this.eight = eight;
    this.equal = equal;
    this.fifthRow = fifthRow;
    this.firstRow = firstRow;
    this.five = five;
    this.four = four;
    this.fourthRow = fourthRow;
    this.minus = minus;
    this.multiply = multiply;
    this.nine = nine;
    this.one = one;
    this.openBracket = openBracket;
    this.percent = percent;
    this.plus = plus;
    this.secondRow = secondRow;
    this.seven = seven;
    this.six = six;
    this.thirdRow = thirdRow;
    this.three = three;
    this.two = two;
    this.zero = zero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call; this is the view a caller sets as content or adds
    // to a container.
    return rootView;
  }

  @NonNull
  public static NumPadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than the parent;
    // the parent is still used to build the root's LayoutParams. Attaching is done by hand on the
    // next line.
    View root = inflater.inflate(R.layout.num_pad, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true and then calls addView on parent directly,
      // so that combination requires a non-null parent. The view is attached before bind runs; if
      // bind then throws, the view stays in the parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so a failed lookup surfaces from inflate as the same
    // NullPointerException that bind throws.
    return bind(root);
  }

  @NonNull
  public static NumPadBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, while reaching the
    // return inside it means every lookup succeeded. Lookups run in alphabetical order of ID name,
    // and the first missing one is reported: if both decimal and zero are absent, the message
    // names decimal.
    missingId: {
      id = R.id.closeBracket;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast to the declared type on assignment, so a view with this ID but of another
      // class throws ClassCastException rather than taking the null path.
      MaterialButton closeBracket = ViewBindings.findChildViewById(rootView, id);
      if (closeBracket == null) {
        break missingId;
      }

      id = R.id.decimal;
      MaterialButton decimal = ViewBindings.findChildViewById(rootView, id);
      if (decimal == null) {
        break missingId;
      }

      id = R.id.delete;
      // Looked up as an ImageButton, matching the delete field's type; a MaterialButton here would
      // not pass the cast if it is not an ImageButton subclass.
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divide;
      MaterialButton divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.eight;
      MaterialButton eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.equal;
      MaterialButton equal = ViewBindings.findChildViewById(rootView, id);
      if (equal == null) {
        break missingId;
      }

      id = R.id.fifthRow;
      // Row lookups sit in the same chain as the keys, so a missing row is reported the same way
      // as a missing key.
      ConstraintLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.firstRow;
      ConstraintLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.five;
      MaterialButton five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      MaterialButton four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.fourthRow;
      ConstraintLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.minus;
      MaterialButton minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.multiply;
      MaterialButton multiply = ViewBindings.findChildViewById(rootView, id);
      if (multiply == null) {
        break missingId;
      }

      id = R.id.nine;
      MaterialButton nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      MaterialButton one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.openBracket;
      MaterialButton openBracket = ViewBindings.findChildViewById(rootView, id);
      if (openBracket == null) {
        break missingId;
      }

      id = R.id.percent;
      MaterialButton percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.plus;
      MaterialButton plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.secondRow;
      ConstraintLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.seven;
      MaterialButton seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      MaterialButton six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      ConstraintLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.three;
      MaterialButton three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      MaterialButton two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.zero;
      MaterialButton zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all children were found. A root of another
      // type throws ClassCastException here rather than the missing-view exception.
      return new NumPadBinding((ConstraintLayout) rootView, closeBracket, decimal, delete, divide,
          eight, equal, fifthRow, firstRow, five, four, fourthRow, minus, multiply, nine, one,
          openBracket, percent, plus, secondRow, seven, six, thirdRow, three, two, zero);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing decimal
    // key gives a message ending in ":id/decimal".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it, and a missing view ends the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
