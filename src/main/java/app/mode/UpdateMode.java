/*
 * Declares two update modes, SAFE and CONTINUOUS, with no fields or behavior.
 */
package app.mode;

public enum UpdateMode {

    SAFE,

    CONTINUOUS

}
