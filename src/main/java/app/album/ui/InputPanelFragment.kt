/*
 * Shows two input buttons in a RecyclerView and reports each tap to whoever set onButtonClick,
 * passing the type of the tapped button.
 */
package app.album.ui

import android.view.View
import app.adapter.InputButtonAdapter
import app.ui.BindingFragment
import app.databinding.RecyclerBaseBinding
import com.app.maskparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class InputPanelFragment : BindingFragment<RecyclerBaseBinding>(R.layout.fragment_input_panel), OnItemClickListener {
    lateinit var adapter: InputButtonAdapter
    /**
     * Set by the owner; while it is null, taps do nothing. It receives 1 or 2, the types given in
     * initViews.
     */
    var onButtonClick: ((type: Int) -> Unit)? = null
    override fun initViews() {
        adapter = InputButtonAdapter().apply {
            setList(
                listOf(
                    InputButtonAdapter.InputButtonEntity(
                        type = 1,
                        resId = R.drawable.ic_pic,
                        title = "照片"
                    ),
                    InputButtonAdapter.InputButtonEntity(
                        type = 2,
                        resId = R.drawable.ic_add_photo,
                        title = "拍照"
                    )
                )
            )
        }

        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener(this)

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the entity from the adapter's data at the tapped position, so the cast holds only
        // while the list contains InputButtonEntity items.
        val button = adapter.data[position] as InputButtonAdapter.InputButtonEntity
        onButtonClick?.invoke(button.type)
    }

}
