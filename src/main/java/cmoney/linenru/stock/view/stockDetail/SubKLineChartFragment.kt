package cmoney.linenru.stock.view.stockDetail

/**
 * File-private and mutable, so every user in this file shares one value.
 */
private var INTERVAL =  "1M"
