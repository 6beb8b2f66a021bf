// Stand-in for RongCloud's TextMessage (io.rong.message): a text body with an optional extra
// string.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    /**
     * RongCloud creates it through obtain, not a constructor.
     */
    public TextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
