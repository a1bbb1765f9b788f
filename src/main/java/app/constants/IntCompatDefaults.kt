/*
 * Thirteen stateless getters, each returning its own number from 1 to 13. There is no shared state
 * and no call order.
 */
package app.constants

/** The values behind [IntCompat]'s getters: getValueN() is N. */
object IntCompatDefaults {
    fun getValue1() = 1

    fun getValue2() = 2

    fun getValue3() = 3

    fun getValue4() = 4

    fun getValue5() = 5

    fun getValue6() = 6

    fun getValue7() = 7

    fun getValue8() = 8

    fun getValue9() = 9

    fun getValue10() = 10

    fun getValue11() = 11

    fun getValue12() = 12

    fun getValue13() = 13
}
