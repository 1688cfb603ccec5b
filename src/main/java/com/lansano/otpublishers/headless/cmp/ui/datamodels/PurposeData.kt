/*
 * Holds the flags and identifiers of one purpose group as a value object. It has twelve
 * constructor values, of which only descriptionType can be reassigned, plus two body properties
 * with defaults. Its equals, hashCode and toString each cover all fourteen properties in the same
 * order.
 */
package com.lansano.otpublishers.headless.cmp.ui.datamodels

class PurposeData(
    val isAlwaysActive: Boolean,

    var descriptionType: String,

    val hasLegIntOptOut: Boolean,

    val hasConsentOptOut: Boolean,

    val hasSubgroups: Boolean,

    val isIabPurpose: Boolean,

    val groupId: String,

    val showSDKListLink: Boolean,

    val purposeId: String,

    val type: String,

    val hasIllustrations: Boolean,

    val hasFirstPartyCookies: Boolean
) {
    /**
     * This defaults to "bottom" and can be changed after construction. Like generalVendorLinkText,
     * it takes part in equals and hashCode, so two instances built from the same arguments stop
     * being equal once one of them is reassigned.
     */
    var groupDescriptionPosition: String = "bottom"

    var generalVendorLinkText: String = ""

    /**
     * The class is final, so the is check matches only PurposeData. Reassigning descriptionType
     * changes both equality and the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurposeData) return false

        if (isAlwaysActive != other.isAlwaysActive) return false
        if (descriptionType != other.descriptionType) return false
        if (hasLegIntOptOut != other.hasLegIntOptOut) return false
        if (hasConsentOptOut != other.hasConsentOptOut) return false
        if (hasSubgroups != other.hasSubgroups) return false
        if (isIabPurpose != other.isIabPurpose) return false
        if (groupDescriptionPosition != other.groupDescriptionPosition) return false
        if (groupId != other.groupId) return false
        if (showSDKListLink != other.showSDKListLink) return false
        if (purposeId != other.purposeId) return false
        if (type != other.type) return false
        if (hasIllustrations != other.hasIllustrations) return false
        if (hasFirstPartyCookies != other.hasFirstPartyCookies) return false
        if (generalVendorLinkText != other.generalVendorLinkText) return false

        return true
    }

    override fun hashCode(): Int {
        // Every string property is non-null, so each string's hash is used directly with no null
        // branch. Example: isAlwaysActive false and descriptionType "A" give 0, then 31*0+65 = 65.
        var result = if (isAlwaysActive) 1 else 0
        result = 31 * result + descriptionType.hashCode()
        result = 31 * result + (if (hasLegIntOptOut) 1 else 0)
        result = 31 * result + (if (hasConsentOptOut) 1 else 0)
        result = 31 * result + (if (hasSubgroups) 1 else 0)
        result = 31 * result + (if (isIabPurpose) 1 else 0)
        result = 31 * result + groupDescriptionPosition.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + (if (showSDKListLink) 1 else 0)
        result = 31 * result + purposeId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (hasIllustrations) 1 else 0)
        result = 31 * result + (if (hasFirstPartyCookies) 1 else 0)
        result = 31 * result + generalVendorLinkText.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurposeData(" +
            "isAlwaysActive=$isAlwaysActive, " +
            "descriptionType=$descriptionType, " +
            "hasLegIntOptOut=$hasLegIntOptOut, " +
            "hasConsentOptOut=$hasConsentOptOut, " +
            "hasSubgroups=$hasSubgroups, " +
            "isIabPurpose=$isIabPurpose, " +
            "groupDescriptionPosition=$groupDescriptionPosition, " +
            "groupId=$groupId, " +
            "showSDKListLink=$showSDKListLink, " +
            "purposeId=$purposeId, " +
            "type=$type, " +
            "hasIllustrations=$hasIllustrations, " +
            "hasFirstPartyCookies=$hasFirstPartyCookies, " +
            "generalVendorLinkText=$generalVendorLinkText)"
    }
}
