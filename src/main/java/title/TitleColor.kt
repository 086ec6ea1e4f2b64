/*
 * Each constant carries the colour int applied to the title texts.
 */
package title

import android.graphics.Color

/** Colour scheme of a title bar: the colour of its texts. */
enum class TitleColor(val color: Int) {
    White(Color.WHITE),
    Black(Color.BLACK)
}
