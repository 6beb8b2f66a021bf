/*
 * Splits Alipay's pay answer on ';' and keeps the braced value of each of the three known keys,
 * ignoring any other part.
 */
package tv.privonex.po;

/**
 * 支付宝支付结果, read from the string that PayTask.pay answers:
 * "resultStatus={..};memo={..};result={..}". A part that is absent leaves its value null.
 */
public class AliPayResult {

    private String resultStatus;    // 状态码
    private String result;
    private String memo;

    public AliPayResult(String raw) {
        // A null raw throws at once. A known key whose part lacks '{' or '}' makes valueOf throw.
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = valueOf(part);
            } else if (part.startsWith("result=")) {
                result = valueOf(part);
            } else if (part.startsWith("memo=")) {
                memo = valueOf(part);
            }
        }
    }

    /**
     * The text between the first "{" and the last "}" of one "key={value}" part.
     */
    private static String valueOf(String part) {
        // For 'memo={ok}' the braces sit at 5 and 8, so substring(6, 8) gives 'ok'. An empty '{}'
        // gives an empty string.
        return part.substring(part.indexOf("{") + 1, part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
