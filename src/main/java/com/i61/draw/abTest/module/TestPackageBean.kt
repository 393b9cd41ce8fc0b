/*
 * Describes a gift package's type, banner and popup image URLs, and a required tag id.
 */
package com.i61.draw.abTest.module

data class TestPackageBean(
    var type: Int, var bannerUrl: String = "", var popwindowUrl: String = "",
    var bannerUrlMini: String = "",var bannerUrlMini2: String = "",
    var bannerUrlPro: String = "",var bannerlUrlPro2: String = "",
    var tagId: String)
