/*
 * Holds one registration field as read by Jackson from the keys type, placeholder, service_key,
 * default_value, validation_pattern, error_message and required; unknown keys are ignored. Strings
 * left out of the JSON stay null.
 */
package com.renbevia.velderioModule.registrationNew.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One field of the registration form. Placeholder and error message are names of string
 * resources; the validation pattern is a regular expression, or for a picker the minimum age in years.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegistrationField {

  private String fieldType;
  private String fieldPlaceholder;
  private String fieldServiceKey;
  private String fieldDefaultValue;
  private String fieldValidationPattern;
  private String errorMessage;
  /**
   * Without a required key in the JSON this stays false, so the field is optional.
   */
  private boolean isRequired;

  public String getFieldType() {
    return fieldType;
  }

  /**
   * ConvertJsonToData.convertFieldType turns this string into a FieldType, where anything other
   * than password or picker, null included, becomes TEXT.
   */
  @JsonProperty("type")
  public void setFieldType(String fieldType) {
    this.fieldType = fieldType;
  }

  public String getFieldPlaceholder() {
    return fieldPlaceholder;
  }

  @JsonProperty("placeholder")
  public void setFieldPlaceholder(String fieldPlaceholder) {
    this.fieldPlaceholder = fieldPlaceholder;
  }

  public String getFieldServiceKey() {
    return fieldServiceKey;
  }

  @JsonProperty("service_key")
  public void setFieldServiceKey(String fieldServiceKey) {
    this.fieldServiceKey = fieldServiceKey;
  }

  public String getFieldDefaultValue() {
    return fieldDefaultValue;
  }

  @JsonProperty("default_value")
  public void setFieldDefaultValue(String fieldDefaultValue) {
    this.fieldDefaultValue = fieldDefaultValue;
  }

  public String getFieldValidationPattern() {
    return fieldValidationPattern;
  }

  /**
   * BaseFieldView.isStringValid compiles this with java.util.regex.Pattern and needs the whole
   * text to match, so a null pattern throws NullPointerException there and a malformed one throws
   * PatternSyntaxException.
   */
  @JsonProperty("validation_pattern")
  public void setFieldValidationPattern(String fieldValidationPattern) {
    this.fieldValidationPattern = fieldValidationPattern;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  @JsonProperty("error_message")
  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public boolean getIsRequired() {
    return isRequired;
  }

  @JsonProperty("required")
  public void setIsRequired(boolean isRequired) {
    this.isRequired = isRequired;
  }
}
