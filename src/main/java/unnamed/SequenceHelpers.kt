/*
 * Open class with no members, so subclasses inherit nothing from it.
 */
package unnamed

public open class SequenceHelpers {
}
