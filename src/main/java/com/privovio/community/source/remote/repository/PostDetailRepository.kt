package com.privovio.community.source.remote.repository

import com.privovio.backend2.ocean.service.OceanWeb

/**
 * One post and its replies, read through the ocean web client.
 */
class PostDetailRepository(private val oceanWeb: OceanWeb)
