// Stand-in for the maker's real-time market data domain: which provider pushes real-time updates.
package com.privovio.domain_additionalinformation.data

enum class ProviderType {
    /** The real-time websocket provider. */
    I_REALTIME_PROVIDER
}
