/*
 * Holds a value's acceptance band and the angle it belongs to. A value of 0.5 accepts anything
 * from 0.5 − 1e-13 to 0.5 + 1e-13.
 */
package app.math.quadrature;

/**
 * One function value of a special angle, matched within 1e-13 either side by the reverse
 * look-ups of QuadratureNode. angle is in radians, degrees its whole degree value.
 */
public class Interval {
	public final double lowerBound, upperBound, angle, degrees;

	public Interval (double value, double angle, double degrees) {
		this.lowerBound = value - 1e-13;
		this.upperBound = value + 1e-13;
		this.angle = angle;
		this.degrees = degrees;
	}
}
