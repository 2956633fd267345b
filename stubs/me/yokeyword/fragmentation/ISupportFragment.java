/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which the registry does not
 * serve: the fragment type its navigation calls take. Written from this tree's callers.
 */
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /**
     * Called on the top visible fragment, then on each of its parents, when Back is pressed.
     *
     * @return true when the press was handled and must go no further
     */
    boolean onBackPressedSupport();
}
