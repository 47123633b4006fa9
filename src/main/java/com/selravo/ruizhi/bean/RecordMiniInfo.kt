package com.selravo.ruizhi.bean

import java.io.Serializable
import unnamed.sl
import unnamed.ul

/**
 * Single-letter wire names: "t" carries temperature and "c" carries time.
 */
@ul(generateAdapter = true)
data class RecordMiniInfo(
    @sl(name = "t")
    var temperature: String = "",

    @sl(name = "c")
    var time: Long = 0
) : Serializable
