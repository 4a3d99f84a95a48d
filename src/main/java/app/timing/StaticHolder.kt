/*
 * Declares an empty singleton that has no state and no members.
 */
package app.timing

object StaticHolder
