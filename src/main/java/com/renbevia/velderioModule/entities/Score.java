/*
 * Holds the live score and match statistics of one event as bound by Jackson, and merges later
 * partial payloads into it. Each value is a ScoreStat pair of team strings in which "-999" means
 * not given. update(newScore) copies only given values into the existing objects and raises
 * needUpdateScore or needUpdateStatistics so the caller knows what changed. Which fields are
 * merged depends on the sport read from AppData.activeSportIdLive at call time, not on anything in
 * newScore. Sets 1 to 6 also feed scoreStatList, which initSets rebuilds after binding and the
 * update helpers extend as new sets appear.
 */
package com.renbevia.velderioModule.entities;

import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.containers.AppData;
import com.renbevia.velderioModule.controllers.containers.SportType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Score {

  /**
   * Non-null after construction. Its Jackson setter merges into this object instead of replacing
   * it, so the label written by setScoreTotalTitle survives later payloads.
   */
  private ScoreStat scoreTotal;

  /**
   * Null until the payload or update() supplies them. Each stored set has its positionString set
   * to its number, so set3 shows "3".
   */
  private ScoreStat set1;
  private ScoreStat set2;
  private ScoreStat set3;
  private ScoreStat set4;
  private ScoreStat set5;
  private ScoreStat set6;

  /**
   * Unlike the ScoreStat fields, passes uses empty or null strings, not "-999", to mean a side is
   * not given (see updatePasses).
   */
  private ScoreStatString passes;

  /**
   * Ordered set rows for display. It holds the same objects as set1 to set6, so merging into a set
   * also changes the listed row; Jackson never fills it, hence initSets.
   */
  private List<ScoreStat> scoreStatList = new ArrayList<>();

  /**
   * Football statistics, merged by update() only when the active live sport is football;
   * dangerousAttack is also merged for tennis.
   */
  private ScoreStat dangerousAttack;
  private ScoreStat shotOnTarget;
  private ScoreStat shotOffTarget;
  private ScoreStat corner;
  private ScoreStat yellowCard;
  private ScoreStat redCard;

  /**
   * Tennis statistics, merged by update() only when the active live sport is tennis.
   */
  private ScoreStat doubleFault;
  private ScoreStat aces;

  /**
   * Reset by every update() call and raised only by what that call merges. A new Score starts with
   * statistics flagged and the score not.
   */
  private boolean needUpdateScore;
  private boolean needUpdateStatistics;

  /**
   * Total and statistics start with both sides "-999", as not given, so the update helpers always
   * find an existing object to merge into and a delta never overwrites what it leaves out; sets
   * stay null until they arrive.
   */
  public Score() {
    scoreTotal = new ScoreStat();
    passes = new ScoreStatString();

    dangerousAttack = new ScoreStat();
    shotOnTarget = new ScoreStat();
    shotOffTarget = new ScoreStat();
    corner = new ScoreStat();
    yellowCard = new ScoreStat();
    redCard = new ScoreStat();

    doubleFault = new ScoreStat();
    aces = new ScoreStat();
    needUpdateStatistics = true;
  }

  public boolean isNeedUpdateScore() {
    return needUpdateScore;
  }

  public boolean isNeedUpdateStatistics() {
    return needUpdateStatistics;
  }

  /**
   * The total row's label is taken from the score_market_list_game_view string resource through
   * DataController.getResources(), so resources must be available when this is called.
   */
  public void setScoreTotalTitle(String titleText) {
    scoreTotal.setPositionStringText(DataController.getResources().getString(R.string.score_market_list_game_view));
  }

  /**
   * Like updateSet2 to updateSet6, a first set1 is stored as given and added to scoreStatList.
   */
  public void updateSet1(ScoreStat score) {
    if (set1 == null) {
      setSet1(score);
      scoreStatList.add(score);
    }
    // When set1 was null it is now score itself, so these copies change nothing. Otherwise a
    // "-999" side keeps its old value: set1 "6"/"4" merged with "-999"/"5" becomes "6"/"5".
    if (!score.getTeam1_value().equals("-999")) {
      set1.setTeam1_value(score.getTeam1_value());
    }
    if (!score.getTeam2_value().equals("-999")) {
      set1.setTeam2_value(score.getTeam2_value());
    }
  }

  /**
   * Copies each side only when it is non-null and non-empty, creating the passes object first if
   * it is missing.
   */
  public void updatePasses(ScoreStatString score) {
    try {
      if (passes == null) {
        passes = new ScoreStatString();
      }
      if ((score.getTeam1_value() != null) && !score.getTeam1_value().equals("")) {
        passes.setTeam1_value(score.getTeam1_value());
      }
      if ((score.getTeam2_value() != null) && !score.getTeam2_value().equals("")) {
        passes.setTeam2_value(score.getTeam2_value());
      }
    } catch (NullPointerException e) {
      // Reached when score itself is null; the trace is printed and passes keeps its values.
      e.printStackTrace();
    }
  }

  /**
   * Same merge as updateSet1 with the branches inverted. A first set2 is stored as given through
   * setSet2, which stamps "2" on it, and is appended to scoreStatList; later ones copy only sides
   * other than "-999".
   */
  public void updateSet2(ScoreStat score) {
    if (set2 != null) {
      if (!score.getTeam1_value().equals("-999")) {
        set2.setTeam1_value(score.getTeam1_value());
      }
      if (!score.getTeam2_value().equals("-999")) {
        set2.setTeam2_value(score.getTeam2_value());
      }
    } else {
      setSet2(score);
      scoreStatList.add(score);
    }
  }

  public void updateSet3(ScoreStat score) {
    if (set3 != null) {
      if (!score.getTeam1_value().equals("-999")) {
        set3.setTeam1_value(score.getTeam1_value());
      }
      if (!score.getTeam2_value().equals("-999")) {
        set3.setTeam2_value(score.getTeam2_value());
      }
    } else {
      setSet3(score);
      scoreStatList.add(score);
    }
  }

  public void updateSet4(ScoreStat score) {
    if (set4 != null) {
      if (!score.getTeam1_value().equals("-999")) {
        set4.setTeam1_value(score.getTeam1_value());
      }
      if (!score.getTeam2_value().equals("-999")) {
        set4.setTeam2_value(score.getTeam2_value());
      }
    } else {
      setSet4(score);
      scoreStatList.add(score);
    }
  }

  public void updateSet5(ScoreStat score) {
    if (set5 != null) {
      if (!score.getTeam1_value().equals("-999")) {
        set5.setTeam1_value(score.getTeam1_value());
      }
      if (!score.getTeam2_value().equals("-999")) {
        set5.setTeam2_value(score.getTeam2_value());
      }
    } else {
      setSet5(score);
      scoreStatList.add(score);
    }
  }

  public void updateSet6(ScoreStat score) {
    if (set6 != null) {
      if (!score.getTeam1_value().equals("-999")) {
        set6.setTeam1_value(score.getTeam1_value());
      }
      if (!score.getTeam2_value().equals("-999")) {
        set6.setTeam2_value(score.getTeam2_value());
      }
    } else {
      setSet6(score);
      scoreStatList.add(score);
    }
  }

  public ScoreStat getScoreTotal() {
    return scoreTotal;
  }


  /**
   * Jackson binds "score_total" here. It merges into the existing scoreTotal rather than replacing
   * it, so a side sent as "-999", or left absent (which the ScoreStat constructor defaults to
   * "-999"), keeps the current value.
   */
  @JsonProperty("score_total")
  public void setScoreTotal(ScoreStat score_total) {
    if (!score_total.getTeam1_value().equals("-999")) {
      this.scoreTotal.setTeam1_value(score_total.getTeam1_value());
    }
    if (!score_total.getTeam2_value().equals("-999")) {
      this.scoreTotal.setTeam2_value(score_total.getTeam2_value());
    }
  }

  public ScoreStat getSet1() {
    return set1;
  }

  /**
   * Replaces set1 outright, unlike setScoreTotal, and writes "1" into the given object's
   * positionString; scoreStatList is not touched.
   */
  @JsonProperty("score_set1")
  public void setSet1(ScoreStat set1) {
    this.set1 = set1;
    set1.setPositionString(1);
  }

  public ScoreStat getSet2() {
    return set2;
  }

  @JsonProperty("score_set2")
  public void setSet2(ScoreStat set2) {
    this.set2 = set2;
    set2.setPositionString(2);
  }

  public ScoreStat getSet3() {
    return set3;
  }

  @JsonProperty("score_set3")
  public void setSet3(ScoreStat set3) {
    this.set3 = set3;
    set3.setPositionString(3);
  }

  public ScoreStat getSet4() {
    return set4;
  }

  @JsonProperty("score_set4")
  public void setSet4(ScoreStat set4) {
    this.set4 = set4;
    set4.setPositionString(4);
  }

  public ScoreStat getSet5() {
    return set5;
  }

  @JsonProperty("score_set5")
  public void setSet5(ScoreStat set5) {
    this.set5 = set5;
    set5.setPositionString(5);
  }

  public ScoreStat getSet6() {
    return set6;
  }

  @JsonProperty("score_set6")
  public void setSet6(ScoreStat set6) {
    this.set6 = set6;
    set6.setPositionString(6);
  }

  public ScoreStatString getPasses() {
    return passes;
  }

  /**
   * Replaces passes outright; a null from the payload leaves it null until updatePasses recreates
   * it.
   */
  @JsonProperty("passes")
  public void setPasses(ScoreStatString passes) {
    this.passes = passes;
  }

  /**
   * Rebuilds scoreStatList from set1 onward and stops at the first null set, so with set1, set2
   * and set4 present the list holds only set1 and set2. Call it after Jackson binding, since the
   * setters leave the list empty.
   */
  public void initSets() {
    scoreStatList = new ArrayList<>();
    if (set1 != null) {
      scoreStatList.add(set1);
      if (set2 != null) {
        scoreStatList.add(set2);
        if (set3 != null) {
          scoreStatList.add(set3);
          if (set4 != null) {
            scoreStatList.add(set4);

            if (set5 != null) {
              scoreStatList.add(set5);
              if (set6 != null) {
                scoreStatList.add(set6);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Lists every declared field as " name:value" by reflection. Null fields print "null", and
   * ScoreStat fields print nothing after the colon because ScoreStat.toString returns "", giving
   * for example " scoreTotal: set1:null".
   */
  @Override
  public String toString() {
    Field[] fields = this.getClass().getDeclaredFields();
    String desc = "";
    for (Field field : fields) {
      field.setAccessible(true);
      String name = field.getName();
      try {
        Object obj = field.get(this);
        String val = obj != null ? obj.toString() : "null";
        desc += " " + name + ":" + val;
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
    return desc;
  }

  /**
   * Merges a freshly parsed partial Score into this one; newScore's own flags and scoreStatList
   * are not read.
   */
  public void update(Score newScore) {
    needUpdateScore = false;
    // The total counts as given when either side differs from "-999". setScoreTotal then copies
    // only that side, so "2"/"-999" updates team 1 alone.
    if (!newScore.getScoreTotal().getTeam1_value().equals("-999") || !newScore.getScoreTotal().getTeam2_value().equals("-999")) {
      this.setScoreTotal(newScore.getScoreTotal());
      needUpdateScore = true;
    }
    needUpdateStatistics = false;
    // The sport comes from the global AppData.activeSportIdLive, so this must be called while that
    // id matches the event being merged.
    if (AppData.getSportTypeById(AppData.activeSportIdLive) == SportType.FOOTBALL) {
      if (newScore.getDangerousAttack() != null) {
        this.updateDangerousAttack(newScore.getDangerousAttack());
        needUpdateStatistics = true;
      }
      if (newScore.getShotOnTarget() != null) {
        this.updateShotOnTarget(newScore.getShotOnTarget());
        needUpdateStatistics = true;
      }
      if (newScore.getShotOffTarget() != null) {
        this.updateShotOffTarget(newScore.getShotOffTarget());
        needUpdateStatistics = true;
      }
      if (newScore.getCorner() != null) {
        this.updateCorner(newScore.getCorner());
        needUpdateStatistics = true;
      }
      if (newScore.getYellowCard() != null) {
        this.updateYellowCard(newScore.getYellowCard());
        needUpdateStatistics = true;
      }
      if (newScore.getRedCard() != null) {
        this.updateRedCard(newScore.getRedCard());
        needUpdateStatistics = true;
      }
    } else {
      // Every sport other than football takes this branch, tennis included. A non-null passes or
      // set raises needUpdateScore even if all its values are "-999" or empty.
      if (newScore.getPasses() != null) {
        needUpdateScore = true;
        this.updatePasses(newScore.getPasses());
      }
      if (newScore.getSet1() != null) {
        needUpdateScore = true;
        this.updateSet1(newScore.getSet1());
      }
      if (newScore.getSet2() != null) {
        needUpdateScore = true;
        this.updateSet2(newScore.getSet2());
      }
      if (newScore.getSet3() != null) {
        needUpdateScore = true;
        this.updateSet3(newScore.getSet3());
      }
      if (newScore.getSet4() != null) {
        needUpdateScore = true;
        this.updateSet4(newScore.getSet4());
      }
      if (newScore.getSet5() != null) {
        needUpdateScore = true;
        this.updateSet5(newScore.getSet5());
      }
      if (newScore.getSet6() != null) {
        needUpdateScore = true;
        this.updateSet6(newScore.getSet6());
      }
    }
    // Runs after the branch above, so tennis gets both its sets and these statistics in one call.
    // Here dangerousAttack is merged only for tennis, since football handled it above.
    if (AppData.getSportTypeById(AppData.activeSportIdLive) == SportType.TENNIS) {
      if (newScore.getAces() != null) {
        needUpdateStatistics = true;
        this.updateAces(newScore.getAces());
      }
      if (newScore.getDoubleFault() != null) {
        needUpdateStatistics = true;
        this.updateDoubleFault(newScore.getDoubleFault());
      }
      if (newScore.getDangerousAttack() != null) {
        needUpdateStatistics = true;
        this.updateDangerousAttack(newScore.getDangerousAttack());
      }
    }
  }

  /**
   * Works like the other private stat helpers. With an existing object, sides other than "-999"
   * are copied into it; when it is null, the incoming object is stored as given.
   */
  private void updateRedCard(ScoreStat redCard) {
    if (this.redCard != null) {
      if (!redCard.getTeam1_value().equals("-999")) {
        this.redCard.setTeam1_value(redCard.getTeam1_value());
      }
      if (!redCard.getTeam2_value().equals("-999")) {
        this.redCard.setTeam2_value(redCard.getTeam2_value());
      }
    } else {
      this.setRedCard(redCard);
    }
  }

  private void updateYellowCard(ScoreStat yellowCard) {
    if (this.yellowCard != null) {
      if (!yellowCard.getTeam1_value().equals("-999")) {
        this.yellowCard.setTeam1_value(yellowCard.getTeam1_value());
      }
      if (!yellowCard.getTeam2_value().equals("-999")) {
        this.yellowCard.setTeam2_value(yellowCard.getTeam2_value());
      }
    } else {
      this.setYellowCard(yellowCard);
    }
  }

  private void updateCorner(ScoreStat corner) {
    if (this.corner != null) {
      if (!corner.getTeam1_value().equals("-999")) {
        this.corner.setTeam1_value(corner.getTeam1_value());
      }
      if (!corner.getTeam2_value().equals("-999")) {
        this.corner.setTeam2_value(corner.getTeam2_value());
      }
    } else {
      this.setCorner(corner);
    }
  }

  private void updateShotOffTarget(ScoreStat shotOffTarget) {
    if (this.shotOffTarget != null) {
      if (!shotOffTarget.getTeam1_value().equals("-999")) {
        this.shotOffTarget.setTeam1_value(shotOffTarget.getTeam1_value());
      }
      if (!shotOffTarget.getTeam2_value().equals("-999")) {
        this.shotOffTarget.setTeam2_value(shotOffTarget.getTeam2_value());
      }
    } else {
      this.setShotOffTarget(shotOffTarget);
    }
  }

  private void updateShotOnTarget(ScoreStat shotOnTarget) {
    if (this.shotOnTarget != null) {
      if (!shotOnTarget.getTeam1_value().equals("-999")) {
        this.shotOnTarget.setTeam1_value(shotOnTarget.getTeam1_value());
      }
      if (!shotOnTarget.getTeam2_value().equals("-999")) {
        this.shotOnTarget.setTeam2_value(shotOnTarget.getTeam2_value());
      }
    } else {
      this.setShotOnTarget(shotOnTarget);
    }
  }

  private void updateDangerousAttack(ScoreStat dangerousAttack) {
    if (this.dangerousAttack != null) {
      if (!dangerousAttack.getTeam1_value().equals("-999")) {
        this.dangerousAttack.setTeam1_value(dangerousAttack.getTeam1_value());
      }
      if (!dangerousAttack.getTeam2_value().equals("-999")) {
        this.dangerousAttack.setTeam2_value(dangerousAttack.getTeam2_value());
      }
    } else {
      this.setDangerousAttack(dangerousAttack);
    }
  }

  public List<ScoreStat> getScoreStatList() {
    return scoreStatList;
  }

  public ScoreStat getDangerousAttack() {
    return dangerousAttack;
  }

  /**
   * Jackson binds these statistic keys with plain setters that replace the object. An explicit
   * null in the payload leaves the field null, and the next update helper then stores the incoming
   * object.
   */
  @JsonProperty("dangerous_attack")
  public void setDangerousAttack(ScoreStat dangerousAttack) {
    this.dangerousAttack = dangerousAttack;
  }

  public ScoreStat getShotOnTarget() {
    return shotOnTarget;
  }

  @JsonProperty("shot_on_target")
  public void setShotOnTarget(ScoreStat shotOnTarget) {
    this.shotOnTarget = shotOnTarget;
  }

  public ScoreStat getShotOffTarget() {
    return shotOffTarget;
  }

  @JsonProperty("shot_off_target")
  public void setShotOffTarget(ScoreStat shotOffTarget) {
    this.shotOffTarget = shotOffTarget;
  }

  public ScoreStat getCorner() {
    return corner;
  }

  @JsonProperty("corner")
  public void setCorner(ScoreStat corner) {
    this.corner = corner;
  }

  public ScoreStat getYellowCard() {
    return yellowCard;
  }

  @JsonProperty("yellow_card")
  public void setYellowCard(ScoreStat yellowCard) {
    this.yellowCard = yellowCard;
  }

  public ScoreStat getRedCard() {
    return redCard;
  }

  @JsonProperty("red_card")
  public void setRedCard(ScoreStat redCard) {
    this.redCard = redCard;
  }

  public ScoreStat getDoubleFault() {
    return doubleFault;
  }

  @JsonProperty("double_fault")
  public void setDoubleFault(ScoreStat doubleFault) {
    this.doubleFault = doubleFault;
  }

  public ScoreStat getAces() {
    return aces;
  }

  @JsonProperty("aces")
  public void setAces(ScoreStat aces) {
    this.aces = aces;
  }

  /**
   * Same "-999" merge as the other stat helpers; update() calls it for tennis, as for aces.
   */
  private void updateDoubleFault(ScoreStat doubleFault) {
    if (this.doubleFault != null) {
      if (!doubleFault.getTeam1_value().equals("-999")) {
        this.doubleFault.setTeam1_value(doubleFault.getTeam1_value());
      }
      if (!doubleFault.getTeam2_value().equals("-999")) {
        this.doubleFault.setTeam2_value(doubleFault.getTeam2_value());
      }
    } else {
      this.setDoubleFault(doubleFault);
    }
  }

  private void updateAces(ScoreStat aces) {
    if (this.aces != null) {
      if (!aces.getTeam1_value().equals("-999")) {
        this.aces.setTeam1_value(aces.getTeam1_value());
      }
      if (!aces.getTeam2_value().equals("-999")) {
        this.aces.setTeam2_value(aces.getTeam2_value());
      }
    } else {
      this.setAces(aces);
    }
  }
}
