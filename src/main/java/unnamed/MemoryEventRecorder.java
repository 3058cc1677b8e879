/*
 * Wraps each event in a RecordEventTask, submits it to the service's metricsRecorder and hands the
 * returned future to FutureLogging.logFailure.
 */
package unnamed;

/** Records memory metric events. */
final class MemoryEventRecorder {
  private final MemoryMetricServiceImpl service;

  public MemoryEventRecorder(MemoryMetricServiceImpl service) {
    this.service = service;
  }

  public final void recordEvent(int type, String context) {
    FutureLogging.logFailure(
        service.metricsRecorder.submit(new RecordEventTask(service, type, context)));
  }
}
