/*
 * A function that takes its argument from the context, not from a parameter.
 */
package app.math;

/**
 * A real function of one variable, whose current value the SamplingContext holds.
 */
public interface RealFunction {
  double compute(SamplingContext context);
}
