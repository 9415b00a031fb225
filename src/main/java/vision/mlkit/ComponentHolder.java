/*
 * Keeps the supplied WorkExecutor and a new ReportData, and runs VisionSetup.init every time an
 * instance is constructed.
 */
package vision.mlkit;

import app.data.ReportData;
import runtime.WorkExecutor;

public final class ComponentHolder implements Component {

  public final WorkExecutor executor;
  public ReportData builder = new ReportData();

  public ComponentHolder(WorkExecutor executor) {
    this.executor = executor;
    VisionSetup.init();
  }
}
