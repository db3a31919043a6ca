/*
 * Stand-in for the intro library's focus size.
 */
package co.mobiwise.materialintro.c;

public enum b {
    ALL, MINIMUM, NORMAL
}
