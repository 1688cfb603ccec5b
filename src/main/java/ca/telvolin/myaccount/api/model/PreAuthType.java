/*
 * Pre-auth kinds: @SerializedName gives the JSON string and toString a label, e.g. BANK_ACCOUNT
 * prints "Financial Institution Account".
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

public enum PreAuthType
{
  @SerializedName("creditCard") CREDIT_CARD("Credit Card"),
  @SerializedName("financialInstitutionAccount") BANK_ACCOUNT("Financial Institution Account");

  private final String label;

  private PreAuthType(String label)
  {
    this.label = label;
  }

  @Override
  public String toString() {

    return this.label;
  }
}
