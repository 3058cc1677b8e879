/*
 * Overrides five view-creation hooks of AppCompatViewInflater so that inflation builds themed or
 * Material widgets, passing the context and XML attributes straight through. Each override is
 * final and makes a new view per call, and each returned widget has to extend the compat type in
 * the hook's signature.
 */
package com.google.android.material.theme;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import unnamed.CompatAutoCompleteTextView;
import unnamed.CompatButton;
import unnamed.CompatCheckBox;
import unnamed.CompatRadioButton;
import unnamed.CompatTextView;
import unnamed.ThemedAutoCompleteTextView;
import unnamed.ThemedCheckBox;
import unnamed.ThemedRadioButton;
import unnamed.ThemedTextView;

public class MaterialComponentsViewInflater extends AppCompatViewInflater {
  @Override
  public final CompatTextView e(Context context, AttributeSet attrs) {
    return new ThemedTextView(context, attrs);
  }

  @Override
  public final CompatButton b(Context context, AttributeSet attrs) {
    // The button hook is the one override that returns a MaterialButton rather than a Themed
    // widget.
    return new MaterialButton(context, attrs);
  }

  @Override
  public final CompatCheckBox c(Context context, AttributeSet attrs) {
    return new ThemedCheckBox(context, attrs);
  }

  @Override
  public final CompatRadioButton d(Context context, AttributeSet attrs) {
    return new ThemedRadioButton(context, attrs);
  }

  @Override
  public final CompatAutoCompleteTextView a(Context context, AttributeSet attrs) {
    return new ThemedAutoCompleteTextView(context, attrs);
  }
}
