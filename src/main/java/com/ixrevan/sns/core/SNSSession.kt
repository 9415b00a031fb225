package com.ixrevan.sns.core

import android.content.Context
import com.ixrevan.sns.core.common.NetworkErrors
import com.ixrevan.sns.core.common.SNSSessionHolder
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepositoryImpl
import com.ixrevan.sns.core.data.source.applicant.WebSocketApplicantDataSource
import com.ixrevan.sns.core.data.source.cache.FileRepository
import com.ixrevan.sns.core.data.source.common.CommonServiceImpl
import com.ixrevan.sns.core.data.source.dynamic.DataRepositoryImpl
import com.ixrevan.sns.core.data.source.remote.SNSApi
import com.ixrevan.sns.core.data.source.settings.SessionSettingsRepository
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Starts and ends a verification session: [start] builds the session's repositories against the
 * server at apiUrl, with the access token the host app fetched, and makes them the running
 * [ServiceLocator]. Each request carries the token the session holds at that moment.
 */
internal object SNSSession {
    private var scope: CoroutineScope? = null

    fun start(
        context: Context,
        apiUrl: String,
        accessToken: String,
        locale: Locale = Locale.getDefault(),
        conf: SNSInitConfig? = null,
    ): ServiceLocator {
        finish()
        SNSSessionHolder.locale = locale
        SNSSessionHolder.conf = conf
        val token = Launcher(accessToken)
        val baseUrl = if (apiUrl.endsWith("/")) apiUrl else "$apiUrl/"
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(
                    if (request.header(SNSApi.TOKEN_HEADER) != null) request
                    else request.newBuilder().header(SNSApi.TOKEN_HEADER, token.value).build()
                )
            }
            .build()
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SNSApi::class.java)
        val json = Json { ignoreUnknownKeys = true }
        val errors = NetworkErrors()
        val common = CommonServiceImpl(api, errors)
        val sessionScope = CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope = it }
        val dataRepository = DataRepositoryImpl(
            settingsRepository = SessionSettingsRepository(token),
            applicantDataSource = WebSocketApplicantDataSource(client, baseUrl.replaceFirst("http", "ws") + "ws/applicant", json),
            commonService = common,
            scope = sessionScope,
            tokenProvider = token,
        )
        return ServiceLocator(
            commonRepository = common,
            dataRepository = dataRepository,
            fileRepository = FileRepository(File(context.cacheDir, "sns")),
            applicantRepository = ApplicantRepositoryImpl(api, errors),
            json = json,
        ).also { ServiceLocator.current = it }
    }

    /** Ends the running session: its loads and server messages stop. */
    fun finish() {
        scope?.cancel()
        scope = null
        ServiceLocator.current = null
    }
}
