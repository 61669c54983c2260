/*
 * Turns an incoming SMS broadcast into a verification code for one registered callback. The parts
 * of a multipart message are joined into one body before matching. Nothing happens without a
 * callback, for other actions, or when no code is found.
 */
package com.sellevan.leying.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads incoming SMS and hands the verification code (the first run of 4 to 6 digits) to the
 * registered callback.
 */
public class SMSReceiver extends BroadcastReceiver {

    /**
     * The lookarounds skip digits inside a longer number: in "Order 12345678, code 4821" the eight
     * digits are passed over and 4821 matches.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private SMSCallBack callBack;

    public void registerSMSCallback(SMSCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callBack == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) return;
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (message != null) body.append(message.getMessageBody());
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            callBack.onReceiveSMS(matcher.group());
        }
    }

    public interface SMSCallBack {
        void onReceiveSMS(String code);
    }
}
