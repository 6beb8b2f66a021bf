package tv.privonex.live.po;

/**
 * 直播间的用户. No field of it is read.
 */
public class POIMUser {

}
