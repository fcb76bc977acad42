/*
 * Drives the bet slip panel of WelcomeViewActivity under Robolectric, covering balance and bonus
 * texts, icons, badge count, open state, content margins and panel height. reset() runs before
 * each test and clears shared statics on DataController, ViewController, BetSlipController and
 * BetSlipSwipe, since they outlive an activity. config and signIn then set the app config and the
 * signed-in profile before start() builds the screen. Private state is read and written through
 * ReflectionHelpers, and time moves forward on the paused main looper through waitFor.
 */
package com.renbevia.velderioModule.betSlip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.activities.SettingsActivity;
import com.renbevia.velderioModule.activities.WelcomeViewActivity;
import com.renbevia.velderioModule.controllers.BetSlipController;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.ViewController;
import com.renbevia.velderioModule.entities.AppConfig;
import com.renbevia.velderioModule.entities.LanguageTypes;
import com.renbevia.velderioModule.entities.settings.AppSettings;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BetSlipSwipeTest {

    /**
     * A signed-in profile with positive balances, used where a test only needs a logged-in user.
     */
    private static final String EUR = "{\"currency_name\":\"EUR\",\"balance\":125.5,"
            + "\"bonus_balance\":10,\"global_bonus_balance\":12}";
    private WelcomeViewActivity activity;

    @Before
    public void reset() throws Exception {
        DataController.appSettings = new AppSettings();
        DataController.betBetSlipCount = 0;
        DataController.loginForPlaceBet = false;
        config(true);
        // Tests run as a guest unless they call signIn with a profile.
        signIn(null);
        ViewController.getViewController().setQuickBetCurrencyText(null);
        ViewController.getViewController().setSelectedCurrentMenuItem(-1);
        // The slip's open flag is reset directly, as a test that expands the panel leaves it true.
        ReflectionHelpers.setField(BetSlipController.getBetSlip(), "isOpen", false);
        // currencyName is static on BetSlipSwipe, so it is emptied to keep one test's currency out
        // of the next.
        ReflectionHelpers.setStaticField(BetSlipSwipe.class, "currencyName", "");
    }

    /**
     * Builds an AppConfig from JSON with bonuses switched on or off; server_spring is always true
     * here.
     */
    private static void config(boolean bonuses) throws Exception {
        DataController.getInstance().appConfig = new ObjectMapper().readValue(
                "{\"main\":{\"bonuses_enabled\":" + bonuses + ",\"server_spring\":true}}", AppConfig.class);
    }

    /**
     * Passing null signs out by clearing the global profile.
     */
    private static void signIn(String json) throws Exception {
        DataController.getInstance().getProfileData().setUserProfileGlobal(
                json == null ? null : new ObjectMapper().readValue(json, UserProfileGlobal.class));
    }

    /** Builds the welcome screen and runs the posted size pass (not the 1 s balance refresh). */
    private void start() {
        activity = Robolectric.buildActivity(WelcomeViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(long ms) {
        // idleFor moves the looper clock forward and runs delayed posts that fall due within ms,
        // such as the 1 s balance refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private BetSlipSwipe swipe() {
        return ReflectionHelpers.getField(activity, "betSlipSwipe");
    }

    private SlidingUpPanelLayout layout() {
        return activity.findViewById(R.id.sliding_layout);
    }

    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private String str(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int gravity(int id) {
        // Only the horizontal part of the gravity is compared, so vertical flags on the layout do
        // not affect the checks.
        return ((LinearLayout) view(id)).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
    }

    private TextView openState() {
        // The first child of bet_slip_root is the text that reports how many bets the slip holds
        // once it is open.
        return (TextView) ((ViewGroup) view(R.id.bet_slip_root)).getChildAt(0);
    }

    private int contentMargin() {
        return ((RelativeLayout.LayoutParams) view(R.id.bet_slip_root).getLayoutParams()).topMargin;
    }

    private int buttonHeight() {
        int h = view(R.id.button_content).getHeight();
        // A zero height means layout has not run, which would let the margin checks pass trivially
        // at 0.
        assertTrue("button laid out", h > 0);
        return h;
    }

    private int menuItem() {
        return ReflectionHelpers.getField(ViewController.getViewController(), "selectedCurrentMenuItem");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void welcomeScreenShowsBalanceAndIconOpensSlipThenSettings() throws Exception {
        // The large balance makes the width check below prove that long values still fit their
        // views.
        signIn("{\"currency_name\":\"EUR\",\"balance\":12500.5,\"bonus_balance\":10,\"global_bonus_balance\":155.5}");
        DataController.betBetSlipCount = 12;
        start();
        swipe().setBetSlipCount(12);
        // Waiting 1000 ms lets the delayed balance refresh run and fill the balance and bonus
        // texts.
        waitFor(1000);
        assertEquals("\u2630 $ \u2190 \u2699 \u2605", str(R.id.icon_bet_slip) + " " + str(R.id.bet_slip_balance_icon)
                + " " + str(R.id.back_arrow) + " " + str(R.id.settings_betslip_icon) + " " + str(R.id.bet_slip_bonuse_icon));
        assertEquals(View.VISIBLE, view(R.id.swipe_bonus_side).getVisibility());
        // With bonuses on, the balance column is centred.
        assertEquals(Gravity.CENTER_HORIZONTAL, gravity(R.id.swipe_right_side));
        assertEquals("12500.5 EUR", str(R.id.bet_slip_balance));
        // The bonus text comes from global_bonus_balance (155.5), not from bonus_balance (10).
        assertEquals("155.5 EUR", str(R.id.bet_slip_bonuse));
        assertEquals("12", str(R.id.badge_contests));
        // Each text must fit its view, with the measured text width plus left and right padding no
        // wider than the view.
        for (int id : new int[]{R.id.bet_slip_balance, R.id.bet_slip_bonuse, R.id.badge_contests}) {
            TextView text = view(id);
            assertTrue(str(id), text.getPaint().measureText(str(id)) + text.getTotalPaddingLeft()
                    + text.getTotalPaddingRight() <= text.getWidth());
        }
        // The profile's currency also reaches ViewController's quickBetCurrencyText.
        assertEquals("EUR", ReflectionHelpers.getField(ViewController.getViewController(), "quickBetCurrencyText"));

        view(R.id.settings_betslip_icon).performClick();
        for (int i = 0; i < 100; i++) { // the slide animation advances on each draw
            waitFor(16);
            layout().computeScroll();
        }
        assertEquals(PanelState.EXPANDED, layout().getPanelState());
        // Expanding while signed in selects menu item 2, as the expand test below also shows.
        assertEquals(2, menuItem());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first tap on the settings icon only opens the panel, while a second tap with the
        // panel expanded starts SettingsActivity.
        view(R.id.settings_betslip_icon).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unloadedBalanceKeepsOldTextAndGuestGetsLogoutView() throws Exception {
        // Balances of -1 mean the values are not loaded, so the refresh must leave whatever text
        // is already shown.
        signIn("{\"currency_name\":\"EUR\",\"balance\":-1,\"bonus_balance\":-1,\"global_bonus_balance\":12}");
        start();
        ((TextView) view(R.id.bet_slip_balance)).setText("old");
        ((TextView) view(R.id.bet_slip_bonuse)).setText("old bonus");
        waitFor(1000);
        assertEquals("old", str(R.id.bet_slip_balance));
        assertEquals("old bonus", str(R.id.bet_slip_bonuse));
        // The balance column stays visible for a signed-in user even while the values are not
        // loaded.
        assertEquals(View.VISIBLE, view(R.id.swipe_right_side).getVisibility());

        signIn(null);
        // After signing out, the balance update is asked for again and given a second to run.
        swipe().setBetSlipBalanceAndCurrency();
        waitFor(1000);
        assertEquals(View.GONE, view(R.id.swipe_right_side).getVisibility());
        assertEquals(View.GONE, view(R.id.swipe_bonus_side).getVisibility());
        // With the right column gone, the left column is centred and the open-state text is
        // hidden.
        assertEquals(Gravity.CENTER_HORIZONTAL, gravity(R.id.swipe_left_side));
        assertEquals(View.GONE, openState().getVisibility());
    }

    @Test
    public void withoutBonusesAndInFarsiBonusColumnHiddenAndBackShowsChain() throws Exception {
        config(false);
        // Farsi is set before start so the screen is built with it.
        DataController.appSettings.setCurrentLanguageType(LanguageTypes.FAS);
        start();
        assertEquals(View.GONE, view(R.id.swipe_bonus_side).getVisibility());
        // Without the bonus column, the balance column aligns to start instead of being centred.
        assertEquals(Gravity.START, gravity(R.id.swipe_right_side));
        assertEquals("\u26D3", str(R.id.back_arrow));
    }

    @Test
    public void badgeFollowsCountAndGuestNeedsLoginToPlaceBet() throws Exception {
        start();
        DataController.betBetSlipCount = 3;
        swipe().setBetSlipCount(3);
        assertEquals("3", str(R.id.badge_contests));
        assertEquals(View.VISIBLE, view(R.id.badge_contests).getVisibility());
        // A guest with bets in the slip is marked as needing to log in before placing a bet.
        assertTrue(DataController.loginForPlaceBet);

        signIn(EUR);
        swipe().setBetSlipCount(3);
        // Once the user is signed in, the same count clears the flag.
        assertFalse(DataController.loginForPlaceBet);

        signIn(null);
        DataController.loginForPlaceBet = true;
        DataController.betBetSlipCount = 0;
        swipe().setBetSlipCount(0);
        // An empty slip hides the badge as INVISIBLE, so it keeps its space, and it clears the
        // login flag even after the test set it to true by hand.
        assertEquals(View.INVISIBLE, view(R.id.badge_contests).getVisibility());
        assertFalse(DataController.loginForPlaceBet);
    }

    @Test
    public void onlyExpandedAndAnchoredCountAsOpen() {
        start();
        for (PanelState state : PanelState.values()) {
            // The slide state is written straight into the layout's field, so isClosed is checked
            // for every state without animating.
            ReflectionHelpers.setField(layout(), "mSlideState", state);
            boolean open = state == PanelState.EXPANDED || state == PanelState.ANCHORED;
            assertEquals(state.name(), !open, swipe().isClosed());
        }
        // A missing layout also counts as closed.
        ReflectionHelpers.setField(swipe(), "mLayout", null);
        assertTrue(swipe().isClosed());
    }

    @Test
    public void expandAndCollapseMoveContentAndTellControllers() throws Exception {
        DataController.betBetSlipCount = 2;
        start();
        int h = buttonHeight();
        // The layout's listener is taken by reflection and called directly, so margins and state
        // follow without any animation.
        PanelSlideListener listener = ReflectionHelpers.getField(layout(), "mPanelSlideListener");
        // The open-state text is cleared first so the next check proves that expanding writes it.
        openState().setText("");

        listener.onPanelExpanded(layout());
        // When expanded, the content sits 17% of the button height plus 20 px from the top, so h =
        // 100 gives 17 + 20 = 37.
        assertEquals((int) (0.17f * h) + 20, contentMargin());
        // As a guest, expanding selects menu item 16 and collapsing selects 13; signed in, they
        // select 2 and 0.
        assertEquals(16, menuItem());
        assertEquals("Bets in your slip: 2", openState().getText().toString());
        assertTrue(ReflectionHelpers.<Boolean>getField(BetSlipController.getBetSlip(), "isOpen"));

        listener.onPanelCollapsed(layout());
        // When collapsed, the margin is 83% of the button height, so h = 100 gives 83.
        assertEquals((int) (0.83f * h), contentMargin());
        assertEquals(13, menuItem());
        assertFalse(ReflectionHelpers.<Boolean>getField(BetSlipController.getBetSlip(), "isOpen"));

        signIn(EUR);
        listener.onPanelExpanded(layout());
        assertEquals(2, menuItem());
        listener.onPanelCollapsed(layout());
        assertEquals(0, menuItem());
    }

    @Test
    public void panelSizedFromButtonAndScreenPerOrientation() {
        start();
        int h = buttonHeight();
        Resources res = activity.getResources();
        // The status bar height is read from the platform dimen status_bar_height.
        int bar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        // The panel height is the screen height minus the status bar plus 17% of the button
        // height, so a 1920 px screen, a 63 px bar and a 100 px button give 1920 - 63 + 17 = 1874.
        int portrait = res.getDisplayMetrics().heightPixels - bar + (int) (0.17f * h);
        // The landscape height uses the same sum built on widthPixels, the side that becomes
        // vertical after rotation.
        int landscape = res.getDisplayMetrics().widthPixels - bar + (int) (0.17f * h);
        View dragView = view(R.id.dragView);
        assertEquals((int) (0.83f * h), contentMargin());
        assertEquals(portrait, dragView.getLayoutParams().height);

        Configuration config = new Configuration(res.getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // onConfigurationChanged is called directly on a copied configuration, and only the
        // orientation changes between the two calls.
        swipe().onConfigurationChanged(config);
        assertEquals(landscape, dragView.getLayoutParams().height);
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        // Switching back must restore the portrait height and not keep the landscape one.
        swipe().onConfigurationChanged(config);
        assertEquals(portrait, dragView.getLayoutParams().height);
    }
}
