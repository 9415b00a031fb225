/*
 * Gates a full-screen camera preview behind the CAMERA runtime permission. CameraPermissionScreen
 * reads a nullable Boolean from the view model's flashState and wires view-model and
 * settings-intent callbacks into CameraPermissionContent. That function asks for the permission,
 * then shows the preview host when it is granted, or a rationale when a denial arrives while
 * showRationale is true. CameraPreviewHost embeds the PreviewViewFactory view through AndroidView,
 * keeps the bound camera handle in state, and switches the torch to match previewEnabled. Torch
 * and error flags travel up through small state-updater classes into the caller's content slot,
 * which is drawn over everything on a black background.
 */
package app.camera3

import android.Manifest
import android.content.Context
import androidx.camera.core.UseCase as q_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.camera.permission.renderRationale
import androidx.camera.core.Camera as CameraHandle
import tormevan.core.ui.permissions.rememberPermissionState
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import tormevan.app.ui.screens.camera.CameraViewModel
import tormevan.core.extensions.appSettingsIntent

@Composable
fun CameraPermissionScreen(
    content: @Composable (BoxWithConstraintsScope, Boolean, Boolean) -> Unit,
    cameraFactory: (Executor) -> q_2,
    showPreview: Boolean = true,
    previewEnabled: Boolean,
    onRationaleDismiss: () -> Unit,
    showRationale: Boolean,
    model: CameraViewModel = viewModel(),
) {
    // collectAsState turns the flow into Compose state, and its value is read at the call below,
    // so each new emission recomposes this screen with the new permissionResult.
    val permissionResultState = model.flashState.collectAsState()
    val context = LocalContext.current

    // Turns view-model actions into plain lambdas: a grant calls setNeverAskAgainCameraPermission,
    // a denial calls resetNeverAskAgainCameraPermission, and confirming the rationale starts the
    // activity for the app settings intent.
    CameraPermissionContent(
        showPreview = showPreview,
        content = content,
        onNoCameraFound = { model.onNoCameraFound() },
        cameraFactory = cameraFactory,
        onRationaleConfirm = { context.startActivity(context.appSettingsIntent()) },
        previewEnabled = previewEnabled,
        onRationaleDismiss = onRationaleDismiss,
        permissionResult = permissionResultState.value,
        onGranted = { model.setNeverAskAgainCameraPermission() },
        onDenied = { model.resetNeverAskAgainCameraPermission() },
        showRationale = showRationale,
    )
}

@Composable
fun CameraPermissionContent(
    showPreview: Boolean,
    content: @Composable (BoxWithConstraintsScope, Boolean, Boolean) -> Unit,
    onNoCameraFound: () -> Unit,
    cameraFactory: (Executor) -> q_2,
    onRationaleConfirm: () -> Unit,
    previewEnabled: Boolean,
    onRationaleDismiss: () -> Unit,
    permissionResult: Boolean?,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
    showRationale: Boolean,
) {
    val cameraLifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // remember keeps one provider future across recompositions, so getInstance is not called again
    // on every frame.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }

    BoxWithConstraints(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Starts false. RationaleResultHandler sets it after a denial, and DenyPermissionAction or
        // PermissionResultHandler clears it.
        val showRationaleRuntimeState = remember { mutableStateOf(false) }
        val permissionState =
            rememberPermissionState(
                Manifest.permission.CAMERA,
                onGranted,
                onDenied,
                RationaleResultHandler(showRationale, showRationaleRuntimeState, onRationaleDismiss),
            )
        // Both flags start false and are written only through the updater callbacks given to the
        // preview host.
        val torchEnabledState = remember { mutableStateOf(false) }
        val errorDisplayedState = remember { mutableStateOf(false) }

        when {
            // A granted permission takes priority over the rationale. When neither holds, only the
            // black box and content are shown.
            permissionState.isGranted() -> {
                CameraPreviewHost(
                    lifecycleOwner = cameraLifecycleOwner,
                    context = context,
                    cameraProviderFuture = cameraProviderFuture,
                    showPreview = showPreview,
                    onNoCameraFound = onNoCameraFound,
                    cameraFactory = cameraFactory,
                    previewEnabled = previewEnabled,
                    onTorchEnabledChange = ToggleStateUpdater(torchEnabledState),
                    onErrorDisplayedChange = FlagStateUpdater(errorDisplayedState),
                )
            }

            showRationaleRuntimeState.value -> {
                renderRationale(
                    onDismiss = DenyPermissionAction(showRationaleRuntimeState, onRationaleDismiss),
                    onResult =
                        PermissionResultHandler(
                            onRationaleConfirm,
                            showRationaleRuntimeState,
                            permissionState,
                        ),
                )
            }
        }

        // Restarts once the stored permission result becomes known
        LaunchedEffect(permissionResult == null) {
            // Each launch sees the latest permissionResult. Because the key is only its nullness,
            // a change between true and false does not relaunch the effect; only a change to or
            // from null does.
            handlePermissionResultEffect(
                permissionResult = permissionResult,
                permissionState = permissionState,
                showRationaleRuntime = showRationaleRuntimeState,
            )
        }

        // Drawn last in the box, so the caller's content lies above the preview or rationale. It
        // receives the box scope for its size constraints, plus the torch and error flags.
        content(this, torchEnabledState.value, errorDisplayedState.value)
    }
}

@Composable
fun CameraPreviewHost(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    showPreview: Boolean,
    onTorchEnabledChange: (Boolean) -> Unit,
    onNoCameraFound: () -> Unit,
    onErrorDisplayedChange: (Boolean) -> Unit,
    cameraFactory: (Executor) -> q_2,
    previewEnabled: Boolean,
) {
    // Holds the bound camera once something writes it. While it is null, the safe calls on the
    // torch line below do nothing.
    val cameraRefState = remember { mutableStateOf<CameraHandle?>(null) }
    // A separate nullable state, distinct from the torch flag in CameraPermissionContent, and
    // handed only to the updater.
    val torchEnabledState = remember { mutableStateOf<Boolean?>(null) }
    AndroidView(
        factory = PreviewViewFactory,
        modifier = Modifier.fillMaxSize(),
        update =
            CameraPreviewUpdater(
                showPreview = showPreview,
                torchEnabledState = torchEnabledState,
                context = context,
                cameraProviderFuture = cameraProviderFuture,
                onNoCameraFound = onNoCameraFound,
                onDisposed = onTorchEnabledChange,
                lifecycleOwner = lifecycleOwner,
                cameraFactory = cameraFactory,
                onErrorDisplayedChange = onErrorDisplayedChange,
                cameraRefState = cameraRefState,
            ),
    )

    // Runs on every recomposition of this host, so the torch follows previewEnabled, not the torch
    // flag reported upward.
    cameraRefState.value?.cameraControl?.enableTorch(previewEnabled)
}
