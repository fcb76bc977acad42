/*
 * Static helpers for Android screens: screen size and dp conversion, status bar setup, locale
 * switching, a foreground check, balance formatting and input filters that hold EditText text to a
 * number pattern as it is typed. The number helpers share one static DecimalFormat, df, which the
 * static block sets to "#.##" with DOWN rounding and US symbols. balanceWithFormatInFloat replaces
 * df, so later floatNumber and balanceWithFormat(BigDecimal) calls use the new pattern. Currency
 * rounding is read from DataController on each call, both for balance text and in
 * CurrencyFormatInputFilter.
 */
package com.renbevia.velderioModule.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.atermenji.android.iconicdroid.IconicFontDrawable;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.MyApplication;
import com.renbevia.velderioModule.entities.AppConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilsDevice {

    /**
     * Shared and mutable: with its starting setup 1.239 formats as "1.23".
     */
    private static DecimalFormat df = new DecimalFormat("#.##");

    static {
        df.setRoundingMode(RoundingMode.DOWN);
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    }

    /**
     * Replaces every filter already on the box with this single length filter.
     */
    public static void setEditTextMaxLength(int maxLength, EditText editText) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filterArray);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, int dp) {
        // The cast truncates, so 3 dp at density 1.5 gives 4.5 and then 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void initFont(View v, IconicFontDrawable font) {
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(font);
        } else {
            v.setBackground(font);
        }

    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the system status bar dimension by name; when it is not found the id is 0 and
        // the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static LinearLayout.LayoutParams setStatusBar(Toolbar rootLayout, Context context) {
        // The API level comes from DataController, not Build.VERSION. context must be an Activity
        // for the window casts, and the toolbar's parent must be a LinearLayout for the params
        // cast.
        int versionApi = DataController.getInstance().getCurrentApiVersion();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // From KitKat the status bar is made translucent; below it the toolbar's margins are
        // cleared on its own params object, which is also returned.
        if (versionApi >= Build.VERSION_CODES.KITKAT) {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        if (versionApi >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) context).getWindow().setStatusBarColor(context.getResources().getColor(R.color.status_bar_color));
        }
        return params;
    }

    /**
     * Format follows the currency rounding, which defaults to 1 when no currency is set. For
     * rounding 0, 12.7 gives "12" and 12345678 gives "12345678", since the fraction is cut off.
     * Any other rounding value returns String.valueOf unchanged.
     */
    public static String balanceWithFormat(float balance) {
        int rounding;
        if (DataController.getInstance().getCurrencyObject() != null) {
            rounding = DataController.getInstance().getCurrencyObject().getRounding();
        } else {
            rounding = 1;
        }

        // Any other rounding keeps Float.toString text, so 12345678f gives "1.2345678E7".
        String strBalance = String.valueOf(balance);

        if (rounding == 0) {
            strBalance = String.valueOf((long) balance);
        } else if (rounding == 1) {
            // A local DecimalFormat with the default locale and the default HALF_EVEN rounding,
            // not the DOWN and US symbols set in the static block; the shared df stays as it was.
            strBalance = new DecimalFormat("#.#").format(balance);
        } else if (rounding == 2) {
            // Uses the default locale's separator, and # drops trailing zeros, so 1234.50 gives
            // "1234.5".
            strBalance = new DecimalFormat("#.##").format(balance);
        }

        return strBalance;
    }

    /**
     * For isShaba the format has three decimals with the default HALF_EVEN rounding; otherwise it
     * has one '#' per partner price decimal, so 2 decimals give "#.##" and 1.239 becomes 1.24 with
     * HALF_UP or 1.23 with DOWN.
     */
    public static float balanceWithFormatInFloat(float number, boolean isShaba) {
        if (isShaba) {
            // Assigns the shared df, so this pattern stays in place for later floatNumber and
            // BigDecimal formatting.
            df = new DecimalFormat("#.###");
        } else {
            StringBuilder formatBuilder = new StringBuilder("#.");
            for (int i = 0; i < DataController.getInstance().getPartnerConfig().getMultiplePriceDecimals(); i++) {
                formatBuilder.append("#");
            }

            df = new DecimalFormat(formatBuilder.toString());
            if (DataController.getInstance().getPartnerConfig().getPriceRoundMethod() != 0) {
                df.setRoundingMode(RoundingMode.HALF_UP);
            } else {
                df.setRoundingMode(RoundingMode.DOWN);
            }
        }
        // US symbols make the separator a dot, so the text parses back as a float.
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));

        return replaceCommaFloatValue(df.format(number));
    }


    public static float floatNumber(float num) {
        // Forces DOWN again, replacing a HALF_UP left by balanceWithFormatInFloat, but keeps df's
        // current pattern; with "#.##" 1.239 gives "1.23" and then 1.23f.
        df.setRoundingMode(RoundingMode.DOWN);
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));

        String formatted = df.format(num);
        return Float.parseFloat(formatted);
    }

    public static String floatNumberToString(float num) {
        // A local format that shadows the shared df: 2.71828 becomes "2.718".
        DecimalFormat df = new DecimalFormat("#.###");
        df.setRoundingMode(RoundingMode.DOWN);
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));

        return df.format(num);
    }


    public static void setLocale(Context context, String lan) {
        // The language code sets the app locale, the JVM default and the resources configuration,
        // and from API 17 the layout direction as well, so right-to-left languages flip the
        // layout.
        Locale myLocale = new Locale(lan);
        MyApplication.setLocale(myLocale);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            config.setLayoutDirection(config.locale);

        context.getResources().updateConfiguration(config,
                context.getResources().getDisplayMetrics());

    }

    public static String balanceWithFormat(BigDecimal decimal) {
        // Uses the shared df as it is, with whatever pattern and rounding the last caller left.
        return df.format(decimal);
    }

    public static float replaceCommaFloatValue(String floatValue) {
        // Every comma becomes a dot, so "1,5" gives 1.5, while "1,234.5" turns into "1.234.5" and
        // parseFloat throws NumberFormatException.
        return Float.parseFloat(floatValue.replace(",", "."));
    }

    public static boolean isAppInForeground(Context context) {
        // Below Lollipop this compares the top task's package with the app's package, ignoring
        // case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager.RunningTaskInfo foregroundTaskInfo = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0);
            String foregroundTaskPackageName = foregroundTaskInfo.topActivity.getPackageName();
            return foregroundTaskPackageName.toLowerCase().equals(context.getPackageName().toLowerCase());

        } else {
            // From Lollipop it reads the importance of this process; foreground or visible gives
            // true, and otherwise it is true only while the keyguard restricts input, as on a
            // locked screen.
            ActivityManager.RunningAppProcessInfo appProcess = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcess);
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                return true;
            } else {
                KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                return km.inKeyguardRestrictedInputMode();
            }
        }
    }

    /**
     * Each filter builds the text as it would be after the edit; when that fails the pattern it
     * returns the replaced part of dest, so an insert is dropped and a replace keeps the old text,
     * while null accepts the edit.
     */
    private static class ShabaNumberInputFilter implements InputFilter {
        Pattern mPattern;

        public ShabaNumberInputFilter() {
            // Accepts "", "0", or an integer with no leading zero, each optionally followed by a
            // dot and up to three decimals: "0.125" and "5." pass, "01", "." and "1.2345" fail.
            mPattern = Pattern.compile("^((0|([1-9](\\d+)?))(\\.\\d{0,3})?)?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String resultString = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());

            Matcher matcher = mPattern.matcher(resultString);
            if (!matcher.matches()) {
                return dest.subSequence(dstart, dend);
            } else {
                return null;
            }
        }
    }

    public static class StakeFormatInputFilter implements InputFilter {
        Pattern mPattern;

        /**
         * The private constructor leaves STAKE_FORMAT_INPUT_FILTER as the only instance.
         */
        private StakeFormatInputFilter() {
            mPattern = Pattern.compile("^((0|([1-9](\\d+)?))(\\.\\d{0,3})?)?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String resultString = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());

            Matcher matcher = mPattern.matcher(resultString);
            if (!matcher.matches()) {
                return dest.subSequence(dstart, dend);
            } else {
                return null;
            }
        }
    }

    public static class CurrencyFormatInputFilter implements InputFilter {
        Pattern mPattern;
        Pattern mOneDecimalPattern;
        Pattern mIntegerPattern;

        private CurrencyFormatInputFilter() {
            // The integer part is limited to 11 digits: a leading 1 to 9, alone or followed by 1
            // to 10 more.
            mPattern = Pattern.compile("^((0|([1-9](\\d{1,10})?))(\\.\\d{0,2})?)?$");
            // A 1-decimal pattern of its own, so mPattern keeps two decimals for rounding 2.
            mOneDecimalPattern = Pattern.compile("^((0|([1-9](\\d{1,10})?))(\\.\\d{0,1})?)?$");
            // No dot at all, so under this pattern "12." is refused.
            mIntegerPattern = Pattern.compile("^((0|([1-9](\\d{1,10})?))?)?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String resultString = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend,
                    dest.length());

            // Read on every keystroke, so a currency change takes effect on the next edit.
            int rounding;
            if (DataController.getInstance().getCurrencyObject() != null) {
                rounding = DataController.getInstance().getCurrencyObject().getRounding();
            } else {
                rounding = 1;
            }

            // The number of allowed decimals follows the currency's rounding
            Matcher matcher;
            // Text without a dot always uses the integer pattern. With a dot, rounding 0 refuses
            // it, rounding 1 allows "12.3" but not "12.34", and rounding 2 or any other value
            // allows two decimals.
            if (resultString.contains(".")) {
                if (rounding == 0) {
                    matcher = mIntegerPattern.matcher(resultString);
                } else if (rounding == 1) {
                    matcher = mOneDecimalPattern.matcher(resultString);
                } else {
                    matcher = mPattern.matcher(resultString);
                }
            } else {
                matcher = mIntegerPattern.matcher(resultString);
            }

            if (!matcher.matches()) {
                return dest.subSequence(dstart, dend);
            } else {
                return null;
            }

        }
    }

    /**
     * Singletons shared by every EditText that uses them.
     */
    public static final CurrencyFormatInputFilter CURRENCY_FORMAT_INPUT_FILTER = new CurrencyFormatInputFilter();
    public static final StakeFormatInputFilter STAKE_FORMAT_INPUT_FILTER = new StakeFormatInputFilter();

    /**
     * The caller's pattern sees the whole text after each edit, so it must accept partial input:
     * if it rejects "", deleting the last character is undone.
     */
    public static class ShabaFormatInputFilter implements InputFilter {
        Pattern mPattern;
        AppConfig.MainConfig.RegistrationConfig config;

        public ShabaFormatInputFilter(Pattern pattern) {
            this.mPattern = pattern;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String resultString = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend,
                    dest.length());
            Matcher matcher = mPattern.matcher(resultString);
            if (!matcher.matches()) {
                return dest.subSequence(dstart, dend);
            } else {
                return null;
            }
        }
    }
}
