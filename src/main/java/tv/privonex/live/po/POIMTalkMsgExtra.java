/*
 * Sender data that goes into a message's extra. The fields are set only through the constructor
 * and have no getters.
 */
package tv.privonex.live.po;

/**
 * 聊天消息的附加信息: the sender, sent as JSON in the message's extra with POMember's names.
 */
public class POIMTalkMsgExtra {

    private String beke_userid;
    private String beke_nickname;
    private int fanLevel;

    public POIMTalkMsgExtra(String beke_userid, String beke_nickname, int fanLevel) {
        this.beke_userid = beke_userid;
        this.beke_nickname = beke_nickname;
        this.fanLevel = fanLevel;
    }
}
