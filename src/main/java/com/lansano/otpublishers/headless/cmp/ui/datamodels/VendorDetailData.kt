/*
 * Bundles the texts and flags a vendor detail view is filled from. There are twenty-eight
 * read-only constructor values, most of them nullable strings, plus a replaceable
 * vendorDetailProperty of type z. The class has no behavior beyond value semantics: equals,
 * hashCode and toString each walk all twenty-nine properties in constructor order. Any new
 * property must be added to all three so that equality and hashing stay consistent.
 */
package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.z

/**
 * This is a plain class, not a data class, so it has no copy or componentN functions. Changing one
 * text means building a new instance with all twenty-nine arguments; only vendorDetailProperty can
 * be reassigned in place.
 */
class VendorDetailData(
    val useRTL: Boolean,

    val isIabV2Template: Boolean,

    val vendorPolicyText: String?,

    val legIntPolicyText: String?,

    /* Consent Purpose section header*/
    val consentPurposesTitle: String?,

    /* Legitimate purpose section header */
    val legitimateInterestPurposesTitle: String?,

    /* Special  purpose  section header */
    val specialPurposesTitle: String?,

    /* Special Features section header */
    val specialFeaturesTitle: String?,

    /* features header */
    val featuresTitle: String?,

    /* lifespan text */
    val lifespanText: String?,

    /* lifespan day text */
    val lifespanDayText: String?,

    /* lifespan dys text */
    val lifespanDaysText: String?,

    /* lifespan month text */
    val lifespanMonthText: String?,

    /* lifespan months text */
    val lifespanMonthsText: String?,

    /* disclosure header text */
    val disclosureTitle: String?,

    /* cookie usage description */
    val cookieUsageDescription: String?,

    val storagePurposesText: String?,

    val storageDomainText: String?,

    val storageIdentifierText: String?,

    val storageIdentifierType: String?,

    /* data retention text */
    val dataRetentionText: String?,

    /* data declaration text */
    val dataDeclarationText: String?,

    val dataStdRetentionText: String?,

    /* domains used text */
    val domainsUsed: String?,

    /* domain use text */
    val domainUse: String?,

    val sdkListTitle: String?,

    val generalVendorPolicyText: String?,

    val generalVendorToggleShow: Boolean,

    var vendorDetailProperty: z?
) {
    /**
     * The checks run in constructor order and return at the first difference. Nullable strings
     * compare with ==, so two nulls are equal, while null and any string are not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so this check admits exactly VendorDetailData and
        // keeps equality symmetric.
        if (other !is VendorDetailData) return false

        if (useRTL != other.useRTL) return false
        if (isIabV2Template != other.isIabV2Template) return false
        if (vendorPolicyText != other.vendorPolicyText) return false
        if (legIntPolicyText != other.legIntPolicyText) return false
        if (consentPurposesTitle != other.consentPurposesTitle) return false
        if (legitimateInterestPurposesTitle != other.legitimateInterestPurposesTitle) return false
        if (specialPurposesTitle != other.specialPurposesTitle) return false
        if (specialFeaturesTitle != other.specialFeaturesTitle) return false
        if (featuresTitle != other.featuresTitle) return false
        if (lifespanText != other.lifespanText) return false
        if (lifespanDayText != other.lifespanDayText) return false
        if (lifespanDaysText != other.lifespanDaysText) return false
        if (lifespanMonthText != other.lifespanMonthText) return false
        if (lifespanMonthsText != other.lifespanMonthsText) return false
        if (disclosureTitle != other.disclosureTitle) return false
        if (cookieUsageDescription != other.cookieUsageDescription) return false
        if (storagePurposesText != other.storagePurposesText) return false
        if (storageDomainText != other.storageDomainText) return false
        if (storageIdentifierText != other.storageIdentifierText) return false
        if (storageIdentifierType != other.storageIdentifierType) return false
        if (dataRetentionText != other.dataRetentionText) return false
        if (dataDeclarationText != other.dataDeclarationText) return false
        if (dataStdRetentionText != other.dataStdRetentionText) return false
        if (domainsUsed != other.domainsUsed) return false
        if (domainUse != other.domainUse) return false
        if (sdkListTitle != other.sdkListTitle) return false
        if (generalVendorPolicyText != other.generalVendorPolicyText) return false
        if (generalVendorToggleShow != other.generalVendorToggleShow) return false
        // vendorDetailProperty is a var compared through its own equals. Reassigning it on one
        // instance can make two previously equal instances differ.
        if (vendorDetailProperty != other.vendorDetailProperty) return false

        return true
    }

    /**
     * Folds every property with multiplier 31, in the same order as equals, so equal instances
     * always hash equally. Null strings and false flags add 0, and true adds 1. Over twenty-nine
     * steps the value overflows Int many times; Kotlin wraps it silently, which is harmless for
     * hashing.
     */
    override fun hashCode(): Int {
        var result = if (useRTL) 1 else 0
        // Example: useRTL false and isIabV2Template true give 0, then 31*0+1 = 1. A null
        // vendorPolicyText then gives 31*1+0 = 31.
        result = 31 * result + (if (isIabV2Template) 1 else 0)
        result = 31 * result + (vendorPolicyText?.hashCode() ?: 0)
        result = 31 * result + (legIntPolicyText?.hashCode() ?: 0)
        result = 31 * result + (consentPurposesTitle?.hashCode() ?: 0)
        result = 31 * result + (legitimateInterestPurposesTitle?.hashCode() ?: 0)
        result = 31 * result + (specialPurposesTitle?.hashCode() ?: 0)
        result = 31 * result + (specialFeaturesTitle?.hashCode() ?: 0)
        result = 31 * result + (featuresTitle?.hashCode() ?: 0)
        result = 31 * result + (lifespanText?.hashCode() ?: 0)
        result = 31 * result + (lifespanDayText?.hashCode() ?: 0)
        result = 31 * result + (lifespanDaysText?.hashCode() ?: 0)
        result = 31 * result + (lifespanMonthText?.hashCode() ?: 0)
        result = 31 * result + (lifespanMonthsText?.hashCode() ?: 0)
        result = 31 * result + (disclosureTitle?.hashCode() ?: 0)
        result = 31 * result + (cookieUsageDescription?.hashCode() ?: 0)
        result = 31 * result + (storagePurposesText?.hashCode() ?: 0)
        result = 31 * result + (storageDomainText?.hashCode() ?: 0)
        result = 31 * result + (storageIdentifierText?.hashCode() ?: 0)
        result = 31 * result + (storageIdentifierType?.hashCode() ?: 0)
        result = 31 * result + (dataRetentionText?.hashCode() ?: 0)
        result = 31 * result + (dataDeclarationText?.hashCode() ?: 0)
        result = 31 * result + (dataStdRetentionText?.hashCode() ?: 0)
        result = 31 * result + (domainsUsed?.hashCode() ?: 0)
        result = 31 * result + (domainUse?.hashCode() ?: 0)
        result = 31 * result + (sdkListTitle?.hashCode() ?: 0)
        result = 31 * result + (generalVendorPolicyText?.hashCode() ?: 0)
        result = 31 * result + (if (generalVendorToggleShow) 1 else 0)
        // As the last term, a change to vendorDetailProperty moves the hash by exactly the
        // difference of its own hash codes, modulo 2^32. Because the property is mutable, an
        // instance must not be changed while it is a key in a hash-based collection.
        result = 31 * result + (vendorDetailProperty?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Nullable texts print as the word null and strings appear without quotes, so a null and a
        // literal "null" text look the same in logs. vendorDetailProperty is printed through its
        // own toString.
        return "VendorDetailData(" +
            "useRTL=$useRTL, " +
            "isIabV2Template=$isIabV2Template, " +
            "vendorPolicyText=$vendorPolicyText, " +
            "legIntPolicyText=$legIntPolicyText, " +
            "consentPurposesTitle=$consentPurposesTitle, " +
            "legitimateInterestPurposesTitle=$legitimateInterestPurposesTitle, " +
            "specialPurposesTitle=$specialPurposesTitle, " +
            "specialFeaturesTitle=$specialFeaturesTitle, " +
            "featuresTitle=$featuresTitle, " +
            "lifespanText=$lifespanText, " +
            "lifespanDayText=$lifespanDayText, " +
            "lifespanDaysText=$lifespanDaysText, " +
            "lifespanMonthText=$lifespanMonthText, " +
            "lifespanMonthsText=$lifespanMonthsText, " +
            "disclosureTitle=$disclosureTitle, " +
            "cookieUsageDescription=$cookieUsageDescription, " +
            "storagePurposesText=$storagePurposesText, " +
            "storageDomainText=$storageDomainText, " +
            "storageIdentifierText=$storageIdentifierText, " +
            "storageIdentifierType=$storageIdentifierType, " +
            "dataRetentionText=$dataRetentionText, " +
            "dataDeclarationText=$dataDeclarationText, " +
            "dataStdRetentionText=$dataStdRetentionText, " +
            "domainsUsed=$domainsUsed, " +
            "domainUse=$domainUse, " +
            "sdkListTitle=$sdkListTitle, " +
            "generalVendorPolicyText=$generalVendorPolicyText, " +
            "generalVendorToggleShow=$generalVendorToggleShow, " +
            "vendorDetailProperty=$vendorDetailProperty)"
    }
}
