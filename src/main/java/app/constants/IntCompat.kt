/*
 * Wraps an Int in an inline value class and exposes thirteen companion getters, each forwarding to
 * the IntCompatDefaults getter of the same name. Callers read the constants through IntCompat,
 * while their values live in IntCompatDefaults.
 */
package app.constants

/**
 * Int 値を包む値クラスです。定数の実値は [IntCompatDefaults] から取得します。
 */
@JvmInline
value class IntCompat(val value: Int) {
    companion object {
        /**
         * Each getter returns exactly what IntCompatDefaults returns, so its return type is
         * inferred from that method.
         */
        fun getValue1() = IntCompatDefaults.getValue1()

        fun getValue2() = IntCompatDefaults.getValue2()

        fun getValue3() = IntCompatDefaults.getValue3()

        fun getValue4() = IntCompatDefaults.getValue4()

        fun getValue5() = IntCompatDefaults.getValue5()

        fun getValue6() = IntCompatDefaults.getValue6()

        fun getValue7() = IntCompatDefaults.getValue7()

        fun getValue8() = IntCompatDefaults.getValue8()

        fun getValue9() = IntCompatDefaults.getValue9()

        fun getValue10() = IntCompatDefaults.getValue10()

        fun getValue11() = IntCompatDefaults.getValue11()

        fun getValue12() = IntCompatDefaults.getValue12()

        fun getValue13() = IntCompatDefaults.getValue13()
    }
}
