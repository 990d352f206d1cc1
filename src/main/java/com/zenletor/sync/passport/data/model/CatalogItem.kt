/*
 * Room entity for a catalog item keyed by itemIdentifier, which resourceIdentifier() generates
 * when none is given.
 */
package com.zenletor.sync.passport.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenletor.sync.passport.data.resourceIdentifier

@Entity
data class CatalogItem(
    @PrimaryKey val itemIdentifier : String = resourceIdentifier(),
    val points : Int = 0,
    val description : String = "") {
}
