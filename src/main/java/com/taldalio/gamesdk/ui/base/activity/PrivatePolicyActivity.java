/*
 * Full-screen privacy policy page. It inflates a named layout, binds a title, a scrollable policy
 * text view and an agree button by tag, and fills the text view from an assets file. The file name
 * is built from the assets region language, falls back to the lower-cased default setting language
 * when that file does not exist, and is read as UTF-8. The agree button only closes the page
 * through onBackPressed and records nothing.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.FileUtils;
import com.taldalio.gamesdk.util.MkLanguageUtil;
import com.taldalio.gamesdk.util.MkUtil;

import java.util.Locale;

public class PrivatePolicyActivity extends BaseActivity {

    private TextView titleTv;
    private TextView policyTv;
    private Button agreeBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View resApkLayoutView = getReflectResource()
                .getResApkLayoutView(this, "mk_game_sdk_private_policy_activity_layout");
        setContentView(resApkLayoutView);
        initView(resApkLayoutView);
    }

    private void initView(View view) {
        // The generic findViewWithTag takes its type from the field, so a tag placed on a view of
        // another type fails with ClassCastException here.
        titleTv = view.findViewWithTag("private_policy_dialog_title_tv");
        policyTv = view.findViewWithTag("private_policy_dialog_policy_tv");
        agreeBtn = view.findViewWithTag("private_policy_dialog_agree_btn");

        titleTv.setText(MkUtil.getReflectResString(this,"mk_game_private_policy_activity_title_txt"));
        // Lets the TextView scroll long policy text by itself, without a surrounding ScrollView.
        policyTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        agreeBtn.setText(MkUtil.getReflectResString(this,"mk_game_privatepolicy_agree_txt"));


        agreeBtn.setOnClickListener(new View.OnClickListener() {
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
        // For example, a region language of "en" gives "mk_content_en_private_policy.txt".
        String txtName = "mk_content_" + settingLanguage + "_private_policy.txt";
        if (!FileUtils.assetsFileIsExists(this, txtName)) {
            // Only the region file is checked for existence. The fallback name is used unchecked,
            // and Locale.US keeps the lower-casing free of locale rules such as the Turkish
            // dotless i.
            txtName = "mk_content_" + MkLanguageUtil.getDefaultSettingLanguage().toLowerCase(Locale.US) + "_private_policy.txt";
        }
        // The loaded content is shown as it is, with no further check before setText.
        String content = FileUtils.getFileInfo4Assets(this, txtName,"utf-8");
        policyTv.setText(content);
    }
}
