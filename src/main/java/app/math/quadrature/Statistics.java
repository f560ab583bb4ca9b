/*
 * Computes descriptive statistics over arrays of doubles (mean, median, mode, sample variance and
 * standard deviation) and over a RealFunction sampled along a stepped domain. The array methods
 * return NaN for a null or empty array and for NaN input. NaN is also returned whenever
 * IntegrationSupport.isCancelled reports true during a scan. variance builds on mean, and
 * standardDeviation builds on variance.
 */
package app.math.quadrature;

import app.math.IntegrationSupport;
import app.math.RealFunction;
import app.math.SamplingContext;

public final class Statistics {
	/**
	 * Averages f at domainStart, domainStart + resolution and so on, stepping toward domainEnd,
	 * with the sign of resolution giving the direction. For example, [0, 1] with 0.25 samples 0,
	 * 0.25, 0.5, 0.75 and then 1, five values. With 0.3 it samples 0, 0.3, 0.6 and about 0.9, then
	 * skips 1 because the last step overshoots by about 0.2.
	 */
	public final static double meanOfFunction (RealFunction f, SamplingContext ctx, final double domainStart, final double domainEnd,
			final double resolution) {
		double intervalStart, 
			   sum = 0.0;
		int count = 0;
		
		if (Double.isNaN (resolution) || Double.isNaN (domainStart) || Double.isNaN (domainEnd)) {
			return Double.NaN;
		}
		
		if (resolution == 0.0) {
			return Double.NaN;
		}
		
		if ((domainEnd >= domainStart) && (resolution > 0)) {
			for (intervalStart = domainStart; intervalStart < domainEnd; intervalStart += resolution) {
				if (IntegrationSupport.isCancelled()) {
					return Double.NaN;
				}
				
				sum += IntegrationSupport.evaluate(f, ctx, intervalStart);
				count++;
			}
			
			// The end point is sampled too unless the last step overshot it by half a step or more
			if (resolution - (intervalStart - domainEnd) > resolution * 0.5) {
				if (IntegrationSupport.isCancelled()) {
					return Double.NaN;
				}
				
				sum += IntegrationSupport.evaluate(f, ctx, domainEnd);
				count++;
			}
        } else if ((domainEnd <= domainStart) && (resolution < 0.0)) {
        	for (intervalStart = domainStart; intervalStart > domainEnd; intervalStart += resolution) {
        		if (IntegrationSupport.isCancelled()) {
    				return Double.NaN;
    			}
        		
        		sum += IntegrationSupport.evaluate(f, ctx, intervalStart);
        		count++;
			}
        	
        	// Mirror of the end-point rule for a negative step: domainEnd is sampled when the last
        	// step went below it by less than half of the magnitude of resolution.
        	if (-resolution - (domainEnd - intervalStart) > resolution * -0.5) {
        		if (IntegrationSupport.isCancelled()) {
        			return Double.NaN;
        		}
        		
        		sum += IntegrationSupport.evaluate(f, ctx, domainEnd);
        		count++;
        	}
        } else if (domainStart == domainEnd) {
			return IntegrationSupport.evaluate(f, ctx, domainStart);
        }
					
		// When resolution points away from domainEnd, no branch samples anything, so this is 0.0 /
		// 0 and the result is NaN.
		return sum / count;
	}
	
	public final static double mean (double... values) {
		if (values == null) {
			return Double.NaN;
		}
		
		if (values.length == 0) {
			return Double.NaN;
		}
		
		// A single value is returned as is, without the cancellation check.
		if (values.length == 1) {
			return values[0];
		}
		
		double sum = 0.0;
		
		for (double value : values) {
			if (IntegrationSupport.isCancelled()) {
				return Double.NaN;
			}
			
			if (Double.isNaN (value)) {
				return Double.NaN;
			}
			
			sum += value;
		}
		
		return sum / values.length;
	}
	
	public final static double median (double... values) {
		if (values == null) {
			return Double.NaN;
		}
		
		if (values.length == 0) {
			return Double.NaN;
		}
		
		if (values.length == 1) {
			return values[0];
		}
		
		if (values.length == 2) {
			return (values[0] + values[1]) / 2;
		}
		
		for (double value : values) {
			if (IntegrationSupport.isCancelled()) {
				return Double.NaN;
			}
			
			if(Double.isNaN (value)) {
				return Double.NaN;
			}
		}
		
		// Sorts the given array in place
		ArrayUtil.sort (values);
		
		// Odd length 5 picks index 2. Even length 4 sets middle to 1 and averages the sorted
		// values at indices 1 and 2.
		if (values.length % 2 == 1) {
			return values[(values.length - 1) / 2];
		}
		
		int middle = values.length / 2 - 1;
		
		return (values[middle] + values[middle + 1]) / 2.0;
	}
	
	public final static double mode (double... values) {
		if (values == null) {
			return Double.NaN;
		}
		
		if (values.length == 0) {
			return Double.NaN;
		}
		
		if (values.length == 1) {
			return values[0];
		}
		
		for (double value : values) {
			if (IntegrationSupport.isCancelled()) {
				return Double.NaN;
			}
			
			if (Double.isNaN (value)) {
				return Double.NaN;
			}
		}
		
		double counts[][] = ArrayUtil.countOccurrences (values, true);
		
		return counts[0][0];
	}
	
	/**
	 * Returns the standard deviation of the values IntegrationSupport.sample takes from f over the
	 * domain, after the same NaN and zero-resolution checks as meanOfFunction.
	 */
	public final static double meanOfFunctionToStdDev (RealFunction f, SamplingContext ctx, final double domainStart, final double domainEnd,
			final double resolution) {
		if (Double.isNaN (resolution) || Double.isNaN (domainStart) || Double.isNaN (domainEnd)) {
			return Double.NaN;
		}
		
		if (resolution == 0.0) {
			return Double.NaN;
		}
		
		return standardDeviation (IntegrationSupport.sample(f, ctx, domainStart, domainEnd, resolution));
	}
	
	public final static double standardDeviation (double... values) {
		if (values == null) {
			return Double.NaN;
		}
		
		if (values.length == 0) {
			return Double.NaN;
		}
		
		if (values.length == 1) {
			if (Double.isNaN (values [0])) {
				return Double.NaN;
			}
			
			// Yes, 0.0 is the value of the standard deviation...
			
			return 0.0;
		}
		
		return MathUtil.sqrt (variance (values));
	}
	
	public final static double varianceOfFunction (RealFunction f, SamplingContext ctx, final double domainStart, final double domainEnd,
			final double resolution) {
		if (Double.isNaN (resolution) || Double.isNaN (domainStart) || Double.isNaN (domainEnd)) {
			return Double.NaN;
		}
		
		if (resolution == 0.0) {
			return Double.NaN;
		}
		
		return variance (IntegrationSupport.sample(f, ctx, domainStart, domainEnd, resolution));
	}
	
	/**
	 * Sample variance: the squared deviations from mean(values) are summed and divided by n - 1.
	 * For example, 2, 4 and 6 give mean 4, sum 4 + 0 + 4 = 8, and 8 / 2 = 4. A single value
	 * returns early, before the n - 1 divisor would be zero.
	 */
	public final static double variance (double... values) {
		double
			mean,	// Mean of all values.
			sumSquareDif,	// sum of the squares of the differences between the values and the mean, 
							// where `mean' is the mean of all the values
			squareDif;		// a value's deviation from the mean (var. 'mean'); squared
							// and added to 'sumSquareDif'
		
		if (values == null) {
			return Double.NaN;
		}
		
		if (values.length == 0) {
			return Double.NaN;
		}
		
		if (values.length == 1) {
			if (Double.isNaN (values [0])) {
				return Double.NaN;
			}
			
			// Yes, 0.0 is the value of the variance...
			
			return 0.0;
		}
		
		mean = mean (values);
		sumSquareDif = 0.0;
		
		for (final double value: values) {
			if (IntegrationSupport.isCancelled()) {
				return Double.NaN;
			}
			
			if (Double.isNaN (value)) {
				return Double.NaN;
			}
			
			squareDif = value - mean;
			sumSquareDif += (squareDif * squareDif);
		}
		
		return sumSquareDif / (double)(values.length - 1);
	}
}
