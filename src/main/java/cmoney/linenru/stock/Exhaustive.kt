package cmoney.linenru.stock

/**
 * Used after a `when` as a statement, so the compiler checks that every case is handled.
 */
val <T> T.exhaustive: T
    get() = this
