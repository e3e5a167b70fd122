/*
 * balance stays 0 when the reply does not carry it.
 */
package com.talnotec.app.data.models.response.wallet;

/**
 * The signed-in user's coin balance.
 */
public class WalletBalanceResponse {
    private int balance;

    public int getBalance() {
        return balance;
    }
}
