// Stand-in for the maker's remote-config library result (com.privovio.remoteconfig_library.model):
// the app config an update produced.
package com.privovio.remoteconfig_library.model

import com.privovio.remoteconfig_library.model.config.AppConfig

class FetchAndActivateResult(val appConfig: AppConfig)
