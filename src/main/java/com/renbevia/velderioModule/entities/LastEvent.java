/*
 * Holds the per-team counters of a soccer game's last live event as read by Jackson from
 * snake_case JSON keys such as dangerous_attack_score_t1. The counters come in pairs, T1 for the
 * first team and T2 for the second, covering dangerous attacks, shots on and off target, corners,
 * yellow cards and red cards. A key missing from the JSON leaves its counter at the int default of
 * 0, and unknown keys are skipped rather than failing the parse.
 */
package com.renbevia.velderioModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Counts of the last live event of a soccer game, per team.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LastEvent {

  /**
   * Each pair of fields is kept side by side, team 1 first, so a new statistic should follow the
   * same T1/T2 naming and key pattern.
   */
  private int dangerousAttackScoreT1;
  private int dangerousAttackScoreT2;
  private int shotOnTargetScoreT1;
  private int shotOnTargetScoreT2;
  private int shotOffTargetScoreT1;
  private int shotOffTargetScoreT2;
  private int cornerScoreT1;
  private int cornerScoreT2;
  private int yellowcardScoreT1;
  private int yellowcardScoreT2;
  private int redcardScoreT1;
  private int redcardScoreT2;

  public int getDangerousAttackScoreT1() {
    return dangerousAttackScoreT1;
  }

  /**
   * The annotation on the setter is what binds the JSON key, so the Java name of the setter does
   * not need to match the snake_case key.
   */
  @JsonProperty("dangerous_attack_score_t1")
  public void setDangerousAttackScoreT1(int dangerousAttackScoreT1) {
    this.dangerousAttackScoreT1 = dangerousAttackScoreT1;
  }

  public int getDangerousAttackScoreT2() {
    return dangerousAttackScoreT2;
  }

  @JsonProperty("dangerous_attack_score_t2")
  public void setDangerousAttackScoreT2(int dangerousAttackScoreT2) {
    this.dangerousAttackScoreT2 = dangerousAttackScoreT2;
  }

  public int getShotOnTargetScoreT1() {
    return shotOnTargetScoreT1;
  }

  @JsonProperty("shot_on_target_score_t1")
  public void setShotOnTargetScoreT1(int shotOnTargetScoreT1) {
    this.shotOnTargetScoreT1 = shotOnTargetScoreT1;
  }

  public int getShotOnTargetScoreT2() {
    return shotOnTargetScoreT2;
  }

  @JsonProperty("shot_on_target_score_t2")
  public void setShotOnTargetScoreT2(int shotOnTargetScoreT2) {
    this.shotOnTargetScoreT2 = shotOnTargetScoreT2;
  }

  public int getShotOffTargetScoreT1() {
    return shotOffTargetScoreT1;
  }

  @JsonProperty("shot_off_target_score_t1")
  public void setShotOffTargetScoreT1(int shotOffTargetScoreT1) {
    this.shotOffTargetScoreT1 = shotOffTargetScoreT1;
  }

  public int getShotOffTargetScoreT2() {
    return shotOffTargetScoreT2;
  }

  @JsonProperty("shot_off_target_score_t2")
  public void setShotOffTargetScoreT2(int shotOffTargetScoreT2) {
    this.shotOffTargetScoreT2 = shotOffTargetScoreT2;
  }

  public int getCornerScoreT1() {
    return cornerScoreT1;
  }

  @JsonProperty("corner_score_t1")
  public void setCornerScoreT1(int cornerScoreT1) {
    this.cornerScoreT1 = cornerScoreT1;
  }

  public int getCornerScoreT2() {
    return cornerScoreT2;
  }

  @JsonProperty("corner_score_t2")
  public void setCornerScoreT2(int cornerScoreT2) {
    this.cornerScoreT2 = cornerScoreT2;
  }

  /**
   * Yellow and red card counts follow the same pattern, with the key written as one word, as in
   * yellowcard_score_t1, and not with an underscore between yellow and card.
   */
  public int getYellowcardScoreT1() {
    return yellowcardScoreT1;
  }

  @JsonProperty("yellowcard_score_t1")
  public void setYellowcardScoreT1(int yellowcardScoreT1) {
    this.yellowcardScoreT1 = yellowcardScoreT1;
  }

  public int getYellowcardScoreT2() {
    return yellowcardScoreT2;
  }

  @JsonProperty("yellowcard_score_t2")
  public void setYellowcardScoreT2(int yellowcardScoreT2) {
    this.yellowcardScoreT2 = yellowcardScoreT2;
  }

  public int getRedcardScoreT1() {
    return redcardScoreT1;
  }

  @JsonProperty("redcard_score_t1")
  public void setRedcardScoreT1(int redcardScoreT1) {
    this.redcardScoreT1 = redcardScoreT1;
  }

  public int getRedcardScoreT2() {
    return redcardScoreT2;
  }

  @JsonProperty("redcard_score_t2")
  public void setRedcardScoreT2(int redcardScoreT2) {
    this.redcardScoreT2 = redcardScoreT2;
  }
}
