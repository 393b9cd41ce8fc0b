/*
 * Empty marker class; @Keep stops code shrinking from removing it.
 */
package com.i61.cms.data

import androidx.annotation.Keep

@Keep
class LiveActivityStartEvent
