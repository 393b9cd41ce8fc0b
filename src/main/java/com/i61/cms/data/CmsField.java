/*
 * Pairs a field name with a list of untyped values; callers must check and cast each element
 * themselves.
 */
package com.i61.cms.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CmsField {
    String fieldName;
    List<Object> value;

    public String getFieldName() {
        return fieldName;
    }

    public List<Object> getValue() {
        return value;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setValue(List<Object> value) {
        this.value = value;
    }
}
