/*
 * Sets a section header only when that group is not already in the section.
 */
package com.zenletor.sync.passport.extensions

import com.xwray.groupie.Group
import com.xwray.groupie.Section

fun Section.replaceHeader(group: Group) {
    if (getPosition(group) == -1) setHeader(group)
}
