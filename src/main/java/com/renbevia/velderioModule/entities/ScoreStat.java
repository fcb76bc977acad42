/*
 * Holds one statistic as a pair of team values kept as strings, plus an optional add_info text and
 * a display label. "-999" marks a side not given, which Score's merge helpers skip, and the label
 * stays "Pts" until Score writes a set number or title into it.
 */
package com.renbevia.velderioModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreStat {

  private String addInfo;
  private String team1_value;
  private String team2_value;

  private String positionString;

  public ScoreStat() {
    team1_value = "-999";
    team2_value = "-999";
    positionString = "Pts";
  }

  /**
   * toString is called on each argument, so numbers become their decimal text (3 becomes "3") and
   * a null argument throws NullPointerException.
   */
  public ScoreStat(Object team1_value, Object team2_value) {
    this.team1_value = team1_value.toString();
    this.team2_value = team2_value.toString();
    positionString = "Pts";
  }

  /**
   * "team1_kills" and "team1_value" both write team1_value, so whichever Jackson applies last
   * wins.
   */
  @JsonProperty("team1_kills")
  public void setTeam1_kills(String kills) {
    team1_value = kills;
  }

  @JsonProperty("team2_kills")
  public void setTeam2_kills(String kills) {
    team2_value = kills;
  }

  public String getAddInfo() {
    return addInfo;
  }

  @JsonProperty("add_info")
  public void setAddInfo(String addInfo) {
    this.addInfo = addInfo;
  }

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

  public void setPositionStringText(String text){
    positionString = text;
  }

  public String getPositionString() {
    return positionString;
  }

  public void setPositionString(int position) {
    this.positionString = "" + position;
  }

  /**
   * Returns an empty string, so Score.toString prints nothing for these fields.
   */
  @Override
  public String toString() {

    return "";

  }
}
