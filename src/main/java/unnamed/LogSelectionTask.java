/*
 * AsyncTask that creates an API client from the context at construction, then on the background
 * thread issues a request whose result goes to an ItemSelectionLogger for this task's selection.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public final class LogSelectionTask extends AsyncTask {
    public final TrackRecord selection;
    private final ApiClient usageReportingClient;

    public LogSelectionTask(Context context, TrackRecord selection) {
        this.selection = selection;
        this.usageReportingClient = ApiClients.create(context);
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] objArr) {
        usageReportingClient.request().addListener(new ItemSelectionLogger(this));
        return null;
    }
}
