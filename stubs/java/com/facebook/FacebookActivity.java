/* Stand-in for Facebook's sign-in screen (com.facebook.FacebookActivity): asks the user to continue
 * or cancel; continue finishes with RESULT_OK and an access token for this device's Facebook user
 * (its id kept on the device), cancel or back finishes with RESULT_CANCELED; no network finishes
 * with an error, as the real screen does. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

/**
 * Unlike the SDK's sign-in activity, which signs in through Facebook, this screen only offers
 * Continue or Cancel and makes the token and user id on the device.
 */
public class FacebookActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    public static final String EXTRA_TOKEN = "com.facebook.access_token";
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_APPLICATION_ID = "com.facebook.application_id";
    public static final String EXTRA_ERROR = "com.facebook.error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String appId = FacebookSdk.getApplicationId();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView message = new TextView(this);
        message.setText(getApplicationInfo().loadLabel(getPackageManager())
                + " would like to receive your public profile: "
                + getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
        layout.addView(message);
        Button continueBtn = new Button(this);
        continueBtn.setText("Continue");
        continueBtn.setTag("com_facebook_continue_btn");
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn(appId);
            }
        });
        layout.addView(continueBtn);
        Button cancelBtn = new Button(this);
        cancelBtn.setText("Cancel");
        cancelBtn.setTag("com_facebook_cancel_btn");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        layout.addView(cancelBtn);
        setContentView(layout);
    }

    private void signIn(String appId) {
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            finishWithError("net::ERR_INTERNET_DISCONNECTED");
            return;
        }
        SharedPreferences prefs = getSharedPreferences("com.facebook.standin", MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            // A made-up user id, drawn once and then kept in prefs: the remainder of the UUID's
            // top 64 bits by 900000000000000 is made non-negative and added to 100000000000000, so
            // the id always has 15 digits.
            userId = String.valueOf(100000000000000L + Math.abs(UUID.randomUUID().getMostSignificantBits() % 900000000000000L));
            prefs.edit().putString("user_id", userId).apply();
        }
        String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, token)
                .putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_APPLICATION_ID, appId));
        finish();
    }

    private void finishWithError(String message) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ERROR, message));
        finish();
    }
}
