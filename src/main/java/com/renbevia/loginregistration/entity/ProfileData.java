/*
 * Wraps the signed-in user's profile, read by Jackson from the JSON key "profile"; DataController
 * checks whether that profile is set to decide whether a user is signed in.
 */
package com.renbevia.loginregistration.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The profile that arrives when the user signs in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileData {

  private UserProfileGlobal userProfileGlobal;

  public UserProfileGlobal getUserProfileGlobal() {
    return userProfileGlobal;
  }

  /**
   * When the JSON has no "profile" key this setter is never called, so the field stays null and
   * DataController.isSignIn returns false.
   */
  @JsonProperty("profile")
  public void setUserProfileGlobal(UserProfileGlobal userProfileGlobal) {
    this.userProfileGlobal = userProfileGlobal;
  }
}
