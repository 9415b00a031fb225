package com.ixrevan.sns.presentation.screen

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.core.SNSSession
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.ErrorData
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.presentation.SNSAppListener
import com.ixrevan.sns.presentation.screen.error.common.CommonErrorFragment
import com.ixrevan.sns.presentation.screen.error.network.NetworkErrorFragment
import com.ixrevan.sns.presentation.screen.preview.photo.common.CommonPreviewFragment.Factory.createFragment
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import com.ixrevan.sns.presentation.screen.verification.SNSApplicantStatusFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The session's start: hosts the SDK's screens. Started with the server's URL and the access token
 * the host app fetched ([EXTRA_API_URL], [EXTRA_ACCESS_TOKEN]), it starts the session unless one
 * runs, loads the applicant's data and shows the applicant's status screen, or the error screen
 * that fits when that fails. A step's screen opens over the status screen: the questionnaire, or
 * the pictures of a document; once the step is sent ([STEP_RESULT]) the status screen is back.
 * Leaving the last screen ends the session.
 */
internal class SNSAppActivity : AppCompatActivity(), SNSAppListener {

    private val containerId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = containerId })
        if (ServiceLocator.current == null) {
            val apiUrl = intent.getStringExtra(EXTRA_API_URL)
            val token = intent.getStringExtra(EXTRA_ACCESS_TOKEN)
            if (apiUrl == null || token == null) {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
            SNSSession.start(this, apiUrl, token)
        }
        supportFragmentManager.setFragmentResultListener(STEP_RESULT, this) { _, _ ->
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        if (savedInstanceState == null) load()
    }

    override fun showDocument(document: Document) {
        val fragment = if (document.type.value == "QUESTIONNAIRE") SNSQuestionnaireFragment() else document.createFragment()
        supportFragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(document.type.value).commit()
    }

    private fun load() {
        val locator = ServiceLocator.current ?: return
        lifecycleScope.launch {
            try {
                locator.dataRepository.getAll()
                supportFragmentManager.beginTransaction().replace(containerId, SNSApplicantStatusFragment()).commit()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(ErrorData.Error(e))
            }
        }
    }

    override fun onError(error: ErrorData) {
        val data = error as? ErrorData.Error ?: ErrorData.Error()
        val fragment = if (data.throwable is SNSException.Network) NetworkErrorFragment.newInstance(data)
        else CommonErrorFragment.newInstance(data)
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /** Goes back one screen; from the first one the user leaves the SDK. */
    @Deprecated("The SDK's screens hand the back button here themselves")
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) SNSSession.finish()
    }

    companion object {
        const val EXTRA_API_URL = "sns_api_url"
        const val EXTRA_ACCESS_TOKEN = "sns_access_token"

        /** The key under which a step's screen tells that its step is sent. */
        const val STEP_RESULT = "sns_step_result"
    }
}
