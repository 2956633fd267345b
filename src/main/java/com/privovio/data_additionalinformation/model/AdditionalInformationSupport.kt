package com.privovio.data_additionalinformation.model

/**
 * Builds a config helper from its abstract declaration: the implementation is the class of the same
 * name with the suffix "_Impl" in the same package (written beside the declaration).
 */
object AdditionalInformationSupport {
    fun <T : AdditionalInformationConfigHelper> helperBuilder(cls: Class<T>): HelperBuilder<T> = HelperBuilder(cls)

    class HelperBuilder<T : AdditionalInformationConfigHelper>(private val cls: Class<T>) {
        fun build(): T {
            val implName = cls.name + "_Impl"
            val impl = try {
                Class.forName(implName, true, cls.classLoader)
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException("cannot find implementation $implName for ${cls.name}", e)
            }
            @Suppress("UNCHECKED_CAST")
            return impl.getDeclaredConstructor().newInstance() as T
        }
    }
}
