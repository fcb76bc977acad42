package com.renbevia.velderioModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The app's configuration, read from assets/app_config.json.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfig {

  /**
   * Null when app_config.json has no "main" object.
   */
  private MainConfig main;

  public MainConfig getMain() {
    return main;
  }

  @JsonProperty("main")
  public void setMain(MainConfig main) {
    this.main = main;
  }

  /**
   * Unknown keys are ignored here as well, so new config entries don't break reading.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class MainConfig {

    /**
     * False when the JSON omits bonuses_enabled.
     */
    private boolean bonusesEnabled;
    /**
     * True when live statistics come from the game's score, false when from its last event.
     */
    private boolean serverSpring;

    public boolean isBonusesEnabled() {
      return bonusesEnabled;
    }

    @JsonProperty("bonuses_enabled")
    public void setBonusesEnabled(boolean bonusesEnabled) {
      this.bonusesEnabled = bonusesEnabled;
    }

    public boolean isServerSpring() {
      return serverSpring;
    }

    @JsonProperty("server_spring")
    public void setServerSpring(boolean serverSpring) {
      this.serverSpring = serverSpring;
    }

    /**
     * Settings of the registration form.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RegistrationConfig {
    }
  }
}
