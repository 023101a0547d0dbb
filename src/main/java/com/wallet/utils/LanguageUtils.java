package com.wallet.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.fenvatec.wallet.MyApplication;

import java.util.Locale;

/**
 * The language chosen in LanguageSettingActivity: a code of LanguageSettingActivity.languageCodes
 * saved under "lname" in the "language_setting" preferences, "" meaning the system language.
 */
public class LanguageUtils {

    /**
     * The saved code, or the system language's code when the saved one is "".
     */
    public static String getLanguage() {
        String language = MyApplication.getInstance()
                .getSharedPreferences("language_setting", Context.MODE_PRIVATE).getString("lname", "");
        if (TextUtils.isEmpty(language)) {
            // Resources.getSystem() gives the device configuration, which setAppLanguage on the
            // app's resources does not change.
            language = Resources.getSystem().getConfiguration().locale.getLanguage();
        }
        return language;
    }

    /**
     * An empty code follows the system language, as getLanguage does; any other code becomes a
     * language-only Locale.
     */
    public static void setAppLanguage(Resources resources, String code) {
        Configuration config = resources.getConfiguration();
        if (TextUtils.isEmpty(code)) {
            config.locale = Resources.getSystem().getConfiguration().locale;
        } else {
            // No country is set, so only the language part of the resources is matched.
            config.locale = new Locale(code);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
