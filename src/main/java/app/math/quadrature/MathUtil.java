/*
 * Rounds by scaling with a power of ten and calling Math.round, so halves go up: -1.25 to one
 * place gives -1.2.
 */
package app.math.quadrature;

final class MathUtil {
	private MathUtil() {
	}

	/**
	 * x rounded half up to the given number of decimal places.
	 */
	static double round (double x, int places) {
		double scale = Math.pow (10, places);
		return Math.round (x * scale) / scale;
	}

	static double sqrt (double x) {
		return Math.sqrt (x);
	}
}
