/*
 * Contract for types that expose a single error message as a string.
 */
package ca.telvolin.myaccount.api.model;

public interface ErrorMessage
{
  String getErrorMessage();
}
