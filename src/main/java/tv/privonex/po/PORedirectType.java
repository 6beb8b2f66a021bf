/*
 * Redirect target held in public fields; Serializable lets it travel as an Intent or Bundle extra.
 */
package tv.privonex.po;

import java.io.Serializable;

/**
 * 跳转信息: type "0" opens the web page data (with title), "3" the profile of user data.
 */
public class PORedirectType implements Serializable {

    public String type;
    public String data;
    public String title;

}
