/*
 * isValid throws NullPointerException for a null phone, because matcher needs a string.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * 手机号校验: 11 digits starting with 1.
 */
public class PhoneValidator {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isValid(String phone) {
        return PHONE.matcher(phone).matches();
    }
}
