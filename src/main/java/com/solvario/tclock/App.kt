package com.solvario.tclock

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tomatotimer.TomatoManager
import com.solvario.tomatotimer.model.NotificationConfig

/**
 * Builds the one TomatoManager and routes its errors, prompts and loading signals to the newest
 * screen. WorkManager starts on demand from its configuration here (no start-up provider runs it).
 */
class App : Application(), Configuration.Provider {
    companion object {
        lateinit var tomatoManager: TomatoManager
        lateinit var mContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        mContext = applicationContext
        registerActivityLifecycleCallbacks(AppLifecycle)
        tomatoManager = TomatoManager()
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        tomatoManager.init(this, "TomatoClock", version, Sound.soundsMap,
            NotificationConfig(getString(R.string.app_name), R.mipmap.ic_launcher_round, Sound.defaultSound))
        TomatoManager.errorHandle = { error -> onLatest { showTomatoInfo(error.message, false) {} } }
        TomatoManager.infoHandle = { msg, hasCancel, back -> onLatest { showTomatoInfo(msg, hasCancel, back) } }
        TomatoManager.showLoadingEvent = { isStart -> onLatest { if (isStart) showLoading("") else disLoading() } }
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /** Runs block on the main thread against the newest screen, if that screen is a BaseVMActivity. */
    private fun onLatest(block: BaseVMActivity<*, *>.() -> Unit) {
        val activity = AppLifecycle.latestActivity() as? BaseVMActivity<*, *> ?: return
        activity.runOnUiThread { if (!activity.isFinishing) activity.block() }
    }
}
