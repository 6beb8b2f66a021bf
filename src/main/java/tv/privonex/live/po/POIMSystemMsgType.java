package tv.privonex.live.po;

import io.rong.imlib.model.MessageContent;

/**
 * 系统消息类型, registered with RongIM at start-up.
 */
public class POIMSystemMsgType extends MessageContent {

}
