/*
 * The app's application class; all of its behaviour is inherited from BaseApplication.
 */
package com.google.android.apps.soundpicker.app;

public class ProductionApplication extends unnamed.BaseApplication {}
