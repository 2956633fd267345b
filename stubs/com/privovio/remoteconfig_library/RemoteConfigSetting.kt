// Stand-in for the maker's remote-config library settings (com.privovio.remoteconfig_library): what
// the app tells the library about itself when it asks for its config.
package com.privovio.remoteconfig_library

interface IRemoteConfigSetting {
    /** The app's version code, compared with the version codes in the remote values. */
    val versionCode: Int
}

class RemoteConfigSettingImpl(override val versionCode: Int) : IRemoteConfigSetting
