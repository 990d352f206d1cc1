/*
 * Sealed root for bowling center search queries, also a FormSubmission.
 */
package com.zenletor.sync.passport.mycenter

sealed class BowlingCenterQueryData : FormSubmission
