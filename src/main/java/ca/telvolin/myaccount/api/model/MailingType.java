/*
 * Mailing address kinds: @SerializedName gives the JSON string and toString a display label, e.g.
 * CANADIAN reads "Canadian" but prints "Canada".
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

public enum MailingType
{
  @SerializedName("Canadian") CANADIAN("Canada"),
  @SerializedName("International") INTERNATIONAL("International");

  private final String label;

  private MailingType(String label)
  {
    this.label = label;
  }

  @Override
  public String toString() {

    return this.label;
  }
}
