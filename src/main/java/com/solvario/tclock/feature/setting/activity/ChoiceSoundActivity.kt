/*
 * Lets the user pick an alert sound from Sound.soundDatas. Tapping a row plays that sound once
 * through MediaPlayerManager, stores its key in SettingVM.selSoundKey and redraws the list so the
 * check mark follows the selection. The confirm button calls vm.updateAlert, and the screen closes
 * only when isChangedNormalAlert emits. The "type" extra goes to setCurType before the list is
 * shown, and playback is released in onPause.
 */
package com.solvario.tclock.feature.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.basic.core.ktx.view.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityChoiceSoundBinding
import com.solvario.tclock.feature.setting.vm.SettingVM
import com.solvario.tclock.feature.util.MediaPlayerManager

class ChoiceSoundActivity : BaseVMActivity<ActivityChoiceSoundBinding, SettingVM>() {
    /**
     * As an inner class, the adapter reads the activity's vm each time a row is bound.
     */
    private val adapter = ChoiceAdapter()
    override fun bindingView(): ActivityChoiceSoundBinding {
        return ActivityChoiceSoundBinding.inflate(layoutInflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        applySinking(binding.titleBar.root)
        binding.titleBar.ivBack.click { finish() }
        binding.titleBar.tvTitle.text = getString(R.string.choose_ringtone)
        binding.titleBar.tvConfirm.text = getString(R.string.complete)
        binding.titleBar.tvConfirm.click {
            confirm()
        }

        // If the "type" extra is missing, 1 is used.
        vm.setCurType(intent.getIntExtra("type", 1))

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ChoiceSoundActivity)
            adapter = this@ChoiceSoundActivity.adapter
        }

        adapter.setNewInstance(Sound.soundDatas)

        vm.isChangedNormalAlert.observe(this) {
            finish()
        }

        // With no stored key, the first sound is preselected; first() throws
        // NoSuchElementException if soundDatas is empty.
        if (vm.selSoundKey.isEmpty()) {
            vm.selSoundKey = Sound.soundDatas.first().key
        }
    }

    inner class ChoiceAdapter() :
        BaseQuickAdapter<Sound.SoundInfo, BaseViewHolder>(R.layout.item_choice_sound) {
        override fun convert(holder: BaseViewHolder, item: Sound.SoundInfo) {
            // Only a row whose key equals selSoundKey shows ivChecked; all other rows hide it.
            if (vm.selSoundKey == item.key) {
                holder.setVisible(R.id.ivChecked, true)
            } else {
                holder.setVisible(R.id.ivChecked, false)
            }

            holder.setText(R.id.tvName, item.name)

            holder.itemView.click {
                changeNormalAlert(item)
            }

        }

    }

    fun changeNormalAlert(item: Sound.SoundInfo) {
        MediaPlayerManager.startPlayerOnce(this@ChoiceSoundActivity, item.soundUri)
        vm.selSoundKey = item.key
        // A full refresh is needed because the previously checked row must lose its mark as well
        // as the new one gaining it.
        adapter.notifyDataSetChanged()
    }

    /**
     * This does not finish the activity; finishing waits for the isChangedNormalAlert observer.
     */
    private fun confirm() {
        vm.updateAlert()
    }

    /**
     * Stops any sound preview whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        MediaPlayerManager.releasePlayer()
    }

    override fun getViewModelClass(): Class<SettingVM> {
        return SettingVM::class.java
    }

    companion object {

        /**
         * Uses startActivity, so no result is returned to the caller.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ChoiceSoundActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

}
