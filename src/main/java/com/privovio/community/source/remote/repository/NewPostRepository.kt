package com.privovio.community.source.remote.repository

import com.privovio.community.source.remote.service.mobile.ocean.OceanDataSourceV0

/**
 * New posts, sent through the ocean data source.
 */
class NewPostRepository(private val oceanDataSource: OceanDataSourceV0)
