/*
 * Declares an empty abstract class with no fields or methods.
 */
package view.ripple.shape;

public abstract class BaseRippleShape {
}
