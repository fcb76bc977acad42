/*
 * Jackson maps a game's two team names, its score and its last event from JSON through the
 * annotated setters, ignoring unknown keys. DataController keeps the currently opened game.
 */
package com.renbevia.velderioModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A game with its teams, its live score and its last event.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Game {

  private String team1Name;
  private String team2Name;
  /**
   * Score and LastEvent are mapped as nested JSON objects; either one stays null when the JSON
   * omits its key.
   */
  private Score score;
  private LastEvent lastEvent;

  public String getTeam1Name() {
    return team1Name;
  }

  /**
   * The numbers in the team keys decide which side each name belongs to, so team1_name always
   * fills team1Name.
   */
  @JsonProperty("team1_name")
  public void setTeam1Name(String team1Name) {
    this.team1Name = team1Name;
  }

  public String getTeam2Name() {
    return team2Name;
  }

  @JsonProperty("team2_name")
  public void setTeam2Name(String team2Name) {
    this.team2Name = team2Name;
  }

  public Score getScore() {
    return score;
  }

  @JsonProperty("score")
  public void setScore(Score score) {
    this.score = score;
  }

  public LastEvent getLastEvent() {
    return lastEvent;
  }

  @JsonProperty("last_event")
  public void setLastEvent(LastEvent lastEvent) {
    this.lastEvent = lastEvent;
  }
}
