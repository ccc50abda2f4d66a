/*
 * Keeps one Waterfall per ad unit id, built on first use from the bundled Config, and tracks which
 * network in it is loading. Each adapter reports back through this object as its listener; a
 * failure moves the unit on to the next network, a success clears its loading index. One shared
 * instance is created from the application context.
 */
package com.jalrarel.translator.modules.admanager

import android.app.Activity
import android.content.Context

import com.jalrarel.translator.modules.admanager.implement.ANInterface
import com.jalrarel.translator.modules.admanager.implement.AdColonyInterface
import com.jalrarel.translator.modules.admanager.implement.AdNetworkInterface
import com.jalrarel.translator.modules.admanager.implement.AdmobInterface
import com.jalrarel.translator.modules.admanager.implement.ApplovinInterface
import com.jalrarel.translator.modules.admanager.implement.FacebookInterface
import com.jalrarel.translator.modules.admanager.implement.FanInterface
import com.jalrarel.translator.modules.admanager.implement.MoPubInterface

// Interstitial ad units: load() works through a unit's networks in order (the next one when a network
// fails to load), show() shows the first network that is ready
class InterAdManager private constructor(context: Context) : AdNetworkInterface.Listener {

    /**
     * Steps keep the config's network order, but networks of unknown type are left out, so indexes
     * count only adapters that were built.
     */
    private class Waterfall(val steps: List<Pair<Config.OriginConfig.Unit.Network, AdNetworkInterface>>) {
        // index of the network that is loading, -1 when none is
        var current = -1
    }

    private val config: Config = Config.load(context)
    private val waterfalls = HashMap<String, Waterfall>()

    fun load(activity: Activity, unitId: String) {
        val waterfall = getWaterfall(activity, unitId) ?: return
        // Does nothing while a network is still loading or any adapter already holds a ready ad,
        // so repeated calls do not stack requests.
        if (waterfall.current >= 0 || waterfall.steps.any { it.second.readyToUse() }) return
        loadFrom(waterfall, 0, activity)
    }

    fun show(activity: Activity, unitId: String) {
        // Only waterfalls built by load() are used: show() for a unit never loaded shows nothing.
        val waterfall = waterfalls[unitId] ?: return
        waterfall.steps.firstOrNull { it.second.readyToUse() }?.second?.show(activity)
    }

    private fun getWaterfall(context: Context, unitId: String): Waterfall? {
        waterfalls[unitId]?.let { return it }
        // An id missing from the config returns null without caching, so the lookup repeats on the
        // next load().
        val unit = config.getUnit(unitId) ?: return null
        val steps = unit.networks.mapNotNull { network ->
            createAdapter(network.type)?.let { adapter ->
                adapter.setup(context, network)
                adapter.setListener(this)
                Pair(network, adapter)
            }
        }
        return Waterfall(steps).also { waterfalls[unitId] = it }
    }

    private fun createAdapter(type: String): AdNetworkInterface? {
        return when (type) {
            "admob" -> AdmobInterface()
            "fan" -> FanInterface()
            "appnext" -> ANInterface()
            "inhouse" -> FacebookInterface()
            "applovin" -> ApplovinInterface()
            "adcolony" -> AdColonyInterface()
            "mopub" -> MoPubInterface()
            else -> null
        }
    }

    private fun loadFrom(waterfall: Waterfall, start: Int, context: Context) {
        for (i in start until waterfall.steps.size) {
            waterfall.current = i
            val (network, adapter) = waterfall.steps[i]
            // False counts as an immediate failure and the loop tries the next network; true
            // leaves current on that adapter until it calls back. Example: with three networks
            // where the first returns false, current ends at 1; if all three return false, current
            // returns to -1.
            if (adapter.load(context, network.adUnitId)) return
        }
        waterfall.current = -1
    }

    // the waterfall whose loading network is this one (callbacks from other networks are ignored)
    private fun findLoading(adNetwork: AdNetworkInterface): Waterfall? {
        return waterfalls.values.firstOrNull { it.current >= 0 && it.steps[it.current].second === adNetwork }
    }

    override fun adNetworkLoaded(adNetwork: AdNetworkInterface, context: Context) {
        findLoading(adNetwork)?.current = -1
    }

    override fun adNetworkFailedToLoad(adNetwork: AdNetworkInterface, errorCode: Int, context: Context) {
        val waterfall = findLoading(adNetwork) ?: return
        // Resumes after the failed network; past the last one, loadFrom resets current to -1 and
        // the unit has no ad until the next load().
        loadFrom(waterfall, waterfall.current + 1, context)
    }

    override fun adNetworkOpened(adNetwork: AdNetworkInterface, context: Context) {
        // nothing to do: the screens call load() again when they start
    }

    companion object {
        private var instance: InterAdManager? = null

        fun getInstance(context: Context): InterAdManager {
            // Only the application context is used, and just to read the config.
            return instance ?: InterAdManager(context.applicationContext).also { instance = it }
        }
    }
}
