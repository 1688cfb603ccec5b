/*
 * Extends a status and message response with an error code and optional validation details; the
 * isXxxError checks report whether those details hold any entries.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

public class ErrorResponse extends StatusResponse implements Serializable
{
  private String code;
  private ValidationError validationError;

  /**
   * For code "5004" the caller's replacement text wins even when a server message exists; any
   * other code falls back to the parent rule of own message if non-empty, otherwise the
   * replacement.
   */
  @Override
  public CharSequence getMessage(CharSequence replacementText)
  {
    return ("5004".equals(this.code)) ? replacementText : super.getMessage(replacementText);
  }

  public String getCode()
  {
    return this.code;
  }

  public void setCode(String code)
  {
    this.code = code;
  }

  public ValidationError getValidationError()
  {
    return this.validationError;
  }

  public void setValidationError(final ValidationError validationError)
  {
    this.validationError = validationError;
  }

  /**
   * True when either validation list has at least one entry; null details, null lists and empty
   * lists all count as no error.
   */
  public boolean isValidationError()
  {
    return isActionError() || isFieldError();
  }

  public boolean isFieldError()
  {
    return this.validationError != null && this.validationError.getFieldErrors() != null
      && !this.validationError.getFieldErrors().isEmpty();
  }

  public boolean isActionError()
  {
    return this.validationError != null && this.validationError.getActionErrors() != null
      && !this.validationError.getActionErrors().isEmpty();
  }
}
