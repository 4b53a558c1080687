package com.jalratix.fangyouquan.main.data.response

/**
 * Bundles a nullable poster configuration, ShareBean and PersonalTagData list into one value.
 */
data class PostConfigAndShareData(
        val postConfig: PosterConfigurationData?,
        val shareBean: ShareBean?,
        val personalTagData: List<PersonalTagData>?
)
