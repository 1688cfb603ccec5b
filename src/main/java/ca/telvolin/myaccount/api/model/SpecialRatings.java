/*
 * Wraps the list of SpecialRating entries held in specialRating, returned as stored.
 */
package ca.telvolin.myaccount.api.model;

import java.util.List;

public class SpecialRatings
{
  private List<SpecialRating> specialRating;

  public List<SpecialRating> getSpecialRating()
  {
    return specialRating;
  }

  public void setSpecialRating(List<SpecialRating> specialRating)
  {
    this.specialRating = specialRating;
  }
}
