/*
 * Base response with a numeric status and an optional message. equals and hashCode use both
 * fields, and the getClass check keeps instances of different classes unequal, e.g. an
 * ErrorResponse never equals a StatusResponse. Two ErrorResponses compare only on status and
 * message.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

public class StatusResponse implements Serializable
{
  private Integer status;
  private String message;

  public Integer getStatus()
  {
    return status;
  }

  public void setStatus(Integer status)
  {
    this.status = status;
  }

  public String getMessage()
  {
    return message;
  }

  /**
   * Returns the stored message unless it is null or empty, otherwise the replacement, e.g. message
   * "" with replacement "Try again" gives "Try again"; a message of " " counts as present.
   */
  public CharSequence getMessage(CharSequence replacementText) {
      return this.hasMessage() ? getMessage() : replacementText;
  }

  public boolean hasMessage()
  {
    return this.getMessage() != null && !this.getMessage().isEmpty();
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    StatusResponse that = (StatusResponse) o;

    if (status != null ? !status.equals(that.status) : that.status != null) return false;
    return message != null ? message.equals(that.message) : that.message == null;

  }

  /**
   * Null fields hash as 0, which keeps hashCode consistent with the null-aware equals.
   */
  @Override
  public int hashCode()
  {
    int result = status != null ? status.hashCode() : 0;
    result = 31 * result + (message != null ? message.hashCode() : 0);
    return result;
  }

  @Override
  public String toString()
  {
    return "StatusResponse{" +
      "status=" + status +
      ", message='" + message + '\'' +
      '}';
  }
}
