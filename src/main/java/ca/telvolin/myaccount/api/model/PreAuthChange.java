/*
 * Carries the current and new pre-auth details and the affected accounts. It extends
 * ErrorResponse, so the same object also exposes status, message, code and validation errors. All
 * three fields start as null.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

public class PreAuthChange extends ErrorResponse implements Serializable
{
  private PreAuth currentPreAuthInfo;
  private PreAuth newPreAuthInfo;
  private AccountList accounts;
  public PreAuthChange()
  {

  }

  public PreAuth getCurrentPreAuthInfo()
  {
    return currentPreAuthInfo;
  }

  public void setCurrentPreAuthInfo(PreAuth currentPreAuthInfo)
  {
    this.currentPreAuthInfo = currentPreAuthInfo;
  }

  public PreAuth getNewPreAuthInfo()
  {
    return newPreAuthInfo;
  }

  public void setNewPreAuthInfo(PreAuth newPreAuthInfo)
  {
    this.newPreAuthInfo = newPreAuthInfo;
  }

  public AccountList getAccounts()
  {
    return accounts;
  }

  public void setAccounts(AccountList accounts)
  {
    this.accounts = accounts;
  }
}
