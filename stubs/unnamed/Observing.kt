/*
 * Stand-in for `unnamed.observing`, a property delegate this tree imports from no known library.
 * Written from its callers: `var x by observing(initial) { didSet }` and
 * `var x by observing(initial, { willSet })`. On every assignment, willSet runs while the
 * property still holds the old value, then the value is stored, then didSet runs.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> observing(
    initialValue: T,
    willSet: () -> Unit = {},
    didSet: () -> Unit = {}
): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        willSet()
        this.value = value
        didSet()
    }
}
