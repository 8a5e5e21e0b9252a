/* Stand-in for Facebook's SDK sign-in error (com.facebook.FacebookAuthorizationException): the
 * error a failed sign-in screen reports. */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
