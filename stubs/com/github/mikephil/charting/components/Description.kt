// Stand-in for MPAndroidChart's Description (library not served here).
package com.github.mikephil.charting.components

class Description : ComponentBase()
