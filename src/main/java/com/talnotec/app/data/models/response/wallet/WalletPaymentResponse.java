/*
 * Holds one text field and only exposes it for reading; nothing here sets it.
 */
package com.talnotec.app.data.models.response.wallet;

/**
 * The backend's message about a recorded coin purchase; null when it sends none.
 */
public class WalletPaymentResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
