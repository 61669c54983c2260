// Stand-in for the Alipay SDK (com.alipay.sdk.app): only what this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

/** No Alipay app or server is reachable here: every payment ends unpaid, as a cancelled one does. */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
