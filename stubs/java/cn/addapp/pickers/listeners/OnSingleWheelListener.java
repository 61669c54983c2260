// Stand-in for android-pickers (cn.addapp.pickers.listeners): only what this app calls.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
