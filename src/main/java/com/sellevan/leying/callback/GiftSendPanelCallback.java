/*
 * Receives clicks from a gift send panel: the coin entry, or sending a chosen Gift.
 */
package com.sellevan.leying.callback;

import com.sellevan.leying.model.Gift;

public interface GiftSendPanelCallback {

    void onCoinClicked();

    void onSendClicked(Gift model);

}
