package com.solvario.tclock.feature.studyroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.basic.core.factory.VMFactory
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseFragment
import com.solvario.tclock.databinding.FragmentRoomHotBinding
import com.solvario.tclock.feature.studyroom.vm.StudyRoomVM

class RoomHotFragment : BaseFragment<FragmentRoomHotBinding>() {

    /**
     * Must be set before the page is added, because it picks which hot sublist this page shows.
     * Kept in the arguments, so a page the system restores shows the same sublist.
     */
    var curIndex by intArgument()

    // The view model is shared with the hosting activity
    val studyRoomVm by lazy {
        activity?.run { VMFactory.findVM(this, StudyRoomVM::class.java) }
            ?: throw Exception("Invalid Activity")
    }
    /**
     * The adapter keeps this fragment so click handlers can reach studyRoomVm.
     */
    private val hotAdapter = RoomHotAdapter(this@RoomHotFragment, R.layout.item_study_area_hot)


    override fun bindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRoomHotBinding = FragmentRoomHotBinding.inflate(inflater, container, attachToRoot)

    override fun init(savedInstanceState: Bundle?) {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = hotAdapter
        }

        // The list is loaded once. Later changes in the view model do not refresh this page.
        hotAdapter.setNewInstance(studyRoomVm.getHotChildList(curIndex))
    }


}
