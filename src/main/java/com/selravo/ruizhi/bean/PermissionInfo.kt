/*
 * Serializable permission entry holding a name, content text, icon id and a color int.
 */
package com.selravo.ruizhi.bean

import android.graphics.Color
import java.io.Serializable

data class PermissionInfo(
    var name:String = "",
    var content:String = "",
    var icon: Int = 0,
    var colorId:Int = Color.parseColor("#3d99e1")
):Serializable
