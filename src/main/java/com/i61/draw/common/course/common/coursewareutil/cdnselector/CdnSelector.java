/*
 * Contract for moving a value onto another CDN host and clearing the selector's state.
 */
package com.i61.draw.common.course.common.coursewareutil.cdnselector;

import androidx.annotation.Keep;

@Keep
public interface CdnSelector<T> {
    T changeCdn(T t);
    void reset();
}
