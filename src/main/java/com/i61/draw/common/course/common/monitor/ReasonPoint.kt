/*
 * @Keep stops shrinking from renaming reason, so the logged field name stays stable.
 */
package com.i61.draw.common.course.common.monitor

import androidx.annotation.Keep

/**
 * One selected reason of a leave/restart report, as logged by LogPoint.Room.
 */
@Keep
class ReasonPoint {
    var reason: String? = null
}
