/*
 * Resolves school, department and facility keys to display values. School and department data are
 * parsed from asset JSON once, when the object is first used. Facility data is assigned from
 * outside. Every lookup compares keys case-insensitively and returns the key unchanged when there
 * is no data or no match.
 */
package app.di6

import app.core.extension.moshi
import app.core.extension.readAssetText
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.mvvm.model.data.user.extra.AlmaMaterData
import com.obtefen.police.mvvm.model.data.user.extra.CareerExtraInfo
import com.obtefen.police.mvvm.model.data.user.extra.DepartmentData
import com.obtefen.police.mvvm.model.data.user.extra.FacilityData

/**
 * 這支程式 (cache) 是看我們的使用者「學校資訊、科系資訊、醫院資訊」的。
 * 學校、科系資料從 assets 的 json 讀取，用 key 查出對應的值，找不到的話就回傳原本的 key。
 */


object SchoolInfoCache {

    /**
     * A parse failure leaves this null, and then every school lookup returns its key unchanged.
     */
    val almaMaterData = TorletiaApplication.application.readAssetText("alma_mater.json").let { json ->
        try {
            moshi.adapter(AlmaMaterData::class.java).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }
    val departmentData = TorletiaApplication.application.readAssetText("department.json").let { json ->
        try {
            moshi.adapter(DepartmentData::class.java).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }
    var facilityData: FacilityData? = null

    val lookupMap = mutableMapOf<String, String?>()

    /**
     * Flattens all groups on each call, and the first match wins, so "ABC" matches the entry
     * "abc". A null key never equals a real key, so it returns null.
     */
    fun findAlmaMaterValue(key: String?): String? {
        val items = almaMaterData?.data?.fold(mutableListOf<CareerExtraInfo>()) { acc, data ->
            acc.also { x ->
                x.addAll(data.items) }
        } ?: return key

        val value = items.firstOrNull { it.key.lowercase() == key?.lowercase() }
        return value?.value ?: key
    }

    /**
     * Department data is already a flat list, so no flattening is needed.
     */
    fun findDepartmentValue(key: String?): String? {
        val items = departmentData?.data ?: return key

        val data = items.firstOrNull { it.key.lowercase() == key?.lowercase() }
        return data?.value ?: key
    }

    /**
     * Only the copy's list is replaced, so facilityData keeps the excluded locations for
     * findFacilityValue.
     */
    fun getFilteredFacilities(): FacilityData? {
        val data = facilityData?.copy() ?: return null
        data.data = data.data.filter {
            it.location != "護生專區" && it.location != "其他"
        }
        return data
    }

    /**
     * Same flattening and case-insensitive first-match rule as findAlmaMaterValue.
     */
    fun findFacilityValue(key: String?): String? {
        val items = facilityData?.data?.fold(mutableListOf<CareerExtraInfo>()) { acc, data ->
            acc.also { x -> x.addAll(data.items) }
        } ?: return key

        val data = items.find { it.key.lowercase() == key?.lowercase() }
        return data?.value ?: key
    }

}
