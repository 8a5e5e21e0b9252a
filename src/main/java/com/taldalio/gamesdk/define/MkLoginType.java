/*
 * Integer codes for how a player signed in, with minus one meaning the kind is unknown.
 */
package com.taldalio.gamesdk.define;

public class MkLoginType {
    //Guest  SDK  FACEBOOK

    public static int LOGIN_UNKNOWN = -1;
    public static int LOGIN_GUEST   = 1 ;
    public static int LOGIN_SDK     = 2;
    public static int LOGIN_FACEBOOK = 3;
}
