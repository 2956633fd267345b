/*
 * Maps a string status code onto one of three named states.
 */
package cmoney.linenru.stock.remoteconfig.data

enum class SerialStatus(val value: String) {
    Closed("0"), FirstStartFreeUser("1"), AllFreeUser("2");

    companion object {
        /**
         * Matches the exact strings "0", "1" or "2"; any other text, such as "3" or " 1", throws
         * IllegalStateException rather than falling back.
         */
        fun parseFromValue(value: String): SerialStatus {
            return when (value) {
                Closed.value -> Closed
                FirstStartFreeUser.value -> FirstStartFreeUser
                AllFreeUser.value -> AllFreeUser
                else ->
                    throw IllegalStateException("SerialStatus has no $value value")
            }
        }
    }
}
