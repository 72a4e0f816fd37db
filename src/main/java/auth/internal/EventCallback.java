/*
 * Dispatches an event object together with any number of extra arguments.
 */
package auth.internal;

import o5.d0_2;

interface EventCallback {

    void dispatchEvent(d0_2 event, Object... args);
}
