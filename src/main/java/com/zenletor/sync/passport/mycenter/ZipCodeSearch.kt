package com.zenletor.sync.passport.mycenter

data class ZipCodeSearch(
    val zip: String
) : BowlingCenterQueryData() {
    /**
     * A blank zip, e.g. "   ", is invalid and is answered with the invalid-query message.
     */
    override fun isValid(): Boolean {
        return zip.isNotBlank()
    }
}
