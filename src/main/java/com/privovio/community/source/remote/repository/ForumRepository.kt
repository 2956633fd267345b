package com.privovio.community.source.remote.repository

import com.privovio.backend2.mobileocean.service.MobileOceanWeb

/**
 * The forum's articles, read and written through the mobile-ocean web client.
 */
class ForumRepository(private val mobileOceanWeb: MobileOceanWeb)
