/*
 * Stand-in for the intro library's focus gravity.
 */
package co.mobiwise.materialintro.c;

public enum c {
    LEFT, CENTER, RIGHT
}
