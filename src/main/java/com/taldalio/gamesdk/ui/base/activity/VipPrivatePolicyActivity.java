/*
 * Policy page opened from the registration screen. It follows the same steps as
 * PrivatePolicyActivity: inflate a named layout, bind widgets by tag, and load the region-language
 * policy asset, falling back to the default language. It reads the same asset file names as that
 * page but closes from an image instead of an agree button.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.FileUtils;
import com.taldalio.gamesdk.util.MkLanguageUtil;
import com.taldalio.gamesdk.util.MkUtil;

import java.util.Locale;

public class VipPrivatePolicyActivity extends BaseActivity {

    private TextView titleTv;
    private TextView policyTv;
    private ImageView closeIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View loginView = getReflectResource()
                .getResApkLayoutView(this, "mk_game_sdk_vip_policy_activity_layout");
        setContentView(loginView);
        initView(loginView);
    }

    private void initView(View view) {
        titleTv = view.findViewWithTag("vip_private_policy_dialog_title_tv");
        policyTv = view.findViewWithTag("vip_private_policy_dialog_policy_tv");
        // The generic lookup assigns this view to an ImageView field, so the view with this tag
        // must be an ImageView, or a ClassCastException is thrown.
        closeIv = view.findViewWithTag("vip_private_policy_dialog_close_tv");

        titleTv.setText(MkUtil.getReflectResString(this,"mk_game_vip_private_policy_activity_title_txt"));
        // Lets the policy text scroll inside the TextView itself.
        policyTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 原样返回
                onBackPressed();
            }
        });

        setPolicyContent();


    }

    private void setPolicyContent() {
        String settingLanguage = MkLanguageUtil.getAssetsTxtRegionLanguage();
        // For example, a region language of "fr" gives "mk_content_fr_private_policy.txt".
        String txtName = "mk_content_" + settingLanguage + "_private_policy.txt";
        if (!FileUtils.assetsFileIsExists(this, txtName)) {
            // The fallback name is not checked for existence before reading. Locale.US keeps the
            // lower-casing independent of the device locale.
            txtName = "mk_content_" + MkLanguageUtil.getDefaultSettingLanguage().toLowerCase(Locale.US) + "_private_policy.txt";
        }

        // The file content is read as UTF-8 and placed in the text view as it is.
        String content = FileUtils.getFileInfo4Assets(this, txtName,"utf-8");
        policyTv.setText(content);
    }
}
