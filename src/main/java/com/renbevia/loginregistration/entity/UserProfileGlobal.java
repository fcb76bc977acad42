/*
 * Jackson maps the user's currency name and three balances from snake_case JSON keys through these
 * setters. Any key the JSON lacks keeps its field default, and unknown keys are ignored.
 */
package com.renbevia.loginregistration.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The signed-in user's profile; the balances are -1 until loaded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserProfileGlobal {

  private String currencyName;
  /**
   * Jackson calls a setter only for keys the JSON contains, so a balance that was never sent stays
   * at -1. That tells it apart from a real balance of 0.
   */
  private float balance = -1;
  private float bonusBalance = -1;
  private float globalBonusBalance = -1;

  public String getCurrencyName() {
    return currencyName;
  }

  /**
   * A missing "currency_name" key leaves this null.
   */
  @JsonProperty("currency_name")
  public void setCurrencyName(String currencyName) {
    this.currencyName = currencyName;
  }

  public float getBalance() {
    return balance;
  }

  @JsonProperty("balance")
  public void setBalance(float balance) {
    this.balance = balance;
  }

  public float getBonusBalance() {
    return bonusBalance;
  }

  @JsonProperty("bonus_balance")
  public void setBonusBalance(float bonusBalance) {
    this.bonusBalance = bonusBalance;
  }

  public float getGlobalBonusBalance() {
    return globalBonusBalance;
  }

  @JsonProperty("global_bonus_balance")
  public void setGlobalBonusBalance(float globalBonusBalance) {
    this.globalBonusBalance = globalBonusBalance;
  }
}
