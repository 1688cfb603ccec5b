/*
 * Generic result that holds content with a timestamp, an ErrorResponse, or neither. The
 * constructor is private, so instances come only from the static factories. getContent and
 * getTimestamp return null for an empty success, return the value when content exists, and throw
 * otherwise. getError throws unless an error is present, so callers check isError first.
 */
package ca.telvolin.myaccount.api.model;

import java.util.Date;

public class Response<T>
{
  private T             content;
  private Date          timestamp;
  private ErrorResponse error;

  public boolean isError()
  {
    return error != null;
  }

  /**
   * Three cases: an empty success gives null, present content is returned, and an error-only
   * response throws a NullPointerException carrying the error's message, e.g. "Response had no
   * content (error was "Bad input")".
   */
  public T getContent()
  {
    if (isEmptySuccessResponse())
    {
      return null;
    }

    if (content == null)
    {
      throw new NullPointerException("Response had no content (error was \"" + error.getMessage() + "\")");
    }

    return content;
  }

  /**
   * Follows the same three cases as getContent; a response built by success(content) carries the
   * time of its creation.
   */
  public Date getTimestamp()
  {
    if (isEmptySuccessResponse())
    {
      return null;
    }

    if (content == null)
    {
      throw new NullPointerException("Response had no content, so no timestamp is available.");
    }

    return timestamp;
  }

  public ErrorResponse getError()
  {
    if (error == null)
    {
      throw new NullPointerException("Response was not in error.");
    }

    return error;
  }

  private boolean isEmptySuccessResponse()
  {
    return (content == null && error == null);
  }

  private Response(T content, Date timestamp, ErrorResponse error)
  {
    this.content = content;
    this.timestamp = timestamp;
    this.error = error;
  }

  /**
   * Success with no content: isError is false, getContent and getTimestamp return null, and
   * getError throws.
   */
  public static Response<Void> success()
  {
    return new Response<Void>(null, null, null);
  }

  public static <T> Response<T> success(T content)
  {
    return success(content, new Date());
  }

  public static <T> Response<T> success(T content, Date timestamp)
  {
    return new Response<T>(content, timestamp, null);
  }

  /**
   * Content and timestamp stay null, so getContent on this response throws with the error's
   * message.
   */
  public static <T> Response<T> error(ErrorResponse error)
  {
    return new Response<T>(null, null, error);
  }

  /**
   * Builds an ErrorResponse from status, code and message, then wraps it through
   * error(ErrorResponse).
   */
  public static <T> Response<T> error(int status, String code, String message)
  {
    final ErrorResponse errorResponse = new ErrorResponse();

    errorResponse.setStatus(status);
    errorResponse.setCode(code);
    errorResponse.setMessage(message);

    return error(errorResponse);
  }

  @Override
  public String toString()
  {
    return "Response{" +
      "content=" + content +
      ", timestamp=" + timestamp +
      ", error=" + error +
      '}';
  }
}
