package com.privovio.community.source.remote.repository

import com.privovio.backend2.mobileocean.service.MobileOceanWeb

/**
 * The stocks a post may be labelled with, searched through the mobile-ocean web client.
 */
class LabelStockSearchRepository(private val mobileOceanWeb: MobileOceanWeb)
