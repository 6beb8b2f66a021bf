package tv.privonex.live.po;

import io.rong.imlib.model.MessageContent;

/**
 * 自定义消息类型, registered with RongIM at start-up.
 */
public class POIMCustomeMsgType extends MessageContent {

}
