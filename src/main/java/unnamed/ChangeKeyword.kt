/*
 * Mutable holder for one keyword string, with data-class equality and copy.
 */
package unnamed

data class ChangeKeyword(
    var keyword: String
)
