package com.renbevia.velderioModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The partner's price settings: decimals of a multiple bet's price and how it is rounded
 * (0 rounds down, any other value rounds half up).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnerConfig {

  /**
   * Missing keys leave both at 0, which means whole-number prices that are rounded down.
   */
  private int multiplePriceDecimals;
  private int priceRoundMethod;

  public int getMultiplePriceDecimals() {
    return multiplePriceDecimals;
  }

  @JsonProperty("multiple_price_decimals")
  public void setMultiplePriceDecimals(int multiplePriceDecimals) {
    this.multiplePriceDecimals = multiplePriceDecimals;
  }

  public int getPriceRoundMethod() {
    return priceRoundMethod;
  }

  /**
   * Only 0 means rounding down; any other value, negatives included, means half up.
   */
  @JsonProperty("price_round_method")
  public void setPriceRoundMethod(int priceRoundMethod) {
    this.priceRoundMethod = priceRoundMethod;
  }
}
