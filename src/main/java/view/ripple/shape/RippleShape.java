/*
 * Declares a concrete subclass of BaseRippleShape that adds no members.
 */
package view.ripple.shape;

public class RippleShape extends BaseRippleShape {
}
