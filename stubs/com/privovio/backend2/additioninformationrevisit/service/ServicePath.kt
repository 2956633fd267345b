// Stand-in for the maker's backend2 additional-information service path
// (com.privovio.backend2.additioninformationrevisit.service): the service's name on the server.
package com.privovio.backend2.additioninformationrevisit.service

data class ServicePath(val serverName: String)
