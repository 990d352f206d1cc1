/*
 * Sealed root for rows in the bowling center result list, compared by
 * BowlingCenterResultDiffCallback.
 */
package com.zenletor.sync.passport.mycenter

sealed class BowlingCenterResultItem
