// Stand-in for the maker's remote-config library key (com.privovio.remoteconfig_library.model.key):
// the name of one remote value; the type argument says the value's type.
package com.privovio.remoteconfig_library.model.key

abstract class RemoteConfigKey<T>(val keyName: String)
