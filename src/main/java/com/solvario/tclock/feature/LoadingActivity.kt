/*
 * Splash screen that asks for consent once, then shows the app name and version and moves on to
 * the home screen after two seconds. init calls showPersonInfoDialog. If the stored flag is
 * already true, it goes straight to launch. Otherwise a dialog is shown: declining finishes the
 * activity, and accepting saves the flag and then calls launch. launch fills the version text and
 * starts a delayed coroutine that calls toHome.
 */
package com.solvario.tclock.feature

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.basic.core.ktx.launchUI
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseActivity
import com.solvario.tclock.databinding.ActivityLoadingBinding
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tclock.utils.tool.SpUtil
import com.solvario.tclock.views.PersonInfoDialog
import kotlinx.coroutines.delay

class LoadingActivity : BaseActivity<ActivityLoadingBinding>() {

    private var dataReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that toHome forwards the data of the newest intent, not
        // the one the activity was first started with.
        setIntent(intent)
    }

    override fun bindingView(): ActivityLoadingBinding {
        return ActivityLoadingBinding.inflate(layoutInflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        applySinking()
        showPersonInfoDialog()
    }

    private fun launch() {
        binding.tvVersion.text =
            getString(R.string.app_name) + "  " + getString(R.string.version_) + packageManager.getPackageInfo(packageName, 0)?.versionName
        // The coroutine runs in lifecycleScope, so if the activity is destroyed during the 2000 ms
        // delay, navigation to home is cancelled.
        lifecycleScope.launchUI {
            delay(2000)
            toHome()
        }
    }

    private fun toHome() {
        startActivityForResult(Intent(this, HomeActivity::class.java).apply {
            // Passes the incoming intent's data URI on to HomeActivity unchanged, including null.
            data = intent?.data
        }, -1)
        // Finishing here removes the splash from the back stack.
        finish()
    }


    private fun showPersonInfoDialog() {
        // Returns false when SpUtil.get() is null or the key was never written, so the dialog is
        // shown in those cases.
        val isShowPersonInfoDialog = SpUtil.get()?.getBoolean("hasBeenShownPersonInfoDialog", false) ?: false
        if (isShowPersonInfoDialog) {
            launch()
            return
        }

        // The flag is written before launch, so later starts skip the dialog.
        PersonInfoDialog.show(this, { finish() }, {
            SpUtil.cache {
                putBoolean("hasBeenShownPersonInfoDialog", true)
            }
            launch()
        })
    }

}
