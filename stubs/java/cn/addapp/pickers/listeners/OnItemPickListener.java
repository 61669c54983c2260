// Stand-in for android-pickers (cn.addapp.pickers.listeners): only what this app calls.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
