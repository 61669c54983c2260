/*
 * Immutable event holding a refresh flag, gift id, status code and rongCloudId string, each fixed
 * once by its constructor.
 */
package com.sellevan.leying.event;

public class ConfirmGiftEvent {
    public final int giftId;
    public final int status;
    public final boolean refresh;
    public final String rongCloudId;

    public ConfirmGiftEvent(boolean refresh, String rongCloudId, int giftId, int status) {
        this.refresh = refresh;
        this.giftId = giftId;
        this.rongCloudId = rongCloudId;
        this.status = status;
    }
}
