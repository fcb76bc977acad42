/*
 * Tests UtilsDevice helpers for formatting money, filtering typed amounts, switching locale and a
 * few device utilities. The formatting and the filters depend on shared DataController state: the
 * Currency's rounding and the PartnerConfig's decimals and round method. The helpers rounding and
 * partner set that state from JSON before each case. setUp resets MyApplication's locale so a
 * locale set by one test does not reach the next. The last test mainly checks that helpers called
 * on a live activity give results in expected ranges.
 */
package com.renbevia.velderioModule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.MyApplication;
import com.renbevia.velderioModule.entities.Currency;
import com.renbevia.velderioModule.entities.PartnerConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilsDeviceTest {

    private final ObjectMapper mapper = new ObjectMapper();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resets the locale held by MyApplication before each test.
        MyApplication.setLocale(null);
    }

    private void rounding(Integer rounding) throws Exception {
        // null clears the currency object, which tests the fallback used when no currency is set.
        DataController.getInstance().setCurrencyObject(rounding == null ? null
                : mapper.readValue("{\"rounding\":" + rounding + "}", Currency.class));
    }

    private void partner(int decimals, int roundMethod) throws Exception {
        DataController.getInstance().setPartnerConfig(mapper.readValue("{\"multiple_price_decimals\":" + decimals
                + ",\"price_round_method\":" + roundMethod + "}", PartnerConfig.class));
    }

    /**
     * Goes through a real EditText, so the filter sees the start text and the appended characters
     * as typed input.
     */
    private String type(InputFilter filter, String start, String typed) {
        EditText edit = new EditText(app);
        edit.setFilters(new InputFilter[]{filter});
        edit.setText(start);
        edit.append(typed);
        return edit.getText().toString();
    }

    @Test
    public void balanceShowsTheCurrencysDecimals() throws Exception {
        rounding(0);
        // Rounding 0 truncates: 12.7 shows "12", not "13".
        assertEquals("12", UtilsDevice.balanceWithFormat(12.7f));
        // Large whole numbers are printed without grouping separators.
        assertEquals("12345678", UtilsDevice.balanceWithFormat(12345678f));
        rounding(1);
        assertEquals("12.3", UtilsDevice.balanceWithFormat(12.34f));
        rounding(2);
        assertEquals("12.34", UtilsDevice.balanceWithFormat(12.34f));
        rounding(null);
        // With no currency the balance keeps one decimal: 12.34 shows "12.3".
        assertEquals("12.3", UtilsDevice.balanceWithFormat(12.34f));
        // Results are not asserted; these calls only need to run without throwing.
        UtilsDevice.balanceWithFormatInFloat(0f, true);
        UtilsDevice.balanceWithFormat(12.34f);
        // floatNumber cuts to three decimals: 1.2389 becomes 1.238, not 1.239.
        assertEquals(1.238f, UtilsDevice.floatNumber(1.2389f), 0f);
    }

    @Test
    public void floatBalanceUsesPartnerDecimalsAndRoundMethodOrThreeForShaba() throws Exception {
        partner(2, 1);
        // With two decimals and round method 1, 1.2389 gives 1.24.
        assertEquals(1.24f, UtilsDevice.balanceWithFormatInFloat(1.2389f, false), 0f);
        // Passing true uses three decimals instead of the partner's two: 1.2341 gives 1.234.
        assertEquals(1.234f, UtilsDevice.balanceWithFormatInFloat(1.2341f, true), 0f);
        partner(3, 0);
        // Three decimals with round method 0 keep 1.238 from 1.2389.
        assertEquals(1.238f, UtilsDevice.balanceWithFormatInFloat(1.2389f, false), 0f);
    }

    @Test
    public void inputFiltersLimitDecimals() throws Exception {
        InputFilter currency = UtilsDevice.CURRENCY_FORMAT_INPUT_FILTER;
        rounding(1);
        assertEquals("12.3", type(currency, "12", ".3"));
        // A digit past the currency's decimals is refused, leaving "12.3".
        assertEquals("12.3", type(currency, "12.3", "4"));
        rounding(2);
        assertEquals("12.34", type(currency, "12", ".34"));
        assertEquals("12.34", type(currency, "12.34", "5"));
        rounding(0);
        // With rounding 0 the decimal point is refused, but whole digits are still accepted.
        assertEquals("12", type(currency, "12", "."));
        assertEquals("123", type(currency, "12", "3"));

        // The stake filter allows three decimals, yet typing "1" straight after "0" is refused and
        // "0" stays.
        assertEquals("0.125", type(UtilsDevice.STAKE_FORMAT_INPUT_FILTER, "0", ".125"));
        assertEquals("0", type(UtilsDevice.STAKE_FORMAT_INPUT_FILTER, "0", "1"));
    }

    @Test
    public void setLocaleSurvivesSystemChangeAndMirrorsRightToLeft() {
        Resources res = app.getResources();
        // setLocale changes both the JVM default locale and the resources' configuration.
        UtilsDevice.setLocale(app, "fr");
        assertEquals(Locale.FRENCH, Locale.getDefault());
        assertEquals("fr", res.getConfiguration().getLocales().get(0).getLanguage());

        Configuration system = new Configuration(res.getConfiguration());
        system.setLocale(Locale.ENGLISH);
        // Simulates a system switch to English; French must still be in effect after
        // onConfigurationChanged.
        res.updateConfiguration(system, res.getDisplayMetrics());
        app.onConfigurationChanged(system);
        assertEquals("fr", res.getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(Locale.FRENCH, Locale.getDefault());

        assertEquals(View.LAYOUT_DIRECTION_LTR, res.getConfiguration().getLayoutDirection());
        // Arabic flips the layout direction to right-to-left.
        UtilsDevice.setLocale(app, "ar");
        assertEquals(View.LAYOUT_DIRECTION_RTL, res.getConfiguration().getLayoutDirection());
    }

    @Test
    public void deviceHelpersRunOnAnActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        Toolbar toolbar = new Toolbar(activity);
        root.addView(toolbar, new LinearLayout.LayoutParams(100, 50));
        activity.setContentView(root);

        // setStatusBar returns the toolbar's own layout params and paints the status bar with
        // status_bar_color.
        assertSame(toolbar.getLayoutParams(), UtilsDevice.setStatusBar(toolbar, activity));
        assertEquals(activity.getColor(R.color.status_bar_color), activity.getWindow().getStatusBarColor());

        EditText edit = new EditText(activity);
        // A max length of 3 cuts "12345" to "123".
        UtilsDevice.setEditTextMaxLength(3, edit);
        edit.setText("12345");
        assertEquals("123", edit.getText().toString());

        float density = activity.getResources().getDisplayMetrics().density;
        // dp2px rounds dp times density; for example, a density of 1.5 turns 10 dp into 15 px.
        assertEquals(Math.round(10 * density), UtilsDevice.dp2px(activity, 10));
        assertTrue(UtilsDevice.getScreenWidth(activity) > 0);
        assertTrue(UtilsDevice.getStatusBarHeight(activity) >= 0);
        // Only run here; its result is not asserted.
        UtilsDevice.isAppInForeground(activity);
    }
}
