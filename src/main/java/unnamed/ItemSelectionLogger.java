/*
 * Listener for a usage-reporting request that logs an analytics event for its task's selection,
 * but only when the result status code is 1.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ItemSelectionLogger implements ResultListener {
    public final LogSelectionTask task;

    public ItemSelectionLogger(LogSelectionTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(Object obj) {
        ResultStatus status = ((StatusResult) obj).status;
        if (status.code == 1) {
            Bundle bundle = new Bundle();
            TrackRecord selection = task.selection;
            // item_id is the kind as text, so kind 7 becomes "7"; the event name is the
            // selection's label.
            bundle.putString("item_id", String.valueOf(selection.kind));
            selection.track.firebaseAnalytics.measurementClient.logEvent(null, selection.label, bundle, false);
        }
    }
}
