/*
 * Stand-in for the intro library's focus gravity.
 */
package co.mobiwise.materialintro.shape;

public enum FocusGravity {
    LEFT, CENTER, RIGHT
}
