// Stand-in for RongCloud IMKit's IHistoryDataResultCallback: only what this app calls.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {

    void onResult(T data);

    void onError();
}
