/*
 * Holds the experiment list; it is null until assigned.
 */
package com.i61.fgabtest.model

class ABTestConfigModel {
    var abtestConfig: List<ABTestItem>? = null
}
