/*
 * Single row item shown when a search returns no bowling centers.
 */
package com.zenletor.sync.passport.mycenter

object EmptyResultsItem : BowlingCenterResultItem()
