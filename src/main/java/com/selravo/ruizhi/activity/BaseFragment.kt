package com.selravo.ruizhi.activity

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Base of every fragment: the hosting [BaseActivity] and the navigation controller of the host's graph.
 */
open class BaseFragment : Fragment() {

    val hostActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    val navController: NavController
        get() = NavHostFragment.findNavController(this)
}
