/*
 * Holds a single mdn string with a setter only; the field has package access.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

public class Mdn implements Serializable
{
  String mdn;

  public void setMdn(String mdn)
  {
    this.mdn = mdn;
  }
}
