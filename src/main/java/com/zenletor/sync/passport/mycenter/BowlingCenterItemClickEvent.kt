/*
 * Sealed root type for click events on bowling center items.
 */
package com.zenletor.sync.passport.mycenter

sealed class BowlingCenterItemClickEvent
