/*
 * Activity that only inflates its layout through view binding and does nothing further in init.
 */
package com.solvario.tclock.feature

import android.os.Bundle
import com.solvario.tclock.base.BaseActivity
import com.solvario.tclock.databinding.ActivityMainBinding

class MainActivity : BaseActivity<ActivityMainBinding>() {
    override fun bindingView(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }
    override fun init(savedInstanceState: Bundle?) {
    }


}
