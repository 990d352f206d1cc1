/*
 * Finds a fragment by tag and returns null when it is absent or of another type.
 */
package com.zenletor.sync.passport.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

inline fun <reified T : Fragment> FragmentManager.fragmentByTag(tag: String): T? = findFragmentByTag(tag) as? T
