/*
 * Class kept by the shrinker; its one method has an empty body.
 */
package com.i61.draw.common.course.common.coursewareutil.cdnselector;

import androidx.annotation.Keep;

@Keep
public class CdnConfig {

    public void getCdnWareConfig() {}
}
