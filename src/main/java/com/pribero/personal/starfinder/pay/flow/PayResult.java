/*
 * Parses the Alipay SDK result string into its three fields. The constructor does all the work and
 * the getters only return what it stored, so every field stays null when the input is null or its
 * key is absent.
 */
package com.pribero.personal.starfinder.pay.flow;

/**
 * The Alipay SDK result string: resultStatus={..};memo={..};result={..}
 */
public final class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Splits only at a "};" that is followed by a known key and "={", so a brace inside a
        // value does not cut it; "resultStatus={a};memo={};result={b}" gives three parts.
        String[] parts = rawResult.split("\\};(?=(resultStatus|memo|result)=\\{)");
        for (int i = 0; i < parts.length; i++) {
            int start = parts[i].indexOf("={");
            if (start < 0) {
                continue;
            }
            String value = parts[i].substring(start + 2);
            // Only the last part still carries its closing brace, because the split consumed the
            // others, so "result={b}" yields b.
            if (i == parts.length - 1 && value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            switch (parts[i].substring(0, start)) {
                case "resultStatus":
                    resultStatus = value;
                    break;
                case "memo":
                    memo = value;
                    break;
                case "result":
                    result = value;
                    break;
                default:
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultInfo() {
        return result;
    }
}
