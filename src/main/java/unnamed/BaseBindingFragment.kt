package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.tencent.mmkv.MMKV

/**
 * Base for the tab fragments: createView supplies the binding, then setupViews and setListeners
 * run once the view exists. binding is null outside the view's lifetime.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {

    var binding: VB? = null

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun setupViews()

    abstract fun setListeners()

    fun mmkv(): MMKV = MMKV.defaultMMKV()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createView(inflater, container!!)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
