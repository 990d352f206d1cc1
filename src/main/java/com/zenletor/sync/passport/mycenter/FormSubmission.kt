package com.zenletor.sync.passport.mycenter

/**
 * Indicate that the implementing class is a form submission
 * @see isValid
 */
interface FormSubmission {
	/**
	 * Returns whether this form is in a valid state
	 * @return {true} when this form is OK for submission
	 */
	fun isValid(): Boolean = true
}
