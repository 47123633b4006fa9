package com.selravo.ruizhi.constant

import com.selravo.ruizhi.R

import kotlin.jvm.JvmStatic

/**
 * Family roles. Index 0 is not used here: it marks the "add member" tile.
 * values() is iterated in declaration order to build the default family.
 */
enum class Membership(val index: Int, val stringId: Int, val iconId: Int, val defGender: GenderType) {
    SELF(1, R.string.membership_self, R.mipmap.icon_membership_self, GenderType.UNKNOWN),
    FATHER(2, R.string.membership_father, R.mipmap.icon_membership_father, GenderType.MAN),
    MOTHER(3, R.string.membership_mother, R.mipmap.icon_membership_mother, GenderType.FEMALE),
    SON(4, R.string.membership_son, R.mipmap.icon_membership_son, GenderType.MAN),
    DAUGHTER(5, R.string.membership_daughter, R.mipmap.icon_membership_daughter, GenderType.FEMALE),
    FRIEND(6, R.string.membership_friend, R.mipmap.icon_membership_friend, GenderType.UNKNOWN);

    companion object {
        /**
         * An unknown index gives FRIEND, the default membership of a new member.
         */
        @JvmStatic
        fun parseFromIndex(index: Int): Membership = values().firstOrNull { it.index == index } ?: FRIEND
    }
}
