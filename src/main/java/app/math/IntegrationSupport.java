/*
 * Samples a real function across a range. sample walks x from start by step, and evaluate writes
 * each x into the shared SamplingContext before calling compute, because the function reads its
 * argument only from there. The interrupt flag is checked once per step, so an interrupted thread
 * gets an empty array.
 */
package app.math;

import java.util.stream.DoubleStream;

public final class IntegrationSupport {
  private IntegrationSupport() {
  }

  /**
   * True when the running thread was interrupted; long computations then give up.
   */
  public static boolean isCancelled() {
    return Thread.currentThread().isInterrupted();
  }

  public static double evaluate(RealFunction f, SamplingContext ctx, double x) {
    ctx.x = x;
    return f.compute(ctx);
  }

  /**
   * Values of f from start towards end in steps of step; end itself is sampled too unless the last
   * step overshot it by half a step or more. A step whose sign does not lead from start to end, a
   * zero or NaN step or bound, or a cancellation gives no values.
   */
  public static double[] sample(RealFunction f, SamplingContext ctx, double start, double end, double step) {
    boolean ascending = end >= start && step > 0;
    if (!ascending && !(end <= start && step < 0)) {
      return new double[0];
    }
    DoubleStream.Builder values = DoubleStream.builder();
    double x = start;
    for (; ascending ? x < end : x > end; x += step) {
      if (isCancelled()) {
        return new double[0];
      }
      values.add(evaluate(f, ctx, x));
    }
    // With 0 to 1 by 0.6 the loop samples 0 and 0.6 and stops at 1.2; (1.2 − 1) / 0.6 ≈ 0.33 then
    // adds 1. With a step of 0.7, 0.4 / 0.7 ≈ 0.57 does not add it.
    if ((x - end) / step < 0.5) {
      values.add(evaluate(f, ctx, end));
    }
    return values.build().toArray();
  }
}
