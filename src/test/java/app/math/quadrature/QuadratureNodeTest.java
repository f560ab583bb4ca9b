/*
 * Checks the special-angle table in both directions. findNode maps an angle in radians to its
 * table entry. Each findLeftRegion or findRightRegion method maps a function value back to the
 * Interval of the angle that gives it. Angles or values that fall between entries, lie outside the
 * table or are not finite must give null.
 */
package app.math.quadrature;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Job 13: special angles by angle, and the six reverse look-ups by value. */
public class QuadratureNodeTest {
    @Test
    public void findsTheNodeOfAnAngleAndTheAngleOfASine() {
        QuadratureNode node = QuadratureNode.findNode(Math.PI / 4);
        // assertSame shows that the look-up returns the table's own entry, not an equal copy; π/4
        // sits at position 10.
        assertSame(QuadratureNode.nodes[10], node);
        assertEquals(45.0, node.trigValue, 0);
        assertEquals(Math.sqrt(2) / 2, node.valueE, 1e-15);
        assertEquals(30.0, QuadratureNode.findLeftRegionE(0.5).degrees, 0);
    }

    @Test
    public void eachLookUpReadsItsOwnFunctionOverItsOwnHalfTurn() {
        // Judging by these answers, the left look-ups answer within −90° to 90° and the right ones
        // within 0° to 180°. That is why a cos of −0.5 gives 120° and a sec of −1 gives 180°.
        assertEquals(60.0, QuadratureNode.findRightRegionF(0.5).degrees, 0);   // cos
        assertEquals(120.0, QuadratureNode.findRightRegionF(-0.5).degrees, 0);
        assertEquals(-60.0, QuadratureNode.findLeftRegionG(-Math.sqrt(3)).degrees, 0);  // tan
        assertEquals(30.0, QuadratureNode.findRightRegionH(Math.sqrt(3)).degrees, 0);  // cot
        assertEquals(180.0, QuadratureNode.findRightRegionI(-1).degrees, 0);   // sec
        assertEquals(-90.0, QuadratureNode.findLeftRegionJ(-1).degrees, 0);    // csc
        // A csc of 2 belongs to 30°, and angle gives it in radians, π/6.
        assertEquals(Math.PI / 6, QuadratureNode.findLeftRegionJ(2).angle, 1e-15);
        assertEquals(-30.0, QuadratureNode.findLeftRegionE(-0.5).degrees, 0);
    }

    @Test
    public void anglesAndValuesBetweenTableEntriesOrNotFiniteFindNothing() {
        assertNull(QuadratureNode.findNode(Math.PI / 5));
        // 7π is outside the table, so there is no entry for it even though the same angle appears
        // at 180°.
        assertNull(QuadratureNode.findNode(7 * Math.PI));
        assertNull(QuadratureNode.findNode(Double.NaN));
        assertNull(QuadratureNode.findNode(Double.POSITIVE_INFINITY));
        assertNull(QuadratureNode.findLeftRegionE(0.6));
        assertNull(QuadratureNode.findRightRegionF(Double.NaN));
        assertNull(QuadratureNode.findLeftRegionG(Double.NEGATIVE_INFINITY));
        // An angle 5e-14 away from π/6 still finds the 30° entry, so the angle match has a
        // tolerance.
        assertSame(QuadratureNode.nodes[5], QuadratureNode.findNode(Math.PI / 6 + 5e-14));
    }
}
