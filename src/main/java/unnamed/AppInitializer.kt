package unnamed

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * One-shot setup of the libraries that need the application before any screen is shown.
 */
object AppInitializer {
    fun initialize(app: Application) {
        // SimpleDraweeView (the avatar) cannot be inflated before Fresco is initialised.
        Fresco.initialize(app)
    }
}
