/* Stand-in for Facebook's SDK access token (com.facebook.AccessToken): the token, app id and user
 * id a sign-in gives. */
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String applicationId;
    private final String userId;

    public AccessToken(String accessToken, String applicationId, String userId) {
        this.token = accessToken;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }
}
