package com.jalratix.fangyouquan.main.ui.personal

import com.jalratix.fangyouquan.main.data.response.PersonalTagData
import com.jalratix.fangyouquan.main.data.response.Response
import kotlin.collections.r_2
import kotlinx.coroutines.flow.FlowCollector

class PersonalTagCollector(
  private val fragment: PersonalFragment,
) : FlowCollector<Response<List<PersonalTagData>>> {
  override suspend fun emit(list: Response<List<PersonalTagData>>) {
    // Tags with null or empty names are dropped; null content passes null.
    val tagData = list.content?.let { r_2.T(it) }?.filter { !it.tagName.isNullOrEmpty() }
    fragment.renderTagsFrom(tagData)
  }
}
