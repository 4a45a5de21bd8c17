package com.solvario.tclock

import com.solvario.tclock.feature.home.HomeActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README: `mvn -B test -Pstart`): Robolectric hosts the app as a device would. It starts the
 * launcher activity from the manifest, confirms the first-launch privacy dialog as a user would, waits out the
 * splash, follows the app to HomeActivity and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            println("server stand-in: ${AppDriver.server.baseUrl}")
        }
    }

    @Test
    fun start() {
        val loading = AppDriver.launch()
        AppDriver.screenshot(loading, "01-privacy")
        AppDriver.latestDialog()?.findViewById<android.view.View>(R.id.btConfirm)?.performClick()
        AppDriver.idle()
        AppDriver.screenshot(loading, "02-splash")
        AppDriver.advance(2100)
        val home = AppDriver.follow(HomeActivity::class.java)
        AppDriver.waitFor("guest sign-in") { com.solvario.tomatotimer.model.User.isLogin }
        AppDriver.screenshot(home, "03-home")
        println("reached: ${home.javaClass.simpleName}, " +
            "signed in as ${if (com.solvario.tomatotimer.model.User.isLoginAsRealUser) "a user" else "the guest"}")
    }
}
