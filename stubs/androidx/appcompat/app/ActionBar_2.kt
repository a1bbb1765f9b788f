// Maps obfuscated names of a served library (appcompat 1.7.0) onto that library: the obfuscated
// name of an ActionBar member that decompiled callers use (they import it).
package androidx.appcompat.app

/** setDisplayHomeAsUpEnabled */
fun ActionBar.v(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)
