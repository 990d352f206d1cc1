package com.zenletor.sync.passport.extensions

import android.view.View
import android.widget.ViewSwitcher

fun ViewSwitcher.setCurrentView(view: View) {
    // Throws IllegalStateException when the view is not a child.
    check(indexOfChild(view) != -1) { "View $view is not a child of $this" }
    if (currentView == view) {
        return
    } else if (indexOfChild(view) < indexOfChild(currentView)) { // It is at left -- display previous
        showPrevious()
    } else { // It is at right -- display next
        showNext()
    }
}
