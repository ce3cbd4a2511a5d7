/*
 * Holds one public constant, a fixed array of twelve integer ids, and no behaviour; the class is
 * final and declares nothing else.
 */
package view.ripple;

public final class RippleAttrs {
    // attribute resource ids of the ripple view's styleable
    public static final int[] attributes = new int[]{
            2130903330,
            2130903331,
            2130903332,
            2130903333,
            2130903334,
            2130903689,
            2130903690,
            2130903691,
            2130903692,
            2130903693,
            2130903694,
            2130903695
    };
}
