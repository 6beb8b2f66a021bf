// Stand-in for RongCloud's VoiceMessage (io.rong.message): a voice body. The app only tells it
// apart from the other bodies.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Empty here; RongCloud's VoiceMessage holds an audio Uri and a duration.
 */
public class VoiceMessage extends MessageContent {
}
