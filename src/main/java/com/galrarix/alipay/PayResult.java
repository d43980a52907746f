/*
 * Splits a payment answer into its resultStatus and result values once, at construction; the
 * getters return the stored strings.
 */
package com.galrarix.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// PayTask.pay's answer, resultStatus={...};result={...};memo={...}; a missing key reads "".
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    private static String valueOf(String rawResult, String key) {
        // The key must open the text or follow a semicolon, and the lazy group ends at the first
        // brace followed by ;word={ or the end, so result={{"a":{}}};memo={} gives {"a":{}}.
        Matcher matcher = Pattern.compile("(?:^|;)" + key + "=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL)
                .matcher(rawResult == null ? "" : rawResult);
        return matcher.find() ? matcher.group(1) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
