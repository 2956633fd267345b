/*
 * Holds a list of email domain strings in a single field.
 */
package cmoney.linenru.stock.remoteconfig.data

data class EmailDomainWhiteList(val domain: List<String>)
