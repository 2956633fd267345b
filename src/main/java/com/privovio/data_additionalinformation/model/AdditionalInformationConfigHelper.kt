package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import kotlin.reflect.KClass

/** The registry of every information type's [AdditionalInformationConfig]. */
abstract class AdditionalInformationConfigHelper {
    /** The config of [typeKClass]; a type with no entry gives null (from Java). */
    abstract fun getConfig(typeKClass: KClass<*>): AdditionalInformationConfig

    abstract fun getAllConfigs(): List<AdditionalInformationConfig>

    /** The config whose wire type name is [name], if any. */
    fun findConfigByName(name: String): AdditionalInformationConfig? =
        getAllConfigs().firstOrNull { it.name == name }

    /** The config of [typeKClass], failing with a clear message for an unregistered type. */
    fun requireConfig(typeKClass: KClass<*>): AdditionalInformationConfig =
        (getConfig(typeKClass) as AdditionalInformationConfig?)
            ?: throw IllegalArgumentException("${typeKClass.simpleName} has no additional information config")
}
