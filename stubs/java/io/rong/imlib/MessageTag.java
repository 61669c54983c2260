// Stand-in for RongCloud IMLib's MessageTag: only what this app calls.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a message type on the wire (its objectName). flag bit 1: the message is kept in its
 * conversation; bit 2: it counts as unread. 0 means it only reaches the receive listener.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    String value();

    int flag();
}
