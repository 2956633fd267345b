// Stand-in for the maker's log recorder platform (com.privovio.domain_logdatarecorder.data.information):
// the platform the app's log records name.
package com.privovio.domain_logdatarecorder.data.information

enum class Platform {
    Android
}
