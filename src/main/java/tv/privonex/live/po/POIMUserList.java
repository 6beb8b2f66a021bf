package tv.privonex.live.po;

/**
 * 直播间的用户列表. No field of it is read.
 */
public class POIMUserList<T> {

}
