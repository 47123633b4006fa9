/*
 * Pairs a title with an image resource id, defaulting to empty text and zero.
 */
package com.selravo.ruizhi.bean

import java.io.Serializable

data class SplashGuideInfo(
    var title: String = "",
    var imageResId: Int = 0
) : Serializable
