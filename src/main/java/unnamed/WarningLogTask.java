/*
 * When run, records an event of type 6 carrying its message through the owning GC handler's
 * monitor's event recorder.
 */
package unnamed;

final class WarningLogTask implements Runnable {
  final GcHandler owner;
  final String message;

  public WarningLogTask(GcHandler owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public final void run() {
    owner.monitor.eventRecorder.recordEvent(6, message);
  }
}
