/*
 * Holds flags in a companion object, so every caller shares one copy.
 */
package com.i61.draw.common.application.callback

import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {

    companion object {
        var isAdLogin: Boolean = false
        var adLoginStatus:Int=0
        var selectAge:Int=0
    }
}
