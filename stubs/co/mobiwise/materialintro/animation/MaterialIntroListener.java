/*
 * Stand-in for the intro library's listener: onUserClicked(id) is called when the intro with that
 * id is dismissed.
 */
package co.mobiwise.materialintro.animation;

public interface MaterialIntroListener {

    void onUserClicked(String materialIntroViewId);
}
