/*
 * Finishes the sound picker activity when the theme-deleted broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

public final class ThemeDeletedReceiver extends BroadcastReceiver {
	  final SoundPickerActivity activity;

	  public ThemeDeletedReceiver(SoundPickerActivity activity) {
		    super();
		    this.activity = activity;
		  }

	  @Override
	  public final void onReceive(Context context, Intent intent) {
	    String action;
	    // A null intent yields a null action, which the check below rejects before any
	    // dereference.
	    if (intent != null) {
			action = intent.getAction();
		} else {
			action = null;
		}
	    // Only this exact action string matches, and every other action is ignored.
	    if (action != null && action.equals("com.google.android.apps.pixel.bundle.action.THEME_DELETED")) {
	      activity.finish();
	    }
	  }
	}
