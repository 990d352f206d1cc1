/*
 * Holds app details for the about screen; every field has a default value.
 */
package com.zenletor.sync.passport.about

data class AboutInfo(
        val titleApp: String = "",
        val developerApp: String = "",
        val urlApp: String = "",
        val versionApp: String = "1.0.10",
        val linksApplicable: List<OffsiteLink> = emptyList()
)
