/*
 * Holds five nullable Long counters: start, end, max and total time, and a sample count.
 */
package unnamed;

final class MetricCounters {
  Long endTime;
  Long maxTime;
  Long sampleCount;
  Long startTime;
  Long totalTime;

  public MetricCounters() {}
}
