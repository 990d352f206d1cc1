package com.zenletor.sync.passport.mycenter

data class ZipCodeSearch(
    val zip: String
) : BowlingCenterQueryData() {
    /**
     * A blank zip, e.g. "   ", is invalid and triggers a location search instead.
     */
    override fun isValid(): Boolean {
        return zip.isNotBlank()
    }
}
