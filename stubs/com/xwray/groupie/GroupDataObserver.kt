// Stand-in for Groupie's GroupDataObserver (library not served here): told when a group's items
// change, so the section or adapter holding it refreshes.
package com.xwray.groupie

interface GroupDataObserver {
    fun onChanged(group: Group)
}
