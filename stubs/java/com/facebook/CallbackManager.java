/* Stand-in for Facebook's SDK activity-result router (com.facebook.CallbackManager): the app hands
 * it every onActivityResult; it calls the callback registered for that request code. */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
