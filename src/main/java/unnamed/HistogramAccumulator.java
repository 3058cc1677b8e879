/*
 * Accumulates non-negative integer samples into 28 fixed buckets while tracking count, sum, max
 * and how many samples exceeded the threshold given with each call. build then turns the totals
 * into a HistogramMetric with one HistogramBucket per non-empty bucket. record may be called any
 * number of times before build. build returns null when nothing was recorded and leaves the
 * counters as they are.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class HistogramAccumulator implements HistogramSink {
  private int sum;
  private int count;
  private int greaterCount;
  private int max;
  /**
   * Parallel to bucketBoundaries: slot i counts the samples from boundary i up to one below the
   * next boundary.
   */
  private final int[] bucketCounts = new int[bucketBoundaries.length];
  // Lower bounds of the histogram buckets.
  private static final int[] bucketBoundaries =
      new int[] {
        0,
        4,
        8,
        10,
        12,
        14,
        16,
        18,
        20,
        25,
        30,
        40,
        50,
        60,
        70,
        80,
        90,
        100,
        150,
        200,
        300,
        400,
        500,
        600,
        700,
        800,
        900,
        1000
      };

  public HistogramAccumulator() {}

  @Override
  public final void record(int amount, int threshold) {
    byd.a(amount >= 0);
    count++;
    // The test is strictly greater, so a sample equal to the threshold is counted but not as over
    // the threshold.
    if (amount > threshold) {
      greaterCount++;
    }
    // A miss returns -(insertionPoint)-1, and -(r+2) turns that into insertionPoint-1, the largest
    // boundary below the sample. For example, 9 gives -4 and so index 2 (boundary 8), and 5000
    // gives -29 and so index 27 (boundary 1000). Samples must be non-negative, because insertion
    // point 0 would map to index -1.
    int boundaryIndex = Arrays.binarySearch(bucketBoundaries, amount);
    if (boundaryIndex < 0) {
      boundaryIndex = -(boundaryIndex + 2);
    }
    bucketCounts[boundaryIndex]++;
    max = Math.max(max, amount);
    sum += amount;
  }

  @Override
  public final boolean hasRecords() {
    return count != 0;
  }

  @Override
  public final HistogramMetric build() {
    if (!hasRecords()) {
      return null;
    }
    cgd pbBuilder = HistogramMetric.DEFAULT_INSTANCE.i();
    if (pbBuilder.b) {
      pbBuilder.b();
      pbBuilder.b = false;
    }
    HistogramMetric histogram = (HistogramMetric) pbBuilder.a;
    histogram.bitField0 |= 1;
    histogram.overThresholdCount = greaterCount;
    histogram.bitField0 |= 2;
    histogram.count = count;
    histogram.bitField0 |= 8;
    histogram.sum = sum;
    histogram.bitField0 |= 4;
    histogram.max = max;
    int[] counts = bucketCounts;
    List<HistogramBucket> buckets = new ArrayList<>();
    for (int i = 0; i < bucketBoundaries.length; i++) {
      if (counts[i] > 0) {
        int start = bucketBoundaries[i];
        // Upper bounds are inclusive and sit one below the next lower bound, so bucket 0 covers
        // 0..3; the 1000 bucket has no upper bound.
        Integer end = i + 1 == bucketBoundaries.length ? null : bucketBoundaries[i + 1] - 1;
        int bucketCount = counts[i];
        byd.a(bucketCount > 0);
        cgd bucketBuilder = HistogramBucket.DEFAULT_INSTANCE.i();
        if (bucketBuilder.b) {
          bucketBuilder.b();
          bucketBuilder.b = false;
        }
        HistogramBucket bucket = (HistogramBucket) bucketBuilder.a;
        bucket.bitField0 |= 2;
        bucket.lowerBound = start;
        bucket.bitField0 |= 1;
        bucket.count = bucketCount;
        if (end != null) {
          int upperBound = end.intValue();
          if (bucketBuilder.b) {
            bucketBuilder.b();
            bucketBuilder.b = false;
          }
          HistogramBucket boundedBucket = (HistogramBucket) bucketBuilder.a;
          boundedBucket.bitField0 |= 4;
          boundedBucket.upperBound = upperBound;
        }
        buckets.add((HistogramBucket) bucketBuilder.f());
      }
    }
    List<HistogramBucket> bucketList = Arrays.asList(buckets.toArray(new HistogramBucket[0]));
    if (pbBuilder.b) {
      pbBuilder.b();
      pbBuilder.b = false;
    }
    HistogramMetric result = (HistogramMetric) pbBuilder.a;
    cgo bucketField = result.buckets;
    if (!bucketField.a()) {
      result.buckets = cgi.a(bucketField);
    }
    cew.a(bucketList, result.buckets);
    return (HistogramMetric) pbBuilder.f();
  }
}
