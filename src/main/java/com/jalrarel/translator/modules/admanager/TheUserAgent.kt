/*
 * Builds a one-line identification string from the app's label, package, version and installer,
 * plus the device's maker, model, SDK level and Android release. The companion's get reads
 * everything from the given Context and Build, so it keeps no state and needs no call order.
 * Lookups that can fail fall back to fixed strings built from UTF-8 bytes, so every slot in the
 * result is filled.
 */
package com.jalrarel.translator.modules.admanager

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

import kotlin.text.Charsets

class TheUserAgent {
    companion object {
        fun get(overrideAppName: String?, context: Context): String {

            val packageManager = context.packageManager

            // A missing package is caught as NameNotFoundException and replaced with a byte-built
            // fallback, so get does not fail here.
            val appVerName = try {
                packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                String(byteArrayOf(110, 97, 109, 101, 78, 111, 116, 70, 111, 117, 110, 100), Charsets.UTF_8)
            }

            val appVerCod = try {
                // A second getPackageInfo call; versionCode is an Int and is turned to text for
                // the format.
                packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                String(
                    byteArrayOf(118, 101, 114, 115, 105, 111, 110, 67, 111, 100, 101, 78, 111, 116, 70, 111, 117, 110, 100),
                    Charsets.UTF_8
                )
            }

            val applicationInfo: ApplicationInfo = context.applicationInfo
            val labelRes: Int = applicationInfo.labelRes
            // A non-null overrideAppName always wins; otherwise labelRes 0 means there is no
            // string resource, so the label stored directly in applicationInfo is used.
            val appLegalName: String? =
                if (overrideAppName == null) {
                    if (labelRes == 0) {
                        applicationInfo.nonLocalizedLabel.toString()
                    } else {
                        context.getString(labelRes)
                    }
                } else {
                    overrideAppName
                }
            val appBundleID = context.packageName

            val phoneManufacturer = Build.MANUFACTURER
            val phoneModel = Build.MODEL
            val phoneSdk = Build.VERSION.SDK_INT
            val phoneOS = Build.VERSION.RELEASE
            // A null installer package name is replaced with a byte-built fallback.
            val installer = packageManager.getInstallerPackageName(context.packageName)
                ?: String(
                    byteArrayOf(83, 116, 97, 110, 100, 65, 108, 111, 110, 101, 73, 110, 115, 116, 97, 108, 108),
                    Charsets.UTF_8
                )

            // The result has the shape "Name|com.x / 1.2(12); installer; (Maker; Model; SDK 33;
            // Android 13)".
            val userAgent =
                "$appLegalName|$appBundleID / $appVerName($appVerCod); $installer; (${phoneManufacturer}; ${phoneModel}; SDK ${phoneSdk}; Android ${phoneOS})"

            // Replace control and non-ASCII characters (tab kept) with spaces
            return userAgent.map { if (it.code in 0..31 && it != '\t' || it.code >= 127) ' ' else it }
                .joinToString("")
        }
    }
}
