// Maps obfuscated names of a served library (Compose runtime 1.7.6) onto that library:
// `c5_2` is Updater (a value class over the Composer, so an updater is the composer itself).
package androidx.compose.runtime

object c5_2 {
    /** Updater.constructor-impl: the updater of a node is its composer. */
    @JvmStatic
    fun b(composer: Composer): Composer = composer

    /** Updater.set-impl */
    @JvmStatic
    fun <T, V> e(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
}
