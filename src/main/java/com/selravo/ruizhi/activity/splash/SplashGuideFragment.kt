/*
 * Builds the first-run guide pages from two parallel string arrays, one of titles and one of image
 * names, and shows them in a ViewPager2 with a slider indicator. A page-change callback keeps the
 * binding's lastPage flag true only on the final page. The enter button clears the first-time flag
 * that SplashLoadFragment reads, then navigates to the permission screen. Everything is wired in
 * onActivityCreated, after onCreateView has set the binding.
 */
package com.selravo.ruizhi.activity.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseFragment
import com.selravo.ruizhi.adapter.SplashGuideListAdapter
import com.selravo.ruizhi.bean.SplashGuideInfo
import com.selravo.ruizhi.constant.setSpfIsFirstTime
import com.selravo.ruizhi.databinding.FragmentSplashGuideBinding
import unnamed.ResourceUtils

class SplashGuideFragment : BaseFragment() {

    companion object {
        /**
         * These ARGB literals are Long because 0xFF... is beyond Int range; toInt() keeps the low
         * 32 bits, so the colour bits survive as a negative Int.
         */
        val FirstPageColor = 0xFFFAE6C0
        val FirstPageColorSelect = 0xFFF2A900
    }

    private lateinit var binding: FragmentSplashGuideBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash_guide, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This starts false so the last-page state is defined before the first onPageSelected
        // callback arrives.
        binding.lastPage = false
        val list = mutableListOf<SplashGuideInfo>()
        val splashGuideTitle = ResourceUtils.getStringArray(hostActivity, R.array.guide_title_array)
        val splashGuideImage = ResourceUtils.getStringArray(hostActivity, R.array.guide_image_array)
        // The loop runs over the title indices, so the image array needs at least as many entries
        // or indexing throws; extra image names are ignored.
        for (index in splashGuideTitle.indices) {
            list.add(
                SplashGuideInfo(splashGuideTitle[index], ResourceUtils.getImageResId(hostActivity, splashGuideImage[index]))
            )
        }

        val adapter = SplashGuideListAdapter(list)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With 3 pages, itemCount - 1 is 2, so only position 2 sets lastPage to true.
                binding.lastPage = position == adapter.itemCount - 1
            }
        })

        binding.indicatorView.setSliderColor(FirstPageColor.toInt(), FirstPageColorSelect.toInt())
        binding.indicatorView.setupWithViewPager(binding.viewPager)

        binding.enterButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This uses the same key pair that SplashLoadFragment.checkLoginState reads, so
                // later launches skip the guide.
                hostActivity.setSpfIsFirstTime("javaClass", "", false)
                navController.navigate(R.id.splashPermissionFragment)
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
