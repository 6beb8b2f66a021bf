// Stand-in for RongCloud IMLib's MessageContent (io.rong.imlib.model): the base of every message
// body. Serializable so that a Message can carry its body through a Parcel.
package io.rong.imlib.model;

import java.io.Serializable;

/**
 * RongCloud's MessageContent is Parcelable, not Serializable as here.
 */
public abstract class MessageContent implements Serializable {
}
