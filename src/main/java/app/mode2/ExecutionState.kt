/*
 * Two-value state: idle or executing, with no behaviour of its own.
 */
package app.mode2

enum class ExecutionState {
    IDLE, EXECUTE
}
