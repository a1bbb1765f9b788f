package network

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device can reach the network now. */
object NetworkState {
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
