/*
 * Anything whose checked state can be set from outside.
 */
package unnamed

interface Toggleable {
    fun setChecked(checked: Boolean)
}
