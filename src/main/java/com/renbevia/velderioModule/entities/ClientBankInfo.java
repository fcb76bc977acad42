/*
 * Holds the client's bank name, IBAN and SWIFT code, mapped by Jackson from snake_case JSON keys.
 * Unknown keys are ignored.
 */
package com.renbevia.velderioModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The client's bank details, used to prefill payment forms.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClientBankInfo {

  /**
   * Each field is null when its key is missing from the JSON.
   */
  private String bankName;
  private String iban;
  private String swiftCode;

  public String getBankName() {
    return bankName;
  }

  @JsonProperty("bank_name")
  public void setBankName(String bankName) {
    this.bankName = bankName;
  }

  /**
   * Returns the value set by setIban; only the getter's capitalisation differs.
   */
  public String getIBAN() {
    return iban;
  }

  @JsonProperty("iban")
  public void setIban(String iban) {
    this.iban = iban;
  }

  public String getSwiftCode() {
    return swiftCode;
  }

  @JsonProperty("swift_code")
  public void setSwiftCode(String swiftCode) {
    this.swiftCode = swiftCode;
  }
}
