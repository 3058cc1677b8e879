/*
 * When run, records an event of type 5 carrying its message through the owning handler's monitor's
 * event recorder.
 */
package unnamed;

final class InfoLogTask implements Runnable {
  final MemoryCheckHandler owner;
  final String message;

  public InfoLogTask(MemoryCheckHandler owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public final void run() {
    owner.monitor.eventRecorder.recordEvent(5, message);
  }
}
