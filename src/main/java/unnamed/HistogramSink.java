package unnamed;

/** A sink for histogram values. */
interface HistogramSink {
  /** Records a value. */
  void record(int value, int threshold);

  /** Returns true if histogram sink has at least one record. */
  boolean hasRecords();

  /**
   * Returns a built {@link HistogramMetric}.
   *
   * <p>If {@link #hasRecords} returns false, returns null.
   */
  HistogramMetric build();
}
