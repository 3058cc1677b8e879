/*
 * AsyncTask that, in the background, gets a task from the repository fetched in the constructor
 * and maps it through a continuation into a second task. It then queues a listener that holds this
 * LogEventTask on that second task, using the executor from baf. The listener queue is created on
 * first use under its lock.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class LogEventTask extends AsyncTask {
  public final AnalyticsEvent event;
  private final afr repository;

  public LogEventTask(Context context, AnalyticsEvent event) {
    this.event = event;

    // Looked up on the thread that constructs the task, not in the background.
    repository = bao.a(context);
  }

  @Override
  protected final Object doInBackground(Object[] objects) {
    objects = (Void[]) objects;
    afu repo = repository.f;
    bam task = new bam(repo);
    ((agv) ((afu) repo)).a.a(0, task);

    Object tcs = new afy();
    aji taskSource = new aji((afy) tcs);
    bad continuation = new bad();
    ajh mapping = new ajh(task, continuation, taskSource, null, null);
    task.a(mapping);
    bab mappedTask = continuation.a;
    AnalyticsTaskHolder holder = new AnalyticsTaskHolder(this);
    Executor executor = baf.a;
    bac list = mappedTask.b;
    azz completionListener = new azz(executor, holder);
    synchronized (list.a) {
      if (list.b == null) {
        list.b = new ArrayDeque();
      }
      list.b.add(completionListener);
    }

    // Runs the queued listener at once if the task has already completed.
    synchronized (mappedTask.a) {
      if (!mappedTask.c) {
        return null;
      }
    }
    mappedTask.b.a(mappedTask);

    return null;
  }
}
