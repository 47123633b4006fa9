package com.selravo.ruizhi.activity.main

import com.selravo.ruizhi.bean.RecordMiniInfo
import java.util.Comparator
import kotlin.comparisons.compareValues

/**
 * Sorts ascending by time. Any element that is not a RecordMiniInfo throws ClassCastException.
 */
class RecordTimeComparator2<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as RecordMiniInfo).time, (o2 as RecordMiniInfo).time)
    }
}
