/*
 * The LinkedHashSet ignores repeated keys; capacity only presizes it.
 */
package session

/** The keys of the service's open windows, in opening order. */
class SessionRegistry(capacity: Int) {
    val activeKeys: MutableSet<String> = LinkedHashSet(capacity)
}
