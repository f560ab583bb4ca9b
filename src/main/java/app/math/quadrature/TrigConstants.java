/*
 * Six named values built from the square roots of two and three: the roots, their halves, their
 * reciprocals and a doubled reciprocal. None is computed at run time.
 */
package app.math.quadrature;

/**
 * Roots used by the special-angle table, as literals so that they are compile-time constants.
 */
final class TrigConstants {
	private TrigConstants() {
	}

	static final double HALF_SQRT3 = 0.8660254037844386;
	static final double INV_SQRT3 = 0.5773502691896258;
	static final double SQRT3 = 1.7320508075688772;
	static final double TWO_INV_SQRT3 = 1.1547005383792517;
	static final double HALF_SQRT2 = 0.7071067811865476;
	static final double SQRT2 = 1.4142135623730951;
}
