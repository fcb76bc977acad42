/*
 * Holds the selection, market, competition and sport ids read from JSON; unknown keys are ignored.
 */
package com.renbevia.velderioModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Selections {

  /**
   * A missing "selection_id" leaves this null, whereas the int ids default to 0, so for those an
   * absent key cannot be told apart from a sent 0.
   */
  private Long selectionId;
  private int marketId;
  private int competitionId;
  private int sportId;

  public Long getSelectionId() {
    return selectionId;
  }

  @JsonProperty("selection_id")
  public void setSelectionId(Long selectionId) {
    this.selectionId = selectionId;
  }

  public int getMarketId() {
    return marketId;
  }

  @JsonProperty("market_id")
  public void setMarketId(int marketId) {
    this.marketId = marketId;
  }

  public int getCompetitionId() {
    return competitionId;
  }

  @JsonProperty("competition_id")
  public void setCompetitionId(int competitionId) {
    this.competitionId = competitionId;
  }

  public int getSportId() {
    return sportId;
  }

  @JsonProperty("sport_id")
  public void setSportId(int sportId) {
    this.sportId = sportId;
  }

}
