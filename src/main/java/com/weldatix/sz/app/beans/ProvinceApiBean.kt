package com.weldatix.sz.app.beans

import com.contrarywind.interfaces.IPickerViewData

/**
 * One province of the bundled province.json: id, name and its cities; each city holds its districts.
 * The picker shows each level by its name.
 */
class ProvinceApiBean : IPickerViewData {
    var id: String? = ""
    var name: String? = ""
    var child: List<CityBean> = ArrayList()

    override fun getPickerViewText(): String = name ?: ""

    class CityBean : IPickerViewData {
        var id: String? = ""
        var name: String? = ""
        var child: List<DistrictBean> = ArrayList()

        override fun getPickerViewText(): String = name ?: ""
    }

    class DistrictBean : IPickerViewData {
        var id: String? = ""
        var name: String? = ""

        override fun getPickerViewText(): String = name ?: ""
    }
}
