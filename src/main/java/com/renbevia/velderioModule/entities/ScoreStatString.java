/*
 * Holds one statistic for two teams as raw strings read from the JSON keys team1_value and
 * team2_value, so values stay exactly as sent and any number parsing is left to the reader; a
 * missing key leaves its field null.
 */
package com.renbevia.velderioModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Pair of per-team values kept as strings, merged by Score.updatePasses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreStatString {

  private String team1_value;
  private String team2_value;

  public String getTeam1_value() {
    return team1_value;
  }

  @JsonProperty("team1_value")
  public void setTeam1_value(String team1_value) {
    this.team1_value = team1_value;
  }

  public String getTeam2_value() {
    return team2_value;
  }

  @JsonProperty("team2_value")
  public void setTeam2_value(String team2_value) {
    this.team2_value = team2_value;
  }
}
