// Stand-in for the maker's backend2 custom-group (second version) web client
// (com.privovio.backend2.customgroup2.service): the same group calls as CustomGroupWeb, on the same groups.
package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.customgroup.service.CustomGroupOperations

interface CustomGroup2Web : CustomGroupOperations
