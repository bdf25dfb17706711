package com.seldetec.mathsncertsolutionhindi

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Passed to MobileAds.initialize. The initialization status is not used.
 */
object AdLoadListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // Nothing to do once the ads SDK has finished initializing.
    }
}
