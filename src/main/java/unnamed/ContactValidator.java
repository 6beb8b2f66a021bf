/*
 * Accepts a contact when any one of three checks passes, tried in turn: PhoneValidator, then the
 * digits pattern, then the e-mail pattern.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * 联系方式校验: a mobile number, a QQ number (5 to 11 digits, no leading 0) or an e-mail address.
 */
public class ContactValidator {

    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValid(String contact) {
        return PhoneValidator.isValid(contact) || QQ.matcher(contact).matches()
                || EMAIL.matcher(contact).matches();
    }
}
