// Stand-in for the maker's backend2 DTNO table (com.privovio.backend2.base.model.response.dtno):
// a query answer as column titles and rows of cells.
package com.privovio.backend2.base.model.response.dtno

data class DtnoData(
    val title: List<String>? = null,
    val data: List<List<String>?>? = null
)
