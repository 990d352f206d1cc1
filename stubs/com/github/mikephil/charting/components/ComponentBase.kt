// Stand-in for MPAndroidChart's ComponentBase (library not served here): a chart part that can be
// turned off.
package com.github.mikephil.charting.components

abstract class ComponentBase {
    var isEnabled = true
}
