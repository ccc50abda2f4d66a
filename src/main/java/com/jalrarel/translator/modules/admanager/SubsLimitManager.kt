package com.jalrarel.translator.modules.admanager

import android.content.Context

import com.jalrarel.translator.R

class SubsLimitManager private constructor(context: Context) {

    // Free conversations a day, shipped with the app (res/values integer limit_conversation)
    val limitConversation: Int = context.resources.getInteger(R.integer.limit_conversation)

    companion object {
        private var instance: SubsLimitManager? = null

        fun getInstance(context: Context): SubsLimitManager {
            return instance ?: SubsLimitManager(context).also { instance = it }
        }
    }
}
