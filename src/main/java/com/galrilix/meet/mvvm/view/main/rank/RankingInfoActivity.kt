/*
 * Shows a fixed ranking explanation screen: the inflated layout, a white action bar, a back button
 * and the title "榜单说明".
 */
package com.galrilix.meet.mvvm.view.main.rank

import android.os.Bundle
import com.galrilix.meet.databinding.ActivityRankingInfoBinding
import com.galrilix.nightlove.R
import com.evtevex.utils.base.CoreActionBarActivity

class RankingInfoActivity : CoreActionBarActivity() {
    private val binding by lazy { ActivityRankingInfoBinding.inflate( layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        comActivityActionBar.getRoot().setBackgroundResource(R.color.white)
        setLeftBack()
        setTitle("榜单说明")
    }




}
