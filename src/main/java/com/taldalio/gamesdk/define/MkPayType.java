/*
 * Codes for payment methods, where Google Play billing is code 1.
 */
package com.taldalio.gamesdk.define;

/**
 * 支付方式
 */
public class MkPayType {
    public static int PAY_GOOGLE = 1;
}
