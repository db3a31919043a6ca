/*
 * Stand-in for the intro library's focus size.
 */
package co.mobiwise.materialintro.shape;

public enum Focus {
    ALL, MINIMUM, NORMAL
}
