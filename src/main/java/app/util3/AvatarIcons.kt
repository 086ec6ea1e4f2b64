/*
 * Picks an avatar drawable from a sex code and a block type. "1" gives the boy icon, "2" the girl
 * icon, and any other value or null the robot icon; blockType 1 selects the block variants, any
 * other value the portrait ones.
 */
package app.util3

import com.nordabex.xtm.R

object AvatarIcons {

    fun getAvatarIcon(userSex: String?, blockType: Int): Int {
        return if (blockType == 1) {
            when (userSex) {
                "1" -> R.drawable.avatar_boy_block_icon
                "2" -> R.drawable.avatar_girl_block_icon
                else -> R.drawable.avatar_robot_block_icon
            }
        } else {
            when (userSex) {
                "1" -> R.drawable.portrait_icon_boy
                "2" -> R.drawable.portrait_icon_girl
                else -> R.drawable.portrait_icon_robot
            }
        }
    }

}
