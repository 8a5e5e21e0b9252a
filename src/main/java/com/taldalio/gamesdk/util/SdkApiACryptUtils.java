/*
 * Reverses a character-wise XOR with 10. XOR with the same value undoes itself, so the same loop
 * also produces the encoded form.
 */
package com.taldalio.gamesdk.util;

public class SdkApiACryptUtils {

    public static String decrypt(String response) {
        String retVal;
        try {
            // A null response throws here; the error is logged and "" is returned.
            char[] dataArray = response.toCharArray();
            for (int i = 0; i < dataArray.length; i++) {
                // Each char has bits 1 and 3 flipped, so '0' (0x30) becomes ':' (0x3A).
                dataArray[i] ^= 10;
            }
            retVal = new String(dataArray);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
            MkLog.e("" + e.getMessage() + ", response=" + response);
            retVal = "";
        }
        return retVal;
    }
}
