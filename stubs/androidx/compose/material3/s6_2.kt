// Maps obfuscated names of a served library (material3 1.3.1) onto that library:
// `s6_2` is TopAppBarDefaults; `s6_2.a` stands for the object itself and `s6_2.k` for its
// `$stable` flags (0: stable). Colors are their Long values here, as in compiled code.
// TopAppBarColors is experimental in material3 1.3.1: it is handed on typed Any, so that callers
// need not opt in.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.graphics.Color

class s6_2 private constructor() {
    /**
     * topAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor,
     * titleContentColor, actionIconContentColor, subtitleContentColor), with its default mask
     * (each default is Color.Unspecified). The subtitle color (a later material3's) is not in 1.3.1.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    fun e(
        containerColor: Long,
        scrolledContainerColor: Long,
        navigationIconContentColor: Long,
        titleContentColor: Long,
        actionIconContentColor: Long,
        subtitleContentColor: Long,
        composer: Composer,
        changed: Int,
        default: Int,
    ): Any {
        fun color(bit: Int, value: Long) = if (default and (1 shl bit) != 0) Color.Unspecified else Color(value.toULong())
        return composer.invokeComposable {
            TopAppBarDefaults.topAppBarColors(
                containerColor = color(0, containerColor),
                scrolledContainerColor = color(1, scrolledContainerColor),
                navigationIconContentColor = color(2, navigationIconContentColor),
                titleContentColor = color(3, titleContentColor),
                actionIconContentColor = color(4, actionIconContentColor),
            )
        }
    }

    companion object {
        /** TopAppBarDefaults (INSTANCE) */
        @JvmField
        val a = s6_2()

        /** TopAppBarDefaults.$stable */
        @JvmField
        val k: Int = 0
    }
}
