package tv.privonex.live.po;

/**
 * 弹幕消息. No field of it is read.
 */
public class POIMDanmu {

}
