/*
 * Drives a bet slip panel that slides up from the bottom of the screen. It binds views from a
 * SlidingUpPanelLayout, sets their icons and touch forwarding, sizes the panel from the screen and
 * the swipe button's measured height, and moves the slip content on expand and collapse. The
 * constructor, initAll and setSlidingUpPanelLayout all go through initLayout, which runs initSwipe
 * before setSwipeSizes because the sizing reads the width, height and views that initSwipe stores.
 * currencyName is static, so every instance shares the last currency seen. Balance refreshes and
 * sizing run later on the main thread.
 */
package com.renbevia.velderioModule.betSlip;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.BetSlipController;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.ViewController;
import com.renbevia.velderioModule.controllers.containers.IconsTypeEnum;
import com.renbevia.velderioModule.entities.AppConfig;
import com.renbevia.velderioModule.entities.LanguageTypes;
import com.renbevia.velderioModule.utils.IconsUtils;
import com.renbevia.velderioModule.utils.UtilsDevice;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

public class BetSlipSwipe {

    /**
     * Shared by all instances and only replaced when the profile reports a non-null currency, so a
     * profile without one keeps showing the previous currency.
     */
    private static String currencyName = "";
    private final String TAG = "BetSlip";
    private RelativeLayout dragView;
    private ViewController viewController;
    private LinearLayout swipeButton;
    private LinearLayout swipeRightSide, swipeLeftSide, swipeBonusSide, betSlipButton;
    private FrameLayout downView, upView, arrowBackCont;
    private TextView betSlipBalanceIcon, betSlipBonuseIcon, settingsBetslipIcon;
    private TextView betSlipBalance, betSlipBonuse, badgeBetSlip;
    private View betSlipMainView;
    private FrameLayout divider;
    private int width, height;

    SlidingUpPanelLayout mLayout;
    private BetSlipView betslipView;
    private BetSlipController betSlipController;
    private AppConfig.MainConfig mainConfig;
    Context context;

    private int topMargin = 0;
    /**
     * Fractions of the swipe button's height: minDepth sets the content offset when the panel is
     * open and adds to the panel height, while maxDepth sets the offset when it is closed.
     */
    private float minDepth = 0.17f;
    private float maxDepth = 0.83f;
    /**
     * Tracks the offset for the panel's current state; the collapsed layout itself is applied from
     * topMargin.
     */
    private int currentTopMargin = 0;
    private float swipeButtonHeight = 0f;

    private int dragViewHeight = 0;
    /**
     * Both orientation heights are computed together in setSwipeSizes, so onConfigurationChanged
     * can switch between them without measuring again.
     */
    private int dragViewHeightLandscape = 0;
    private int dragViewHeightPortrait = 0;
    /**
     * -1 means not yet read; once read, the value is kept across later re-initialisations.
     */
    private int statusBarHeight = -1;
    /**
     * Bound to the main looper so that delayed UI updates touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public BetSlipSwipe(SlidingUpPanelLayout mLayout) {
        this.viewController = ViewController.getViewController();
        this.betSlipController = BetSlipController.getBetSlip();
        this.context = mLayout.getContext();
        // Builds the bet slip view once; initAll reuses it and only points it at the new context.
        betslipView = new BetSlipView(context, context.getResources());
        initLayout(mLayout);
    }

    /**
     * Rebinds to a new panel layout, for example after the host screen is recreated, refreshing
     * the singleton controllers and context first so the listeners that initLayout installs use
     * the current ones.
     */
    public void initAll(SlidingUpPanelLayout mLayout) {
        this.viewController = ViewController.getViewController();
        this.betSlipController = BetSlipController.getBetSlip();
        this.context = mLayout.getContext();
        betslipView.reInitBetSlipView(this.context);
        initLayout(mLayout);
    }

    /**
     * Stores the layout before initSwipe, because initSwipe looks up the badge through mLayout.
     */
    private void initLayout(SlidingUpPanelLayout mLayout) {
        this.mLayout = mLayout;
        dragView = mLayout.findViewById(R.id.dragView);
        swipeButton = mLayout.findViewById(R.id.button_content);
        upView = mLayout.findViewById(R.id.up_view);
        downView = mLayout.findViewById(R.id.down_view);
        initSwipe();
        setSwipeSizes();
    }

    public void updateBetList() {
        betslipView.updateList();
    }

    private void initSwipe() {
        mainConfig = DataController.getInstance().getAppConfig().getMain();
        betSlipButton = swipeButton.findViewById(R.id.button_betslip);
        // touches on the shadow views are forwarded to the bet slip button
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return betSlipButton.onTouchEvent(event);
            }
        };
        TextView backArrow = swipeButton.findViewById(R.id.back_arrow);
        arrowBackCont = swipeButton.findViewById(R.id.back_arrow_cont);

        settingsBetslipIcon = swipeButton.findViewById(R.id.settings_betslip_icon);
        // The settings icon does two jobs: while the panel is open it opens settings, and while it
        // is closed, as isClosed reports, a tap opens the bet slip.
        settingsBetslipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClosed()) {
                    ViewController.getViewController().openSettingActivity(context);
                } else
                    ViewController.getViewController().openBetSlip();
            }
        });

        badgeBetSlip = mLayout.findViewById(R.id.badge_contests);
        swipeRightSide = swipeButton.findViewById(R.id.swipe_right_side);
        swipeLeftSide = swipeButton.findViewById(R.id.swipe_left_side);
        swipeBonusSide = swipeButton.findViewById(R.id.swipe_bonus_side);
        betSlipBalanceIcon = swipeButton.findViewById(R.id.bet_slip_balance_icon);
        betSlipBonuseIcon = swipeButton.findViewById(R.id.bet_slip_bonuse_icon);
        betSlipBalance = swipeButton.findViewById(R.id.bet_slip_balance);
        betSlipBonuse = swipeButton.findViewById(R.id.bet_slip_bonuse);
        betSlipMainView = dragView.findViewById(R.id.bet_slip_root);

        // The slip root is handed to BetSlipView before sizing, so setSwipeSizes later changes the
        // margins of a view that is already attached.
        betslipView.addView(betSlipMainView, dragView);

        TextView betSlipIcon = swipeButton.findViewById(R.id.icon_bet_slip);
        IconsUtils.setIcon(betSlipIcon, DataController.iconsConteyner.icon_iconset_betslips, IconsTypeEnum.icon_iconset_betslips);
        IconsUtils.setIcon(betSlipBalanceIcon, DataController.iconsConteyner.icon_iconset_cash, IconsTypeEnum.icon_iconset_cash);

        // With bonuses on, the bonus column appears and the balance column is centred; otherwise
        // the balance keeps to the start edge.
        if (mainConfig.isBonusesEnabled()) {
            swipeBonusSide.setVisibility(LinearLayout.VISIBLE);
            swipeRightSide.setGravity(Gravity.CENTER);
            IconsUtils.setIcon(betSlipBonuseIcon, DataController.iconsConteyner.icon_bonus, IconsTypeEnum.icon_bonus);

        } else {
            swipeRightSide.setGravity(Gravity.START);
        }

        // Every language except FAS gets the back icon on the arrow; FAS gets the chain icon
        // instead.
        if (DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS) {
            IconsUtils.setIcon(backArrow, DataController.iconsConteyner.icon_iconset_back, IconsTypeEnum.icon_iconset_back);
        } else {
            IconsUtils.setIcon(backArrow, DataController.iconsConteyner.icon_iconset_chain, IconsTypeEnum.icon_iconset_chain);
        }
        IconsUtils.setIcon(settingsBetslipIcon, DataController.iconsConteyner.icon_iconset_settings, IconsTypeEnum.icon_iconset_settings);

        // Clearing before adding keeps repeated initialisation from stacking shadows; the
        // constructor argument picks the upper (0) or lower (1) shadow.
        upView.removeAllViews();
        upView.addView(new ButtonShadow(context, 0));
        downView.removeAllViews();
        downView.addView(new ButtonShadow(context, 1));
        upView.setOnTouchListener(onTouchListener);

        downView.setOnTouchListener(onTouchListener);

        // These pixel sizes are taken in the orientation current at init, and setSwipeSizes
        // derives the height for the other orientation by swapping them.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }


    /**
     * Only applies heights that setSwipeSizes has already computed; before that run both are 0,
     * and an orientation that is neither landscape nor portrait keeps the previous height.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                dragViewHeight = dragViewHeightLandscape;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                dragViewHeight = dragViewHeightPortrait;
                break;
        }
        SlidingUpPanelLayout.LayoutParams layoutParams = new SlidingUpPanelLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dragViewHeight);
        dragView.setLayoutParams(layoutParams);
    }

    /**
     * Waits 1000 ms before reading the profile and then updates the labels on the main thread,
     * which gives a just-finished sign-in time to fill the profile.
     */
    public void setBetSlipBalanceAndCurrency() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserProfileGlobal userProfileGlobal = DataController.getInstance().getProfileData().getUserProfileGlobal();
                // Any missing piece (not signed in, no profile, or unbound views) falls through to
                // the logged-out layout, which hides the balance and bonus columns.
                if (DataController.getInstance().isSignIn() && userProfileGlobal != null && betSlipBalanceIcon != null && betSlipBalance != null) {
                    swipeRightSide.setVisibility(LinearLayout.VISIBLE);
                    swipeLeftSide.setGravity(Gravity.END);
                    if (userProfileGlobal.getCurrencyName() != null) {
                        currencyName = userProfileGlobal.getCurrencyName();
                        ViewController.getViewController().setQuickBetCurrencyText(currencyName);
                    }
                    // A balance of -1.0f means the value is unknown, so the label keeps its old
                    // text rather than showing -1.
                    if (userProfileGlobal.getBalance() != -1.0f) {
                        betSlipBalance.setText(UtilsDevice.balanceWithFormat(userProfileGlobal.getBalance()) + " " + currencyName);
                    }
                    // The guard checks the bonus balance, while the label shows the global bonus
                    // balance.
                    if (userProfileGlobal.getBonusBalance() != -1.0f) {
                        betSlipBonuse.setText(UtilsDevice.balanceWithFormat(userProfileGlobal.getGlobalBonusBalance()) + " " + currencyName);
                    }
                } else {
                    setLogoutView();
                }
            }
        }, 1000);
    }

    /**
     * A null layout counts as closed. Only EXPANDED and ANCHORED count as open, so COLLAPSED,
     * HIDDEN and a panel still being dragged all report closed.
     */
    public boolean isClosed() {
        if (mLayout == null)
            return true;
        else
            return !(mLayout.getPanelState() == PanelState.EXPANDED || mLayout.getPanelState() == PanelState.ANCHORED);
    }

    public void setPanelStateCollapsed() {
        mLayout.setPanelState(PanelState.COLLAPSED);
    }

    /**
     * Posted to dragView so that the code runs after layout, once swipeButton.getHeight() returns
     * a measured value; run earlier it would read 0. For example, a 200 px button gives topMargin
     * 166 (0.83 × 200) and a depth of 34 (0.17 × 200). On a 1080 × 1920 portrait screen with a 60
     * px status bar, that gives 1920 − 60 + 34 = 1894 for portrait and 1080 − 60 + 34 = 1054 for
     * landscape.
     */
    public void setSwipeSizes() {
        dragView.post(new Runnable() {
            @Override
            public void run() {

                if (statusBarHeight == -1) {
                    statusBarHeight = UtilsDevice.getStatusBarHeight(context);
                }
                swipeButtonHeight = swipeButton.getHeight();

                topMargin = (int) (swipeButtonHeight * maxDepth);
                currentTopMargin = topMargin;

                switch (context.getResources().getConfiguration().orientation) {
                    case Configuration.ORIENTATION_LANDSCAPE:
                        // In landscape the stored width is the short side, which becomes the
                        // portrait height, so the two dimensions are swapped here compared with
                        // the portrait case.
                        dragViewHeightPortrait = width - statusBarHeight + (int) (swipeButtonHeight * minDepth);
                        dragViewHeightLandscape = height - statusBarHeight + (int) (swipeButtonHeight * minDepth);
                        dragViewHeight = dragViewHeightLandscape;

                        break;
                    case Configuration.ORIENTATION_PORTRAIT:
                        dragViewHeightLandscape = width - statusBarHeight + (int) (swipeButtonHeight * minDepth);
                        dragViewHeightPortrait = height - statusBarHeight + (int) (swipeButtonHeight * minDepth);
                        dragViewHeight = dragViewHeightPortrait;

                        break;
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.setMargins(0, topMargin, 0, 0);
                betSlipMainView.setLayoutParams(lp);

                SlidingUpPanelLayout.LayoutParams layoutParams = new SlidingUpPanelLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dragViewHeight);
                dragView.setLayoutParams(layoutParams);
                // Each call installs a new listener in place of the old one, so repeated
                // initialisation does not stack callbacks.
                mLayout.setPanelSlideListener(new PanelSlideListener() {
                    @Override
                    public void onPanelSlide(View panel, float slideOffset) {
                        // The slide offset runs from 0 when collapsed to 1 when expanded, so the
                        // back arrow and settings icon fade in as the panel opens.
                        arrowBackCont.setAlpha(slideOffset);
                        settingsBetslipIcon.setAlpha(slideOffset);
                    }

                    @Override
                    public void onPanelExpanded(View panel) {
                        // Menu item 2 is chosen for signed-in users and 16 for others, and the
                        // controller is told the slip is open only after the content has been
                        // moved up.
                        mLayout.setClipPanel(true);
                        if (DataController.getInstance().isSignIn()) {
                            viewController.setSelectedCurrentMenuItem(2);
                        } else {
                            viewController.setSelectedCurrentMenuItem(16);
                        }
                        // On expand the content moves up to 17% of the button height, plus 20 px.
                        currentTopMargin = (int) (minDepth * swipeButtonHeight);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp.setMargins(0, currentTopMargin + 20, 0, 0);
                        betSlipMainView.setLayoutParams(lp);
                        betSlipController.onBetSlipOpen();
                    }

                    @Override
                    public void onPanelCollapsed(View panel) {
                        // Collapsing chooses menu item 0 or 13 by sign-in state and restores the
                        // deep topMargin from setSwipeSizes, so the content sits low behind the
                        // button again.
                        if (DataController.getInstance().isSignIn()) {
                            viewController.setSelectedCurrentMenuItem(0);
                        } else {
                            viewController.setSelectedCurrentMenuItem(13);
                        }
                        currentTopMargin = (int) (maxDepth * swipeButtonHeight);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp.setMargins(0, topMargin, 0, 0);
                        betSlipMainView.setLayoutParams(lp);
                        betSlipController.onBetSlipClose();
                    }

                    @Override
                    public void onPanelAnchored(View panel) {
                    }

                    @Override
                    public void onPanelHidden(View panel) {
                    }
                });
            }
        });
    }

    /**
     * Both state accessors call into mLayout directly and so need initLayout to have run.
     */
    public PanelState getBetSlipSwipeState() {
        return mLayout.getPanelState();
    }

    public void setBetSlipSwipeState(PanelState state) {
        mLayout.setPanelState(state);
    }

    /**
     * Hides the balance and bonus columns, centres the left column, and collapses the slip's
     * open-state view through ViewController.
     */
    public void setLogoutView() {
        swipeRightSide.setVisibility(LinearLayout.GONE);
        swipeBonusSide.setVisibility(LinearLayout.GONE);
        swipeLeftSide.setGravity(Gravity.CENTER);
        viewController.collapse(betslipView.getOpenStateView());
    }

    /**
     * Visibility changes only on the switch between zero and non-zero. Reaching zero while the
     * badge shows hides it and clears loginForPlaceBet; any other case updates the number and
     * recomputes the flag.
     */
    public void setBetSlipCount(int betSlipCount) {
        if (betSlipCount == 0 && badgeBetSlip.getVisibility() == View.VISIBLE) {
            badgeBetSlip.setVisibility(View.INVISIBLE);
            DataController.loginForPlaceBet = false;
        } else if (betSlipCount != 0 && badgeBetSlip.getVisibility() == View.INVISIBLE) {
            badgeBetSlip.setVisibility(View.VISIBLE);
            badgeBetSlip.setText(Integer.toString(betSlipCount));
            checkLoginForBet();
        } else {
            badgeBetSlip.setText(Integer.toString(betSlipCount));
            checkLoginForBet();
        }
    }

    public void checkLoginForBet() {
        // Reads the global DataController.betBetSlipCount rather than the count passed to
        // setBetSlipCount, so that global has to be current before this is called.
        DataController.loginForPlaceBet = DataController.getInstance().isGuest() && DataController.betBetSlipCount != 0;
    }


    /**
     * Runs only initLayout, so unlike initAll it keeps the current controllers, context and bet
     * slip view.
     */
    public void setSlidingUpPanelLayout(SlidingUpPanelLayout mLayout) {
        initLayout(mLayout);
    }

}
