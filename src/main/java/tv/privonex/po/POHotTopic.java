/*
 * Topic entry holding the text and participant count. Both fields have setters, so an entry can
 * also be built or edited locally.
 */
package tv.privonex.po;

/**
 * 热门话题.
 */
public class POHotTopic {

    private String topic;   // 话题
    private int num;        // 参与人数

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
