/*
 * Shows a city picker: cities from the local database grouped under pinyin-initial section rows,
 * topped by a header of hot-city tags read from a stored JSON config. initViews builds the rows
 * and, in the same pass, fills letterMap with each index label's scroll position. The side index
 * bar reads letterMap both for its labels and for jumping. A search box scrolls to the first city
 * whose name contains the typed text. Tapping a city row publishes it to
 * LocationViewModel.selectedCity and closes the screen.
 */
package com.app.maskparty.ui

import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.LocationViewModel
import app.callback.CityClickListener
import app.callback.ViewClickDispatcher
import app.db.AppDatabase
import app.databinding.ContactIndexBinding
import app.databinding.FlexTagBinding
import app.decoration.SectionItemDecoration
import app.task.CitySelectCallback
import app.ui.BindingActivity
import com.app.maskparty.R
import com.app.maskparty.entity.City
import com.app.maskparty.entity.CitySectionEntity
import com.app.maskparty.ui.view.SideIndexBar
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import java.util.Collections

class CityActivity : BindingActivity<ContactIndexBinding>(R.layout.activity_city, "城市") {
    lateinit var hotCityBinding : FlexTagBinding
    lateinit var mAdapter : CitySectionAdapter
    /**
     * Maps each side-index label to the adapter position to scroll to. mutableMapOf keeps
     * insertion order, so the hot label comes first and letters follow in sorted order.
     */
    private val letterMap = mutableMapOf<String, Int>()

    override fun initViews() {
        bindingView.contactList.addItemDecoration(SectionItemDecoration(SectionItemDecoration.SectionItemDecorationConfig(SectionEntity.HEADER_TYPE), null))
        hotCityBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_hot_city, null, false)
        // A missing config row falls back to an empty string, which Gson parses to null, so the
        // list ends up empty instead of failing.
        val hotCityStr = AppDatabase.daoSession.sysConfigDao.load("HOT_CITY")?.value ?: ""
        val type = HotCityTypeToken().type
        val hotCityList: List<City> = Gson().fromJson<List<City>>(hotCityStr, type) ?: emptyList()
        // With no hot cities the title and tag area are hidden, but the header view is still added
        // below and no hot entry goes into the index.
        if (hotCityList.isEmpty()){
            hotCityBinding.tagTitle.setVisibility(View.GONE)
            hotCityBinding.tagLayout.setVisibility(View.GONE)
        } else {
            // The header view added below sits at adapter position 0, so the hot label scrolls to
            // the very top.
            letterMap["热"] = 0
            hotCityList.forEach {
                val hotCity = LayoutInflater.from(this).inflate(R.layout.layout_tag, hotCityBinding.tagLayout, false) as TextView
                hotCity.text = it.cityName
                hotCity.setTextColor(Color.WHITE)
                hotCity.textSize = 15F
                // Converts dp to whole pixels; at density 3, 8 dp gives 24.5, which toInt
                // truncates to 24.
                val horizontalPadding = (8 * resources.displayMetrics.density + 0.5F).toInt()
                val verticalPadding = (3 * resources.displayMetrics.density + 0.5F).toInt()
                hotCity.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                hotCity.setOnClickListener(ViewClickDispatcher(it, this))
                val tagParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                tagParams.leftMargin = (10 * resources.displayMetrics.density + 0.5F).toInt()
                hotCityBinding.tagLayout.addView(hotCity, tagParams)
            }
        }

        val cityAdapter = CitySectionAdapter()
        val cityList = AppDatabase.daoSession.cityDao.loadAll()
        // Collections.sort is stable and the comparator looks only at the first pinyin character,
        // so cities sharing an initial keep their DAO order.
        if (cityList.size > 1) Collections.sort(cityList, PinyinComparator<City>())
        val sections = mutableListOf<CitySectionEntity>()
        // Relies on the sort: each initial must form one contiguous run, which gets one null-city
        // section row followed by its cities. For pinyin beijing, baoding, chengdu the sections
        // become [B row, beijing, baoding, C row, chengdu] and letterMap gets B=1, C=4.
        cityList.forEachIndexed { index, city ->
            if (index != 0 && cityList[index - 1].pinyin[0] == cityList[index].pinyin[0]) {
                sections.add(CitySectionEntity(cityList[index].pinyin[0], city))
            } else {
                sections.add(CitySectionEntity(cityList[index].pinyin[0], null))
                sections.add(CitySectionEntity(cityList[index].pinyin[0], city))
                // sections.size - 1 is the city's own data index. That equals the section row's
                // adapter position once the header view shifts every row down by one.
                letterMap[cityList[index].pinyin[0].toString()] = sections.size - 1
            }
        }
        cityAdapter.setList(sections)
        mAdapter = cityAdapter
        // Adding the header view creates the one-position offset that the letterMap values depend
        // on.
        mAdapter.addHeaderView(hotCityBinding.root)
        bindingView.contactList.adapter = mAdapter

        bindingView.indexBar.apply {
            setIndex(letterMap.keys)
            setOnIndexTouchedChangedListener(object : SideIndexBar.OnIndexTouchedListener {
                override fun onIndexTouched(index: String, offset: Int) {
                    (bindingView.contactList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(letterMap[index]!!, 0)
                    val vibrator = getSystemService(VIBRATOR_SERVICE) as android.os.Vibrator
                    // From API 26 a 50 ms one-shot effect at amplitude 50 is played with
                    // alarm-usage audio attributes; older devices use the plain 50 ms duration
                    // call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (vibrator.hasAmplitudeControl()){
                            vibrator.vibrate(android.os.VibrationEffect.createOneShot(50 ,50), android.media.AudioAttributes.Builder()
                                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION) // 设置内容类型为声音
                                .setUsage(android.media.AudioAttributes.USAGE_ALARM)      // 设置Usage为闹铃（如果是通知就填USAGE_NOTIFICATION）
                                .build())
                        }
                        else vibrator.vibrate(
                            android.os.VibrationEffect.createOneShot(50 ,50), android.media.AudioAttributes.Builder()
                                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION) // 设置内容类型为声音
                                .setUsage(android.media.AudioAttributes.USAGE_ALARM) // 设置Usage为闹铃（如果是通知就填USAGE_NOTIFICATION）
                                .build(),
                        )
                    } else vibrator.vibrate(50 ) //直接参数时间就可以
                }
            })
        }
        LocationViewModel.requestLocation(this)
        // The observer is bound to this activity's lifecycle, so pendingCity updates stop reaching
        // it once the activity is destroyed.
        LocationViewModel.pendingCity.observe(this, CitySelectCallback(this))
        hotCityBinding.name.setOnClickListener(CityClickListener(this, 0))
        this.bindingView.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text shows the clear button; emptying the field hides it again
                // without moving the list.
                if (s != null && s.length > 0) {
                    bindingView.clearButton.setVisibility(View.VISIBLE)
                    val keyword = s.toString()
                    // Takes the first city whose name contains the typed text as a case-sensitive
                    // substring, skipping section rows, which have no city. No match leaves the
                    // list where it is.
                    val index = mAdapter.data.indexOfFirst { it.cityModel != null && it.cityModel!!.cityName.contains(keyword) }
                    if (index > -1) (bindingView.contactList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                } else bindingView.clearButton.setVisibility(View.GONE)
            }
        })
        bindingView.clearButton.setOnClickListener(CityClickListener(this, 1))
    }

    inner class CitySectionAdapter : com.chad.library.adapter.base.BaseSectionQuickAdapter<CitySectionEntity, BaseViewHolder>(R.layout.item_city_section, R.layout.item_city), com.chad.library.adapter.base.listener.OnItemClickListener {
        // 条目点击由适配器自身处理
        init {
            setOnItemClickListener(this)
        }

        /**
         * Section rows carry no city, so the !! throws and the catch swallows it, making taps on
         * them do nothing.
         */
        override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
            try {
                val item = data[position]
                val city = item.cityModel!!
                // The pick is handed back through the shared view model before the screen closes.
                LocationViewModel.selectedCity.value = city
                finish()
            } catch (ignored: Exception) {}
        }

        override fun convert(holder: BaseViewHolder, item: CitySectionEntity) {
            // Assumes every row bound here carries a city.
            val city = item.cityModel!!
            holder.setText(R.id.name, city.cityName)
        }

        // The section header row (item_city_section) is a plain spacer with nothing to bind.
        override fun convertHeader(helper: BaseViewHolder, item: CitySectionEntity) {}
    }
}
