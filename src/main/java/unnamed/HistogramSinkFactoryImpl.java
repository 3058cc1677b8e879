/*
 * Implements HistogramSinkFactory with just a no-argument constructor and no state.
 */
package unnamed;

final class HistogramSinkFactoryImpl implements HistogramSinkFactory {
  public HistogramSinkFactoryImpl() {}
}
