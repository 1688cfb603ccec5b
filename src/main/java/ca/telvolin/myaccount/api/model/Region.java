/*
 * Groups one region's wireless products into base, add-on and travel-pass collections. Its helpers
 * find the current travel pass, test for any base or add-on product, and combine base with add-ons
 * through WirelessProducts.merge.
 */
package ca.telvolin.myaccount.api.model;

import java.util.List;

public class Region
{
  private WirelessProducts base;
  private WirelessProducts addOns;
  private WirelessProducts travelPasses;

  /**
   * Linear scan that returns the first product flagged as current; null when none is, e.g. for an
   * empty list.
   */
  public WirelessProduct getCurrentTravelPass() {

    List<WirelessProduct> travelPasses = this.travelPasses.getWirelessProduct();
    for(WirelessProduct product : travelPasses)
    {
      if(product.isCurrent()) {
        return product;
      }
    }

    return null;
  }

  /**
   * True if either the base list or the add-on list is non-empty; both collections must be set.
   */
  public boolean hasBaseOrAddOns() {
    return !base.getWirelessProduct().isEmpty() || !addOns.getWirelessProduct().isEmpty();
  }

  public WirelessProducts getBaseWithAddOns() {
    return this.getBase().merge(this.getAddOns());
  }

  public WirelessProducts getBase()
  {
    return base;
  }

  public void setBase(WirelessProducts base)
  {
    this.base = base;
  }

  public WirelessProducts getAddOns()
  {
    return addOns;
  }

  public void setAddOns(WirelessProducts addOns)
  {
    this.addOns = addOns;
  }

  public WirelessProducts getTravelPasses()
  {
    return travelPasses;
  }

  public void setTravelPasses(WirelessProducts travelPasses)
  {
    this.travelPasses = travelPasses;
  }
}
