/*
 * Builds a mailing-address change from an account. The constructor keeps the account's current
 * address and puts the result of copy() into either the Canadian or the international slot,
 * matching the account's mailing type. Each private slot setter clears the other slot, the phone
 * and the email, and records the type, so only one slot is filled through them. setAddressType
 * starts over with a blank address of the chosen type. isDirty compares the edit, the phone and
 * the email against the current address to tell whether anything changed.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MailingAddressChange implements Serializable
{
  /**
   * These path constants are also the JSON keys of the three address fields, so renaming one
   * changes the serialized key as well.
   */
  public static final String MAILING_ADDRESS_PATH = "mailingAddress";
  public static final String INTERNATIONAL_MAILING_ADDRESS_PATH = "internationalMailingAddress";
  public static final String CURRENT_MAILING_ADDRESS_PATH = "currentMailingAddress";

  @SerializedName(CURRENT_MAILING_ADDRESS_PATH)
  private MailingAddress    currentAddress;

  @SerializedName(MAILING_ADDRESS_PATH)
  private MailingAddress newCanadianAddress;

  @SerializedName(INTERNATIONAL_MAILING_ADDRESS_PATH)
  private MailingAddress newInternationalAddress;

  private MailingType addressType;
  private String daytimePhoneNumber;
  private String emailAddress;
  private AccountList accounts;

  /**
   * Replaces any existing account list with a new one holding only this id.
   */
  public void setAccount(String accountId) {
    accounts = new AccountList();
    accounts.addId(accountId);
  }

  protected MailingAddressChange() {}

  /**
   * Requires the account to have a mailing address and a mailing type. The current address is kept
   * as is, while the edit slot gets the result of copy() rather than the same object.
   */
  public MailingAddressChange(Account account)
  {
    this.currentAddress = account.getMailingAddress();
    setMailingAddressByType(this.currentAddress.copy(),account.getMailingType());
    this.setAccount(account.getAccountId());
  }

  public MailingAddress getCurrentAddress()
  {
    return this.currentAddress;
  }

  public void setCurrentAddress(MailingAddress currentAddress)
  {
    this.currentAddress = currentAddress;
  }

  /**
   * Returns whichever new-address slot is set, preferring the Canadian one; null when neither is
   * set.
   */
  public MailingAddress getEditMailingAddress() {
    return newCanadianAddress == null ? newInternationalAddress : newCanadianAddress;
  }

  /**
   * Discards the current edit: starts a blank address of the given type, which also clears the
   * phone and the email.
   */
  public void setAddressType(MailingType addressType)
  {
    setMailingAddressByType(new MailingAddress(), addressType);
  }

  /**
   * For CANADIAN the country is forced to "Canada" before storing; INTERNATIONAL stores the
   * address as given.
   */
  private void setMailingAddressByType(MailingAddress address, MailingType type)
  {
    switch(type)
    {
      case CANADIAN:
        address.setCountry("Canada");
        setNewCanadianAddress(address);
        break;

      case INTERNATIONAL:
        setNewInternationalAddress(address);
        break;
    }
  }

  /**
   * Switching type wipes any phone or email entered earlier, so stale contact details never carry
   * over to the other address kind.
   */
  private void setNewCanadianAddress(MailingAddress address)
  {
    this.newCanadianAddress = address;
    this.newInternationalAddress = null;
    this.daytimePhoneNumber = null;
    this.emailAddress = null;
    this.addressType = MailingType.CANADIAN;
  }

  private void setNewInternationalAddress(MailingAddress address)
  {
    this.newInternationalAddress = address;
    this.newCanadianAddress = null;
    this.daytimePhoneNumber = null;
    this.emailAddress = null;
    this.addressType = MailingType.INTERNATIONAL;
  }

  public MailingType getAddressType()
  {
    return this.addressType;
  }

  public String getDaytimePhoneNumber()
  {
    return this.daytimePhoneNumber;
  }

  public void setDaytimePhoneNumber(String daytimePhoneNumber)
  {
    this.daytimePhoneNumber = daytimePhoneNumber;
  }

  public String getEmailAddress()
  {
    return this.emailAddress;
  }

  public void setEmailAddress(String emailAddress)
  {
    this.emailAddress = emailAddress;
  }

  /**
   * International addresses are compared without the country, since the edit screen clears it
   * and asks for it again; any phone or email also counts as a change.
   */
  public boolean isDirty() {
    MailingAddress baseline;

    // Canadian edits are compared with the current address directly; international ones are
    // compared with a copy whose country is nulled, leaving the current address itself unchanged.
    if(getAddressType() == MailingType.CANADIAN) { baseline = getCurrentAddress(); }
    else
    {
      baseline = getCurrentAddress().copy();
      baseline.setCountry(null);
    }

    // A non-blank phone or email alone makes the result true, e.g. an unchanged address plus email
    // "a@b" returns true; otherwise the edit address must differ from the baseline by equals.
    return !isBlank(daytimePhoneNumber) || !isBlank(emailAddress) || !getEditMailingAddress().equals(baseline);
  }

  /**
   * Only null and the empty string count as blank; whitespace such as " " does not.
   */
  private boolean isBlank(String value)
  {
    return value == null || "".equals(value);
  }
}
