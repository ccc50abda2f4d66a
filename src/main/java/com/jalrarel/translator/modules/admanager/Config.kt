package com.jalrarel.translator.modules.admanager

import android.content.Context

import com.google.gson.Gson
import com.jalrarel.translator.R

// Interstitial ad setting shipped with the app (res/raw/ad_config.json):
// each ad unit with its networks in waterfall order
class Config(val origin: OriginConfig = OriginConfig()) {

    class OriginConfig(val units: List<Unit> = emptyList()) {

        class Unit(val id: String = "", val networks: List<Network> = emptyList()) {

            // type: admob | fan | appnext | inhouse | applovin | adcolony | mopub
            class Network(val type: String = "", val adUnitId: String = "")
        }
    }

    fun getUnit(unitId: String): OriginConfig.Unit? {
        return origin.units.firstOrNull { it.id == unitId }
    }

    companion object {
        fun load(context: Context): Config {
            return context.resources.openRawResource(R.raw.ad_config).reader().use {
                Gson().fromJson(it, Config::class.java)
            }
        }
    }
}
