package ui.container;

import android.view.View;

/**
 * Contract for anything that can hand out a container View.
 */
public interface ContainerProvider {
    View getContainerView();
}
