/*
 * Hook for forwarding an activity's back press, given a Context and returning a boolean.
 */
package com.tornerio.frame.impl;

import android.content.Context;

public interface IInvokeFromActivity {

    boolean onBackPressed(Context context);
}
