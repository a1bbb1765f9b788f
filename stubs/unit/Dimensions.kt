// Decompiled-code name of Compose ui's Dp constructor, as the category list's screen frame calls
// it: a Dp is its Float value in compiled code; see i1.h_2.
package unit

object Dimensions {
    fun dp(value: Int): Float = i1.h_2.g(value)
}
