/*
 * Sorts arrays and tallies repeated values. Counting keeps insertion order in a LinkedHashMap, so
 * first appearance decides row order before any re-sort.
 */
package app.math.quadrature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ArrayUtil {
	private ArrayUtil() {
	}

	static void sort (double[] values) {
		Arrays.sort (values);
	}

	/**
	 * One row {value, count} for each distinct value, in order of first appearance; with
	 * mostFrequentFirst the rows are ordered by count, highest first, ties keeping that order.
	 */
	static double[][] countOccurrences (double[] values, boolean mostFrequentFirst) {
		Map<Double, Integer> counts = new LinkedHashMap<>();
		for (double value : values) {
			// Double keys compare by equals, so 0.0 and -0.0 are counted apart and every NaN is
			// counted together.
			counts.merge (value, 1, Integer::sum);
		}
		List<double[]> rows = new ArrayList<>();
		counts.forEach ((value, count) -> rows.add (new double[] {value, count}));
		if (mostFrequentFirst) {
			// List.sort is stable, so rows with equal counts keep their first-appearance order.
			rows.sort ((a, b) -> Double.compare (b[1], a[1]));
		}
		return rows.toArray (new double[0][]);
	}
}
