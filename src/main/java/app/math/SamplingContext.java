/*
 * Mutable holder of the argument that evaluate sets before each compute.
 */
package app.math;

/**
 * Holds the current value of the variable a RealFunction is computed at.
 */
public class SamplingContext {
  public double x;
}
