/*
 * Lets the consent view model read the current term rows on submit.
 */
package app.consent

import app.terms.list.TermItem

interface ItemProvider {
    val items: List<TermItem>
}
