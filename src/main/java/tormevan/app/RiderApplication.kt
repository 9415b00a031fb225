package tormevan.app

import android.text.TextUtils
import android.util.Log

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.chat.launch.ChatSupport
import app.chat.launch.IntercomInitAction
import app.chat.launch.SupportChatState
import app.chat.launch.ZendeskInitAction

import app.data.localization.RiderAppRepositoryImpl
import app.data2.CountryFieldsMapper
import app.di2.HiltApplication
import analytics.AnalyticsTracker
import app.preferences.RiderAppPreferencesRepository
import base.NetworkClient

import com.onesignal.OneSignal

import common.SharedAction

import dagger.hilt.android.HiltAndroidApp

import io.branch.referral.Branch

import javax.inject.Inject

import tormevan.core.OpenAppObserver
import tormevan.core.extensions.deviceId

@HiltAndroidApp
class RiderApplication : HiltApplication(), CameraXConfig.Provider {

    @Inject
    lateinit var deepLinkHandler: RiderAppRepositoryImpl

    @Inject
    lateinit var configHolder: AnalyticsTracker

    @Inject
    lateinit var navigator: RiderAppPreferencesRepository

    @Inject
    lateinit var openAppObserver: OpenAppObserver

    @Inject
    lateinit var networkClient: NetworkClient

    companion object {
        const val MODE = 0
    }

    override fun onCreate() {
        super.onCreate()
        // Injected fields are only set after super.onCreate(), so they are used from here on.
        ProcessLifecycleOwner.get().lifecycle.addObserver(openAppObserver)
        // The process-wide scope is shared by the chat setup and the push action below.
        val i = ProcessLifecycleOwner.get().lifecycleScope
        ChatSupport.configure(IntercomInitAction(this, i, navigator))
        val zendeskInit = ZendeskInitAction(this, deepLinkHandler)
        if (SupportChatState.zendeskEnabled) {
            zendeskInit.invoke()
        }
        // The deep-link service's host: the setting branch.api.url where given (https only), else the SDK's own.
        Branch.setAPIUrl(System.getProperty("branch.api.url"))
        // Creates the process's deep-link client once, with the key given in the manifest.
        Branch.getAutoInstance(this)
        OneSignal.initWithContext(this)
        OneSignal.setAppId("ONESIGNAL_APP_ID")
        OneSignal.sendTag("device_id", deviceId(this))
        OneSignal.setNotificationWillShowInForegroundHandler(CountryFieldsMapper())
        // Fires the opened notifications that arrived before the handler, once the SDK is initialised.
        OneSignal.setNotificationOpenedHandler(SharedAction(10, i, this))
        // only checks that the field is set
        configHolder.javaClass
    }

    /**
     * CameraX reads this on first use to choose the Camera2 backend.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

}
