/*
 * Builds a fixed table of special angles, multiples of PI/6 and PI/4 from -4 PI to 6 PI, each
 * carrying six trigonometric values, and supports lookups on it. Static initialization constructs
 * every entry of nodes in order. Each constructor call also appends Interval entries to six shared
 * static lists, one per value column, but only for angles in that column's range: [-PI/2, PI/2]
 * for columns E, G and J, and [0, PI] for F, H and I. findNode scans the table for an angle in
 * radians within 1e-13. Each find* method scans one list for an entry whose bounds enclose the
 * sought number. All state is static and is built once, when the class initializes.
 */
package app.math.quadrature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuadratureNode{
	/**
	 * These are declared above nodes so their values are set before its constructors read them,
	 * since static fields initialize in text order. The aliases and negations that follow reuse
	 * the six distinct TrigConstants values with a sign, so each row of nodes can name its
	 * entries.
	 */
	public final static double weightA = TrigConstants.HALF_SQRT3;
	public final static double weightB = TrigConstants.INV_SQRT3;
	public final static double weightC = TrigConstants.SQRT3;
	public final static double weightD = TrigConstants.TWO_INV_SQRT3;
	public final static double weightE = TrigConstants.HALF_SQRT2;
	public final static double weightF = weightE;
	public final static double weightG = TrigConstants.SQRT2;
	public final static double weightH = weightG;
	public final static double weightI = TrigConstants.HALF_SQRT3;
	public final static double weightJ = TrigConstants.SQRT3;
	public final static double weightK = TrigConstants.INV_SQRT3;
	public final static double weightL = TrigConstants.TWO_INV_SQRT3;
	public final static double weightM = weightI;
	public final static double negWeightJ = -weightJ;
	public final static double negWeightK = -weightK;
	public final static double weightN = weightL;
	public final static double mirrorE = weightE;
	public final static double negWeightF = -weightF;
	public final static double negWeightG = -weightG;
	public final static double mirrorH = weightH;
	public final static double negWeightA = -weightA;
	public final static double negWeightB = -weightB;
	public final static double negWeightC = -weightC;
	public final static double negWeightD = -weightD;
	
	public final static double negWeightA2 = negWeightA;
	public final static double mirrorB = weightB;
	public final static double mirrorC = weightC;
	public final static double negWeightD2 = negWeightD;
	
	public final static double negMirrorE = -mirrorE;
	public final static double negWeightF2 = negWeightF;
	public final static double negWeightG2 = negWeightG;
	public final static double negWeightH = -mirrorH;
	
	public final static double negWeightM = -weightM;
	/**
	 * mirrorI takes weightJ, not weightI, so it carries the SQRT3 magnitude; nodes[55] to
	 * nodes[59] use it as their third value.
	 */
	public final static double mirrorI = weightJ;
	public final static double mirrorK = weightK;
	public final static double negWeightN = -weightN;
	
	public final static double negWeightM2 = negWeightM;
	public final static double negMirrorJ = -mirrorI;
	public final static double negMirrorK = -mirrorK;
	public final static double negWeightN2 = negWeightN;
	
	public final static double negMirrorE2 = -mirrorE;
	public final static double mirrorF = weightF;
	public final static double mirrorG = weightG;
	public final static double negMirrorH = -mirrorH;
	
	public final static double mirrorA = weightA;
	public final static double negMirrorB = -mirrorB;
	public final static double negMirrorC = -mirrorC;
	public final static double mirrorD = weightD;
	
	// The first argument of each node is its angle as a multiple of PI; every base angle
	// is repeated at offsets of +2, -2, +4 and -4.
	public static QuadratureNode nodes[] = {
		// nodes[0]
		new QuadratureNode(0.0, 0.0, 1.0, 0.0, Double.NaN, 1.0, Double.NaN),
		
		// nodes[1]
		new QuadratureNode(2.0, 0.0, 1.0, 0.0, Double.NaN, 1.0, Double.NaN),
		
		// nodes[2]
		new QuadratureNode(-2.0, 0.0, 1.0, 0.0, Double.NaN, 1.0, Double.NaN),
		
		// nodes[3]
		new QuadratureNode(4.0, 0.0, 1.0, 0.0, Double.NaN, 1.0, Double.NaN),
		
		// nodes[4]
		new QuadratureNode(-4.0, 0.0, 1.0, 0.0, Double.NaN, 1.0, Double.NaN),
		
		// nodes[5]
		new QuadratureNode(0.16666666666666666, 1./2., weightA, weightB, weightC, weightD, 2.0),
		
		// nodes[6]
		new QuadratureNode(2.1666666666666665, 1./2., weightA, weightB, weightC, weightD, 2.0),
		
		// nodes[7]
		new QuadratureNode(-1.8333333333333333, 1./2., weightA, weightB, weightC, weightD, 2.0),
		
		// nodes[8]
		new QuadratureNode(4.166666666666667, 1./2., weightA, weightB, weightC, weightD, 2.0),
		
		// nodes[9]
		new QuadratureNode(-3.8333333333333335, 1./2., weightA, weightB, weightC, weightD, 2.0),
		
		// nodes[10]
		new QuadratureNode(0.25, weightE, weightF, 1.0, 1.0, weightG, weightH),
		
		// nodes[11]
		new QuadratureNode(2.25, weightE, weightF, 1.0, 1.0, weightG, weightH),
		
		// nodes[12]
		new QuadratureNode(-1.75, weightE, weightF, 1.0, 1.0, weightG, weightH),
		
		// nodes[13]
		new QuadratureNode(4.25, weightE, weightF, 1.0, 1.0, weightG, weightH),
		
		// nodes[14]
		new QuadratureNode(-3.75, weightE, weightF, 1.0, 1.0, weightG, weightH),
		
		// nodes[15]
		new QuadratureNode(0.3333333333333333, weightI, 1./2., weightJ, weightK, 2.0, weightL),
		
		// nodes[16]
		new QuadratureNode(2.3333333333333335, weightI, 1./2., weightJ, weightK, 2.0, weightL),
		
		// nodes[17]
		new QuadratureNode(-1.6666666666666667, weightI, 1./2., weightJ, weightK, 2.0, weightL),
		
		// nodes[18]
		new QuadratureNode(4.333333333333333, weightI, 1./2., weightJ, weightK, 2.0, weightL),
		
		// nodes[19]
		new QuadratureNode(-3.6666666666666665, weightI, 1./2., weightJ, weightK, 2.0, weightL),
		
		// nodes[20]
		new QuadratureNode(0.5, 1.0, 0.0, Double.NaN, 0.0, Double.NaN, 1.0),
		
		// nodes[21]
		new QuadratureNode(2.5, 1.0, 0.0, Double.NaN, 0.0, Double.NaN, 1.0),
		
		// nodes[22]
		new QuadratureNode(-1.5, 1.0, 0.0, Double.NaN, 0.0, Double.NaN, 1.0),
		
		// nodes[23]
		new QuadratureNode(4.5, 1.0, 0.0, Double.NaN, 0.0, Double.NaN, 1.0),
		
		// nodes[24]
		new QuadratureNode(-3.5, 1.0, 0.0, Double.NaN, 0.0, Double.NaN, 1.0),
		
		// nodes[25]
		new QuadratureNode(0.6666666666666666, weightM, -1./2., negWeightJ, negWeightK, -2.0, weightN),
		
		// nodes[26]
		new QuadratureNode(2.6666666666666665, weightM, -1./2., negWeightJ, negWeightK, -2.0, weightN),
		
		// nodes[27]
		new QuadratureNode(-1.3333333333333333, weightM, -1./2., negWeightJ, negWeightK, -2.0, weightN),
		
		// nodes[28]
		new QuadratureNode(4.666666666666667, weightM, -1./2., negWeightJ, negWeightK, -2.0, weightN),
		
		// nodes[29]
		new QuadratureNode(-3.3333333333333335, weightM, -1./2., negWeightJ, negWeightK, -2.0, weightN),
		
		// nodes[30]
		new QuadratureNode(0.75, mirrorE, negWeightF, -1.0, -1.0, negWeightG, mirrorH),
		
		// nodes[31]
		new QuadratureNode(2.75, mirrorE, negWeightF, -1.0, -1.0, negWeightG, mirrorH),
		
		// nodes[32]
		new QuadratureNode(-1.25, mirrorE, negWeightF, -1.0, -1.0, negWeightG, mirrorH),
		
		// nodes[33]
		new QuadratureNode(4.75, mirrorE, negWeightF, -1.0, -1.0, negWeightG, mirrorH),
		
		// nodes[34]
		new QuadratureNode(-3.25, mirrorE, negWeightF, -1.0, -1.0, negWeightG, mirrorH),
		
		// nodes[35]
		new QuadratureNode(0.8333333333333334, 1./2., negWeightA, negWeightB, negWeightC, negWeightD, 2.0),
		
		// nodes[36]
		new QuadratureNode(2.8333333333333335, 1./2., negWeightA, negWeightB, negWeightC, negWeightD, 2.0),
		
		// nodes[37]
		new QuadratureNode(-1.1666666666666667, 1./2., negWeightA, negWeightB, negWeightC, negWeightD, 2.0),
		
		// nodes[38]
		new QuadratureNode(4.833333333333333, 1./2., negWeightA, negWeightB, negWeightC, negWeightD, 2.0),
		
		// nodes[39]
		new QuadratureNode(-3.1666666666666665, 1./2., negWeightA, negWeightB, negWeightC, negWeightD, 2.0),
		
		// nodes[40]
		new QuadratureNode(1.0, 0., -1.0, 0., Double.NaN, -1.0, Double.NaN),
		
		// nodes[41]
		new QuadratureNode(3.0, 0., -1.0, 0., Double.NaN, -1.0, Double.NaN),
		
		// nodes[42]
		new QuadratureNode(-1.0, 0., -1.0, 0., Double.NaN, -1.0, Double.NaN),
		
		// nodes[43]
		new QuadratureNode(5.0, 0., -1.0, 0., Double.NaN, -1.0, Double.NaN),
		
		// nodes[44]
		new QuadratureNode(-3.0, 0., -1.0, 0., Double.NaN, -1.0, Double.NaN),
		
		// nodes[45]
		new QuadratureNode(1.1666666666666667, -1./2., negWeightA2, mirrorB, mirrorC, negWeightD2, -2.0),
		
		// nodes[46]
		new QuadratureNode(3.1666666666666665, -1./2., negWeightA2, mirrorB, mirrorC, negWeightD2, -2.0),
		
		// nodes[47]
		new QuadratureNode(-0.8333333333333334, -1./2., negWeightA2, mirrorB, mirrorC, negWeightD2, -2.0),
		
		// nodes[48]
		new QuadratureNode(5.166666666666667, -1./2., negWeightA2, mirrorB, mirrorC, negWeightD2, -2.0),
		
		// nodes[49]
		new QuadratureNode(-2.8333333333333335, -1./2., negWeightA2, mirrorB, mirrorC, negWeightD2, -2.0),
		
		// nodes[50]
		new QuadratureNode(1.25, negMirrorE, negWeightF2, 1.0, 1.0, negWeightG2, negWeightH),
		
		// nodes[51]
		new QuadratureNode(3.25, negMirrorE, negWeightF2, 1.0, 1.0, negWeightG2, negWeightH),
		
		// nodes[52]
		new QuadratureNode(-0.75, negMirrorE, negWeightF2, 1.0, 1.0, negWeightG2, negWeightH),
		
		// nodes[53]
		new QuadratureNode(5.25, negMirrorE, negWeightF2, 1.0, 1.0, negWeightG2, negWeightH),
		
		// nodes[54]
		new QuadratureNode(-2.75, negMirrorE, negWeightF2, 1.0, 1.0, negWeightG2, negWeightH),
		
		// nodes[55]
		new QuadratureNode(1.3333333333333333, negWeightM, -1./2., mirrorI, mirrorK, -2.0, negWeightN),
		
		// nodes[56]
		new QuadratureNode(3.3333333333333335, negWeightM, -1./2., mirrorI, mirrorK, -2.0, negWeightN),
		
		// nodes[57]
		new QuadratureNode(-0.6666666666666666, negWeightM, -1./2., mirrorI, mirrorK, -2.0, negWeightN),
		
		// nodes[58]
		new QuadratureNode(5.333333333333333, negWeightM, -1./2., mirrorI, mirrorK, -2.0, negWeightN),
		
		// nodes[59]
		new QuadratureNode(-2.6666666666666665, negWeightM, -1./2., mirrorI, mirrorK, -2.0, negWeightN),
		
		// nodes[60]
		new QuadratureNode(1.5, -1., 0., Double.NaN, 0., Double.NaN, -1.0),
		
		// nodes[61]
		new QuadratureNode(3.5, -1., 0., Double.NaN, 0., Double.NaN, -1.0),
		
		// nodes[62]
		new QuadratureNode(-0.5, -1., 0., Double.NaN, 0., Double.NaN, -1.0),
		
		// nodes[63]
		new QuadratureNode(5.5, -1., 0., Double.NaN, 0., Double.NaN, -1.0),
		
		// nodes[64]
		new QuadratureNode(-2.5, -1., 0., Double.NaN, 0., Double.NaN, -1.0),
		
		// nodes[65]
		new QuadratureNode(1.6666666666666667, negWeightM2, 1./2., negMirrorJ, negMirrorK, 2.0, negWeightN2),
		
		// nodes[66]
		new QuadratureNode(3.6666666666666665, negWeightM2, 1./2., negMirrorJ, negMirrorK, 2.0, negWeightN2),
		
		// nodes[67]
		new QuadratureNode(-0.3333333333333333, negWeightM2, 1./2., negMirrorJ, negMirrorK, 2.0, negWeightN2),
		
		// nodes[68]
		new QuadratureNode(5.666666666666667, negWeightM2, 1./2., negMirrorJ, negMirrorK, 2.0, negWeightN2),
		
		// nodes[69]
		new QuadratureNode(-2.3333333333333335, negWeightM2, 1./2., negMirrorJ, negMirrorK, 2.0, negWeightN2),
		
		// nodes[70]
		new QuadratureNode(1.75, negMirrorE2, mirrorF, -1.0, -1.0, mirrorG, negMirrorH),
		
		// nodes[71]
		new QuadratureNode(3.75, negMirrorE2, mirrorF, -1.0, -1.0, mirrorG, negMirrorH),
		
		// nodes[72]
		new QuadratureNode(-0.25, negMirrorE2, mirrorF, -1.0, -1.0, mirrorG, negMirrorH),
		
		// nodes[73]
		new QuadratureNode(5.75, negMirrorE2, mirrorF, -1.0, -1.0, mirrorG, negMirrorH),
		
		// nodes[74]
		new QuadratureNode(-2.25, negMirrorE2, mirrorF, -1.0, -1.0, mirrorG, negMirrorH),
		
		// nodes[75]
		new QuadratureNode(1.8333333333333333, -1./2., mirrorA, negMirrorB, negMirrorC, mirrorD, -2.0),
		
		// nodes[76]
		new QuadratureNode(3.8333333333333335, -1./2., mirrorA, negMirrorB, negMirrorC, mirrorD, -2.0),
		
		// nodes[77]
		new QuadratureNode(-0.16666666666666666, -1./2., mirrorA, negMirrorB, negMirrorC, mirrorD, -2.0),
		
		// nodes[78]
		new QuadratureNode(5.833333333333333, -1./2., mirrorA, negMirrorB, negMirrorC, mirrorD, -2.0),
		
		// nodes[79]
		new QuadratureNode(-2.1666666666666665, -1./2., mirrorA, negMirrorB, negMirrorC, mirrorD, -2.0),
		
		// nodes[80]
		new QuadratureNode(6.0, 0.0, 1.0, 0.0, Double.NaN, 1.0, Double.NaN),
	};
	
	// Filled lazily by the constructor; no initializer so the nodes created above are kept.
	public static List<Interval> leftRegionE;
	public static List<Interval> rightRegionF;
	public static List<Interval> leftRegionG;
	public static List<Interval> rightRegionH;
	public static List<Interval> rightRegionI;
	public static List<Interval> leftRegionJ;
	
	/**
	 * angle is in radians, trigValue is the degree measure, and lowerBound and upperBound form a
	 * band of 1e-13 around angle that findNode uses. valueE to valueJ keep the constructor's
	 * argument order. The literal rows (angles 0, PI/2, PI and 3PI/2) match sine, cosine, tangent,
	 * cotangent, secant and cosecant, with NaN where one is undefined.
	 */
	public double angle, 
				  trigValue,
				  upperBound,
				  valueE,
				  valueF,
				  valueG,
				  valueH,
				  valueI,
				  valueJ,
				  lowerBound;
	
	/**
	 * The angle argument is a multiple of PI. Because the constructor is public and registers
	 * every instance, any node created outside the nodes table also appends entries to the shared
	 * lists.
	 */
	public QuadratureNode(double angle, double valueE, double valueF, double valueG, double valueH, double valueI, double valueJ) {
		super();
		
		this.angle = Math.PI * angle;
		// 180 times the PI multiple is the degree measure, e.g. 0.25 gives 45; the result is
		// handed to MathUtil.round with 0.
		this.trigValue = MathUtil.round(180. * angle, 0);
		
		this.valueE = valueE;
		this.valueF = valueF;
		this.valueG = valueG;
		this.valueH = valueH;
		this.valueI = valueI;
		this.valueJ = valueJ;
		
		// The band lets findNode accept an angle that differs from Math.PI times the multiple by
		// rounding error. For example, Math.PI / 4 equals Math.PI * 0.25 exactly and falls inside
		// the band of nodes[10].
		this.lowerBound = this.angle - 1e-13;
		this.upperBound = this.angle + 1e-13;
		
		// Angles within [-PI/2, PI/2], widened by 1e-13
		if (-1.5707963267949965 <= this.angle && this.angle <= 1.5707963267949965) {
			// Lists are created on first need here because the initializer of nodes runs this
			// constructor before any other code could create them.
			if (leftRegionE == null) {
				leftRegionE = new ArrayList();
			}
			
			if (leftRegionG == null) {
				leftRegionG = new ArrayList();
			}
			
			if (leftRegionJ == null) {
				leftRegionJ = new ArrayList();
			}
			
			// Entries are added even when the column value is NaN, so leftRegionG holds NaN for
			// nodes[20] and nodes[62].
			leftRegionE.add (new Interval (valueE, this.angle, this.trigValue));
			leftRegionG.add (new Interval (valueG, this.angle, this.trigValue));
			leftRegionJ.add (new Interval (valueJ, this.angle, this.trigValue));
		}
		
		// Angles within [0, PI], widened by 1e-13
		if (-1e-13 <= this.angle && this.angle <= 3.141592653589893) {
			if (rightRegionF == null) {
				rightRegionF = new ArrayList();
			}
			
			if (rightRegionH == null) {
				rightRegionH = new ArrayList();
			}
			
			if (rightRegionI == null) {
				rightRegionI = new ArrayList();
			}
			
			// Likewise, rightRegionH holds NaN from nodes[0] and nodes[40], and rightRegionI holds
			// NaN from nodes[20].
			rightRegionF.add (new Interval (valueF, this.angle, this.trigValue));
			rightRegionH.add (new Interval (valueH, this.angle, this.trigValue));
			rightRegionI.add (new Interval (valueI, this.angle, this.trigValue));
		}
		
	}
	
	/**
	 * Returns the first entry in list order whose lowerBound and upperBound enclose xSought,
	 * inclusive at both ends, or null when none does. NaN and infinite input return null before
	 * the scan. The list must be non-null, which holds once class initialization has run, since
	 * nodes[0] falls in both angle ranges and so creates all six lists.
	 */
	private final static Interval findInterval (double xSought, List<Interval> intervals) {
		Interval interval;
		
		if (Double.isNaN (xSought)) {
			return null;
		}
		
		if (Double.isInfinite (xSought)) {
			return null;
		}
		
		Iterator<Interval> intervalsIterator = intervals.iterator();
		
		while ((intervalsIterator != null) && intervalsIterator.hasNext()) {
			interval = intervalsIterator.next();
			
			if ((interval.lowerBound <= xSought) && (xSought <= interval.upperBound)) {
				return interval;
			}
		}
		
		return null;
	}
	
	/**
	 * Each find* method searches only the list it names, so it can only return entries from nodes
	 * inside that list's angle range.
	 */
	public final static Interval findRightRegionF (double xSought) {
		return findInterval (xSought, rightRegionF);
	}
	
	public final static Interval findLeftRegionJ (double xSought) {
		return findInterval (xSought, leftRegionJ);
	}
	
	public final static Interval findRightRegionH (double xSought) {
		return findInterval (xSought, rightRegionH);
	}
	
	public final static Interval findRightRegionI (double xSought) {
		return findInterval (xSought, rightRegionI);
	}
	
	public final static Interval findLeftRegionE (double xSought) {
		return findInterval (xSought, leftRegionE);
	}
	
	public final static Interval findLeftRegionG (double xSought) {
		return findInterval (xSought, leftRegionG);
	}
	
	/**
	 * Scans nodes in array order and returns the first node whose radian angle lies within 1e-13
	 * of xSought. Distinct angles are at least PI/12 apart, so at most one node matches. NaN,
	 * infinite input and any value outside every band, for example beyond [-4 PI, 6 PI], return
	 * null.
	 */
	public final static QuadratureNode findNode (double xSought) {
		if (Double.isNaN (xSought)) {
			return null;
		}
		
		if (Double.isInfinite (xSought)) {
			return null;
		}
		
		for (QuadratureNode node: nodes) {
			if ((node.lowerBound <= xSought) && (xSought <= node.upperBound)) {
				return node;
			}
		}
		
		return null;
	}
}
