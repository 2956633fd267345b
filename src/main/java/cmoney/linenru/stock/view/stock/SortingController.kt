/*
 * Declares SortingController as a class with no members or behaviour.
 */
package cmoney.linenru.stock.view.stock

class SortingController {
}
