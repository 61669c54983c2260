/*
 * Passes the SHARE_MEDIA platform picked in a share dialog to its owner.
 */
package com.sellevan.leying.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareDialogCallback {

    void onMediaClicked(SHARE_MEDIA media);

}
