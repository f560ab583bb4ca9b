/*
 * Checks the statistics on plain values and on a function sampled over a range. The function-based
 * statistics must equal the plain statistic of the sampled values. Null, empty or NaN input, a bad
 * range or step, and an interrupted thread must all give NaN.
 */
package app.math.quadrature;

import app.math.RealFunction;
import app.math.SamplingContext;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 12: statistics of values and of a function sampled over a range. */
public class StatisticsTest {
    /**
     * Reads its argument from ctx.x, which sampling sets before each call.
     */
    private static final RealFunction SQUARE = ctx -> ctx.x * ctx.x;

    @Test
    public void statisticsOfValuesAndOfASampledFunction() {
        double[] values = {3, 1, 4, 1, 5};
        // Sorted, 1 1 3 4 5 has 3 in the middle. The next line shows that median sorts the array
        // passed in, in place.
        assertEquals(3.0, Statistics.median(values), 0);
        assertArrayEquals(new double[] {1, 1, 3, 4, 5}, values, 0);
        // (3 + 1 + 4 + 1 + 5) / 5 = 14 / 5.
        assertEquals(2.8, Statistics.mean(3, 1, 4, 1, 5), 1e-12);
        assertEquals(1.0, Statistics.mode(3, 1, 4, 1, 5), 0);
        // The mean is 3 and the squared deviations are 1 + 1 = 2. Dividing by n − 1 = 1 gives 2,
        // so this is the sample variance, not the population variance of 1.
        assertEquals(2.0, Statistics.variance(2, 4), 0);
        assertEquals(Math.sqrt(2), Statistics.standardDeviation(2, 4), 0);
        // x² at 0, 0.5 and 1
        assertEquals(1.25 / 3, Statistics.meanOfFunction(SQUARE, new SamplingContext(), 0, 1, 0.5), 1e-12);
        // The function-based variance must equal the plain variance of the samples 0, 0.25 and 1.
        assertEquals(Statistics.variance(0, 0.25, 1), Statistics.varianceOfFunction(SQUARE, new SamplingContext(), 0, 1, 0.5), 1e-12);
        // meanOfFunctionToStdDev gives the standard deviation of the same samples.
        assertEquals(Statistics.standardDeviation(0, 0.25, 1), Statistics.meanOfFunctionToStdDev(SQUARE, new SamplingContext(), 0, 1, 0.5), 1e-12);
    }

    @Test
    public void nullEmptyAndNanValuesGiveNan() {
        double[] empty = {};
        // A single NaN among finite values is enough to make every statistic NaN.
        for (double[] values : new double[][] {null, empty, {1, Double.NaN, 2}}) {
            assertTrue(Double.isNaN(Statistics.mean(values)));
            assertTrue(Double.isNaN(Statistics.median(values)));
            assertTrue(Double.isNaN(Statistics.mode(values)));
            assertTrue(Double.isNaN(Statistics.variance(values)));
            assertTrue(Double.isNaN(Statistics.standardDeviation(values)));
        }
        // One value gives 0 rather than the 0/0 that an n − 1 divisor would produce.
        assertEquals(0.0, Statistics.variance(7), 0);
        assertEquals(0.0, Statistics.standardDeviation(7), 0);
        assertTrue(Double.isNaN(Statistics.variance(Double.NaN)));
    }

    @Test
    public void medianOfEvenAndOddCountsAndModeByCount() {
        // With an even count the median averages the two middle values after sorting: (2 + 3) / 2
        // = 2.5.
        assertEquals(2.5, Statistics.median(4, 1, 3, 2), 0);
        assertEquals(2.0, Statistics.median(3, 2, 1), 0);
        assertEquals(1.5, Statistics.median(1, 2), 0);
        // 7 appears three times, more than 1 or 2.
        assertEquals(7.0, Statistics.mode(1, 7, 2, 7, 1, 7), 0);
        // ties go to the value seen first
        assertEquals(2.0, Statistics.mode(2, 1, 1, 2), 0);
    }

    @Test
    public void badStepsAndRangesGiveNan() {
        SamplingContext ctx = new SamplingContext();
        // In order: a zero step, a step against the direction of the range, a reversed range with
        // a positive step, a NaN bound and a NaN step. None of them yields a sample.
        double[][] ranges = {{0, 1, 0}, {0, 1, -0.5}, {1, 0, 0.5}, {Double.NaN, 1, 0.5}, {0, 1, Double.NaN}};
        for (double[] r : ranges) {
            assertTrue(Double.isNaN(Statistics.meanOfFunction(SQUARE, ctx, r[0], r[1], r[2])));
            assertTrue(Double.isNaN(Statistics.varianceOfFunction(SQUARE, ctx, r[0], r[1], r[2])));
            assertTrue(Double.isNaN(Statistics.meanOfFunctionToStdDev(SQUARE, ctx, r[0], r[1], r[2])));
        }
    }

    @Test
    public void descendingRangesEqualEndsAndOvershootingSteps() {
        SamplingContext ctx = new SamplingContext();
        // Going from 1 down to 0 by −0.5 samples 1, 0.25 and 0, the same values as the ascending
        // case.
        assertEquals(1.25 / 3, Statistics.meanOfFunction(SQUARE, ctx, 1, 0, -0.5), 1e-12);
        assertEquals(Statistics.variance(1, 0.25, 0), Statistics.varianceOfFunction(SQUARE, ctx, 1, 0, -0.5), 1e-12);
        // Equal ends sample the end once, giving 2² = 4.
        assertEquals(4.0, Statistics.meanOfFunction(SQUARE, ctx, 2, 2, 0.5), 0);
        // A single sample has variance 0, whichever way the step points.
        assertEquals(0.0, Statistics.varianceOfFunction(SQUARE, ctx, 2, 2, -0.5), 0);
        // 0, 0.6, then 1.2 overshoots 1 by a third of a step: 1 is sampled
        assertEquals(Statistics.mean(0, 0.36, 1), Statistics.meanOfFunction(SQUARE, ctx, 0, 1, 0.6), 1e-12);
        assertEquals(Statistics.variance(0, 0.36, 1), Statistics.varianceOfFunction(SQUARE, ctx, 0, 1, 0.6), 1e-12);
        // 0, 0.7, then 1.4 overshoots 1 by more than half a step: 1 is not sampled
        assertEquals(Statistics.mean(0, 0.49), Statistics.meanOfFunction(SQUARE, ctx, 0, 1, 0.7), 1e-12);
        assertEquals(Statistics.variance(0, 0.49), Statistics.varianceOfFunction(SQUARE, ctx, 0, 1, 0.7), 1e-12);
    }

    @Test
    public void anInterruptedThreadCancelsTheComputation() {
        // Sets the test thread's interrupt flag so that isCancelled reports true. The plain mean
        // checks it as well.
        Thread.currentThread().interrupt();
        try {
            assertTrue(Double.isNaN(Statistics.mean(1, 2, 3)));
            assertTrue(Double.isNaN(Statistics.meanOfFunction(SQUARE, new SamplingContext(), 0, 1, 0.5)));
            assertTrue(Double.isNaN(Statistics.varianceOfFunction(SQUARE, new SamplingContext(), 0, 1, 0.5)));
        } finally {
            // Thread.interrupted clears the flag again, so later tests on this thread are not
            // cancelled.
            Thread.interrupted();
        }
    }
}
