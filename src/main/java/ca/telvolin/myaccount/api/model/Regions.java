/*
 * Holds one Region for each named area: Manitoba, Canada, the USA, Mexico, international and
 * satellite/cruise. Each area is read and written independently, and any area never set stays
 * null, so callers should check for null before using it.
 */
package ca.telvolin.myaccount.api.model;

public class Regions
{
  private Region manitoba;
  private Region canada;
  private Region usa;
  private Region mexico;
  private Region international;
  private Region satelliteCruise;

  public Region getManitoba()
  {
    return manitoba;
  }

  public void setManitoba(Region manitoba)
  {
    this.manitoba = manitoba;
  }

  public Region getCanada()
  {
    return canada;
  }

  public void setCanada(Region canada)
  {
    this.canada = canada;
  }

  public Region getUsa()
  {
    return usa;
  }

  public void setUsa(Region usa)
  {
    this.usa = usa;
  }

  public Region getMexico()
  {
    return mexico;
  }

  public void setMexico(Region mexico)
  {
    this.mexico = mexico;
  }

  public Region getInternational()
  {
    return international;
  }

  public void setInternational(Region international)
  {
    this.international = international;
  }

  public Region getSatelliteCruise()
  {
    return satelliteCruise;
  }

  public void setSatelliteCruise(Region satelliteCruise)
  {
    this.satelliteCruise = satelliteCruise;
  }
}
