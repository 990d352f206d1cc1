/*
 * A Room entity in the auth_tokens table that holds the tokens for one account. Room does not
 * generate the accountId key, so callers must supply a unique one.
 */
package com.zenletor.sync.passport.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "auth_tokens")
data class AuthToken(
    @PrimaryKey(autoGenerate = false)
    val accountId: String,
    val tokenToSign: String,
    val portalAccountID: String,
    val userToken: String,
    val portalToken: String,
    val expirationDate: Date,
)
