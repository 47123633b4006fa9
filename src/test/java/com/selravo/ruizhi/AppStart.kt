package com.selravo.ruizhi

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`-Dtest=AppStart`): with the backend stand-in on this machine, launches the
 * app from its manifest launcher under Robolectric, follows the screens it opens, prints the visible texts of the screen it reaches and writes
 * a PNG of it to app/target/app-start.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = backend.Backend().start()
        AppRunner.hostServices()
        var screen = AppRunner.launch()
        while (true) screen = AppRunner.next(3000) ?: break
        val png = File("target/app-start.png").absoluteFile
        AppRunner.screenshot(screen, png)
        println("Screen reached: ${screen.javaClass.name}")
        AppRunner.visibleTexts(screen).forEach { println("  | $it") }
        println("Screenshot: $png")
        server.stop()
    }
}
