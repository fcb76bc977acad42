/*
 * Holds app-wide state in two ways: static fields that any code can read directly, and a lazily
 * created singleton for configuration, profile, game, currency and partner settings. The
 * singleton's constructor reads app_config.json from the application's assets through
 * MyApplication's context. It can therefore only be created after MyApplication.onCreate has run.
 * Sign-in state is not a stored flag; isSignIn and isGuest derive it from whether the profile
 * holds a user.
 */
package com.renbevia.velderioModule.controllers;

import android.content.res.Resources;
import android.os.Build;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.loginregistration.entity.ProfileData;
import com.renbevia.velderioModule.controllers.containers.IconsConteyner;
import com.renbevia.velderioModule.entities.AppConfig;
import com.renbevia.velderioModule.entities.Currency;
import com.renbevia.velderioModule.entities.Game;
import com.renbevia.velderioModule.entities.PartnerConfig;
import com.renbevia.velderioModule.entities.settings.AppSettings;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the app's shared state: settings, the configuration from assets/app_config.json, the
 * signed-in profile, the open game and the user's currency.
 */
public class DataController {

    /**
     * These statics exist independently of the singleton, so using them does not read the config
     * asset.
     */
    public static AppSettings appSettings = new AppSettings();
    public static IconsConteyner iconsConteyner = new IconsConteyner();
    public static boolean loginForPlaceBet;
    /**
     * Read by BetSlipView.updateList to choose between the empty text and the count text.
     */
    public static int betBetSlipCount;

    private static DataController instance;

    public AppConfig appConfig;
    /**
     * Starts as an empty profile, not null, so isSignIn can be called at once and gives false
     * until a user is set on it.
     */
    private ProfileData profileData = new ProfileData();
    private Game currentGame;
    private Currency currencyObject;
    private PartnerConfig partnerConfig;

    private DataController() {
        // try-with-resources closes the asset stream whether or not parsing succeeds.
        try (InputStream config = MyApplication.getContext().getAssets().open("app_config.json")) {
            appConfig = new ObjectMapper().readValue(config, AppConfig.class);
        } catch (IOException e) {
            // A missing or malformed config is turned into an unchecked exception, so getInstance
            // fails on the spot instead of returning an instance with a null appConfig.
            throw new IllegalStateException("assets/app_config.json can't be read", e);
        }
    }

    /**
     * Creates the instance on first call, so the asset is read only then; later calls return the
     * same object.
     */
    public static DataController getInstance() {
        if (instance == null) {
            instance = new DataController();
        }
        return instance;
    }

    /**
     * Uses the application context, so the strings follow the application's configuration,
     * including any locale MyApplication applies.
     */
    public static Resources getResources() {
        return MyApplication.getContext().getResources();
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public ProfileData getProfileData() {
        return profileData;
    }

    /**
     * Signed in once the profile has a user.
     */
    public boolean isSignIn() {
        return profileData.getUserProfileGlobal() != null;
    }

    /**
     * The exact negation of isSignIn, so a user is always either signed in or a guest.
     */
    public boolean isGuest() {
        return !isSignIn();
    }

    public Game getCurrentGame() {
        return currentGame;
    }

    public void setCurrentGame(Game currentGame) {
        this.currentGame = currentGame;
    }

    /**
     * Null until the user's currency is known.
     */
    public Currency getCurrencyObject() {
        return currencyObject;
    }

    public void setCurrencyObject(Currency currencyObject) {
        this.currencyObject = currencyObject;
    }

    public PartnerConfig getPartnerConfig() {
        return partnerConfig;
    }

    public void setPartnerConfig(PartnerConfig partnerConfig) {
        this.partnerConfig = partnerConfig;
    }

    public int getCurrentApiVersion() {
        // Reports the device's Android API level, not anything about the app's server API.
        return Build.VERSION.SDK_INT;
    }
}
