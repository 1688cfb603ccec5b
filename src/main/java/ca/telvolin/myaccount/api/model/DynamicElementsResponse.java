/*
 * Holds display elements mapped from JSON by Gson: splash images for each screen size, an
 * account-summary banner and critical notice, FAQ and contact links, a migration message and a
 * version code. The nested static classes mirror the nested JSON objects, and each @SerializedName
 * gives the JSON key for its field. Getters return the parsed values unchanged, with two
 * exceptions. getCriticalNotification hides a notice that has no visible label, and getVersion
 * turns a missing version into -1. Any getter may be called in any order once the object is
 * filled.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DynamicElementsResponse implements Serializable
{
  /**
   * Splash image references for three screen resolutions; each JSON key names the resolution, e.g.
   * "android_720x1280" fills androidMedium.
   */
  public static class SplashImageSet
  {
    @SerializedName("android_1080x1920")
    private String androidLarge;
    @SerializedName("android_720x1280")
    private String androidMedium;
    @SerializedName("android_540x960")
    private String androidSmall;

    public String getAndroidSmall()
    {
      return this.androidSmall;
    }

    public void setAndroidSmall(String androidSmall)
    {
      this.androidSmall = androidSmall;
    }

    public String getAndroidMedium()
    {
      return this.androidMedium;
    }

    public void setAndroidMedium(String androidMedium)
    {
      this.androidMedium = androidMedium;
    }

    public String getAndroidLarge()
    {
      return this.androidLarge;
    }

    public void setAndroidLarge(String androidLarge)
    {
      this.androidLarge = androidLarge;
    }
  }

  public static class ImageLink
  {
    /**
     * Other code cannot create instances directly, but Gson can still call this no-arg constructor
     * reflectively when parsing.
     */
    private ImageLink() {}

    private String image;
    private String url;

    public String getImage()
    {
      return this.image;
    }

    public void setImage(String image)
    {
      this.image = image;
    }

    public String getUrl()
    {
      return this.url;
    }

    public void setUrl(String url)
    {
      this.url = url;
    }
  }

  /**
   * Groups the critical notification and the banner found under the "account_summary" key.
   */
  public static class AccountSummary
  {
    @SerializedName("critical_notification")
    private Link criticalNotification;
    @SerializedName("banner")
    private DynamicElementsResponse.ImageLink banner;

    public Link getCriticalNotification()
    {
      return this.criticalNotification;
    }

    public void setCriticalNotification(Link criticalNotification)
    {
      this.criticalNotification = criticalNotification;
    }

    public ImageLink getBanner()
    {
      return this.banner;
    }

    public void setBanner(ImageLink banner)
    {
      this.banner = banner;
    }
  }

  @SerializedName("splash_images")
  private SplashImageSet splashImages;
  @SerializedName("account_summary")
  private AccountSummary accountSummary;
  @SerializedName("faq")
  private FaqLinks        faq;
  @SerializedName("contact_us")
  private ContactUs       contactUs;
  @SerializedName("migration_message")
  private MigrationMessage migrationMessage;
  /**
   * Boxed Integer, so an absent "android_versionCode" stays null rather than 0, letting getVersion
   * tell a missing value from a real one.
   */
  @SerializedName("android_versionCode")
  private Integer version;

  /**
   * Returns the notice only when it can be shown: null if the summary, the link or its label is
   * missing, or if the label is blank after trimming, e.g. a label of "  " gives null, so callers
   * can treat null as nothing to show.
   */
  public Link getCriticalNotification() {
    AccountSummary summary = this.getAccountSummary();
    if(summary == null) { return null; }

    Link link = summary.getCriticalNotification();
    if(link == null) { return null; }

    if(link.getLabel() == null ||
       link.getLabel().trim().equals(""))
    {
      return null;
    }

    return link;
  }

  public AccountSummary getAccountSummary()
  {
    return this.accountSummary;
  }

  public void setAccountSummary(AccountSummary accountSummary)
  {
    this.accountSummary = accountSummary;
  }

  public SplashImageSet getSplashImages()
  {
    return this.splashImages;
  }

  public void setSplashImages(SplashImageSet splashImages)
  {
    this.splashImages = splashImages;
  }

  public FaqLinks getFaq()
  {
    return this.faq;
  }

  public void setFaq(FaqLinks faq)
  {
    this.faq = faq;
  }

  public ContactUs getContactUs()
  {
    return this.contactUs;
  }

  public void setContactUs(ContactUs contactUs)
  {
    this.contactUs = contactUs;
  }

  /**
   * A missing version maps to -1, e.g. JSON without "android_versionCode" gives -1, while a value
   * of 42 gives 42.
   */
  public int getVersion()
  {
    return (this.version == null) ? -1 : this.version;
  }

  /**
   * Autoboxes into the field, so after this call getVersion returns the given value instead of the
   * missing-value default.
   */
  public void setVersion(int version)
  {
    this.version = version;
  }

  public MigrationMessage getMigrationMessage() { return migrationMessage; }
}
