package com.renbevia.velderioModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's currency; rounding is the number of decimals its amounts show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Currency {

  /**
   * 0 when the JSON omits rounding. With 2, an amount of 10.5 shows as 10.50.
   */
  private int rounding;

  public int getRounding() {
    return rounding;
  }

  @JsonProperty("rounding")
  public void setRounding(int rounding) {
    this.rounding = rounding;
  }
}
