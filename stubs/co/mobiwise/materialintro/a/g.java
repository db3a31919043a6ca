/*
 * Stand-in for the intro library's listener: a(id) is called when the intro with that id is
 * dismissed.
 */
package co.mobiwise.materialintro.a;

public interface g {

    void a(String id);
}
