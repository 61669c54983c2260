// Stand-in for Fragmentation 1.x (me.yokeyword): only what this app calls.
package me.yokeyword.fragmentation;

/**
 * A fragment that can be loaded, started and popped by the Fragmentation stack.
 */
public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;
}
